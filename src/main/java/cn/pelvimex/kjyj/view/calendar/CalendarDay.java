/*
 * Keeps a day as three plain ints, so it serializes without time-of-day or time-zone data, and
 * turns it back into a Date on request.
 */
package cn.pelvimex.kjyj.view.calendar;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

/**
 * One calendar day (year, zero-based month, day of month), as picked for a stay.
 */
public class CalendarDay implements Serializable {

    private static final long serialVersionUID = -5456695978688356202L;

    private final int year;
    private final int month;
    private final int day;

    /**
     * The day the calendar is set to; its time of day is dropped.
     */
    public CalendarDay(Calendar calendar) {
        // Fields are read in the calendar's own time zone.
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    public int getYear() {
        return year;
    }

    /**
     * Zero-based like {@link Calendar#MONTH}: January is 0.
     */
    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /**
     * Midnight at the start of this day, in the default time zone.
     */
    public Date getDate() {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the hour, minute, second and millisecond fields before the date is set,
        // so the Date is the start of the day.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTime();
    }
}
