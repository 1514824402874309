/*
 * Drives a stack of swipeable cards through ItemTouchHelper. Dragging is off, and swiping a card
 * up, left or right removes it from its position and puts it at the front of the data list. The
 * callback then refreshes the adapter and passes the card's item to the SwipeListener. While a
 * card moves, onChildDraw grows and shifts the cards under it toward the next size up in step with
 * the distance moved. The list is held by reference and changed in place.
 */
package cn.pelvimex.kjyj.ui.search.swipecard;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import cn.pelvimex.kjyj.ui.search.adapter.SearchBannerCardAdapter;

import java.util.ArrayList;
import java.util.List;

public  class RenRenCallback extends ItemTouchHelper.SimpleCallback {
    protected RecyclerView.Adapter mAdapter;
    protected RecyclerView mRv;
    /**
     * Must be set through setSwipeListener before the first swipe, since onSwiped calls it with no
     * null check.
     */
    public SwipeListener swipeListener;
    protected SearchBannerCardAdapter searchBannerCardAdapter;
    public List mDatas=new ArrayList();
    public List getmDatas() {
        return mDatas;
    }
    public void setmDatas(List mDatas) {
        this.mDatas = mDatas;
    }
    public RenRenCallback(RecyclerView rv,
                          SearchBannerCardAdapter searchBannerCardAdapter,List mDatas) {
        // Drag directions 0 disables reordering; only up, left and right swipes are accepted.
        this(0, ItemTouchHelper.UP | ItemTouchHelper.LEFT
                | ItemTouchHelper.RIGHT ,rv,searchBannerCardAdapter,mDatas);
    }

    public RenRenCallback(int dragDirs, int swipeDirs, RecyclerView rv,
                          SearchBannerCardAdapter searchBannerCardAdapter, List mDatas) {
        super(dragDirs, swipeDirs);
        mRv = rv;
        this.searchBannerCardAdapter=searchBannerCardAdapter;
        this.mDatas=mDatas;
    }

    /**
     * 控制滑动阈值 滑出去
     */
    public float getThreshold(RecyclerView.ViewHolder viewHolder) {
        // Distance at which the underlying cards finish growing in onChildDraw, e.g. a 1000 px
        // wide list gives 200 px.
        return mRv.getWidth() * 0.2f;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false means a drag never moves an item.
        return false;
    }

    public void setSwipeListener(SwipeListener swipeListener){
        this.swipeListener=swipeListener;
    }

/**
 * 当卡片被滑动消失的时候触发，动画完成后触发
 */
@Override
public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    //移除滑出去的position
        Object remove = mDatas.remove(viewHolder.getLayoutPosition());
    //将划动的view添加到最前面
        if (remove!=null){
            // E.g. list [A, B, C] with position 2 swiped becomes [C, A, B], so swiped cards cycle
            // back into the stack rather than being lost.
            mDatas.add(0,remove);
            searchBannerCardAdapter.notifyDataSetChanged();
            swipeListener.onItemClick(remove);
        }
}

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        //计算移动距离百分比
        double swipValue = Math.sqrt(dX * dX + dY * dY);
        // E.g. dX 120 and dY 160 give a distance of 200, and with a 200 px threshold the fraction
        // is 1.
        double fraction = swipValue / getThreshold(viewHolder);
        //图片滑出距离 / 图片宽度如果大于0.2f效果不变大
        //大于1的时候移动比例依然是1
        if (fraction > 1) {
            fraction = 1;
        }
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            // The last child is drawn on top, so it gets level 0 and is left to the swipe itself;
            // with 3 children, levels run 2, 1, 0.
            int level = childCount - i - 1;
            if (level > 0) {
                //当前View的高度是动态的
                child.setScaleY((float) (1 - CardConfig.SCALE_GAP * level + CardConfig.SCALE_GAP * fraction));
                // Only cards above the bottom visible slot also scale in width and shift. The
                // deepest card changes height only.
                if (level < CardConfig.MAX_SHOW_COUNT - 1) {
                    child.setScaleX((float) (1 - CardConfig.SCALE_GAP * level + CardConfig.SCALE_GAP * fraction));
                    child.setTranslationX((float) (CardConfig.TRANS_Y_GAP * level - CardConfig.TRANS_Y_GAP * fraction));
                }
            }
        }
    }

    public interface SwipeListener<T>{
        void onItemClick(T data);
    }

}
