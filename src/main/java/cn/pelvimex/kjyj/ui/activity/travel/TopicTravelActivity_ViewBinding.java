/*
 * Connects TopicTravelActivity's bound fields and its click handler to the inflated layout. The
 * header view, the refreshable list and the add_travel frame are looked up by id, and clicks on
 * the frame reach onButtonClicked through a debouncing listener. unbind nulls the three fields,
 * detaches that listener through the separately held view and clears target, so any later unbind
 * throws.
 */
package cn.pelvimex.kjyj.ui.activity.travel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.view.HeaderView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TopicTravelActivity_ViewBinding<T extends TopicTravelActivity> implements Unbinder {
  protected T target;

  private View addTravelView;

  @UiThread
  public TopicTravelActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.travelRecyclerView = Utils.findRequiredViewAsType(source, R.id.travel_rec, "field 'travelRecyclerView'", XRecyclerView.class);
    View view;
    // One lookup serves both the field and the click method, so the description names both for the
    // error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.add_travel, "field 'addTravel' and method 'onButtonClicked'");
    target.addTravel = Utils.castView(view, R.id.add_travel, "field 'addTravel'", FrameLayout.class);
    addTravelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerView = null;
    target.travelRecyclerView = null;
    target.addTravel = null;

    addTravelView.setOnClickListener(null);
    addTravelView = null;

    this.target = null;
  }
}
