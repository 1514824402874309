/*
 * Read-only details for joining one activity: agreement link, activity id, cover, name, dates, and
 * adult and child prices.
 */
package cn.pelvimex.kjyj.beans;

/**
 * Data of {@code GET activity/{id}/info}, inside BaseObjectModel or BaseListModel.
 */
public class JoinTripMsgBean {
    private String agreementUrl;
    /**
     * A boolean despite its name, read through isType. It stays false when absent.
     */
    private boolean type;
    private String activityId;
    private String cover;
    private String name;
    private String startDate;
    private String endDate;
    private double price;
    /**
     * The child price is a separate double. It keeps 0 when absent, which reads the same as a real
     * 0.
     */
    private double childPrice;

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public boolean isType() {
        return type;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public double getPrice() {
        return price;
    }

    public double getChildPrice() {
        return childPrice;
    }
}
