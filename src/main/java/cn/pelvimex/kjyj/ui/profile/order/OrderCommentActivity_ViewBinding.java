/*
 * Binds the order comment screen's views to the fields of an OrderCommentActivity and clears them
 * again. The constructor looks up each view by its resource id in the given root view and assigns
 * it to the matching target field. Unbind later nulls the same fields, so the two must be called
 * in that order and unbind only once.
 */
package cn.pelvimex.kjyj.ui.profile.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.view.AutoNewLineLinearLayout;
import cn.pelvimex.kjyj.view.HeaderView;
import cn.pelvimex.kjyj.view.MGridView;
import cn.pelvimex.kjyj.view.MRatingBar;

public class OrderCommentActivity_ViewBinding<T extends OrderCommentActivity> implements Unbinder {
  /**
   * Holds the activity. It is set in the constructor and nulled by unbind, which is how a second
   * unbind call is detected.
   */
  protected T target;

  @UiThread
  public OrderCommentActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the layout or the
    // view is not of the requested class. A layout change that drops or retypes any of these ten
    // views therefore breaks construction.
    target.comprehensiveRb = Utils.findRequiredViewAsType(source, R.id.comprehensive_rb, "field 'comprehensiveRb'", MRatingBar.class);
    target.environmentalRb = Utils.findRequiredViewAsType(source, R.id.environmental_rb, "field 'environmentalRb'", MRatingBar.class);
    target.serviceRb = Utils.findRequiredViewAsType(source, R.id.service_rb, "field 'serviceRb'", MRatingBar.class);
    target.trafficRb = Utils.findRequiredViewAsType(source, R.id.traffic_rb, "field 'trafficRb'", MRatingBar.class);
    target.performanceRb = Utils.findRequiredViewAsType(source, R.id.performance_rb, "field 'performanceRb'", MRatingBar.class);
    target.commentEt = Utils.findRequiredViewAsType(source, R.id.comment_et, "field 'commentEt'", EditText.class);
    target.commit_tv = Utils.findRequiredViewAsType(source, R.id.commit_tv, "field 'commit_tv'", TextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.labelLayout = Utils.findRequiredViewAsType(source, R.id.label_lt, "field 'labelLayout'", AutoNewLineLinearLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", MGridView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.comprehensiveRb = null;
    target.environmentalRb = null;
    target.serviceRb = null;
    target.trafficRb = null;
    target.performanceRb = null;
    target.commentEt = null;
    target.commit_tv = null;
    target.headerView = null;
    target.labelLayout = null;
    target.gridView = null;

    this.target = null;
  }
}
