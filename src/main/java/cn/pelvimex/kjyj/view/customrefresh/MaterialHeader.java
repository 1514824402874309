/*
 * Draws a pull-to-refresh header for SmartRefreshLayout: a white disc with a progress arc that
 * follows the pulled distance and, optionally, a filled quadratic wave hanging from the top edge.
 * The layout drives it through the RefreshHeader callbacks. onPulling feeds the offset,
 * onStartAnimator starts an endless ValueAnimator whose angle is redrawn each frame, and onFinish
 * or a switch to the None state resets everything. onDraw reads only the shared fields offset,
 * headerHeight, refreshing and rotation, so each callback just updates them and invalidates.
 */
package cn.pelvimex.kjyj.view.customrefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Material-style pull-to-refresh header drawn in front of the content: a white disc with a
 * coloured arc follows the finger down, its arc growing with the pull, and spins while the
 * refresh runs. Optionally a filled bezier wave bulges from the top edge as far as the pull
 * ({@link #setShowBezierWave}, on by default).
 */
public class MaterialHeader extends View implements RefreshHeader {

    /**
     * Tints both the wave and the arc until setPrimaryColors replaces it.
     */
    private static final int DEFAULT_COLOR = Color.parseColor("#43AEC8");
    /**
     * One full turn of the spinning arc in milliseconds, repeated without end.
     */
    private static final int ROTATION_DURATION = 1000;

    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final RectF arcRect = new RectF();
    /**
     * The disc radius and its gap to the pulled edge are fixed in pixels at construction.
     */
    private final float radius;
    private final float margin;

    private boolean showBezierWave = true;
    /**
     * The full height the layout gives the header; it caps the drawn reach and scales the arc's
     * progress, and stays 0 until the first callback.
     */
    private int headerHeight;
    /**
     * How far the content is pulled, in pixels.
     */
    private float offset;
    /**
     * True from onStartAnimator until reset; while set, onDraw draws a fixed 270 degree arc turned
     * by rotation instead of showing pull progress.
     */
    private boolean refreshing;
    private float rotation;
    /**
     * Non-null only while spinning; stopRotation cancels it and drops it.
     */
    private ValueAnimator rotationAnimator;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density converts dp to pixels; for example, at density 3 the radius is 60px and the
        // margin 36px.
        float density = getResources().getDisplayMetrics().density;
        radius = 20 * density;
        margin = 12 * density;
        discPaint.setColor(Color.WHITE);
        discPaint.setStyle(Paint.Style.FILL);
        // A thin translucent black outline around the white disc.
        ringPaint.setColor(Color.parseColor("#1F000000"));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(density);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(3 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(DEFAULT_COLOR);
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setColor(DEFAULT_COLOR);
    }

    /**
     * Whether the bezier wave is drawn above the disc.
     */
    public void setShowBezierWave(boolean show) {
        this.showBezierWave = show;
        invalidate();
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.MatchLayout;
    }

    /**
     * The first colour tints the wave, the second (or the first) the arc.
     */
    @Override
    public void setPrimaryColors(int... colors) {
        // An empty array leaves both colours as they were.
        if (colors.length > 0) {
            wavePaint.setColor(colors[0]);
            arcPaint.setColor(colors.length > 1 ? colors[1] : colors[0]);
            invalidate();
        }
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {
        // The height is stored again on each pull, release and start, so later layout changes are
        // picked up.
        headerHeight = height;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onPulling(float percent, int offset, int height, int extendHeight) {
        headerHeight = height;
        // The offset is in pixels and may exceed headerHeight; onDraw caps it.
        this.offset = offset;
        invalidate();
    }

    @Override
    public void onReleasing(float percent, int offset, int height, int extendHeight) {
        // The pull springs back without refreshing: take the disc away.
        this.offset = 0;
        invalidate();
    }

    @Override
    public void onReleased(RefreshLayout layout, int height, int extendHeight) {
        headerHeight = height;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int extendHeight) {
        headerHeight = height;
        // While spinning, the disc sits at full reach, as if pulled exactly one header height.
        offset = height;
        refreshing = true;
        // Any earlier animator is cancelled first, so a repeated start never leaves two animators
        // invalidating at once.
        stopRotation();
        rotationAnimator = ValueAnimator.ofFloat(0f, 360f);
        rotationAnimator.setDuration(ROTATION_DURATION);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The value runs from 0 to 360 degrees once per second, linearly.
                rotation = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        rotationAnimator.start();
    }

    /**
     * Stops spinning and hides the disc at once, so the layout may close right away.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        reset();
        return 0;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Any return to the idle state also clears spinning and offset, whatever path led there.
        if (newState == RefreshState.None) {
            reset();
        }
    }

    private void reset() {
        stopRotation();
        refreshing = false;
        offset = 0;
        rotation = 0;
        invalidate();
    }

    private void stopRotation() {
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the endless animator so it stops invalidating a view that is off the window.
        stopRotation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn while there is neither a pull nor a refresh.
        if (offset <= 0 && !refreshing) {
            return;
        }
        int width = getWidth();
        // The reach is the offset capped at headerHeight; for example, header 200px pulled 260px
        // gives 200. With headerHeight 0, the offset is used as is.
        float reach = headerHeight > 0 ? Math.min(offset, headerHeight) : offset;
        if (showBezierWave) {
            wavePath.reset();
            wavePath.moveTo(0, 0);
            wavePath.lineTo(width, 0);
            // The quadratic from (width,0) to (0,0) dips at its middle to half the control depth,
            // so a control at 1.2 times reach puts the wave's lowest point at 0.6 of reach; for
            // example, reach 200 bulges 120px.
            wavePath.quadTo(width / 2f, reach * 2 * 0.6f, 0, 0);
            wavePath.close();
            canvas.drawPath(wavePath, wavePaint);
        }
        float cx = width / 2f;
        // The disc centre sits radius plus margin above the pulled edge, so its bottom stays a
        // margin clear of it; early in a pull cy is negative and the disc is partly above the top.
        float cy = reach - radius - margin;
        canvas.drawCircle(cx, cy, radius, discPaint);
        canvas.drawCircle(cx, cy, radius, ringPaint);
        // The arc circle is 0.55 of the disc radius, inside the disc.
        float inner = radius * 0.55f;
        arcRect.set(cx - inner, cy - inner, cx + inner, cy + inner);
        float sweep;
        float start;
        if (refreshing) {
            sweep = 270f;
            // Canvas angles start at 3 o'clock and run clockwise, so minus 90 starts the arc at 12
            // o'clock when rotation is 0.
            start = rotation - 90f;
        } else {
            // Progress is offset over headerHeight, capped at 1; for example, 100 of 200 gives
            // 0.5, a 150 degree sweep starting at 0. With no known height, the arc is full.
            float progress = headerHeight > 0 ? Math.min(1f, offset / headerHeight) : 1f;
            sweep = 300f * progress;
            start = -90f + 180f * progress;
        }
        // Skips a zero or negative sweep.
        if (sweep > 0) {
            canvas.drawArc(arcRect, start, sweep, false, arcPaint);
        }
    }
}
