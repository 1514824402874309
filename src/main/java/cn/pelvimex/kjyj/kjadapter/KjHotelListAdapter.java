/*
 * Binds one hotel record from the nearby-hotel list into a recycled row view; the base adapter
 * calls convert for each visible position and supplies the shared mContext. Each bind fills the
 * address, comment-grade stars, attribution address, minimum price and name, then a star-based
 * type label, up to two category labels, an optional VIP price row and a rounded photo. Tapping
 * the photo opens HotelDetailActivity with the hotel id and a stay range of today to tomorrow.
 * Every view this method touches is set on each bind, so values from a row's earlier item do not
 * carry over where the code sets them.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.KjHotelListBean;
import cn.pelvimex.kjyj.ui.search.HotelDetailActivity;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.view.RatingBar;
import cn.pelvimex.kjyj.view.calendar.CalendarDay;
import cn.pelvimex.kjyj.view.calendar.SelectedDays;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Calendar;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 附近酒店
 */

public class KjHotelListAdapter extends BaseQuickAdapter<KjHotelListBean.ApiDataBean, BaseViewHolder> {
    /**
     * Passes the row layout and initial data straight to BaseQuickAdapter, which inflates the
     * layout and keeps the list.
     */
    public KjHotelListAdapter(@LayoutRes int layoutResId, @Nullable List<KjHotelListBean.ApiDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KjHotelListBean.ApiDataBean item) {
        helper.setText(R.id.location_tv, item.getAddress());
        RatingBar ratingBar = helper.getView(R.id.comment_RatingBar);
        // The bar is made non-clickable because the list only displays the grade and must not let
        // the user change it.
        ratingBar.setClickable(false);
        int commentGrade = item.getCommentGrade();
        // The integer comment grade goes straight to the custom bar, so a grade of 4 lights four
        // stars.
        ratingBar.setStar(commentGrade);
        helper.setText(R.id.hotel_adr, item.getAttributionAddress());
        double price = item.getPrice();
        DoubleToIntgerUtils.formatDoubleTwo(price);
        // The label shows the minimum price as concatenated by Java, so a min price of 128.0 reads
        // "¥128.0".
        helper.setText(R.id.hotel_jiafen_tv, "¥" + item.getMinPrice());
        String name = item.getName();
        helper.setText(R.id.hotel_name, name);
        TextView lnView_1 = helper.getView(R.id.hotel_type_1);
        helper.getView(R.id.v_line);
        TextView lnView_2 = helper.getView(R.id.hotel_type_2);
        View lnTv_1 = helper.getView(R.id.v_line_1);
        TextView lnView_3 = helper.getView(R.id.hotel_type_3);
        int star = item.getStar();
        // A star value outside 0 to 4 matches no case, so the type label keeps whatever text and
        // colour the view already had.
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
        // Only the first two categories are shown; a null or empty list hides the second and
        // third labels and the divider.
        lnView_2.setVisibility(View.GONE);
        lnTv_1.setVisibility(View.GONE);
        lnView_3.setVisibility(View.GONE);
        if (catepory != null) {
            int size = catepory.size();
            if (size > 0) {
                // For ["A","B","C"] the else branch runs: hotel_type_2 shows "A", the divider and
                // hotel_type_3 show "B", and "C" is not displayed.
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
        KjHotelListBean.ApiDataBean.CoinCardPriceInfoBean vipInfo = item.getCoinCardPriceInfo();
        // The whole VIP row depends only on whether coin card price info is present; when it is
        // null, the VIP price is not read.
        if (vipInfo == null) {
            helper.setVisible(R.id.rt_vip, false);
        } else {
            helper.setVisible(R.id.rt_vip, true);
            helper.setText(R.id.hotel_vip_price, "¥" + vipInfo.getVipPrice());
            ImageView vip_img = helper.getView(R.id.hotel_vip_img_type);
            GlideUtils.getInstance().loadImage(mContext, item.getPicture(), vip_img, false);
        }
        ImageView imageView1 = helper.getView(R.id.hotel_img);
        //设置图片圆角角度
        GlideUtils.getInstance().loadCornerImage(mContext, imageView1, item.getPicture(), R.mipmap.first_default_hotel, RoundedCornersTransformation.CornerType.ALL);
        // A new listener replaces the previous one on every bind, so a recycled image always opens
        // the item bound to it now.
        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a one-night range: the start comes from the current date, and the end
                // from that Calendar after adding one day.
                Calendar c = Calendar.getInstance();
                CalendarDay mSelectedStart = new CalendarDay(c);
                c.add(Calendar.DATE, 1);
                CalendarDay mSelectedEnd = new CalendarDay(c);
                SelectedDays<Object> mSelectedDays = new SelectedDays<Object>();
                mSelectedDays.setFirst(mSelectedStart);
                mSelectedDays.setLast(mSelectedEnd);
                // HotelDetailActivity receives the hotel id under "id" and the selected range
                // under "date".
                mContext.startActivity(new Intent(mContext, HotelDetailActivity.class)
                        .putExtra("id", item.getId())
                        .putExtra("date", mSelectedDays));
            }
        });
    }
}
