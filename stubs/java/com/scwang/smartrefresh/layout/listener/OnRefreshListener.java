// Stand-in for SmartRefreshLayout 1.0.x's OnRefreshListener: only what this app calls.
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Told when a refresh starts; call finishRefresh on the layout when the reload is done. */
public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
