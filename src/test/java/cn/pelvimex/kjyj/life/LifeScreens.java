/*
 * Helpers for Robolectric tests of the life screens: they drive the main looper through
 * Screens.settle, tap views, poll for conditions and find text in a view tree. until is the
 * polling core that expectText builds on. click and tapRow each settle the looper after their tap,
 * so a following tap is not swallowed.
 */
package cn.pelvimex.kjyj.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pelvimex.kjyj.Screens;

/** Taps rows of the life screens' lists. */
final class LifeScreens {
    private LifeScreens() {
    }

    /**
     * A condition that until polls after each settle step.
     */
    interface Check {
        boolean holds();
    }

    /** Runs the main looper until the check holds or the time is up (replies may take a while). */
    static void until(Check check, long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        // The do-while settles the looper at least once, even when maxMillis is 0 or the check
        // already holds. When time runs out it returns without failing, so the caller must assert
        // afterwards, as expectText does.
        do {
            Screens.settle(100);
        } while (!check.holds() && System.currentTimeMillis() < end);
    }

    /**
     * Taps a view and runs the main looper once, so ButterKnife's click debouncing (shared by all
     * views) is lifted again before the next tap.
     */
    static void click(View view) {
        view.performClick();
        Screens.settle(50);
    }

    /** Waits until the text view shows the text, then asserts it. */
    static void expectText(final TextView view, final String text) {
        until(() -> text.equals(view.getText().toString()), 5000);
        assertEquals(text, view.getText().toString());
    }

    /** The visible text view under root whose text is exactly the given one, or null. */
    static TextView findText(View root, String text) {
        // An INVISIBLE or GONE view hides its whole subtree, so nothing inside it can match.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The text is trimmed before the exact comparison, so a label with surrounding spaces
        // still matches. Children are searched depth-first in order, and the first match wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays the list out and taps its row (or a view inside it when childId is not 0). */
    static void tapRow(RecyclerView list, int position, int childId) {
        // The list is measured 1080 px wide and at most 4000 px tall, then laid out, so that its
        // rows get view holders. Only rows that fit in that height are bound, so a position
        // further down fails the assertion below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is not shown", row);
        // If the row has no view with childId, findViewById gives null and the click that follows
        // fails.
        View target = childId == 0 ? row.itemView : row.itemView.findViewById(childId);
        target.performClick();
        Screens.settle(300);
    }
}
