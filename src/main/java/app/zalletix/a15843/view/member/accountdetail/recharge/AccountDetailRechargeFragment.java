/*
 * Shows the member's recharge records as a paged list. Both pull-to-refresh and reaching the list
 * end call loadData, which asks AccountDetailRechargePresenter for a page; the presenter answers
 * through showRechargeDetail or showLoadFailed. The first load starts from loadData(), whose
 * autoRefresh fires the same refresh listener as a manual pull. The views and adapter are set up
 * in initFragment, and they must exist before any result arrives, because both callbacks write
 * into them.
 */
package app.zalletix.a15843.view.member.accountdetail.recharge;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseMvpFragment;
import app.zalletix.a15843.model.javabean.member.RechargeDetailItemBean;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.mvp.view.Presenter;

import java.util.List;

public class AccountDetailRechargeFragment extends BaseMvpFragment implements AccountDetailRechargeContract.View2 {

    @LayoutRes
    private static final int fragmentLayout = R.layout.fragment_account_detail;

    @LayoutRes
    private static final int itemLayout = R.layout.item_account_detail_recharge;

    @LayoutRes
    private static final int emptyViewLayout = R.layout.empty_view_custom_default;

    @Bind(R.id.account_detail_frag_srl)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.account_detail_frag_rv)
    RecyclerView mRvConsumptionMain;

    private RechargeAccountAdapter adapter;

    @NonNull
    @Override
    public Presenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void initFragment() {
        setupImmersionBar();
        setupRechargeList();
    }

    private void setupRechargeList() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);

        mRvConsumptionMain.setLayoutManager(layoutManager);

        adapter = new RechargeAccountAdapter(itemLayout);

        mRvConsumptionMain.setAdapter(adapter);

        // The empty layout is inflated with the RecyclerView as its parent, so it fills the list
        // area when there are no rows.
        adapter.setEmptyView(R.layout.empty_view_custom_default, mRvConsumptionMain);

        // Keeps the empty view hidden until the first result or failure arrives, so it does not
        // show while the first page is still loading.
        adapter.isUseEmpty(false);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more passes false, so the presenter keeps its page counter and the result
                // is appended rather than replacing the list.
                loadData(false);
            }
        }, mRvConsumptionMain);

        // The list stays in place while the refresh header is pulled down.
        mRefreshLayout.setEnableHeaderTranslationContent(false);

        mRefreshLayout.setEnableAutoLoadmore(true);

        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
    }

    /**
     * The cast relies on createPresenter returning the AccountDetailRechargePresenter built by
     * buildPresenter.
     */
    private void loadData(boolean refresh) {
        ((AccountDetailRechargePresenter) getPresenter()).loadRechargeDetail(refresh);
    }


    @Override
    protected int getLayoutId() {
        return fragmentLayout;
    }

    @Override
    protected void loadData() {
        // autoRefresh plays the header animation and calls the onRefresh listener, which runs
        // loadData(true), so the first load follows the same path as a manual pull.
        mRefreshLayout.autoRefresh();
    }

    @NonNull
    public AccountDetailRechargePresenter buildPresenter() {
        return new AccountDetailRechargePresenter(getContext());
    }

    @Override
    public void showRechargeDetail(boolean refresh, RechargeDetailItemBean rechargeDetailItem) {

        // These steps run on every result, including a null one, so the spinner always stops and
        // the empty view becomes allowed from now on.
        mRefreshLayout.setEnableRefresh(true);

        mRefreshLayout.finishRefresh();

        adapter.isUseEmpty(true);

        // A null result only ends the refresh and leaves the rows unchanged.
        if (rechargeDetailItem != null) {

            List<RechargeDetailItemBean.RechargeAccountBean> rechargeAccountList = rechargeDetailItem.getRechargeAccountList();

            // A refresh replaces all rows with the new page; load-more appends to the rows already
            // shown.
            if (refresh) {

                adapter.setNewData(rechargeAccountList);

            } else {

                adapter.addData(rechargeAccountList);
            }

            // With a page size of 10, a total of 25 goes to updateLoadMoreState to decide whether
            // more pages remain. A total of 8 fits in one page, so loading ends. An empty page
            // also ends loading. In both ending cases, the true hides the load-more footer.
            if (!CollectionUtils.isEmpty(rechargeDetailItem.getRechargeAccountList())) {
                if (rechargeDetailItem.getTotal() > ((AccountDetailRechargePresenter) getPresenter()).getPageSize()) {

                    updateLoadMoreState(refresh, adapter, rechargeDetailItem.getTotal(), ((AccountDetailRechargePresenter) getPresenter()).getPageSize());

                } else {
                    adapter.loadMoreEnd(true);
                }
            } else {
                adapter.loadMoreEnd(true);
            }

        }
    }

    @Override
    public void showLoadFailed() {
        adapter.isUseEmpty(true);
        // loadMoreFail is only called while a load-more is running, so a failed pull-to-refresh
        // does not put the footer into its failed state.
        if (adapter.isLoading()) {
            adapter.loadMoreFail();
        }
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
    }
}
