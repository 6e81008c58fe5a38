// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not the library: written from this app's callers.
package com.scwang.smartrefresh.layout.api;

/** The layout side a header or footer is handed when it is attached. */
public interface RefreshKernel {
    /**
     * The library's kernel also lets a header move the spinner and set the state.
     */
    RefreshLayout getRefreshLayout();
}
