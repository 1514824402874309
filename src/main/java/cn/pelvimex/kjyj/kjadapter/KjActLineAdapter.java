/*
 * Shows each activity as a tile with a square cover image, a name and a price. On each bind the
 * RoundImageView is configured first, rounding only its two top corners by 2 dp. The cover is then
 * loaded at a fixed size of 160 dp by 160 dp, with kjdefault_hotel_hor_img as the fallback.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.KjFirstPage;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.raphets.roundimageview.RoundImageView;

public class KjActLineAdapter extends BaseQuickAdapter<KjFirstPage.ApiDataBean.ActivitiesBean, BaseViewHolder> {
    public KjActLineAdapter(@LayoutRes int layoutResId, @Nullable List<KjFirstPage.ApiDataBean.ActivitiesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KjFirstPage.ApiDataBean.ActivitiesBean item) {
        ImageView view = helper.getView(R.id.line_img);
        RoundImageView imageView = helper.getView(R.id.iv);
        // 160 dp is converted for the screen density and passed to the loader as both the width
        // and the height.
        int wh = CommonUtils.dpTopx(mContext, 160);
        int px = CommonUtils.dpTopx(mContext, 2);
        // The bottom radii are set to 0 so only the top edge is rounded. These settings are
        // applied again on every bind because the view may have been recycled from another row.
        imageView.setType(1)
                .setLeftTopCornerRadius(px)
                .setRightTopCornerRadius(px)
                .setRightBottomCornerRadius(0)
                .setLeftBottomCornerRadius(0);
        GlideUtils.getInstance().loadCutOverrideImageCircle(mContext,
                imageView,item.getCover(),R.mipmap.kjdefault_hotel_hor_img,wh,wh);

        helper.setText(R.id.line_name, item.getName());
        // The price is shown as "¥" followed by the default string form of whatever getPrice
        // returns, with no formatting.
        helper.setText(R.id.line_price, "¥" +item.getPrice());

    }
}
