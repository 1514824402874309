/*
 * Binds PayResultActivity's views from a source view into the activity's fields and connects four
 * clickable views to its single onPayResultClicked handler. The constructor looks up each view by
 * id and fails if a required one is absent. It keeps the clicked views in private fields so that
 * unbind can later detach their listeners. unbind must run after the constructor and only once: it
 * clears the activity's fields, removes the four listeners and drops the target, and a second call
 * throws.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel.hotel;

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

public class PayResultActivity_ViewBinding<T extends PayResultActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's listener; the activity's own field points to the
   * same view.
   */
  private View tvLookOrderClickView;

  private View backClickView;

  private View btnSojournReserveClickView;

  private View btnSojournBackClickView;

  @UiThread
  public PayResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvShowPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_show_pay_money, "field 'tvShowPayMoney'", TextView.class);
    View view;
    // One lookup serves both the tvLookOrder field and the click handler, so the same view is cast
    // and listened to.
    view = Utils.findRequiredView(source, R.id.tv_look_order, "field 'tvLookOrder' and method 'onPayResultClicked'");
    target.tvLookOrder = Utils.castView(view, R.id.tv_look_order, "field 'tvLookOrder'", TextView.class);
    tvLookOrderClickView = view;
    // The debouncing listener ignores rapid repeat clicks. Every button here calls the one
    // onPayResultClicked, which has to tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayResultClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onPayResultClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayResultClicked(p0);
      }
    });
    target.imgA = Utils.findRequiredViewAsType(source, R.id.img_a, "field 'imgA'", ImageView.class);
    target.tvB = Utils.findRequiredViewAsType(source, R.id.tv_b, "field 'tvB'", TextView.class);
    target.imgC = Utils.findRequiredViewAsType(source, R.id.img_c, "field 'imgC'", ImageView.class);
    target.lnHotelgoodsact = Utils.findRequiredViewAsType(source, R.id.ln_hotelgoodsact, "field 'lnHotelgoodsact'", LinearLayout.class);
    target.lnSojourn = Utils.findRequiredViewAsType(source, R.id.ln_sojourn, "field 'lnSojourn'", LinearLayout.class);
    // The two sojourn buttons have no field in the activity, so the view is held only here, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_sojourn_reserve, "method 'onPayResultClicked'");
    btnSojournReserveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayResultClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sojourn_back, "method 'onPayResultClicked'");
    btnSojournBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayResultClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind sets target to null at its end, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvShowPayMoney = null;
    target.tvLookOrder = null;
    target.back = null;
    target.imgA = null;
    target.tvB = null;
    target.imgC = null;
    target.lnHotelgoodsact = null;
    target.lnSojourn = null;

    // Removing the listeners releases the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    tvLookOrderClickView.setOnClickListener(null);
    tvLookOrderClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    btnSojournReserveClickView.setOnClickListener(null);
    btnSojournReserveClickView = null;
    btnSojournBackClickView.setOnClickListener(null);
    btnSojournBackClickView = null;

    this.target = null;
  }
}
