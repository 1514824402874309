/*
 * Reserves dividerHeight pixels after each item in getItemOffsets and fills that strip with the
 * paint colour in onDraw. For a vertical list the strip runs across the padded width; for a
 * horizontal one it runs along the padded height. The last item gets a gap too.
 */
package cn.pelvimex.kjyj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A solid colour gap of dividerHeight pixels after every item of a list. The orientation is that
 * of the list: {@link LinearLayoutManager#VERTICAL} puts the gap under each row,
 * {@link LinearLayoutManager#HORIZONTAL} to the right of each item.
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mDividerHeight;
    private final int mOrientation;

    public RecyclerViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        // Any orientation other than the two LinearLayoutManager constants fails at construction,
        // so the else branches below mean HORIZONTAL.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("orientation must be VERTICAL or HORIZONTAL");
        }
        mOrientation = orientation;
        mDividerHeight = dividerHeight;
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                int left = parent.getPaddingLeft();
                // The strip spans the measured width and stops at the right padding.
                int right = parent.getMeasuredWidth() - parent.getPaddingRight();
                // The strip starts below the child's bottom margin and ignores item translation,
                // so it stays at the laid-out position while items animate.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(left, top, right, top + mDividerHeight, mPaint);
            } else {
                int top = parent.getPaddingTop();
                int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, top, left + mDividerHeight, bottom, mPaint);
            }
        }
    }
}
