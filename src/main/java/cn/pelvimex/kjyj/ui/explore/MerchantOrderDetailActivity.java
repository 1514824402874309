/*
 * Shows one merchant order, fetched from the server using the id passed in the launching Intent.
 * initView reads the id and calls loadOrderData, whose success callback hands the order to
 * comfirmData. comfirmData fills the header rows, shows at most one action button for the order
 * status, and then fills either the food panel from the first coupon or the play panel with one
 * row per coupon. The order and merchantType it stores are later read by onBtnClicked to route the
 * action buttons, and an "order_update" message reaching handleMessage reloads the order.
 */
package cn.pelvimex.kjyj.ui.explore;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseHeaderActivity;
import cn.pelvimex.kjyj.beans.MerchantCoupon;
import cn.pelvimex.kjyj.beans.MerchantOrder;
import cn.pelvimex.kjyj.checkpermiss.UtilsWithPermission;
import cn.pelvimex.kjyj.dialog.ConfirmDialog;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.ui.profile.order.OrderCommentActivity;
import cn.pelvimex.kjyj.ui.profile.order.OrderProgressActivity;
import cn.pelvimex.kjyj.utils.common.RxBus;
import cn.pelvimex.kjyj.utils.common.StringUtils;
import cn.pelvimex.kjyj.utils.common.TimeFormatUtils;
import cn.pelvimex.kjyj.view.HeaderView;

import java.util.List;

public class MerchantOrderDetailActivity extends BaseHeaderActivity {

    @BindView(R.id.header_view)
    HeaderView headerView;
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

    @BindView(R.id.merchant_name_tv)
    TextView merchantNameTv;
    @BindView(R.id.merchant_content_lt)
    LinearLayout contentLt;

    /**
     * A value of 0 selects the food panel and the food edit screen, and any other value selects
     * the play ones. It keeps its previous value, 0 on the first load, when the response has no
     * orderFun.
     */
    int merchantType = 0;
    /**
     * Read once in initView and reused for reloads, cancelling and the progress screen, while the
     * pay and comment actions use the id inside merchantOrder instead.
     */
    String orderId;
    /**
     * Null until the first successful load, and onBtnClicked ignores every click while it is null.
     */
    MerchantOrder merchantOrder;

    /**
     * The id travels under the "orderId" extra key, which initView reads back with the same key.
     */
    public static void startActivty(Context context, String orderId){
        Intent intent = new Intent(context, MerchantOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected HeaderView getHeaderView() {
        headerView.setTitleLabelText("订单详情");
        return headerView;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_merchant_order_detail;
    }

    @Override
    protected void initView() {
        // The view fields stay unfilled until the response callback runs.
        orderId = getIntent().getStringExtra("orderId");
        loadOrderData(orderId);
    }

    private void loadOrderData(String orderId){
        // NetUtils gets only this activity here, whereas cancelOrder also passes a tips string.
        NetUtils<BaseObjectModel<MerchantOrder>> netUtils = new NetUtils<>(this);
        netUtils.enqueue(NetworkRequest.getInstance().orderFun(orderId), new ResponseCallBack<BaseObjectModel<MerchantOrder>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<MerchantOrder> modelBaseObjectModel) {
                // Only an api_code of "0" fills the screen. Any other code, like the empty failure
                // callback, leaves the current content as it was.
                if (TextUtils.equals(modelBaseObjectModel.api_code, "0")){
                    comfirmData(modelBaseObjectModel.api_data);
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }

    private void comfirmData(MerchantOrder data){
        if (data != null){
            this.merchantOrder = data;
            MerchantOrder.OrderFun orderFun = data.orderFun;
            if (orderFun != null){
                orderNumTv.setText("订单号：" + orderFun.orderNumber);
                orderDateTv.setText("下单时间：" + orderFun.createDate);
                merchantType = orderFun.merchantType;
                int status = orderFun.status;

                // All action buttons are hidden first so that, on a reload, a button from the
                // earlier status does not stay visible. Then at most one is shown: status 0 shows
                // pay, 1 cancel, 4 comment, 6 progress, and any other value none. For example,
                // status 4 leaves only comment_tv and mobile_lt visible.
                findViewById(R.id.mobile_lt).setVisibility(View.VISIBLE);
                findViewById(R.id.pay_tv).setVisibility(View.GONE);
                findViewById(R.id.cancel_tv).setVisibility(View.GONE);
                findViewById(R.id.comment_tv).setVisibility(View.GONE);
                findViewById(R.id.progress_tv).setVisibility(View.GONE);
                if (status == 0){
                    findViewById(R.id.pay_tv).setVisibility(View.VISIBLE);
                } else if (status == 1){
                    findViewById(R.id.cancel_tv).setVisibility(View.VISIBLE);
                } else if (status == 4){
                    findViewById(R.id.comment_tv).setVisibility(View.VISIBLE);
                } else if (status == 6){
                    findViewById(R.id.progress_tv).setVisibility(View.VISIBLE);
                }
            }
            // When orderFun is null, merchantType still holds its earlier value, so on the first
            // load the food panel is chosen.
            if (merchantType == 0){
                initFoodData();
            } else {
                merchantNameTv.setText(orderFun.name);
                initPlayData();
            }
        }
    }

    /**
     * Uses only the first coupon. A null or empty list makes the panel visible but leaves its
     * texts unchanged.
     */
    private void initFoodData(){
        findViewById(R.id.food_content_lt).setVisibility(View.VISIBLE);
        List<MerchantCoupon> couponList =  merchantOrder.orderFunCoupon;
        if (couponList != null && couponList.size() > 0){
            MerchantCoupon coupon = couponList.get(0);
            couponPriceTv.setText("￥" + StringUtils.decimalFormat(coupon.price));
            couponTitleTv.setText("·" + coupon.title);
            couponDescTv.setText(coupon.desc);
            String start = coupon.startDate;
            String end = coupon.endDate;
            // The validity line is rewritten only when both dates are non-empty. Each date is
            // reformatted from "yyyy-MM-dd HH:mm:ss" down to its "yyyy-MM-dd" part, joined by "至".
            if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)){
                couponDateTv.setText("有效期：" + TimeFormatUtils.formatTime(start,
                        "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
                        + "至"
                        + TimeFormatUtils.formatTime(end,
                        "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
            }
            validDateTv.setText("使用时间：" + coupon.useTime);
        }
    }

    /**
     * Clears contentLt and then adds one row per coupon, so a reload through handleMessage
     * shows each row once.
     */
    private void initPlayData(){
        findViewById(R.id.play_content_lt).setVisibility(View.VISIBLE);
        contentLt.removeAllViews();
        List<MerchantCoupon> couponList =  merchantOrder.orderFunCoupon;
        if (couponList != null){
            for (MerchantCoupon coupon : couponList){
                // Inflated without a parent, so the item receives the container's default layout
                // params when addView attaches it.
                View view = LayoutInflater.from(this).inflate(R.layout.merchant_play_order_item_layout, null);
                TextView titleTv = view.findViewById(R.id.ticket_title_tv);
                TextView priceTv = view.findViewById(R.id.ticket_price_tv);
                TextView dateTv = view.findViewById(R.id.ticket_date_tv);
                TextView numTv = view.findViewById(R.id.ticket_num_tv);
                titleTv.setText(coupon.title);
                priceTv.setText("￥" + StringUtils.decimalFormat(coupon.price));
                String start = coupon.startDate;
                String end = coupon.endDate;
                if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)){
                    dateTv.setText("有效期：" + TimeFormatUtils.formatTime(start,
                            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
                            + "至"
                            + TimeFormatUtils.formatTime(end,
                            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                }
                // Appending "" turns the count into text, because passing the int alone would pick
                // the setText(int resId) overload.
                numTv.setText(coupon.buyNum + "");
                contentLt.addView(view);
            }
        }
    }

    /**
     * Pay opens the food or play edit screen according to merchantType. Comment passes
     * merchantOrder.id and 1, while progress passes the orderId from the Intent and 1.
     */
    @OnClick({R.id.mobile_lt, R.id.pay_tv, R.id.cancel_tv, R.id.comment_tv, R.id.progress_tv})
    protected void onBtnClicked(View view) {
        MerchantOrder.OrderFun orderFun;
        if (merchantOrder != null){
            switch (view.getId()){
                case R.id.mobile_lt:
                    orderFun = merchantOrder.orderFun;
                    if (orderFun != null){
                        UtilsWithPermission.makeCall(this, orderFun.phone);
                    }
                    break;
                case R.id.pay_tv:
                    if (merchantType == 0){
                        MerchantFoodOrderEditActivity.startActivty(this, merchantOrder.id);
                    } else {
                        MerchantPlayOrderEditActivity.startActivty(this, merchantOrder.id);
                    }
                    break;
                case R.id.cancel_tv:
                    showCancelDialog();
                    break;
                case R.id.comment_tv:
                    OrderCommentActivity.startActivty(this, merchantOrder.id, 1);
                    break;
                case R.id.progress_tv:
                    OrderProgressActivity.startActivty(this, orderId, 1);
                    break;
            }
        }
    }

    @Override
    protected void handleMessage(String message) {
        super.handleMessage(message);
        // Other messages go only to the base handler. "order_update" reloads the order, which
        // rebuilds the buttons and the panel from the fresh response.
        if (TextUtils.equals(message, "order_update")){
            loadOrderData(orderId);
        }
    }

    /**
     * No request is sent until ConfirmDialog invokes the listener set here.
     */
    private void showCancelDialog(){
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.show("提示", "是否确定取消订单？");
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelOrder();
            }
        });
    }

    private void cancelOrder(){
        // Unlike loadOrderData, passes the tips_data_comite string to NetUtils.
        NetUtils<BaseObjectModel> netUtils = new NetUtils<>(this, getString(R.string.tips_data_comite));
        netUtils.enqueue(NetworkRequest.getInstance().cancelOrderFun(orderId), new ResponseCallBack<BaseObjectModel>() {
            @Override
            public void onResponseCallback(BaseObjectModel model) {
                // On success, a toast is shown, "order_update" is posted through RxBus and the
                // activity finishes. A non-zero code shows the server's api_message and keeps the
                // screen open.
                if (TextUtils.equals(model.api_code, "0")){
                    showToast("订单取消成功");
                    RxBus.getInstance().post("order_update");
                    finish();
                } else {
                    showToast(model.api_message);
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }
}
