/*
 * Connects ChooseCouponListActivity to its layout. The constructor assigns seven view fields and
 * routes clicks from four views to the single handler onChooseCouponListClicked, which tells them
 * apart by view id. Each clickable view is kept in its own field so unbind can detach its
 * listener. unbind nulls all bound fields and listeners, and must be called once, after
 * construction.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.coupon;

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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChooseCouponListActivity_ViewBinding<T extends ChooseCouponListActivity> implements Unbinder {
  protected T target;

  /**
   * These references exist only so unbind can remove the listeners; the activity never reads them.
   */
  private View tvChooseCouponHintView;

  private View tvChooseView;

  private View backView;

  private View cancelUseView;

  @UiThread
  public ChooseCouponListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, so layout
    // mismatches surface at bind time.
    target.emptyimt = Utils.findRequiredViewAsType(source, R.id.emptyimt, "field 'emptyimt'", ImageView.class);
    target.emptytext = Utils.findRequiredViewAsType(source, R.id.emptytext, "field 'emptytext'", TextView.class);
    target.emptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptylayout'", LinearLayout.class);
    target.recCouponChooseList = Utils.findRequiredViewAsType(source, R.id.rec_coupon_choose_list, "field 'recCouponChooseList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    // The hint and confirm views are both a field and a click target, so one lookup is used and
    // then castView types it for the field.
    view = Utils.findRequiredView(source, R.id.tv_choose_coupon_hint, "field 'tvChooseCouponHint' and method 'onChooseCouponListClicked'");
    target.tvChooseCouponHint = Utils.castView(view, R.id.tv_choose_coupon_hint, "field 'tvChooseCouponHint'", TextView.class);
    tvChooseCouponHintView = view;
    // DebouncingOnClickListener filters rapid repeat taps, so confirm or back cannot post two
    // results.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseCouponListClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose, "field 'tvChoose' and method 'onChooseCouponListClicked'");
    target.tvChoose = Utils.castView(view, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    tvChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseCouponListClicked(p0);
      }
    });
    // Back and cancel are click targets only, with no activity field, so they skip castView.
    view = Utils.findRequiredView(source, R.id.back, "method 'onChooseCouponListClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseCouponListClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_use, "method 'onChooseCouponListClicked'");
    cancelUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseCouponListClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Without this guard a second unbind would pass a null target; instead it fails fast with a
    // clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's view references once unbound; code that touches them
    // after unbind will see null.
    target.emptyimt = null;
    target.emptytext = null;
    target.emptylayout = null;
    target.recCouponChooseList = null;
    target.refreshLayout = null;
    target.tvChooseCouponHint = null;
    target.tvChoose = null;

    // Each listener is cleared before its reference is dropped, so no view keeps the activity
    // reachable through its anonymous listener.
    tvChooseCouponHintView.setOnClickListener(null);
    tvChooseCouponHintView = null;
    tvChooseView.setOnClickListener(null);
    tvChooseView = null;
    backView.setOnClickListener(null);
    backView = null;
    cancelUseView.setOnClickListener(null);
    cancelUseView = null;

    this.target = null;
  }
}
