/*
 * Forwards each scroll-position change to the single listener set, passing itself with the new and
 * old offsets.
 */
package cn.pelvimex.kjyj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scroll position to one listener.
 */
public class ScrollListnerScrollView extends ScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(ScrollListnerScrollView scrollView, int l, int t, int oldl, int oldt);
    }

    private ScrollViewListener scrollViewListener;

    public ScrollListnerScrollView(Context context) {
        super(context);
    }

    public ScrollListnerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListnerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces any earlier listener.
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Calling super first lets the view handle the change before the listener hears of it.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            // l and t are the new horizontal and vertical offsets, oldl and oldt the previous
            // ones; with no listener the change goes unreported.
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
