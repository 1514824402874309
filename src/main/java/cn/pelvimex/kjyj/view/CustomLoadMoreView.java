/*
 * Supplies the layout and the three state view ids that BaseRecyclerViewAdapterHelper's load-more
 * footer uses. The base class shows one of these views per load state, so each id must exist in
 * view_load_more.
 */
package cn.pelvimex.kjyj.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import cn.pelvimex.kjyj.R;

/**
 * The app's list footer for paged lists: "loading", "failed, tap to retry" and "no more" rows
 * from R.layout.view_load_more.
 */
public final class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
