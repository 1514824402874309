/*
 * Carries one boolean success flag, set when the object is built and changeable afterwards through
 * its setter.
 */
package cn.pelvimex.kjyj.beans;

public class RefreshGoodsOrderList {
    private boolean refreshSuccess;

    public RefreshGoodsOrderList(boolean refreshSuccess) {
        this.refreshSuccess = refreshSuccess;
    }

    public boolean isRefreshSuccess() {
        return refreshSuccess;
    }

    public void setRefreshSuccess(boolean refreshSuccess) {
        this.refreshSuccess = refreshSuccess;
    }
}
