/*
 * Holds one day cell of the hotel date picker. setData fills year, month and day together, while
 * the state is set on its own, so a cell can change how it is drawn without changing its date.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjhoteldateselect;

/**
 * One day cell of the hotel date picker. The month is 0-based as in {@link java.util.Calendar}
 * (the adapter shows month + 1); year 0 marks a cell that is not a selectable day (padding before
 * the 1st, or a past day of the current month). The state says how the cell is drawn, see
 * {@link DateBeanHelper1}.
 */
public class HotelDayBean1 extends HotelDateBean1 {

    private int year;
    private int month;
    private int day;
    private int state;

    /**
     * Sets all three date parts at once and leaves state untouched, so a reused cell keeps its old
     * state until setState is called.
     */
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
