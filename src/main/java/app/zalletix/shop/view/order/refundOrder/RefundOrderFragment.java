/*
 * Shows one after-sales order list in a pull-to-refresh RecyclerView, with the list kind chosen by
 * a dataType passed in the arguments. Every request goes through loadOrders to OrderPresenterImpl,
 * which answers through showOrders. A refresh replaces the adapter data and a load-more appends to
 * it, and pulling to refresh is switched off while a load-more runs. Broadcasts and results from
 * detail screens trigger a reload, and item taps open a detail screen chosen by dataType and the
 * item's page type. setupOrderList must have run before loadData, because autoRefresh depends on
 * the refresh listener it installs.
 */
package app.zalletix.shop.view.order.refundOrder;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseMvpFragment;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.shop.model.javabean.order.OrderListBean;
import app.zalletix.shop.model.javabean.order.OrderOffLineListBean;
import app.zalletix.shop.model.javabean.order.OrderPayImmediateBean;
import app.zalletix.a15843.presenter.payment.OrderContract;
import app.zalletix.a15843.presenter.payment.OrderPresenterImpl;
import app.zalletix.a15843.util.IntentNavigator;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.androidframe.utils.ResourceUtils;
import com.sylarix.module.api.ApiResponse;

import java.util.List;

/**
 * 售后——订单列表
 */
public class RefundOrderFragment extends BaseMvpFragment implements OrderContract.OrderView {
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * List kind read from the arguments, or 0 if there are none; the values 8 and 9 each switch on
     * their own broadcast, click and activity-result handling.
     */
    private int dataType;
    private RefundBillAdapter adapter;
    /**
     * Taken from the hosting activity's "order_id" extra and passed to every load; it is null when
     * the extra is absent.
     */
    private String orderId;
    /**
     * Number of extra rows that expandMore added beyond the raw order lists since the last
     * refresh; a refresh resets it to 0.
     */
    private int expandedCount;


    @NonNull
    @Override
    public Presenter createPresenter() {
        // The presenter is built through buildPresenter, which only creates an OrderPresenterImpl;
        // loadOrders casts getPresenter to this type.
        return buildPresenter();
    }

    /**
     * dataType is kept in the arguments Bundle so that initFragment can read it back, and it
     * survives the fragment being recreated.
     */
    public static RefundOrderFragment newInstance(int dataType) {
        RefundOrderFragment fragment = new RefundOrderFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("dataType", dataType);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_recyclerview;
    }


    @NonNull
    public OrderPresenterImpl buildPresenter() {
        return new OrderPresenterImpl(activity);
    }

    @Override
    protected void initFragment() {
        if (getArguments() != null) {
            dataType = getArguments().getInt("dataType");
        }
        orderId = getActivity().getIntent().getStringExtra("order_id");
        setupOrderList();
        // All three actions are registered here, and onBroadcastReceived decides by dataType which
        // of them cause a reload.
        IntentFilter intentFilter = new IntentFilter("REFUND_ACCOUNT_UPDATE_SUCCESS");
        intentFilter.addAction("REFRESH_RETURN_GOODS_DETAIL");
        intentFilter.addAction("REFRESH_REFUND_DETAIL");
        registerBroadcast(intentFilter);
    }


    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        String action = intent.getAction();
        // An account update reloads any list, while each detail action reloads only its own list.
        // For example, REFRESH_REFUND_DETAIL with dataType 8 leaves the list unchanged.
        boolean isActionYes = action.equals("REFUND_ACCOUNT_UPDATE_SUCCESS");


        boolean isActionReturnGoodsDetail = false;
        boolean isActionRefundDetail = false;
        if (action.equals("REFRESH_RETURN_GOODS_DETAIL") && dataType == 8) {
            isActionReturnGoodsDetail = true;
        }
        if (action.equals("REFRESH_REFUND_DETAIL") && dataType == 9) {
            isActionRefundDetail = true;
        }
        if (isActionYes
                || isActionReturnGoodsDetail || isActionRefundDetail) {
            loadOrders(true);
        }
    }

    @Override
    protected void loadData() {
        // autoRefresh shows the header and fires the onRefresh listener, so the first page loads
        // through loadOrders(true).
        mRefreshLayout.autoRefresh();
    }

    private void setupOrderList() {
        // 刷新控件
        com.scwang.smartrefresh.header.MaterialHeader classicsHeader = new com.scwang.smartrefresh.header.MaterialHeader(activity);
        classicsHeader.setColorSchemeColors(new int[]{ResourceUtils.getColor(R.color.main_color)});
        classicsHeader.setShowBezierWave(false);
        mRefreshLayout.setRefreshHeader(classicsHeader);
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadmore(true);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                loadOrders(true);
            }
        });
        //订单列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // The adapter starts with no data; showOrders fills it after each response.
        adapter = new RefundBillAdapter(null, dataType);
        adapter.openLoadAnimation();

        //数据为空的样式
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.empty_view_custom_default, null);
        ((ImageView) emptyView.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_order);
        ((TextView) emptyView.findViewById(R.id.empty_view_tv)).setText("您还没有相关订单");
        adapter.setEmptyView(emptyView);
        // The empty view stays hidden until the first response, when showOrders turns it on, so
        // "no orders" does not flash before data arrives.
        adapter.isUseEmpty(false);

        mRecyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                          @Override
                                          public void onLoadMoreRequested() {
                                              // Refresh is switched off during paging so a pull
                                              // cannot start a first-page request in the middle of
                                              // a load-more; showOrders switches it back on.
                                              mRefreshLayout.setEnableRefresh(false);
                                              loadOrders(false);
                                          }
                                      }
                , mRecyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderBean orderBean = (OrderBean) RefundOrderFragment.this.adapter.getItem(position);


                // List 8 opens return-goods detail with the item's goodsId and request code 9.
                // Other lists open the order detail by moneyId when refundDetailPageType is 2, and
                // otherwise open refund detail with request code 1.
                if (dataType == 8) {
                    Intent intent = new Intent(activity, RefundGoodsOrderDetailsActivity.class);
                    intent.putExtra("return_goods_id", orderBean.getGoodsId());
                    startActivityForResultAndFinish(intent,9, false);
                } else {
                    if(orderBean.getRefundDetailPageType()==2){
                        IntentNavigator.openOrderDetail(getActivity(),orderBean.getMoneyId());
                    }else {
                        Intent intent = new Intent(activity, RefundOrderDetailActivity.class);
                        intent.putExtra("money_id", orderBean.getMoneyId());
                        intent.putExtra("from_refund_list", true);
                        startActivityForResultAndFinish(intent,1, false);
                    }
                }
            }
        });
    }

    // 加载订单列表
    private void loadOrders(boolean isRefresh) {
        ((OrderPresenterImpl) getPresenter()).loadOrders(isRefresh, SessionManager.getCustomerId(), dataType, orderId);
    }


    @Override
    public void showOrders(boolean isRefresh, OrderListBean orders) {
        // Runs after both refresh and load-more, so refresh is enabled again and the header is
        // stopped whichever kind of request finished.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        adapter.isUseEmpty(true);

        // The tab badge gets the return-or-refund total from every non-null response, whether it
        // is a first page or a later one.
        if (orders != null) {
            ((RefundListActivity)getActivity()).setTabBadge(dataType, orders.getReturnOrRefundTotal());
        }

        if (isRefresh) {
            expandedCount = 0;
        }
        // Load-more state is computed from total on a refresh, and from total plus expandedCount
        // on later pages. For example, total 25 with 3 expanded rows counts as 28.
        if (orders != null && !CollectionUtils.isEmpty(orders.getOrderList())) {
            List<OrderBean> newData = orders.expandMore();
            // For example, 10 orders that expand into 13 rows add 3 to expandedCount.
            expandedCount += newData.size() - orders.getOrderList().size();
            if (isRefresh) {
                adapter.setNewData(newData);
            } else {
                adapter.addData(newData);
            }
            //更新loadMore状态，isRefresh true:分页的count按原始数据算,false:分页的count按包含了扩展后的数据的算
            updateLoadMoreState(isRefresh, adapter, isRefresh ? orders.getTotal() : orders.getTotal() + expandedCount, ((OrderPresenterImpl) getPresenter()).getPageSize());
        } else if (isRefresh) {
            // An empty or null refresh clears the list so the empty view appears; an empty later
            // page leaves the current rows in place.
            adapter.setNewData(null);
        }
    }

    @Override
    public void showOfflineOrders(boolean isRefresh, OrderOffLineListBean newData) {

    }

    @Override
    public void showPayImmediate(OrderPayImmediateBean orderPayImmediateBean) {

    }

    @Override
    public void showPaymentInfo(ApiResponse res) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The reload depends on the result code. Result 1 reloads list 9, result 9 reloads list 8,
        // and any other pairing leaves the list as it is.
        if (resultCode == 1 && dataType == 9) {
            loadOrders(true);
        }else if (resultCode == 9 && dataType == 8) {
            loadOrders(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound view fields are released once the view is destroyed, and the next bind sets
        // them again.
        ButterKnife.unbind(this);
    }
}
