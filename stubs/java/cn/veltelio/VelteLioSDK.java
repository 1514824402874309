// Stand-in for the VelteLio (deep-link SDK) entry point: keeps the configuration, talks to no server.
package cn.veltelio;

import android.util.Log;

public class VelteLioSDK {

    static final String TAG = "VelteLio";

    private static MWConfiguration configuration;

    public static synchronized void initSDK(MWConfiguration mwConfiguration) {
        configuration = mwConfiguration;
    }

    static synchronized void debug(String message) {
        if (configuration != null && configuration.debugModel) {
            Log.d(TAG, message);
        }
    }
}
