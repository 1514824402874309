/*
 * Binds a list of tag strings, one per row, into the tv view of a layout the caller chooses.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.pelvimex.kjyj.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The tag strip of a sojourn offer: one label (TextView tv) per tag.
 */
public class SojournTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Both the layout and the list come from the caller, and a null list goes to BaseQuickAdapter
     * unchanged.
     */
    public SojournTagAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The tag text is set as given, with no trimming or length limit.
        helper.setText(R.id.tv, item);
    }
}
