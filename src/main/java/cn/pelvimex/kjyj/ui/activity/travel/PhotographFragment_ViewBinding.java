/*
 * Binds a PhotographFragment's two fields, the XRecyclerView and the add_travel frame, to views
 * found by id under the given root, failing with the quoted field description if either is absent.
 * No click handler is attached, so unbind only nulls the fields and then the target, and it throws
 * if called twice.
 */
package cn.pelvimex.kjyj.ui.activity.travel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class PhotographFragment_ViewBinding<T extends PhotographFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PhotographFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.travelRecyclerView = Utils.findRequiredViewAsType(source, R.id.travel_rec, "field 'travelRecyclerView'", XRecyclerView.class);
    target.addTravel = Utils.findRequiredViewAsType(source, R.id.add_travel, "field 'addTravel'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.travelRecyclerView = null;
    target.addTravel = null;

    this.target = null;
  }
}
