/*
 * Binds each picture URL of a note's grid to the img view of a cell, loaded with rounded corners.
 * It matches KjHotelCommentImgNineAdapter line for line, so a change to one likely belongs in
 * both.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * The picture grid of a hotel note: one picture URL per cell (ImageView img), with 4dp rounded
 * corners. Taps are handled by the caller's item click listener.
 */
public class KjMoreNotesImgNineAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The caller picks the layout, which must hold an ImageView with id img.
     */
    public KjMoreNotesImgNineAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Recomputed per bind from the 4dp radius and the current screen density.
        int radius = CommonUtils.dpTopx(mContext, 4);
        // All four corners are rounded, and kjdefault_user_note is passed as the default image.
        GlideUtils.getInstance().loadCornerImage(mContext, (ImageView) helper.getView(R.id.img), item,
                R.mipmap.kjdefault_user_note, RoundedCornersTransformation.CornerType.ALL, radius);
    }
}
