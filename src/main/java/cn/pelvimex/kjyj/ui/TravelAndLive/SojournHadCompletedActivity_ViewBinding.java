/*
 * Connects the fields of a SojournHadCompletedActivity to views found under a given root view and
 * routes two clicks to it. The constructor looks up each view by id with findRequiredViewAsType,
 * which fails if a view is missing or has another type. It also attaches debounced click listeners
 * to back and btn_delete, and both of them call onSojournHadCompletedClicked. unbind undoes all of
 * this: it clears every field, removes both listeners and drops the target, so a second call to
 * unbind throws.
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

public class SojournHadCompletedActivity_ViewBinding<T extends SojournHadCompletedActivity> implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is what marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * Holds the back view found in the constructor, so that unbind can remove its listener.
   */
  private View view2131820852;

  /**
   * Holds the btn_delete view, kept for the same reason as the back view.
   */
  private View view2131821890;

  @UiThread
  public SojournHadCompletedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local variable is reused for both click targets, and each view is stored in its own
    // field right after lookup.
    View view;
    target.imSojourn = Utils.findRequiredViewAsType(source, R.id.im_sojourn, "field 'imSojourn'", ImageView.class);
    target.tvSojournName = Utils.findRequiredViewAsType(source, R.id.tv_sojourn_name, "field 'tvSojournName'", TextView.class);
    target.tvSojournTpyeName = Utils.findRequiredViewAsType(source, R.id.tv_sojourn_tpye_name, "field 'tvSojournTpyeName'", TextView.class);
    target.tvSoujournOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_soujourn_order_num, "field 'tvSoujournOrderNum'", TextView.class);
    target.tvSojournPastTime = Utils.findRequiredViewAsType(source, R.id.tv_sojourn_past_time, "field 'tvSojournPastTime'", TextView.class);
    target.tvSojournLiveIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_sojourn_live_introduce, "field 'tvSojournLiveIntroduce'", TextView.class);
    target.recTicket = Utils.findRequiredViewAsType(source, R.id.rec_ticket, "field 'recTicket'", RecyclerView.class);
    target.tvSojournRule = Utils.findRequiredViewAsType(source, R.id.tv_sojourn_rule, "field 'tvSojournRule'", TextView.class);
    target.lnSojournCode = Utils.findRequiredViewAsType(source, R.id.ln_sojourn_code, "field 'lnSojournCode'", LinearLayout.class);
    target.lnHadCompletedHide = Utils.findRequiredViewAsType(source, R.id.ln_had_completed_hide, "field 'lnHadCompletedHide'", LinearLayout.class);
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
    target.imgB = Utils.findRequiredViewAsType(source, R.id.img_b, "field 'imgB'", ImageView.class);
    // The click targets need only their id, so the plain findRequiredView is used without a type.
    view = Utils.findRequiredView(source, R.id.back, "method 'onSojournHadCompletedClicked'");
    view2131820852 = view;
    // DebouncingOnClickListener filters out rapid repeated taps before doClick forwards the view
    // to the activity's handler, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSojournHadCompletedClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onSojournHadCompletedClicked'");
    view2131821890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSojournHadCompletedClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imSojourn = null;
    target.tvSojournName = null;
    target.tvSojournTpyeName = null;
    target.tvSoujournOrderNum = null;
    target.tvSojournPastTime = null;
    target.tvSojournLiveIntroduce = null;
    target.recTicket = null;
    target.tvSojournRule = null;
    target.lnSojournCode = null;
    target.lnHadCompletedHide = null;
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
    target.imgB = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // into the activity after unbinding.
    view2131820852.setOnClickListener(null);
    view2131820852 = null;
    view2131821890.setOnClickListener(null);
    view2131821890 = null;

    // This is cleared last, after all the field and listener cleanup, because it is the marker
    // checked at the start of unbind.
    this.target = null;
  }
}
