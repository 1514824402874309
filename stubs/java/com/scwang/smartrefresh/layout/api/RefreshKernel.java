// Stand-in for SmartRefreshLayout 1.0.x's RefreshKernel: only what this app calls.
package com.scwang.smartrefresh.layout.api;

/**
 * The layout's handle that a header receives in onInitialized. The headers of this app keep
 * nothing from it, so it offers no operations.
 */
public interface RefreshKernel {
}
