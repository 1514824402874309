/*
 * An ImageView that clips its drawing to a rectangle with all four corners rounded by 12 pixels
 * before the image is drawn. Width and height are cached in onLayout, and the clip path is rebuilt
 * on every onDraw. A view that is 12 pixels or smaller in either dimension draws unclipped.
 */
package cn.pelvimex.kjyj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class TopCircleImageView extends ImageView {
    public TopCircleImageView(Context context) {
        this(context, null);
    }

    public TopCircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // clipPath 在旧版本的硬件加速下不可用
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    float width, height;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before the first layout, width and height are still 0, so nothing is clipped.
        if (width > 12
                && height > 12) {
            float borderRadius = 12;
            Path path = new Path();
            // The path runs clockwise from the top edge. Each quadTo uses the corner point as its
            // control point, giving a curved 12-pixel corner rather than a true circular arc.
            path.moveTo(borderRadius, 0);
            path.lineTo(width - borderRadius, 0);
            path.quadTo(width, 0, width, borderRadius);
            path.lineTo(width, height - borderRadius);
            path.quadTo(width, height, width - borderRadius, height);
            path.lineTo(borderRadius, height);
            path.quadTo(0, height, 0, height - borderRadius);
            path.lineTo(0, borderRadius);
            path.quadTo(0, 0, borderRadius, 0);

            // The clip is set before super.onDraw, so image pixels outside the rounded shape are
            // not drawn. The background is drawn before onDraw, so the clip does not affect it.
            canvas.clipPath(path);
        }

        super.onDraw(canvas);
    }
}
