/*
 * Lists the current customer's services with pull-to-refresh and paging. A refresh or a load-more
 * request calls MyServicePresenter with the customer id from SessionManager, and the presenter
 * answers through showServiceList or showEmpty. A refresh replaces the list and a load-more
 * appends to it. Pull-to-refresh is switched off while a page is loading and switched on again by
 * either answer, so the two requests do not overlap. An OrderChangedEvent triggers a full refresh,
 * and the EventBus registration made in initActivity is removed in onDestroy.
 */
package app.zalletix.view.storeService;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.event.OrderChangedEvent;
import app.zalletix.shop.model.javabean.storeService.MyServiceBeanList;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.utils.EmptyViewHelper;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.mvp.view.Presenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description：我的服务
 */
public class MyServiceActivity extends BaseActivity2 implements MyServiceContract.MyServiceView {
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar_right_tv)
    TextView mToolbarRightTv;
    @Bind(R.id.toolbar_right_layout)
    LinearLayout mToolbarRightLayout;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    MyServiceAdapter serviceAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_service;
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }

    @Override
    protected void initActivity() {
        setupImmersionBar();
        configureToolbar();

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestServices(true);
            }
        });
        // The content stays in place while the refresh header is pulled, and auto load-more
        // fetches the next page when the list nears its end.
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadmore(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        serviceAdapter = new MyServiceAdapter();
        serviceAdapter.openLoadAnimation();
        serviceAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mRecyclerView.setAdapter(serviceAdapter);
        // The placeholder with the "no services" text is attached now but turned off by
        // isUseEmpty(false). This keeps it hidden during the first load until showServiceList
        // switches it on.
        EmptyViewHelper emptyViewHelper = new EmptyViewHelper(context)
                .setImage(R.drawable.ic_wodfuwu)
                .setTitle("暂无可用服务");
        serviceAdapter.setEmptyView(emptyViewHelper.getRootView());
        serviceAdapter.isUseEmpty(false);
        // Passing mRecyclerView lets the adapter watch its scrolling to trigger this listener.
        serviceAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Disables pull-to-refresh during paging; showServiceList and showEmpty turn it
                // back on.
                mRefreshLayout.setEnableRefresh(false);
                requestServices(false);
            }
        }, mRecyclerView);

        EventBus.getDefault().register(this);
        // The first page is not requested directly; autoRefresh fires the refresh listener, which
        // calls requestServices(true).
        mRefreshLayout.autoRefresh();
    }


    /**
     * 初始化标题
     */
    private void configureToolbar() {
        mToolbarTitle.setText("我的服务");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolbarRightLayout.setVisibility(View.VISIBLE);
        mToolbarRightTv.setVisibility(View.VISIBLE);
        mToolbarRightTv.setText("服务订单");
        // The right-hand "service orders" label gets a fixed grey colour given as a hex string.
        mToolbarRightTv.setTextColor(Color.parseColor("#52565A"));
    }

    /**
     * 获取我的服务
     */
    private void requestServices(boolean refresh) {
        ((MyServicePresenter) getTypedPresenter()).loadMyServices(refresh, String.valueOf(SessionManager.getCustomerId()));
    }

    @OnClick(R.id.toolbar_right_tv)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_tv:
                IntentNavigator.openServiceOrderList(this);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderChangedEvent orderChangedEvent) {
        // Any non-null change event reloads from the first page, so the list shows the current
        // state of orders.
        if (orderChangedEvent != null) {
            requestServices(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @NonNull
    @Override
    public Presenter createPresenter() {
        return buildPresenter();
    }

    @NonNull
    public MyServicePresenter buildPresenter() {
        return new MyServicePresenter(this);
    }

    @Override
    public void showServiceList(boolean refresh, MyServiceBeanList myServiceBeanList) {
        // Each reply ends the refresh spinner and undoes the disabling done when a load-more
        // started.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();

        // From the first reply on, an empty list shows the placeholder instead of a blank screen.
        serviceAdapter.isUseEmpty(true);
        // A null or empty page clears the list on refresh; when paging it ends load-more and keeps
        // the loaded data.
        if (myServiceBeanList == null || CollectionUtils.isEmpty(myServiceBeanList.getCustomerServiceList())) {
            if (refresh) {
                serviceAdapter.setNewData(new ArrayList<>());
            } else {
                serviceAdapter.loadMoreEnd();
            }
            return;
        }
        // Refresh replaces the list with this page and paging appends to it. updateLoadMoreState
        // then gets the total, parsed from its string form, together with the presenter's page
        // size.
        if (refresh) {
            serviceAdapter.setNewData(myServiceBeanList.getCustomerServiceList());
        } else {
            serviceAdapter.addData(myServiceBeanList.getCustomerServiceList());
        }
        //加载更多
        updateLoadMoreState(refresh, serviceAdapter, IntParser.parse(myServiceBeanList.getTotal()), ((MyServicePresenter) getTypedPresenter()).getPageSize());
    }

    /**
     * Restores the refresh state and marks a failed next page; the list data is left as it was.
     */
    @Override
    public void showEmpty() {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // The list is marked as failed only when a next-page load is in progress; a failed refresh
        // just stops the spinner and keeps the shown data.
        if (serviceAdapter.isLoading()) {
            serviceAdapter.loadMoreFail();
        }
    }
}
