/*
 * Stands in for SmartRefreshLayout's RefreshState (com.scwang.smartrefresh), which is not served
 * here.
 */
package com.scwang.smartrefresh.layout.constant;

/**
 * Three states here; the library has more.
 */
public enum RefreshState {
    /** Idle. */
    None,
    /** onRefresh was called and finishRefresh has not been called yet. */
    Refreshing,
    /** onLoadMore was called and finishLoadMore has not been called yet. */
    Loading
}
