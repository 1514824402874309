/*
 * Static helpers for the sojourn and posthouse tests that reach views an activity does not hold
 * directly: views inside NiceDialog fragments, the EditText inside a password grid, and list rows
 * found by their text. dialogView and rowWith fail the test with a message listing what they saw
 * rather than returning null, so a missing view is reported at the step that needed it. rowWith
 * forces a layout after each scroll so that the children it reads belong to the new position.
 */
package cn.pelvimex.kjyj.sojourn;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.pelvimex.kjyj.view.universalview.BaseNiceDialog;

import org.robolectric.shadows.ShadowToast;

import cn.pelvimex.kjyj.Screens;

import static org.junit.Assert.assertNotNull;

/** Steps the sojourn and posthouse tests share: reaching into dialogs and lists. */
final class Flow {
    private Flow() {
    }

    /** The view with the id inside the newest shown NiceDialog of the activity. */
    static View dialogView(FragmentActivity activity, int id) {
        View found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Fragments are scanned in manager order, and each later dialog holding the id
            // replaces the earlier one, which gives the newest dialog precedence.
            if (f instanceof BaseNiceDialog && f.getView() != null && f.getView().findViewById(id) != null) {
                found = f.getView().findViewById(id);
            }
        }
        assertNotNull("no dialog holds view " + id + " among " + activity.getSupportFragmentManager().getFragments(), found);
        return found;
    }

    /** Types the digits into a GridPasswordView (its inner EditText). */
    static void typePassword(View gridPasswordView, String digits) {
        // The search takes the first EditText met depth-first, including the given view itself.
        EditText input = find(gridPasswordView, EditText.class);
        assertNotNull(input);
        input.setText(digits);
    }

    /** The row (direct child of the list) that shows the text; a RecyclerView is scrolled to each of its rows in turn. */
    static View rowWith(ViewGroup list, String text) {
        // A list that is not a RecyclerView, or one with no adapter, gets a single pass over its
        // current children.
        int count = list instanceof RecyclerView && ((RecyclerView) list).getAdapter() != null
                ? ((RecyclerView) list).getAdapter().getItemCount() : 1;
        for (int p = 0; p < count; p++) {
            if (list instanceof RecyclerView) {
                ((RecyclerView) list).scrollToPosition(p);
                // Measuring and laying out at the list's current size applies the scroll at once,
                // so the children read next are the rows at position p.
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            }
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (Screens.texts(row).contains(text)) {
                    return row;
                }
            }
        }
        // The message lists all the texts the list shows, which makes a wrong or missing row easy
        // to spot.
        throw new AssertionError("no row shows " + text + " in " + Screens.texts(list));
    }

    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Returns the first view of the type in depth-first order, or null if the subtree holds none.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = find(g.getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
