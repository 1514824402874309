/*
 * Reserves room after each item in getItemOffsets and paints the drawable into that room in
 * onDraw; both skip the adapter's last item, so the list ends without a divider. Orientation 0
 * draws across the list's padded width below each child. Any other value draws along the padded
 * height to the right of each child.
 */
package cn.pelvimex.kjyj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Draws a drawable between the items of a list. The orientation is that of the divider line:
 * {@link LinearLayout#HORIZONTAL} (0) puts a line of the drawable's height under each row of a
 * vertical list, {@link LinearLayout#VERTICAL} (1) a strip of the drawable's width after each item
 * of a horizontal list. No divider follows the last item.
 */
public class MyDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final int mOrientation;

    public MyDividerItemDecoration(Context context, int orientation, @DrawableRes int drawableId) {
        mDivider = ContextCompat.getDrawable(context, drawableId);
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A drawable id that resolves to nothing leaves the list undecorated; getItemOffsets then
        // reserves no room either.
        if (mDivider == null) {
            return;
        }
        int childCount = parent.getChildCount();
        // With no adapter the count is 0 and the last position is -1, which equals
        // RecyclerView.NO_POSITION, so only children without a position are skipped.
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == itemCount - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayout.HORIZONTAL) {
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                // Adding the child's translation keeps the divider moving with the item during
                // animations.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                mDivider.setBounds(left, top, right, top + mDivider.getIntrinsicHeight());
            } else {
                int top = parent.getPaddingTop();
                int bottom = parent.getHeight() - parent.getPaddingBottom();
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                mDivider.setBounds(left, top, left + mDivider.getIntrinsicWidth(), bottom);
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        if (mDivider == null || parent.getChildAdapterPosition(view) == itemCount - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayout.HORIZONTAL) {
            // A drawable with no intrinsic size reports -1, clamped here to 0 so no negative room
            // is asked for.
            outRect.set(0, 0, 0, Math.max(mDivider.getIntrinsicHeight(), 0));
        } else {
            outRect.set(0, 0, Math.max(mDivider.getIntrinsicWidth(), 0), 0);
        }
    }
}
