// Stand-in for ShareSDK's Platform: one share/sign-in target (e.g. "Wechat", "QQ") by name.
package cn.sharesdk.framework;

import android.text.TextUtils;

/**
 * Signing in through a platform needs that platform's SDK and servers, which this build does not
 * have: {@link #showUser} reports an error to the listener and the account stays empty.
 */
public class Platform {

    public static final int ACTION_USER_INFOR = 1;
    public static final int ACTION_SHARE = 2;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public Platform(String name) {
        this.name = name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return !TextUtils.isEmpty(db.getToken());
    }

    /**
     * Forgets the stored account. There is no platform session to end, so removeCookie changes
     * nothing more.
     */
    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    /**
     * No platform client app signs in here, so there is no single sign-on to switch.
     */
    public void SSOSetting(boolean disabled) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        if (listener != null) {
            listener.onError(this, ACTION_USER_INFOR,
                    new UnsupportedOperationException("signing in through " + name + " is not available"));
        }
    }
}
