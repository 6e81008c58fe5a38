/*
 * Shows one tab of the user's online orders and handles actions on them. The tab's type code comes
 * from the arguments; pull-to-refresh and load-more ask OrderPresenterImpl for a page, and the
 * presenter answers through the OrderContract.OrderView callbacks, chiefly showOrders, which puts
 * each order's expanded rows into an OrderBillAdapter. Button taps lead to a pickup code,
 * logistics, payment, a verification code or evaluation. Payment runs in steps through
 * showPayImmediate and showPaymentInfo, with currentOrder carrying the order between them. A
 * refresh broadcast reloads the list when it names this tab.
 */
package app.zalletix.a15843.view.order.orderList;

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
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.base.BaseMvpFragment;
import app.zalletix.a15843.model.javabean.evaluate.OrderEvaluateBean;
import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.shop.model.javabean.order.OrderGoodsBean;
import app.zalletix.shop.model.javabean.order.OrderListBean;
import app.zalletix.shop.model.javabean.order.OrderOffLineListBean;
import app.zalletix.shop.model.javabean.order.OrderPayImmediateBean;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.presenter.payment.OrderContract;
import app.zalletix.a15843.presenter.payment.OrderPresenterImpl;
import app.zalletix.a15843.presenter.payment.OrderStatusUtil;
import app.zalletix.a15843.view.evaluate.EvaluateDetailActivity;
import app.zalletix.a15843.view.order.offlineOrder.OrderOffGoodsCodeDialog;
import app.zalletix.a15843.view.order.orderDetail.ConfirmReceiveDialog;
import app.zalletix.a15843.view.order.orderDetail.GiftDisabledDialog;
import app.zalletix.a15843.view.order.orderDetail.VerificationCodeDialog;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.ResourceUtil;
import com.sylarix.module.api.ApiResponse;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 线上订单子列表
 */

public class OrdersOnlineChildFragment extends BaseMvpFragment implements OrderContract.OrderView{
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private OrderBillAdapter orderAdapter;

    /**
     * Holds the same type codes in the same order as the tab pager, so a tab index from a
     * broadcast maps to the type shown at that index.
     */
    private int[] tabTypes = new int[]{0, 1, 3, 5};

    private int tabType;

    private ConfirmReceiveDialog receiveDialog;
    private OrderOffGoodsCodeDialog goodsCodeDialog;  // 提货码
    private GiftDisabledDialog giftDialog;
    /**
     * Built by showPayImmediate and read later by the gift dialog's continue listener, which is
     * created only once and so must read the field rather than a captured local.
     */
    private String giftItemsJson;
    /**
     * The order whose payment is in progress. It is set before loadPayImmediate because the reply
     * arrives in a separate callback that needs the order again.
     */
    private OrderBean currentOrder;

    public static OrdersOnlineChildFragment newInstance(int type){
        OrdersOnlineChildFragment fragment = new OrdersOnlineChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("dataType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses a visible pickup-code dialog before releasing it. Both dialogs are nulled so
        // the next use builds them again against the new view.
        if (goodsCodeDialog != null) {
            if (goodsCodeDialog.isShowing()) {
                goodsCodeDialog.dismiss();
            }
            goodsCodeDialog.unbindViews();
            goodsCodeDialog = null;
        }

        if (giftDialog != null) {
            giftDialog.unbindViews();
            giftDialog = null;
        }
    }

    @Override
    @NonNull
    public OrderPresenterImpl createPresenter() {
        return new OrderPresenterImpl(activity);
    }

    @Override
    protected void initFragment() {
        // Read before the list is set up and the broadcast is registered, since loads and the
        // broadcast check both use tabType.
        tabType = getArguments().getInt("dataType");
        setupOrderList();
        registerBroadcast(new IntentFilter("action_refresh_order"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_recyclerview;
    }

    @Override
    protected void loadData() {
        // autoRefresh fires the refresh listener set in setupOrderList, which loads the first
        // page.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        String action  = intent.getAction();
        int index = intent.getIntExtra("EXTRA_ORDER_TAB_ID", -1);
        // An index from 0 to 3 is a tab position and is turned into a type code. For example,
        // index 2 gives type 3, so only the fragment showing type 3 reloads. An intent without the
        // extra gives -1 and is ignored.
        if (index >= 0 && index < 4){
            if ("action_refresh_order".equals(action) && tabType == tabTypes[index]){
                loadOrders(true);
            }
        }
    }

    private void setupOrderList(){
        MaterialHeader header=new MaterialHeader(activity);
        header.setColorSchemeColors(new int[]{ResourceUtil.getColor(R.color.main_color)});
        header.setShowBezierWave(false);
        mRefreshLayout.setRefreshHeader(header);
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadmore(true);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadOrders(true);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        orderAdapter = new OrderBillAdapter(null);
        orderAdapter.openLoadAnimation();
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.empty_view_custom_default, null);
        ((ImageView)emptyView.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_article);
        ((TextView)emptyView.findViewById(R.id.empty_view_tv)).setText("您还没有相关订单");
        orderAdapter.setEmptyView(emptyView);
        // The empty view is held back until the first response arrives, so an empty list is not
        // shown while loading; showOrders turns it on.
        orderAdapter.isUseEmpty(false);
        mRecyclerView.setAdapter(orderAdapter);
        orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is switched off while more rows load, so a refresh cannot run at
                // the same time; showOrders switches it back on.
                mRefreshLayout.setEnableRefresh(false);
                loadOrders(false);
            }
        }, mRecyclerView);

        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the flattened row list, so bean is the OrderBean behind the
                // tapped row, whether that row is a head, goods or foot row.
                OrderBean bean = orderAdapter.getData().get(position);
                switch (view.getId()){
                    case R.id.order_bill_confirm_receiver_btn:      // 确认收货
                        showReceiveDialog(bean);
                        break;
                    case R.id.item_order_bill_action_btn:           // 底部按钮事件
                        handleOrderClick(bean);
                        break;
                }
            }
        });

        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderBean bean = orderAdapter.getData().get(position);
                IntentNavigator.openOrderDetail(getActivity(), bean.getTid());
            }
        });
    }

    private void handleOrderClick(OrderBean order){
        int status = order.getOrderStatus();
        // Branches are tried in this order. An order awaiting shipment with store pickup always
        // shows its pickup code. An order with a send time that is neither a store pickup nor a
        // scan purchase opens logistics before any status code is checked.
        if ("待发货".equals(OrderStatusUtil.getOrderStatusText(order, false))
                && order.isStorePicked()){
            if (goodsCodeDialog == null) {
                goodsCodeDialog = new OrderOffGoodsCodeDialog(getContext());
            }
            goodsCodeDialog.showPickupCode(order);
        } else if (!StringUtil.isEmpty(order.getSendTime())
                && !order.isStorePicked() && !order.isScanPurchaseOrder()) {
            // 物流信息不为空
            if (order.getMultiPackageList() != null
                    && order.getMultiPackageList().size() != 0) {
                // 多个包裹的物流查询
                String[] packCode = new String[order.getMultiPackageList().size()];
                // Collects one package id per package in list order; for example, two packages
                // give a two-element array for the multi-package view.
                for (int i = 0; i < order.getMultiPackageList().size(); i++) {
                    packCode[i] = order.getMultiPackageList().get(i).getPackageId();
                }
                IntentNavigator.openMultiLogisticsDetail(getActivity(),packCode
                        , order.getTid());
            } else {
                // 单个包裹的物流查询
                IntentNavigator.openLogisticsDetail(getActivity(), order.getTid());
            }

        } else if (status == 1){
            // 立即支付
            MobclickAgent.onEvent(getContext(), "memberPayOrderEvent");
            currentOrder = order;
            ((OrderPresenterImpl) getPresenter()).loadPayImmediate(order.getTid());
        } else if (status == 3 && order.isScanPurchaseOrder()){
            // 查看核销码
            new VerificationCodeDialog(getContext()).loadVerificationCode(order.getTid());
        }else if (status == 5 && order.isScanPurchaseOrder()){
            // 评价
            Intent intent = new Intent(getContext(), EvaluateDetailActivity.class);
            // Evaluation uses only the first goods item, so the order's item list must not be
            // empty.
            OrderGoodsBean goodsBean = order.getItemList()[0];
            OrderEvaluateBean orderEvaluateBean = new OrderEvaluateBean();
            orderEvaluateBean.setPicPath(goodsBean.getPicPath());
            orderEvaluateBean.setTitle(goodsBean.getTitle());
            orderEvaluateBean.setLocalItemId(goodsBean.getLocalItemId());
            orderEvaluateBean.setItemOrderId(goodsBean.getItemOrderId());
            orderEvaluateBean.setStoreId(goodsBean.getStoreId() + "");
            orderEvaluateBean.setSku(goodsBean.getProductSKU());
            intent.putExtra("orderEvaluate", orderEvaluateBean);
            getContext().startActivity(intent);
        }
    }

    /**
     * The isRefresh flag goes to the presenter and comes back in showOrders, which uses it to
     * choose between replacing and appending rows.
     */
    private void loadOrders(boolean isRefresh){
        ((OrderPresenterImpl) getPresenter()).loadOrders(isRefresh, SessionManager.getCustomerId(), tabType, "0");
    }

    private void showReceiveDialog(OrderBean bean){
        // The dialog and its listener are made once and reused. The listener checks the session
        // again at confirm time, so nothing is sent for a user who is no longer valid.
        if (receiveDialog == null) {
            receiveDialog = new ConfirmReceiveDialog(getActivity());
            receiveDialog.setListener(new ConfirmReceiveDialog.ConfirmReceiveListener() {
                @Override
                public void onConfirm(String bid) {
                    if (SessionManager.isUserValid())
                        ((OrderPresenterImpl) getPresenter()).confirmReceiptAndEvaluate(SessionManager.getCustomerId() + "",
                                bid);
                }
            });
        }
        receiveDialog.show(bean);
    }

    /**
     * Running surplus of rows over orders across the pages loaded since the last refresh, since
     * expandMore turns one order into several rows.
     */
    private int dataCount;
    @Override
    public void showOrders(boolean isRefresh, OrderListBean bean) {
        // From here on an empty list shows the empty view, and pull-to-refresh is restored after
        // either kind of load.
        orderAdapter.isUseEmpty(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        if (isRefresh){
            dataCount = 0;
        }
        // A missing or empty page clears the list on refresh, leaving the empty view. On load-more
        // it returns without touching the adapter or the load-more state.
        if (bean == null || CollectionUtils.isEmpty(bean.getOrderList())) {
            if (isRefresh){
                orderAdapter.setNewData(null);
            }
            return;
        }
        List<OrderBean> list = bean.expandMore();
        // Example: a refresh of 10 orders that expands to 30 rows sets dataCount to 20; a next
        // page of 10 orders giving 25 rows raises it to 35.
        dataCount += list.size() -bean.getOrderList().size();
        if (isRefresh)
            orderAdapter.setNewData(list);
        else
            orderAdapter.addData(list);
        // A refresh passes the server total unchanged; a load-more passes the total plus
        // dataCount, which in the example above is total + 35.
        updateLoadMoreState(isRefresh, orderAdapter, isRefresh ? bean.getTotal() : (bean.getTotal() + dataCount),
                ((OrderPresenterImpl) getPresenter()).getPageSize());
    }

    @Override
    public void showOfflineOrders(boolean isRefresh, OrderOffLineListBean orderOffLineListBean) {

    }

    @Override
    public void showPayImmediate(OrderPayImmediateBean bean) {
        // Without unavailable gifts, the order goes straight to payment.
        if (bean == null || CollectionUtils.isEmpty(bean
                .getGiftItemList())) {
            IntentNavigator.openPayFromActivity(getActivity(), currentOrder);
            return;
        }
        // 存在不可用的赠品
        JSONArray jsonArray = new JSONArray();
        try {
            ArrayList<OrderGoodsBean> giftGoodsList = bean
                    .getGiftItemList();
            for (int i = 0; i < giftGoodsList.size(); i++) {
                OrderGoodsBean orderGoodsBean = giftGoodsList
                        .get(i);
                // Gifts without an item order id are skipped. The rest become objects like
                // {"itemOrderId": id}, so two usable gifts give a two-object array.
                if (StringUtil.isEmpty(orderGoodsBean
                        .getItemOrderId())) {
                    continue;
                }
                JSONObject giftGoodsJson = new JSONObject();
                giftGoodsJson.put("itemOrderId", orderGoodsBean.getItemOrderId());
                jsonArray.put(giftGoodsJson);
            }
        } catch (JSONException e) {
            // If a put fails, the array keeps the gifts added before the failure.
            e.printStackTrace();
        }
        giftItemsJson = jsonArray.toString();
        if (giftDialog == null) {
            giftDialog = new GiftDisabledDialog(activity);
            giftDialog.setContinueListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        // Only the continue button starts payment, passing the gift ids built
                        // above; loadPaymentInfo answers through showPaymentInfo.
                        case R.id.continue_tv:
                            ((OrderPresenterImpl) getPresenter()).loadPaymentInfo(currentOrder.getTid(), giftItemsJson);
                            break;
                    }
                }
            });
        }
        giftDialog.showGifts(bean);
    }

    @Override
    public void showPaymentInfo(ApiResponse response) {
        // The response is not read; payment opens for the order stored when the pay button was
        // tapped.
        IntentNavigator.openPayFromActivity(getActivity(), currentOrder);
    }
}
