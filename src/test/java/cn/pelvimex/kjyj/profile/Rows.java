/*
 * Walks a RecyclerView one adapter position at a time, scrolling to each row so it is laid out
 * before its texts are read. A recycler only holds views for rows near the visible area. every
 * collects all row texts in order. with stops at the first matching row and leaves it on screen,
 * and when nothing matches its failure message lists every text found.
 */
package cn.pelvimex.kjyj.profile;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.pelvimex.kjyj.Screens;

/** Reads lists taller than their view, the way a user scrolls through them. */
final class Rows {
    private Rows() {
    }

    /** The texts of every row in order, scrolling the list to each one. */
    static List<String> every(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Each position is scrolled to and settled first, since findViewByPosition only finds
        // laid-out rows. The cast requires a LinearLayoutManager, or it throws ClassCastException.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Screens.settle(30);
            View row = ((LinearLayoutManager) list.getLayoutManager()).findViewByPosition(i);
            // A row still null after scrolling is skipped, so its texts are missing from the
            // result instead of failing the call.
            if (row != null) {
                out.addAll(Screens.texts(row));
            }
        }
        // Scrolling back to position 0 leaves the list at the top for whatever reads it next.
        list.scrollToPosition(0);
        Screens.settle(30);
        return out;
    }

    /** The row that shows the given text, scrolled into view. */
    static View with(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Screens.settle(30);
            View row = ((LinearLayoutManager) list.getLayoutManager()).findViewByPosition(i);
            if (row != null && Screens.texts(row).contains(text)) {
                return row;
            }
        }
        // Building the message calls every, which scrolls through the whole list once more and
        // back to the top.
        throw new AssertionError("no row with " + text + " in " + every(list));
    }
}
