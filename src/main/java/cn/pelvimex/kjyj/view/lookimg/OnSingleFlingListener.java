package cn.pelvimex.kjyj.view.lookimg;

import android.view.MotionEvent;

/**
 * Returning true marks the fling as handled by this listener.
 */
public interface OnSingleFlingListener {

    /**
     * 单指快速滑动的回调
     *
     * @param e1        开始滑动时的按下事件
     * @param e2        触发本次滑动的移动事件
     * @param velocityX 在x轴上，每秒像素的速度
     * @param velocityY 在y轴上，每秒像素的速度
     * @return true 如果已处理该事件。
     */
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY);

}
