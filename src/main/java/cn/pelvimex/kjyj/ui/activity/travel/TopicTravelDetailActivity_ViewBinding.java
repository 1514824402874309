/*
 * Binds TopicTravelDetailActivity to its layout. The constructor looks up nineteen views by id and
 * stores each in the activity's matching field, and unbind sets those same nineteen fields back to
 * null. No click listeners are attached in this class, so unbind only has to clear fields and the
 * target.
 */
package cn.pelvimex.kjyj.ui.activity.travel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.view.ExpandTextView;
import cn.pelvimex.kjyj.view.HeaderView;

import com.lzy.ninegrid.NineGridView;

public class TopicTravelDetailActivity_ViewBinding<T extends TopicTravelDetailActivity> implements Unbinder {

  /**
   * Set by the constructor and cleared at the end of unbind; null means the bindings are already
   * gone.
   */
  protected T target;


  @UiThread
  public TopicTravelDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent and when the view is of another class;
    // the message names the field. The order of lookups does not change the result.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.mTravelerIm = Utils.findRequiredViewAsType(source, R.id.traveler_im, "field 'mTravelerIm'", ImageView.class);
    target.mTravelerName = Utils.findRequiredViewAsType(source, R.id.traveler_name, "field 'mTravelerName'", TextView.class);
    target.mTravelerTime = Utils.findRequiredViewAsType(source, R.id.traveler_time, "field 'mTravelerTime'", TextView.class);
    // The layout's travel_list_title view must be an ExpandTextView, or this lookup throws.
    target.mTravelTitle = Utils.findRequiredViewAsType(source, R.id.travel_list_title, "field 'mTravelTitle'", ExpandTextView.class);
    // The nine_gv view must be a NineGridView for this cast to succeed.
    target.nineGridView = Utils.findRequiredViewAsType(source, R.id.nine_gv, "field 'nineGridView'", NineGridView.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'mLocation'", TextView.class);
    target.mTravelThumbIm = Utils.findRequiredViewAsType(source, R.id.travel_thumb_im, "field 'mTravelThumbIm'", ImageView.class);
    target.mTravelThumbNum = Utils.findRequiredViewAsType(source, R.id.travel_thumb_num, "field 'mTravelThumbNum'", TextView.class);
    target.mTravelCommentIm = Utils.findRequiredViewAsType(source, R.id.travel_comment_im, "field 'mTravelCommentIm'", ImageView.class);
    target.mTravelCommentNum = Utils.findRequiredViewAsType(source, R.id.ic_travel_comment_num, "field 'mTravelCommentNum'", TextView.class);
    target.mTravelShareIm = Utils.findRequiredViewAsType(source, R.id.travel_forward_im, "field 'mTravelShareIm'", ImageView.class);
    target.mTravelShareNum = Utils.findRequiredViewAsType(source, R.id.travel_forward_im_num, "field 'mTravelShareNum'", TextView.class);
    // The comment list and the EditText with its send button are bound like the rest; this class
    // only stores them and attaches no behavior.
    target.mTravelCommentList = Utils.findRequiredViewAsType(source, R.id.travel_comment_list, "field 'mTravelCommentList'", RecyclerView.class);
    target.mTravelComment = Utils.findRequiredViewAsType(source, R.id.comment_et, "field 'mTravelComment'", EditText.class);
    target.mTravelCommentSend = Utils.findRequiredViewAsType(source, R.id.comment_send, "field 'mTravelCommentSend'", TextView.class);
    target.mTravelScrollView = Utils.findRequiredViewAsType(source, R.id.travel_detail_scrollview, "field 'mTravelScrollView'", ScrollView.class);
    target.mTravelDetailTop = Utils.findRequiredViewAsType(source, R.id.travel_detail_top, "field 'mTravelDetailTop'", LinearLayout.class);
    target.commentBottom = Utils.findRequiredViewAsType(source, R.id.comment_bottom, "field 'commentBottom'", LinearLayout.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set in the constructor is nulled here, so after unbind the activity holds none of
    // these views.
    target.headerView = null;
    target.mTravelerIm = null;
    target.mTravelerName = null;
    target.mTravelerTime = null;
    target.mTravelTitle = null;
    target.nineGridView = null;
    target.mLocation = null;
    target.mTravelThumbIm = null;
    target.mTravelThumbNum = null;
    target.mTravelCommentIm = null;
    target.mTravelCommentNum = null;
    target.mTravelShareIm = null;
    target.mTravelShareNum = null;
    target.mTravelCommentList = null;
    target.mTravelComment = null;
    target.mTravelCommentSend = null;
    target.mTravelScrollView = null;
    target.mTravelDetailTop = null;
    target.commentBottom = null;




    // Clearing target last is what makes a repeated unbind fail at the check above.
    this.target = null;
  }
}
