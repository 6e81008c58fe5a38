/*
 * Shows the user's store purchase orders in a pull-to-refresh list with paging. loadData triggers
 * a refresh, whose listener asks the presenter for the first page, and scrolling to the end asks
 * for the next page. The presenter answers through showOfflineOrders, which fills the adapter and
 * updates the paging state. Pull refresh is turned off while a further page loads and turned back
 * on when results arrive. On each refresh, a header above the list names the shop of the first
 * order.
 */
package app.zalletix.a15843.view.order.orderList;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseMvpFragment;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.order.OrderListBean;
import app.zalletix.shop.model.javabean.order.OrderOffLineBean;
import app.zalletix.shop.model.javabean.order.OrderOffLineListBean;
import app.zalletix.shop.model.javabean.order.OrderPayImmediateBean;
import app.zalletix.a15843.presenter.payment.OrderContract;
import app.zalletix.a15843.presenter.payment.OrderPresenterImpl;
import app.zalletix.a15843.util.IntentNavigator;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.androidframe.utils.ResourceUtils;
import com.sylarix.module.api.ApiResponse;

import java.util.List;

public class OrdersOfflineFragment extends BaseMvpFragment implements OrderContract.OrderView {
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    private OrderOfflineAdapter adapter;

    private View headerView;
    private TextView noticeTv;
    private int extraCount;


    @NonNull
    @Override
    public Presenter createPresenter() {
        // The presenter is an OrderPresenterImpl. loadOrders and showOfflineOrders cast
        // getPresenter() to that type, so changing what this returns breaks them.
        return createOrderPresenter();
    }

    @NonNull
    public OrderPresenterImpl createOrderPresenter() {
        return new OrderPresenterImpl(activity);
    }

    /**
     * The call sets up the refresh header, adapter, empty view, header and listeners.
     */
    @Override
    protected void initFragment() {
        setupOrderList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_recyclerview;
    }

    @Override
    protected void loadData() {
        // autoRefresh fires the refresh listener set in setupOrderList, which loads page one
        // through loadOrders(true).
        mRefreshLayout.autoRefresh();
    }

    private void setupOrderList() {
        MaterialHeader refreshHeader = new MaterialHeader(activity);
        refreshHeader.setColorSchemeColors(new int[]{ResourceUtils.getColor(R.color.main_color)});
        refreshHeader.setShowBezierWave(false);
        mRefreshLayout.setRefreshHeader(refreshHeader);

        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadmore(true);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadOrders(true);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new OrderOfflineAdapter(null);
        adapter.openLoadAnimation();

        View emptyView = LayoutInflater.from(activity).inflate(R.layout.empty_view_custom_default, null);
        ((ImageView) emptyView.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_article);
        ((TextView) emptyView.findViewById(R.id.empty_view_tv)).setText("您还没有门店消费记录");
        adapter.setEmptyView(emptyView);
        // The empty view stays hidden until the first response so it does not appear during the
        // initial load; showOfflineOrders switches it on.
        adapter.isUseEmpty(false);
        mRecyclerView.setAdapter(adapter);


        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.head_off_line_order, null);
        noticeTv = (TextView) headerView.findViewById(R.id.activity_orders_notice_tv);
        adapter.addHeaderView(headerView);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Refresh is disabled so a pull cannot start a first-page load while the next page
                // is in flight; showOfflineOrders enables it again.
                mRefreshLayout.setEnableRefresh(false);
                loadOrders(false);
            }
        }, mRecyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked order is read from the adapter's current data and passed to the
                // detail screen.
                OrderOffLineBean orderOffLineBean = OrdersOfflineFragment.this.adapter.getData().get(position);
                IntentNavigator.openOffLineOrderDetail(getActivity(), orderOffLineBean);
            }
        });

    }


    private void loadOrders(boolean isRefresh) {
        ((OrderPresenterImpl) getPresenter()).loadOfflineOrders(isRefresh, SessionManager.getCustomerId());
    }

    /* OrderView接口实现 */
    @Override
    public void showOrders(boolean isRefresh, OrderListBean orderListBean) {
    }

    @Override
    public void showOfflineOrders(boolean isRefresh, OrderOffLineListBean offLineListBean) {
        adapter.isUseEmpty(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // extraCount restarts on each refresh because it counts the rows added by expansion across
        // the pages loaded since that refresh.
        if (isRefresh) {
            extraCount = 0;
        }
        if (offLineListBean != null && !CollectionUtils.isEmpty(offLineListBean.getStoreOrderList())) {
            List<OrderOffLineBean> showOrders = offLineListBean.expandMore();
            // expandMore can yield more rows than the server returned, and the surplus is added
            // up; for example, 10 orders expanding to 13 rows and then 10 expanding to 12 leaves
            // extraCount at 5.
            extraCount += (showOrders.size() - offLineListBean.getStoreOrderList().size());
            if (isRefresh) {
                showShopNotice(offLineListBean);
                adapter.setNewData(showOrders);
            } else {
                adapter.addData(showOrders);
            }
            // On a refresh the server total is passed unchanged. For later pages it is raised by
            // extraCount, so a total of 50 with extraCount 5 is given as 55, which puts it in the
            // same units as the expanded rows in the adapter.
            updateLoadMoreState(isRefresh, adapter, isRefresh ? offLineListBean.getTotal() : (offLineListBean.getTotal() + extraCount), ((OrderPresenterImpl) getPresenter()).getPageSize());
        } else if (isRefresh) {
            adapter.setNewData(null);
        }
    }

    @Override
    public void showPayImmediate(OrderPayImmediateBean payImmediateBean) {
    }

    @Override
    public void showPaymentInfo(ApiResponse paymentInfo) {
    }

    private void showShopNotice(OrderOffLineListBean offLineListBean) {
        headerView.setVisibility(View.VISIBLE);
        // The shop name comes from the first order of the refreshed page.
        String noticeStr = offLineListBean.getStoreOrderList().get(0).getTmallShopName();
        // Indices 4 and 6 + name length bracket the quoted name. For a 3-character name, the
        // opening quote is at 4, the name at 5 to 7 and the closing quote at 8, so the colour and
        // style cover both quotes and the name.
        SpannableStringBuilder styledText = SpanUtils.setColor("您在  “" + noticeStr + "”  线下门店消费", getResources().getColor(R.color.main_color), 4, 6 + noticeStr.length());
        styledText = SpanUtils.setStyle(styledText, 4, 6 + noticeStr.length());
        noticeTv.setText(styledText);
    }
}
