/*
 * Delegates the whole grid layout to GridLayoutManager and only steps in when that pass throws;
 * spans, orientation and reverse layout behave exactly as in the superclass.
 */
package cn.pelvimex.kjyj.ui.bannernetview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * GridLayoutManager for lists whose data is replaced while a layout pass runs: the
 * IndexOutOfBoundsException RecyclerView throws when it finds its items out of step with the
 * adapter is logged instead of crashing; the next layout pass lays the list out again.
 */
public class CrashGridLayoutManager extends GridLayoutManager {

    private static final String TAG = "CrashGridLayoutManager";

    public CrashGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is caught; any other exception from the layout pass still
        // propagates to RecyclerView.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The throwable is passed to Log.e, so the full stack trace is kept in the log.
            Log.e(TAG, "layout skipped: items out of step with the adapter", e);
        }
    }
}
