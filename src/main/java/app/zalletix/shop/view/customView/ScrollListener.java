/*
 * Callbacks for scroll position, changes of scroll direction with distance, and scroll state
 * changes.
 */
package app.zalletix.shop.view.customView;

import android.widget.AbsListView;

public interface ScrollListener {
    void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int height);
    void onScrollDirectionChanged(boolean down, int distance, int totalItemCount);
    void onScrollStateChanged(int scrollState);
}
