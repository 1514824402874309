/*
 * Binds the hotel screen's views from an inflated layout into a fragment's fields and routes
 * clicks on eleven views to the fragment's onHotelListClicked. Seven of those clickable views are
 * also stored in fragment fields. The other four (rt_domestic, rt_foreign, search_near,
 * search_near_tv) get only a listener and are held solely by this object's private references. The
 * constructor binds everything in one pass. unbind, called once, nulls the twenty-one fragment
 * fields, detaches every listener and releases the fragment.
 */
package cn.pelvimex.kjyj.ui.kjyjmain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class KjyjHotelFragment_ViewBinding<T extends KjyjHotelFragment> implements Unbinder {
  /**
   * The fragment that receives the views. It is null after unbind, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Private copies of the clickable views. unbind needs them to clear listeners after the
   * fragment's fields are already null.
   */
  private View cityNameView;

  private View startTimeView;

  private View endTimeView;

  private View btnSearchHotelView;

  private View kjhotelLookMoreView;

  private View noteLookMoreView;

  private View nextStartLookMoreView;

  /**
   * This field and the next three have no matching fragment field, so these references are the
   * only way to reach those views for detaching their listeners.
   */
  private View rtDomesticView;

  private View rtForeignView;

  private View searchNearView;

  private View searchNearTvView;

  /**
   * Requires the main thread. Every lookup is required: a missing ID or a view of another type
   * throws IllegalStateException carrying the quoted description, for example "field 'cityName'".
   * Construction then stops with the earlier assignments and listeners already in place.
   */
  @UiThread
  public KjyjHotelFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The refresh layout needs no click handling, so it is found and cast in a single call.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The description names both the field and the method because this view serves both. The
    // uncast view stays in view so the listener can be attached to it.
    view = Utils.findRequiredView(source, R.id.city_name, "field 'cityName' and method 'onHotelListClicked'");
    target.cityName = Utils.castView(view, R.id.city_name, "field 'cityName'", TextView.class);
    cityNameView = view;
    // The listener captures the final target parameter, so the view keeps the fragment reachable
    // until unbind removes it. Debouncing ignores a second click that arrives before the first has
    // been released on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotelListClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'onHotelListClicked'");
    target.startTime = Utils.castView(view, R.id.start_time, "field 'startTime'", TextView.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotelListClicked(p0);
      }
    });
    // These two hint labels are bound only for the fragment to use; they get no listener.
    target.startDayHint = Utils.findRequiredViewAsType(source, R.id.start_day_hint, "field 'startDayHint'", TextView.class);
    target.endDayHint = Utils.findRequiredViewAsType(source, R.id.end_day_hint, "field 'endDayHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'onHotelListClicked'");
    target.endTime = Utils.castView(view, R.id.end_time, "field 'endTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotelListClicked(p0);
      }
    });
    // The search box gets no listener; only the button after it responds to clicks.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_search_hotel, "field 'btnSearchHotel' and method 'onHotelListClicked'");
    target.btnSearchHotel = Utils.castView(view, R.id.btn_search_hotel, "field 'btnSearchHotel'", TextView.class);
    btnSearchHotelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotelListClicked(p0);
      }
    });
    // All eleven listeners call the same handler with the clicked view. That view is the only
    // thing that distinguishes, say, the city name from the end-date field.
    view = Utils.findRequiredView(source, R.id.kjhotel_look_more, "field 'kjhotelLookMore' and method 'onHotelListClicked'");
    target.kjhotelLookMore = Utils.castView(view, R.id.kjhotel_look_more, "field 'kjhotelLookMore'", TextView.class);
    kjhotelLookMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotelListClicked(p0);
      }
    });
    target.recKjHotel = Utils.findRequiredViewAsType(source, R.id.rec_kj_hotel, "field 'recKjHotel'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.note_look_more, "field 'noteLookMore' and method 'onHotelListClicked'");
    target.noteLookMore = Utils.castView(view, R.id.note_look_more, "field 'noteLookMore'", TextView.class);
    noteLookMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotelListClicked(p0);
      }
    });
    target.recUserNote = Utils.findRequiredViewAsType(source, R.id.rec_user_note, "field 'recUserNote'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.next_start_look_more, "field 'nextStartLookMore' and method 'onHotelListClicked'");
    target.nextStartLookMore = Utils.castView(view, R.id.next_start_look_more, "field 'nextStartLookMore'", TextView.class);
    nextStartLookMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotelListClicked(p0);
      }
    });
    target.recNextStart = Utils.findRequiredViewAsType(source, R.id.rec_next_start, "field 'recNextStart'", RecyclerView.class);
    target.topBanner = Utils.findRequiredViewAsType(source, R.id.top_banner, "field 'topBanner'", ConvenientBanner.class);
    target.chooseHomeOrAbroad = Utils.findRequiredViewAsType(source, R.id.choose_home_or_abroad, "field 'chooseHomeOrAbroad'", LinearLayout.class);
    target.imgDomesticCircle = Utils.findRequiredViewAsType(source, R.id.img_domestic_circle, "field 'imgDomesticCircle'", ImageView.class);
    target.imgForeignCorcle = Utils.findRequiredViewAsType(source, R.id.img_foreign_corcle, "field 'imgForeignCorcle'", ImageView.class);
    target.hotelTotalDay = Utils.findRequiredViewAsType(source, R.id.hotel_total_day, "field 'hotelTotalDay'", TextView.class);
    target.tvDomestic = Utils.findRequiredViewAsType(source, R.id.tv_domestic, "field 'tvDomestic'", TextView.class);
    target.tvForeign = Utils.findRequiredViewAsType(source, R.id.tv_foreign, "field 'tvForeign'", TextView.class);
    // From here on, each description names only the method: the view is looked up for its click
    // and never stored on the fragment.
    view = Utils.findRequiredView(source, R.id.rt_domestic, "method 'onHotelListClicked'");
    rtDomesticView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotelListClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rt_foreign, "method 'onHotelListClicked'");
    rtForeignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotelListClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_near, "method 'onHotelListClicked'");
    searchNearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotelListClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_near_tv, "method 'onHotelListClicked'");
    searchNearTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotelListClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call through. It throws IllegalStateException if the
   * bindings were already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields stops the fragment from keeping the bound views reachable through them.
    target.refreshLayout = null;
    target.cityName = null;
    target.startTime = null;
    target.startDayHint = null;
    target.endDayHint = null;
    target.endTime = null;
    target.etSearch = null;
    target.btnSearchHotel = null;
    target.kjhotelLookMore = null;
    target.recKjHotel = null;
    target.noteLookMore = null;
    target.recUserNote = null;
    target.nextStartLookMore = null;
    target.recNextStart = null;
    target.topBanner = null;
    target.chooseHomeOrAbroad = null;
    target.imgDomesticCircle = null;
    target.imgForeignCorcle = null;
    target.hotelTotalDay = null;
    target.tvDomestic = null;
    target.tvForeign = null;

    // Each listener is cleared through the private copy. The fragment's fields are already null
    // here, and four of these views never had a fragment field at all.
    cityNameView.setOnClickListener(null);
    cityNameView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    btnSearchHotelView.setOnClickListener(null);
    btnSearchHotelView = null;
    kjhotelLookMoreView.setOnClickListener(null);
    kjhotelLookMoreView = null;
    noteLookMoreView.setOnClickListener(null);
    noteLookMoreView = null;
    nextStartLookMoreView.setOnClickListener(null);
    nextStartLookMoreView = null;
    rtDomesticView.setOnClickListener(null);
    rtDomesticView = null;
    rtForeignView.setOnClickListener(null);
    rtForeignView = null;
    searchNearView.setOnClickListener(null);
    searchNearView = null;
    searchNearTvView.setOnClickListener(null);
    searchNearTvView = null;

    // Done last, so any later call fails the check at the top.
    this.target = null;
  }
}
