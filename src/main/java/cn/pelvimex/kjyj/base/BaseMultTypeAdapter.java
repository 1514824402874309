/*
 * Paging adapter base for lists with several row layouts: it reuses BaseAdapter's loading and only
 * swaps the layout lookup to getLayout(viewType), with viewType taken from getItemViewType.
 */
package cn.pelvimex.kjyj.base;

import android.content.Context;
import android.view.ViewGroup;

import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 说明: 多种条目布局的分页 Adapter. Paging as in BaseAdapter; each row's layout comes from
 * getLayout(viewType), with the view type given by getItemViewType(position).
 */
public abstract class BaseMultTypeAdapter<T> extends BaseAdapter<T> {

    public BaseMultTypeAdapter(Context context, boolean loadNow) {
        // The first page number is the default, 1.
        super(context, loadNow);
    }

    public abstract int getLayout(int viewType);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, getLayout(viewType));
    }
}
