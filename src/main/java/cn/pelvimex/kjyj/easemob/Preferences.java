/*
 * Keeps the chat login account, its password and the service account in a private preferences
 * file, behind a lazy singleton. The first call to getInstance opens the file through the
 * application context. Each setter writes at once through apply, and each getter reads the stored
 * value, so values set in one screen are seen by the next.
 */
package cn.pelvimex.kjyj.easemob;

import android.content.Context;
import android.content.SharedPreferences;

import cn.pelvimex.kjyj.base.MApplication;

/**
 * 环信客服的账号信息: the customer-service channel to chat with (its IM number) and the chat login
 * account and password, as the login screen received them from the server. Kept in their own
 * preferences file, so they survive a restart; a value never stored reads as null.
 */
public class Preferences {

    /**
     * Changing the file name or any key orphans values already stored on devices; they would read
     * as null afterwards.
     */
    private static final String FILE_NAME = "easemob_prefs";
    private static final String KEY_CUSTOMER_ACCOUNT = "customer_account";
    private static final String KEY_HX_LOGIN_ACCOUNT = "hx_login_account";
    private static final String KEY_HX_LOGIN_PWD = "hx_login_pwd";

    /**
     * volatile makes sure other threads see the instance only once it is fully built; the
     * double-checked locking in getInstance relies on this.
     */
    private static volatile Preferences instance;

    private final SharedPreferences sp;

    /**
     * Private, so getInstance is the only way in, and the file is opened once per process.
     */
    private Preferences(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Needs MApplication.getContext() to return a usable context at first call; calls after that
     * never touch it again.
     */
    public static Preferences getInstance() {
        // The first check skips the lock on every call after creation. The second check, inside
        // the lock, stops two threads from both creating an instance.
        if (instance == null) {
            synchronized (Preferences.class) {
                if (instance == null) {
                    instance = new Preferences(MApplication.getContext());
                }
            }
        }
        return instance;
    }

    /**
     * 客服的IM号 (kefuChannel), the account whose conversation the chat screen shows.
     */
    public String getCustomerAccount() {
        return sp.getString(KEY_CUSTOMER_ACCOUNT, null);
    }

    public void setCustomerAccount(String customerAccount) {
        // apply updates memory at once and writes to disk in the background, so a following get
        // sees the new value. Passing null removes the key, and later reads then return null.
        sp.edit().putString(KEY_CUSTOMER_ACCOUNT, customerAccount).apply();
    }

    /**
     * 环信登录账号
     */
    public String getHxLoginAccount() {
        return sp.getString(KEY_HX_LOGIN_ACCOUNT, null);
    }

    public void setHxLoginAccount(String hxLoginAccount) {
        // Same apply behaviour: visible to getters at once, saved to disk later.
        sp.edit().putString(KEY_HX_LOGIN_ACCOUNT, hxLoginAccount).apply();
    }

    /**
     * 环信登录密码
     */
    public String getHxLoginPwd() {
        return sp.getString(KEY_HX_LOGIN_PWD, null);
    }

    public void setHxLoginPwd(String hxLoginPwd) {
        // Stored as plain text in this preferences file, like the other two values.
        sp.edit().putString(KEY_HX_LOGIN_PWD, hxLoginPwd).apply();
    }
}
