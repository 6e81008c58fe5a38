// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not the library: written from this app's callers.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
    void onPullingDown(float percent, int offset, int headerHeight, int extendHeight);

    void onReleasing(float percent, int offset, int headerHeight, int extendHeight);
}
