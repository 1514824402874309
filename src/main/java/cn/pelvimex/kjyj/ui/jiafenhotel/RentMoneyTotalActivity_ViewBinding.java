/*
 * Binds RentMoneyTotalActivity's ButterKnife fields to views under the given root: the back
 * button, four RecyclerViews, the root LinearLayout and four RelativeLayout sections. It also
 * sends back clicks to onhintBackClicked. unbind clears every field and the back listener, and it
 * throws IllegalStateException if called a second time.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

public class RentMoneyTotalActivity_ViewBinding<T extends RentMoneyTotalActivity> implements Unbinder {
  protected T target;

  /**
   * Only the back view has a listener, so it alone is kept here for removal in unbind.
   */
  private View backView;

  @UiThread
  public RentMoneyTotalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onhintBackClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onhintBackClicked(p0);
      }
    });
    // findRequiredViewAsType both finds and casts; a missing id or a view of another class throws
    // an error that names the field.
    target.currentRec = Utils.findRequiredViewAsType(source, R.id.current_rec, "field 'currentRec'", RecyclerView.class);
    target.noactivateRec = Utils.findRequiredViewAsType(source, R.id.noactivate_rec, "field 'noactivateRec'", RecyclerView.class);
    target.nograntRec = Utils.findRequiredViewAsType(source, R.id.nogrant_rec, "field 'nograntRec'", RecyclerView.class);
    target.grantRec = Utils.findRequiredViewAsType(source, R.id.grant_rec, "field 'grantRec'", RecyclerView.class);
    target.activityRentMoneyTotal = Utils.findRequiredViewAsType(source, R.id.activity_rent_money_total, "field 'activityRentMoneyTotal'", LinearLayout.class);
    target.rtCurrent = Utils.findRequiredViewAsType(source, R.id.rt_current, "field 'rtCurrent'", RelativeLayout.class);
    target.rtNoactivate = Utils.findRequiredViewAsType(source, R.id.rt_noactivate, "field 'rtNoactivate'", RelativeLayout.class);
    target.rtNogrant = Utils.findRequiredViewAsType(source, R.id.rt_nogrant, "field 'rtNogrant'", RelativeLayout.class);
    target.rtGrant = Utils.findRequiredViewAsType(source, R.id.rt_grant, "field 'rtGrant'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.currentRec = null;
    target.noactivateRec = null;
    target.nograntRec = null;
    target.grantRec = null;
    target.activityRentMoneyTotal = null;
    target.rtCurrent = null;
    target.rtNoactivate = null;
    target.rtNogrant = null;
    target.rtGrant = null;

    // Clearing the listener drops the back view's reference to the activity, which the anonymous
    // listener holds through target.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
