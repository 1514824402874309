/*
 * Lazily created singleton around one SharedPreferences file opened from the application context;
 * every getter and setter goes through that single instance.
 */
package cn.pelvimex.kjyj.utils.common;

import android.content.Context;
import android.content.SharedPreferences;

import cn.pelvimex.kjyj.base.MApplication;

/**
 * App-level flags and texts (first launch, saved login name, push client id ...) in their own
 * preferences file, reached without a context through the application.
 */
public class SharePreHelper {

    private static final String FILE_NAME = "kjyj_settings";

    private static volatile SharePreHelper ins;

    private final SharedPreferences sp;

    private SharePreHelper(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SharePreHelper getIns() {
        if (ins == null) {
            synchronized (SharePreHelper.class) {
                if (ins == null) {
                    // Needs MApplication.getContext() to return the application, so the first call
                    // must come after the application has started.
                    ins = new SharePreHelper(MApplication.getContext());
                }
            }
        }
        return ins;
    }

    public void setTextData(String key, String value) {
        // apply writes to disk in the background, while the new value can be read from sp at once.
        sp.edit().putString(key, value).apply();
    }

    /**
     * The stored text, or "" when the key is unset.
     */
    public String getTextData(String key) {
        return sp.getString(key, "");
    }

    public String getTextData(String key, String defValue) {
        // Unlike the one-argument version, the caller chooses the fallback, which may be null.
        return sp.getString(key, defValue);
    }

    public void setBooleanData(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBooleanData(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }
}
