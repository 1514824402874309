/*
 * Holds a chosen stay as values set once in the constructor, with no setters and no derived
 * fields.
 */
package cn.pelvimex.kjyj.kjbeans;

/**
 * RxBus event: the stay picked in the hotel date chooser (start and end as year, month, day and
 * yyyy-MM-dd, and the number of nights).
 */
public class RxNofiHotelDate {
    private int startYear;
    private int startMonth;
    private int startDay;
    private int endYear;
    private int endMonth;
    private int endDay;
    /**
     * selectDay is passed in rather than computed from the start and end values, so nothing here
     * keeps it consistent with them.
     */
    private int selectDay;
    private String startYMD;
    private String endYMD;

    /**
     * Parameter order differs from field order: a call passes six ints for the start and end, then
     * startYMD and endYMD, then the night count last, for example (…, startYMD, endYMD, 2) for two
     * nights.
     */
    public RxNofiHotelDate(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay, String startYMD, String endYMD, int selectDay) {
        this.startYear = startYear;
        this.startMonth = startMonth;
        this.startDay = startDay;
        this.endYear = endYear;
        this.endMonth = endMonth;
        this.endDay = endDay;
        this.startYMD = startYMD;
        this.endYMD = endYMD;
        this.selectDay = selectDay;
    }

    public int getStartYear() {
        return startYear;
    }

    public int getStartMonth() {
        return startMonth;
    }

    public int getStartDay() {
        return startDay;
    }

    public int getEndYear() {
        return endYear;
    }

    public int getEndMonth() {
        return endMonth;
    }

    public int getEndDay() {
        return endDay;
    }

    public int getSelectDay() {
        return selectDay;
    }

    public String getStartYMD() {
        return startYMD;
    }

    public String getEndYMD() {
        return endYMD;
    }
}
