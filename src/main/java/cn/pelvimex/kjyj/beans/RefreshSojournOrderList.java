/*
 * Holds one boolean success flag, fixed by the constructor until setRefreshSuccess replaces it
 * with another value.
 */
package cn.pelvimex.kjyj.beans;

public class RefreshSojournOrderList {
    private boolean refreshSuccess;

    public RefreshSojournOrderList(boolean refreshSuccess) {
        this.refreshSuccess = refreshSuccess;
    }

    public boolean isRefreshSuccess() {
        return refreshSuccess;
    }

    public void setRefreshSuccess(boolean refreshSuccess) {
        this.refreshSuccess = refreshSuccess;
    }
}
