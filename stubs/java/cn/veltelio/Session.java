// Stand-in for the VelteLio (deep-link SDK) Session: notes when a screen is shown and left.
package cn.veltelio;

import android.content.Context;
import android.os.SystemClock;

/**
 * There is no statistics server; in debug mode how long each screen stayed in front is logged.
 */
public class Session {

    private static String resumedName;
    private static long resumedAt;

    public static synchronized void onResume(Context context) {
        resumedName = context.getClass().getName();
        resumedAt = SystemClock.elapsedRealtime();
    }

    public static synchronized void onPause(Context context) {
        String name = context.getClass().getName();
        if (name.equals(resumedName)) {
            VelteLioSDK.debug(name + " was in front for "
                    + (SystemClock.elapsedRealtime() - resumedAt) + " ms");
            resumedName = null;
        }
    }
}
