/*
 * Carries one boolean success flag, given at construction and changeable afterwards through its
 * setter method.
 */
package cn.pelvimex.kjyj.beans;

public class RefreshPosthouseOrderList {
    private boolean refreshSuccess;

    public RefreshPosthouseOrderList(boolean refreshSuccess) {
        this.refreshSuccess = refreshSuccess;
    }

    public boolean isRefreshSuccess() {
        return refreshSuccess;
    }

    public void setRefreshSuccess(boolean refreshSuccess) {
        this.refreshSuccess = refreshSuccess;
    }
}
