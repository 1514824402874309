/*
 * Carries one boolean, fixed at construction and read through isShwoTab, with no setter.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel;

/**
 *隐藏主页tab的
 */

public class MainTabShowOrHide {
    private boolean isShwoTab = false ;


    /**
     * 隐藏主页tab的
     */
    public MainTabShowOrHide(boolean isShwoTab) {
        this.isShwoTab = isShwoTab;
    }

    public boolean isShwoTab() {
        return isShwoTab;
    }
}
