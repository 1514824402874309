/*
 * Binds the six views of the refund progress screen to an OrderProgressActivity's fields in the
 * constructor and nulls them in unbind. Each lookup throws if its id is missing from the layout or
 * the view has another class.
 */
package cn.pelvimex.kjyj.ui.profile.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.view.HeaderView;
import cn.pelvimex.kjyj.view.SpecialListView;

public class OrderProgressActivity_ViewBinding<T extends OrderProgressActivity> implements Unbinder {
  /**
   * Null after unbind.
   */
  protected T target;

  @UiThread
  public OrderProgressActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.order_num_tv, "field 'orderNumTv'", TextView.class);
    target.orderPriceTv = Utils.findRequiredViewAsType(source, R.id.order_price_tv, "field 'orderPriceTv'", TextView.class);
    target.orderStatusTv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'orderStatusTv'", TextView.class);
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", SpecialListView.class);
  }

  /**
   * Subclasses that override unbind must call this implementation so these fields are released.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Bindings are single use: once target is nulled below, a second unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerView = null;
    target.scrollView = null;
    target.orderNumTv = null;
    target.orderPriceTv = null;
    target.orderStatusTv = null;
    target.stepView = null;

    this.target = null;
  }
}
