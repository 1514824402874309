/*
 * Connects BigbarCodeImgActivity to its layout: it fills the two bound view fields, sends clicks
 * on the root view to onBigbarCodeImgClicked, and unbind undoes all of it. The constructor must
 * run before unbind, and unbind works only once.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

public class BigbarCodeImgActivity_ViewBinding<T extends BigbarCodeImgActivity> implements Unbinder {
  protected T target;

  private View bigbarCodeImgView;

  @UiThread
  public BigbarCodeImgActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type, so a layout change
    // fails at bind time, not later.
    target.couponCodeTv = Utils.findRequiredViewAsType(source, R.id.coupon_code_tv, "field 'couponCodeTv'", TextView.class);
    target.couponCodeImg = Utils.findRequiredViewAsType(source, R.id.coupon_code_img, "field 'couponCodeImg'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.activity_bigbar_code_img, "method 'onBigbarCodeImgClicked'");
    bigbarCodeImgView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap cannot call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBigbarCodeImgClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.couponCodeTv = null;
    target.couponCodeImg = null;

    // The listener is removed before the view reference is dropped, so the anonymous listener no
    // longer holds the activity.
    bigbarCodeImgView.setOnClickListener(null);
    bigbarCodeImgView = null;

    this.target = null;
  }
}
