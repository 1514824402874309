/*
 * Turns months into flat lists of header, padding and day cells for a RecyclerView calendar, then
 * rewrites the cells' states as a check-in/check-out range changes. The screen appends months with
 * loadMoreItems when isLastItemVisible reports the end of the list. isInTimePeriod repairs the
 * incoming default range and getPeriod marks single cells against it, while setAllNormal and
 * onEndClick rewrite the whole list for a range picked by clicks. Every comparison goes through
 * dayOf, so each date is a midnight Calendar in the default time zone, and two dates for the same
 * day compare equal by millis.
 */
package cn.pelvimex.kjyj.ui.search.hotelpricecalendar;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Builds and marks the cells of the hotel date picker: per month a header, blank cells up to the
 * weekday of the 1st (the grid starts on Sunday), then one cell per day. In the current month the
 * days before today are shown but cannot be picked.
 * <p>
 * Cell states: {@link #STATE_NORMAL}, {@link #STATE_STARTED} (check-in of the range),
 * {@link #STATE_END} (check-out), {@link #STATE_CHOSED} (picked as check-in, check-out not yet
 * picked), {@link #STATE_PAST} (a past day) and {@link #STATE_PERIOD_CHOSED} (a night inside the
 * range).
 * <p>
 * Months: the day cells and the beans the screen builds from clicks hold 0-based months; the
 * default range handed to {@link #isInTimePeriod} and {@link #getPeriod} holds 1-based months.
 */
public class DateBeanHelper {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_STARTED = 1;
    public static final int STATE_END = 2;
    public static final int STATE_CHOSED = 3;
    public static final int STATE_PAST = 4;
    public static final int STATE_PERIOD_CHOSED = 6;

    /**
     * The cells of the month of {@code calendar}; days before calendar's day of month are past
     * days (year 0, day kept for display). E.g. today the 15th gives the header, the blanks, days
     * 1-14 as past days and days 15 to the month's end as selectable days.
     */
    public List<HotelDateBean> getHotelDateBeans(Calendar calendar) {
        List<HotelDateBean> beans = new ArrayList<>();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int fromDay = calendar.get(Calendar.DAY_OF_MONTH);
        // The label shows the 1-based month while the cells keep the 0-based Calendar month.
        beans.add(new HotelMonthBean(year + "年" + (month + 1) + "月"));

        Calendar first = Calendar.getInstance();
        // clear() zeroes the time fields, so DAY_OF_WEEK below depends on the date alone.
        first.clear();
        first.set(year, month, 1);
        // SUNDAY is 1, so a 1st falling on a Wednesday (4) gives 3 blank cells before it.
        int blanks = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        for (int i = 0; i < blanks; i++) {
            beans.add(new HotelDayBean());
        }
        int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            HotelDayBean bean = new HotelDayBean();
            // Year 0 makes the day a past day, which markDay, setAllNormal and onEndClick skip.
            // Coming from loadMoreItems, fromDay is 1, so no day of a later month is past.
            bean.setData(day < fromDay ? 0 : year, month, day);
            beans.add(bean);
        }
        return beans;
    }

    /**
     * Appends the month that lies {@code monthIndex} months after the current one, from its 1st.
     */
    public void loadMoreItems(List<HotelDateBean> items, int monthIndex) {
        Calendar calendar = Calendar.getInstance();
        // Months are added before moving to the 1st; Calendar keeps the day inside the target
        // month, so a 31st plus one month lands on a shorter month's last day, and the next line
        // resets it to 1 anyway.
        calendar.add(Calendar.MONTH, monthIndex);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        items.addAll(getHotelDateBeans(calendar));
    }

    /**
     * Whether the list shows its last cell, i.e. the next month should be appended.
     */
    public boolean isLastItemVisible(RecyclerView recyclerView, int itemCount) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        return layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= itemCount - 1;
    }

    /**
     * Checks the default range (1-based months) against today: it must start today or later and
     * not end before it starts. Otherwise it is replaced by today to tomorrow. Returns whether the
     * range was kept.
     */
    public boolean isInTimePeriod(HotelDayBean start, HotelDayBean end) {
        Calendar today = today();
        Calendar startCalendar = dayOf(start.getYear(), start.getMonth() - 1, start.getDay());
        Calendar endCalendar = dayOf(end.getYear(), end.getMonth() - 1, end.getDay());
        // The year checks reject an unset range (year 0) whatever dayOf makes of year 0. A range
        // whose end equals its start is kept.
        boolean inPeriod = start.getYear() != 0 && end.getYear() != 0
                && !startCalendar.before(today) && !endCalendar.before(startCalendar);
        if (!inPeriod) {
            // The replacement is written back with 1-based months, matching the range's
            // convention.
            start.setData(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
            // Adding to the day lets Calendar carry over: a month's last day gives the 1st of the
            // next month, and the year's last day moves the year on.
            today.add(Calendar.DAY_OF_MONTH, 1);
            end.setData(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        }
        return inPeriod;
    }

    /**
     * A cell that is not a selectable day (year 0): a past day (it has a day number) is greyed
     * out, a padding cell stays plain. {@code items} and {@code index} are where the cell sits.
     */
    public void solveBlankItem(List<HotelDateBean> items, HotelDayBean bean, int index) {
        // Padding cells are created without setData and keep day 0, while past days got their day
        // number; that difference separates the two.
        bean.setState(bean.getDay() > 0 ? STATE_PAST : STATE_NORMAL);
    }

    /**
     * Marks one day cell against the default range (1-based months).
     */
    public void getPeriod(HotelDayBean bean, HotelDayBean start, HotelDayBean end) {
        // The range's months are made 0-based here so they meet the cells' own dates in markDay.
        markDay(bean,
                dayOf(start.getYear(), start.getMonth() - 1, start.getDay()),
                dayOf(end.getYear(), end.getMonth() - 1, end.getDay()));
    }

    /**
     * The day of a cell or of a picked day (0-based month) at midnight.
     */
    public Calendar setCalendar(HotelDayBean bean) {
        return dayOf(bean.getYear(), bean.getMonth(), bean.getDay());
    }

    /**
     * Clears every mark, except on past days.
     */
    public void setAllNormal(List<HotelDateBean> items) {
        for (HotelDateBean item : items) {
            // Cells with year 0 are skipped, so a STATE_PAST set by solveBlankItem survives the
            // reset.
            if (item instanceof HotelDayBean && ((HotelDayBean) item).getYear() != 0) {
                ((HotelDayBean) item).setState(STATE_NORMAL);
            }
        }
    }

    /**
     * Marks the range picked by clicks (0-based months) on every selectable day.
     */
    public void onEndClick(List<HotelDateBean> items, HotelDayBean start, HotelDayBean end) {
        Calendar startCalendar = setCalendar(start);
        Calendar endCalendar = setCalendar(end);
        for (HotelDateBean item : items) {
            if (item instanceof HotelDayBean && ((HotelDayBean) item).getYear() != 0) {
                // The start and end Calendars are built once and shared by every markDay call in
                // the loop.
                markDay((HotelDayBean) item, startCalendar, endCalendar);
            }
        }
    }

    private void markDay(HotelDayBean bean, Calendar start, Calendar end) {
        // A past day keeps its greyed state even when a range covers it.
        if (bean.getYear() == 0 || bean.getState() == STATE_PAST) {
            return;
        }
        // Equality on millis works because the cell and the range both come from dayOf at
        // midnight. The start test runs first, so a range ending on its start day shows only
        // STATE_STARTED. With a start on the 10th and an end on the 13th, the 10th is STARTED, the
        // 11th and 12th are PERIOD_CHOSED and the 13th is END. An end before the start leaves no
        // days in between.
        long day = setCalendar(bean).getTimeInMillis();
        if (day == start.getTimeInMillis()) {
            bean.setState(STATE_STARTED);
        } else if (day == end.getTimeInMillis()) {
            bean.setState(STATE_END);
        } else if (day > start.getTimeInMillis() && day < end.getTimeInMillis()) {
            bean.setState(STATE_PERIOD_CHOSED);
        } else {
            bean.setState(STATE_NORMAL);
        }
    }

    private static Calendar dayOf(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Without clear() the Calendar would keep the current time of day, and the equality tests
        // in markDay would fail.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    private static Calendar today() {
        Calendar now = Calendar.getInstance();
        return dayOf(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
    }
}
