/*
 * Binds the views of a preferential-hotel detail screen into the fields of the given activity and
 * connects two row layouts to its click handler. The constructor finds each view under source by
 * id, casts it to the field's type, and keeps the two clickable views so unbind can detach their
 * listeners. unbind nulls every field it set, removes both listeners and clears target last, so a
 * second call throws.
 */
package cn.pelvimex.kjyj.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.view.HeaderView;
import cn.pelvimex.kjyj.view.HorizontalListView;
import cn.pelvimex.kjyj.view.HoveringScrollview;

import com.zhy.view.flowlayout.TagFlowLayout;

public class ChoosePreferentialHotelDetailNewHotelActivity_ViewBinding<T extends ChoosePreferentialHotelDetailNewHotelActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null and uses that null to detect
   * bindings that were already cleared.
   */
  protected T target;

  /**
   * Holds the choose_floor_rt view so unbind can remove the click listener attached to it.
   */
  private View view2131821005;

  /**
   * Holds the choose_date_rt view for the same reason.
   */
  private View view2131821002;

  /**
   * Each lookup is required: a missing id or a view of the wrong type makes the Utils call fail at
   * once, and the quoted text names the field in that error.
   */
  @UiThread
  public ChoosePreferentialHotelDetailNewHotelActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.specialhotelFlowlayout = Utils.findRequiredViewAsType(source, R.id.specialhotel_flowlayout, "field 'specialhotelFlowlayout'", TagFlowLayout.class);
    target.bannerimg = Utils.findRequiredViewAsType(source, R.id.bannerimg, "field 'bannerimg'", ImageView.class);
    target.specialRoomName = Utils.findRequiredViewAsType(source, R.id.special_room_name, "field 'specialRoomName'", TextView.class);
    target.specialPriceItem = Utils.findRequiredViewAsType(source, R.id.special_price_item, "field 'specialPriceItem'", TextView.class);
    target.originPriceItem = Utils.findRequiredViewAsType(source, R.id.origin_price_item, "field 'originPriceItem'", TextView.class);
    target.bedTypeTv = Utils.findRequiredViewAsType(source, R.id.bed_type_tv, "field 'bedTypeTv'", TextView.class);
    target.bedNumTv = Utils.findRequiredViewAsType(source, R.id.bed_num_tv, "field 'bedNumTv'", TextView.class);
    target.roomSizeTv = Utils.findRequiredViewAsType(source, R.id.room_size_tv, "field 'roomSizeTv'", TextView.class);
    target.liveNumTv = Utils.findRequiredViewAsType(source, R.id.live_num_tv, "field 'liveNumTv'", TextView.class);
    target.chooseFloorTv = Utils.findRequiredViewAsType(source, R.id.choose_floor_tv, "field 'chooseFloorTv'", TextView.class);
    // The floor row is both a field and a click target, so it is found as a plain View, kept in
    // view2131821005, and only then cast to RelativeLayout for the field.
    view = Utils.findRequiredView(source, R.id.choose_floor_rt, "field 'chooseFloorRt' and method 'onViewClicked'");
    target.chooseFloorRt = Utils.castView(view, R.id.choose_floor_rt, "field 'chooseFloorRt'", RelativeLayout.class);
    view2131821005 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before it re-enables itself on
    // the main thread, so a fast double tap calls onViewClicked once; the view passed along lets
    // the activity tell the floor row from the date row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.specialHotelLabelList = Utils.findRequiredViewAsType(source, R.id.specialHotel_label_list, "field 'specialHotelLabelList'", HorizontalListView.class);
    target.startMonthTv = Utils.findRequiredViewAsType(source, R.id.start_month_tv, "field 'startMonthTv'", TextView.class);
    target.endMonthTv = Utils.findRequiredViewAsType(source, R.id.end_month_tv, "field 'endMonthTv'", TextView.class);
    target.minFloorTv = Utils.findRequiredViewAsType(source, R.id.minFloor_tv, "field 'minFloorTv'", TextView.class);
    target.maxFloorTv = Utils.findRequiredViewAsType(source, R.id.maxFloor_tv, "field 'maxFloorTv'", TextView.class);
    target.hotelItemFragment1 = Utils.findRequiredViewAsType(source, R.id.hotel_item_fragment1, "field 'hotelItemFragment1'", FrameLayout.class);
    // The date row is bound the same way and shares the same onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.choose_date_rt, "field 'chooseDateRt' and method 'onViewClicked'");
    target.chooseDateRt = Utils.castView(view, R.id.choose_date_rt, "field 'chooseDateRt'", RelativeLayout.class);
    view2131821002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hoveringLayout = Utils.findRequiredViewAsType(source, R.id.hoveringLayout, "field 'hoveringLayout'", LinearLayout.class);
    target.search02 = Utils.findRequiredViewAsType(source, R.id.search02, "field 'search02'", LinearLayout.class);
    target.hoveringScrollview = Utils.findRequiredViewAsType(source, R.id.hoveringScrollview, "field 'hoveringScrollview'", HoveringScrollview.class);
    target.search01 = Utils.findRequiredViewAsType(source, R.id.search01, "field 'search01'", LinearLayout.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
    target.xian = Utils.findRequiredViewAsType(source, R.id.xian, "field 'xian'", TextView.class);
    target.cen = Utils.findRequiredViewAsType(source, R.id.cen, "field 'cen'", TextView.class);
    target.emptyimt = Utils.findRequiredViewAsType(source, R.id.emptyimt, "field 'emptyimt'", ImageView.class);
    target.emptytext = Utils.findRequiredViewAsType(source, R.id.emptytext, "field 'emptytext'", TextView.class);
    target.emptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptylayout'", LinearLayout.class);
  }

  /**
   * CallSuper forces any subclass override to call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.specialhotelFlowlayout = null;
    target.bannerimg = null;
    target.specialRoomName = null;
    target.specialPriceItem = null;
    target.originPriceItem = null;
    target.bedTypeTv = null;
    target.bedNumTv = null;
    target.roomSizeTv = null;
    target.liveNumTv = null;
    target.chooseFloorTv = null;
    target.chooseFloorRt = null;
    target.specialHotelLabelList = null;
    target.startMonthTv = null;
    target.endMonthTv = null;
    target.minFloorTv = null;
    target.maxFloorTv = null;
    target.hotelItemFragment1 = null;
    target.chooseDateRt = null;
    target.hoveringLayout = null;
    target.search02 = null;
    target.hoveringScrollview = null;
    target.search01 = null;
    target.headerView = null;
    target.mainLayout = null;
    target.xian = null;
    target.cen = null;
    target.emptyimt = null;
    target.emptytext = null;
    target.emptylayout = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // listeners that capture the activity.
    view2131821005.setOnClickListener(null);
    view2131821005 = null;
    view2131821002.setOnClickListener(null);
    view2131821002 = null;

    // Clearing target last makes any later unbind fail the check above.
    this.target = null;
  }
}
