/*
 * Shared helpers for the owner tests: they build the owner home, switch or add its fragments, and
 * follow clicks to the screens they start. Every step that triggers loading ends with a fixed
 * Screens.settle wait, so callers can read views straight away. open and asked both click and
 * wait; open builds the started screen, while asked only returns its intent. row forces a layout
 * pass so a RecyclerView has holders to return.
 */
package cn.pelvimex.kjyj.owner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.robolectric.Robolectric;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.ui.common.HouseOwnerMainActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.MeCenterFragment;

/** Opens the owner home and its tabs, and finds list rows. */
final class Owner {
    /**
     * Private so the helper class has no instances.
     */
    private Owner() {
    }

    /** The owner home, on its first tab, with the first page loaded. */
    static HouseOwnerMainActivity home() {
        HouseOwnerMainActivity home = Robolectric.buildActivity(HouseOwnerMainActivity.class).setup().get();
        Screens.settle(1000);
        return home;
    }

    /** The owner-centre tab's view, after switching to it. */
    static View ownerCentre(HouseOwnerMainActivity home) {
        home.findViewById(R.id.owner_center).performClick();
        Screens.settle(1000);
        // The tab's view is found through its fragment, which exists only once the tab switch has
        // been processed.
        return shown(home, MeCenterFragment.class);
    }

    /** The view of the home's fragment of a class. */
    static View shown(HouseOwnerMainActivity home, Class<? extends Fragment> cls) {
        // Takes the first added fragment of the given class; it returns null when none is added,
        // and also when that fragment has no view yet.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    /** Puts a fragment into the home's tab container, as its tabs put theirs, and lets it load. */
    static View host(HouseOwnerMainActivity home, Fragment fragment) {
        // commitNow adds the fragment synchronously, so its view exists before the wait lets it
        // load.
        home.getSupportFragmentManager().beginTransaction().add(R.id.main_fragment, fragment).commitNow();
        Screens.settle(1000);
        return fragment.getView();
    }

    /** Clicks a view and starts the screen that the click asked for. */
    static Activity open(Activity from, View clicked) {
        clicked.performClick();
        Screens.settle(300);
        return Screens.follow(from);
    }

    /** Clicks a view and gives the screen request it made (for screens of other parts, not started here). */
    static Intent asked(Activity from, View clicked) {
        clicked.performClick();
        Screens.settle(300);
        // The screen is only recorded, not built, so screens whose own code is not needed here are
        // never created.
        return shadowOf(from).getNextStartedActivity();
    }

    /** The row view at an adapter position of a list, laid out. */
    static View row(RecyclerView list, int position) {
        // A fixed 1080 by 4000 layout makes rows far down the list get holders; a position past
        // the end, or one that still has no holder, gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
