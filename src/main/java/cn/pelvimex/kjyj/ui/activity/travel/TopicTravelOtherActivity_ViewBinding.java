/*
 * Binds TopicTravelOtherActivity's header and list fields to the views found by id in the given
 * source view, and clears them again in unbind. Both lookups are required, so a layout missing
 * either id fails when the binding is constructed.
 */
package cn.pelvimex.kjyj.ui.activity.travel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.view.HeaderView;

public class TopicTravelOtherActivity_ViewBinding<T extends TopicTravelOtherActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TopicTravelOtherActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.travelCommonList = Utils.findRequiredViewAsType(source, R.id.travel_common_list, "field 'travelCommonList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once; a second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerView = null;
    target.travelCommonList = null;

    this.target = null;
  }
}
