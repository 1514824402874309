package cn.pelvimex.kjyj.start;

import android.view.View;

import java.lang.reflect.Field;

import org.robolectric.shadows.ShadowLooper;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps as a user does, one at a time. ButterKnife's click listeners ignore a tap until the main
 * looper has run the task that re-enables them; a test that ends right after a tap leaves that
 * task unrun, so the next test first re-enables them.
 */
final class Taps {
    private Taps() {
    }

    static void reset() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void tap(View view) {
        ShadowLooper.idleMainLooper();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
