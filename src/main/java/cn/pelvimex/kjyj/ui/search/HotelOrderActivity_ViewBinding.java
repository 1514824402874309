/*
 * Binds the views of a hotel order layout onto fields of a HotelOrderActivity and wires their
 * clicks, then undoes both in unbind. The constructor looks up each view by resource id inside the
 * source view and casts it to the field's type. It also keeps each clickable view in a private
 * field so unbind can detach its listener later. Eight views get DebouncingOnClickListener
 * instances: seven forward to target.onViewClicked and the back view forwards to
 * target.onHotelOrderClicked, so the activity tells views apart by id. unbind may run once per
 * instance; a second call throws IllegalStateException.
 */
package cn.pelvimex.kjyj.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.view.SpecialListView;

import com.zhy.view.flowlayout.TagFlowLayout;

public class HotelOrderActivity_ViewBinding<T extends HotelOrderActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null last, and that null is what marks
   * the binding as already cleared.
   */
  protected T target;

  /**
   * Each view field below holds one clickable view only so that unbind can remove its listener and
   * drop the reference; the names are used as they stand.
   */
  private View view2131821293;

  private View view2131821295;

  private View view2131821299;

  private View view2131821300;

  private View view2131821301;

  private View view2131821302;

  private View view2131821304;

  /**
   * Holds the back view, which is bound for its click only and has no matching field on the
   * target.
   */
  private View view2131820852;

  @UiThread
  public HotelOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, because those need the uncast View for the listener and for
    // the stored reference as well as the cast field.
    View view;
    target.mHotelOrderIm = Utils.findRequiredViewAsType(source, R.id.hotel_order_im, "field 'mHotelOrderIm'", ImageView.class);
    target.mHotelOrderTypeName = Utils.findRequiredViewAsType(source, R.id.hotel_order_type, "field 'mHotelOrderTypeName'", TextView.class);
    target.mHotelOrderBreakfast = Utils.findRequiredViewAsType(source, R.id.hotel_order_breakfast, "field 'mHotelOrderBreakfast'", TextView.class);
    target.mHotelOrderAppropriate = Utils.findRequiredViewAsType(source, R.id.hotel_order_appropriate, "field 'mHotelOrderAppropriate'", TextView.class);
    target.mHotelOrderLabel = Utils.findRequiredViewAsType(source, R.id.hotel_order_label, "field 'mHotelOrderLabel'", TagFlowLayout.class);
    target.mHotelOrderaveragePrice = Utils.findRequiredViewAsType(source, R.id.price_average, "field 'mHotelOrderaveragePrice'", TextView.class);
    target.mHotelOrderPrice = Utils.findRequiredViewAsType(source, R.id.hotel_order_price, "field 'mHotelOrderPrice'", TextView.class);
    // Clickable views are found and cast in two steps, and their description names both the field
    // and the handler method, so an error points at whichever binding failed.
    view = Utils.findRequiredView(source, R.id.hotel_order_room, "field 'mHotelOrderRoom' and method 'onViewClicked'");
    target.mHotelOrderRoom = Utils.castView(view, R.id.hotel_order_room, "field 'mHotelOrderRoom'", TextView.class);
    view2131821293 = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one is handled,
    // so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // Passes the clicked view so the one shared onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.mHotelOrderRoomList = Utils.findRequiredViewAsType(source, R.id.hotel_order_room_list, "field 'mHotelOrderRoomList'", TagFlowLayout.class);
    target.mStartDate = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'mStartDate'", TextView.class);
    target.mEndDate = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'mEndDate'", TextView.class);
    target.mHotelOrderSelectDate = Utils.findRequiredViewAsType(source, R.id.hotel_select_date, "field 'mHotelOrderSelectDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hotel_order_date_select_ll, "field 'mHotelOrderSelect' and method 'onViewClicked'");
    target.mHotelOrderSelect = Utils.castView(view, R.id.hotel_order_date_select_ll, "field 'mHotelOrderSelect'", LinearLayout.class);
    view2131821295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.mHotelConsumerList = Utils.findRequiredViewAsType(source, R.id.consumer_list, "field 'mHotelConsumerList'", SpecialListView.class);
    view = Utils.findRequiredView(source, R.id.add_consumer, "field 'mAddConsumer' and method 'onViewClicked'");
    target.mAddConsumer = Utils.castView(view, R.id.add_consumer, "field 'mAddConsumer'", TextView.class);
    view2131821299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The contact EditTexts also send taps to onViewClicked, the same as the buttons.
    view = Utils.findRequiredView(source, R.id.contact_et, "field 'mContactEt' and method 'onViewClicked'");
    target.mContactEt = Utils.castView(view, R.id.contact_et, "field 'mContactEt'", EditText.class);
    view2131821300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_phone_et, "field 'mContactPhoneEt' and method 'onViewClicked'");
    target.mContactPhoneEt = Utils.castView(view, R.id.contact_phone_et, "field 'mContactPhoneEt'", EditText.class);
    view2131821301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_message_et, "field 'mContactMessageEt' and method 'onViewClicked'");
    target.mContactMessageEt = Utils.castView(view, R.id.contact_message_et, "field 'mContactMessageEt'", EditText.class);
    view2131821302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.mHotelTotalPrice = Utils.findRequiredViewAsType(source, R.id.hotel_total_price, "field 'mHotelTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hotel_submit, "field 'mHotelOrderSubmit' and method 'onViewClicked'");
    target.mHotelOrderSubmit = Utils.castView(view, R.id.hotel_submit, "field 'mHotelOrderSubmit'", TextView.class);
    view2131821304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.mHotelDateSelect = Utils.findRequiredViewAsType(source, R.id.hotel_date_select_fragment, "field 'mHotelDateSelect'", FrameLayout.class);
    // Only the click is bound here, so unbind has no target field to null for this view and only
    // clears its listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onHotelOrderClicked'");
    view2131820852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // Back taps go to a separate handler rather than the shared onViewClicked.
        target.onHotelOrderClicked(p0);
      }
    });
  }

  /**
   * Nulls the target's view fields, then detaches every listener. Each anonymous listener captures
   * target, so this stops the views from calling into the activity and holding it.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Refuses a second call, since this.target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHotelOrderIm = null;
    target.mHotelOrderTypeName = null;
    target.mHotelOrderBreakfast = null;
    target.mHotelOrderAppropriate = null;
    target.mHotelOrderLabel = null;
    target.mHotelOrderaveragePrice = null;
    target.mHotelOrderPrice = null;
    target.mHotelOrderRoom = null;
    target.mHotelOrderRoomList = null;
    target.mStartDate = null;
    target.mEndDate = null;
    target.mHotelOrderSelectDate = null;
    target.mHotelOrderSelect = null;
    target.mHotelConsumerList = null;
    target.mAddConsumer = null;
    target.mContactEt = null;
    target.mContactPhoneEt = null;
    target.mContactMessageEt = null;
    target.mHotelTotalPrice = null;
    target.mHotelOrderSubmit = null;
    target.mHotelDateSelect = null;

    view2131821293.setOnClickListener(null);
    view2131821293 = null;
    view2131821295.setOnClickListener(null);
    view2131821295 = null;
    view2131821299.setOnClickListener(null);
    view2131821299 = null;
    view2131821300.setOnClickListener(null);
    view2131821300 = null;
    view2131821301.setOnClickListener(null);
    view2131821301 = null;
    view2131821302.setOnClickListener(null);
    view2131821302 = null;
    view2131821304.setOnClickListener(null);
    view2131821304 = null;
    view2131820852.setOnClickListener(null);
    view2131820852 = null;

    // Cleared last so the check above rejects any later call even if an earlier step fails.
    this.target = null;
  }
}
