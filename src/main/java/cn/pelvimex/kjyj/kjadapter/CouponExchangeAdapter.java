/*
 * Binds coupon rows in three layouts, chosen by the row's view type. Type 0 draws the coupon code
 * as a barcode with a collapsible list of stations or hotels. Type 2 shows an offline-only coupon
 * in the shared layout, and any other type shows the face value and use condition worked out from
 * the coupon rule. Each branch ends by passing a non-null expiry string to the two-argument
 * countDownTotal, which writes either a plain expiry date or a countdown into the row. Taps on the
 * barcode and on look_can_user are registered as child clicks so the hosting screen's listener
 * receives them.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.graphics.Bitmap;
import android.net.ParseException;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.CouponList;
import cn.pelvimex.kjyj.kjbeans.YizhanOrHotel;
import cn.pelvimex.kjyj.utils.EncodingUtils;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 优惠券兑换列表适配器。
 */
public class CouponExchangeAdapter extends BaseMultiItemQuickAdapter<CouponList.ApiDataBean, BaseViewHolder> {

    /**
     * Maps view type to layout; types 1 and 2 inflate the same layout and differ only in what
     * convert writes into it.
     */
    public CouponExchangeAdapter(List<CouponList.ApiDataBean> data) {
        super(data);
        addItemType(0, R.layout.item_exchange_coupon);
        addItemType(2, R.layout.item_exchange_coupon_other);
        addItemType(1, R.layout.item_exchange_coupon_other);
    }

    /**
     * Called for each bound row; the branch taken depends on getItemViewType, so the fields filled
     * depend on which registered type the row was created with.
     */
    @Override
    protected void convert(final BaseViewHolder helper, CouponList.ApiDataBean item) {
        if (helper.getItemViewType() == 0) {//线下兑换优惠券
            // Captured as final; only the value 3 selects the station list, and every other value
            // falls through to the hotel list.
            final int useType = item.getUseType();
            String couponCode = item.getCouponCode();

            helper.setText(R.id.tv_coupon_num, couponCode);
            helper.setText(R.id.tv_coupon_introduce, item.getCouponDesc());
            ImageView couponImg = helper.getView(R.id.img_bar_code);
            // The barcode encodes the same couponCode shown in tv_coupon_num, drawn at 310dp by
            // 40dp converted to pixels for the current screen density.
            Bitmap qrCode = EncodingUtils.createBarcodeNoWidth(couponCode,
                    CommonUtils.dpTopx(mContext, 310), CommonUtils.dpTopx(mContext, 40), false);

            couponImg.setImageBitmap(qrCode);
            // Registered as a child click, so taps on the barcode reach the adapter's item-child
            // click listener with this row's position.
            helper.addOnClickListener(R.id.img_bar_code);//条形码点击事件
            String expireDate = item.getExpireDate();
            TextView pastTime = helper.getView(R.id.coupon_past_time);
            // A null expiry skips the countdown and leaves coupon_past_time as it was.
            if (expireDate != null) {
                countDownTotal(expireDate, pastTime);
            }


            final RecyclerView recyclerView = helper.getView(R.id.coupon_list_rec);
            // Each bind gives the nested list a new LinearLayoutManager and, below, a new
            // YizhanAdapter, so the inner list is rebuilt from this item's data every time the row
            // is rebound.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

            if (useType == 3) {//驿站优惠券
                helper.setText(R.id.tv_coupon_type, "驿站");
                List<CouponList.ApiDataBean.StationsBean> stations = item.getStations();
                List<YizhanOrHotel> yizhanOrHotels = new ArrayList<>();
                // Each station's name and address are copied into a YizhanOrHotel, and the count
                // text uses the list size; for example, 3 stations give 3个驿站可使用. A null or empty
                // list gives an empty inner list and the 0 text.
                if (stations != null && stations.size() > 0) {
                    for (int i = 0; i < stations.size(); i++) {
                        YizhanOrHotel yizhanOrHotel = new YizhanOrHotel(stations.get(i).getName(),
                                stations.get(i).getAddress());
                        yizhanOrHotels.add(yizhanOrHotel);
                    }
                    helper.setText(R.id.tv_coupon_can_use_num, stations.size() + "个驿站可使用");
                } else {
                    helper.setText(R.id.tv_coupon_can_use_num, "0个驿站可使用");
                }

                // The third argument is the entry count; yizhanOrHotels was just created, so it is
                // never null here and the size is passed.
                YizhanAdapter yizhanAdapter = new YizhanAdapter(R.layout.item_yizhan, yizhanOrHotels, yizhanOrHotels != null ? yizhanOrHotels.size() : 0);
                recyclerView.setAdapter(yizhanAdapter);
            } else {//酒店
                helper.setText(R.id.tv_coupon_type, "酒店");
                // Any useType other than 3 is handled as a hotel coupon, in the same way as the
                // station branch.
                List<CouponList.ApiDataBean.HotelsBean> hotels = item.getHotels();
                List<YizhanOrHotel> yizhanOrHotels = new ArrayList<>();
                if (hotels != null && hotels.size() > 0) {
                    helper.setText(R.id.tv_coupon_can_use_num, hotels.size() + "个酒店可使用");
                    for (int i = 0; i < hotels.size(); i++) {
                        YizhanOrHotel yizhanOrHotel = new YizhanOrHotel(hotels.get(i).getName(),
                                hotels.get(i).getAddress());
                        yizhanOrHotels.add(yizhanOrHotel);
                    }
                } else {
                    helper.setText(R.id.tv_coupon_can_use_num, "0个酒店可使用");
                }
                YizhanAdapter yizhanAdapter = new YizhanAdapter(R.layout.item_yizhan, yizhanOrHotels, yizhanOrHotels != null ? yizhanOrHotels.size() : 0);
                recyclerView.setAdapter(yizhanAdapter);
            }

            //点击展开或收起可使用列表
            FrameLayout flLook = helper.getView(R.id.fl_look);
            // Toggles the nested list. isShown is false whenever the list or an ancestor is not
            // visible, so a hidden list is shown on tap, and the arrow icon is swapped to match
            // the new state.
            flLook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recyclerView.isShown()) {
                        recyclerView.setVisibility(View.GONE);
                        helper.setImageResource(R.id.img_look_more, R.mipmap.yizhan__more_bottom);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        helper.setImageResource(R.id.img_look_more, R.mipmap.look_more_close);
                    }
                }
            });
        } else if (helper.getItemViewType() == 2) {
            // Type 2 rows show the code, description and category, clear the use-limit text and
            // turn look_can_user into a grey offline-only label; no click is registered for it in
            // this branch.
            int useType = item.getUseType();

            helper.setText(R.id.tv_coupon_num, item.getCouponCode());//优惠券券码
            helper.setText(R.id.tv_use_limit, "");
            helper.setText(R.id.tv_coupon_introduce, item.getCouponDesc());
            // useType values 0 to 4 each set an icon and a label, with 2 and 4 sharing the travel
            // icon; a value outside that range sets neither.
            switch (useType) {
                case 0:
                    helper.setImageResource(R.id.img_coupon_type, R.mipmap.coupon_goods);
                    helper.setText(R.id.tv_coupon_type, "商品");
                    break;
                case 1:
                    helper.setImageResource(R.id.img_coupon_type, R.mipmap.coupon_hotel);
                    helper.setText(R.id.tv_coupon_type, "酒店");
                    break;
                case 2:
                    helper.setImageResource(R.id.img_coupon_type, R.mipmap.coupon_travel);
                    helper.setText(R.id.tv_coupon_type, "旅游");
                    break;
                case 3:
                    helper.setImageResource(R.id.img_coupon_type, R.mipmap.coupon_yizhan);
                    helper.setText(R.id.tv_coupon_type, "驿站");
                    break;
                case 4:
                    helper.setImageResource(R.id.img_coupon_type, R.mipmap.coupon_travel);
                    helper.setText(R.id.tv_coupon_type, "旅居");
                    break;
            }

            helper.setBackgroundColor(R.id.look_can_user, mContext.getResources().getColor(R.color.color_F7F7F7));
            helper.setTextColor(R.id.look_can_user, mContext.getResources().getColor(R.color.color_AAAAAA));
            helper.setText(R.id.look_can_user, "仅适用于线下兑换");

            String expireDate = item.getExpireDate();
            TextView pastTime = helper.getView(R.id.coupon_past_time);
            if (expireDate != null) {
                countDownTotal(expireDate, pastTime);//过期时间
            }
        } else {
            //优惠券规则类型0无门槛,1满减,2折扣,3固定金额
            switch (item.getCouponRule()) {
                // The coupon rule picks the face value and the condition line. For example, rule 1
                // with fullPrice 100 and fullCutPrice 20 shows ¥ plus 20 and 满100使用, with both
                // amounts passed through formatDoubleOne.
                case 0://无门槛
                    helper.setText(R.id.tv_coupon_num, "¥" + DoubleToIntgerUtils.formatDoubleOne(item.getCutPrice()));//优惠券面值
                    helper.setText(R.id.tv_use_limit, "无门槛使用");//使用条件
                    break;
                case 1://满减
                    helper.setText(R.id.tv_coupon_num, "¥" + DoubleToIntgerUtils.formatDoubleOne(item.getFullCutPrice()));//优惠券面值
                    helper.setText(R.id.tv_use_limit, "满" + DoubleToIntgerUtils.formatDoubleOne(item.getFullPrice()) + "使用");//使用条件
                    break;
                case 2://折扣
                    // The discount is multiplied by ten before formatting, so a stored 0.85
                    // becomes 8.5 and is shown with 折; the condition line is cleared.
                    helper.setText(R.id.tv_coupon_num, DoubleToIntgerUtils.formatDoubleOne(item.getDiscount() * 10.0) + "折");//优惠券面值
                    helper.setText(R.id.tv_use_limit, "");//使用条件
                    break;
                case 3://固定金额
                    // The fixed amount is concatenated as it stands, without formatDoubleOne, and
                    // fixedName fills the condition line.
                    helper.setText(R.id.tv_coupon_num, "¥" + item.getFixedAmountPrice());//优惠券面值
                    helper.setText(R.id.tv_use_limit, item.getFixedName());//使用条件
                    break;
            }

            helper.setText(R.id.tv_coupon_introduce, item.getCouponDesc());//优惠券描述/备注
            int useType = item.getUseType();
            switch (useType) {
                case 0:
                    helper.setImageResource(R.id.img_coupon_type, R.mipmap.coupon_goods);
                    helper.setText(R.id.tv_coupon_type, "商品");
                    break;
                case 1:
                    helper.setImageResource(R.id.img_coupon_type, R.mipmap.coupon_hotel);
                    helper.setText(R.id.tv_coupon_type, "酒店");
                    break;
                case 2:
                    helper.setImageResource(R.id.img_coupon_type, R.mipmap.coupon_travel);
                    helper.setText(R.id.tv_coupon_type, "旅游");
                    break;
                case 3:
                    helper.setImageResource(R.id.img_coupon_type, R.mipmap.coupon_yizhan);
                    helper.setText(R.id.tv_coupon_type, "驿站");
                    break;
                case 4:
                    helper.setImageResource(R.id.img_coupon_type, R.mipmap.coupon_travel);
                    helper.setText(R.id.tv_coupon_type, "旅居");
                    break;
            }

            // Universal coupons show only the category prompt; other coupons append scopeNum in
            // brackets, so useType 1 with scopeNum 4 gives 查看可使用酒店(4).
            if (item.isCurrency()) {//通用券
                switch (useType) {
                    case 0:
                        helper.setText(R.id.look_can_user, "查看可使用商品");
                        break;
                    case 1:
                        helper.setText(R.id.look_can_user, "查看可使用酒店");
                        break;
                    case 2:
                        helper.setText(R.id.look_can_user, "查看可使用旅游");
                        break;
                    case 3:
                        helper.setText(R.id.look_can_user, "查看可使用驿站");
                        break;
                    case 4:
                        helper.setText(R.id.look_can_user, "查看可使用旅居");
                        break;
                }
            } else {
                switch (useType) {
                    case 0:
                        helper.setText(R.id.look_can_user, "查看可使用商品(" + item.getScopeNum() + ")");
                        break;
                    case 1:
                        helper.setText(R.id.look_can_user, "查看可使用酒店(" + item.getScopeNum() + ")");
                        break;
                    case 2:
                        helper.setText(R.id.look_can_user, "查看可使用旅游(" + item.getScopeNum() + ")");
                        break;
                    case 3:
                        helper.setText(R.id.look_can_user, "查看可使用驿站(" + item.getScopeNum() + ")");
                        break;
                    case 4:
                        helper.setText(R.id.look_can_user, "查看可使用旅居(" + item.getScopeNum() + ")");
                        break;
                }
            }
            // Only rows of this type register look_can_user as a child click; in type 2 rows it is
            // a plain label.
            helper.addOnClickListener(R.id.look_can_user);

            String expireDate = item.getExpireDate();
            TextView pastTime = helper.getView(R.id.coupon_past_time);
            if (expireDate != null) {
                countDownTotal(expireDate, pastTime);//过期时间
            }
        }
    }


    /**
     * Parses the end date and the current time with the same pattern and returns the whole days
     * between them, truncated toward zero; if anything throws, it returns 0.
     */
    private long countDownTotal(String endDateStr) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        Date curDate;
        long days = 0,hours=0,minutes=0;
        try {
            curDate = new Date(System.currentTimeMillis());// 获取当前时间
            // Formatting the current time and parsing it back drops the milliseconds, so both
            // dates have second precision before they are subtracted.
            String curDateStr = df.format(curDate);
            Date d1 = df.parse(endDateStr);
            Date d2 = df.parse(curDateStr);
            long diff = d1.getTime() - d2.getTime();//毫秒差值
            // Integer division takes off days, then hours, then minutes from what remains. A
            // difference of 2 days 3 hours 25 minutes 40 seconds gives 2, 3 and 25, and the
            // leftover seconds are dropped.
            days = diff / (1000 * 60 * 60 * 24);
            hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {

        }
        return days;
    }


    /**
     * Writes the expiry text into pastTime. More than five whole days left shows the date in grey;
     * otherwise it uses the warning colour and shows either the remaining days or, under one day,
     * hours and minutes.
     */
    private void countDownTotal(String endDateStr, TextView pastTime) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        Date curDate;
        long days,hours,minutes;
        try {
            curDate = new Date(System.currentTimeMillis());// 获取当前时间
            String curDateStr = df.format(curDate);
            Date d1 = df.parse(endDateStr);
            Date d2 = df.parse(curDateStr);
            long diff = d1.getTime() - d2.getTime();//毫秒差值
            days = diff / (1000 * 60 * 60 * 24);
            hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);


            // Exactly five days still counts as near expiry, because only days > 5 takes the grey
            // branch.
            if (days > 5) {
                if (endDateStr != null) {
                    pastTime.setTextColor(mContext.getResources().getColor(R.color.color_AAAAAA));
                    // A full yyyy-MM-dd HH:mm:ss string is 19 characters; dropping the last 8
                    // removes HH:mm:ss and keeps the date plus its trailing space.
                    if (endDateStr.length() > 8) {
                        String substringTime = endDateStr.substring(0, endDateStr.length() - 8);
                        pastTime.setText("过期时间: " + substringTime);
                    } else {
                        pastTime.setText("过期时间: " + endDateStr);
                    }
                } else {
                    pastTime.setText("过期时间: " + endDateStr);
                }
            } else {
                pastTime.setTextColor(mContext.getResources().getColor(R.color.color_coupon_will_past));
                // For example, 1 day 2 hours left shows 仅剩1天过期, and 0 days 5 hours 12 minutes
                // shows 仅剩5小时12分过期.
                if (days >= 1) {
                    pastTime.setText("仅剩" + days + "天" + "过期");
                } else {
                    pastTime.setText("仅剩" + hours + "小时" + minutes + "分" + "过期");
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
        } catch (java.text.ParseException e) {
            // A malformed end date makes parse throw java.text.ParseException, which is logged
            // here; pastTime then keeps the text and colour it already had.
            e.printStackTrace();
        } catch (Exception e) {

        }
    }
}
