/*
 * Connects PosthouseRefundFailActivity to its inflated views through ButterKnife. The constructor
 * finds each view by id in source, casts it to the field's type and assigns it into the target. It
 * also attaches debounced click listeners on back and call_phone, and both forward to
 * onPosthouseRefundFailClicked. unbind reverses this by nulling the fields and detaching the
 * listeners, and it must be called at most once.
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

public class PosthouseRefundFailActivity_ViewBinding<T extends PosthouseRefundFailActivity> implements Unbinder {
  /**
   * The bound activity. It is cleared in unbind, and unbind uses the null value to detect a second
   * call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the back view.
   */
  private View backView;

  /**
   * call_phone has no field in the activity, so this reference is the only way unbind can reach it
   * to detach its listener.
   */
  private View callPhoneView;

  @UiThread
  public PosthouseRefundFailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // back is both a field and a click target. It is found once as a plain View, cast for the
    // field and then given the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onPosthouseRefundFailClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not
    // run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPosthouseRefundFailClicked(p0);
      }
    });
    // Each lookup fails with an exception naming the quoted field if the id is missing from the
    // layout or has another view type.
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
    // Looked up without a type cast because only its click is used.
    view = Utils.findRequiredView(source, R.id.call_phone, "method 'onPosthouseRefundFailClicked'");
    callPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPosthouseRefundFailClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after the target was cleared, throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding the views after unbinding.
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

    // Removing the listeners drops their captured references to the target before the view
    // references are cleared.
    backView.setOnClickListener(null);
    backView = null;
    callPhoneView.setOnClickListener(null);
    callPhoneView = null;

    // Cleared last, so the check at the start of unbind rejects any later call.
    this.target = null;
  }
}
