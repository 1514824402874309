/*
 * Event object with one flag, fixed at construction and read through isRefreshSuccess.
 */
package cn.pelvimex.kjyj.base;

/**
 * Event that tells the activity-order list to reload, with whether the change behind it
 * succeeded.
 */
public class RefreshActOrderListBean {
    private boolean refreshSuccess;

    public RefreshActOrderListBean(boolean refreshSuccess) {
        this.refreshSuccess = refreshSuccess;
    }

    public boolean isRefreshSuccess() {
        return refreshSuccess;
    }
}
