/*
 * Same footer, but with 0 as the ended view id instead of a real view.
 */
package app.zalletix.a15843.view.customizedView.loadmore;


/**
 * 列表加载更多：加载中 / 加载失败，加载完毕时不显示底部行
 */
public class LoadMoreView extends CustomLoadMoreView {
    @Override
    protected int getLoadEndViewId() {
        return 0;
    }
}
