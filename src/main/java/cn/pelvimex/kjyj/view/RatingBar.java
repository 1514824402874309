/*
 * Draws five star paths, each first in grey and then in gold clipped to a fraction of its width.
 * setStar clamps and stores the score that onDraw reads. The touch handler turns a finger position
 * into a score, passes it through setStar and notifies the listener. Star size comes from the
 * laid-out space, so drawing and touch share one geometry.
 */
package cn.pelvimex.kjyj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars showing a score from 0 to 5, with half or whole stars. When the view is clickable a
 * touch along the stars sets the score (rounded up to the step size, at least one step) and
 * reports it to the {@link OnRatingChangeListener}.
 */
public class RatingBar extends View {

    public enum StepSize {
        Half(0.5f), Full(1f);

        final float step;

        StepSize(float step) {
            this.step = step;
        }
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float RatingCount);
    }

    private static final int STAR_COUNT = 5;
    private static final int FILL_COLOR = Color.parseColor("#FFB400");
    private static final int EMPTY_COLOR = Color.parseColor("#DDDDDD");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final int spacing;
    private final int defaultStarSize;

    /**
     * Current score, kept in 0..5 by setStar; starts at 0.
     */
    private float star;
    private StepSize stepSize = StepSize.Full;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Spacing and default star size are in dp rounded to pixels: at density 2 they are 8 px
        // and 28 px.
        spacing = (int) (4 * density + 0.5f);
        defaultStarSize = (int) (14 * density + 0.5f);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    public void setStepSize(StepSize stepSize) {
        this.stepSize = stepSize;
    }

    /**
     * Shows this score, kept between 0 and 5; a fraction shows as a partly filled star.
     */
    public void setStar(float starCount) {
        star = Math.max(0, Math.min(STAR_COUNT, starCount));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wanted size for five default stars and four gaps, 5 * 28 + 4 * 8 = 172 px at density 2,
        // which resolveSize fits to the parent's spec.
        int width = STAR_COUNT * defaultStarSize + (STAR_COUNT - 1) * spacing + getPaddingLeft() + getPaddingRight();
        int height = defaultStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float starSize() {
        // Stars are square, so the size is the smaller of the width share per star and the content
        // height, never negative.
        float byWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - (STAR_COUNT - 1) * spacing) / (float) STAR_COUNT;
        float byHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0, Math.min(byWidth, byHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        // Centres the row of stars vertically when the view is taller than a star.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + spacing);
            buildStar(left, top, size);
            paint.setColor(EMPTY_COLOR);
            canvas.drawPath(starPath, paint);
            // Fraction of star i to fill: with a score of 3.5, stars 0-2 get 1, star 3 gets 0.5
            // and star 4 gets 0.
            float fill = Math.max(0, Math.min(1, star - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                paint.setColor(FILL_COLOR);
                canvas.drawPath(starPath, paint);
                canvas.restore();
            }
        }
    }

    /**
     * A five-pointed star inscribed in the square at (left, top) with side size.
     */
    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2;
        // Lowering the centre by 5% of the size balances the star: its lower points reach only
        // about 0.81 of the radius below the centre, against a full radius above, and the shift
        // leaves about 0.9 radius on each side.
        float cy = top + size / 2 + size * 0.05f;
        float outer = size / 2;
        // Inner vertices sit at 40% of the outer radius.
        float inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            // Ten vertices 36 degrees apart, starting at the top and alternating outer point and
            // inner notch.
            double angle = Math.PI / 2 + k * Math.PI / 5;
            float r = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            // The sine is subtracted because screen y grows downwards.
            float y = cy - (float) (r * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Read-only unless clickable and enabled; returning false lets the touch pass on.
        if (!isClickable() || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float size = starSize();
                if (size <= 0) {
                    return true;
                }
                float x = event.getX() - getPaddingLeft();
                // Which star slot the finger is over; each slot is a star plus the gap after it.
                int index = (int) (x / (size + spacing));
                // Position inside that star from 0 to 1; a finger in the gap counts as a full
                // star.
                float within = Math.min(1, Math.max(0, (x - index * (size + spacing)) / size));
                float raw = Math.min(STAR_COUNT, index + within);
                // Rounds up to the step. Example with size 28 and spacing 8: x = 80 gives index 2
                // and within 8/28, about 0.29, so raw is about 2.29; whole steps give 3, half
                // steps 2.5.
                float value = (float) Math.ceil(raw / stepSize.step) * stepSize.step;
                // A touch at the very left still gives one step, so a score set by touch is never
                // 0.
                value = Math.max(stepSize.step, Math.min(STAR_COUNT, value));
                // The listener only hears real changes, so moving within one step sends nothing.
                if (value != star) {
                    setStar(value);
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onRatingChange(value);
                    }
                }
                // Once a touch starts here, the parent is asked not to take it over, so dragging
                // along the stars inside a scrolling parent keeps changing the score.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            // Other actions, such as cancel, get the default View handling.
            default:
                return super.onTouchEvent(event);
        }
    }
}
