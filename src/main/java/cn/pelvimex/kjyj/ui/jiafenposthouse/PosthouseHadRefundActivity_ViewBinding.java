/*
 * Wires the views of PosthouseHadRefundActivity to its fields and click handler, and removes that
 * wiring on unbind. The constructor looks up each view id in source, casts it and stores it on
 * target. It also attaches debounced listeners to the back arrow and the delete button, both
 * calling onPosthouseHadRefundClicked. unbind clears the fields, detaches both listeners and drops
 * target, so it can succeed only once per binding.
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

public class PosthouseHadRefundActivity_ViewBinding<T extends PosthouseHadRefundActivity> implements Unbinder {
  /**
   * Activity whose fields are set; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Back view, kept so unbind can remove its click listener.
   */
  private View view2131820852;

  /**
   * Delete button view, kept only so its listener can be removed; the activity has no field for
   * it.
   */
  private View view2131820871;

  @UiThread
  public PosthouseHadRefundActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back view is both stored as a field and given a click listener, so its lookup message
    // names the field and the method.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onPosthouseHadRefundClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131820852 = view;
    // DebouncingOnClickListener debounces rapid repeat taps, so a burst of clicks reaches the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPosthouseHadRefundClicked(p0);
      }
    });
    // findRequiredViewAsType fails if the id is missing from source or the view has another type,
    // so the layout and these fields must stay in step.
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
    // Only the click handler needs this view, so it is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.btn_to_delete_order, "method 'onPosthouseHadRefundClicked'");
    view2131820871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPosthouseHadRefundClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here because target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled so the activity no longer holds the views after unbinding.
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

    // Listeners are removed before the stored views are dropped, so the views stop calling into
    // the activity.
    view2131820852.setOnClickListener(null);
    view2131820852 = null;
    view2131820871.setOnClickListener(null);
    view2131820871 = null;

    // Clearing target marks this binding as used up for the check at the start of unbind.
    this.target = null;
  }
}
