/*
 * Fills one travel item cell with a cover image rounded on all corners, the departure place, the
 * name, the normal price and an optional VIP price block. The VIP block appears only when the item
 * carries coin-card price info, which supplies a circular picture and the VIP price.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.FirstRankVipBean;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TravelTypeItemAdapter extends BaseQuickAdapter<FirstRankVipBean.ApiDataBean.ActivityTypeListBean.ListBean, BaseViewHolder> {
    public TravelTypeItemAdapter(@LayoutRes int layoutResId, @Nullable List<FirstRankVipBean.ApiDataBean.ActivityTypeListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FirstRankVipBean.ApiDataBean.ActivityTypeListBean.ListBean item) {
        ImageView imageView = helper.getView(R.id.travel_img);
        // The corner radius is passed on in pixels, so 4 dp is converted for the screen density
        // first.
        int px = CommonUtils.dpToPx(mContext, 4);
        GlideUtils.getInstance().loadCornerImage(mContext, imageView, item.getCover(), R.mipmap.kjdefault_firstpage_top, RoundedCornersTransformation.CornerType.ALL, px);

        // The departure place is shown with the fixed suffix 出发 appended.
        helper.setText(R.id.travel_departplace_name, item.getDepartPlace() + "出发");

        helper.setText(R.id.travel_name, item.getName());
        double price = item.getPrice();
        // Formatting of the number is left to formatDoubleTwo, and the result is prefixed with ¥.
        helper.setText(R.id.travel_normal_price, "¥" + DoubleToIntgerUtils.formatDoubleTwo(price));


        FirstRankVipBean.ApiDataBean.ActivityTypeListBean.ListBean.CoinCardPriceInfoBean coinCardPriceInfo = item.getCoinCardPriceInfo();


        // Visibility is set in both branches because holders are recycled. Without the false
        // branch, an item with no coin-card info could show the previous item's VIP picture and
        // price.
        if (coinCardPriceInfo == null) {
            helper.setVisible(R.id.rt_vip, false);
        } else {
            helper.setVisible(R.id.rt_vip, true);
            ImageView imageVipView = helper.getView(R.id.travel_vip_img_type);

            GlideUtils.getInstance().loadCircleImage(mContext, imageVipView, coinCardPriceInfo.getShowPicture(), R.mipmap.icon_vip_circle_bg);
            helper.setText(R.id.travel_vip_price, "¥" + DoubleToIntgerUtils.formatDoubleTwo(coinCardPriceInfo.getVipPrice()));

        }


    }
}
