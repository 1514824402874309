package cn.pelvimex.kjyj.beans;

/**
 * One flash-sale session: start, end and status.
 */
public class FitFlashSaleList {
    public String startDate;
    public String endDate;
    public int status;

    public FitFlashSaleList(String startDate, String endDate, int status) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.status = status;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getStatus() {
        return status;
    }
}
