/*
 * Day-cell text view that paints its whole area in the theme blue when the back type equals
 * BACK_TYPE_BLOCK. Any other value, including the initial 0, draws only the text, and setBackType
 * redraws only when the type really changes.
 */
package cn.pelvimex.kjyj.ui.TravelAndLive.sojourndatechoose;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import cn.pelvimex.kjyj.R;

/**
 * Text of a sojourn calendar day cell that can draw a coloured block behind itself: back type
 * {@link #BACK_TYPE_BLOCK} (1002) fills the view with the theme blue, 0 draws nothing.
 */
public class CustomCalendarSojournTextView extends AppCompatTextView {

    public static final int BACK_TYPE_BLOCK = 1002;

    /**
     * Anti-aliased fill paint, coloured once in the constructor and reused on every draw.
     */
    private final Paint blockPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int backType;

    public CustomCalendarSojournTextView(Context context) {
        this(context, null);
    }

    public CustomCalendarSojournTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        blockPaint.setStyle(Paint.Style.FILL);
        blockPaint.setColor(ContextCompat.getColor(context, R.color.color_blue));
    }

    public void setBackType(int backType) {
        // Equal values skip invalidate, so rebinding a cell with the same type costs no redraw.
        if (this.backType != backType) {
            this.backType = backType;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (backType == BACK_TYPE_BLOCK) {
            // The rectangle is drawn before super.onDraw so the text lands on top of the block;
            // drawing it afterwards would cover the text.
            canvas.drawRect(0, 0, getWidth(), getHeight(), blockPaint);
        }
        super.onDraw(canvas);
    }
}
