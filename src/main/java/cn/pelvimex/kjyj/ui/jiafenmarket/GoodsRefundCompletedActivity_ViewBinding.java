/*
 * Connects the layout of GoodsRefundCompletedActivity to its annotated fields and its click
 * handler. The constructor looks up each view by id in source, casts it to the field's type and
 * stores it on target. Three views also get a DebouncingOnClickListener that forwards to
 * onGoodsRefundCompletedClicked. unbind reverses all of this: it nulls every view field, detaches
 * the three listeners and drops target, so each binding can be unbound only once.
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

public class GoodsRefundCompletedActivity_ViewBinding<T extends GoodsRefundCompletedActivity> implements Unbinder {
  /**
   * The bound activity. unbind sets it to null and checks it to detect a repeated call.
   */
  protected T target;

  /**
   * The copy view, kept so unbind can detach its listener.
   */
  private View view2131821148;

  /**
   * The delete view, kept for the same reason.
   */
  private View view2131821158;

  /**
   * The back view. This is the only reference to it, because the activity has no field for that
   * view.
   */
  private View view2131820852;

  @UiThread
  public GoodsRefundCompletedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout missing one of these ids throws here with a message
    // that names the field, instead of leaving the field null.
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsItemMoney = Utils.findRequiredViewAsType(source, R.id.goods_item_money, "field 'goodsItemMoney'", TextView.class);
    target.goodsOrderTotal = Utils.findRequiredViewAsType(source, R.id.goods_order_total, "field 'goodsOrderTotal'", TextView.class);
    target.receiverName = Utils.findRequiredViewAsType(source, R.id.receiver_name, "field 'receiverName'", TextView.class);
    target.receiverPhone = Utils.findRequiredViewAsType(source, R.id.receiver_phone, "field 'receiverPhone'", TextView.class);
    target.receiverAdr = Utils.findRequiredViewAsType(source, R.id.receiver_adr, "field 'receiverAdr'", TextView.class);
    target.deliveryName = Utils.findRequiredViewAsType(source, R.id.delivery_name, "field 'deliveryName'", TextView.class);
    target.deliveryNum = Utils.findRequiredViewAsType(source, R.id.delivery_num, "field 'deliveryNum'", TextView.class);
    target.deliveryTime = Utils.findRequiredViewAsType(source, R.id.delivery_time, "field 'deliveryTime'", TextView.class);
    target.userMessage = Utils.findRequiredViewAsType(source, R.id.user_message, "field 'userMessage'", TextView.class);
    target.tvPayAccount = Utils.findRequiredViewAsType(source, R.id.tv_pay_account, "field 'tvPayAccount'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.tvOrderTotalMoneyShow = Utils.findRequiredViewAsType(source, R.id.tv_order_total_money_show, "field 'tvOrderTotalMoneyShow'", TextView.class);
    // The view is first found as a plain View and then cast, because the same object needs both a
    // field and a click listener.
    view = Utils.findRequiredView(source, R.id.copy_delivery_num, "field 'copyDeliveryNum' and method 'onGoodsRefundCompletedClicked'");
    target.copyDeliveryNum = Utils.castView(view, R.id.copy_delivery_num, "field 'copyDeliveryNum'", TextView.class);
    view2131821148 = view;
    // The debouncing listener drops rapid repeat clicks and passes the clicked view on, so the
    // activity's switch on getId() picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsRefundCompletedClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_order, "field 'deleteOrder' and method 'onGoodsRefundCompletedClicked'");
    target.deleteOrder = Utils.castView(view, R.id.delete_order, "field 'deleteOrder'", TextView.class);
    view2131821158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsRefundCompletedClicked(p0);
      }
    });
    target.deliveryRt = Utils.findRequiredViewAsType(source, R.id.delivery_rt, "field 'deliveryRt'", RelativeLayout.class);
    target.payTypeImg = Utils.findRequiredViewAsType(source, R.id.pay_type_img, "field 'payTypeImg'", ImageView.class);
    target.imgMoneyTotal = Utils.findRequiredViewAsType(source, R.id.img_money_total, "field 'imgMoneyTotal'", ImageView.class);
    target.imgB = Utils.findRequiredViewAsType(source, R.id.img_b, "field 'imgB'", ImageView.class);
    target.costTotolMoney = Utils.findRequiredViewAsType(source, R.id.cost_totol_money, "field 'costTotolMoney'", TextView.class);
    target.postageMoney = Utils.findRequiredViewAsType(source, R.id.postage_money, "field 'postageMoney'", TextView.class);
    target.realityMoney = Utils.findRequiredViewAsType(source, R.id.reality_money, "field 'realityMoney'", TextView.class);
    target.couponReduceMoneyShow = Utils.findRequiredViewAsType(source, R.id.coupon_reduce_money_show, "field 'couponReduceMoneyShow'", TextView.class);
    target.recRefundGoodsMsg = Utils.findRequiredViewAsType(source, R.id.rec_refund_goods_msg, "field 'recRefundGoodsMsg'", RecyclerView.class);
    target.lnRefundMsg = Utils.findRequiredViewAsType(source, R.id.ln_refund_msg, "field 'lnRefundMsg'", LinearLayout.class);
    // Only the click handler is bound here; no field receives this view.
    view = Utils.findRequiredView(source, R.id.back, "method 'onGoodsRefundCompletedClicked'");
    view2131820852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsRefundCompletedClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this point, any use of these fields in the activity finds null.
    target.goodsImg = null;
    target.goodsName = null;
    target.goodsItemMoney = null;
    target.goodsOrderTotal = null;
    target.receiverName = null;
    target.receiverPhone = null;
    target.receiverAdr = null;
    target.deliveryName = null;
    target.deliveryNum = null;
    target.deliveryTime = null;
    target.userMessage = null;
    target.tvPayAccount = null;
    target.orderNum = null;
    target.orderTime = null;
    target.tvOrderTotalMoneyShow = null;
    target.copyDeliveryNum = null;
    target.deleteOrder = null;
    target.deliveryRt = null;
    target.payTypeImg = null;
    target.imgMoneyTotal = null;
    target.imgB = null;
    target.costTotolMoney = null;
    target.postageMoney = null;
    target.realityMoney = null;
    target.couponReduceMoneyShow = null;
    target.recRefundGoodsMsg = null;
    target.lnRefundMsg = null;

    // Listeners are removed through the stored views, because the target's fields are already null
    // and the back view never had a field.
    view2131821148.setOnClickListener(null);
    view2131821148 = null;
    view2131821158.setOnClickListener(null);
    view2131821158 = null;
    view2131820852.setOnClickListener(null);
    view2131820852 = null;

    // Clearing target last is what makes the check at the top of unbind catch a repeated call.
    this.target = null;
  }
}
