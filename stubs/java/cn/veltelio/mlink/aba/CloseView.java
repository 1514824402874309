// Stand-in for the VelteLio (deep-link SDK) CloseView: the close cross drawn in the float view.
package cn.veltelio.mlink.aba;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import cn.veltelio.CustomStyle;
import cn.veltelio.common.util.Util;

/**
 * An "×" of the given size in dp, in the float view's text colour, centred in the view.
 */
public class CloseView extends View {

    private final int sizePx;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CloseView(Context context, int sizeDp) {
        super(context);
        sizePx = Util.dip2px(context, sizeDp);
        paint.setColor(CustomStyle.getMWFloatViewTextColor());
        paint.setStrokeWidth(Math.max(1, sizePx / 8f));
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(sizePx, widthMeasureSpec),
                resolveSize(sizePx, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = sizePx * 0.35f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawLine(cx - half, cy - half, cx + half, cy + half, paint);
        canvas.drawLine(cx - half, cy + half, cx + half, cy - half, paint);
    }
}
