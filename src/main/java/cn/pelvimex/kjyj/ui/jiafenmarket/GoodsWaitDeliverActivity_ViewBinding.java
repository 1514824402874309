/*
 * Connects GoodsWaitDeliverActivity's annotated fields to views in its layout and routes clicks on
 * the back and refund views to onGoodsWaitDeliverClicked. The constructor looks up each id in the
 * source view and fails if a required view is missing or of the wrong type. unbind reverses this:
 * it nulls every field, detaches both click listeners and clears target, so it can be called once
 * only.
 */
package cn.pelvimex.kjyj.ui.jiafenmarket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

public class GoodsWaitDeliverActivity_ViewBinding<T extends GoodsWaitDeliverActivity> implements Unbinder {
    /**
     * Held until unbind, which sets it to null to mark the bindings as cleared.
     */
    protected T target;

    /**
     * The back and refund views are kept here only so unbind can remove their click listeners.
     */
    private View view2131820852;

    private View view2131820879;

    @UiThread
    public GoodsWaitDeliverActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for the two views that need a click listener as well as, or instead of, a field.
        View view;
        target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", ImageView.class);
        target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
        target.goodsItemMoney = Utils.findRequiredViewAsType(source, R.id.goods_item_money, "field 'goodsItemMoney'", TextView.class);
        target.goodsOrderTotal = Utils.findRequiredViewAsType(source, R.id.goods_order_total, "field 'goodsOrderTotal'", TextView.class);
        target.receiverName = Utils.findRequiredViewAsType(source, R.id.receiver_name, "field 'receiverName'", TextView.class);
        target.receiverPhone = Utils.findRequiredViewAsType(source, R.id.receiver_phone, "field 'receiverPhone'", TextView.class);
        target.receiverAdr = Utils.findRequiredViewAsType(source, R.id.receiver_adr, "field 'receiverAdr'", TextView.class);
        target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
        target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
        target.tvOrderTotalMoneyShow = Utils.findRequiredViewAsType(source, R.id.tv_order_total_money_show, "field 'tvOrderTotalMoneyShow'", TextView.class);
        target.userMessage = Utils.findRequiredViewAsType(source, R.id.user_message, "field 'userMessage'", TextView.class);
        // The refund view is looked up once, then cast into its field and given a listener, so
        // field and listener share one view.
        view = Utils.findRequiredView(source, R.id.app_for_refund, "field 'appForRefund' and method 'onGoodsWaitDeliverClicked'");
        target.appForRefund = Utils.castView(view, R.id.app_for_refund, "field 'appForRefund'", TextView.class);
        view2131820879 = view;
        // DebouncingOnClickListener drops rapid repeat taps, so one tap opens one refund screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoodsWaitDeliverClicked(p0);
            }
        });
        target.tvPayAccount = Utils.findRequiredViewAsType(source, R.id.tv_pay_account, "field 'tvPayAccount'", TextView.class);
        target.payTypeImg = Utils.findRequiredViewAsType(source, R.id.pay_type_img, "field 'payTypeImg'", ImageView.class);
        target.imgMoneyTotal = Utils.findRequiredViewAsType(source, R.id.img_money_total, "field 'imgMoneyTotal'", ImageView.class);
        target.imgB = Utils.findRequiredViewAsType(source, R.id.img_b, "field 'imgB'", ImageView.class);
        target.costTotolMoney = Utils.findRequiredViewAsType(source, R.id.cost_totol_money, "field 'costTotolMoney'", TextView.class);
        target.postageMoney = Utils.findRequiredViewAsType(source, R.id.postage_money, "field 'postageMoney'", TextView.class);
        target.realityMoney = Utils.findRequiredViewAsType(source, R.id.reality_money, "field 'realityMoney'", TextView.class);
        target.couponReduceMoneyShow = Utils.findRequiredViewAsType(source, R.id.coupon_reduce_money_show, "field 'couponReduceMoneyShow'", TextView.class);
        target.recRefundGoodsMsg = Utils.findRequiredViewAsType(source, R.id.rec_refund_goods_msg, "field 'recRefundGoodsMsg'", RecyclerView.class);
        target.lnRefundMsg = Utils.findRequiredViewAsType(source, R.id.ln_refund_msg, "field 'lnRefundMsg'", LinearLayout.class);
        // The back view has no field, only a click that goes to the same handler.
        view = Utils.findRequiredView(source, R.id.back, "method 'onGoodsWaitDeliverClicked'");
        view2131820852 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoodsWaitDeliverClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field stops the activity from keeping the view tree alive after unbinding.
        target.goodsImg = null;
        target.goodsName = null;
        target.goodsItemMoney = null;
        target.goodsOrderTotal = null;
        target.receiverName = null;
        target.receiverPhone = null;
        target.receiverAdr = null;
        target.orderNum = null;
        target.orderTime = null;
        target.tvOrderTotalMoneyShow = null;
        target.userMessage = null;
        target.appForRefund = null;
        target.tvPayAccount = null;
        target.payTypeImg = null;
        target.imgMoneyTotal = null;
        target.imgB = null;
        target.costTotolMoney = null;
        target.postageMoney = null;
        target.realityMoney = null;
        target.couponReduceMoneyShow = null;
        target.recRefundGoodsMsg = null;
        target.lnRefundMsg = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        view2131820879.setOnClickListener(null);
        view2131820879 = null;
        view2131820852.setOnClickListener(null);
        view2131820852 = null;

        // Cleared last, after all fields and listeners are released.
        this.target = null;
    }
}
