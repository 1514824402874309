/*
 * Read-only row shared by the joined and more activity lists: cover, name, activity id and two
 * validity dates as text.
 */
package cn.pelvimex.kjyj.beans;

/**
 * Data of {@code GET travel/getJoinedActivity}, {@code GET travel/getMoreActivity}, inside
 * BaseObjectModel or BaseListModel.
 */
public class JoinedMoreTravelBean {
    private String cover;
    private String name;
    /**
     * Both validity dates are strings. Parse them before comparing them with the current time.
     */
    private String joinValidDate;
    private String refundValidDate;
    private String activityId;

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

    public String getJoinValidDate() {
        return joinValidDate;
    }

    public String getRefundValidDate() {
        return refundValidDate;
    }

    public String getActivityId() {
        return activityId;
    }
}
