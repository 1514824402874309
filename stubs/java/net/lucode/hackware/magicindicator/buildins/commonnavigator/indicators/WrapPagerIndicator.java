// Stand-in for MagicIndicator's WrapPagerIndicator: only what this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * A filled rounded box behind the selected title's content (6dp above and below it, 10dp to each
 * side) that slides and resizes with the pager. Without a round radius set, the ends are half
 * circles.
 */
public class WrapPagerIndicator extends View implements IPagerIndicator {

    private final int verticalPadding;
    private final int horizontalPadding;
    private float roundRadius;
    private boolean roundRadiusSet;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private List<PositionData> positions = new ArrayList<>();
    private int position;
    private float positionOffset;

    public WrapPagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        verticalPadding = UIUtil.dip2px(context, 6);
        horizontalPadding = UIUtil.dip2px(context, 10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (positions.isEmpty()) {
            return;
        }
        int last = positions.size() - 1;
        // Past the last title this stub reuses the last title's box. MagicIndicator instead
        // extrapolates a box beyond the end from the last title's width.
        PositionData current = positions.get(Math.min(position, last));
        PositionData next = positions.get(Math.min(position + 1, last));
        box.left = current.mContentLeft + (next.mContentLeft - current.mContentLeft) * positionOffset - horizontalPadding;
        box.right = current.mContentRight + (next.mContentRight - current.mContentRight) * positionOffset + horizontalPadding;
        box.top = current.mContentTop - verticalPadding;
        box.bottom = current.mContentBottom + verticalPadding;
        float radius = roundRadiusSet ? roundRadius : box.height() / 2;
        canvas.drawRoundRect(box, radius, radius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
        invalidate();
    }

    public void setFillColor(int fillColor) {
        paint.setColor(fillColor);
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        roundRadiusSet = true;
        invalidate();
    }
}
