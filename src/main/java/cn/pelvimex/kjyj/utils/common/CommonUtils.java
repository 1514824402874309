/*
 * Helpers for screens that keep no state except the tap throttle. isFastClick keeps one static
 * timestamp, so a tap accepted on any screen delays acceptance of taps everywhere for the next
 * second. The conversions read the display metrics of the given context, the price helper rounds
 * through BigDecimal, and daysBetween compares calendar days by formatting and re-parsing. The
 * version getters share getPackageInfo, which turns a failed lookup into null.
 */
package cn.pelvimex.kjyj.utils.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers shared by the screens: unit conversion, screen size, click throttling, price
 * formatting, day counts and the app's version.
 */
public class CommonUtils {

    /**
     * Taps closer together than this many milliseconds count as one.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Static, so it is shared by every caller of isFastClick across the app; it starts at 0, so
     * the first tap is accepted.
     */
    private static long lastClickTime;

    /**
     * Converts dp to whole pixels for the context's screen density.
     */
    public static int dpTopx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, which gives 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Same conversion as {@link #dpTopx}; both spellings are used by the screens.
     */
    public static int dpToPx(Context context, float dpValue) {
        return dpTopx(context, dpValue);
    }

    /**
     * Returns true when at least a second lies between the last accepted tap and this one, and
     * records this tap; a tap inside that second returns false and is meant to be dropped. A clock
     * set back (the wall clock can move) counts the same way, so it cannot block taps until the
     * clock catches up.
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        if (Math.abs(currentTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Logical density of the screen, e.g. 3.0 on an xxhdpi screen.
     */
    public static float getdensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * Screen density in dots per inch, e.g. 480 on an xxhdpi screen.
     */
    public static int getdensityPx(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * Formats a price with exactly two decimals, rounding half up: 250 gives "250.00", 12.345
     * gives "12.35".
     */
    public static String To2Decimal(double value) {
        // BigDecimal.valueOf goes through the double's shortest decimal text, so 12.345 is rounded
        // from 12.345 itself rather than from its binary neighbour.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Whole days from the calendar day of {@code smdate} to that of {@code bdate}; the time of day
     * is ignored, so 03-05 23:00 to 03-07 01:00 gives 2. Null dates throw.
     */
    public static int daysBetween(Date smdate, Date bdate) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Formatting to "yyyy-MM-dd" and parsing back drops the time of day and leaves midnight in
        // the default time zone.
        long start = sdf.parse(sdf.format(smdate)).getTime();
        long end = sdf.parse(sdf.format(bdate)).getTime();
        // Rounding instead of truncating keeps the count right when a daylight-saving change makes
        // a day 23 or 25 hours long.
        return (int) Math.round((end - start) / (1000d * 3600 * 24));
    }

    /**
     * True when the activity is gone or on its way out, so it must not be used to load images or
     * show dialogs.
     */
    public static boolean isDestroy(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return true;
        }
        // isDestroyed exists only from API 17, so older systems rely on the isFinishing check
        // alone.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed();
    }

    /**
     * The installed version name, or null if the package can't be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? null : info.versionName;
    }

    /**
     * The installed version code, or 0 if the package can't be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flag 0 asks for no extra package details; only versionName and versionCode are read
            // from the result.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
