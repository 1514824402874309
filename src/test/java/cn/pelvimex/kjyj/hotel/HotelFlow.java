/*
 * Helpers the hotel tests use to reach views the activity does not hold directly: controls inside
 * dialog fragments, the inner input of the password grid, and list rows found by the text they
 * show. Lists are only searched among children already laid out, which is why showAllRows is
 * called before rowWith on long or clipped lists.
 */
package cn.pelvimex.kjyj.hotel;

import static org.junit.Assert.assertNotNull;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.robolectric.shadows.ShadowToast;

import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.view.universalview.BaseNiceDialog;

/** Small steps the hotel tests share: reaching into dialogs. */
final class HotelFlow {
    private HotelFlow() {
    }

    /** The view with the id inside the newest shown NiceDialog of the activity. */
    static View dialogView(FragmentActivity activity, int id) {
        // The loop keeps scanning after a match, so the last matching fragment in the manager's
        // list wins when several dialogs hold the same id.
        View found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseNiceDialog && f.getView() != null && f.getView().findViewById(id) != null) {
                found = f.getView().findViewById(id);
            }
        }
        // Fails the test and lists the fragments present, instead of returning null.
        assertNotNull("no dialog holds view " + id + " among " + activity.getSupportFragmentManager().getFragments(), found);
        return found;
    }

    /** Types the six digits into the GridPasswordView (its inner EditText). */
    static void typePassword(View gridPasswordView, String digits) {
        EditText input = find(gridPasswordView, EditText.class);
        assertNotNull(input);
        // All digits are set in one text change rather than key by key.
        input.setText(digits);
    }

    /** Lays a list out tall enough for all its rows (a dialog's short list shows only the first ones). */
    static void showAllRows(View list) {
        // EXACTLY specs of 1080 by 5000 pixels force the list to that size, so a RecyclerView lays
        // out as many rows as fit into 5000 pixels.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
    }

    /** The row (direct child of the list) that shows the text. */
    static View rowWith(ViewGroup list, String text) {
        // Only direct children are checked, so a row not yet laid out is never found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (Screens.texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text + " in " + Screens.texts(list));
    }

    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match, or null when no view of that type exists.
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
