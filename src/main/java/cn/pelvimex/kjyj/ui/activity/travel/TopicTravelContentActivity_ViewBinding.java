/*
 * Connects TopicTravelContentActivity to its layout. The constructor looks up five views by id,
 * stores them in the activity's fields and routes clicks on add_travel to onButtonClicked; unbind
 * undoes all of it.
 */
package cn.pelvimex.kjyj.ui.activity.travel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.view.HeaderView;

public class TopicTravelContentActivity_ViewBinding<T extends TopicTravelContentActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener after the activity's own field has been nulled.
   */
  private View addTravelView;

  @UiThread
  public TopicTravelContentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another class, and the message
    // names the field.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.travelCommonList = Utils.findRequiredViewAsType(source, R.id.travel_common_list, "field 'travelCommonList'", RecyclerView.class);
    target.topicIm = Utils.findRequiredViewAsType(source, R.id.topic_travel_content_im, "field 'topicIm'", ImageView.class);
    target.topicTv = Utils.findRequiredViewAsType(source, R.id.topic_travel_content_tv, "field 'topicTv'", TextView.class);
    // add_travel is looked up once and serves both the addTravel field and the click handler.
    View view = Utils.findRequiredView(source, R.id.add_travel, "field 'addTravel' and method 'onButtonClicked'");
    target.addTravel = Utils.castView(view, R.id.add_travel, "field 'addTravel'", FrameLayout.class);
    addTravelView = view;
    // The debouncing listener drops extra clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerView = null;
    target.travelCommonList = null;
    target.topicIm = null;
    target.topicTv = null;
    target.addTravel = null;

    addTravelView.setOnClickListener(null);
    addTravelView = null;

    this.target = null;
  }
}
