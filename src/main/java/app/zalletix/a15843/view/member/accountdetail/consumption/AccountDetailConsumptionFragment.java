/*
 * Shows the paged list of consumption records inside a pull-to-refresh layout. Pull-down refresh
 * and load-more both call requestData, and the presenter answers through onDataLoaded or
 * onLoadFailed. A refresh replaces the rows, a load-more appends to them, and the loaded row count
 * compared with the server total decides whether more pages are offered. The empty view stays off
 * until the first answer arrives.
 */
package app.zalletix.a15843.view.member.accountdetail.consumption;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseMvpFragment;
import app.zalletix.a15843.model.javabean.member.ConsumptionDetailItemBean;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.util.CollectionUtils;

import java.util.List;

/**
 * 账户明细的消费的Fragment的View层。
 */
public class AccountDetailConsumptionFragment extends BaseMvpFragment implements AccountDetailConsumptionContract.View2 {

    @LayoutRes
    private static final int FRAGMENT_LAYOUT_ID = R.layout.fragment_account_detail;

    @LayoutRes
    private static final int ITEM_LAYOUT_ID = R.layout.item_account_detail_consumption;
    @LayoutRes
    private static final int EMPTY_LAYOUT_ID = R.layout.empty_view_custom_default;

    @Bind(R.id.account_detail_frag_rv)
    RecyclerView mRvConsumptionMain;
    @Bind(R.id.account_detail_frag_srl)
    SmartRefreshLayout mRefreshLayout;

    private AccountDetailConsumptionAdapter adapter;
/*
 * 创建P层
 */
    @NonNull
    @Override
    public AccountDetailConsumptionPresenter createPresenter() {
        return new AccountDetailConsumptionPresenter(getContext());
    }

    @Override
    protected void initFragment() {
        setupImmersionBar();
        setupConsumptionList();
    }
/*
 * 初始化列表并添加刷新的监听
 */
    private void setupConsumptionList() {
        // Both the layout manager and the adapter use the inherited activity as their context; the
        // adapter later opens order detail with it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRvConsumptionMain.setLayoutManager(layoutManager);

        adapter = new AccountDetailConsumptionAdapter(activity, ITEM_LAYOUT_ID);
        mRvConsumptionMain.setAdapter(adapter);

        // 设置空界面
        adapter.setEmptyView(EMPTY_LAYOUT_ID,mRvConsumptionMain);
        adapter.isUseEmpty(false);
        // 加载更多的监听
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                requestData(false);
            }


        }, mRvConsumptionMain);
        //刷新的监听
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadmore(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestData(true);
            }
        });
    }

    /**
     * true resets the presenter's paging before loading, and false fetches the next page. The cast
     * relies on createPresenter returning an AccountDetailConsumptionPresenter.
     */
    private void requestData(boolean isFresh) {
        ((AccountDetailConsumptionPresenter) getPresenter()).loadDetails(isFresh);
    }

/*
 * 布局的资源文件
 */
    @Override
    protected int getLayoutId() {
        return FRAGMENT_LAYOUT_ID;
    }
    /*
     * 下拉刷新
     */
    @Override
    protected void loadData() {
        // autoRefresh starts the header animation and fires the OnRefreshListener above, which
        // calls requestData(true).
        mRefreshLayout.autoRefresh();
    }
    /*
     * 加载数据
     */
    @Override
    public void onDataLoaded(boolean isFresh, ConsumptionDetailItemBean consumptionDetailItemBean) {
        // Refresh is finished on every answer, including a load-more answer. A null bean changes
        // nothing beyond this header and empty-view state.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        //设置空可用
        adapter.isUseEmpty(true);

        if (null != consumptionDetailItemBean) {
            List<ConsumptionDetailItemBean.AccountConsumptionBean> accountConsumptionBeans = consumptionDetailItemBean.getAcountConsumptionList();
            if (isFresh) {
                adapter.setNewData(accountConsumptionBeans);
            } else {
                adapter.addData(accountConsumptionBeans);
            }
            List<ConsumptionDetailItemBean.AccountConsumptionBean> allData = adapter.getData();
            // Example with total 25 and a page size of ten: after three loads the adapter holds
            // 10+10+5 = 25 rows, and 25 <= 25, so loadMoreEnd(true) stops further loading. An
            // empty page also ends loading even if the total says more rows remain. Otherwise the
            // decision is passed on with the total and the presenter's page size.
            if (CollectionUtils.isEmpty(consumptionDetailItemBean.getAcountConsumptionList())
                    || consumptionDetailItemBean.getTotal() <= allData.size()) {
                adapter.loadMoreEnd(true);
            } else {
                updateLoadMoreState(isFresh, adapter,
                        consumptionDetailItemBean.getTotal(),
                        ((AccountDetailConsumptionPresenter) getPresenter()).getPageSize());
            }
        }
    }

    @Override
    public void onLoadFailed() {
        adapter.isUseEmpty(true);
        // loadMoreFail runs only while a load-more is in progress, so a failed pull-down refresh
        // just stops the header. The empty view is enabled so that a list which is still empty
        // shows it.
        if (adapter.isLoading()) {
            adapter.loadMoreFail();
        }
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
    }

}
