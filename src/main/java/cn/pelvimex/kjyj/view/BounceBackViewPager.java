/*
 * Adds a rubber-band pull at the ends of a ViewPager. Moves are intercepted in onTouchEvent, and
 * while overscroll is non-zero every child is translated directly instead of letting the pager
 * scroll. On release the children animate back to 0; all other touches go to the normal ViewPager
 * handling.
 */
package cn.pelvimex.kjyj.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ViewPager that, when dragged past its first or last page, lets the pages follow the finger at
 * half speed and springs them back on release.
 */
public class BounceBackViewPager extends ViewPager {

    private static final float RESISTANCE = 0.5f;
    private static final int BACK_DURATION = 250;

    /**
     * x of the previous event; deltas are taken move by move, not from the down point.
     */
    private float lastX;
    /**
     * Current shift of the pages in px: positive when pulled right at the first page, negative
     * when pulled left at the last.
     */
    private float overscroll;

    public BounceBackViewPager(Context context) {
        super(context);
    }

    public BounceBackViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - lastX;
                lastX = ev.getX();
                PagerAdapter adapter = getAdapter();
                // With no adapter this is 0, but the adapter check below stops any pulling.
                int last = adapter == null ? 0 : adapter.getCount() - 1;
                // Also true while overscroll is still positive, so moving back toward rest is
                // handled here and not by paging.
                boolean pullingFirst = getCurrentItem() == 0 && (dx > 0 || overscroll > 0);
                boolean pullingLast = getCurrentItem() == last && (dx < 0 || overscroll < 0);
                if (adapter != null && (pullingFirst || pullingLast)) {
                    // Example: overscroll 0 and dx 40 give 20; a next dx of -60 gives 20 - 30 =
                    // -10, which the clamp below makes 0.
                    float next = overscroll + dx * RESISTANCE;
                    // Never cross back over the resting position while pulling.
                    if ((overscroll > 0 && next < 0) || (overscroll < 0 && next > 0)) {
                        next = 0;
                    }
                    // With both zero the move falls through to normal ViewPager scrolling.
                    if (next != 0 || overscroll != 0) {
                        overscroll = next;
                        translatePages(overscroll, false);
                        // Consumed, so the pager itself does not scroll during the pull.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (overscroll != 0) {
                    overscroll = 0;
                    // UP and CANCEL still reach super afterwards, so the pager finishes its own
                    // gesture handling.
                    translatePages(0, true);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void translatePages(float offset, boolean animate) {
        // Every child gets the same offset; the animated path runs over BACK_DURATION ms.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (animate) {
                child.animate().translationX(offset).setDuration(BACK_DURATION).start();
            } else {
                child.setTranslationX(offset);
            }
        }
    }
}
