// Stand-in for the VelteLio (deep-link SDK) MLinkAPIFactory.
package cn.veltelio;

import android.content.Context;

public class MLinkAPIFactory {

    /**
     * Every API object works on the same registrations, so one made later sees what an earlier
     * one registered.
     */
    public static MLinkAPI createAPI(Context context) {
        return new MLinkAPI(context);
    }
}
