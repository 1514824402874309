/*
 * Binds one ranked brand-hotel record into a recycled row view; the base adapter calls convert for
 * each visible position. It loads a rounded photo and sets the name and attribution address. It
 * shows a price block only for a nonzero price, and inside that branch it shows or hides the VIP
 * row. It then sets the star-based type label and up to two category labels. The type and category
 * logic matches the nearby-hotel adapter, so a change to one usually belongs in both.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.KjHotelListBean;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 有排名的列表 品牌酒店
 */

public class KjHotelListWithRankVipAdapter extends BaseQuickAdapter<KjHotelListBean.ApiDataBean, BaseViewHolder> {
    /**
     * Passes the row layout and initial data to BaseQuickAdapter unchanged.
     */
    public KjHotelListWithRankVipAdapter(@LayoutRes int layoutResId, @Nullable List<KjHotelListBean.ApiDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KjHotelListBean.ApiDataBean item) {
        ImageView hot_hotel_img = helper.getView(R.id.hot_hotel_img);
        //设置图片圆角角度
        int roundPx = CommonUtils.dpToPx(mContext, 4);
        GlideUtils.getInstance().loadCornerImage(mContext, hot_hotel_img, item.getPicture(),
                R.mipmap.kjdefault_hotel_hor_img, RoundedCornersTransformation.CornerType.ALL, roundPx);

        helper.setText(R.id.hot_hotel_name, item.getName());
        helper.setText(R.id.hotel_adr, item.getAttributionAddress());
        TextView lnView_1 = helper.getView(R.id.hotel_type_1);
        helper.getView(R.id.v_line);
        TextView lnView_2 = helper.getView(R.id.hotel_type_2);
        View lnTv_1 = helper.getView(R.id.v_line_1);
        TextView lnView_3 = helper.getView(R.id.hotel_type_3);
        RelativeLayout rt_zero_price = helper.getView(R.id.rt_zero_price_hide);
        double price = item.getPrice();
        // The check is an exact double comparison, so only a price of exactly 0 hides the block;
        // INVISIBLE keeps its space, so rows stay the same height.
        if (price == 0) {
            rt_zero_price.setVisibility(View.INVISIBLE);
        } else {
            // Double concatenation keeps the decimal, so 299 prints as "¥299.0".
            helper.setText(R.id.hot_hotel_price, "¥" + price );
            rt_zero_price.setVisibility(View.VISIBLE);
            // VIP info is only read when the price is nonzero; in the zero case the rt_vip
            // visibility is not set during this bind.
            KjHotelListBean.ApiDataBean.CoinCardPriceInfoBean vipInfo = item.getCoinCardPriceInfo();
            if (vipInfo == null) {
                helper.setVisible(R.id.rt_vip, false);
            } else {
                helper.setVisible(R.id.rt_vip, true);
                helper.setText(R.id.hotel_vip_price, "¥" + vipInfo.getVipPrice());
                ImageView vip_img = helper.getView(R.id.hotel_vip_img_type);

                // The VIP badge is loaded as a circle from the coin card's own picture, with
                // icon_vip_circle_bg shown until it loads.
                GlideUtils.getInstance().loadCircleImage(mContext, vip_img, vipInfo.getShowPicture(), R.mipmap.icon_vip_circle_bg);
            }
        }


        int star = item.getStar();
        // Star values 0 to 4 pick the label and colour; any other value leaves the label as it
        // was.
        switch (star) {
            case 0://没有星级
                lnView_1.setText("客栈公寓");
                lnView_1.setTextColor(mContext.getResources().getColor(R.color.room_0));
                break;
            case 1:
                lnView_1.setText("经济型");
                lnView_1.setTextColor(mContext.getResources().getColor(R.color.room_1));
                break;
            case 2:
                lnView_1.setText("舒适型");
                lnView_1.setTextColor(mContext.getResources().getColor(R.color.room_2));
                break;
            case 3:
                lnView_1.setText("高档型");
                lnView_1.setTextColor(mContext.getResources().getColor(R.color.room_3));

                break;
            case 4:
                lnView_1.setText("豪华型");
                lnView_1.setTextColor(mContext.getResources().getColor(R.color.room_4));
                break;
        }
        //catepory 1商圈 2地标 3酒店分类
        List<String> catepory = item.getCatepory();
        // Resetting all three to GONE first lets a null, empty or one-element list hide labels
        // left over from a recycled row.
        lnView_2.setVisibility(View.GONE);
        lnTv_1.setVisibility(View.GONE);
        lnView_3.setVisibility(View.GONE);
        if (catepory != null) {
            int size = catepory.size();
            if (size > 0) {
                if (size == 1) {
                    lnView_2.setVisibility(View.VISIBLE);
                    lnView_2.setText(catepory.get(0));
                    lnTv_1.setVisibility(View.GONE);
                    lnView_3.setVisibility(View.GONE);
                } else {
                    lnView_2.setVisibility(View.VISIBLE);
                    lnView_2.setText(catepory.get(0));
                    lnTv_1.setVisibility(View.VISIBLE);
                    lnView_3.setVisibility(View.VISIBLE);
                    lnView_3.setText(catepory.get(1));
                }
            }
        }

    }
}
