/*
 * Holds one flash-sale session, fixed in the constructor: the dates stay raw strings and status is
 * an int.
 */
package cn.pelvimex.kjyj.beans;

/**
 * One flash-sale session: start, end and status.
 */
public class FitFlashSaleList {
    private String startDate;
    private int status;
    private String endDate;

    /**
     * The argument order is start, end, status, which differs from the field order; swapping the
     * two strings still compiles.
     */
    public FitFlashSaleList(String startDate, String endDate, int status) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.status = status;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getStatus() {
        return status;
    }

    public String getEndDate() {
        return endDate;
    }
}
