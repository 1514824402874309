/*
 * Connects the views of the completed goods order screen to the fields of a
 * GoodsHadCompletedActivity and sends their clicks back to it. The constructor looks up each view
 * in source by id, casts it and assigns it to the target. Four clickable views also get a listener
 * that forwards to onGoodsHadCompletedClicked, and they are kept in private fields. unbind
 * reverses this: it nulls the target's view fields, removes those four listeners and drops the
 * target, so it can run only once per binding.
 */
package cn.pelvimex.kjyj.ui.jiafenmarket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

/**
 * T is bounded by GoodsHadCompletedActivity so the constructor can write its view fields and call
 * its click handler directly.
 */
public class GoodsHadCompletedActivity_ViewBinding<T extends GoodsHadCompletedActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the target's copyDeliveryNum field holds
   * the same view cast to TextView.
   */
  private View copyDeliveryNumView;

  private View deleteOrderView;

  private View deliveryRtView;

  /**
   * The target has no field for the back view, so this is the only reference to it and the only
   * way unbind can clear its listener.
   */
  private View backView;

  /**
   * Must run on the UI thread. Each required lookup throws if source lacks the id or the view has
   * the wrong type, and the message names the field or method. A layout missing any of these ids
   * therefore fails here rather than later through a null field.
   */
  @UiThread
  public GoodsHadCompletedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view; it holds the raw view through the lookup, cast, storing and
    // listener registration.
    View view;
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsItemMoney = Utils.findRequiredViewAsType(source, R.id.goods_item_money, "field 'goodsItemMoney'", TextView.class);
    target.goodsOrderTotal = Utils.findRequiredViewAsType(source, R.id.goods_order_total, "field 'goodsOrderTotal'", TextView.class);
    target.receiverName = Utils.findRequiredViewAsType(source, R.id.receiver_name, "field 'receiverName'", TextView.class);
    target.receiverPhone = Utils.findRequiredViewAsType(source, R.id.receiver_phone, "field 'receiverPhone'", TextView.class);
    target.receiverAdr = Utils.findRequiredViewAsType(source, R.id.receiver_adr, "field 'receiverAdr'", TextView.class);
    target.userMessage = Utils.findRequiredViewAsType(source, R.id.user_message, "field 'userMessage'", TextView.class);
    target.tvPayAccount = Utils.findRequiredViewAsType(source, R.id.tv_pay_account, "field 'tvPayAccount'", TextView.class);
    // The description names both the field and the handler, so a failed lookup reports both uses
    // of this id.
    view = Utils.findRequiredView(source, R.id.copy_delivery_num, "field 'copyDeliveryNum' and method 'onGoodsHadCompletedClicked'");
    target.copyDeliveryNum = Utils.castView(view, R.id.copy_delivery_num, "field 'copyDeliveryNum'", TextView.class);
    copyDeliveryNumView = view;
    // DebouncingOnClickListener forwards through doClick and drops rapid repeat clicks, so a
    // double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsHadCompletedClicked(p0);
      }
    });
    target.deliveryName = Utils.findRequiredViewAsType(source, R.id.delivery_name, "field 'deliveryName'", TextView.class);
    target.deliveryNum = Utils.findRequiredViewAsType(source, R.id.delivery_num, "field 'deliveryNum'", TextView.class);
    target.deliveryTime = Utils.findRequiredViewAsType(source, R.id.delivery_time, "field 'deliveryTime'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.tvOrderTotalMoneyShow = Utils.findRequiredViewAsType(source, R.id.tv_order_total_money_show, "field 'tvOrderTotalMoneyShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete_order, "field 'deleteOrder' and method 'onGoodsHadCompletedClicked'");
    target.deleteOrder = Utils.castView(view, R.id.delete_order, "field 'deleteOrder'", TextView.class);
    deleteOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsHadCompletedClicked(p0);
      }
    });
    target.payTypeImg = Utils.findRequiredViewAsType(source, R.id.pay_type_img, "field 'payTypeImg'", ImageView.class);
    target.imgMoneyTotal = Utils.findRequiredViewAsType(source, R.id.img_money_total, "field 'imgMoneyTotal'", ImageView.class);
    target.imgB = Utils.findRequiredViewAsType(source, R.id.img_b, "field 'imgB'", ImageView.class);
    target.costTotolMoney = Utils.findRequiredViewAsType(source, R.id.cost_totol_money, "field 'costTotolMoney'", TextView.class);
    target.postageMoney = Utils.findRequiredViewAsType(source, R.id.postage_money, "field 'postageMoney'", TextView.class);
    target.realityMoney = Utils.findRequiredViewAsType(source, R.id.reality_money, "field 'realityMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delivery_rt, "field 'deliveryRt' and method 'onGoodsHadCompletedClicked'");
    target.deliveryRt = Utils.castView(view, R.id.delivery_rt, "field 'deliveryRt'", RelativeLayout.class);
    deliveryRtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsHadCompletedClicked(p0);
      }
    });
    target.couponReduceMoneyShow = Utils.findRequiredViewAsType(source, R.id.coupon_reduce_money_show, "field 'couponReduceMoneyShow'", TextView.class);
    target.recRefundGoodsMsg = Utils.findRequiredViewAsType(source, R.id.rec_refund_goods_msg, "field 'recRefundGoodsMsg'", RecyclerView.class);
    target.lnRefundMsg = Utils.findRequiredViewAsType(source, R.id.ln_refund_msg, "field 'lnRefundMsg'", LinearLayout.class);
    // Only findRequiredView is used because the target stores no field for back; the view is
    // needed just to attach the listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onGoodsHadCompletedClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsHadCompletedClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so a repeat call throws here instead of running the
    // clearing steps below a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodsImg = null;
    target.goodsName = null;
    target.goodsItemMoney = null;
    target.goodsOrderTotal = null;
    target.receiverName = null;
    target.receiverPhone = null;
    target.receiverAdr = null;
    target.userMessage = null;
    target.tvPayAccount = null;
    target.copyDeliveryNum = null;
    target.deliveryName = null;
    target.deliveryNum = null;
    target.deliveryTime = null;
    target.orderNum = null;
    target.orderTime = null;
    target.tvOrderTotalMoneyShow = null;
    target.deleteOrder = null;
    target.payTypeImg = null;
    target.imgMoneyTotal = null;
    target.imgB = null;
    target.costTotolMoney = null;
    target.postageMoney = null;
    target.realityMoney = null;
    target.deliveryRt = null;
    target.couponReduceMoneyShow = null;
    target.recRefundGoodsMsg = null;
    target.lnRefundMsg = null;

    // Listeners are removed before the view references are dropped; each listener captures target
    // and would otherwise keep the activity reachable from its view.
    copyDeliveryNumView.setOnClickListener(null);
    copyDeliveryNumView = null;
    deleteOrderView.setOnClickListener(null);
    deleteOrderView = null;
    deliveryRtView.setOnClickListener(null);
    deliveryRtView = null;
    backView.setOnClickListener(null);
    backView = null;

    // Cleared last, so the null check above marks this binding as spent.
    this.target = null;
  }
}
