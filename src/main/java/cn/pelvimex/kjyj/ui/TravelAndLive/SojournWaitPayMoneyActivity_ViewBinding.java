/*
 * Binds the views of a SojournWaitPayMoneyActivity layout to the activity's fields and routes four
 * clicks to one handler, then undoes that binding. The constructor looks up each view by id under
 * the source view, casts it, and stores it on the target. For the four clickable views it also
 * keeps the view in a private field so that unbind can detach the listener later. The binding is
 * meant to be constructed once and unbound once; a second unbind throws.
 */
package cn.pelvimex.kjyj.ui.TravelAndLive;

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

/**
 * The type parameter lets a subclass of the activity reuse this binding with its own type as the
 * target.
 */
public class SojournWaitPayMoneyActivity_ViewBinding<T extends SojournWaitPayMoneyActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared.
   */
  protected T target;

  /**
   * Keeps the pay button only so unbind can remove its click listener; the next three fields do
   * the same for delete, cancel order and back.
   */
  private View view2131820882;

  private View view2131821890;

  private View view2131820883;

  private View view2131820852;

  /**
   * Each lookup fails with an exception if the id is absent or the view has another type, and the
   * quoted description names the field or method in that message.
   */
  @UiThread
  public SojournWaitPayMoneyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, because each one needs a listener and most also need a field
    // cast from the same View object.
    View view;
    target.imSojourn = Utils.findRequiredViewAsType(source, R.id.im_sojourn, "field 'imSojourn'", ImageView.class);
    target.tvSojournName = Utils.findRequiredViewAsType(source, R.id.tv_sojourn_name, "field 'tvSojournName'", TextView.class);
    target.tvSojournTpyeName = Utils.findRequiredViewAsType(source, R.id.tv_sojourn_tpye_name, "field 'tvSojournTpyeName'", TextView.class);
    target.tvSoujournOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_soujourn_order_num, "field 'tvSoujournOrderNum'", TextView.class);
    target.tvPayAccount = Utils.findRequiredViewAsType(source, R.id.tv_pay_account, "field 'tvPayAccount'", TextView.class);
    target.payTypeImg = Utils.findRequiredViewAsType(source, R.id.pay_type_img, "field 'payTypeImg'", ImageView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.costTotolMoney = Utils.findRequiredViewAsType(source, R.id.cost_totol_money, "field 'costTotolMoney'", TextView.class);
    target.reduceMoney = Utils.findRequiredViewAsType(source, R.id.reduce_money, "field 'reduceMoney'", TextView.class);
    target.tvBottomVipReduceMoneyName = Utils.findRequiredViewAsType(source, R.id.tv_bottom_vip_reduce_money_name, "field 'tvBottomVipReduceMoneyName'", TextView.class);
    target.tvBottomVipReduceMoneyShow = Utils.findRequiredViewAsType(source, R.id.tv_bottom_vip_reduce_money_show, "field 'tvBottomVipReduceMoneyShow'", TextView.class);
    target.realityPayMoney = Utils.findRequiredViewAsType(source, R.id.reality_pay_money, "field 'realityPayMoney'", TextView.class);
    target.imgMoneyTotal = Utils.findRequiredViewAsType(source, R.id.img_money_total, "field 'imgMoneyTotal'", ImageView.class);
    target.tvOrderTotalMoneyShow = Utils.findRequiredViewAsType(source, R.id.tv_order_total_money_show, "field 'tvOrderTotalMoneyShow'", TextView.class);
    target.imgB = Utils.findRequiredViewAsType(source, R.id.img_b, "field 'imgB'", ImageView.class);
    target.lnSojournCode = Utils.findRequiredViewAsType(source, R.id.ln_sojourn_code, "field 'lnSojournCode'", LinearLayout.class);
    target.tvJiafenReduceMoneyShow = Utils.findRequiredViewAsType(source, R.id.tv_jiafen_reduce_money_show, "field 'tvJiafenReduceMoneyShow'", TextView.class);
    // The lookup and the cast are split here so the one View both fills the field and receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_to_pay_money, "field 'btnToPayMoney' and method 'onSojournWaitPayMoneyClicked'");
    target.btnToPayMoney = Utils.castView(view, R.id.btn_to_pay_money, "field 'btnToPayMoney'", TextView.class);
    view2131820882 = view;
    // The debouncing listener drops a second click that arrives before it resets, so a quick
    // double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners pass the clicked view to the same method, so that method has to tell
        // the buttons apart by the view it receives.
        target.onSojournWaitPayMoneyClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onSojournWaitPayMoneyClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    view2131821890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSojournWaitPayMoneyClicked(p0);
      }
    });
    target.imgTopBg = Utils.findRequiredViewAsType(source, R.id.img_top_bg, "field 'imgTopBg'", ImageView.class);
    target.tvA = Utils.findRequiredViewAsType(source, R.id.tv_a, "field 'tvA'", TextView.class);
    target.tvB = Utils.findRequiredViewAsType(source, R.id.tv_b, "field 'tvB'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_order, "field 'cancelOrder' and method 'onSojournWaitPayMoneyClicked'");
    target.cancelOrder = Utils.castView(view, R.id.cancel_order, "field 'cancelOrder'", TextView.class);
    view2131820883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSojournWaitPayMoneyClicked(p0);
      }
    });
    // Back has a listener but no activity field, so the private field is its only reference here.
    view = Utils.findRequiredView(source, R.id.back, "method 'onSojournWaitPayMoneyClicked'");
    view2131820852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSojournWaitPayMoneyClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After a first unbind the target is null, so calling unbind again ends here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the fields to null stops the activity from holding views once they are no longer in
    // use.
    target.imSojourn = null;
    target.tvSojournName = null;
    target.tvSojournTpyeName = null;
    target.tvSoujournOrderNum = null;
    target.tvPayAccount = null;
    target.payTypeImg = null;
    target.orderNum = null;
    target.orderTime = null;
    target.costTotolMoney = null;
    target.reduceMoney = null;
    target.tvBottomVipReduceMoneyName = null;
    target.tvBottomVipReduceMoneyShow = null;
    target.realityPayMoney = null;
    target.imgMoneyTotal = null;
    target.tvOrderTotalMoneyShow = null;
    target.imgB = null;
    target.lnSojournCode = null;
    target.tvJiafenReduceMoneyShow = null;
    target.btnToPayMoney = null;
    target.btnDelete = null;
    target.imgTopBg = null;
    target.tvA = null;
    target.tvB = null;
    target.cancelOrder = null;

    // Each anonymous listener captures target, so removing the listeners drops those references to
    // the activity along with the views.
    view2131820882.setOnClickListener(null);
    view2131820882 = null;
    view2131821890.setOnClickListener(null);
    view2131821890 = null;
    view2131820883.setOnClickListener(null);
    view2131820883 = null;
    view2131820852.setOnClickListener(null);
    view2131820852 = null;

    // Cleared last, so that any later unbind call is stopped by the null check.
    this.target = null;
  }
}
