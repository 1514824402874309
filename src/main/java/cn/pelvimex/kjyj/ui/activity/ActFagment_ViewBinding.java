/*
 * Attaches ActFagment's views by id to its fields and sends clicks on the city and search
 * containers to chooseCity; unbind later clears those fields and listeners.
 */
package cn.pelvimex.kjyj.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

public class ActFagment_ViewBinding<T extends ActFagment> implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listeners.
   */
  private View cityRtClick;
  private View searchRtClick;

  @UiThread
  public ActFagment_ViewBinding(final T target, View source) {
    this.target = target;

    target.currentCity = Utils.findRequiredViewAsType(source, R.id.current_city, "field 'currentCity'", TextView.class);
    // Both the field and the click method depend on this view; a missing or wrongly typed view
    // fails with an error naming them.
    View view = Utils.findRequiredView(source, R.id.city_rt, "field 'cityRt' and method 'chooseCity'");
    target.cityRt = Utils.castView(view, R.id.city_rt, "field 'cityRt'", RelativeLayout.class);
    cityRtClick = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap opens the panel or search
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.chooseCity(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_rt, "field 'searchRt' and method 'chooseCity'");
    target.searchRt = Utils.castView(view, R.id.search_rt, "field 'searchRt'", RelativeLayout.class);
    searchRtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.chooseCity(clickedView);
      }
    });
    target.topOrDown = Utils.findRequiredViewAsType(source, R.id.top_or_down, "field 'topOrDown'", ImageView.class);
    target.actRec = Utils.findRequiredViewAsType(source, R.id.act_rec, "field 'actRec'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.currentCity = null;
    target.cityRt = null;
    target.searchRt = null;
    target.topOrDown = null;
    target.actRec = null;
    target.swipeLayout = null;

    // Listeners are removed so the views stop holding a reference to the fragment.
    cityRtClick.setOnClickListener(null);
    cityRtClick = null;
    searchRtClick.setOnClickListener(null);
    searchRtClick = null;

    this.target = null;
  }
}
