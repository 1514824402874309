/*
 * Holds a single boolean success flag, supplied to the constructor and replaceable through
 * setRefreshSuccess.
 */
package cn.pelvimex.kjyj.beans;

public class RefreshOrderListBean {
    private boolean refreshSuccess;

    public RefreshOrderListBean(boolean refreshSuccess) {
        this.refreshSuccess = refreshSuccess;
    }

    public boolean isRefreshSuccess() {
        return refreshSuccess;
    }

    public void setRefreshSuccess(boolean refreshSuccess) {
        this.refreshSuccess = refreshSuccess;
    }
}
