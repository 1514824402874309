/*
 * Connects KjSearchHotelListActivity's annotated view fields and its click method to the views
 * found in a source view. The constructor looks up each required view by id, casts it, and stores
 * it in the target. It also attaches debounced listeners that send clicks on back, search_img and
 * back1 to onHotelListClicked. unbind reverses all of this by nulling every bound field and
 * removing the three listeners, and it may run only once.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjhotelnote;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class KjSearchHotelListActivity_ViewBinding<T extends KjSearchHotelListActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind. A null target means the bindings are
   * already released.
   */
  protected T target;

  /**
   * The clickable views are kept here so unbind can remove their listeners later.
   */
  private View backView;

  /**
   * back1 has no field in the activity, so this is the binding's only reference to it.
   */
  private View back1View;

  private View searchImgView;

  @UiThread
  public KjSearchHotelListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onHotelListClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores a second click that arrives before it resets, so a quick
    // double tap on back forwards only one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHotelListClicked(v);
      }
    });
    target.emptyimt = Utils.findRequiredViewAsType(source, R.id.emptyimt, "field 'emptyimt'", ImageView.class);
    target.emptytext = Utils.findRequiredViewAsType(source, R.id.emptytext, "field 'emptytext'", TextView.class);
    target.emptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptylayout'", LinearLayout.class);
    target.recSearchHotel = Utils.findRequiredViewAsType(source, R.id.rec_search_hotel, "field 'recSearchHotel'", RecyclerView.class);
    target.emptyFramelyout = Utils.findRequiredViewAsType(source, R.id.empty_framelyout, "field 'emptyFramelyout'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.searchCityName = Utils.findRequiredViewAsType(source, R.id.search_city_name, "field 'searchCityName'", TextView.class);
    target.searchLiveTime = Utils.findRequiredViewAsType(source, R.id.search_live_time, "field 'searchLiveTime'", TextView.class);
    target.searchOutTime = Utils.findRequiredViewAsType(source, R.id.search_out_time, "field 'searchOutTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_img, "field 'searchImg' and method 'onHotelListClicked'");
    target.searchImg = Utils.castView(view, R.id.search_img, "field 'searchImg'", ImageView.class);
    searchImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHotelListClicked(v);
      }
    });
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    target.currentCityLn = Utils.findRequiredViewAsType(source, R.id.current_city_ln, "field 'currentCityLn'", LinearLayout.class);
    target.activityKjyjHotelList = Utils.findRequiredViewAsType(source, R.id.activity_kjyj_hotel_list, "field 'activityKjyjHotelList'", LinearLayout.class);
    target.liveWeekDay = Utils.findRequiredViewAsType(source, R.id.live_week_day, "field 'liveWeekDay'", TextView.class);
    target.tvTotalNights = Utils.findRequiredViewAsType(source, R.id.tv_total_nights, "field 'tvTotalNights'", TextView.class);
    target.outWeekDay = Utils.findRequiredViewAsType(source, R.id.out_week_day, "field 'outWeekDay'", TextView.class);
    // back1 is bound only for its click and is not stored in the target.
    view = Utils.findRequiredView(source, R.id.back1, "method 'onHotelListClicked'");
    back1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHotelListClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.emptyimt = null;
    target.emptytext = null;
    target.emptylayout = null;
    target.recSearchHotel = null;
    target.emptyFramelyout = null;
    target.refreshLayout = null;
    target.searchCityName = null;
    target.searchLiveTime = null;
    target.searchOutTime = null;
    target.searchImg = null;
    target.searchEt = null;
    target.currentCityLn = null;
    target.activityKjyjHotelList = null;
    target.liveWeekDay = null;
    target.tvTotalNights = null;
    target.outWeekDay = null;

    // Removing the listeners drops the anonymous classes' references to the activity, after the
    // field references above are cleared.
    backView.setOnClickListener(null);
    backView = null;
    searchImgView.setOnClickListener(null);
    searchImgView = null;
    back1View.setOnClickListener(null);
    back1View = null;

    this.target = null;
  }
}
