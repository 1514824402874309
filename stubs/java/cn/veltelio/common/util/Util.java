// Stand-in for the VelteLio (deep-link SDK) Util helper.
package cn.veltelio.common.util;

import android.content.Context;

public class Util {

    /**
     * Density-independent pixels to pixels on this screen, rounded.
     */
    public static int dip2px(Context context, float dip) {
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }
}
