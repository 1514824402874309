/*
 * Immutable event value: all four fields are final and set only in the constructor. A receiver
 * therefore reads exactly the day and list position that were posted.
 */
package cn.pelvimex.kjyj.ui.TravelAndLive.sojourndatechoose;

/**
 * RxBus event posted when the sojourn calendar draws the check-out day of the chosen stay: the day
 * (month 1-based) and its position in the calendar list.
 */
public class NoteReserveHotelEndDate {

    private final int year;
    private final int month;
    private final int day;
    private final int position;

    public NoteReserveHotelEndDate(int year, int month, int day, int position) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.position = position;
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

    public int getPosition() {
        return position;
    }
}
