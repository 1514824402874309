/*
 * Holds the steps several search tests share. host puts a fragment into a bare activity.
 * chooseGuest runs the guest picker for a form and hands its result back. showAllRows and
 * showAllColumns force a list to a fixed large size so that all its items are bound. rowWith finds
 * the direct child of a list that shows a given text. All lookups go by the texts Screens collects
 * from a view tree.
 */
package cn.pelvimex.kjyj.search;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.ui.search.AddConsumerActivity;

/** Small steps the search tests share: choosing a guest, hosting a tab page, finding rows. */
final class SearchFlow {
    private SearchFlow() {
    }

    /** Shows a tab page in a bare screen, as HomeActivity adds its tab fragments. */
    static FragmentActivity host(Fragment page) {
        // A bare FragmentActivity has no layout, so a FrameLayout with a generated id becomes both
        // the content view and the page's container.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        // commitNow adds the fragment synchronously, so its views exist when host returns.
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), page).commitNow();
        return activity;
    }

    /** Opens the guest picker with the form's add button, ticks the guest and comes back with the choice. */
    static void chooseGuest(Activity form, int addButton, String name) {
        form.findViewById(addButton).performClick();
        // The add button must start the picker for a result; otherwise this returns null and the
        // next line throws.
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        // The picker is built from the very intent the form sent, so it sees the form's extras.
        AddConsumerActivity picker = Robolectric.buildActivity(AddConsumerActivity.class, asked.intent).setup().get();
        Screens.settle(1500);
        RecyclerView guests = picker.findViewById(R.id.recycler_view);
        showAllRows(guests);
        rowWith(guests, name).findViewById(R.id.check_iv).performClick();
        picker.findViewById(R.id.select_tv).performClick();
        // Robolectric does not pass results between activities on its own. receiveResult feeds the
        // picker's result code and intent to the form's onActivityResult, matched by the request
        // intent.
        shadowOf(form).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Screens.settle(100);
    }

    /** Lays a list out tall enough for all its rows. */
    static void showAllRows(View list) {
        // EXACTLY specs force the size whatever the layout params say. Items beyond 8000 px would
        // still stay unbound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
    }

    /** Lays a sideways list out wide enough for all its items. */
    static void showAllColumns(View list) {
        // Horizontal lists get 8000 px of width and a fixed height of 1000 px.
        list.measure(View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 8000, 1000);
    }

    /** The row (direct child of the list) that shows the text. */
    static View rowWith(ViewGroup list, String text) {
        // Only direct children are searched, so only rows bound by the last layout can match. The
        // first matching row wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (Screens.texts(row).contains(text)) {
                return row;
            }
        }
        // If no row matches, the error lists every text the list shows.
        throw new AssertionError("no row shows " + text + " in " + Screens.texts(list));
    }
}
