/*
 * Abstract RecyclerView adapter base for the favourites list: it builds one LayoutInflater from
 * the given context when constructed and hands it to subclasses for inflating rows, while the new
 * favourites data arrives through the subclass's list-taking notifyDataSetChanged.
 */
package cn.pelvimex.kjyj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.List;

import cn.pelvimex.kjyj.kjbeans.KjCollectBean;

/**
 * Base of the favourites list adapter: keeps a LayoutInflater for building rows and takes its
 * data through {@link #notifyDataSetChanged(List)}.
 */
public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final LayoutInflater mInflater;

    public BaseAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }

    /**
     * Replaces the rows with dataList and refreshes the list.
     */
    public abstract void notifyDataSetChanged(List<KjCollectBean.ApiDataBean> dataList);
}
