/*
 * Carries a chosen check-out date as an event that cannot change: all three fields are final and
 * set only by the constructor, so every subscriber reads the value it was posted with.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjhoteldateselect;

/**
 * RxBus event: the check-out day of the range shown in the hotel date picker. The month is 1-based
 * (January is 1).
 */
public class RxChooseEndDateNofi {

    private final int year;
    private final int month;
    private final int day;

    public RxChooseEndDateNofi(int year, int month, int day) {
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
