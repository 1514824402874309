/*
 * Subclasses put their click handling in onNoDoubleClick. onClick is final, so every click passes
 * the one-second gate first.
 */
package cn.pelvimex.kjyj.utils.common;

import android.view.View;

/**
 * Click listener that ignores a second tap within a second of the last handled one, so a double
 * tap submits only once.
 */
public abstract class PerfectClickListener implements View.OnClickListener {

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Kept per listener, unlike CommonUtils.isFastClick. Starting at 0 lets the first click
     * through, and only handled clicks move the mark.
     */
    private long lastClickTime = 0;

    @Override
    public final void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
