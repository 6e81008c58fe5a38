/*
 * Lists cached search-history entries, one text per item_search_history row; convert delegates to
 * bindHistory so a subclass can change the binding.
 */
package app.zalletix.a15843.view.product.productSearch;

import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.cache.SearchHistoryBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtil;

public class SearchHistoryAdapter extends BaseQuickAdapter<SearchHistoryBean, BaseViewHolder> {
    /**
     * Rows arrive through setNewData calls from the owning screen; the adapter keeps no other
     * state.
     */
    public SearchHistoryAdapter() {
        super(R.layout.item_search_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHistoryBean item) {
        bindHistory(helper, item);
    }

    protected void bindHistory(BaseViewHolder helper, SearchHistoryBean item) {
        TextView mTvHistory = (TextView) helper.getView(R.id.tv_history);
        StringUtil.setText(mTvHistory, item.getSearchText());
    }

}
