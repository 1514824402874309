/*
 * The Application stores itself in a static field so any code can reach the shared session state.
 * The logged-in user is read from private SharedPreferences at start and written back as Gson JSON
 * on each setUser, while location and payment parameters are plain fields. onCreate also points
 * NetworkRequest at the stored server and starts JPush and the chat client.
 */
package cn.pelvimex.kjyj.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.pelvimex.kjyj.beans.LocationAddress;
import cn.pelvimex.kjyj.beans.MerchantPayParams;
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.net.NetworkRequest;

import com.google.gson.Gson;
import com.hyphenate.chat.ChatClient;

/**
 * 应用入口: holds the logged-in user (with its token), the last location fix and the parameters
 * of the payment in progress. The user is kept in SharedPreferences, so a login survives a
 * restart; location and pay parameters live only as long as the process.
 */
public class MApplication extends Application {

    private static final String PREFS_NAME = "kjyj_user";
    private static final String KEY_USER = "user";

    /**
     * Set in onCreate; getInstance returns null and getContext throws before that.
     */
    private static MApplication instance;

    private User user;
    private MerchantPayParams merchantPayParams;

    /**
     * Last location fix; null until some screen stores one.
     */
    public LocationAddress locationAddress;

    public static MApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first so the initialisations below may already call getInstance.
        instance = this;
        // An absent or unreadable stored user leaves user null, meaning logged out.
        user = readUser();
        // The server chosen on the IP screen is stored in its table; apply it from the start.
        NetworkRequest.reset(this);
        // Push id (sent as deviceCode at login) and the customer-service chat session, whose
        // "logged in before" state LoginActivity checks on start.
        JPushInterface.init(this);
        ChatClient.getInstance().init(this, new ChatClient.Options());
    }

    /*----------------------用户信息-------------------------*/

    public User getUser_2() {
        return user;
    }

    /**
     * Replaces the stored user. Callers copy the current token onto a freshly fetched user
     * before calling this, since the token is kept inside the user.
     */
    public void setUser(User user) {
        this.user = user;
        // A null user writes a null string, which SharedPreferences treats as removing the key;
        // apply writes to disk in the background while the field changes at once.
        prefs().edit().putString(KEY_USER, user == null ? null : new Gson().toJson(user)).apply();
    }

    /**
     * Token of the logged-in user, "" when nobody is logged in.
     */
    public String getToken() {
        // Both a missing user and a user with a null token give an empty string, never null.
        return user == null || user.token == null ? "" : user.token;
    }

    /**
     * Logs out locally: forgets the user and its token, here and in storage.
     */
    public void clearUserInfo() {
        user = null;
        prefs().edit().remove(KEY_USER).apply();
    }

    private User readUser() {
        String json = prefs().getString(KEY_USER, null);
        // TextUtils.isEmpty is true for both null and "".
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, User.class);
        } catch (RuntimeException e) {
            // A copy that no longer parses is treated as logged out.
            return null;
        }
    }

    private SharedPreferences prefs() {
        // MODE_PRIVATE keeps the stored user readable only by this app.
        return getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /*----------------------定位-------------------------*/

    public LocationAddress getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(LocationAddress locationAddress) {
        // Not persisted: after a process restart this is null again.
        this.locationAddress = locationAddress;
    }

    /*----------------------支付参数-------------------------*/

    /**
     * Kept while the payment screens and the WeChat result screen hand one payment over.
     */
    public MerchantPayParams getMerchantPayParams() {
        return merchantPayParams;
    }

    public void setMerchantPayParams(MerchantPayParams merchantPayParams) {
        this.merchantPayParams = merchantPayParams;
    }
}
