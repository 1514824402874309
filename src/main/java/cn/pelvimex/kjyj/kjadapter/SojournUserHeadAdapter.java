/*
 * Binds a list of avatar URLs, loading each into the img view of its cell as a circle. The caller
 * supplies the layout.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

/**
 * The row of round avatars (ImageView img) of people who joined a sojourn offer.
 */
public class SojournUserHeadAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The caller's layout must hold an ImageView with id img, or the cast in convert fails.
     */
    public SojournUserHeadAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Each URL is loaded with empty_head passed as the default, so a null or failing URL still
        // has an image to fall back on.
        GlideUtils.getInstance().loadCircleImage(mContext, (ImageView) helper.getView(R.id.img), item, R.mipmap.empty_head);
    }
}
