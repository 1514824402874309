/*
 * Ties a PagerSnapHelper and a scroll listener to a RecyclerView. Every scroll rescales the
 * visible children by their distance from the list centre, and when scrolling comes to rest the
 * snapped child's adapter position becomes mCurrentItemPos. attachToRecyclerView also scrolls to
 * the stored position and centres it once laid out, so setCurrentItemPos must be called before
 * attaching for that first scroll to use it.
 */
package cn.pelvimex.kjyj.view.recyclergallery;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Makes a horizontal list behave as a card gallery: a swipe settles with one card in the middle,
 * cards shrink to 90% as they move away from the middle, and the middle card's position is kept
 * as the current item.
 */
public class CardScaleHelper {

    /**
     * The scale of a card one card width or more from the centre.
     */
    private static final float SCALE = 0.9f;

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private RecyclerView mRecyclerView;
    /**
     * The adapter position of the centred card; it starts at 0 and is updated only when scrolling
     * goes idle.
     */
    private int mCurrentItemPos;

    public void attachToRecyclerView(final RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Only at rest, so positions passed mid-fling are not recorded.
                    updateCurrentItem();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateScale();
            }
        });
        // The snap helper settles every swipe on the child nearest the centre.
        snapHelper.attachToRecyclerView(recyclerView);
        // Posted so the list has laid out first. scrollToPositionWithOffset puts the item at the
        // left edge, then a second post lets that layout happen before the item is centred by the
        // snap helper's distance and the scales are applied.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) manager).scrollToPositionWithOffset(mCurrentItemPos, 0);
                }
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        centerCurrentItem();
                        updateScale();
                    }
                });
            }
        });
    }

    public void setCurrentItemPos(int currentItemPos) {
        this.mCurrentItemPos = currentItemPos;
    }

    public int getCurrentItemPos() {
        return mCurrentItemPos;
    }

    private void centerCurrentItem() {
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        if (manager == null) {
            return;
        }
        // Null when that position is not laid out, in which case nothing moves.
        View view = manager.findViewByPosition(mCurrentItemPos);
        if (view != null) {
            int[] distance = snapHelper.calculateDistanceToFinalSnap(manager, view);
            // The scroll is skipped when the item is already centred.
            if (distance != null && (distance[0] != 0 || distance[1] != 0)) {
                mRecyclerView.scrollBy(distance[0], distance[1]);
            }
        }
    }

    private void updateCurrentItem() {
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        View snapView = manager == null ? null : snapHelper.findSnapView(manager);
        if (snapView != null) {
            int position = mRecyclerView.getChildAdapterPosition(snapView);
            // A child that is being removed or not yet bound has NO_POSITION, so the old value is
            // kept.
            if (position != RecyclerView.NO_POSITION) {
                mCurrentItemPos = position;
            }
        }
    }

    private void updateScale() {
        float center = mRecyclerView.getWidth() / 2f;
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View child = mRecyclerView.getChildAt(i);
            // Unmeasured children are skipped so the width division below never divides by zero.
            if (child.getWidth() == 0) {
                continue;
            }
            float childCenter = (child.getLeft() + child.getRight()) / 2f;
            // Measures distance from the centre in card widths, capped at 1. For example, a 900px
            // card whose centre is 450px off gives 0.5 and scale 0.95, while a card a full width
            // or more away gets 0.9.
            float fraction = Math.min(1f, Math.abs(childCenter - center) / child.getWidth());
            float scale = 1f - (1f - SCALE) * fraction;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
