// Stand-in for the VelteLio (deep-link SDK) MWConfiguration: the settings given to initSDK.
package cn.veltelio;

import android.content.Context;

public class MWConfiguration {

    boolean debugModel;

    public MWConfiguration(Context context) {
    }

    /**
     * In debug mode the SDK logs each routed link, session and event under the tag "VelteLio".
     */
    public MWConfiguration setDebugModel(boolean debugModel) {
        this.debugModel = debugModel;
        return this;
    }

    /**
     * Picks the share channel of the SDK's own share panel; this stand-in has no share panel, so
     * the choice changes nothing.
     */
    public MWConfiguration setSharePlatform(int sharePlatform) {
        return this;
    }
}
