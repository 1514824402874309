/*
 * Binds the activity's view fields and click handlers to an inflated view tree, and later undoes
 * that binding. The constructor finds each view by id under source and stores it directly in the
 * target's fields. It also wires the back view and the call button to the target's single click
 * method. unbind clears the same fields and listeners. Bind only after the layout is inflated, and
 * unbind only once, because unbind nulls target and a second call throws.
 */
package cn.pelvimex.kjyj.ui.TravelAndLive;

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

/**
 * The type parameter lets a subclass of the activity reuse this binding while keeping typed access
 * to its fields.
 */
public class SojournWaitTripActivity_ViewBinding<T extends SojournWaitTripActivity> implements Unbinder {
  /**
   * Kept so unbind can reach the same fields. It is null after unbind, which is what the guard at
   * the start of unbind checks.
   */
  protected T target;

  /**
   * Holds the view found for R.id.back so unbind can remove the listener attached to it.
   */
  private View view2131820852;

  /**
   * Holds the view found for R.id.btn_call for the same reason.
   */
  private View view2131821905;

  @UiThread
  public SojournWaitTripActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required. If source has no view with that id, or the view is not of the given
    // class, binding fails here and the quoted text names the field in the error. Every id
    // therefore has to exist in the activity's layout.
    target.imSojourn = Utils.findRequiredViewAsType(source, R.id.im_sojourn, "field 'imSojourn'", ImageView.class);
    target.tvSojournName = Utils.findRequiredViewAsType(source, R.id.tv_sojourn_name, "field 'tvSojournName'", TextView.class);
    target.tvSojournTpyeName = Utils.findRequiredViewAsType(source, R.id.tv_sojourn_tpye_name, "field 'tvSojournTpyeName'", TextView.class);
    target.tvSoujournOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_soujourn_order_num, "field 'tvSoujournOrderNum'", TextView.class);
    target.imgB = Utils.findRequiredViewAsType(source, R.id.img_b, "field 'imgB'", ImageView.class);
    target.recTicket = Utils.findRequiredViewAsType(source, R.id.rec_ticket, "field 'recTicket'", RecyclerView.class);
    target.lnSojournCode = Utils.findRequiredViewAsType(source, R.id.ln_sojourn_code, "field 'lnSojournCode'", LinearLayout.class);
    target.tvSojournRule = Utils.findRequiredViewAsType(source, R.id.tv_sojourn_rule, "field 'tvSojournRule'", TextView.class);
    target.tvSojournPastTime = Utils.findRequiredViewAsType(source, R.id.tv_sojourn_past_time, "field 'tvSojournPastTime'", TextView.class);
    target.tvSojournLiveIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_sojourn_live_introduce, "field 'tvSojournLiveIntroduce'", TextView.class);
    target.tvPayAccount = Utils.findRequiredViewAsType(source, R.id.tv_pay_account, "field 'tvPayAccount'", TextView.class);
    target.payTypeImg = Utils.findRequiredViewAsType(source, R.id.pay_type_img, "field 'payTypeImg'", ImageView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.costTotolMoney = Utils.findRequiredViewAsType(source, R.id.cost_totol_money, "field 'costTotolMoney'", TextView.class);
    target.reduceMoney = Utils.findRequiredViewAsType(source, R.id.reduce_money, "field 'reduceMoney'", TextView.class);
    target.tvBottomVipReduceMoneyName = Utils.findRequiredViewAsType(source, R.id.tv_bottom_vip_reduce_money_name, "field 'tvBottomVipReduceMoneyName'", TextView.class);
    target.tvBottomVipReduceMoneyShow = Utils.findRequiredViewAsType(source, R.id.tv_bottom_vip_reduce_money_show, "field 'tvBottomVipReduceMoneyShow'", TextView.class);
    target.tvJiafenReduceMoneyShow = Utils.findRequiredViewAsType(source, R.id.tv_jiafen_reduce_money_show, "field 'tvJiafenReduceMoneyShow'", TextView.class);
    target.realityPayMoney = Utils.findRequiredViewAsType(source, R.id.reality_pay_money, "field 'realityPayMoney'", TextView.class);
    target.imgMoneyTotal = Utils.findRequiredViewAsType(source, R.id.img_money_total, "field 'imgMoneyTotal'", ImageView.class);
    target.tvOrderTotalMoneyShow = Utils.findRequiredViewAsType(source, R.id.tv_order_total_money_show, "field 'tvOrderTotalMoneyShow'", TextView.class);
    // The back view and the call button both call the same target method with the clicked view.
    // Any branching on which one was tapped has to happen inside that method.
    view = Utils.findRequiredView(source, R.id.back, "method 'onSojournWaitTripClicked'");
    view2131820852 = view;
    // DebouncingOnClickListener ignores a click that arrives right after one it has just handled,
    // so a double tap runs doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSojournWaitTripClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call, "method 'onSojournWaitTripClicked'");
    view2131821905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSojournWaitTripClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method. A second unbind therefore stops at this check
    // and throws, instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imSojourn = null;
    target.tvSojournName = null;
    target.tvSojournTpyeName = null;
    target.tvSoujournOrderNum = null;
    target.imgB = null;
    target.recTicket = null;
    target.lnSojournCode = null;
    target.tvSojournRule = null;
    target.tvSojournPastTime = null;
    target.tvSojournLiveIntroduce = null;
    target.tvPayAccount = null;
    target.payTypeImg = null;
    target.orderNum = null;
    target.orderTime = null;
    target.costTotolMoney = null;
    target.reduceMoney = null;
    target.tvBottomVipReduceMoneyName = null;
    target.tvBottomVipReduceMoneyShow = null;
    target.tvJiafenReduceMoneyShow = null;
    target.realityPayMoney = null;
    target.imgMoneyTotal = null;
    target.tvOrderTotalMoneyShow = null;

    // Removing the listeners drops the anonymous classes that capture the target, so these views
    // no longer keep the activity reachable.
    view2131820852.setOnClickListener(null);
    view2131820852 = null;
    view2131821905.setOnClickListener(null);
    view2131821905 = null;

    this.target = null;
  }
}
