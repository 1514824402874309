/*
 * Runs the app's real start-up in Robolectric against a local backend server and reports where it
 * ends up. start() calls launch() to set up the launcher activity, then loops: it calls
 * Screens.settle, passes a guide screen still open to leaveGuide, and moves to whatever activity
 * Screens.follow returns, until follow gives null or ten hops pass. The last screen's texts are
 * printed, and its decor view is measured, laid out and drawn into a 1080 x 1920 PNG. The server
 * is stopped in a finally block, so a failed launch or draw still stops it.
 */
package cn.pelvimex.kjyj;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import cn.pelvimex.kjyj.ui.common.NewGuideActivity;
import stubserver.BackendServer;

/**
 * The README's start command: starts the backend stand-in, launches the app's launcher activity
 * through its manifest intent, runs the real start-up until the main screen shows, prints the
 * foreground activity and the texts on screen, and writes target/start-screen.png. On the
 * first-run guide it acts as the user: swipes the guide pages to the last one (the guide leaves
 * for the main screen once the scroll settles there) and, if still there, taps that page.
 * Not a test of its own (surefire's default patterns skip it); run with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started before launch, so requests made during start-up have a server to reach; the
        // finally block below stops it.
        BackendServer server = Backend.start();
        try {
            Activity screen = launch();
            System.out.println("started: " + screen.getClass().getName());
            // At most ten hops, so a chain of screens that keeps forwarding cannot loop forever; a
            // null from follow ends the walk early.
            for (int step = 0; step < 10; step++) {
                Screens.settle(1500);
                // The isFinishing check keeps leaveGuide from acting on a guide that has already
                // begun to close.
                if (screen instanceof NewGuideActivity && !screen.isFinishing()) {
                    leaveGuide(screen);
                }
                Activity next = Screens.follow(screen);
                if (next == null) {
                    break;
                }
                screen = next;
                System.out.println("then: " + screen.getClass().getName());
            }
            Screens.settle(3000);
            View root = screen.getWindow().getDecorView();
            System.out.println("foreground activity: " + screen.getClass().getName());
            System.out.println("on screen: " + Screens.texts(root));
            // 1080 x 1920 px is the 360 x 640 dp of the @Config qualifiers at xxhdpi's factor of 3
            // (360 * 3 = 1080, 640 * 3 = 1920).
            int width = 1080;
            int height = 1920;
            // EXACTLY specs and an explicit layout give the decor view this size before draw, so
            // the drawing fills the whole bitmap.
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The relative path resolves against the working directory, and FileOutputStream
            // throws if target/ does not exist.
            File png = new File("target/start-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen written to " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /** Starts the activity that the manifest's MAIN/LAUNCHER intent resolves to, as the launcher does. */
    static Activity launch() throws ClassNotFoundException {
        // setPackage limits resolution to this app's own MAIN/LAUNCHER entry.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        // The intent also names its component, so the started activity's getIntent() carries both
        // the launcher action and category and its own class.
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // setup() runs create, start, post-create, resume and visible, so the activity's start-up
        // code has run before it is returned.
        return Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
    }

    /** Swipes the guide banner leftwards page by page, then taps the page showing if the guide is still open. */
    static void leaveGuide(Activity guide) {
        ViewGroup banner = guide.findViewById(R.id.guide_banner);
        RecyclerView pages = null;
        // Only direct children of the banner are searched; if several are RecyclerViews, the last
        // one wins.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof RecyclerView) {
                pages = (RecyclerView) banner.getChildAt(i);
            }
        }
        int count = pages.getAdapter().getItemCount();
        // Starts at 1 because the first page is already showing, so count pages need count - 1
        // swipes; with 4 pages it prints 2 of 4, 3 of 4 and 4 of 4, and it stops early once the
        // guide finishes.
        for (int i = 1; i < count && !guide.isFinishing(); i++) {
            swipeLeft(pages);
            Screens.settle(800);
            System.out.println("guide page swiped: " + (i + 1) + " of " + count);
        }
        // The tap goes to the list's first attached child, and only if the guide is still open
        // after the swipes.
        if (!guide.isFinishing() && pages.getChildCount() > 0) {
            pages.getChildAt(0).performClick();
            Screens.settle(300);
        }
    }

    /**
     * Drags along the view's vertical middle from 80% to 20% of its width in ten moves 10 ms
     * apart, then lifts 5 ms after the last one; a 1080 px wide view runs from x=864 to x=216 in
     * 64.8 px steps. The coordinates are local to the view because the events go straight to it,
     * and the shared down time makes them one gesture.
     */
    private static void swipeLeft(View view) {
        float y = view.getHeight() / 2f;
        float from = view.getWidth() * 0.8f;
        float to = view.getWidth() * 0.2f;
        long down = SystemClock.uptimeMillis();
        int steps = 10;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= steps; i++) {
            // Linear interpolation; at i = steps, x equals to exactly, so the UP lands where the
            // last MOVE did.
            float x = from + (to - from) * i / steps;
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + steps * 10 + 5, MotionEvent.ACTION_UP, to, y, 0));
    }
}
