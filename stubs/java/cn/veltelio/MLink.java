// Stand-in for the VelteLio (deep-link SDK) MLink: routes an incoming link to its registered callback.
package cn.veltelio;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import cn.veltelio.mlink.MLinkCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registrations, the float-view switch and the app the last link came from are shared by every
 * MLink and {@link MLinkAPI} object of the process.
 */
public class MLink {

    private static final Map<String, MLinkCallback> callbacks = new HashMap<>();
    private static MLinkCallback defaultCallback;
    private static boolean floatViewEnable = true;
    private static String preAppPackage;

    private final Context context;

    private MLink(Context context) {
        this.context = context;
    }

    public static MLink getInstance(Context context) {
        return new MLink(context);
    }

    static synchronized void register(String key, MLinkCallback callback) {
        callbacks.put(key, callback);
    }

    static synchronized void registerDefault(MLinkCallback callback) {
        defaultCallback = callback;
    }

    static synchronized String preAppPackage() {
        return preAppPackage;
    }

    /**
     * Hands the link to the callback registered for its key, or to the default callback when the
     * key has none; with neither, nothing happens. The key is the link's last path segment, or its
     * host when the path is empty: {@code kjyj://coupon} and {@code https://example.com/m/coupon}
     * both have the key "coupon". The callback gets the link's query parameters (the first value
     * of each) and the context this MLink was made with. When that context is an activity opened
     * by another app (API 22+ tells who), that app is remembered for {@link MLinkAPI}.
     */
    public void router(Uri uri) {
        if (uri == null) {
            return;
        }
        String key = keyOf(uri);
        MLinkCallback callback;
        synchronized (MLink.class) {
            preAppPackage = referrerPackage();
            callback = callbacks.get(key);
            if (callback == null) {
                callback = defaultCallback;
            }
        }
        VelteLioSDK.debug("link " + uri + " has key " + key
                + (callback == null ? ", nothing registered" : ""));
        if (callback != null) {
            callback.execute(paramsOf(uri), uri, context);
        }
    }

    public boolean floatViewEnable() {
        synchronized (MLink.class) {
            return floatViewEnable;
        }
    }

    public void setFloatViewEnable(boolean enable) {
        synchronized (MLink.class) {
            floatViewEnable = enable;
        }
    }

    private static String keyOf(Uri uri) {
        List<String> segments = uri.getPathSegments();
        for (int n = segments.size() - 1; n >= 0; n--) {
            if (!TextUtils.isEmpty(segments.get(n))) {
                return segments.get(n);
            }
        }
        return uri.getHost();
    }

    private static Map<String, String> paramsOf(Uri uri) {
        Map<String, String> params = new HashMap<>();
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        }
        return params;
    }

    private String referrerPackage() {
        if (!(context instanceof Activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            return null;
        }
        Uri referrer = ((Activity) context).getReferrer();
        if (referrer == null || !"android-app".equals(referrer.getScheme())
                || context.getPackageName().equals(referrer.getHost())) {
            return null;
        }
        return referrer.getHost();
    }
}
