/*
 * Shows the signed-in customer's favourited dynamics as a paged list with pull-to-refresh and
 * load-more, and lets each row's like count be tapped. A refresh from loadData, a matching
 * EventRefreshBean or a pull calls loadDynamics(true), which resets pageIndex to 1. Load-more
 * calls loadDynamics(false) for the next page. Responses are parsed from the dynamicFavorList
 * result field and passed to showDynamics, which replaces or appends rows. A successful like
 * submission starts a full refresh so counts are reloaded, and tapping a row opens its detail
 * through IntentNavigator.
 */
package app.zalletix.a15843.view.customer.collection;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.base.BaseFragment;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.customer.EventRefreshBean;
import app.zalletix.a15843.model.javabean.guiderTalking.RecommDynamicItemBean;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.view.customizedView.loadmore.LoadMoreView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.LogUtil;
import com.sylarix.module.api.NetworkRequest;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicCollectionFragment extends BaseFragment {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private DynamicAdapter adapter;

    /**
     * Next page to fetch, counted from 1. A refresh sets it to 1, and each page with list data
     * adds one. So after a refresh and two load-mores it is 4.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_recyclerview;
    }

    /**
     * Undoes the register call in initWidgets, so onEvent cannot reach the refresh layout once the
     * view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //注销注册
        EventBus.getDefault().unregister(this);
    }

    /**
     * 异步加载数据
     */
    @Override
    protected void loadData() {
        // autoRefresh shows the header and fires the OnRefreshListener from initList, which sends
        // the first request.
        mRefreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRefreshBean bean) {
        LogUtil.debug("EventRefreshBean:" + bean.isRefreshDynamicCollection());
        // Reloads only when the event marks the dynamic collection for refresh.
        if (bean.isRefreshDynamicCollection()) {
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * The adapter must exist before initEmptyView attaches the empty view to it, so initList runs
     * first.
     */
    @Override
    protected void initWidgets() {
        //注册EventBus
        EventBus.getDefault().register(this);
        initList();
        //空数据提示
        initEmptyView();
    }


    private void initList() {
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadmore(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadDynamics(true);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        //数据
        adapter = new DynamicAdapter(null);

        mRecyclerView.setAdapter(adapter);

        adapter.openLoadAnimation();
        //加载监听
        adapter.setLoadMoreView(new LoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Disabling pull-to-refresh during load-more keeps a refresh from resetting
                // pageIndex while a page is in flight. showDynamics or onResult re-enable it.
                mRefreshLayout.setEnableRefresh(false);
                loadDynamics(false);
            }
        }, mRecyclerView);
        //点击监听
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecommDynamicItemBean item = DynamicCollectionFragment.this.adapter.getItem(position);
                // Opens the dynamic's detail screen for the tapped row's id.
                IntentNavigator.openDynamicDetail(getActivity(), item.getDynamicId(), -1);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatches on the clicked child's id. bindDynamic registers only the like text,
                // so only that case is handled.
                switch (view.getId()) {
                    case R.id.dynamic_like_tv:
                        RecommDynamicItemBean item = DynamicCollectionFragment.this.adapter.getItem(position);
                        likeDynamic(item);
                        break;
                }
            }
        });
    }

    private void initEmptyView() {
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.empty_view_custom_default, null);
        emptyView.setBackgroundResource(R.color.white);
        TextView textView = (TextView) emptyView.findViewById(R.id.empty_view_tv);
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.empty_view_iv);
        textView.setText("暂无收藏的动态哦");
        imageView.setImageResource(R.drawable.empty_image_article);
        adapter.setEmptyView(emptyView);
        // The empty view stays off until showDynamics enables it, so no placeholder appears before
        // the first response.
        adapter.isUseEmpty(false);
    }

    private void likeDynamic(RecommDynamicItemBean item) {
        // Sends the praise for this dynamic with the customer id. No paging or loading state is
        // changed here.
        EasySupportApi.getInstance().submitDynamicPraise(SessionManager.getCustomerId() + "", item.getDynamicId(), 0, new NetworkRequest(activity, false, false) {
            @Override
            public void onFinish(int requestCode) {

            }

            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                // Reloads from page 1 instead of editing the row, so the like count shown comes
                // from the server.
                mRefreshLayout.autoRefresh();
            }

            @Override
            public void onResult(ApiResponse response) {
                super.onResult(response);
                // Shows the server's message for the praise request.
                showSnackbar(response.getMessage());
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadDynamics(final boolean isRefresh) {
        if (!SessionManager.isUserValid()) {
            return;
        }
        // A refresh restarts at page 1 under the pull indicator; load-more shows the fragment's
        // loading indicator instead.
        if (isRefresh) {
            pageIndex = 1;
        } else {
            showLoading();
        }
        // Unlike the brand list request, the customer id and paging values are passed here without
        // string conversion.
        EasySupportApi.getInstance().getDynamicFavorList(SessionManager.getCustomerId(), pageIndex, pageSize, new NetworkRequest(activity, false, false) {
            @Override
            public void onFinish(int requestCode) {

            }

            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                // hideLoading runs before the lifecycle check, so the loading indicator is cleared
                // even when the fragment is gone.
                hideLoading();

                // Stops if the host activity is gone or unbind has cleared the bound views.
                if (getActivity() == null || getActivity().isDestroyed() || mRefreshLayout == null) {
                    return;
                }

                if (response == null || StringUtil.isEmpty(response.getResult())) {
                    // Without a response there is no total; it is unused for an empty list.
                    showDynamics(isRefresh, null, response == null ? 0 : response.getTotal());
                    return;
                }

                // The page of favourites is a JSON array string stored under dynamicFavorList
                // inside the result.
                String dynamicFavorList = response.getResultString("dynamicFavorList");

                if (StringUtil.isEmpty(dynamicFavorList)) {
                    showDynamics(isRefresh, null, response.getTotal());
                    return;
                }

                // Incremented only for a non-empty list string, before parsing, so the next
                // load-more requests the following page.
                pageIndex++;
                List<RecommDynamicItemBean> beanList = JsonHelper.getInstance().fromJsonList(dynamicFavorList, RecommDynamicItemBean.class);
                showDynamics(isRefresh, beanList, response.getTotal());
            }

            @Override
            public void onResult(ApiResponse response) {
                super.onResult(response);

                hideLoading();

                if (getActivity() == null || getActivity().isDestroyed() || mRefreshLayout == null) {
                    return;
                }

                // After the guard, this shows the message and, for load-more, calls loadMoreFail
                // so the footer shows its failure state. It then re-enables and ends the refresh.
                showSnackbar(response.getMessage());
                if (!isRefresh) {
                    adapter.loadMoreFail();
                }

                mRefreshLayout.setEnableRefresh(true);
                mRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * An empty refresh clears the list; an empty load-more keeps the current items and ends
     * load-more.
     */
    private void showDynamics(boolean isRefresh, List<RecommDynamicItemBean> beanList, int total) {
        // Allows the empty view from here on, so an empty result shows the placeholder.
        adapter.isUseEmpty(true);

        // Closes the refresh header and restores the pull disabled by load-more, whichever path
        // called this.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();

        if (CollectionUtils.isEmpty(beanList)) {
            if (isRefresh)
                adapter.setNewData(null);
            else
                adapter.loadMoreEnd();
        } else {
            // Rows replace the list on refresh and are appended on load-more. Load-more state is
            // updated from the total and pageSize only when rows arrived.
            if (isRefresh) {
                adapter.setNewData(beanList);
            } else {
                adapter.addData(beanList);
            }
            // 加载更多
            updateLoadMoreState(isRefresh, adapter, total, pageSize);
        }
    }

    /**
     * Binds each favourite dynamic to item_dynamic: a picture with a placeholder, the title, and
     * the like count.
     */
    private class DynamicAdapter extends BaseQuickAdapter<RecommDynamicItemBean, BaseViewHolder> {

        public DynamicAdapter(@Nullable List<RecommDynamicItemBean> data) {
            super(R.layout.item_dynamic, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RecommDynamicItemBean item) {
            bindDynamic(helper, item);
        }

        protected void bindDynamic(BaseViewHolder helper, RecommDynamicItemBean item) {
            ImageView dynamicLogoIv = helper.getView(R.id.dynamic_logo_iv);
            ImageLoader.getInstance().loadWithPlaceholder(item.getPicUrl(), R.drawable.list_loading_goods2, dynamicLogoIv);
            StringUtil.setText((TextView) helper.getView(R.id.dynamic_title_tv), item.getDynamicTitle());
            // Concatenation turns the numeric like count into a string, so 12 becomes "12".
            StringUtil.setText((TextView) helper.getView(R.id.dynamic_like_tv), "" + item.getLikeNum());

            // Registers the like text as a child click target, which the adapter routes to the
            // OnItemChildClickListener set in initList.
            helper.addOnClickListener(R.id.dynamic_like_tv);
        }
    }
}
