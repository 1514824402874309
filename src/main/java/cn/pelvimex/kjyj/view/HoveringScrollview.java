/*
 * Reports the vertical scroll offset to one listener, both while the user drags and after the
 * finger lifts. Every touch event pushes the current offset. On ACTION_UP, a handler message
 * starts polling getScrollY every few milliseconds for as long as the offset keeps changing, so
 * fling movement after release is reported too. lastScrollY is shared by the touch path and the
 * polling handler.
 */
package cn.pelvimex.kjyj.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Description :悬停 ScrollView，可监听滚动事件
 */
public class HoveringScrollview extends ScrollView {

    private int lastScrollY;
    private OnCustomserScrollListener onScrollListener;

    public void setOnScrollListener(OnCustomserScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public HoveringScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 抬手后持续轮询滚动位置，直到惯性滚动停止
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int scrollY = getScrollY();
            if (lastScrollY != scrollY) {
                lastScrollY = scrollY;
                // Polling is scheduled again only when the offset moved since the last reading.
                // Once two readings match, the chain ends, but the listener still receives that
                // final value below.
                handler.sendMessageDelayed(handler.obtainMessage(), 6);
            }
            if (onScrollListener != null) {
                onScrollListener.onMyScroll(scrollY);
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (onScrollListener != null) {
            lastScrollY = this.getScrollY();
            onScrollListener.onMyScroll(lastScrollY);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                handler.sendMessageDelayed(handler.obtainMessage(), 20);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    public interface OnCustomserScrollListener {
        public void onMyScroll(int scrollY);
    }

}
