// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary.ImmersionBar): only what this app calls.
package com.gyf.barlibrary;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Styles the status bar of an activity's window (a fragment's own activity). Setters collect
 * the wanted colour and font; init() applies them to the window. with() hands back the same
 * instance for the same activity or fragment until destroy().
 */
public class ImmersionBar {

    private static final Map<String, ImmersionBar> BARS = new HashMap<>();

    private final Activity mActivity;
    private final Window mWindow;
    private final String mKey;

    /**
     * When no colour is set, this stub paints the bar opaque black, unlike the real ImmersionBar,
     * whose default status bar colour is transparent.
     */
    private int mStatusBarColor = 0xff000000;
    private boolean mDarkFont = false;

    private ImmersionBar(Activity activity, String key) {
        mActivity = activity;
        mWindow = activity.getWindow();
        mKey = key;
    }

    public static ImmersionBar with(Activity activity) {
        return obtain(activity, activity.getClass().getName() + "@" + System.identityHashCode(activity));
    }

    public static ImmersionBar with(Fragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            throw new IllegalArgumentException("Fragment is not attached to an activity");
        }
        return obtain(activity, activity.getClass().getName() + "@" + System.identityHashCode(activity)
                + "/" + fragment.getClass().getName() + "@" + System.identityHashCode(fragment));
    }

    private static ImmersionBar obtain(Activity activity, String key) {
        ImmersionBar bar = BARS.get(key);
        if (bar == null) {
            bar = new ImmersionBar(activity, key);
            BARS.put(key, bar);
        }
        return bar;
    }

    /** Status bar colour from a colour resource. */
    public ImmersionBar statusBarColor(@ColorRes int statusBarColor) {
        mStatusBarColor = ContextCompat.getColor(mActivity, statusBarColor);
        return this;
    }

    /** true asks for dark status bar icons and text (for light bar colours). */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        mDarkFont = isDarkFont;
        return this;
    }

    /**
     * Status bar text colour for Meizu's Flyme, which has its own setting for it. Other systems,
     * the only ones this stand-in runs on, have none: there the statusBarDarkFont choice applies.
     */
    public ImmersionBar flymeOSStatusBarFontColor(@ColorRes int flymeOSStatusBarFontColor) {
        return this;
    }

    /** Applies the colour and font to the window's status bar. */
    public void init() {
        // Below Lollipop this stub changes nothing, while the real ImmersionBar also styles KitKat
        // by making the status bar translucent and drawing the colour behind it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        mWindow.setStatusBarColor(mStatusBarColor);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = mWindow.getDecorView();
            int flags = decorView.getSystemUiVisibility();
            if (mDarkFont) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }

    /** Forgets this activity's or fragment's settings; the next with() starts afresh. */
    public void destroy() {
        BARS.remove(mKey);
    }
}
