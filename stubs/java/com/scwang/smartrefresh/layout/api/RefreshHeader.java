// Stand-in for SmartRefreshLayout 1.0.x's RefreshHeader: only what this app calls.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * The view shown above the content while it is pulled down and while it refreshes. The layout
 * reports the pull, the release, the refresh and its end to it; height is the header height and
 * extendHeight how far beyond it the pull may go, both in pixels.
 */
public interface RefreshHeader {

    @NonNull
    View getView();

    /** How the layout places the header while pulling. */
    @NonNull
    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(@ColorInt int... colors);

    /** Called once the header is in the layout and its height is known. */
    void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight);

    /** Only called when isSupportHorizontalDrag() is true: the finger's x while pulling. */
    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();

    /** The finger pulls: offset is the pull distance, percent the ratio of offset to height. */
    void onPulling(float percent, int offset, int height, int extendHeight);

    /** The pull springs back without a refresh. */
    void onReleasing(float percent, int offset, int height, int extendHeight);

    /** The pull was released far enough to refresh. */
    void onReleased(RefreshLayout layout, int height, int extendHeight);

    /** The refresh starts; the header begins its refreshing animation. */
    void onStartAnimator(@NonNull RefreshLayout layout, int height, int extendHeight);

    /** The refresh ended; returns how many milliseconds to keep the header open afterwards. */
    int onFinish(@NonNull RefreshLayout layout, boolean success);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
