/*
 * Draws a grey track, an accent band between two thumbs, and the thumbs themselves, mapping the
 * values 0 to 100 linearly across the padded width. A touch down picks the nearer thumb. Every
 * down, move and up then turns the x position into a clamped value and passes it to moveThumb,
 * which keeps min no greater than max and calls the listener only when a value really changes.
 * reset sets both values without calling the listener.
 */
package cn.pelvimex.kjyj.view.dial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal slider with two thumbs that pick a range of positions 0..100 (the caller maps them
 * onto prices or floors). Dragging a thumb reports its new position to the
 * {@link RangeSliderListener}; the low thumb cannot pass the high one.
 */
public class MaterialRangeSlider extends View {

    /**
     * Called once per real change with the new value from 0 to 100, never for an unchanged value.
     */
    public interface RangeSliderListener {
        void onMaxChanged(int newValue);

        void onMinChanged(int newValue);
    }

    private static final int MAX = 100;
    private static final int TRACK_COLOR = Color.parseColor("#DDDDDD");
    private static final int ACCENT_COLOR = Color.parseColor("#43AEC8");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float trackHeight;

    private int minValue = 0;
    /**
     * The invariant is 0 <= minValue <= maxValue <= MAX, kept by the touch clamp and moveThumb;
     * the two thumbs may be equal.
     */
    private int maxValue = MAX;
    /**
     * The thumb being dragged: -1 none, 0 low, 1 high.
     */
    private int dragging = -1;
    private RangeSliderListener rangeSliderListener;

    public MaterialRangeSlider(Context context) {
        this(context, null);
    }

    public MaterialRangeSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        trackHeight = 3 * density;
    }

    public void setRangeSliderListener(RangeSliderListener listener) {
        this.rangeSliderListener = listener;
    }

    /**
     * Moves the thumbs back to the ends (0 and 100) without telling the listener.
     */
    public void reset() {
        minValue = 0;
        maxValue = MAX;
        dragging = -1;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits a thumb diameter plus vertical padding, rounded; the width asks for six
        // thumb diameters unless the parent's spec overrides it.
        int desiredHeight = (int) (thumbRadius * 2 + getPaddingTop() + getPaddingBottom() + 0.5f);
        int desiredWidth = (int) (thumbRadius * 12);
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    private float trackLeft() {
        // The track starts one thumb radius inside the padding, so a thumb at 0 is not clipped.
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        // Leaves a radius free at each end and never goes below 1, so the division in onTouchEvent
        // is never by zero before layout.
        return Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
    }

    private float xOf(int value) {
        // For example, trackLeft 30, trackWidth 600 and value 25 give x = 180.
        return trackLeft() + trackWidth() * value / MAX;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The vertical centre of the area inside the padding.
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        paint.setColor(TRACK_COLOR);
        canvas.drawRect(trackLeft(), cy - trackHeight / 2, trackLeft() + trackWidth(), cy + trackHeight / 2, paint);
        paint.setColor(ACCENT_COLOR);
        canvas.drawRect(xOf(minValue), cy - trackHeight / 2, xOf(maxValue), cy + trackHeight / 2, paint);
        canvas.drawCircle(xOf(minValue), cy, thumbRadius, paint);
        canvas.drawCircle(xOf(maxValue), cy, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        // This inverts xOf, then rounds and clamps: with trackLeft 30 and width 600, x = 180 gives
        // 25, and a touch left of the track gives 0.
        int value = Math.round((x - trackLeft()) / trackWidth() * MAX);
        value = Math.max(0, Math.min(MAX, value));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toMin = Math.abs(x - xOf(minValue));
                float toMax = Math.abs(x - xOf(maxValue));
                if (toMin == toMax) {
                    // Both thumbs at the same place: take the one that can move that way.
                    dragging = x < xOf(minValue) ? 0 : 1;
                } else {
                    dragging = toMin < toMax ? 0 : 1;
                }
                // Stops a scrolling parent from taking over the drag.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // A tap moves the chosen thumb to the tap point at once.
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The final position is applied before the drag is cleared.
                moveThumb(value);
                dragging = -1;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(int value) {
        if (dragging == 0) {
            // The low thumb stops at the high one; for example, with max 40, a drag to 55 leaves
            // min at 40.
            int newMin = Math.min(value, maxValue);
            if (newMin != minValue) {
                minValue = newMin;
                invalidate();
                if (rangeSliderListener != null) {
                    rangeSliderListener.onMinChanged(minValue);
                }
            }
        } else if (dragging == 1) {
            // The high thumb stops at the low one; for example, with min 30, a drag to 10 leaves
            // max at 30.
            int newMax = Math.max(value, minValue);
            if (newMax != maxValue) {
                maxValue = newMax;
                invalidate();
                if (rangeSliderListener != null) {
                    rangeSliderListener.onMaxChanged(maxValue);
                }
            }
        }
    }
}
