/*
 * Gives BaseQuickAdapter's load-more footer its layout and the ids of the three views it switches
 * between for loading, failed and ended.
 */
package app.zalletix.a15843.view.customizedView.loadmore;

import app.zalletix.shop.R;

/**
 * 列表加载更多：加载中 / 加载失败 / 没有更多
 */
public class CustomLoadMoreView extends com.chad.library.adapter.base.loadmore.LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_custom_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.custom_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.custom_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.custom_load_more_end;
    }
}
