/*
 * Renders the coupons a user can pick for an order and marks the picked one. The constructor takes
 * the order amount that full-reduction coupons are measured against. setCheckItem stores the
 * picked position and rebinds the rows, and convert draws the tick and highlighted background only
 * on the row whose adapter position matches. Each row shows its value by coupon rule, its icon and
 * availability text by use type, and an expiry line that the two-argument countDownTotal computes
 * from the expiry string and the current time.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.net.ParseException;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.CouponList;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ChooseCouponAdapter extends BaseQuickAdapter<CouponList.ApiDataBean, BaseViewHolder> {
    /**
     * -1 means nothing is picked; any other value is compared with each row's adapter position in
     * convert.
     */
    private int checkItemPosition = -1;//选中的条目
    /**
     * Only read for full-reduction coupons (rule 1), where a threshold above this amount dims the
     * row.
     */
    private double allMoney; //可用优惠券 订单需要的支付金额

    public ChooseCouponAdapter(@LayoutRes int layoutResId, @Nullable List<CouponList.ApiDataBean> data, double allMoney) {
        super(layoutResId, data);
        this.allMoney = allMoney;
    }

    /**
     * Passing -1 clears the pick; notifyDataSetChanged rebinds every row, so the old tick is
     * removed as the new one is drawn.
     */
    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    protected void convert(final BaseViewHolder helper, CouponList.ApiDataBean item) {

        int couponType = item.getUseType(); //优惠券使用类型 商品 住宿 旅游 驿站
        LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.coupon_choose_bg);
        TextView textViewLimit = (TextView) helper.getView(R.id.tv_use_limit);
        TextView textViewLook = (TextView) helper.getView(R.id.look_can_user);
        // Rows are recycled, so the alpha is reset here before rule 1 may lower it again.
        linearLayout.setAlpha(1f);
        //优惠券主体部分
        int couponRule = item.getCouponRule();
        // Rule 2 is a rate discount: the stored fraction is multiplied by 10 before formatting, so
        // 0.85 becomes 8.5 followed by "折", and the limit text is cleared.
        if (couponRule == 2) {
            helper.setText(R.id.tv_coupon_num, DoubleToIntgerUtils.formatDoubleOne(item.getDiscount() * 10) + "折");
            helper.setText(R.id.tv_use_limit, "");
        } else {
            // Each of the three branches below writes tv_coupon_num again, replacing this name.
            helper.setText(R.id.tv_coupon_num, item.getName());
            if (couponRule == 0) { //通用
                helper.setText(R.id.tv_coupon_num, "¥" + DoubleToIntgerUtils.formatDoubleOne(item.getCutPrice()));
                helper.setText(R.id.tv_use_limit, "无门槛使用");
            } else if (couponRule == 1) { //满减
                double mCouponCanUseMoney = item.getFullPrice();
                // The alpha is lowered to 0.6 here when the threshold is not met; every row
                // starts at full alpha above.
                if (allMoney < mCouponCanUseMoney) {
                    linearLayout.setAlpha(0.6f);
                    // bringToFront moves both labels to the end of their parents' child order, so
                    // they are drawn over their siblings.
                    textViewLimit.bringToFront();
                    textViewLook.bringToFront();
                    helper.setTextColor(R.id.tv_use_limit, mContext.getResources().getColor(R.color.color_coupon_will_past));
                    helper.setTextColor(R.id.look_can_user, mContext.getResources().getColor(R.color.color_999999));
                } else {
                    helper.setTextColor(R.id.tv_use_limit, mContext.getResources().getColor(R.color.color_33333));
                    helper.setTextColor(R.id.look_can_user, mContext.getResources().getColor(R.color.color_base_project));
                }
                helper.setText(R.id.tv_coupon_num, "¥" + DoubleToIntgerUtils.formatDoubleOne(item.getFullCutPrice()));
                helper.setText(R.id.tv_use_limit, "满" + DoubleToIntgerUtils.formatDoubleOne(item.getFullPrice()) + "使用");
            } else { //固定金额
                // The fixed amount is concatenated as returned, without going through
                // formatDoubleOne.
                helper.setText(R.id.tv_coupon_num, "¥" + item.getFixedAmountPrice());
                helper.setText(R.id.tv_use_limit, item.getFixedName());
            }
        }
        //优惠券描述
        helper.setText(R.id.tv_coupon_introduce, item.getCouponDesc());

        //设置优惠券类型图标
        switch (couponType) {
            case 0: //商品
                helper.setImageResource(R.id.img_coupon_type, R.mipmap.coupon_goods);
                break;
            case 1: //住宿
                helper.setImageResource(R.id.img_coupon_type, R.mipmap.coupon_hotel);
                break;
            case 2: //旅游
                helper.setImageResource(R.id.img_coupon_type, R.mipmap.coupon_travel);
                break;
        }
        //可用 不可用
        boolean isAvailable = item.isAvailable();
        // Only types 0 to 3 get a text; any other use type leaves look_can_user unchanged.
        if (isAvailable) {
            switch (couponType) {
                case 0: //商品
                    helper.setText(R.id.look_can_user, "当前商品可使用");
                    break;
                case 1: //住宿
                    helper.setText(R.id.look_can_user, "当前酒店可使用");
                    break;
                case 2: //旅游
                    helper.setText(R.id.look_can_user, "当前旅游可使用");
                    break;
                case 3: //驿站
                    helper.setText(R.id.look_can_user, "当前驿站可使用");
                    break;
            }
        } else {
            switch (couponType) {
                case 0: //商品
                    helper.setText(R.id.look_can_user, "当前商品不可使用");
                    break;
                case 1: //住宿
                    helper.setText(R.id.look_can_user, "当前酒店不可使用");
                    break;
                case 2: //旅游
                    helper.setText(R.id.look_can_user, "当前旅游不可使用");
                    break;
                case 3: //驿站
                    helper.setText(R.id.look_can_user, "当前驿站不可使用");
                    break;
            }
        }

        // With nothing picked, every row gets the plain background and no tick, the same as a row
        // that does not match.
        if (checkItemPosition != -1) {
            if (checkItemPosition == helper.getAdapterPosition()) {
                helper.setVisible(R.id.img_coupon_choose, true);
                helper.setBackgroundRes(R.id.coupon_choose_bg, R.drawable.rect_coupon_choose_select);
            } else {
                helper.setVisible(R.id.img_coupon_choose, false);
                helper.setBackgroundRes(R.id.coupon_choose_bg, R.drawable.rect_white);
            }
        } else {
            helper.setVisible(R.id.img_coupon_choose, false);
            helper.setBackgroundRes(R.id.coupon_choose_bg, R.drawable.rect_white);
        }

        //获取过期时间 到底是否过期
        String lastDate = item.getExpireDate(); //最后一天 例如 2016-01-01 18:52:21
        TextView tvPastTime = (TextView) helper.getView(R.id.coupon_past_time);
        if (lastDate != null) {
            countDownTotal(lastDate, tvPastTime);
        }
    }

    /**
     * 算时间差，返回天数差数字
     *
     * @param lastDate 过期时间
     * @return 剩余天数
     */
    private long countDownTotal(String lastDate) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Stays 0 when parsing fails, because every exception is caught and this value is then
        // returned.
        long day = 0;
        try {
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            // Formatting the current time and parsing it back drops the milliseconds, so both
            // dates are compared at whole-second precision.
            String str = df.format(curDate);
            Date d1 = df.parse(lastDate);
            Date d2 = df.parse(str);

            //获得两个时间的毫秒时间差异
            long diff = d1.getTime() - d2.getTime();
            day = diff / (1000 * 60 * 60 * 24);

            long hour = (diff - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            long min = ((diff - day * (1000 * 60 * 60 * 24)) - hour * (1000 * 60 * 60)) / (1000 * 60);

        } catch (ParseException e) {
            e.printStackTrace();
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {

        }
        return day;
    }

    /**
     * 算时间差，并在控件上显示过期时间或剩余时间
     *
     * @param lastDate 过期时间
     * @param mtextview 显示控件
     */
    private void countDownTotal(String lastDate, TextView mtextview) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long day = 0;
        long hour = 0;
        long min = 0;
        try {
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            String str = df.format(curDate);
            Date d1 = df.parse(lastDate);
            Date d2 = df.parse(str);

            //获得两个时间的毫秒时间差异
            long diff = d1.getTime() - d2.getTime();
            // Integer division truncates toward zero: a difference of 30 h 15 min gives day 1,
            // hour 6 and min 15.
            day = diff / (1000 * 60 * 60 * 24);

            hour = (diff - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            min = ((diff - day * (1000 * 60 * 60 * 24)) - hour * (1000 * 60 * 60)) / (1000 * 60);

            // More than 5 whole days left shows the plain expiry date in grey instead of a
            // countdown.
            if (day > 5) {
                if (lastDate != null) {
                    mtextview.setTextColor(mContext.getResources().getColor(R.color.color_AAAAAA));
                    if (lastDate.length() > 8) {
                        // Dropping the last 8 characters of a "yyyy-MM-dd HH:mm:ss" string removes
                        // the time and leaves the date with its separating space.
                        String substringTime = lastDate.substring(0, lastDate.length() - 8);
                        mtextview.setText("过期时间: " + substringTime);
                    } else {
                        mtextview.setText("过期时间: " + lastDate);
                    }
                } else {
                    mtextview.setText("过期时间: " + lastDate);
                }
            } else {
                mtextview.setTextColor(mContext.getResources().getColor(R.color.color_coupon_will_past));
                // From 2 to 5 days the count is shown in days. With 1 day or less hours and
                // minutes are shown, with a full day counted as 24 hours.
                if (day > 1) {
                    mtextview.setText("仅剩" + day + "天过期");
                } else {
                    // With the 30 h 15 min example, day 1 is not above 1, so the text shows 1*24+6
                    // = 30 hours and 15 minutes. Once the expiry has passed, diff and all parts
                    // are negative; 2 hours past gives -2 hours and 0 minutes.
                    mtextview.setText("仅剩" + (day * 24 + hour) + "小时" + min + "分" + "过期");
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {

        }
    }

}
