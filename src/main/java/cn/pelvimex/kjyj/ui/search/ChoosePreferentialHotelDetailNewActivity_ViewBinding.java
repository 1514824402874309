/*
 * Fills the activity's view fields from a given view tree and routes taps on two rows to the
 * activity's onViewClicked method. The constructor looks up each view by id, stores it in the
 * matching field of target, and attaches debounced click listeners to the floor and date rows.
 * unbind reverses this: it nulls every field, detaches both listeners and drops target. The
 * constructor must run first, and unbind may be called only once per instance.
 */
package cn.pelvimex.kjyj.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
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

import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * T may be any subclass of the activity, so the same binding serves subclasses; target stays
 * referenced until unbind clears it.
 */
public class ChoosePreferentialHotelDetailNewActivity_ViewBinding<T extends ChoosePreferentialHotelDetailNewActivity> implements Unbinder {
  protected T target;

  /**
   * The floor and date rows are kept here so that unbind can detach their listeners; the date row
   * has no field on target, so this is its only reference.
   */
  private View chooseFloorRtView;

  private View chooseDateRtView;

  @UiThread
  public ChoosePreferentialHotelDetailNewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup fails if the id is absent from source or the view has another type, and
    // the quoted description names the field in that error.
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
    // The lookup and the cast are split because this one view is both stored in a field and given
    // a listener, which is why the description names both the field and the method.
    View view = Utils.findRequiredView(source, R.id.choose_floor_rt, "field 'chooseFloorRt' and method 'onViewClicked'");
    target.chooseFloorRt = Utils.castView(view, R.id.choose_floor_rt, "field 'chooseFloorRt'", RelativeLayout.class);
    chooseFloorRtView = view;
    // A debouncing listener drops further clicks until the first one has been posted back, so
    // rapid repeat taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both rows call the same handler, so target must tell them apart by the view passed in,
        // for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.specialHotelLabelList = Utils.findRequiredViewAsType(source, R.id.specialHotel_label_list, "field 'specialHotelLabelList'", HorizontalListView.class);
    target.startMonthTv = Utils.findRequiredViewAsType(source, R.id.start_month_tv, "field 'startMonthTv'", TextView.class);
    target.endMonthTv = Utils.findRequiredViewAsType(source, R.id.end_month_tv, "field 'endMonthTv'", TextView.class);
    target.minFloorTv = Utils.findRequiredViewAsType(source, R.id.minFloor_tv, "field 'minFloorTv'", TextView.class);
    target.maxFloorTv = Utils.findRequiredViewAsType(source, R.id.maxFloor_tv, "field 'maxFloorTv'", TextView.class);
    target.tvBount = Utils.findRequiredViewAsType(source, R.id.tv_bount, "field 'tvBount'", TextView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.emptyimt = Utils.findRequiredViewAsType(source, R.id.emptyimt, "field 'emptyimt'", ImageView.class);
    target.emptytext = Utils.findRequiredViewAsType(source, R.id.emptytext, "field 'emptytext'", TextView.class);
    target.emptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptylayout'", LinearLayout.class);
    target.hotelItemFragment1 = Utils.findRequiredViewAsType(source, R.id.hotel_item_fragment1, "field 'hotelItemFragment1'", FrameLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.collectionIv = Utils.findRequiredViewAsType(source, R.id.collection_iv, "field 'collectionIv'", ImageView.class);
    target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScroll'", NestedScrollView.class);
    target.coorDinatLyt = Utils.findRequiredViewAsType(source, R.id.coorDinat_lyt, "field 'coorDinatLyt'", CoordinatorLayout.class);
    // The date row gets only a listener and no field; the local view variable is reused for it.
    view = Utils.findRequiredView(source, R.id.choose_date_rt, "method 'onViewClicked'");
    chooseDateRtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * CallSuper obliges any subclass that overrides unbind to call this method, or the fields and
   * listeners below would stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null only at the end of this method, so a second call lands here and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding views that belong to a torn-down layout.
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
    target.tvBount = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.tvBuy = null;
    target.emptyimt = null;
    target.emptytext = null;
    target.emptylayout = null;
    target.hotelItemFragment1 = null;
    target.tvPrice = null;
    target.headerView = null;
    target.collectionIv = null;
    target.nestedScroll = null;
    target.coorDinatLyt = null;

    // The anonymous listeners capture target, so detaching them stops these views from still
    // referring to the activity after unbinding.
    chooseFloorRtView.setOnClickListener(null);
    chooseFloorRtView = null;
    chooseDateRtView.setOnClickListener(null);
    chooseDateRtView = null;

    // This is done last so that the null check above reliably marks the bindings as cleared.
    this.target = null;
  }
}
