/*
 * Helpers for the cooperation tests. RecyclerView makes row views only during layout, so row lays
 * the list out at a fixed size to obtain a bound holder. niceDialog searches the screen's
 * fragments for the dialog.
 */
package cn.pelvimex.kjyj.cooperation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.pelvimex.kjyj.view.universalview.BaseNiceDialog;

/** Lays out lists to reach their rows, finds the shown NiceDialog. */
final class Coop {
    private Coop() {
    }

    /** The row view at an adapter position of a list, after laying the list out. */
    static View row(RecyclerView list, int position) {
        // Scrolls first so that the position falls inside the 1080×4000 window laid out next; if
        // the row is still not bound, the method returns null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The content of the NiceDialog the screen shows, or null. */
    static View niceDialog(FragmentActivity screen) {
        // Only the activity's top-level fragments are searched, and the first BaseNiceDialog found
        // is used.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseNiceDialog) {
                return f.getView();
            }
        }
        return null;
    }
}
