/*
 * These static, mutable settings are read on every layout pass, so changing MAX_SHOW_COUNT or a
 * gap before the next layout changes how many cards appear and how they shrink. TRANS_Y_GAP stays
 * 0, and the stack shows no sideways shift, until initConfig has been called.
 */
package cn.pelvimex.kjyj.ui.search.swipecard;

import android.content.Context;
import android.util.TypedValue;

/**
 * Look of the stacked travel-line cards, shared by {@link OverLayCardLayoutManager} and
 * {@link RenRenCallback}: how many cards show, how much smaller each card under the top one is,
 * and how far it is shifted sideways.
 */
public class CardConfig {

    /** Cards on screen at once; the search page sets it from the number of lines. */
    public static int MAX_SHOW_COUNT = 4;
    /** Scale lost per level under the top card. */
    public static float SCALE_GAP = 0.05f;
    /** Sideways shift per level in px; set by {@link #initConfig}. */
    public static int TRANS_Y_GAP;

    /** Sets the shift from 15dp on this screen. */
    public static void initConfig(Context context) {
        // applyDimension scales 15 dp by the display density, e.g. 45 px at density 3; the cast
        // drops any fraction.
        TRANS_Y_GAP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                context.getResources().getDisplayMetrics());
    }
}
