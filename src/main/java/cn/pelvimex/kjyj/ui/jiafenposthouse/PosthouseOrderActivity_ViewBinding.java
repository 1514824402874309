/*
 * Ties PosthouseOrderActivity's layout to its view fields and to its single click handler
 * onPosthouseOrderClicked. The constructor finds each required view in source by id, checks its
 * type and stores it on target. Four views, the coupon choice, the pay button, the payment choice
 * and back, forward their clicks to that handler. unbind clears every field, removes the four
 * listeners and then drops target, so it may run only once.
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
import cn.pelvimex.kjyj.view.AmountPosthouseView;

public class PosthouseOrderActivity_ViewBinding<T extends PosthouseOrderActivity> implements Unbinder {
  protected T target;

  /**
   * The four fields below keep the clickable views so unbind can remove each listener.
   */
  private View view2131821175;

  private View view2131821176;

  private View view2131821172;

  private View view2131820852;

  @UiThread
  public PosthouseOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.posthouseImg = Utils.findRequiredViewAsType(source, R.id.posthouse_img, "field 'posthouseImg'", ImageView.class);
    target.posthouseOrderName = Utils.findRequiredViewAsType(source, R.id.posthouse_order_name, "field 'posthouseOrderName'", TextView.class);
    target.posthouseItemAdr = Utils.findRequiredViewAsType(source, R.id.posthouse_item_adr, "field 'posthouseItemAdr'", TextView.class);
    // amountView must be an AmountPosthouseView; any other view type under this id makes the
    // binding fail.
    target.amountView = Utils.findRequiredViewAsType(source, R.id.amount_view, "field 'amountView'", AmountPosthouseView.class);
    target.stockTv = Utils.findRequiredViewAsType(source, R.id.stock_tv, "field 'stockTv'", TextView.class);
    // This view is both stored as couponChooseShow and made clickable.
    view = Utils.findRequiredView(source, R.id.coupon_choose_show, "field 'couponChooseShow' and method 'onPosthouseOrderClicked'");
    target.couponChooseShow = Utils.castView(view, R.id.coupon_choose_show, "field 'couponChooseShow'", TextView.class);
    view2131821175 = view;
    // All four listeners call the same method, so onPosthouseOrderClicked must tell the views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPosthouseOrderClicked(p0);
      }
    });
    target.costTotolMoney = Utils.findRequiredViewAsType(source, R.id.cost_totol_money, "field 'costTotolMoney'", TextView.class);
    target.couponReduceMoneyShow = Utils.findRequiredViewAsType(source, R.id.coupon_reduce_money_show, "field 'couponReduceMoneyShow'", TextView.class);
    target.realityMoney = Utils.findRequiredViewAsType(source, R.id.reality_money, "field 'realityMoney'", TextView.class);
    target.discountLn = Utils.findRequiredViewAsType(source, R.id.discount_ln, "field 'discountLn'", LinearLayout.class);
    target.imgMoneyTotal = Utils.findRequiredViewAsType(source, R.id.img_money_total, "field 'imgMoneyTotal'", ImageView.class);
    target.tvOrderTotalMoneyShow = Utils.findRequiredViewAsType(source, R.id.tv_order_total_money_show, "field 'tvOrderTotalMoneyShow'", TextView.class);
    // The pay button is a TextView here, so the layout view under btn_to_pay must be one.
    view = Utils.findRequiredView(source, R.id.btn_to_pay, "field 'btnToPay' and method 'onPosthouseOrderClicked'");
    target.btnToPay = Utils.castView(view, R.id.btn_to_pay, "field 'btnToPay'", TextView.class);
    view2131821176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPosthouseOrderClicked(p0);
      }
    });
    // The payment choice is stored as a field and also routed to the shared handler.
    view = Utils.findRequiredView(source, R.id.tv_pay_choose_show, "field 'tvPayChooseShow' and method 'onPosthouseOrderClicked'");
    target.tvPayChooseShow = Utils.castView(view, R.id.tv_pay_choose_show, "field 'tvPayChooseShow'", TextView.class);
    view2131821172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPosthouseOrderClicked(p0);
      }
    });
    target.tvDiscountsMoneyShow = Utils.findRequiredViewAsType(source, R.id.tv_discounts_money_show, "field 'tvDiscountsMoneyShow'", TextView.class);
    // back is bound only for its click; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onPosthouseOrderClicked'");
    view2131820852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPosthouseOrderClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each of the fifteen fields assigned in the constructor is set back to null.
    target.posthouseImg = null;
    target.posthouseOrderName = null;
    target.posthouseItemAdr = null;
    target.amountView = null;
    target.stockTv = null;
    target.couponChooseShow = null;
    target.costTotolMoney = null;
    target.couponReduceMoneyShow = null;
    target.realityMoney = null;
    target.discountLn = null;
    target.imgMoneyTotal = null;
    target.tvOrderTotalMoneyShow = null;
    target.btnToPay = null;
    target.tvPayChooseShow = null;
    target.tvDiscountsMoneyShow = null;

    // Listeners are removed so the views no longer hold the captured target.
    view2131821175.setOnClickListener(null);
    view2131821175 = null;
    view2131821176.setOnClickListener(null);
    view2131821176 = null;
    view2131821172.setOnClickListener(null);
    view2131821172 = null;
    view2131820852.setOnClickListener(null);
    view2131820852 = null;

    // Cleared last so the null check above guards later calls.
    this.target = null;
  }
}
