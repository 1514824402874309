/*
 * Shared helpers for this package's tests. host puts a fragment in a bare FragmentActivity. The
 * other three force a RecyclerView layout so its rows exist, then give a row by position or by the
 * text it shows.
 */
package cn.pelvimex.kjyj.notes;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import org.robolectric.Robolectric;

/** Finds the rows of the lists these screens show. */
final class Notes {
    private Notes() {
    }

    /** Shows a page (a tab of the older HomeActivity) in a plain screen. */
    static FragmentActivity host(Fragment page) {
        // A plain FragmentActivity hosts the fragment without any of the app's own screen layouts.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The fragment transaction needs a container id, and generateViewId gives one that does
        // not collide with the resource ids.
        container.setId(View.generateViewId());
        activity.setContentView(container);
        // commitNow attaches the fragment at once, so its views exist when host returns.
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), page).commitNow();
        return activity;
    }

    /** Lays a list out tall enough for its rows. */
    static void layOut(View list) {
        // Exact 1080 by 4000 specs make the RecyclerView bind as many rows as fit that height;
        // without a layout pass it has no children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** Lays a list out tall enough for its rows and gives the row holding a text, or null. */
    static View rowWith(RecyclerView list, String text) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The first row whose collected texts hold the exact string wins, and only rows bound
            // within the 4000 px height are searched.
            if (cn.pelvimex.kjyj.Screens.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The row view at a position of a list, laid out. */
    static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Null when the position was not bound in this layout, such as one past the 4000 px
        // height.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
