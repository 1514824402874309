/*
 * Shows a list of picture URLs as rounded thumbnails. When the total count is above three, a
 * "+remaining" badge is overlaid on the third thumbnail. The total is passed separately from the
 * URL list, so the badge reflects PicNum, not the list size.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HotelTravelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Total picture count, used only to decide and fill the overflow badge.
     */
    private int PicNum;
    public HotelTravelAdapter(@LayoutRes int layoutResId, @Nullable List<String> data,int PicNum) {
        super(layoutResId, data);
        this.PicNum=PicNum;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView img = helper.getView(R.id.item_hotel_travel_img);
        int px = CommonUtils.dpToPx(mContext, 4); //圆角
        GlideUtils.getInstance().loadCornerImage(mContext,img,item,R.mipmap.kjdefault_user_note, RoundedCornersTransformation.CornerType.ALL,px);
        // 图片超过三张时，在第三张上显示剩余数量
        if (PicNum>3) {
            // Layout position 2 is the third thumbnail; with PicNum 5 it shows "+2". Every other
            // position hides the badge, so a recycled holder does not keep it.
            if (helper.getLayoutPosition() == 2) {
                helper.setVisible(R.id.tv_num_hint_show, true);
                helper.setText(R.id.tv_num_hint_show, "+" + (PicNum-3));
            } else {
                helper.setVisible(R.id.tv_num_hint_show, false);
            }
        } else {
            helper.setVisible(R.id.tv_num_hint_show, false);
        }
    }
}
