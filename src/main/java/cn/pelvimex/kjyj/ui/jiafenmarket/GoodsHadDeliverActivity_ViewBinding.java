/*
 * Wires the layout of GoodsHadDeliverActivity to that activity's view fields with Butter Knife,
 * and routes clicks from five views into one handler. The constructor looks up each id in the
 * source view, casts it to the field's type and stores it on the target. Four clickable views are
 * both stored and given a listener; the back view gets only a listener. The same five views are
 * also kept in private fields so that unbind can detach their listeners. Constructing binds and
 * unbind releases, and unbind may run only once per binding.
 */
package cn.pelvimex.kjyj.ui.jiafenmarket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

public class GoodsHadDeliverActivity_ViewBinding<T extends GoodsHadDeliverActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is what lets a second unbind
   * call be detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's listener. The other four private View fields serve
   * the same purpose for their views.
   */
  private View btnConfirmView;

  private View appForRefundView;

  private View copyDeliveryNumView;

  private View deliveryRtView;

  private View backView;

  /**
   * Must run on the main thread because it touches views and sets listeners. If a required id is
   * missing from source, Butter Knife throws an IllegalStateException whose message includes the
   * quoted description. A layout change that drops one of these ids therefore fails here instead
   * of leaving a null field.
   */
  @UiThread
  public GoodsHadDeliverActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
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
    // Looked up as a plain View first because the same object is needed for the cast field, the
    // saved reference and the listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onGoodsHadDeliverClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    btnConfirmView = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables on the main
    // thread, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click goes to this single method along with the clicked view, so the
        // activity must tell the five sources apart by the view's id.
        target.onGoodsHadDeliverClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_for_refund, "field 'appForRefund' and method 'onGoodsHadDeliverClicked'");
    target.appForRefund = Utils.castView(view, R.id.app_for_refund, "field 'appForRefund'", TextView.class);
    appForRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsHadDeliverClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_delivery_num, "field 'copyDeliveryNum' and method 'onGoodsHadDeliverClicked'");
    target.copyDeliveryNum = Utils.castView(view, R.id.copy_delivery_num, "field 'copyDeliveryNum'", TextView.class);
    copyDeliveryNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsHadDeliverClicked(p0);
      }
    });
    target.payTypeImg = Utils.findRequiredViewAsType(source, R.id.pay_type_img, "field 'payTypeImg'", ImageView.class);
    target.imgMoneyTotal = Utils.findRequiredViewAsType(source, R.id.img_money_total, "field 'imgMoneyTotal'", ImageView.class);
    target.imgB = Utils.findRequiredViewAsType(source, R.id.img_b, "field 'imgB'", ImageView.class);
    target.costTotolMoney = Utils.findRequiredViewAsType(source, R.id.cost_totol_money, "field 'costTotolMoney'", TextView.class);
    target.postageMoney = Utils.findRequiredViewAsType(source, R.id.postage_money, "field 'postageMoney'", TextView.class);
    target.realityMoney = Utils.findRequiredViewAsType(source, R.id.reality_money, "field 'realityMoney'", TextView.class);
    target.logisticsSelectFragment = Utils.findRequiredViewAsType(source, R.id.logistics_select_fragment, "field 'logisticsSelectFragment'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.delivery_rt, "field 'deliveryRt' and method 'onGoodsHadDeliverClicked'");
    target.deliveryRt = Utils.castView(view, R.id.delivery_rt, "field 'deliveryRt'", RelativeLayout.class);
    deliveryRtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsHadDeliverClicked(p0);
      }
    });
    target.couponReduceMoneyShow = Utils.findRequiredViewAsType(source, R.id.coupon_reduce_money_show, "field 'couponReduceMoneyShow'", TextView.class);
    target.recRefundGoodsMsg = Utils.findRequiredViewAsType(source, R.id.rec_refund_goods_msg, "field 'recRefundGoodsMsg'", RecyclerView.class);
    target.lnRefundMsg = Utils.findRequiredViewAsType(source, R.id.ln_refund_msg, "field 'lnRefundMsg'", LinearLayout.class);
    // The back view has no field on the activity. Its only binding is the listener, so backView is
    // the sole reference to it here.
    view = Utils.findRequiredView(source, R.id.back, "method 'onGoodsHadDeliverClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsHadDeliverClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call it, as CallSuper requires. It clears the activity's
   * view fields so they stop pointing at the old layout, then removes the five listeners, whose
   * anonymous classes hold the target.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws here, instead of dereferencing listener
    // fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
    target.btnConfirm = null;
    target.appForRefund = null;
    target.copyDeliveryNum = null;
    target.payTypeImg = null;
    target.imgMoneyTotal = null;
    target.imgB = null;
    target.costTotolMoney = null;
    target.postageMoney = null;
    target.realityMoney = null;
    target.logisticsSelectFragment = null;
    target.deliveryRt = null;
    target.couponReduceMoneyShow = null;
    target.recRefundGoodsMsg = null;
    target.lnRefundMsg = null;

    // Listeners are removed before the references are dropped. The anonymous listeners capture
    // target, so leaving them set would keep the activity reachable from these views.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    appForRefundView.setOnClickListener(null);
    appForRefundView = null;
    copyDeliveryNumView.setOnClickListener(null);
    copyDeliveryNumView = null;
    deliveryRtView.setOnClickListener(null);
    deliveryRtView = null;
    backView.setOnClickListener(null);
    backView = null;

    // Set last; it marks this binding as spent for the check at the top.
    this.target = null;
  }
}
