// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not the library: written from this app's callers.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    /**
     * The library enters PullDownCanceled when a short pull is let go; this layout never sets it.
     */
    None, PullDownToRefresh, PullDownCanceled, ReleaseToRefresh, Refreshing, RefreshFinish,
    PullToUpLoad, Loading, LoadFinish
}
