/*
 * Adds no behaviour of its own; both constructors pass straight to AmountView, so stock limit,
 * clamping and listener work exactly as there.
 */
package cn.pelvimex.kjyj.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The quantity picker of the station, hotel-room and shop order forms; it behaves like
 * {@link AmountView}.
 */
public class AmountPosthouseView extends AmountView {

    public AmountPosthouseView(Context context) {
        super(context);
    }

    public AmountPosthouseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
