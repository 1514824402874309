// Stand-in for SoulPermission's SoulPermission: only what this app calls.
package com.qw.soul.permission;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.bean.Special;
import com.qw.soul.permission.callbcak.CheckRequestPermissionListener;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.qw.soul.permission.callbcak.SpecialPermissionListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Checks runtime permissions and, for those not yet granted, asks Android for them through the
 * activity on top, then reports the answer. It follows the app's activities from the moment
 * init gets the Application (InitProvider calls it at start-up), so it knows which one is on top.
 *
 * Callers call it on the main thread; the listeners are called on the main thread, at once when
 * nothing needs asking, otherwise when the user has answered.
 */
public class SoulPermission {

    private static final SoulPermission INSTANCE = new SoulPermission();

    private Application application;
    /** Live activities, the most recently resumed last. */
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    private SoulPermission() {
    }

    public static SoulPermission getInstance() {
        return INSTANCE;
    }

    public static void init(Application application) {
        INSTANCE.attach(application);
    }

    private synchronized void attach(Application app) {
        if (application != null) {
            return;
        }
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                moveToTop(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                moveToTop(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                remove(activity);
            }
        });
    }

    private void moveToTop(Activity activity) {
        remove(activity);
        activities.add(new WeakReference<>(activity));
    }

    private void remove(Activity activity) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity held = activities.get(i).get();
            if (held == null || held == activity) {
                activities.remove(i);
            }
        }
    }

    public Context getContext() {
        if (application == null) {
            throw new IllegalStateException("SoulPermission has no Application: declare "
                    + InitProvider.class.getName() + " in the manifest or call SoulPermission.init");
        }
        return application;
    }

    /** The most recently resumed activity that is not finishing, or null. */
    public Activity getTopActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    public void checkAndRequestPermission(String permission, final CheckRequestPermissionListener listener) {
        checkAndRequest(new String[]{permission}, new Answer() {
            @Override
            public void onAnswer(Permission[] permissions) {
                if (permissions[0].isGranted()) {
                    listener.onPermissionOk(permissions[0]);
                } else {
                    listener.onPermissionDenied(permissions[0]);
                }
            }
        });
    }

    public void checkAndRequestPermissions(Permissions permissions, final CheckRequestPermissionsListener listener) {
        checkAndRequest(permissions.getPermissionNames(), new Answer() {
            @Override
            public void onAnswer(Permission[] answered) {
                List<Permission> refused = new ArrayList<>();
                for (Permission permission : answered) {
                    if (!permission.isGranted()) {
                        refused.add(permission);
                    }
                }
                if (refused.isEmpty()) {
                    listener.onAllPermissionOk(answered);
                } else {
                    listener.onPermissionDenied(refused.toArray(new Permission[0]));
                }
            }
        });
    }

    /**
     * Only Special.UNKNOWN_APP_SOURCES exists: granted at once before Android 8.0 or when already
     * on; otherwise the app's "install unknown apps" screen opens and the answer is whether it is
     * on when the user comes back.
     */
    public void checkAndRequestPermission(final Special special, final SpecialPermissionListener listener) {
        // The special argument is only handed back to the listener: this stub always checks the
        // install-unknown-apps grant. SoulPermission's own Special also has NOTIFICATION,
        // SYSTEM_ALERT and WRITE_SETTINGS, and each of those is checked and opened in its own
        // settings screen.
        if (canInstallPackages()) {
            listener.onGranted(special);
            return;
        }
        Activity top = getTopActivity();
        if (top == null) {
            listener.onDenied(special);
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + getContext().getPackageName()));
        try {
            PermissionFragment.get(top).startForReturn(intent, new Runnable() {
                @Override
                public void run() {
                    if (canInstallPackages()) {
                        listener.onGranted(special);
                    } else {
                        listener.onDenied(special);
                    }
                }
            });
        } catch (ActivityNotFoundException noSettingsScreen) {
            listener.onDenied(special);
        }
    }

    /** Opens the app's details screen in the system settings. */
    public void goApplicationSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getContext().getPackageName(), null));
        startFromTop(intent);
    }

    /**
     * Android has no public screen for one app's permissions alone; its details screen is where
     * they are switched, so this opens that.
     */
    public void goPermissionSettings() {
        goApplicationSettings();
    }

    private void startFromTop(Intent intent) {
        Activity top = getTopActivity();
        if (top != null) {
            top.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }
    }

    private boolean canInstallPackages() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || getContext().getPackageManager().canRequestPackageInstalls();
    }

    private interface Answer {
        void onAnswer(Permission[] permissions);
    }

    private static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Answers with one Permission per name, in order. Names already granted are not asked again;
     * the others are asked in one system dialog through the top activity. Without a top activity,
     * or before Android 6.0 (where a permission not granted at install can't be asked for), the
     * missing ones are refused.
     */
    private void checkAndRequest(final String[] names, final Answer answer) {
        final Context context = getContext();
        List<String> missing = new ArrayList<>();
        for (String name : names) {
            if (!granted(context, name)) {
                missing.add(name);
            }
        }
        final Activity top = getTopActivity();
        if (missing.isEmpty() || top == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            answer.onAnswer(currentState(context, names, null));
            return;
        }
        PermissionFragment.get(top).request(missing.toArray(new String[0]), new PermissionFragment.PermissionsResult() {
            @Override
            public void onResult(String[] permissions, int[] grantResults) {
                answer.onAnswer(currentState(context, names, top));
            }
        });
    }

    /**
     * The state of each name now; for a refused one, whether Android still lets activity ask
     * again (never when there is no activity).
     */
    private static Permission[] currentState(Context context, String[] names, Activity activity) {
        Permission[] result = new Permission[names.length];
        for (int i = 0; i < names.length; i++) {
            boolean isGranted = granted(context, names[i]);
            boolean rationale = !isGranted && activity != null
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && activity.shouldShowRequestPermissionRationale(names[i]);
            result[i] = new Permission(names[i],
                    isGranted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED, rationale);
        }
        return result;
    }
}
