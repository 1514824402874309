/*
 * Measures and places children in rows that wrap, with spacing px between items and between rows.
 * onMeasure sums each row to find the wrapped width and total height. onLayout repeats the same
 * wrap test left to right, so children land where they were measured.
 */
package cn.pelvimex.kjyj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Lays its children (labels) out left to right and starts a new line when the next one does not
 * fit, with a small gap between labels and between lines. Child margins are respected.
 */
public class AutoNewLineLinearLayout extends LinearLayout {

    private static final int SPACING_DP = 8;

    private final int spacing;

    public AutoNewLineLinearLayout(Context context) {
        this(context, null);
    }

    public AutoNewLineLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp in pixels, rounded; e.g. density 3 gives 24px.
        spacing = (int) (SPACING_DP * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // An unspecified width never wraps, so everything goes on one row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child gets the parent's own specs with nothing counted as used, so it is sized
            // as if alone.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            // Requires LinearLayout.LayoutParams, which carry the margins read here.
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // lineWidth > 0 means the first item on a row is always placed, even if wider than the
            // row. Example: max 300, spacing 24, row 200, child 90 gives 314 > 300, so a new row
            // starts.
            if (lineWidth > 0 && lineWidth + spacing + childWidth > maxLineWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                // Closes the finished row: its height plus the gap before the next.
                totalHeight += lineHeight + spacing;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += (lineWidth > 0 ? spacing : 0) + childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // The last row is never closed inside the loop, so it is added here.
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;

        // An exact width is taken as given; otherwise the widest row plus padding, capped by
        // resolveSize under AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // In this view's own coordinates, so l is subtracted from r.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // x already includes the trailing spacing. The test therefore equals the measure
            // pass's lineWidth + spacing + childWidth check when the final width equals the
            // measured one.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            // The margin box starts at x; the child itself sits inside its margins.
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            // Moves past the right margin and adds one gap, ready for the next child.
            x += childWidth + spacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
