// Stand-in for SmartRefreshLayout 1.0.x's RefreshLayout: only what this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

/** The refresh layout as listeners and headers see it. */
public interface RefreshLayout {

    /** Ends the running refresh: the header shows its result, then closes. */
    RefreshLayout finishRefresh();

    /** Ends the running refresh; the header shows success or failure, then closes. */
    RefreshLayout finishRefresh(boolean success);

    /** The layout view itself. */
    ViewGroup getLayout();
}
