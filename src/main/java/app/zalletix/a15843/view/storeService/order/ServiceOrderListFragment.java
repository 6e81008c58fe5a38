/*
 * One tab page of service orders, chosen by the dataType passed to newInstance. The refund type,
 * 4, calls a different presenter method and opens a different detail screen. initFragment reads
 * dataType, builds the list and registers for OrderChangedEvent. The base loadData() hook starts
 * an auto refresh, which calls loadData(true); the presenter then calls back showServiceOrderList.
 * Refresh is off during a load-more and comes back on in that callback. Any OrderChangedEvent
 * reloads every page registered at that moment from the first page.
 */
package app.zalletix.a15843.view.storeService.order;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.event.OrderChangedEvent;
import app.zalletix.shop.model.javabean.storeService.ServiceOrderListBean;
import app.zalletix.shop.utils.EmptyViewHelper;

import app.zalletix.a15843.base.BaseMvpFragment;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.mvp.view.Presenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.zalletix.a15843.presenter.service.ServiceOrderListContract;
import app.zalletix.a15843.presenter.service.ServiceOrderListPresenter;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.util.IntentNavigator;

public class ServiceOrderListFragment extends BaseMvpFragment implements ServiceOrderListContract.ServiceOrderListView {
    /**
     * Bundle key that carries the dataType from newInstance to initFragment.
     */
    private static final String KEY_DATA_TYPE = "ARGUMENT_DATA_TYPE";

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    private OrderItemAdapter adapter;

    /**
     * dataType 订单类型 0全部 1待付款 2可使用 3已完成 4退款
     */
    private int dataType;
    /**
     * Never reassigned in this class, so the refund request always sends an empty order id.
     */
    private String orderId = "";

    @NonNull
    @Override
    public Presenter createPresenter() {
        return newPresenter();
    }

    /**
     * Storing dataType in the arguments rather than a field lets it survive when the system
     * recreates the fragment.
     */
    public static ServiceOrderListFragment newInstance(int dataType) {
        ServiceOrderListFragment f = new ServiceOrderListFragment();
        Bundle b = new Bundle();
        b.putInt(KEY_DATA_TYPE, dataType);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in initFragment; without it, registering again after a
        // recreated view would make EventBus reject the subscriber as already registered.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service_order_list;
    }

    @Override
    protected void initFragment() {
        // Must be read before initRecyclerView, because the adapter is built with dataType.
        dataType = getArguments().getInt(KEY_DATA_TYPE);
        initRecyclerView();
        EventBus.getDefault().register(this);
    }

    @NonNull
    public ServiceOrderListPresenter newPresenter() {
        return new ServiceOrderListPresenter(this.activity);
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
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 10 dp gap below every item, converted to pixels for the screen density.
                outRect.bottom = DimensionUtil.dp2px(ServiceOrderListFragment.this.getActivity(), 10.0F);
            }
        });
        adapter = new OrderItemAdapter(R.layout.layout_service_order_item_view, dataType);
        adapter.openLoadAnimation();
        EmptyViewHelper emptyView = new EmptyViewHelper(this.activity).setImage(R.drawable.empty_image_article).setTitle("暂无内容，先去其他地方逛逛吧！");
        adapter.setEmptyView(emptyView.getRootView());
        // The empty view stays hidden until the first response, so a page that is still loading is
        // not shown as empty.
        adapter.isUseEmpty(false);
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Turned off so a pull-to-refresh cannot reset the page counter mid load-more;
                // showServiceOrderList turns it back on.
                mRefreshLayout.setEnableRefresh(false);
                loadData(false);
            }
        }, mRecyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is an index into the adapter's data list, since the list has no
                // header rows.
                final ServiceOrderListBean.OrderItemBean b = ServiceOrderListFragment.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.do_btn:
                        // Opens payment for this order, passing the constant "1" as the last
                        // argument.
                        IntentNavigator.openServicePay(getActivity(), b.getOrderId(), "1");
                        break;
                    case R.id.item_ll:
                        Intent intent = new Intent();
                        // Refund rows open the refund detail keyed by money id; every other type
                        // opens the order detail keyed by ORDER_ID.
                        if (dataType == 4) {
                            intent.setClass(ServiceOrderListFragment.this.getActivity(), RefundServiceDetailActivity.class);
                            intent.putExtra("money_id", b.getMoneyId());
                        } else {
                            intent.setClass(ServiceOrderListFragment.this.getActivity(), ServiceOrderDetailActivity.class);
                            intent.putExtra("ORDER_ID", b.getOrderId());
                        }
                        ServiceOrderListFragment.this.getActivity().startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Shows the refresh animation, which fires the refresh listener and so loads page one.
        mRefreshLayout.autoRefresh();
    }

    /**
     * 余额设置弹框
     */
    private void showBalanceDialog() {
        // Bottom sheet for the balance layout; only its close icon is wired, and the isShowing
        // check stops repeated taps from dismissing it twice.
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        dialog.setContentView(R.layout.dialog_server_order_balance_pay);
        dialog.show();
        dialog.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) dialog.dismiss();
            }
        });
    }

    /**
     * 选择支付方式
     */
    private void showPayTypeDialog() {
        // Bottom sheet for choosing a payment type; only its cancel button is wired, and it
        // dismisses the sheet when it is showing.
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        dialog.setContentView(R.layout.dialog_server_order_pay_type_select);
        dialog.show();
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) dialog.dismiss();
            }
        });
    }

    public void loadData(boolean refresh) {
        // The refund type queries refunds by customer and order id; types 0 to 3 send dataType as
        // the status string.
        if (dataType == 4) //退款
            ((ServiceOrderListPresenter) getPresenter()).loadRefundOrderList(refresh, String.valueOf(SessionManager.getCustomerId()), orderId);
        else
            ((ServiceOrderListPresenter) getPresenter()).loadOrderList(refresh, String.valueOf(SessionManager.getCustomerId()), String.valueOf(dataType));
    }

    @Override
    public void showServiceOrderList(boolean refresh, ServiceOrderListBean bean) {
        // Re-enables the refresh that onLoadMoreRequested switched off, whichever kind of load
        // just finished.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        adapter.isUseEmpty(true);
        // A non-empty list updates the load-more state; an empty further page ends load-more.
        if (null != bean && CollectionUtils.isNotEmpty(bean.getOrderList())) {
            final List<ServiceOrderListBean.OrderItemBean> orderList = bean.getOrderList();
            if (refresh) {
                adapter.setNewData(orderList);
            } else {
                adapter.addData(orderList);
            }
            // The server's total and the presenter's page size decide whether more pages remain.
            updateLoadMoreState(refresh, adapter, bean.getTotal(), ((ServiceOrderListPresenter) getPresenter()).getPageSize());
        } else if (refresh) {
            // An empty or null result on a refresh clears the list.
            adapter.setNewData(new ArrayList<ServiceOrderListBean.OrderItemBean>());
        } else {
            // Stops further load-more requests for this list until the next refresh.
            adapter.loadMoreEnd();
        }
    }

    //--------------------------------------事件监听---------------------------------------//
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderChangedEvent event) {
        // A change to any order refreshes from the first page, whatever this page's type.
        loadData(true);
    }
}
