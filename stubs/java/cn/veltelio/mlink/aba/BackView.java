// Stand-in for the VelteLio (deep-link SDK) BackView: a back arrow drawn in the float view.
package cn.veltelio.mlink.aba;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import cn.veltelio.CustomStyle;
import cn.veltelio.common.util.Util;

/**
 * A "<" chevron in a square of the given size in dp, in the float view's text colour.
 */
public class BackView extends View {

    private final int sizePx;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public BackView(Context context, int sizeDp) {
        super(context);
        sizePx = Util.dip2px(context, sizeDp);
        paint.setColor(CustomStyle.getMWFloatViewTextColor());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(1, sizePx / 8f));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(sizePx, sizePx);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        path.reset();
        path.moveTo(w * 0.65f, h * 0.15f);
        path.lineTo(w * 0.3f, h * 0.5f);
        path.lineTo(w * 0.65f, h * 0.85f);
        canvas.drawPath(path, paint);
    }
}
