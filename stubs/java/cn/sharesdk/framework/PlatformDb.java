// Stand-in for ShareSDK's PlatformDb: what a platform keeps about the signed-in account.
package cn.sharesdk.framework;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Held in memory. Nothing signs in through a platform here (see {@link Platform#showUser}), so
 * it holds no account and every getter returns null.
 */
public class PlatformDb {

    private final Map<String, String> data = new HashMap<>();

    PlatformDb() {
    }

    public String getToken() {
        return data.get("token");
    }

    public String getUserGender() {
        return data.get("gender");
    }

    public String getUserIcon() {
        return data.get("icon");
    }

    public String getUserId() {
        return data.get("userID");
    }

    public String getUserName() {
        return data.get("nickname");
    }

    /**
     * The stored account as a JSON object string.
     */
    public String exportData() {
        return new JSONObject(data).toString();
    }

    void clear() {
        data.clear();
    }
}
