/*
 * Mutable cell whose date is set by setData and whose state DateBeanHelper rewrites again and
 * again. setData never touches state, and a new bean starts with state 0 (STATE_NORMAL) and all
 * date fields 0.
 */
package cn.pelvimex.kjyj.ui.search.hotelpricecalendar;

/**
 * One day cell of the price calendar. The month is 0-based as in {@link java.util.Calendar};
 * year 0 marks a cell that is no selectable day (padding before the 1st, or a past day). The
 * state says how the cell is drawn (see {@link CalendarAdapter}).
 */
public class HotelDayBean extends HotelDateBean {

    private int year;
    private int month;
    private int day;
    /**
     * One of DateBeanHelper's STATE_ constants; nothing here checks the value.
     */
    private int state;

    public void setData(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
