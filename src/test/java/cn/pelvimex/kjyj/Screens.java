/*
 * Drives Robolectric screens the way the tests need. `settle` alternates idling the main looper
 * with short real sleeps so replies made on other threads get delivered, then advances the looper
 * clock. `follow` turns an activity's next started intent into a fully set-up activity. `texts`
 * walks a view tree depth-first and collects the trimmed, visible, non-blank text in layout order.
 */
package cn.pelvimex.kjyj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Drives screens as a user would: runs the main looper while the backend answers, follows started screens. */
public final class Screens {
    private Screens() {
    }

    /** Runs the main looper (and its delayed tasks up to the given time) while background replies arrive. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // A do-while, so the looper idles at least once even for `settle(0)`. `settle(1500)` makes
        // roughly 75 passes of idle plus 20 ms sleep.
        do {
            ShadowLooper.idleMainLooper();
            try {
                // The real sleep gives background network threads time to post their results to
                // the main looper before the next idle pass.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns early, which also skips the clock
                // advance below.
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
        // After the real wait, moves the looper's virtual clock forward by the same amount, so
        // delayed posts due within that window also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the screen the given one asked for (its next started intent), or null when there is none. */
    public static Activity follow(Activity from) {
        // Robolectric removes the intent it returns, so a second call yields the following intent,
        // or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, next);
            // `setup()` carries the activity through create, start and resume before returning it,
            // so its views exist.
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the visible text views under a view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A non-visible view hides its whole subtree; the children of a GONE or INVISIBLE group
        // are never visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Whitespace-only text is dropped. A group that is itself a TextView adds its own text
            // before its children's text.
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
