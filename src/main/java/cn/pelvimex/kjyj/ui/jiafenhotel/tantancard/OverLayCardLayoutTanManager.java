/*
 * Each layout pass discards the placed views and rebuilds the stack from the adapter's current
 * tail; all cards share the same top-centred frame and differ only in scale and translation.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel.tantancard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays out the last {@link CardConfigTan#MAX_SHOW_COUNT} items of the adapter as a stack, centred
 * horizontally at the top: the last item is the top card, each card under it is
 * {@link CardConfigTan#SCALE_GAP} smaller and shifted {@link CardConfigTan#TRANS_Y_GAP} px down.
 * The bottom-most card sits behind the one above it, ready to move up when the top card is swiped
 * away (see {@link RenRenTanCallback}).
 */
public class OverLayCardLayoutTanManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scrapping first lets the pass reuse views and keeps cards that have left the tail from
        // staying on screen.
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        if (itemCount < 1) {
            return;
        }
        // Example with MAX_SHOW_COUNT 4: 10 items lay out positions 6 to 9, while 3 items lay out
        // 0 to 2.
        int bottomPosition = Math.max(0, itemCount - CardConfigTan.MAX_SHOW_COUNT);
        for (int position = bottomPosition; position < itemCount; position++) {
            View view = recycler.getViewForPosition(position);
            // Views are added in position order, so later items draw over earlier ones and the
            // last item ends up on top.
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int left = (getWidth() - width) / 2;
            layoutDecoratedWithMargins(view, left, 0, left + width, height);

            int level = itemCount - position - 1;
            // The bottom-most card takes the place of the card above it.
            int shownLevel = level < CardConfigTan.MAX_SHOW_COUNT - 1 ? level : level - 1;
            view.setScaleX(1 - CardConfigTan.SCALE_GAP * shownLevel);
            view.setScaleY(1 - CardConfigTan.SCALE_GAP * shownLevel);
            view.setTranslationY(CardConfigTan.TRANS_Y_GAP * shownLevel);
        }
    }
}
