/*
 * Same guard as the grid variant, on a LinearLayoutManager built from a context alone, so it keeps
 * the superclass default of a vertical, non-reversed list.
 */
package cn.pelvimex.kjyj.ui.bannernetview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * LinearLayoutManager for lists whose data is replaced while a layout pass runs: the
 * IndexOutOfBoundsException RecyclerView throws when it finds its items out of step with the
 * adapter is logged instead of crashing; the next layout pass lays the list out again.
 */
public class CrashLinLayoutManager extends LinearLayoutManager {

    private static final String TAG = "CrashLinLayoutManager";

    public CrashLinLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is swallowed here; any other exception from the layout
        // pass still propagates.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e(TAG, "layout skipped: items out of step with the adapter", e);
        }
    }
}
