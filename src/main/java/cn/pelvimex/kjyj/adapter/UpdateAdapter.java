/*
 * BaseQuickAdapter that shows each string of the update notes as one row, building the rows from
 * the layout id passed in.
 */
package cn.pelvimex.kjyj.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The "what's new" lines of the update dialog, one line per row. The item layout's root is the
 * TextView.
 */
public class UpdateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public UpdateAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    /**
     * The cast needs the item layout's root view to be a TextView; any other root throws
     * ClassCastException when a row is bound.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ((TextView) helper.itemView).setText(item);
    }
}
