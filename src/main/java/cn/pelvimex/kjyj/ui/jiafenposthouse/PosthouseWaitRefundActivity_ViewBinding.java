/*
 * Binds the views of PosthouseWaitRefundActivity to its fields and its click handler using
 * ButterKnife's helpers, and undoes that binding in unbind. The constructor finds each view by id
 * in source, casts it to the field's type and stores it on target. back and call_phone both send
 * clicks to target.onPosthouseWaitRefundClicked, which switches on the view id. The binder keeps
 * those two views so unbind can detach their listeners, and a second unbind call throws because
 * target is cleared at the end of the first.
 */
package cn.pelvimex.kjyj.ui.jiafenposthouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

public class PosthouseWaitRefundActivity_ViewBinding<T extends PosthouseWaitRefundActivity> implements Unbinder {
  /**
   * Set to null by unbind; that null is what the guard in unbind checks.
   */
  protected T target;

  private View backView;

  /**
   * call_phone has no field on the activity, so this is its only reference, kept only for unbind.
   */
  private View callPhoneView;

  /**
   * Must run on the UI thread; a missing id in source throws here with the description string in
   * the message.
   */
  @UiThread
  public PosthouseWaitRefundActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // back is found once as a plain View, cast for the field, and the same View gets the click
    // listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onPosthouseWaitRefundClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPosthouseWaitRefundClicked(p0);
      }
    });
      // These views are fields only, so each is found and cast in one step with no listener.
      target.imgTopBg = Utils.findRequiredViewAsType(source, R.id.img_top_bg, "field 'imgTopBg'", ImageView.class);
      target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
      target.orderIntroduce = Utils.findRequiredViewAsType(source, R.id.order_introduce, "field 'orderIntroduce'", TextView.class);
      target.posthouseItemImg = Utils.findRequiredViewAsType(source, R.id.posthouse_item_img, "field 'posthouseItemImg'", ImageView.class);
      target.posthouseName = Utils.findRequiredViewAsType(source, R.id.posthouse_name, "field 'posthouseName'", TextView.class);
      target.imgB = Utils.findRequiredViewAsType(source, R.id.img_b, "field 'imgB'", ImageView.class);
      target.posthouseItemMoney = Utils.findRequiredViewAsType(source, R.id.posthouse_item_money, "field 'posthouseItemMoney'", TextView.class);
      target.posthouseOrderTotalNum = Utils.findRequiredViewAsType(source, R.id.posthouse_order_total_num, "field 'posthouseOrderTotalNum'", TextView.class);
      target.tvTimeShow = Utils.findRequiredViewAsType(source, R.id.tv_time_show, "field 'tvTimeShow'", TextView.class);
      target.locationAdr = Utils.findRequiredViewAsType(source, R.id.location_adr, "field 'locationAdr'", TextView.class);
      target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
      target.imgPayType = Utils.findRequiredViewAsType(source, R.id.img_pay_type, "field 'imgPayType'", ImageView.class);
      target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
      target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
      target.discountLn = Utils.findRequiredViewAsType(source, R.id.discount_ln, "field 'discountLn'", LinearLayout.class);
      target.costTotolMoney = Utils.findRequiredViewAsType(source, R.id.cost_totol_money, "field 'costTotolMoney'", TextView.class);
      target.couponReduceMoneyShow = Utils.findRequiredViewAsType(source, R.id.coupon_reduce_money_show, "field 'couponReduceMoneyShow'", TextView.class);
      target.realityMoney = Utils.findRequiredViewAsType(source, R.id.reality_money, "field 'realityMoney'", TextView.class);
      target.imgMoneyTotal = Utils.findRequiredViewAsType(source, R.id.img_money_total, "field 'imgMoneyTotal'", ImageView.class);
      target.tvOrderTotalMoneyShow = Utils.findRequiredViewAsType(source, R.id.tv_order_total_money_show, "field 'tvOrderTotalMoneyShow'", TextView.class);
    // The phone button uses the same handler as back, and the debouncing listener keeps a double
    // tap from placing two calls.
    view = Utils.findRequiredView(source, R.id.call_phone, "method 'onPosthouseWaitRefundClicked'");
    callPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPosthouseWaitRefundClicked(p0);
      }
    });
  }

  /**
   * Nulls every view field on target, detaches both listeners and clears target last.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.imgTopBg = null;
    target.orderStatus = null;
    target.orderIntroduce = null;
    target.posthouseItemImg = null;
    target.posthouseName = null;
    target.imgB = null;
    target.posthouseItemMoney = null;
    target.posthouseOrderTotalNum = null;
    target.tvTimeShow = null;
    target.locationAdr = null;
    target.tvPayType = null;
    target.imgPayType = null;
    target.orderNum = null;
    target.orderTime = null;
    target.discountLn = null;
    target.costTotolMoney = null;
    target.couponReduceMoneyShow = null;
    target.realityMoney = null;
    target.imgMoneyTotal = null;
    target.tvOrderTotalMoneyShow = null;

    // The anonymous listeners capture target, so they are removed to stop the views from keeping
    // the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
    callPhoneView.setOnClickListener(null);
    callPhoneView = null;

    // Cleared last, so a repeated unbind call is caught by the guard above.
    this.target = null;
  }
}
