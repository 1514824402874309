/*
 * Binds MerchantCouponDescActivity's headerView field to the R.id.header_view view inside source,
 * and clears that field again on unbind.
 */
package cn.pelvimex.kjyj.ui.explore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.view.HeaderView;

public class MerchantCouponDescActivity_ViewBinding<T extends MerchantCouponDescActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MerchantCouponDescActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, naming the field in the message, if the view is missing or is not a HeaderView.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end of unbind, a second unbind call throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerView = null;

    this.target = null;
  }
}
