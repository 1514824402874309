/*
 * Holds one flag that is set once in the constructor and has no accessor.
 */
package cn.pelvimex.kjyj.beans;

/**
 * RxBus sticky event: the points tab was tapped again, so the points page reloads.
 */
public class RxNotiBtnAgain {
    private boolean refresh;

    public RxNotiBtnAgain(boolean refresh) {
        this.refresh = refresh;
    }
}
