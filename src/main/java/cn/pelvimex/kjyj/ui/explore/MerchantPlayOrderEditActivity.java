/*
 * Shows an order confirmation screen for merchant tickets. initView picks one of two order
 * requests from the launch intent, and the response fills the order header, one inflated row per
 * ticket, an optional mall coupon and an optional points row. totalPrice is summed from the ticket
 * rows and is the base for every later price. Tapping the coupon or points checkbox flips a flag
 * and reruns computePrice, which rewrites payPrice, the points label and the shown price.
 * Submitting copies the flags and the price into payParams and opens PayTypeSelectorActivity.
 */
package cn.pelvimex.kjyj.ui.explore;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class MerchantPlayOrderEditActivity extends BaseHeaderActivity {

    /**
     * Strings taken unchanged from the launch intent and sent as the request parameters
     * businessCoupon, num and funId; they are set only on the new-order path.
     */
    String ticketIds;
    String ticketNums;
    String merchantId;

    /**
     * totalPrice is added to once per ticket row in comfirmData and read by computePrice; payPrice
     * is the total after the chosen deductions and can go below zero, which is clamped only when
     * shown or submitted.
     */
    double payPrice;
    double totalPrice;

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.order_num_tv)
    TextView orderNumTv;
    @BindView(R.id.order_date_tv)
    TextView orderDateTv;
    @BindView(R.id.merchant_content_lt)
    LinearLayout contentLt;
    @BindView(R.id.merchant_name_tv)
    TextView merchantNameTv;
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

    /**
     * mallCoupon is the first coupon in the response, or null when none came. merchantOrder keeps
     * the whole response so computePrice can read score. Both flags start false and change only in
     * the toggle methods.
     */
    Coupon mallCoupon;
    MerchantOrder merchantOrder;
    boolean useCoupon;
    boolean useIntegral;
    /**
     * Builds up the payment request: orderId is set in comfirmData, score and type in initView,
     * and couponId, score and price on submit.
     */
    MerchantPayParams payParams = new MerchantPayParams();

    /**
     * Opens the screen for a new order; the merchant name is shown only from this extra, so the
     * orderId variant leaves the name view empty.
     */
    public static void startActivty(Context catContext, String merchantName, String merchantId, String ticketIds, String ticketNums) {
        Intent intent = new Intent(catContext, MerchantPlayOrderEditActivity.class);
        intent.putExtra("merchantName", merchantName);
        intent.putExtra("merchantId", merchantId);
        intent.putExtra("ticketIds", ticketIds);
        intent.putExtra("ticketNums", ticketNums);
        catContext.startActivity(intent);
    }

    /**
     * Reopens an existing order; initView sees the non-empty orderId and fetches the order by id
     * instead of creating one.
     */
    public static void startActivty(Context catContext, String orderId) {
        Intent intent = new Intent(catContext, MerchantPlayOrderEditActivity.class);
        intent.putExtra("orderId", orderId);
        catContext.startActivity(intent);
    }

    @Override
    protected HeaderView getHeaderView() {
        headerView.setTitleLabelText("订单确认");
        return headerView;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_merchant_play_order_edit;
    }

    /**
     * Points off and type 1 are set before any request, so a submit before the response still
     * sends them. A null or empty orderId selects the create path.
     */
    @Override
    protected void initView() {
        payParams.score = false;
        payParams.type = 1;//商家票务标识
        String orderId = getIntent().getStringExtra("orderId");
        if (TextUtils.isEmpty(orderId)) {
            merchantId = getIntent().getStringExtra("merchantId");
            ticketIds = getIntent().getStringExtra("ticketIds");
            ticketNums = getIntent().getStringExtra("ticketNums");
            loadOrderData();
        } else {
            loadOrderData(orderId);
        }

    }


    /**
     * One handler for three views. Submit sends the coupon id only when the box is ticked and a
     * coupon exists, otherwise an empty id. A negative price is sent as 0, e.g. total 30 with a
     * coupon of 50 gives payPrice -20, sent as 0.
     */
    @OnClick({R.id.system_coupon_label_iv, R.id.integral_iv, R.id.commit_tv})
    protected void commitClicked(View view) {
        switch (view.getId()) {
            case R.id.commit_tv:
                if (useCoupon && mallCoupon != null) {
                    payParams.couponId = mallCoupon.id;
                } else {
                    payParams.couponId = "";
                }
                payParams.score = useIntegral;
                payParams.price = payPrice > 0 ? payPrice : 0;
                PayTypeSelectorActivity.startActivity(this, payParams);
                break;
            case R.id.system_coupon_label_iv:
                toggleCoupon();
                break;

            case R.id.integral_iv:
                toggleIntegral();
                break;
        }
    }

    /**
     * Fetches an existing order by id; only api_code "0" is rendered, and any other code or a
     * failure renders nothing.
     */
    private void loadOrderData(String orderId) {
        NetUtils<BaseObjectModel<MerchantOrder>> netUtils = new NetUtils<>(this);
        netUtils.enqueue(NetworkRequest.getInstance().orderFun(orderId), new ResponseCallBack<BaseObjectModel<MerchantOrder>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<MerchantOrder> objectBaseResponse) {
                if (TextUtils.equals(objectBaseResponse.api_code, "0")) {
                    comfirmData(objectBaseResponse.api_data);
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }

    /**
     * Creates the order from the intent's ticket ids and counts; the type of 1 matches
     * payParams.type set in initView.
     */
    private void loadOrderData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("businessCoupon", ticketIds);
        params.put("funId", merchantId);
        params.put("num", ticketNums);
        params.put("type", 1);
        NetUtils<BaseObjectModel<MerchantOrder>> netUtils = new NetUtils<>(this);
        netUtils.enqueue(NetworkRequest.getInstance().orderFun(params), new ResponseCallBack<BaseObjectModel<MerchantOrder>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<MerchantOrder> objectBaseResponse) {
                if (TextUtils.equals(objectBaseResponse.api_code, "0")) {
                    comfirmData(objectBaseResponse.api_data);
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }

    /**
     * Renders the response and makes the scroll view visible; a null order returns before any view
     * is touched.
     */
    private void comfirmData(MerchantOrder orderData) {
        merchantOrder = orderData;
        if (orderData == null) {
            return;
        }
        merchantNameTv.setText(getIntent().getStringExtra("merchantName"));
        findViewById(R.id.scroll_view).setVisibility(View.VISIBLE);
        MerchantOrder.OrderFun orderFun = orderData.orderFun;
        if (orderFun != null) {
            payParams.orderId = orderFun.id;
            orderNumTv.setText("订单号：" + orderFun.orderNumber);
            orderDateTv.setText("下单时间：" + orderFun.createDate);
        }

        // Each ticket adds price × buyNum to totalPrice, e.g. two tickets at 25.5 and one at 10
        // give 61.0, and payPrice starts equal to it. Rows are inflated with no parent and then
        // added to contentLt.
        List<MerchantCoupon> merchantCoupons = orderData.orderFunCoupon;
        if (merchantCoupons != null) {
            for (MerchantCoupon itemCoupon : merchantCoupons) {
                View view = LayoutInflater.from(this).inflate(R.layout.merchant_play_order_item_layout, null);
                TextView titleView = (TextView) view.findViewById(R.id.ticket_title_tv);
                TextView priceView = (TextView) view.findViewById(R.id.ticket_price_tv);
                TextView dateView = (TextView) view.findViewById(R.id.ticket_date_tv);
                TextView numView = (TextView) view.findViewById(R.id.ticket_num_tv);
                titleView.setText(itemCoupon.title);
                priceView.setText("￥" + StringUtils.decimalFormat(itemCoupon.price));
                String startDate = itemCoupon.startDate;
                String endDate = itemCoupon.endDate;
                // The validity line stays unset unless both dates are present; each date is cut
                // from date-time to date only.
                if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                    dateView.setText("有效期："
                            + TimeFormatUtils.formatTime(startDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
                            + "至"
                            + TimeFormatUtils.formatTime(endDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                }

                numView.setText(itemCoupon.buyNum + "");
                totalPrice += itemCoupon.price * itemCoupon.buyNum;
                contentLt.addView(view);
            }
            payPrice = totalPrice;
            payPriceTv.setText("￥" + StringUtils.decimalFormat(totalPrice));
        }

        List<Coupon> mallCoupons = orderData.mallCoupon;
        // Only the first mall coupon is used, and its section is made visible only here, so with
        // no coupons its checkbox stays hidden. The validity dates have their dashes replaced with
        // dots.
        if (mallCoupons != null && mallCoupons.size() > 0) {
            mallCoupon = mallCoupons.get(0);
            findViewById(R.id.system_coupon_lt).setVisibility(View.VISIBLE);
            systemCouponNameTv.setText(mallCoupon.name);
            systemCouponPriceTv.setText("￥" + StringUtils.decimalFormat(mallCoupon.price));
            String startDate = mallCoupon.startDate;
            String endDate = mallCoupon.endDate;
            if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                StringBuffer dateBfr = new StringBuffer();
                dateBfr.append("有效期:\n");
                dateBfr.append(TimeFormatUtils.formatTime(startDate, "yyyy-MM-dd").replace("-", "."));
                dateBfr.append("-");
                dateBfr.append(TimeFormatUtils.formatTime(endDate, "yyyy-MM-dd").replace("-", "."));
                systemCouponDateTv.setText(dateBfr.toString());
            }
        }

        // The points row appears only for a positive balance. The shown count is capped at the
        // total cut to an int, e.g. score 100 with total 61.5 shows 61, while computePrice rounds
        // up with Math.ceil and later shows 62 for the same case.
        int score = orderData.score;//积分小于实付价格
        if (score > 0) {
            findViewById(R.id.integral_lt).setVisibility(View.VISIBLE);
            if (score > totalPrice) {
                score = (int) (totalPrice);
            }
            integralTv.setText(getString(R.string.label_merchant_oder_integral, score, StringUtils.decimalFormat(score)));
        }

    }

    /**
     * Flips the flag and the checkbox image, then recomputes; the image is the only visible sign
     * of the choice.
     */
    private void toggleCoupon() {
        useCoupon = !useCoupon;
        if (useCoupon) {
            systemCouponLabelIv.setImageResource(R.mipmap.ic_rect_checked);
        } else {
            systemCouponLabelIv.setImageResource(R.mipmap.ic_rect_unchecked);
        }
        computePrice();
    }

    private void toggleIntegral() {
        useIntegral = !useIntegral;
        if (useIntegral) {
            integralIv.setImageResource(R.mipmap.ic_rect_checked);
        } else {
            integralIv.setImageResource(R.mipmap.ic_rect_unchecked);
        }
        computePrice();
    }

    /**
     * Chooses one of four branches from the two flags. Points take one unit off the price per
     * point, capped at the price rounded up: with points only, total 61.5 and score 100 give score
     * 62 and payPrice -0.5, which is shown as 0.
     */
    private void computePrice() {
        if (useCoupon && !useIntegral) {
            // 选择优惠券,未选择积分
            payPrice = totalPrice - mallCoupon.price;
            // 积分判断，如果积分大于可抵扣费用则进位
            int score = merchantOrder.score;
            // Coupon only: the points label is capped against the price after the coupon, but
            // payPrice is not reduced by points, e.g. total 61.5 and coupon 20 give payPrice 41.5
            // and a label of 42 points.
            if (score > 0) {
                if (score > payPrice) {
                    score = (int) Math.ceil(payPrice);
                }
                integralTv.setText(getString(R.string.label_merchant_oder_integral, score, StringUtils.decimalFormat(score)));
            }
        } else if (!useCoupon && useIntegral) {
            // 未选择优惠券,选择积分
            int score = merchantOrder.score;
            // 积分判断，如果积分大于可抵扣费用则进位
            if (score > 0) {
                if (score > totalPrice) {
                    score = (int) Math.ceil(totalPrice);
                }
                integralTv.setText(getString(R.string.label_merchant_oder_integral, score, StringUtils.decimalFormat(score)));
            }
            // Points only: the capped score is taken off the full total.
            payPrice = totalPrice - score;

        } else if (!useCoupon && !useIntegral) {
            //都没选择
            payPrice = totalPrice;
            //合理积分数目
            int score = merchantOrder.score;
            // Neither is chosen: the price is the full total, and the label is capped against it
            // with Math.ceil.
            if (score > 0) {
                if (score > totalPrice) {
                    score = (int) Math.ceil(totalPrice);
                }
                integralTv.setText(getString(R.string.label_merchant_oder_integral, score, StringUtils.decimalFormat(score)));
            }
        } else {
            //都选择
            payPrice = totalPrice - mallCoupon.price;
            //积分判断，如果积分大于可抵扣费用则进位
            if (payPrice > 0) {
                double scorePrice = 0;
                int score = merchantOrder.score;
                if (score > 0) {
                    if (score > payPrice) {
                        score = (int) Math.ceil(payPrice);
                    }
                    // scorePrice stays 0 when the balance is not positive, so payPrice then keeps
                    // the value after the coupon only.
                    scorePrice = score;
                    integralTv.setText(getString(R.string.label_merchant_oder_integral, score, StringUtils.decimalFormat(score)));
                }
                payPrice -= scorePrice;
            }else{
                integralTv.setText(getString(R.string.label_merchant_oder_integral,0,"0.00"));
            }

        }


        // Only the display is clamped to 0 here; payPrice keeps any negative value until submit
        // clamps it again.
        payPriceTv.setText("￥" + StringUtils.decimalFormat(payPrice > 0 ? payPrice : 0));
        setIntegralView();
    }


    /**
     * Colors two ranges of the current label text: from index 2 up to two characters past the
     * first "嘉分", and from the first "￥" to the end. setSpan needs valid bounds, so the label
     * resource must contain both markers. It is called only from computePrice, so the label set in
     * comfirmData stays uncolored until the first toggle.
     */
    private void setIntegralView() {
        String integralStr = integralTv.getText().toString();
        if (!TextUtils.isEmpty(integralStr)) {
            SpannableString spannableString = new SpannableString(integralStr);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F71F2E")), 2, integralStr.indexOf("嘉分") + 2,
                    SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F71F2E")), integralStr.indexOf("￥"),
                    integralStr.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            integralTv.setText(spannableString);
        }
    }
}
