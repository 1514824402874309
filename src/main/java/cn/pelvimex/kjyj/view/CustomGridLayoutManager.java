/*
 * Lets callers switch vertical scrolling of a grid on and off through one flag.
 */
package cn.pelvimex.kjyj.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A vertical grid whose scrolling can be switched off, e.g. while an item is being dragged.
 */
public class CustomGridLayoutManager extends GridLayoutManager {

    private boolean isScrollEnabled = true;

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // With the flag off this returns false, so RecyclerView ignores vertical scrolling; with
        // it on, the grid's own answer is kept.
        return isScrollEnabled && super.canScrollVertically();
    }
}
