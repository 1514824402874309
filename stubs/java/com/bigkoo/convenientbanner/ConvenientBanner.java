// Stand-in for ConvenientBanner 2.1's ConvenientBanner: only what this app calls.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner that pages through its items one full page at a time: a horizontal RecyclerView with
 * a PagerSnapHelper, and a row of indicator dots at the bottom.
 *
 * With looping on and more than one item, the adapter holds the items three times over and the
 * banner starts on the middle copy; whenever a scroll settles on the first or last copy it jumps
 * without animation to the same item in the middle copy, so it can be swiped or turned either way
 * without end. Positions handed to listeners are always indexes into the list given to setPages.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL
    }

    private static final int LOOP_COPIES = 3;

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final LinearLayout indicatorRow;
    private final PageAdapter adapter = new PageAdapter();

    private CBViewHolderCreator holderCreator;
    private final List<T> datas = new ArrayList<>();
    private boolean canLoop = true;
    /** Adapter position of the page showing (or being turned to). */
    private int currentPosition;
    private int lastSelectedIndex = -1;

    private int[] indicatorIds;
    private final List<ImageView> dots = new ArrayList<>();

    private OnItemClickListener onItemClickListener;
    private OnPageChangeListener onPageChangeListener;

    private long turningInterval;
    /** startTurning was called and stopTurning was not. */
    private boolean turningWanted;
    /** The turning task is posted right now (it is paused while a finger is down or detached). */
    private boolean turning;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (!turning) {
                return;
            }
            int count = adapter.getItemCount();
            if (count > 1) {
                int next = currentPosition + 1;
                if (next >= count) {
                    // Only without looping: go back to the first page.
                    recyclerView.scrollToPosition(0);
                    settleAt(0);
                } else {
                    currentPosition = next;
                    recyclerView.smoothScrollToPosition(next);
                }
            }
            postDelayed(this, turningInterval);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        recyclerView.setAdapter(adapter);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Settle first, so a listener reading getCurrentItem sees the new page.
                    onSettled();
                }
                if (onPageChangeListener != null) {
                    onPageChangeListener.onScrollStateChanged(rv, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onScrolled(rv, dx, dy);
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorRow = new LinearLayout(context);
        indicatorRow.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams rowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rowParams.addRule(ALIGN_PARENT_BOTTOM);
        rowParams.addRule(CENTER_HORIZONTAL);
        rowParams.bottomMargin = (int) (10 * getResources().getDisplayMetrics().density);
        addView(indicatorRow, rowParams);
    }

    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        adapter.notifyDataSetChanged();
        lastSelectedIndex = -1;
        moveTo(0);
        if (indicatorIds != null) {
            setPageIndicator(indicatorIds);
        }
        return this;
    }

    public ConvenientBanner setPointViewVisible(boolean visible) {
        indicatorRow.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    /**
     * One dot per item: ids[0] is the drawable of the other pages, ids[1] that of the page showing.
     */
    public ConvenientBanner setPageIndicator(int[] ids) {
        indicatorIds = ids;
        indicatorRow.removeAllViews();
        dots.clear();
        for (int i = 0; i < datas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            indicatorRow.addView(dot);
            dots.add(dot);
        }
        showDots(getCurrentItem());
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) indicatorRow.getLayoutParams();
        if (align == PageIndicatorAlign.CENTER_HORIZONTAL) {
            params.addRule(CENTER_HORIZONTAL);
        }
        indicatorRow.setLayoutParams(params);
        return this;
    }

    /**
     * Switching looping keeps the item that is showing.
     */
    public ConvenientBanner setCanLoop(boolean canLoop) {
        int index = getCurrentItem();
        this.canLoop = canLoop;
        adapter.notifyDataSetChanged();
        moveTo(index);
        return this;
    }

    /**
     * Turns to the next page every interval milliseconds until stopTurning. Turning pauses while a
     * finger is on the banner and while it is off the window.
     */
    public ConvenientBanner startTurning(long interval) {
        stopTurning();
        turningInterval = interval;
        turningWanted = true;
        resumeTurning();
        return this;
    }

    public void stopTurning() {
        turningWanted = false;
        pauseTurning();
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public ConvenientBanner setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
        return this;
    }

    /**
     * Index, in the list given to setPages, of the page showing.
     */
    public int getCurrentItem() {
        return datas.isEmpty() ? 0 : currentPosition % datas.size();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            pauseTurning();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            resumeTurning();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        resumeTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        pauseTurning();
        super.onDetachedFromWindow();
    }

    private void resumeTurning() {
        if (turningWanted && !turning && turningInterval > 0) {
            turning = true;
            postDelayed(turnTask, turningInterval);
        }
    }

    private void pauseTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    private boolean looping() {
        return canLoop && datas.size() > 1;
    }

    /** Shows item index without animation (in the middle copy when looping). */
    private void moveTo(int index) {
        currentPosition = looping() ? datas.size() + index : index;
        recyclerView.scrollToPosition(currentPosition);
        showDots(getCurrentItem());
    }

    /** A scroll came to rest: find the page it rests on. */
    private void onSettled() {
        View snapped = findCenterChild();
        settleAt(snapped != null ? layoutManager.getPosition(snapped) : currentPosition);
    }

    /** The banner rests on this adapter position: leave the edge copies, tell the listeners. */
    private void settleAt(int position) {
        currentPosition = position;
        int size = datas.size();
        if (looping() && (currentPosition < size || currentPosition >= 2 * size)) {
            currentPosition = size + currentPosition % size;
            recyclerView.scrollToPosition(currentPosition);
        }
        int index = getCurrentItem();
        showDots(index);
        if (index != lastSelectedIndex) {
            lastSelectedIndex = index;
            if (onPageChangeListener != null && size > 0) {
                onPageChangeListener.onPageSelected(index);
            }
        }
    }

    private View findCenterChild() {
        int center = recyclerView.getWidth() / 2;
        View best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int distance = Math.abs((child.getLeft() + child.getRight()) / 2 - center);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = child;
            }
        }
        return best;
    }

    private void showDots(int selected) {
        if (indicatorIds == null || indicatorIds.length < 2) {
            return;
        }
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setImageResource(i == selected ? indicatorIds[1] : indicatorIds[0]);
        }
    }

    private class PageAdapter extends RecyclerView.Adapter<Holder<T>> {

        @Override
        public Holder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(holderCreator.getLayoutId(), parent, false);
            // Each page fills the banner, whatever size its layout asks for.
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            @SuppressWarnings("unchecked")
            Holder<T> holder = holderCreator.createHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(Holder<T> holder, int position) {
            final int index = position % datas.size();
            holder.updateUI(datas.get(index));
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(index);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            if (holderCreator == null) {
                return 0;
            }
            return looping() ? datas.size() * LOOP_COPIES : datas.size();
        }
    }
}
