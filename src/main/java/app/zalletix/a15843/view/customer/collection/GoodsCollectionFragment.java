/*
 * Shows the signed-in customer's favourite goods as a two-column grid with pull-to-refresh and
 * paged load-more. Every reload path goes through autoRefresh, whose listener calls
 * requestGoods(true): initial loadData, the ACTION_REFRESH_FAVOR_NUM broadcast, a matching
 * EventBus event and pull-down. Scrolling to the end calls requestGoods(false) instead. Both paths
 * share mPage, which a refresh resets to 1 and only a non-empty response advances. Results flow
 * into showGoods, which replaces or appends adapter data and switches pull-to-refresh back on.
 */
package app.zalletix.a15843.view.customer.collection;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.base.BaseFragment;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.shop.model.javabean.customer.EventRefreshBean;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.view.customizedView.loadmore.CustomLoadMoreView;
import app.zalletix.a15843.view.productList.ProductDividerDecoration;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsCollectionFragment extends BaseFragment {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private GoodsListAdapter mAdapter;

    /**
     * Next page number to request. A refresh resets it to 1 and each non-empty response adds one,
     * so after a refresh and two load-mores that both return data it is 4.
     */
    private int mPage = 1;
    /**
     * Sent as the page size with each request, and also passed to updateLoadMoreState together
     * with the server total.
     */
    private int mPageSize = 10;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initWidgets; without it the bus would keep delivering
        // refresh events to this fragment after its views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_recyclerview;
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        // Each broadcast delivered through the filter registered in initWidgets reloads the list
        // from page one.
        mRefreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRefreshBean event) {
        // Only events flagged for the goods collection trigger a reload; other EventRefreshBean
        // events are ignored. The handler runs on the main thread because it touches views.
        if (event.isRefreshGoodsCollection()) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void loadData() {
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void initWidgets() {
        registerBroadcast(new IntentFilter("ACTION_REFRESH_FAVOR_NUM"));
        EventBus.getDefault().register(this);
        initRecyclerView();
        // Must follow initRecyclerView, because it sets the empty view on mAdapter, which is only
        // created there.
        initEmptyView();
    }

    private void initRecyclerView() {
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadmore(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestGoods(true);
            }
        });
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        mRecyclerView.addItemDecoration(new ProductDividerDecoration(activity, R.drawable.recycle_devide_line, false));
        mAdapter = new GoodsListAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation();
        // 加载状态页面
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // 加载更多监听
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is switched off during load-more so a refresh cannot reset mPage
                // while a later page is being appended. showGoods and onResult switch it back on.
                mRefreshLayout.setEnableRefresh(false);
                requestGoods(false);
            }
        }, mRecyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null, and an item without a local id cannot be opened, so
                // such clicks do nothing.
                final GoodsBean bean = (GoodsBean) mAdapter.getItem(position);
                if (bean != null && !StringUtil.isEmpty(bean.getLocalItemId())) {
                    // A store id of 0 opens the detail page with the item id alone; any other id
                    // is also passed along as a string.
                    if (bean.getStoreId() == 0){
                        IntentNavigator.openProductDetail(getContext(), bean.getLocalItemId());
                    }else{
                        IntentNavigator.openProductDetail(getContext(), bean.getLocalItemId(), String.valueOf(bean.getStoreId()));
                    }
                }
            }
        });
    }

    private void initEmptyView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.empty_view_custom_default, null);
        view.setBackgroundResource(R.color.white);
        TextView tv = (TextView) view.findViewById(R.id.empty_view_tv);
        ImageView iv = (ImageView) view.findViewById(R.id.empty_view_iv);
        tv.setText("暂无收藏的商品哦");
        iv.setImageResource(R.drawable.empty_image_product_list);
        mAdapter.setEmptyView(view);
        // The empty view stays hidden until the first result reaches showGoods, so the
        // no-favourites message does not show while the first load is running.
        mAdapter.isUseEmpty(false);
    }

    private void requestGoods(final boolean isFirst) {
        // Without a valid session no request is sent and no loading state changes.
        if (!SessionManager.isUserValid()) return;
        if (isFirst) {
            mPage = 1;
        } else {
            // Only load-more shows the loading indicator; a refresh already has the refresh
            // header.
            showLoading();
        }
        EasySupportApi.getInstance().getNewCustomerFavorList(SessionManager.getCustomerId() + "", mPage + "", mPageSize + "", new NetworkRequest(this, false, false) {

            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                hideLoading();
                // Results that arrive after the host activity is gone are dropped before any view
                // is touched; hideLoading still runs first.
                if (getActivity() == null || getActivity().isDestroyed()) return;
                List<GoodsBean> list = null;
                if (response != null && !StringUtil.isEmpty(response.getResult())) {
                    String infos = response.getResultString("easyAgentLikeItemModels");
                    if (!StringUtil.isEmpty(infos)) {
                        // The counter advances only when the result field has content, so an empty
                        // or missing list leaves mPage on the page that returned nothing.
                        mPage++;
                        list = JsonHelper.getInstance().parseList(infos, GoodsBean.class);
                        showGoods(isFirst, list, response.getTotal());
                        return;
                    }
                }
                // The total is read from response only when response is present.
                showGoods(isFirst, null, response == null ? 0 : response.getTotal());
            }

            @Override
            public void onFinish(int statusCode) {
            }

            @Override
            public void onResult(ApiResponse response) {
                super.onResult(response);
                hideLoading();
                if (getActivity() == null || getActivity().isDestroyed()) return;
                showSnackbar(response.getMessage());
                // A refresh has no load-more footer to mark, so only a load-more request puts the
                // footer into its failed state.
                if (!isFirst) {
                    mAdapter.loadMoreFail();
                }
                // Re-enables pull-to-refresh, which load-more switched off, and stops the refresh
                // header.
                mRefreshLayout.setEnableRefresh(true);
                mRefreshLayout.finishRefresh();
            }
        });
    }

    private void showGoods(boolean isFirst, List<GoodsBean> list, int total) {
        // From the first result on, an empty adapter shows the empty view prepared in
        // initEmptyView.
        mAdapter.isUseEmpty(true);
        mRefreshLayout.setEnableRefresh(true);

        mRefreshLayout.finishRefresh();

        if (!CollectionUtils.isEmpty(list)) {
            if (isFirst) {
                mAdapter.setNewData(list);
            } else {
                mAdapter.addData(list);
            }

            // Paging state is updated here for non-empty pages. An empty appended page ends
            // load-more below.
            updateLoadMoreState(isFirst, mAdapter, total, mPageSize);
        } else {
            if (isFirst) {
                // A refresh that returns no goods clears the list, which lets the empty view
                // appear.
                mAdapter.setNewData(null);
            } else {
                mAdapter.loadMoreEnd();
            }
        }
    }
}
