/*
 * Immutable header row: month holds the finished label text, not a month number, and is set once
 * in the constructor.
 */
package cn.pelvimex.kjyj.ui.search.hotelpricecalendar;

/**
 * Month header row of the price calendar; it carries the label shown above the month's days.
 */
public class HotelMonthBean extends HotelDateBean {

    private String month;

    public HotelMonthBean(String month) {
        this.month = month;
    }

    public String getMonth() {
        return month;
    }
}
