/*
 * Driven by ItemTouchHelper: onChildDraw runs on every frame of a swipe to resize the cards below,
 * and onSwiped rotates the shared data list and redraws it through the adapter.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel.tantancard;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import java.util.List;

/**
 * Swipe handling for the travel-note card stack laid out by {@link OverLayCardLayoutTanManager}:
 * the top card can be swiped up, left or right (down is left to pull-to-refresh). A swiped card is
 * not removed but moved to the front of the list, i.e. to the bottom of the stack, so the deck
 * cycles; the {@link SwipeListener} is told which item went. While the top card is dragged the
 * cards under it grow towards the next level.
 */
public class RenRenTanCallback extends ItemTouchHelper.SimpleCallback {

    private final RecyclerView mRv;
    private final RecyclerView.Adapter mAdapter;
    private final List mDatas;
    private SwipeListener swipeListener;

    /**
     * @param datas the list the adapter shows; swipes reorder it in place
     */
    public RenRenTanCallback(RecyclerView rv, RecyclerView.Adapter adapter, List datas) {
        // No drag directions are given, so cards cannot be reordered by dragging, and onMove
        // refuses any move.
        super(0, ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.mRv = rv;
        this.mAdapter = adapter;
        this.mDatas = datas;
    }

    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getLayoutPosition();
        // A stale or missing position, such as -1, is ignored and the list is left untouched.
        if (position < 0 || position >= mDatas.size()) {
            return;
        }
        Object swiped = mDatas.remove(position);
        // Example: [A, B, C, D] with D on top; swiping D gives [D, A, B, C], so C becomes the top
        // card and D goes under the rest.
        mDatas.add(0, swiped);
        // The whole data set is reported as changed, so the layout manager restacks every card on
        // its next pass.
        mAdapter.notifyDataSetChanged();
        if (swipeListener != null) {
            swipeListener.onItemSwipe(swiped);
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // How far the top card is on its way out, 0..1; a fifth of the list width counts as out.
        double fraction = Math.sqrt(dX * dX + dY * dY) / (mRv.getWidth() * 0.2f);
        if (fraction > 1) {
            fraction = 1;
        }
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            // Children are in the order they were added, so the last child is the top card at
            // level 0; with MAX_SHOW_COUNT 4, levels 1 and 2 are the cards that move up.
            int level = childCount - i - 1;
            if (level > 0 && level < CardConfigTan.MAX_SHOW_COUNT - 1) {
                // Example with SCALE_GAP 0.05 at fraction 1: level 2 grows from 0.90 to 0.95 and
                // moves up one shift, matching the place of level 1.
                float scale = (float) (1 - CardConfigTan.SCALE_GAP * level + CardConfigTan.SCALE_GAP * fraction);
                child.setScaleX(scale);
                child.setScaleY(scale);
                child.setTranslationY((float) (CardConfigTan.TRANS_Y_GAP * level - CardConfigTan.TRANS_Y_GAP * fraction));
            }
        }
    }

    /**
     * Told about each card swiped off the top of the stack.
     */
    public interface SwipeListener<T> {
        void onItemSwipe(T data);
    }
}
