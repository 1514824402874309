/*
 * Connects MerchantPlayOrderEditActivity's annotated fields to views found under a given root
 * view, and routes clicks on the coupon checkbox, the points checkbox and the submit view to its
 * commitClicked. unbind undoes both: it nulls the fields and removes the listeners, and it can
 * succeed only once.
 */
package cn.pelvimex.kjyj.ui.explore;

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
import cn.pelvimex.kjyj.view.HeaderView;

public class MerchantPlayOrderEditActivity_ViewBinding<T extends MerchantPlayOrderEditActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listeners; the submit view has only its click bound
   * and no field in the activity.
   */
  private View systemCouponLabelView;
  private View integralIvView;
  private View commitView;

  @UiThread
  public MerchantPlayOrderEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.order_num_tv, "field 'orderNumTv'", TextView.class);
    target.orderDateTv = Utils.findRequiredViewAsType(source, R.id.order_date_tv, "field 'orderDateTv'", TextView.class);
    target.contentLt = Utils.findRequiredViewAsType(source, R.id.merchant_content_lt, "field 'contentLt'", LinearLayout.class);
    target.merchantNameTv = Utils.findRequiredViewAsType(source, R.id.merchant_name_tv, "field 'merchantNameTv'", TextView.class);
    target.payPriceTv = Utils.findRequiredViewAsType(source, R.id.pay_price_tv, "field 'payPriceTv'", TextView.class);
    target.systemCouponNameTv = Utils.findRequiredViewAsType(source, R.id.system_coupon_name_tv, "field 'systemCouponNameTv'", TextView.class);
    target.systemCouponPriceTv = Utils.findRequiredViewAsType(source, R.id.system_coupon_price_tv, "field 'systemCouponPriceTv'", TextView.class);
    target.systemCouponDateTv = Utils.findRequiredViewAsType(source, R.id.system_coupon_date_tv, "field 'systemCouponDateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.system_coupon_label_iv, "field 'systemCouponLabelIv' and method 'commitClicked'");
    target.systemCouponLabelIv = Utils.castView(view, R.id.system_coupon_label_iv, "field 'systemCouponLabelIv'", ImageView.class);
    systemCouponLabelView = view;
    // DebouncingOnClickListener ignores a click that comes before the main thread has run again
    // after the previous one, so a fast double tap does not toggle twice or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_iv, "field 'integralIv' and method 'commitClicked'");
    target.integralIv = Utils.castView(view, R.id.integral_iv, "field 'integralIv'", ImageView.class);
    integralIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitClicked(p0);
      }
    });
    target.integralTv = Utils.findRequiredViewAsType(source, R.id.integral_tv, "field 'integralTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commit_tv, "method 'commitClicked'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerView = null;
    target.orderNumTv = null;
    target.orderDateTv = null;
    target.contentLt = null;
    target.merchantNameTv = null;
    target.payPriceTv = null;
    target.systemCouponNameTv = null;
    target.systemCouponPriceTv = null;
    target.systemCouponDateTv = null;
    target.systemCouponLabelIv = null;
    target.integralIv = null;
    target.integralTv = null;

    // Listeners are removed before the references are dropped, because each one holds target and
    // would keep the activity reachable from its view.
    systemCouponLabelView.setOnClickListener(null);
    systemCouponLabelView = null;
    integralIvView.setOnClickListener(null);
    integralIvView = null;
    commitView.setOnClickListener(null);
    commitView = null;

    this.target = null;
  }
}
