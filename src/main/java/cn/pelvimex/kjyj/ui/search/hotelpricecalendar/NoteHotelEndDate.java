/*
 * Immutable: its fields are final and set only in the constructor, so a posted event cannot
 * change. Callers converting from a Calendar must add 1 to its month.
 */
package cn.pelvimex.kjyj.ui.search.hotelpricecalendar;

/**
 * RxBus event: the check-out day of the range shown in the price calendar. The month is 1-based
 * (January is 1).
 */
public class NoteHotelEndDate {

    private final int year;
    private final int month;
    private final int day;

    public NoteHotelEndDate(int year, int month, int day) {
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
}
