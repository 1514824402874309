/*
 * The flag is set once and has no getter, so receivers react to the event's type alone.
 */
package cn.pelvimex.kjyj.beans;

/**
 * RxBus sticky event: the travel tab was tapped, so the travel notes list refreshes.
 */
public class AutoRefresh {
    private boolean refresh;

    public AutoRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
