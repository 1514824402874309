/*
 * Rebuilds the whole stack on every layout pass. It scraps all children, takes only the last cards
 * from the recycler and places each one at the top centre with its own measured size. It then sets
 * scale and translation by how far the card lies below the top card. No scrolling is implemented.
 */
package cn.pelvimex.kjyj.ui.search.swipecard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays out the last {@link CardConfig#MAX_SHOW_COUNT} items of the adapter as a stack, centred
 * horizontally at the top: the last item is the top card, each card under it is
 * {@link CardConfig#SCALE_GAP} smaller and shifted {@link CardConfig#TRANS_Y_GAP} px to the side.
 * The bottom-most card sits behind the one above it, ready to move up when the top card is swiped
 * away (see {@link RenRenCallback}).
 */
public class OverLayCardLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // WRAP_CONTENT lets each card keep the size given by its own layout.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scrapping first lets views for positions still shown be reused instead of inflated
        // again.
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        if (itemCount < 1) {
            return;
        }
        // With 10 items and MAX_SHOW_COUNT 4, positions 6 to 9 are laid out; with fewer items the
        // stack starts at 0.
        int bottomPosition = Math.max(0, itemCount - CardConfig.MAX_SHOW_COUNT);
        for (int position = bottomPosition; position < itemCount; position++) {
            View view = recycler.getViewForPosition(position);
            // Children are added bottom card first, so the top card, added last, is drawn above
            // the others.
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            // Cards are centred horizontally and pinned to the top; the stacked look comes only
            // from the scale and translation below.
            int left = (getWidth() - width) / 2;
            layoutDecoratedWithMargins(view, left, 0, left + width, height);

            // Level 0 is the top card; the level counts up towards the bottom of the stack.
            int level = itemCount - position - 1;
            if (level > 0) {
                view.setScaleY(1 - CardConfig.SCALE_GAP * level);
                // The bottom-most card takes the place of the card above it.
                int shownLevel = level < CardConfig.MAX_SHOW_COUNT - 1 ? level : level - 1;
                // With MAX_SHOW_COUNT 4 and SCALE_GAP 0.05, level 3 uses shownLevel 2. It gets
                // level 2's width scale of 0.90 and its shift, but a height scale of 0.85.
                view.setScaleX(1 - CardConfig.SCALE_GAP * shownLevel);
                view.setTranslationX(CardConfig.TRANS_Y_GAP * shownLevel);
            } else {
                // Reset explicitly, because a recycled view may still carry the transform of a
                // lower level.
                view.setScaleX(1);
                view.setScaleY(1);
                view.setTranslationX(0);
            }
        }
    }
}
