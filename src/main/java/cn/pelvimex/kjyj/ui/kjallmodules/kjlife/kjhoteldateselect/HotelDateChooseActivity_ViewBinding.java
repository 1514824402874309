/*
 * Binds the hotel date chooser's views to fields of the given activity and sends clicks on the
 * close, delete and bottom views to its onViewClicked. The constructor looks up each view by id in
 * the source view, casts it to the field's type and, for the three clickable ones, keeps the view
 * in a private field and attaches a listener. unbind reverses this. It nulls the activity's
 * fields, detaches the three listeners and finally clears target, so it can run only once per
 * binding.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjhoteldateselect;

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

public class HotelDateChooseActivity_ViewBinding<T extends HotelDateChooseActivity>  implements Unbinder{
    /**
     * The activity being bound; it stays set until unbind, and a null value means the bindings
     * have already been cleared.
     */
    protected T target;

    @UiThread
    public HotelDateChooseActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The description string names both the field and the click method, so a missing view
        // reports which binding needed it.
        View view = Utils.findRequiredView(source, R.id.hotel_date_close, "field 'hotelDateClose' and method 'onViewClicked'");
        target.hotelDateClose = Utils.castView(view, R.id.hotel_date_close, "field 'hotelDateClose'", ImageView.class);
       hotelDateCloseView = view;
        // The debouncing listener collapses rapid repeated taps, so a double tap leads to one
        // onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view =         Utils.findRequiredView(source, R.id.hotel_date_delete, "field 'hotelDateDelete' and method 'onViewClicked'");
        target.hotelDateDelete = Utils.castView(view, R.id.hotel_date_delete, "field 'hotelDateDelete'", TextView.class);
        hotelDateDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These four views and the two below are bound to fields only, with no listener, so unbind
        // only has to null them.
        target.hotelStartDate = Utils.findRequiredViewAsType(source, R.id.hotel_start_date, "field 'hotelStartDate'", TextView.class);
        target.hotelEndDate = Utils.findRequiredViewAsType(source, R.id.hotel_end_date, "field 'hotelEndDate'", TextView.class);
        target.hotelTotalDay = Utils.findRequiredViewAsType(source, R.id.hotel_total_day, "field 'hotelTotalDay'", TextView.class);
        target.calendarRV = Utils.findRequiredViewAsType(source, R.id.hotel_date_price_calendar, "field 'calendarRV'", RecyclerView.class);
        target.hotelSelectDateCenter = Utils.findRequiredViewAsType(source, R.id.hotel_select_date_center, "field 'hotelSelectDateCenter'", LinearLayout.class);
        // The bottom container is the third and last view that gets both a field and a click
        // listener.
        view = Utils.findRequiredView(source, R.id.hotel_select_date_bottom, "field 'hotelSelectDateBottom' and method 'onViewClicked'");
        target.hotelSelectDateBottom = Utils.castView(view, R.id.hotel_select_date_bottom, "field 'hotelSelectDateBottom'", LinearLayout.class);
        hotelSelectDateBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.hotelDateClose = null;
        target.hotelDateDelete = null;
        target.hotelStartDate = null;
        target.hotelEndDate = null;
        target.hotelTotalDay = null;
        target.calendarRV = null;
        target.hotelSelectDateCenter = null;
        target.hotelSelectDateBottom = null;
        // Detaching the listeners matters because each anonymous listener captures target, which
        // would keep the activity reachable through its views.
        hotelDateCloseView.setOnClickListener(null);
        hotelDateCloseView = null;
        hotelDateDeleteView.setOnClickListener(null);
        hotelDateDeleteView = null;

        hotelSelectDateBottomView.setOnClickListener(null);
        hotelSelectDateBottomView = null;

        // Cleared last, so a second unbind call fails the null check instead of touching views
        // that are already null.
        this.target = null;
    }

    /**
     * These views are kept only so that unbind can remove the listeners set in the constructor.
     */
    private View hotelDateCloseView;
    private View hotelDateDeleteView;
    private View hotelSelectDateBottomView;
}
