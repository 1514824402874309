/*
 * Attaches a global layout listener to the activity's content child. On every layout pass it
 * compares the bottom of the visible window frame with the root view's height. When the gap shows
 * an open keyboard, the child's layout height is cut to the visible part; otherwise it is set back
 * to the height seen on the first pass. The registered listener keeps the instance alive, so
 * assistActivity needs no reference, but the content child must already exist when it is called.
 */
package cn.pelvimex.kjyj.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Makes a full-screen (immersive status bar) activity shrink its content when the soft keyboard
 * opens, which adjustResize alone does not do for such windows: the content view's height follows
 * the visible part of the window.
 */
public class SoftHideKeyBoardUtil {

    private final View mChildOfContent;
    private final FrameLayout.LayoutParams frameLayoutParams;
    /**
     * Starts at 0, so the first layout pass always applies a height.
     */
    private int usableHeightPrevious;
    private int contentHeight;
    private boolean isfirst = true;

    public static void assistActivity(Activity activity) {
        new SoftHideKeyBoardUtil(activity);
    }

    private SoftHideKeyBoardUtil(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isfirst) {
                    // The height from the first layout, before any keyboard, is what the content
                    // goes back to when the keyboard closes.
                    contentHeight = mChildOfContent.getHeight();
                    isfirst = false;
                }
                possiblyResizeChildOfContent();
            }
        });
        // The cast holds because the child sits directly in the content FrameLayout.
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // Only a changed visible frame triggers requestLayout, so the layout pass that call causes
        // does not loop.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // With a root height of 1920 and a visible bottom of 1100, the gap is 820, above 480,
            // so the content is made 1100 high.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // The keyboard covers more than a quarter of the window: it is open.
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                frameLayoutParams.height = contentHeight;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    /**
     * Bottom of the window area not covered by the keyboard.
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }
}
