/*
 * Reads identity strings for the device and the installed app. The build display, OS release and
 * model come straight from android.os.Build. The version name and labels come through
 * PackageManager. Each package lookup catches NameNotFoundException, prints the stack trace and
 * returns its fallback value instead of throwing.
 */
package cn.pelvimex.kjyj.utils.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class PhoneInfoUtils {
    //系统识别名称
    public static String getSystem() {
        String system = "";
        system = android.os.Build.DISPLAY;
        return system;
    }

    /*
    系统版本号
     */
    public static String getSystemVersion() {
        String version = "";
        version = android.os.Build.VERSION.RELEASE;
        return version;
    }

    /*
    获取手机名称
     */
    public static String getPhoneName() {
        String name = "";
        name = Build.MODEL;
        return name;
    }

    /*
    获取版本号
     */
    public static String getVersionName(Context context) {
        // Stays null if the app's own package cannot be found.
        String versionName = null;
        PackageManager manager = context.getPackageManager();
        PackageInfo info;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /*
    获取应用名
     */
    public static String getTerminal(Context context) {
        String name = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // nonLocalizedLabel is null when the label is defined as a string resource, so this
            // can return null even when the lookup succeeds.
            name = (String) packageInfo.applicationInfo.nonLocalizedLabel;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    /*
    获取应用名
     */
    public static String getAppName(Context ctx, String packageName) {
        PackageManager pm = ctx.getPackageManager();
        // This empty string is returned when no installed package matches packageName.
        String appName = "";
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            // loadLabel resolves a resource label and falls back to the package name, so it yields
            // text where getTerminal may yield null.
            appName = appInfo.loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return appName;
    }
}
