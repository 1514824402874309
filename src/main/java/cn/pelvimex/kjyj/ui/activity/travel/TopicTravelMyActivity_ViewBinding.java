/*
 * Binds TopicTravelMyActivity's header and list views by id in the constructor and nulls them in
 * unbind, which throws if it is called a second time.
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

public class TopicTravelMyActivity_ViewBinding<T extends TopicTravelMyActivity> implements Unbinder {

  protected T target;


  @UiThread
  public TopicTravelMyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    // A missing travel_common_list id, or a view that is not a RecyclerView, makes this lookup
    // throw.
    target.travelCommonList = Utils.findRequiredViewAsType(source, R.id.travel_common_list, "field 'travelCommonList'", RecyclerView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerView = null;
    target.travelCommonList = null;


    // Clearing target is what makes a repeated unbind fail at the check above.
    this.target = null;
  }
}
