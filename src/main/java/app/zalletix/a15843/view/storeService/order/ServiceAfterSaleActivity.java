/*
 * Shows the paged after-sale list for the order id passed in the intent, with pull-to-refresh and
 * load-more, and opens refund details on tap. initActivity reads the id, sets up the list and
 * starts an auto refresh. That refresh fires the listener that calls loadData(true), and the
 * presenter then calls back showOrderList or onLoadFailed. Refresh is switched off while a
 * load-more runs and switched back on by either callback. After the first successful list, every
 * onResume reloads from the first page.
 */
package app.zalletix.a15843.view.storeService.order;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.order.AfterSaleOrderListBean;
import app.zalletix.shop.model.javabean.storeService.ServiceOrderListBean;

import app.zalletix.a15843.base.BaseMvpActivity;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.mvp.view.Presenter;

import java.util.ArrayList;
import java.util.List;

public class ServiceAfterSaleActivity extends BaseMvpActivity implements AfterSaleContract.AfterSaleView {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.service_after_sale_recy)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    private AfterSaleAdapter adapter;
    /**
     * Cleared only in showOrderList, so after a failed first load onResume still does not reload.
     */
    private boolean firstLoad = true;
    // extra rows produced by expandMore(), added to the server total when loading more
    private int total;
    /**
     * getStringExtra returns null when the intent has no "orderId" extra, so this can become null
     * rather than staying empty.
     */
    private String orderId = "";

    @NonNull
    @Override
    public Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_after_sale_service;
    }

    @Override
    protected void initActivity() {
        initImmersionBar();
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("orderId");
        }
        initToolbar();
        initRecyclerView();
        // Needs the refresh listener from initRecyclerView, which is why that runs first; the
        // refresh animation then triggers loadData(true).
        mRefreshLayout.autoRefresh();
    }

    private void initRecyclerView() {
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadmore(true);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AfterSaleAdapter(null);
        adapter.openLoadAnimation();
        View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_view_custom_default, null);
        ((ImageView) emptyView.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_order);
        ((TextView) emptyView.findViewById(R.id.empty_view_tv)).setText("暂无售后数据");
        adapter.setEmptyView(emptyView);
        // The empty view stays hidden until the first response, so the list does not show "no
        // data" while it is still loading.
        adapter.isUseEmpty(false);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Disabled so a pull-to-refresh cannot reset the shared page counter while a later
                // page is loading.
                mRefreshLayout.setEnableRefresh(false);
                loadData(false);
            }
        }, mRecyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every row, whether head, goods or foot, is its own item, so any row of an order
                // opens that row's money id.
                ServiceOrderListBean.OrderItemBean item = ServiceAfterSaleActivity.this.adapter.getItem(position);
                Intent intent = new Intent(ServiceAfterSaleActivity.this, RefundServiceDetailActivity.class);
                intent.putExtra("money_id", item.getMoneyId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!firstLoad) loadData(true);
    }

    private void initToolbar() {
        setupToolbar(mToolbar, "售后");
    }

    private void loadData(boolean refresh) {
        ((AfterSalePresenter) getTypedPresenter()).loadOrders(refresh, orderId);
    }

    @Override
    public void showOrderList(boolean refresh, AfterSaleOrderListBean bean) {
        firstLoad = false;
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        adapter.isUseEmpty(true);
        // Extra-row counting starts over with each refresh.
        if (refresh) total = 0;
        if (null != bean && !CollectionUtils.isEmpty(bean.getOrderList())) {
            List<ServiceOrderListBean.OrderItemBean> list = bean.expandMore();
            // Example: 5 orders expanding to 12 rows adds 7; a second page of 5 orders expanding
            // to 11 rows makes it 13.
            total += list.size() - bean.getOrderList().size();
            if (refresh) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            // A refresh passes the server total alone, while load-more passes the server total
            // plus the extra rows counted so far. With a server total of 20, the second page in
            // the example above passes 33.
            updateLoadMoreState(refresh, adapter, refresh ? bean.getTotal() : bean.getTotal() + total, ((AfterSalePresenter) getTypedPresenter()).getPageSize());
        } else {
            // An empty or null further page changes neither the list nor the load-more state.
            if (refresh) adapter.setNewData(new ArrayList<ServiceOrderListBean.OrderItemBean>());
        }
    }

    @Override
    public void onLoadFailed() {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        adapter.isUseEmpty(true);
        // A failure empties the list even during load-more, and the empty view is shown.
        adapter.setNewData(new ArrayList<ServiceOrderListBean.OrderItemBean>());
    }

    @NonNull
    public AfterSalePresenter newPresenter() {
        return new AfterSalePresenter(this);
    }
}
