/*
 * Confirms a single merchant coupon purchase before payment. initView picks one of two requests:
 * with an orderId it fetches that order, otherwise it creates a pending order from merchantId and
 * couponId. Both responses go through comfirmData, which fills the views from the first merchant
 * coupon, the first mall coupon and the user's score, and sets totalPrice and payPrice. The two
 * checkbox toggles flip useCoupon or useIntegral and call computePrice, which reads merchantOrder
 * and mallCoupon, so they assume comfirmData ran first. On commit the chosen options and the
 * clamped payPrice are copied into payParams and handed to PayTypeSelectorActivity.
 */
package cn.pelvimex.kjyj.ui.explore;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseHeaderActivity;
import cn.pelvimex.kjyj.beans.Coupon;
import cn.pelvimex.kjyj.beans.MerchantCoupon;
import cn.pelvimex.kjyj.beans.MerchantOrder;
import cn.pelvimex.kjyj.beans.MerchantPayParams;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.ui.common.PayTypeSelectorActivity;
import cn.pelvimex.kjyj.utils.common.StringUtils;
import cn.pelvimex.kjyj.utils.common.TimeFormatUtils;
import cn.pelvimex.kjyj.view.HeaderView;

import java.util.HashMap;
import java.util.List;

public class MerchantFoodOrderEditActivity extends BaseHeaderActivity {
    @BindView(R.id.order_num_tv)
    TextView orderNumTv;
    @BindView(R.id.order_date_tv)
    TextView orderDateTv;
    @BindView(R.id.coupon_price_tv)
    TextView couponPriceTv;
    @BindView(R.id.coupon_title_tv)
    TextView couponTitleTv;
    @BindView(R.id.coupon_desc_tv)
    TextView couponDescTv;
    @BindView(R.id.coupon_date_tv)
    TextView couponDateTv;
    @BindView(R.id.valid_date_tv)
    TextView validDateTv;
    @BindView(R.id.pay_price_tv)
    TextView payPriceTv;

    @BindView(R.id.system_coupon_name_tv)
    TextView systemCouponNameTv;
    @BindView(R.id.system_coupon_price_tv)
    TextView systemCouponPriceTv;
    @BindView(R.id.system_coupon_date_tv)
    TextView systemCouponDateTv;
    @BindView(R.id.system_coupon_label_iv)
    ImageView systemCouponLabelIv;
    @BindView(R.id.integral_iv)
    ImageView integralIv;
    @BindView(R.id.integral_tv)
    TextView integralTv;

    @BindView(R.id.header_view)
    HeaderView headerView;

    MerchantOrder merchantOrder;
    Coupon mallCoupon;
    /**
     * totalPrice is the first merchant coupon's price; payPrice is what is left after the mall
     * coupon and score deductions and can go below zero, so both the price label and commit clamp
     * it to 0.
     */
    double payPrice, totalPrice;
    /**
     * Checkbox states, both false until the user taps; only computePrice and commit read them.
     */
    boolean useIntegral, useCoupon;

    String merchantId, couponId;

    /**
     * Filled step by step: defaults in initView, orderId in comfirmData, then coupon, score and
     * price on commit.
     */
    MerchantPayParams payParams = new MerchantPayParams();


    /**
     * Opens the screen without an order id, so initView takes the path that creates a pending
     * order from these two ids.
     */
    public static void startActivty(Context context, String merchantId, String couponId) {
        Intent i = new Intent(context, MerchantFoodOrderEditActivity.class);
        i.putExtra("merchantId", merchantId);
        i.putExtra("couponId", couponId);
        context.startActivity(i);
    }

    /**
     * Opens the screen for an order that already exists; initView fetches it by this id.
     */
    public static void startActivty(Context context, String orderId) {
        Intent i = new Intent(context, MerchantFoodOrderEditActivity.class);
        i.putExtra("orderId", orderId);
        context.startActivity(i);
    }

    @Override
    protected HeaderView getHeaderView() {
        headerView.setTitleLabelText("订单确认");
        return headerView;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_merchant_food_order_edit;
    }


    @Override
    protected void initView() {
        // Defaults for the payment request, no score deduction and type 1, set before any response
        // arrives.
        payParams.score = false;
        payParams.type = 1;
        String orderId = getIntent().getStringExtra("orderId");
        // A missing or empty orderId selects the create path; merchantId and couponId are only
        // read there.
        if (TextUtils.isEmpty(orderId)) {
            merchantId = getIntent().getStringExtra("merchantId");
            couponId = getIntent().getStringExtra("couponId");
            loadOrderData();//确认单据
        } else {
            loadOrderData(orderId);//获取单据
        }

    }

    @OnClick({R.id.commit_tv, R.id.system_coupon_label_iv, R.id.integral_iv})
    protected void commitClicked(View view) {
        switch (view.getId()) {
            case R.id.commit_tv:
                // The mall coupon id is sent only when its checkbox is on and the order offered
                // one; otherwise an empty string, not null, is sent.
                if (useCoupon && mallCoupon != null)
                    payParams.couponId = mallCoupon.id;
                else
                    payParams.couponId = "";
                payParams.score = useIntegral;
                // Deductions can exceed the total, e.g. total 8 with a coupon worth 10 gives
                // payPrice -2, which is sent as 0.
                payParams.price = payPrice > 0 ? payPrice : 0;
                PayTypeSelectorActivity.startActivity(this, payParams);

                break;
            case R.id.system_coupon_label_iv://系统优惠券
                toggleCoupon();
                break;
            case R.id.integral_iv:
                toggleIntegral();
                break;
        }
    }

    /**
     * 加载订单信息
     */
    private void loadOrderData(String id) {
        NetUtils<BaseObjectModel<MerchantOrder>> netUtils = new NetUtils<>(this);
        netUtils.enqueue(NetworkRequest.getInstance().orderFun(id), new ResponseCallBack<BaseObjectModel<MerchantOrder>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<MerchantOrder> data) {
                // Only api_code "0" fills the screen; this callback does nothing for other codes
                // and the failure callback is empty.
                if (TextUtils.equals(data.api_code, "0")) {
                    comfirmData(data.api_data);
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }

    /**
     * 商户支付待确认单据
     */
    private void loadOrderData() {
        // couponId goes under businessCoupon and merchantId under funId, with num fixed at 1 and
        // type at 0.
        HashMap<String, Object> params = new HashMap<>();
        params.put("businessCoupon", couponId);
        params.put("funId", merchantId);
        params.put("num", 1);
        params.put("type", 0);
        NetUtils<BaseObjectModel<MerchantOrder>> netUtils = new NetUtils<>(this);
        netUtils.enqueue(NetworkRequest.getInstance().orderFun(params), new ResponseCallBack<BaseObjectModel<MerchantOrder>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<MerchantOrder> data) {
                // Same handling as the fetch path: only code "0" reaches comfirmData.
                if (TextUtils.equals(data.api_code, "0")) {
                    comfirmData(data.api_data);
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }

    private void comfirmData(MerchantOrder data) {
        // Stored even when null, because computePrice later reads its score; the scroll view is
        // only revealed for a non-null order.
        merchantOrder = data;
        if (data != null) {
            findViewById(R.id.scroll_view).setVisibility(View.VISIBLE);
            MerchantOrder.OrderFun orderFun = data.orderFun;
            if (orderFun != null) {
                // The order id returned here is what the payment request carries, on both the
                // fetch and the create path.
                payParams.orderId = orderFun.id;
                orderNumTv.setText("订单号：" + orderFun.orderNumber);
                orderDateTv.setText("下单时间：" + orderFun.createDate);
            }
            List<MerchantCoupon> merchantCoupons = data.orderFunCoupon;
            // Only the first merchant coupon is used; its price becomes both totalPrice and the
            // starting payPrice, so with no coupon both stay 0.
            if (merchantCoupons != null && merchantCoupons.size() > 0) {
                MerchantCoupon merchantCoupon = merchantCoupons.get(0);
                payPrice = merchantCoupon.price;
                totalPrice = merchantCoupon.price;
                couponPriceTv.setText("￥" + StringUtils.decimalFormat(merchantCoupon.price));
                payPriceTv.setText("￥" + StringUtils.decimalFormat(merchantCoupon.price));
                couponTitleTv.setText("·" + merchantCoupon.title);
                couponDescTv.setText(merchantCoupon.desc);
                String startTime = merchantCoupon.startDate;
                String endTime = merchantCoupon.endDate;
                // The validity line is set only when both dates are present, with each timestamp
                // cut from date-time down to date.
                if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime))
                    couponDateTv.setText("有效期：" +
                            TimeFormatUtils.formatTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
                            + "至" + TimeFormatUtils.formatTime(endTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                validDateTv.setText("使用时间：" + merchantCoupon.useTime);

            }

            // Only the first mall coupon is offered and its section is shown only when one exists;
            // mallCoupon stays null otherwise.
            List<Coupon> mallCoupons = data.mallCoupon;
            if (mallCoupons != null && mallCoupons.size() > 0) {
                mallCoupon = mallCoupons.get(0);
                findViewById(R.id.system_coupon_lt).setVisibility(View.VISIBLE);
                systemCouponNameTv.setText(mallCoupon.name);
                systemCouponPriceTv.setText("￥" + StringUtils.decimalFormat(mallCoupon.price));
                String startTime = mallCoupon.startDate;
                String endTime = mallCoupon.endDate;
                if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append("有效期:\n");
                    // Dates are written with dots instead of dashes, joined by a dash, below a
                    // line break after the label.
                    stringBuffer.append(TimeFormatUtils.formatTime(startTime, "yyyy-MM-dd").replace("-", "."));
                    stringBuffer.append("-");
                    stringBuffer.append(TimeFormatUtils.formatTime(endTime, "yyyy-MM-dd").replace("-", "."));
                    systemCouponDateTv.setText(stringBuffer.toString());
                }
            }

            // The first score shown is capped at the truncated total, e.g. score 100 with total
            // 12.5 shows 12; computePrice rounds up instead and would show 13.
            int integral = data.score;
            if (integral > 0) {
                findViewById(R.id.integral_lt).setVisibility(View.VISIBLE);
                if (integral > totalPrice) {
                    integral = (int) totalPrice;
                }
                integralTv.setText(getString(R.string.label_merchant_oder_integral, integral,
                        StringUtils.decimalFormat(integral)));
                // Colors the freshly set score label.
                setIntegralView();
            }
        }
    }

    /**
     * Flips the mall coupon checkbox, swaps its image and recomputes the price.
     */
    private void toggleCoupon() {
        useCoupon = !useCoupon;
        if (useCoupon) systemCouponLabelIv.setImageResource(cn.pelvimex.kjyj.R.mipmap.ic_rect_checked);
        else systemCouponLabelIv.setImageResource(cn.pelvimex.kjyj.R.mipmap.ic_rect_unchecked);
        computePrice();
    }

    private void toggleIntegral() {
        useIntegral = !useIntegral;
        if (useIntegral) integralIv.setImageResource(cn.pelvimex.kjyj.R.mipmap.ic_rect_checked);
        else integralIv.setImageResource(cn.pelvimex.kjyj.R.mipmap.ic_rect_unchecked);
        computePrice();

    }


    /**
     * Recomputes payPrice from totalPrice for the four checkbox combinations and rewrites the
     * score label with the score that could be applied, capped at the amount left to pay and
     * rounded up. Example with total 50, coupon 10 and score 100: coupon only pays 40 and shows 40
     * score; score only shows 50 and pays 0; both give 50 - 10 = 40, score capped to 40, paying 0;
     * neither pays 50.
     */
    private void computePrice() {
        double surplus;
        int integral;
        if (useCoupon && !useIntegral) {//使用优惠券，不使用积分
            payPrice = totalPrice - mallCoupon.price;
            integral = merchantOrder.score;
            if (integral > 0) {
                if (integral > payPrice) integral = (int) Math.ceil(payPrice);
                integralTv.setText(getString(R.string.label_merchant_oder_integral, integral,
                        StringUtils.decimalFormat(integral)));
            }
        } else if (!useCoupon && useIntegral) {//使用积分，不使用优惠券
            integral = merchantOrder.score;
            if (integral > 0) {
                if (integral > totalPrice) integral = (int) Math.ceil(totalPrice);
                integralTv.setText(getString(R.string.label_merchant_oder_integral, integral,
                        StringUtils.decimalFormat(integral)));
            }
            // Each score point takes one unit off the price, e.g. total 30 with score 20 pays 10.
            payPrice = totalPrice - integral;
        } else if (!useCoupon && !useIntegral) {//不使用积分，不使用优惠券
            payPrice = totalPrice;
            integral = merchantOrder.score;
            if (integral > 0) {
                if (integral > totalPrice) integral = (int) Math.ceil(totalPrice);
                integralTv.setText(getString(R.string.label_merchant_oder_integral, integral,
                        StringUtils.decimalFormat(integral)));
            }
        } else if (useCoupon && useIntegral) {//使用积分，使用优惠券
            payPrice = totalPrice - mallCoupon.price;
            // When the coupon covers the whole total no score is used and the label shows zero;
            // payPrice stays at or below 0 and is displayed as 0.
            if (payPrice > 0) {
                surplus = 0;
                integral = merchantOrder.score;
                if (integral > 0) {
                    if (integral > payPrice) integral = (int) Math.ceil(payPrice);
                    // surplus records the score actually applied so it can be subtracted below; it
                    // stays 0 when the user has no score.
                    surplus=integral;
                    integralTv.setText(getString(R.string.label_merchant_oder_integral, integral,
                            StringUtils.decimalFormat(integral)));
                }
                payPrice = payPrice - surplus;
            } else {
                integralTv.setText(getString(R.string.label_merchant_oder_integral, 0, "0.00"));
            }
        }
        // Negative amounts are shown as 0, matching what commit sends.
        payPriceTv.setText("￥" + StringUtils.decimalFormat(payPrice > 0 ? payPrice : 0));

        // Setting new label text drops the earlier spans, so they are applied again.
        setIntegralView();

    }

    /**
     * Highlights two parts of the score label in one color: from the third character through the
     * end of the first "嘉分", and from the first "￥" to the end; an empty label is left as is.
     */
    private void setIntegralView() {
        String msg = integralTv.getText().toString();
        if (!TextUtils.isEmpty(msg)) {
            SpannableString spanableInfo = new SpannableString(msg);
            spanableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#F71F2E")), 2, msg.indexOf("嘉分") + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spanableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#F71F2E")), msg.indexOf("￥"), msg.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            integralTv.setText(spanableInfo);
        }
    }
}
