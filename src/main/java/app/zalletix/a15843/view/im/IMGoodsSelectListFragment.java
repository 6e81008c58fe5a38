/*
 * Shows one type of IM goods as a pull-to-refresh list that loads more pages automatically. Each
 * row can be checked for selection or opened as a product detail. Refresh and load-more both call
 * the presenter, which calls back into showGoodsList to replace or append rows. Checked state is
 * kept outside this class: the host supplies a GoodsCheckListener, the adapter reads it when
 * binding rows, and check taps are forwarded to it. A pending-refresh flag lets the host ask for
 * the rows to be redrawn the next time the fragment is shown.
 */
package app.zalletix.a15843.view.im;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseMvpFragment;
import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.a15843.model.javabean.IMGoodsListBean;
import app.zalletix.a15843.util.IntentNavigator;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.mvp.view.Presenter;

public class IMGoodsSelectListFragment extends BaseMvpFragment implements IMGoodsListContract.GoodsListView {
    private int listType;
    /**
     * The host sets this when check states may have changed while the fragment was hidden;
     * refreshAdapter clears it.
     */
    private boolean pendingRefresh;
    /**
     * Seeded from the server total on a refresh, then reduced by each page's shortfall from the
     * page size.
     */
    private int totalCount = 0;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    private GoodsSelectAdapter adapter;
    private GoodsCheckListener selectListener;

    /**
     * The presenter is built by buildPresenter, which only constructs an IMGoodsListPresenter
     * bound to the host activity.
     */
    @Override
    @NonNull
    public Presenter createPresenter() {
        return this.buildPresenter();
    }

    /**
     * The type is stored under "type" and read back in initFragment.
     */
    public static IMGoodsSelectListFragment newInstance(int type) {
        IMGoodsSelectListFragment fragment = new IMGoodsSelectListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    public IMGoodsListPresenter buildPresenter() {
        return new IMGoodsListPresenter(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_recyclerview;
    }

    /**
     * The list type must be read before setupGoodsList, which wires the refresh and load-more
     * callbacks that pass it to loadGoods.
     */
    @Override
    protected void initFragment() {
        listType = getArguments().getInt("type");
        setupGoodsList();
    }

    @Override
    protected void loadData() {
        // autoRefresh fires the OnRefreshListener set in setupGoodsList, which loads the first
        // page.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void onShown() {
        super.onShown();
        if (pendingRefresh) {
            refreshAdapter();
        }
    }

    /**
     * Call this before initFragment. setupGoodsList passes the current value to the adapter, so a
     * later call reaches the click handler but not the check icons drawn by the adapter.
     */
    public void setSelectListener(GoodsCheckListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setPendingRefresh(boolean pendingRefresh) {
        this.pendingRefresh = pendingRefresh;
    }

    public void refreshAdapter() {
        // Redraws the rows so their check icons query the listener again. The redraw is skipped
        // when the list is empty, but the pending flag is cleared in every case.
        if (adapter != null && !CollectionUtils.isEmpty(adapter.getData())) {
            adapter.notifyDataSetChanged();
        }
        pendingRefresh = false;
    }

    /**
     * The index passed is always empty; only the list type and the page mode change.
     */
    private void loadGoods(boolean isRefresh) {
        ((IMGoodsListPresenter) getPresenter()).loadGoods("", listType, isRefresh);
    }

    private void setupGoodsList() {
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadmore(true);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadGoods(true);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter starts with no data; rows arrive through showGoodsList.
        adapter = new GoodsSelectAdapter(null);
        adapter.setSelectListener(selectListener);
        adapter.openLoadAnimation();
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.empty_view_custom_default, null);
        TextView textView = (TextView) emptyView.findViewById(R.id.empty_view_tv);
        textView.setText("暂无商品！");
        adapter.setEmptyView(emptyView);
        // The empty view stays hidden until the first result is shown, so the initial refresh does
        // not show "no goods" while it loads.
        adapter.isUseEmpty(false);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Refresh is turned off while a page is appended so the two loads cannot overlap;
                // showGoodsList turns it back on.
                mRefreshLayout.setEnableRefresh(false);
                loadGoods(false);
            }
        }, mRecyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.check_iv:
                        if (selectListener != null) {
                            GoodsBean goodsBean = (GoodsBean) IMGoodsSelectListFragment.this.adapter.getItem(position);
                            selectListener.onCheckChanged(goodsBean.getLocalItemId(), goodsBean);
                        }
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean goodsBean = (GoodsBean) IMGoodsSelectListFragment.this.adapter.getItem(position);
                IntentNavigator.openProductDetail(activity, goodsBean.getLocalItemId(), String.valueOf(goodsBean.getStoreId()));
            }
        });
    }

    @Override
    public void showGoodsList(IMGoodsListBean listBean, boolean isRefresh) {
        // From the first result on, an empty list shows the empty view.
        adapter.isUseEmpty(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();

        // Worked example with page size 20 and a total of 45: a refresh with 20 items sets
        // totalCount to 45. A page of 20 subtracts 0, leaving 45. A page of 5 subtracts 15,
        // leaving 30.
        int pageSize = ((IMGoodsListPresenter) getPresenter()).getPageSize();
        if (listBean != null && !CollectionUtils.isEmpty(listBean.getItemList())) {
            int size = listBean.getItemList().size();
            if (isRefresh) {
                totalCount = listBean.getTotal();
                adapter.setNewData(listBean.getItemList());
            } else {
                adapter.addData(listBean.getItemList());
            }
            totalCount -= pageSize - size;
            updateLoadMoreState(isRefresh, adapter, totalCount, ((IMGoodsListPresenter) getPresenter()).getPageSize());
        } else if (isRefresh) {
            totalCount = 0;
            adapter.setNewData(null);
        } else if (listBean == null) {
            adapter.loadMoreFail();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views through the generated ViewBinder.
        ButterKnife.unbind(this);
    }
}
