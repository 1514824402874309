/*
 * Binds one travel search result: a rounded cover, the name, the departure place with "出发"
 * (depart) appended, the normal price and, when the item carries coin card price info, a VIP badge
 * with its price. The normal price is filled in every row; only the VIP block is shown or hidden
 * per item.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.TravelWithVipListBean;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TravelSearchItemAdapter extends BaseQuickAdapter<TravelWithVipListBean.ApiDataBean, BaseViewHolder> {
    public TravelSearchItemAdapter(@LayoutRes int layoutResId, @Nullable List<TravelWithVipListBean.ApiDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TravelWithVipListBean.ApiDataBean item) {
        ImageView imageView = helper.getView(R.id.travel_img);
        // 4 dp is converted to pixels and rounds all corners of the cover, with
        // kjdefault_firstpage_top as the placeholder.
        int px = CommonUtils.dpToPx(mContext, 4);
        GlideUtils.getInstance().loadCornerImage(mContext, imageView, item.getCover(),R.mipmap.kjdefault_firstpage_top, RoundedCornersTransformation.CornerType.ALL, px);
        //名称
        helper.setText(R.id.travel_name, item.getName());
        //出发地点
        helper.setText(R.id.travel_departplace_name, item.getDepartPlace()+"出发");
        //价格
        double price = item.getPrice();
        // The normal price is set whether or not VIP info exists, formatted by formatDoubleTwo
        // with the "¥" prefix.
        helper.setText(R.id.travel_normal_price, "¥" + DoubleToIntgerUtils.formatDoubleTwo(price));
        //vip价格
        TravelWithVipListBean.ApiDataBean.CoinCardPriceInfoBean coinCardPriceInfo = item.getCoinCardPriceInfo();
        // Visibility is set in both branches so a recycled row that showed a VIP block hides it
        // for an item without one; the badge image and VIP price are only refreshed in the else
        // branch, since they are hidden otherwise.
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
