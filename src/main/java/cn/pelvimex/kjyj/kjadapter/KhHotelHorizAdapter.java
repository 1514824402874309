/*
 * Fills one hotel card for each list item. The card shows a picture with all corners rounded, the
 * name and the address, then a price block, a star-level label and up to two tag labels. The price
 * block is hidden when the price is exactly 0.0. A VIP row with a circular icon appears only when
 * the item carries coin-card price info. The price and tag sections set visibility on every path,
 * so a recycled row does not keep an earlier row's state there.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.KjHotelFirstBean;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class KhHotelHorizAdapter extends BaseQuickAdapter<KjHotelFirstBean.ApiDataBean.MallBusinessHotelListBean, BaseViewHolder> {


    public KhHotelHorizAdapter(@LayoutRes int layoutResId, @Nullable List<KjHotelFirstBean.ApiDataBean.MallBusinessHotelListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KjHotelFirstBean.ApiDataBean.MallBusinessHotelListBean item) {
        ImageView view = helper.getView(R.id.hot_hotel_img);
        int px = CommonUtils.dpToPx(mContext, 4);
        GlideUtils.getInstance().loadCornerImage(mContext, view,
                item.getPicture(), R.mipmap.kjdefault_hotel_hor_img, RoundedCornersTransformation.CornerType.ALL, px);

        helper.setText(R.id.hot_hotel_name, item.getName());
        helper.setText(R.id.hotel_adr, item.getAttributionAddress());

        // hotel_type_1 always carries the star label chosen below, while hotel_type_2 and
        // hotel_type_3 carry tags.
        TextView hotelType_1 = helper.getView(R.id.hotel_type_1);
        helper.getView(R.id.v_line);
        TextView hotelType_2 = helper.getView(R.id.hotel_type_2);
        View lnTv_1 = helper.getView(R.id.v_line_1);
        TextView hotelType_3 = helper.getView(R.id.hotel_type_3);
        // rt_zero_price_hide wraps the price display and is shown or hidden by the price check
        // that follows.
        RelativeLayout relativeLayout = helper.getView(R.id.rt_zero_price_hide);
        double price = item.getPrice();
        // Only an exact 0.0 hides the block. Any other value, even 0.01, shows "¥" followed by the
        // double's default string, so 188.0 renders as "¥188.0".
        if (price == 0.0) {
            relativeLayout.setVisibility(View.GONE);
        } else {
            relativeLayout.setVisibility(View.VISIBLE);
            helper.setText(R.id.hot_hotel_price, "¥" + price);
            KjHotelFirstBean.ApiDataBean.MallBusinessHotelListBean.CoinCardPriceInfoBean coinCardPriceInfo = item.getCoinCardPriceInfo();
            // When coin-card info is missing, the VIP row is hidden. When it is present, the row
            // shows the VIP price and loads the card's picture as a circle, with
            // icon_vip_circle_bg as the fallback.
            if (coinCardPriceInfo == null) {
                helper.setVisible(R.id.rt_vip, false);
            } else {
                helper.setVisible(R.id.rt_vip, true);
                helper.setText(R.id.hotel_vip_price, "¥" + coinCardPriceInfo.getVipPrice());
                ImageView imageView = helper.getView(R.id.hotel_vip_img_type);
                GlideUtils.getInstance().loadCircleImage(mContext, imageView, coinCardPriceInfo.getShowPicture(), R.mipmap.icon_vip_circle_bg);
            }
        }
        //酒店星级
        int star = item.getStar();
        // Star values 0 to 4 each pick a label text and a matching color resource, room_0 to
        // room_4. Any other value matches no case, so hotel_type_1 is left as it was.
        switch (star) {
            case 0:
                hotelType_1.setText("客栈公寓");
                hotelType_1.setTextColor(mContext.getResources().getColor(R.color.room_0));
                break;
            case 1:
                hotelType_1.setText("经济型");
                hotelType_1.setTextColor(mContext.getResources().getColor(R.color.room_1));
                break;
            case 2:
                hotelType_1.setText("舒适型");
                hotelType_1.setTextColor(mContext.getResources().getColor(R.color.room_2));
                break;
            case 3:
                hotelType_1.setText("高档型");
                hotelType_1.setTextColor(mContext.getResources().getColor(R.color.room_3));
                break;
            case 4:
                hotelType_1.setText("豪华型");
                hotelType_1.setTextColor(mContext.getResources().getColor(R.color.room_4));
                break;
        }

        //酒店标签
        List<String> tags = item.getTags();
        // One tag shows the second slot and hides the divider and third slot; two or more show the
        // first two tags only. A null or empty list hides the slots.
        hotelType_2.setVisibility(View.GONE);
        lnTv_1.setVisibility(View.GONE);
        hotelType_3.setVisibility(View.GONE);
        // The resets just above are what clear a recycled row. This block only turns views back
        // on, so a null or empty list leaves all three tag views gone.
        if (tags != null) {
            int size = tags.size();
            if (size > 0) {
                // For example, tags ["A"] shows A in the second slot. Tags ["A","B","C"] shows A
                // and B with the divider between them, and C is not shown.
                if (size == 1) {
                    hotelType_2.setVisibility(View.VISIBLE);
                    hotelType_2.setText(tags.get(0));
                    lnTv_1.setVisibility(View.GONE);
                    hotelType_3.setVisibility(View.GONE);
                } else {
                    hotelType_2.setVisibility(View.VISIBLE);
                    hotelType_2.setText(tags.get(0));
                    // The divider v_line_1 is shown only together with the third slot, so it never
                    // appears next to a single tag.
                    lnTv_1.setVisibility(View.VISIBLE);
                    hotelType_3.setVisibility(View.VISIBLE);
                    hotelType_3.setText(tags.get(1));
                }
            }
        }

    }
}
