/*
 * Assigns each of the screen's ten views to the matching field of the comment-detail activity, and
 * clears those fields again in unbind. No click listeners are attached, so unbinding only nulls
 * the fields and drops the target. unbind may be called once; a second call throws.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel.hotel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.view.RatingBar;

public class HotelCommentDetailActivity_ViewBinding<T extends HotelCommentDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HotelCommentDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not under source or the view is of the wrong
    // type, with the field name in the message, so a layout that lacks any of these ids fails here
    // at bind time.
    target.commentScoreShow = Utils.findRequiredViewAsType(source, R.id.comment_score_show, "field 'commentScoreShow'", TextView.class);
    target.environmentalRatingBar = Utils.findRequiredViewAsType(source, R.id.environmentalRatingBar, "field 'environmentalRatingBar'", RatingBar.class);
    target.environmentalNum = Utils.findRequiredViewAsType(source, R.id.environmentalNum, "field 'environmentalNum'", TextView.class);
    target.serviceRatingBar = Utils.findRequiredViewAsType(source, R.id.serviceRatingBar, "field 'serviceRatingBar'", RatingBar.class);
    target.serviceNum = Utils.findRequiredViewAsType(source, R.id.serviceNum, "field 'serviceNum'", TextView.class);
    target.trafficNumRatingBar = Utils.findRequiredViewAsType(source, R.id.trafficNumRatingBar, "field 'trafficNumRatingBar'", RatingBar.class);
    target.trafficNum = Utils.findRequiredViewAsType(source, R.id.trafficNum, "field 'trafficNum'", TextView.class);
    target.performanceRatingBar = Utils.findRequiredViewAsType(source, R.id.performanceRatingBar, "field 'performanceRatingBar'", RatingBar.class);
    target.performanceNum = Utils.findRequiredViewAsType(source, R.id.performanceNum, "field 'performanceNum'", TextView.class);
    target.recComment = Utils.findRequiredViewAsType(source, R.id.rec_comment, "field 'recComment'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeat call throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commentScoreShow = null;
    target.environmentalRatingBar = null;
    target.environmentalNum = null;
    target.serviceRatingBar = null;
    target.serviceNum = null;
    target.trafficNumRatingBar = null;
    target.trafficNum = null;
    target.performanceRatingBar = null;
    target.performanceNum = null;
    target.recComment = null;

    // Dropping the reference frees the activity from this binding and marks it as unbound for the
    // guard above.
    this.target = null;
  }
}
