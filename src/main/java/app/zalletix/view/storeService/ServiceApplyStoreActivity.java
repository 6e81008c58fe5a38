/*
 * Lists the stores where one service, given by the "SERVICE_ID" extra, can be used, paging them by
 * the user's coordinates. initActivity seeds the coordinates and asks for a location fix, then
 * builds the list, whose autoRefresh starts the first load. Both refresh and load-more go through
 * loadStores to ServiceApplyStorePresenter.applyStore with the coordinates current at that moment.
 * The presenter replies through showApplyResult or showApplyError, which show or hide the hint
 * header and the empty view and manage load-more. Pull-down is switched off while a next page
 * loads and switched on again by either reply; tapping a store opens SubbranchMapActivity with
 * that store.
 */
package app.zalletix.view.storeService;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.App;
import app.zalletix.shop.model.javabean.found.SubbranchInfoBean;
import app.zalletix.shop.model.javabean.storeService.ServiceApplyStoreBean;
import app.zalletix.shop.view.found.SubbranchMapActivity;
import app.zalletix.a15843.base.BaseActivity2;
import welrevio.amapcenter.location.LocationCallback;
import app.zalletix.a15843.sdk.location.LocationHelper;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.mvp.view.Presenter;
import welrevio.amapcenter.AmapLocation;

import java.util.ArrayList;

public class ServiceApplyStoreActivity extends BaseActivity2 implements ServiceApplyStoreContract.ServiceApplyStoreView {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Sent with every load; seeded from App's stored customer position and overwritten whenever
     * the location callback fires.
     */
    private double longitude;
    private double latitude;
    private LayoutInflater inflater;
    /**
     * Hint row added as the adapter header; shown only with a non-empty first page and hidden when
     * the first page is empty or fails.
     */
    private View headerView;
    private String serviceId;//服务id
    StoreSelectAdapter adapter;
    /**
     * Shown only once a reply has set isUseEmpty(true).
     */
    private View emptyView;

    @NonNull
    @Override
    public Presenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }

    @NonNull
    public ServiceApplyStorePresenter buildPresenter() {
        return new ServiceApplyStorePresenter(this);
    }

    @Override
    protected void initActivity() {
        setupImmersionBar();
        if (getIntent() != null) {
            // serviceId stays null when the extra is missing and is still sent with each load.
            serviceId = getIntent().getStringExtra("SERVICE_ID");
        }
        setupToolbar(mToolbar, "适用门店");
        // Must come before setupStoreList, because setupStoreList starts the first load, which
        // reads latitude and longitude.
        requestLocation();
        setupStoreList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_swipe_list;
    }

    private void setupStoreList() {
        mRefreshLayout.setBackgroundColor(getResources().getColor(R.color.color_F8F8F8));
        inflater = LayoutInflater.from(this);

        //下拉加载
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                loadStores(true);
            }
        });
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadmore(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StoreSelectAdapter();
        adapter.openLoadAnimation();
        adapter.bindToRecyclerView(mRecyclerView);
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_view_custom_default, null);
        ((ImageView)emptyView.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_promotion_shop);
        ((TextView)emptyView.findViewById(R.id.empty_view_tv)).setText("暂无可使用门店");
        adapter.setEmptyView(emptyView);
        // Kept off until a first-page load comes back empty or fails, so the "no stores" message
        // does not appear before any data has arrived.
        adapter.isUseEmpty(false);
        headerView = inflater.inflate(R.layout.head_apply_store, null);
        //默认隐藏head_apply_store
        ((TextView) headerView.findViewById(R.id.tv_hint)).setText("附近可使用门店");
        headerView.setBackgroundColor(getResources().getColor(R.color.color_F8F8F8));
        headerView.setVisibility(View.GONE);
        adapter.addHeaderView(headerView);
        // With false, the adapter shows only the empty view, not the header, when there are no
        // rows.
        adapter.setHeaderAndEmpty(false);
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-down is disabled while a next page loads so a refresh cannot start
                // alongside it; both reply methods turn it back on.
                mRefreshLayout.setEnableRefresh(false);
                loadStores(false);
            }
        }, mRecyclerView);
        // Triggers the refresh listener above, which loads the first page.
        mRefreshLayout.autoRefresh();
        //列表点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem gives null for a position outside the data, hence the check.
                SubbranchInfoBean bean = (SubbranchInfoBean) adapter.getItem(position);
                if (bean != null) {
                    Intent intent = new Intent();
                    intent.setClass(ServiceApplyStoreActivity.this, SubbranchMapActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole store bean is passed serialized under "detail_subbranch_info".
                    bundle.putSerializable("detail_subbranch_info", bean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Reads longitude and latitude at call time, so a fix that arrived after the previous load is
     * used on the next one.
     */
    protected void loadStores(boolean isRefresh) {
        ((ServiceApplyStorePresenter) getTypedPresenter()).applyStore(isRefresh, serviceId, longitude, latitude);
    }

    @Override
    public void showApplyResult(boolean isRefresh, ServiceApplyStoreBean bean) {
        // Undoes the disable done by load-more and stops the spinner, whatever the result.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();//停止刷新
        if (bean == null || CollectionUtils.isEmpty(bean.getStoreList())) {
            // Only a first-page result clears the list; an empty next page leaves the stores
            // already shown and ends load-more.
            if (isRefresh && adapter != null) {
                headerView.setVisibility(View.GONE);
                adapter.setNewData(new ArrayList<SubbranchInfoBean>());
                // Enabled only here, so the empty view takes the place of the cleared list.
                adapter.isUseEmpty(true);
            } else if (adapter != null) {
                adapter.loadMoreEnd();
            }
            return;
        }
        if (adapter != null) {
            // A non-empty result hides the empty view again.
            adapter.isUseEmpty(false);
            if (isRefresh) {
                headerView.setVisibility(View.VISIBLE);
                adapter.setNewData(bean.getStoreList());
            } else {
                adapter.addData(bean.getStoreList());
            }
            // The total arrives from the bean as a value parsed by IntParser before it is passed
            // with the page size.
            updateLoadMoreState(isRefresh, adapter, IntParser.parse(bean.getTotal()), ((ServiceApplyStorePresenter) getTypedPresenter()).getPageSize());
        }
    }

    @Override
    public void showApplyError(boolean isRefresh) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();//停止刷新
        // A failed first page clears the rows and shows the empty view, as an empty result does; a
        // failed next page keeps the stores shown and puts load-more into its failed state.
        if (isRefresh && adapter != null) {
            headerView.setVisibility(View.GONE);
            adapter.setNewData(new ArrayList<SubbranchInfoBean>());
            adapter.isUseEmpty(true);
        } else if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    /**
     * 获取经纬度
     */
    private void requestLocation() {
        // Seeding from App's customer position gives the first load coordinates even before a fix
        // arrives.
        latitude = App.getInstance().customerLat;
        longitude = App.getInstance().customerLng;
        // Each fix overwrites both fields; loads already sent keep the coordinates they were sent
        // with.
        LocationHelper.requestLocation(this, new LocationCallback() {
            @Override
            public void onLocated(AmapLocation amapLocation) {
                latitude = amapLocation.getLatitude();
                longitude = amapLocation.getLongitude();
            }
        });
    }
}
