/*
 * Binds the views of a comment-writing screen to fields of its activity and sends taps on the back
 * view to the activity's onGoodsOrderClicked handler. The constructor looks up each view by
 * resource id inside the given source view and stores it on the target. Each lookup throws if the
 * view is missing, and most also throw if the view is not of the given class. unbind later clears
 * every field, removes the click listener and drops the target, so it may run only once, after the
 * constructor.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel.hotel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.view.MGridView;
import cn.pelvimex.kjyj.view.RatingBar;

public class WriteLiveCommentActivity_ViewBinding<T extends WriteLiveCommentActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back view after binding so unbind can remove its click listener. It stays set until
   * unbind clears it.
   */
  private View view2131820852;

  @UiThread
  public WriteLiveCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source, and the quoted text
    // names the field in the error message.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // The back view is looked up only once and serves both the back field and the click handler,
    // which is why its description names the field and the method.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onGoodsOrderClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131820852 = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so one tap calls
    // the handler once; the view that was clicked is passed on as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsOrderClicked(p0);
      }
    });
    // These lookups also check the view's type and throw if it does not match the given class, so
    // a layout change that swaps a widget type fails here rather than at first use.
    target.publishComment = Utils.findRequiredViewAsType(source, R.id.publish_comment, "field 'publishComment'", TextView.class);
    target.rt = Utils.findRequiredViewAsType(source, R.id.rt, "field 'rt'", RelativeLayout.class);
    target.itemHotelOrderImg = Utils.findRequiredViewAsType(source, R.id.item_hotel_order_img, "field 'itemHotelOrderImg'", ImageView.class);
    target.hotelOrderRoomType = Utils.findRequiredViewAsType(source, R.id.hotel_order_room_type, "field 'hotelOrderRoomType'", TextView.class);
    target.hotelOrderRoomMoney = Utils.findRequiredViewAsType(source, R.id.hotel_order_room_money, "field 'hotelOrderRoomMoney'", TextView.class);
    target.imgB = Utils.findRequiredViewAsType(source, R.id.img_b, "field 'imgB'", ImageView.class);
    target.hotelItemBreakfast = Utils.findRequiredViewAsType(source, R.id.hotel_item_breakfast, "field 'hotelItemBreakfast'", TextView.class);
    target.hotelItemAppropriate = Utils.findRequiredViewAsType(source, R.id.hotel_item_appropriate, "field 'hotelItemAppropriate'", TextView.class);
    target.hotelItemTotal = Utils.findRequiredViewAsType(source, R.id.hotel_item_total, "field 'hotelItemTotal'", TextView.class);
    target.ln = Utils.findRequiredViewAsType(source, R.id.ln, "field 'ln'", RelativeLayout.class);
    target.activityWriteLiveComment = Utils.findRequiredViewAsType(source, R.id.activity_write_live_comment, "field 'activityWriteLiveComment'", LinearLayout.class);
    target.environmentalRatingBar = Utils.findRequiredViewAsType(source, R.id.environmentalRatingBar, "field 'environmentalRatingBar'", RatingBar.class);
    target.environmentalNum = Utils.findRequiredViewAsType(source, R.id.environmentalNum, "field 'environmentalNum'", TextView.class);
    target.serviceRatingBar = Utils.findRequiredViewAsType(source, R.id.serviceRatingBar, "field 'serviceRatingBar'", RatingBar.class);
    target.serviceNum = Utils.findRequiredViewAsType(source, R.id.serviceNum, "field 'serviceNum'", TextView.class);
    target.trafficNumRatingBar = Utils.findRequiredViewAsType(source, R.id.trafficNumRatingBar, "field 'trafficNumRatingBar'", RatingBar.class);
    target.trafficNum = Utils.findRequiredViewAsType(source, R.id.trafficNum, "field 'trafficNum'", TextView.class);
    target.performanceRatingBar = Utils.findRequiredViewAsType(source, R.id.performanceRatingBar, "field 'performanceRatingBar'", RatingBar.class);
    target.performanceNum = Utils.findRequiredViewAsType(source, R.id.performanceNum, "field 'performanceNum'", TextView.class);
    target.commentEdit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'commentEdit'", EditText.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", MGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so unbind is not idempotent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view = null;
    target.back = null;
    target.publishComment = null;
    target.rt = null;
    target.itemHotelOrderImg = null;
    target.hotelOrderRoomType = null;
    target.hotelOrderRoomMoney = null;
    target.imgB = null;
    target.hotelItemBreakfast = null;
    target.hotelItemAppropriate = null;
    target.hotelItemTotal = null;
    target.ln = null;
    target.activityWriteLiveComment = null;
    target.environmentalRatingBar = null;
    target.environmentalNum = null;
    target.serviceRatingBar = null;
    target.serviceNum = null;
    target.trafficNumRatingBar = null;
    target.trafficNum = null;
    target.performanceRatingBar = null;
    target.performanceNum = null;
    target.commentEdit = null;
    target.gridView = null;

    // Removing the listener drops the view's reference to the anonymous listener, which captures
    // target.
    view2131820852.setOnClickListener(null);
    view2131820852 = null;

    this.target = null;
  }
}
