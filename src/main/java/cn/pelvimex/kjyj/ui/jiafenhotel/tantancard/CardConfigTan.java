/*
 * Static settings shared by every card stack, so changing a field here changes all of them at
 * once.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel.tantancard;

import android.content.Context;
import android.util.TypedValue;

/**
 * Look of the stacked travel-note cards, shared by {@link OverLayCardLayoutTanManager} and
 * {@link RenRenTanCallback}: how many cards show, how much smaller each card under the top one is,
 * and how far down it is shifted.
 */
public class CardConfigTan {

    /** Cards on screen at once. */
    public static int MAX_SHOW_COUNT = 4;
    /** Scale lost per level under the top card. */
    public static float SCALE_GAP = 0.05f;
    /** Downward shift per level in px; set by {@link #initConfig}. */
    public static int TRANS_Y_GAP;

    /** Sets the shift from 15dp on this screen. */
    public static void initConfig(Context context) {
        // Example: on a screen with density 2.0, 15dp gives 30 px; until this runs the shift is 0
        // and the cards are only scaled.
        TRANS_Y_GAP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                context.getResources().getDisplayMetrics());
    }
}
