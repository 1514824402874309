/*
 * Walks the app from the launcher to the main activity, then for each of four tabs taps the tab
 * and the control it shows, checking both the main window and the screen that control opens for
 * controls a finger cannot reach. Taps go through the root view's dispatchTouchEvent, so a view
 * lying over a control gets the touch first, as it would from a finger. check walks the view tree;
 * for every view with a click listener it asks touchTarget which view a tap on its centre would
 * hit, and asks within whether that view is the control or lies inside it. Faults are collected
 * rather than asserted one by one, so a single run reports them all.
 */
package cn.pelvimex.kjyj;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import cn.pelvimex.kjyj.ui.KjyjMainActivity;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.common.NewGuideActivity;
import cn.pelvimex.kjyj.ui.jiafenmarket.SearchGoodsActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjhotelnote.KjSearchHotelWithProjectListActivity;
import cn.pelvimex.kjyj.ui.rankvip.TravelSearchWithTypeActivity;
import stubserver.BackendServer;

/**
 * The way in from the start on a 360 x 740 dp phone, by touch: launcher, guide, each main tab and
 * the screen its search (or, signed out, the me tab's head) opens. On each screen every control
 * shown outside a scrolling list has a size, lies inside the window and is the one a touch on its
 * centre reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class StartWalkTest {

    @Test
    public void eachTabAndTheScreenItOpensCanBeTouched() throws Exception {
        BackendServer server = Backend.start();
        try {
            Activity screen = StartApp.launch();
            // There is no step limit here, unlike in StartApp; the loop ends only when the main
            // activity is reached.
            while (!(screen instanceof KjyjMainActivity)) {
                Screens.settle(1500);
                if (screen instanceof NewGuideActivity) {
                    StartApp.leaveGuide(screen);
                }
                screen = Screens.follow(screen);
            }
            Activity main = screen;
            Screens.settle(1500);
            // The three arrays are parallel: index i pairs a tab's button, the control tapped on
            // that tab, and the activity class that control must start (the me tab's head image
            // leads to login when signed out).
            int[] tabs = {R.id.rb_ft, R.id.rb_hotel, R.id.rb_shop, R.id.rb_me};
            int[] ways = {R.id.search_ln, R.id.btn_search_hotel, R.id.top_search_ln, R.id.profile_head_img};
            Class<?>[] opens = {TravelSearchWithTypeActivity.class, KjSearchHotelWithProjectListActivity.class,
                    SearchGoodsActivity.class, LoginActivity.class};
            List<String> faults = new ArrayList<>();
            for (int i = 0; i < tabs.length; i++) {
                CompoundButton tab = main.findViewById(tabs[i]);
                touch(tab);
                Screens.settle(1500);
                // A tab counts as reached only if the touch checked it; a view covering it would
                // take the tap and leave it unchecked.
                if (!tab.isChecked()) {
                    faults.add(name(tab) + " not reached by a touch");
                }
                // At the top level root and view are the same decor view; root stays fixed through
                // the recursion as the frame for hit tests and bounds.
                check(main.getWindow().getDecorView(), main.getWindow().getDecorView(), faults);
                touch(main.findViewById(ways[i]));
                // Robolectric records started activities instead of running them;
                // getNextStartedActivity takes the latest recorded one, so each tab reads what its
                // own touch started.
                Intent next = shadowOf(main).getNextStartedActivity();
                if (next == null || !opens[i].getName().equals(next.getComponent().getClassName())) {
                    faults.add(name(main.findViewById(ways[i])) + " not reached by a touch");
                    // The fault is kept, the expected screen is not built, and the next tab is
                    // still checked.
                    continue;
                }
                // The recorded intent is replayed into a real build of the expected class, so that
                // screen is checked with the extras the main screen sent.
                Activity opened = Robolectric.buildActivity(opens[i].asSubclass(Activity.class), next).setup().get();
                Screens.settle(1500);
                check(opened.getWindow().getDecorView(), opened.getWindow().getDecorView(), faults);
                // Finished so the opened activity does not stay alive while the next tab is
                // tested.
                opened.finish();
            }
            // All faults, joined one per line, form the failure message.
            assertTrue(String.join("\n", faults), faults.isEmpty());
        } finally {
            server.stop();
        }
    }

    /** Every control shown outside a scrolling list has a size, lies in the window and takes a touch on its centre. */
    private static void check(View root, View view, List<String> faults) {
        // Invisible views are skipped together with their subtrees, and so are scrolling
        // containers, whose children can lie outside the window until scrolled to and would
        // otherwise be reported as off the screen.
        if (view.getVisibility() != View.VISIBLE || view instanceof ScrollView || view instanceof HorizontalScrollView
                || view instanceof AbsListView || view instanceof RecyclerView || view instanceof ViewPager
                || view instanceof android.support.v4.widget.NestedScrollView) {
            return;
        }
        // Only views with a click listener are tested; every other view is just searched for
        // children.
        if (view.hasOnClickListeners()) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            String where = name(view) + " at " + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight();
            // The centre in window coordinates uses integer division, so a 45 px wide view at
            // x=100 is probed at x=122.
            View reached = touchTarget(root, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
            // The size test comes first, since a 0 px view has no centre to hit; the bounds test
            // comes next, so a view off the screen is not also reported as covered.
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(where + " is 0 px");
            } else if (at[0] < 0 || at[1] < 0 || at[0] + view.getWidth() > root.getWidth() || at[1] + view.getHeight() > root.getHeight()) {
                faults.add(where + " is off the screen");
            } else if (!within(reached, view)) {
                faults.add(where + " is covered by " + (reached == null ? "nothing that takes a touch" : name(reached)));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                check(root, group.getChildAt(i), faults);
            }
        }
    }

    /** The view that takes a touch at a point (window coordinates): front-most child first, as Android dispatches it. */
    private static View touchTarget(View view, int x, int y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried from last to first because later children are drawn on top; the
            // first one that yields a target wins, and otherwise the group itself is considered.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                // Converts the point to the child's own coordinates by adding the parent's scroll
                // and subtracting the child's left and top; for example, x=500 in an unscrolled
                // group with a child at left 300 gives cx=200.
                int cx = x + group.getScrollX() - child.getLeft();
                int cy = y + group.getScrollY() - child.getTop();
                if (child.getVisibility() == View.VISIBLE && cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()) {
                    View target = touchTarget(child, cx, cy);
                    if (target != null) {
                        return target;
                    }
                }
            }
        }
        // A view that no child claimed is the target only if it is clickable or long-clickable;
        // null tells the caller to keep trying the siblings below.
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static boolean within(View inner, View outer) {
        // Walks up from inner through its parents and stops at the first parent that is not a
        // View, so a null inner gives false.
        for (View v = inner; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == outer) {
                return true;
            }
        }
        return false;
    }

    /** A finger's tap on the centre of the view, sent through the window as touch events. */
    private static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // Sent from the root view rather than the view itself, so whatever lies over the view gets
        // the touch first; a DOWN and an UP at the same point 50 ms apart make a tap.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        Screens.settle(300);
    }

    /**
     * A view with no id, or with an id missing from the resources, falls back to its class's
     * simple name.
     */
    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            return view.getClass().getSimpleName();
        }
    }
}
