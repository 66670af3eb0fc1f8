/*
 * Stands in for SmartRefreshLayout's RefreshLayout interface (com.scwang.smartrefresh), which is
 * not served here. The app only passes it to its listeners and never calls through it.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * Empty in this stub, unlike the library, where it declares many methods.
 */
public interface RefreshLayout {
}
