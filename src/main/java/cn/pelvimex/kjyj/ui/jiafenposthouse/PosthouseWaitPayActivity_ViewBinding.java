/*
 * Binds the views of PosthouseWaitPayActivity to its fields and its click handler using
 * ButterKnife's helpers, and undoes that binding in unbind. The constructor looks up each view by
 * id in source, casts it to the field's declared type and stores it on target. Three clickable
 * views (back, the pay button and the cancel button) each send their clicks to
 * target.onPosthouseWaitPayClicked, which has to tell them apart by view id. The binder keeps
 * these three views in its own fields so that unbind can detach their listeners. unbind may run
 * only once, because it clears target at the end and a second call throws.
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

public class PosthouseWaitPayActivity_ViewBinding<T extends PosthouseWaitPayActivity> implements Unbinder {
  /**
   * Held until unbind sets it to null; a null target is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the activity's own back field is cleared
   * separately.
   */
  private View backView;

  /**
   * The pay and cancel buttons have no field on the activity, so these binder fields are the only
   * references to them.
   */
  private View btnToPayMoneyView;

  private View cancelOrderView;

  /**
   * Must run on the UI thread. findRequiredView throws if an id is missing from source, and its
   * message includes the description string, so a layout that drops one of these ids fails here at
   * binding time.
   */
  @UiThread
  public PosthouseWaitPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // back is both a field and a click target, so it is found once as a plain View, cast for the
    // field, and then the same View gets the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onPosthouseWaitPayClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled on the main thread, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPosthouseWaitPayClicked(p0);
      }
    });
      // These views are fields only and have no listeners, so each is found and cast in a single
      // call.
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
    // The pay button needs no field, so it is only looked up and given a listener that shares the
    // same handler as back and cancel.
    view = Utils.findRequiredView(source, R.id.btn_to_pay_money, "method 'onPosthouseWaitPayClicked'");
    btnToPayMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPosthouseWaitPayClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_order, "method 'onPosthouseWaitPayClicked'");
    cancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPosthouseWaitPayClicked(p0);
      }
    });
  }

  /**
   * Clears every view field on target so the activity holds no views after teardown, then detaches
   * the three listeners.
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

    // Removing each listener matters because the anonymous listeners capture target, which would
    // otherwise stay reachable from the views.
    backView.setOnClickListener(null);
    backView = null;
    btnToPayMoneyView.setOnClickListener(null);
    btnToPayMoneyView = null;
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;

    // Cleared last, so that a repeated unbind call hits the guard at the top instead of touching
    // the views again.
    this.target = null;
  }
}
