/*
 * Looks up the hotel date-picker fragment's views inside a root view, stores them in the
 * fragment's fields, and sends clicks on four of them to the fragment's onViewClicked. unbind
 * undoes both steps. The constructor must run on the UI thread before the fragment uses those
 * fields. The four private View fields keep their own references to the clickable views, so their
 * listeners can still be removed after the fragment's fields are nulled.
 */
package cn.pelvimex.kjyj.ui.search.hotelpricecalendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

public class HotelPriceCalendarFragment_ViewBinding<T extends HotelPriceCalendarFragment> implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Each of these four fields holds one clickable view so unbind can detach its listener.
   */
  private View view2131821205;

  private View view2131821208;

  private View view2131821209;

  private View view2131821207;

  @UiThread
  public HotelPriceCalendarFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting this description, when the id is not found, so a layout
    // missing the view fails here at bind time.
    view = Utils.findRequiredView(source, R.id.hotel_select_date_top, "field 'mHotelDateTop' and method 'onViewClicked'");
    target.mHotelDateTop = view;
    view2131821205 = view;
    // DebouncingOnClickListener filters rapid repeat taps, so a quick double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_date_close, "field 'mHotelDateClose' and method 'onViewClicked'");
    // castView throws if the view is not an ImageView, so a layout type mismatch fails at bind
    // time.
    target.mHotelDateClose = Utils.castView(view, R.id.hotel_date_close, "field 'mHotelDateClose'", ImageView.class);
    view2131821208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_date_delete, "field 'mHotelDateDetele' and method 'onViewClicked'");
    target.mHotelDateDetele = Utils.castView(view, R.id.hotel_date_delete, "field 'mHotelDateDetele'", TextView.class);
    view2131821209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views only need lookup plus type check, with no listener, so they are not kept in this
    // class.
    target.mHotelStartDate = Utils.findRequiredViewAsType(source, R.id.hotel_start_date, "field 'mHotelStartDate'", TextView.class);
    target.mHotelEndDate = Utils.findRequiredViewAsType(source, R.id.hotel_end_date, "field 'mHotelEndDate'", TextView.class);
    target.mHotelTotalDay = Utils.findRequiredViewAsType(source, R.id.hotel_total_day, "field 'mHotelTotalDay'", TextView.class);
    target.mHotelDatePriceCalendar = Utils.findRequiredViewAsType(source, R.id.hotel_date_price_calendar, "field 'mHotelDatePriceCalendar'", RecyclerView.class);
    target.mHotelSelectTotalPrice = Utils.findRequiredViewAsType(source, R.id.hotel_select_total_price, "field 'mHotelSelectTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hotel_select_date_bottom, "field 'mHotelDateBottom' and method 'onViewClicked'");
    target.mHotelDateBottom = Utils.castView(view, R.id.hotel_select_date_bottom, "field 'mHotelDateBottom'", LinearLayout.class);
    view2131821207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noRoomLn = Utils.findRequiredViewAsType(source, R.id.no_room_ln, "field 'noRoomLn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHotelDateTop = null;
    target.mHotelDateClose = null;
    target.mHotelDateDetele = null;
    target.mHotelStartDate = null;
    target.mHotelEndDate = null;
    target.mHotelTotalDay = null;
    target.mHotelDatePriceCalendar = null;
    target.mHotelSelectTotalPrice = null;
    target.mHotelDateBottom = null;
    target.noRoomLn = null;

    // The views are reached through this class's own fields because the fragment's fields were
    // nulled just above.
    view2131821205.setOnClickListener(null);
    view2131821205 = null;
    view2131821208.setOnClickListener(null);
    view2131821208 = null;
    view2131821209.setOnClickListener(null);
    view2131821209 = null;
    view2131821207.setOnClickListener(null);
    view2131821207 = null;

    this.target = null;
  }
}
