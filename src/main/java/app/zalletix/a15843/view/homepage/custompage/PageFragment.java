/*
 * Shows one custom page as a list of modules for the template id given to newInstance. loadData
 * starts the refresh layout's auto refresh, whose listener asks PageDataPresenterImpl for data
 * with isRefresh true. Reaching the list end asks for more with isRefresh false, with
 * pull-to-refresh turned off in the meantime. showPageData replaces or appends the items, shows or
 * hides the cart view and updates the load-more state. Cart count events from the event bus update
 * the cart badge while the view exists.
 */
package app.zalletix.a15843.view.homepage.custompage;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseMvpFragment;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.account.UnreadCountLoader;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.utils.AppUtil;
import app.zalletix.a15843.view.homepage.customadapter.adapter.HomeModularAdapter;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15843.view.homepage.customadapter.bean.PageDataBean;
import app.zalletix.a15843.view.shopcart.event.StatusCount;
import app.zalletix.shop.view.widgets.ShoppingCarView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.mvp.view.Presenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述: 自定义页面
 */
public class PageFragment extends BaseMvpFragment implements PageDataContract.PageDataView {


    /**
     * Bundle key for the template id; newInstance writes it and initFragment reads it back.
     */
    private static final String KEY_TEMPLATE_ID = "TEMPLATEID";

    @Bind(R.id.main_rv)
    RecyclerView mMainRv;

    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.shop_cart_view)
    ShoppingCarView mShopCartView;

    /**
     * Kept as a string, but requestData parses it with Integer.parseInt, so it must hold a decimal
     * integer.
     */
    private String templateId;
    private HomeModularAdapter adapter;

    public static PageFragment newInstance(String templateId) {
        Bundle args = new Bundle();
        args.putString(KEY_TEMPLATE_ID, templateId);

        PageFragment fragment = new PageFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page;
    }

    @NonNull
    public PageDataPresenterImpl buildPresenter() {
        return new PageDataPresenterImpl(activity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StatusCount data) {
        // Only status 0 updates the badge, using the count as text; for example, count 3 shows
        // "3". Other statuses are ignored.
        if (data != null) {
            switch (data.getStatus()) {
                case 0:
                    IntentNavigator.showBadgeText(mShopCartView.getCarNumText(), String.valueOf(data.getCount()));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void loadData() {
        // autoRefresh fires the OnRefreshListener set in initList, so the first load also goes
        // through requestData(true).
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void initFragment() {
        // Needs the arguments set by newInstance; requestData later parses this value.
        templateId = getArguments().getString(KEY_TEMPLATE_ID);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        initList();
    }

    /**
     * isRefresh is true for pull or auto refresh and false for load-more. The customer id is sent
     * as a string, along with the location held by App, the session version and the template id.
     */
    private void requestData(boolean isRefresh) {
        ((PageDataPresenterImpl) getPresenter()).loadPageData(isRefresh, SessionManager.getCustomerId() + "",
                App.getInstance().customerLng, App.getInstance().customerLat,
                SessionManager.getVersion(), Integer.parseInt(templateId));
    }


    /**
     * Wires up refresh, load-more and the list adapter.
     */
    private void initList() {
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadmore(true);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                AppUtil.reset();
                requestData(true);
            }
        });
        mMainRv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new HomeModularAdapter(null, getContext());
        adapter.setPageIndex(2);
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.custom_page_empty, null);
        // 设置空布局
        adapter.setEmptyView(emptyView);
        //不使用空布局
        adapter.isUseEmpty(false);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is blocked while a further page loads, so the two requests
                // cannot overlap. showPageData turns it back on.
                mRefreshLayout.setEnableRefresh(false);
                requestData(false);
            }
        }, mMainRv);
        mMainRv.setAdapter(adapter);
    }

    @Override
    public void showPageData(boolean isRefresh, PageDataBean data) {
        // Re-enabled for both refresh and load-more results, which undoes the block set in
        // onLoadMoreRequested.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // The empty view is allowed only from the first answer on, so it does not flash before any
        // data has arrived.
        adapter.isUseEmpty(true);
        // A null response on refresh clears the list, while on load-more it ends paging.
        if (data == null) {
            if (isRefresh) {
                // A null response on refresh clears the list. On load-more it ends paging.
                adapter.setNewData(null);
            } else {
                adapter.loadMoreEnd();
            }
        } else {
            if (data.getIsShowShoppingCart() == 1) {//购物车显示情况
                mShopCartView.setData(data.getDeliveryTypeId());
                mShopCartView.setVisibility(View.VISIBLE);
                UnreadCountLoader.showUnreadCount((Activity) activity, mShopCartView.getCarNumText());
            } else {
                mShopCartView.setVisibility(View.GONE);
            }

            List<BaseDataBean> list = data.getData();
            if (isRefresh) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            // With items, the inherited updateLoadMoreState works out from total and page size
            // whether more pages remain. An empty page ends load-more at once.
            if (!CollectionUtils.isEmpty(list)) {
                updateLoadMoreState(isRefresh, adapter, data.getTotal(),
                        ((PageDataPresenterImpl) getPresenter()).getPageSize());

            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @NonNull
    @Override
    public Presenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the cart count subscriber registered in initFragment.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }
}
