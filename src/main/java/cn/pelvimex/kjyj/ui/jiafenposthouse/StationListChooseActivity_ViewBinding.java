/*
 * Connects StationListChooseActivity's recStations field and its click handler to views inside a
 * source view, and undoes that in unbind. The constructor looks up each required id, throwing if
 * one is absent. It routes clicks on both ids through debouncing listeners to
 * onStationListChooseClicked. unbind clears the field, both listeners and then target, so a second
 * call throws IllegalStateException.
 */
package cn.pelvimex.kjyj.ui.jiafenposthouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

public class StationListChooseActivity_ViewBinding<T extends StationListChooseActivity> implements Unbinder {
  protected T target;

  /**
   * Root layout view, kept so unbind can detach its listener.
   */
  private View view2131821910;

  /**
   * Close text view, kept for the same reason.
   */
  private View view2131821912;

  @UiThread
  public StationListChooseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.recStations = Utils.findRequiredViewAsType(source, R.id.rec_stations, "field 'recStations'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.activity_station_list_choose, "method 'onStationListChooseClicked'");
    view2131821910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onStationListChooseClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_tv, "method 'onStationListChooseClicked'");
    view2131821912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onStationListChooseClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recStations = null;

    view2131821910.setOnClickListener(null);
    view2131821910 = null;
    view2131821912.setOnClickListener(null);
    view2131821912 = null;

    this.target = null;
  }
}
