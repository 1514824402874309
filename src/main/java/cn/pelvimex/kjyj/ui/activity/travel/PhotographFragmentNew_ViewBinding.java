/*
 * Wires a PhotographFragmentNew to its layout through ButterKnife. The constructor looks up four
 * required views by id, casts them into the fragment's fields, and routes clicks on the add_travel
 * view to onButtonClicked. unbind reverses all of it. The binding must exist before the fields are
 * used, and unbind may run only once, because a second call finds target null and throws.
 */
package cn.pelvimex.kjyj.ui.activity.travel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PhotographFragmentNew_ViewBinding<T extends PhotographFragmentNew> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.addTravel so unbind can still detach the click listener after the
   * fragment's field has been cleared.
   */
  private View addTravelView;

  @UiThread
  public PhotographFragmentNew_ViewBinding(final T target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.add_travel, "field 'addTravel' and method 'onButtonClicked'");
    target.addTravel = Utils.castView(view, R.id.add_travel, "field 'addTravel'", FrameLayout.class);
    addTravelView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap calls onButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    target.travelList = Utils.findRequiredViewAsType(source, R.id.travel_list, "field 'travelList'", RecyclerView.class);
    target.updateHint = Utils.findRequiredViewAsType(source, R.id.update_hint, "field 'updateHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRefreshLayout = null;
    target.addTravel = null;
    target.travelList = null;
    target.updateHint = null;

    addTravelView.setOnClickListener(null);
    addTravelView = null;

    this.target = null;
  }
}
