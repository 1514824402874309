/*
 * Binds PhotographFragmentDJ's refresh layout, add button and list fields from the inflated
 * layout, and routes add_travel clicks to onButtonClicked through a debouncing listener. unbind
 * clears those fields and the listener. It may run only once per binding.
 */
package cn.pelvimex.kjyj.ui.activity.travel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PhotographFragmentDJ_ViewBinding<T extends PhotographFragmentDJ> implements Unbinder {
  protected T target;

  private View addTravelView;

  @UiThread
  public PhotographFragmentDJ_ViewBinding(final T target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.add_travel, "field 'addTravel' and method 'onButtonClicked'");
    target.addTravel = Utils.castView(view, R.id.add_travel, "field 'addTravel'", FrameLayout.class);
    // The add button's view is kept so unbind can detach its click listener later.
    addTravelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    target.travelList = Utils.findRequiredViewAsType(source, R.id.travel_list, "field 'travelList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRefreshLayout = null;
    target.addTravel = null;
    target.travelList = null;

    // Removing the listener lets the button stop calling into the fragment after unbinding.
    addTravelView.setOnClickListener(null);
    addTravelView = null;

    this.target = null;
  }
}
