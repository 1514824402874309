/*
 * Connects the views of an inflated refund-failure layout to the fields of an
 * ActRefundFailureActivity, and routes taps on its back and call views to that activity's
 * onActRefundFailureActClicked. The constructor looks up each view by id in source, checks its
 * type and stores it in the target. unbind reverses this: it nulls those fields, detaches both
 * click listeners and drops the target. It must run once, after construction.
 */
package cn.pelvimex.kjyj.ui.jiafentravelact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

public class ActRefundFailureActivity_ViewBinding<T extends ActRefundFailureActivity> implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  protected T target;

  /**
   * The back view is kept only so unbind can remove its click listener later.
   */
  private View view2131820852;

  /**
   * The call view is kept for the same reason: unbind needs it to remove its listener.
   */
  private View view2131820861;

  @UiThread
  public ActRefundFailureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this field and method if the id is
    // absent from source. A layout missing any bound id therefore fails at bind time rather than
    // later through a null field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onActRefundFailureActClicked'");
    // castView throws if the found view is not an ImageView. The description string is used in
    // that error message.
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131820852 = view;
    // Both listeners call the same handler with the tapped view, so that handler has to tell back
    // and call apart by the view it receives. The debouncing base class ignores a repeat tap that
    // arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActRefundFailureActClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and type check in one step for views that need no
    // click handler.
    target.actIm = Utils.findRequiredViewAsType(source, R.id.act_im, "field 'actIm'", ImageView.class);
    target.actOrderName = Utils.findRequiredViewAsType(source, R.id.act_order_name, "field 'actOrderName'", TextView.class);
    target.imgA = Utils.findRequiredViewAsType(source, R.id.img_a, "field 'imgA'", ImageView.class);
    target.actTime = Utils.findRequiredViewAsType(source, R.id.act_time, "field 'actTime'", TextView.class);
    target.actPersonShow = Utils.findRequiredViewAsType(source, R.id.act_person_show, "field 'actPersonShow'", TextView.class);
    target.actPersonRt = Utils.findRequiredViewAsType(source, R.id.act_person_rt, "field 'actPersonRt'", RelativeLayout.class);
    target.actPersonRec = Utils.findRequiredViewAsType(source, R.id.act_person_rec, "field 'actPersonRec'", RecyclerView.class);
    target.actPersonConnectShow = Utils.findRequiredViewAsType(source, R.id.act_person_connect_show, "field 'actPersonConnectShow'", TextView.class);
    target.tvPayTypeShow = Utils.findRequiredViewAsType(source, R.id.tv_pay_type_show, "field 'tvPayTypeShow'", TextView.class);
    target.showInsufficientBanlance = Utils.findRequiredViewAsType(source, R.id.show_Insufficient_banlance, "field 'showInsufficientBanlance'", TextView.class);
    target.payRt = Utils.findRequiredViewAsType(source, R.id.pay_rt, "field 'payRt'", RelativeLayout.class);
    target.bottomMaginShow = Utils.findRequiredViewAsType(source, R.id.bottom_magin_show, "field 'bottomMaginShow'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.imgMoneyTotal = Utils.findRequiredViewAsType(source, R.id.img_money_total, "field 'imgMoneyTotal'", ImageView.class);
    target.tvOrderTotalMoneyShow = Utils.findRequiredViewAsType(source, R.id.tv_order_total_money_show, "field 'tvOrderTotalMoneyShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.call_phone, "field 'callPhone' and method 'onActRefundFailureActClicked'");
    target.callPhone = Utils.castView(view, R.id.call_phone, "field 'callPhone'", TextView.class);
    view2131820861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActRefundFailureActClicked(p0);
      }
    });
    target.costTotolMoney = Utils.findRequiredViewAsType(source, R.id.cost_totol_money, "field 'costTotolMoney'", TextView.class);
    target.reduceMoney = Utils.findRequiredViewAsType(source, R.id.reduce_money, "field 'reduceMoney'", TextView.class);
    target.realityPayMoney = Utils.findRequiredViewAsType(source, R.id.reality_pay_money, "field 'realityPayMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local so the null check and the clearing below act on one
    // reference.
    T target = this.target;
    // A second unbind finds the target already null and throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.actIm = null;
    target.actOrderName = null;
    target.imgA = null;
    target.actTime = null;
    target.actPersonShow = null;
    target.actPersonRt = null;
    target.actPersonRec = null;
    target.actPersonConnectShow = null;
    target.tvPayTypeShow = null;
    target.showInsufficientBanlance = null;
    target.payRt = null;
    target.bottomMaginShow = null;
    target.orderNum = null;
    target.orderTime = null;
    target.imgMoneyTotal = null;
    target.tvOrderTotalMoneyShow = null;
    target.callPhone = null;
    target.costTotolMoney = null;
    target.reduceMoney = null;
    target.realityPayMoney = null;

    // The listeners are removed because the anonymous listeners hold the target. Clearing them
    // lets the views stop referencing the activity.
    view2131820852.setOnClickListener(null);
    view2131820852 = null;
    view2131820861.setOnClickListener(null);
    view2131820861 = null;

    // The target is cleared last, and this null is what the check at the top looks for.
    this.target = null;
  }
}
