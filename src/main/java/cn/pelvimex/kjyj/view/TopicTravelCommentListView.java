/*
 * Passes every size change of the list to the single listener set, after the ListView has handled
 * the change itself.
 */
package cn.pelvimex.kjyj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The comment list of a travel note. It reports its size changes, so the adapter can tell when
 * the soft keyboard shrinks it and scroll the tapped comment above the input bar.
 */
public class TopicTravelCommentListView extends ListView {

    public interface OnReSizeListener {
        void onResize(int w, int h, int oldw, int oldh);
    }

    private OnReSizeListener mListener;

    public TopicTravelCommentListView(Context context) {
        super(context);
    }

    public TopicTravelCommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicTravelCommentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSizeChangeListener(OnReSizeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // w and h are the new size, oldw and oldh the previous one; the first layout reports old
        // sizes of 0.
        if (mListener != null) {
            mListener.onResize(w, h, oldw, oldh);
        }
    }
}
