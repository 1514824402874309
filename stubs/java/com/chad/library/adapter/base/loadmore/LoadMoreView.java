// Stand-in for BaseRecyclerViewAdapterHelper 2.x's LoadMoreView: only what this app calls.
package com.chad.library.adapter.base.loadmore;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The footer row a {@link com.chad.library.adapter.base.BaseQuickAdapter} shows while load-more is
 * on. A subclass names its layout and the three child views for "loading", "failed, tap to retry"
 * and "no more data"; the adapter shows exactly one of them for the current status.
 */
public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int mLoadMoreStatus = STATUS_DEFAULT;
    private boolean mLoadMoreEndGone = false;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.mLoadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    /** Shows the child view that matches the current status and hides the other two. */
    public void convert(BaseViewHolder holder) {
        // With STATUS_DEFAULT this stub shows the loading view, while the real LoadMoreView hides
        // all three child views for that status and shows the loading view only for
        // STATUS_LOADING.
        boolean loading = mLoadMoreStatus == STATUS_DEFAULT || mLoadMoreStatus == STATUS_LOADING;
        show(holder, getLoadingViewId(), loading);
        show(holder, getLoadFailViewId(), mLoadMoreStatus == STATUS_FAIL);
        show(holder, getLoadEndViewId(), mLoadMoreStatus == STATUS_END);
    }

    private static void show(BaseViewHolder holder, @IdRes int viewId, boolean shown) {
        View view = holder.getView(viewId);
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /** When true, loadMoreEnd removes the footer instead of showing the "no more" view. */
    public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
        this.mLoadMoreEndGone = loadMoreEndGone;
    }

    public final boolean isLoadEndGone() {
        return mLoadMoreEndGone;
    }

    public abstract @LayoutRes int getLayoutId();

    protected abstract @IdRes int getLoadingViewId();

    protected abstract @IdRes int getLoadFailViewId();

    protected abstract @IdRes int getLoadEndViewId();
}
