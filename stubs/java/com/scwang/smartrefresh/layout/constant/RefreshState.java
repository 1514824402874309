// Stand-in for SmartRefreshLayout 1.0.x's RefreshState: only what this app calls.
package com.scwang.smartrefresh.layout.constant;

/** The states a SmartRefreshLayout passes through during a pull and a refresh. */
public enum RefreshState {
    /**
     * SmartRefreshLayout's own enum also has the pull-up, loading and two-level states; this stub
     * leaves them out.
     */
    None,
    PullDownToRefresh,
    PullDownCanceled,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish
}
