/*
 * Binds TopicTravelSelectActivity's header, its two section titles and its two lists to the views
 * found by id in the source view, and sets them to null in unbind. Every lookup is required, so a
 * layout missing any of these five ids fails when the binding is constructed, and the quoted field
 * name identifies which one.
 */
package cn.pelvimex.kjyj.ui.activity.travel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.view.HeaderView;

public class TopicTravelSelectActivity_ViewBinding<T extends TopicTravelSelectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TopicTravelSelectActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.joinedTravel = Utils.findRequiredViewAsType(source, R.id.joined_travel, "field 'joinedTravel'", TextView.class);
    target.joinTravelList = Utils.findRequiredViewAsType(source, R.id.joined_travel_list, "field 'joinTravelList'", RecyclerView.class);
    target.moreTravel = Utils.findRequiredViewAsType(source, R.id.more_travel, "field 'moreTravel'", TextView.class);
    target.moreTravelList = Utils.findRequiredViewAsType(source, R.id.more_travel_list, "field 'moreTravelList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerView = null;
    target.joinedTravel = null;
    target.joinTravelList = null;
    target.moreTravel = null;
    target.moreTravelList = null;

    // Dropping the reference to target lets the activity be collected once unbinding is done.
    this.target = null;
  }
}
