/*
 * Checks the hotel date picker without a backend server. The test lays out the calendar and
 * collects the clickable day positions. It taps the first one as check-in and the second as
 * check-out, then expects today's date and 共1晚 on screen. It subscribes to RxNofiHotelDate on
 * RxBusNew before confirming, and expects the posted dates and the picker finishing. The result
 * depends on today's date, taken from Calendar.getInstance().
 */
package cn.pelvimex.kjyj.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.kjbeans.RxNofiHotelDate;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjhoteldateselect.HotelDateChooseActivity;
import cn.pelvimex.kjyj.utils.common.RxBusNew;

@RunWith(RobolectricTestRunner.class)
public class HotelDateTest {

    /**
     * Lays the calendar out 1080 wide and up to 20000 high so that rows are bound. It returns the
     * adapter positions whose view holder exists and is clickable. Positions with no bound holder
     * give null and are skipped, so only laid-out clickable cells count.
     */
    private static List<Integer> selectableDays(RecyclerView calendar) {
        calendar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        calendar.layout(0, 0, 1080, calendar.getMeasuredHeight());
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < calendar.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = calendar.findViewHolderForAdapterPosition(i);
            if (row != null && row.itemView.isClickable()) {
                out.add(i);
            }
        }
        return out;
    }

    /** Check-in today, check-out tomorrow: one night, and the choice goes back to the hotel search. */
    @Test
    public void chooseOneNightFromToday() {
        HotelDateChooseActivity screen = Robolectric.buildActivity(HotelDateChooseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HotelDateChooseActivity.class)).setup().get();
        RecyclerView calendar = screen.findViewById(R.id.hotel_date_price_calendar);
        List<Integer> days = selectableDays(calendar);
        // More than two clickable days are needed for a check-in and a check-out to exist.
        assertTrue(days.size() > 2);

        // The first clickable day is taken to be today and the second to be tomorrow, which is
        // what the one-night assertions rely on.
        LifeScreens.tapRow(calendar, days.get(0), 0);
        LifeScreens.tapRow(calendar, days.get(1), 0);
        // A new layout pass lets the calendar rebind after the taps before the header texts are
        // read.
        selectableDays(calendar);
        Screens.settle(100);
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added. For example, 5 March gives "3月5日".
        assertEquals((today.get(Calendar.MONTH) + 1) + "月" + today.get(Calendar.DAY_OF_MONTH) + "日",
                ((TextView) screen.findViewById(R.id.hotel_start_date)).getText().toString());
        assertEquals("共1晚", ((TextView) screen.findViewById(R.id.hotel_total_day)).getText().toString());

        final AtomicReference<RxNofiHotelDate> chosen = new AtomicReference<>();
        // A plain, non-sticky subscription is made before the confirm click, so only the event
        // from that click is caught.
        RxBusNew.getDefault().toObservable(RxNofiHotelDate.class).subscribe(chosen::set);
        LifeScreens.click(screen.findViewById(R.id.hotel_select_date_bottom));
        assertNotNull(chosen.get());
        // With Locale.ROOT the yyyy-MM-dd start date has ASCII digits, whatever the default
        // locale.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(today.getTime()), chosen.get().getStartYMD());
        assertEquals(1, chosen.get().getSelectDay());
        assertTrue(screen.isFinishing());
    }
}
