/*
 * Keeps a static list of open activities in the order they were registered. Every method locks the
 * class, so registration, lookup and finishing do not interleave.
 */
package cn.pelvimex.kjyj.utils.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry of the open activities. BaseActivity adds each screen when it is created and removes it
 * when it is destroyed, so a screen can find and finish an earlier one (an order form after
 * payment, for example).
 */
public class LActivityManager {

    private static final List<Activity> activities = new ArrayList<>();

    public static synchronized void addActivity(Activity activity) {
        // Null and an already registered activity are ignored, so each activity appears in the
        // list at most once.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The most recently opened registered activity of exactly this class, or null if none is
     * open.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T extends Activity> T getActivity(Class<T> cls) {
        // Scanning from the end returns the newest instance. The exact class comparison means an
        // instance of a subclass does not match.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.getClass() == cls) {
                return (T) activity;
            }
        }
        return null;
    }

    /**
     * Finishes every registered activity and empties the registry.
     */
    public static synchronized void finishAllActivity() {
        // Works on a snapshot and empties the list first, so the removeActivity calls that follow
        // from finishing find nothing left to change.
        List<Activity> open = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : open) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
