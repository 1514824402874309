/*
 * Holds one boolean for whether a tab shows, given at construction and replaceable by setShwoTab.
 */
package cn.pelvimex.kjyj.beans;

public class RefreshTab {
    private boolean isShwoTab;

    public RefreshTab(boolean isShwoTab) {
        this.isShwoTab = isShwoTab;
    }

    public boolean isShwoTab() {
        return isShwoTab;
    }

    public void setShwoTab(boolean shwoTab) {
        isShwoTab = shwoTab;
    }
}
