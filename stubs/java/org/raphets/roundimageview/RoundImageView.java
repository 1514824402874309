// Stand-in for RoundImageView's (org.raphets.roundimageview) RoundImageView: only what this app calls.
package org.raphets.roundimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that, once setType(TYPE_ROUND_RECT) is called, clips what it draws to a rectangle
 * whose four corners each have their own radius, in pixels. Until then it draws as a plain
 * ImageView; TYPE_ROUND_RECT is the only type here, the one the app uses.
 */
public class RoundImageView extends ImageView {

    public static final int TYPE_ROUND_RECT = 1;

    private int type;
    private float leftTopRadius;
    private float rightTopRadius;
    private float rightBottomRadius;
    private float leftBottomRadius;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView setType(int type) {
        this.type = type;
        invalidate();
        return this;
    }

    public RoundImageView setLeftTopCornerRadius(int radius) {
        leftTopRadius = radius;
        invalidate();
        return this;
    }

    public RoundImageView setRightTopCornerRadius(int radius) {
        rightTopRadius = radius;
        invalidate();
        return this;
    }

    public RoundImageView setRightBottomCornerRadius(int radius) {
        rightBottomRadius = radius;
        invalidate();
        return this;
    }

    public RoundImageView setLeftBottomCornerRadius(int radius) {
        leftBottomRadius = radius;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (type != TYPE_ROUND_RECT) {
            super.onDraw(canvas);
            return;
        }
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, new float[]{
                leftTopRadius, leftTopRadius,
                rightTopRadius, rightTopRadius,
                rightBottomRadius, rightBottomRadius,
                leftBottomRadius, leftBottomRadius}, Path.Direction.CW);
        int saved = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saved);
    }
}
