/*
 * Connects a SojournAllOrderActivity's view fields to the views found under a source view, and
 * sends clicks on the customer button and the back button to the activity's
 * onSojournAllOrderClicked. The constructor looks up each view by id and keeps the two clickable
 * views so that unbind can detach their listeners. unbind clears every bound field and listener
 * and can run only once per binding.
 */
package cn.pelvimex.kjyj.ui.profile.order.sojournorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

public class SojournAllOrderActivity_ViewBinding<T extends SojournAllOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the target's own btnCustomer field
   * is cleared separately.
   */
  private View btnCustomerView;

  private View backView;

  @UiThread
  public SojournAllOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvCustomerService = Utils.findRequiredViewAsType(source, R.id.tv_customer_service, "field 'tvCustomerService'", TextView.class);
    target.callPhone = Utils.findRequiredViewAsType(source, R.id.call_phone, "field 'callPhone'", ImageView.class);
    View view;
    // The view is found first and cast afterwards because the same view is used both as the
    // btnCustomer field and as the click source.
    view = Utils.findRequiredView(source, R.id.btn_customer, "field 'btnCustomer' and method 'onSojournAllOrderClicked'");
    target.btnCustomer = Utils.castView(view, R.id.btn_customer, "field 'btnCustomer'", TextView.class);
    btnCustomerView = view;
    // DebouncingOnClickListener turns clicks that arrive in quick succession into a single doClick
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSojournAllOrderClicked(p0);
      }
    });
    target.rt = Utils.findRequiredViewAsType(source, R.id.rt, "field 'rt'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The back view gets a click listener but is not stored in any field of the target.
    view = Utils.findRequiredView(source, R.id.back, "method 'onSojournAllOrderClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSojournAllOrderClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first call set target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCustomerService = null;
    target.callPhone = null;
    target.btnCustomer = null;
    target.rt = null;
    target.tabLayout = null;
    target.viewPager = null;

    btnCustomerView.setOnClickListener(null);
    btnCustomerView = null;
    backView.setOnClickListener(null);
    backView = null;

    // Clearing target last marks this binding as released, which the check at the top of unbind
    // relies on.
    this.target = null;
  }
}
