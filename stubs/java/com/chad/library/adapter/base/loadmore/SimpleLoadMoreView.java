// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), not the library: written from this app's callers.
package com.chad.library.adapter.base.loadmore;

import app.zalletix.shop.R;

/** The default load-more row (stubs/res/layout/stand_in_brvah_load_more.xml). */
public class SimpleLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.stand_in_brvah_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.stand_in_brvah_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.stand_in_brvah_load_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.stand_in_brvah_load_end;
    }
}
