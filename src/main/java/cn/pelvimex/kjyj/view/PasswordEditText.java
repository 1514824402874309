/*
 * Draws six bordered boxes across the padded width and fills the first n with a dot, n being the
 * typed length. onDraw replaces the normal text drawing. The constructor limits input to at most
 * six numeric characters and hides the cursor, long-press menu and background.
 */
package cn.pelvimex.kjyj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * Input for the six-digit pay password: six boxes in a row, each showing a dot once its digit is
 * typed. Only digits are accepted and the text is never drawn.
 */
public class PasswordEditText extends AppCompatEditText {

    private static final int PASSWORD_LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter stops a seventh digit, so the dot count never exceeds the box count.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        setCursorVisible(false);
        setLongClickable(false);
        setBackground(null);
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.parseColor("#333333"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the rectangle's edge, so each box is inset by half its width to
        // keep the outer lines inside the view; at density 2 the stroke is 2 px and the inset 1
        // px.
        float half = borderPaint.getStrokeWidth() / 2;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float boxWidth = width / PASSWORD_LENGTH;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        int typed = getText() == null ? 0 : getText().length();
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            // Box i spans the i-th sixth of the content width; with 600 px of content each box is
            // 100 px wide.
            rect.set(left + i * boxWidth + half, top + half, left + (i + 1) * boxWidth - half, top + height - half);
            canvas.drawRect(rect, borderPaint);
            if (i < typed) {
                // The dot radius is an eighth of the box's shorter side: boxes 100 px wide and 80
                // px tall get a 10 px dot.
                canvas.drawCircle(rect.centerX(), rect.centerY(), Math.min(boxWidth, height) / 8, dotPaint);
            }
        }
    }
}
