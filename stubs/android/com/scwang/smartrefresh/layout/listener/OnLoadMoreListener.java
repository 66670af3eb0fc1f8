/*
 * Stands in for SmartRefreshLayout's OnLoadMoreListener (com.scwang.smartrefresh), which is not
 * served here.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
