// Stand-in for the VelteLio (deep-link SDK) CustomStyle: the colours of the back float view.
package cn.veltelio;

import android.graphics.Color;

public class CustomStyle {

    public static int getMWFloatViewBgColor() {
        return Color.DKGRAY;
    }

    public static int getMWFloatViewTextColor() {
        return Color.WHITE;
    }
}
