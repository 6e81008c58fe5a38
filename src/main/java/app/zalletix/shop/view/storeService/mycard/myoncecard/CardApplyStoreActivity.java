/*
 * Shows a paged, pull-to-refresh list of stores for a card and service, fetched through
 * CardApplyStorePresenter. initActivity reads the card id, service id and title from the intent.
 * It then seeds the coordinates from the cached customer position, builds the list and starts the
 * first refresh. Each refresh and each load-more goes through requestStores, which sends the card,
 * the service and the current coordinates. onStoresLoaded and onStoresFailed handle the results
 * and branch on whether the request was a refresh. Tapping a store opens its map page.
 */
package app.zalletix.shop.view.storeService.mycard.myoncecard;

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
import app.zalletix.shop.model.javabean.storeService.CardApplyStoreBean;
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
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.ArrayList;
import welrevio.amapcenter.AmapLocation;

public class CardApplyStoreActivity extends BaseActivity2 implements  CardApplyStoreContract.CardApplyStoreView {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Sent with every store request; seeded from the cached customer position and overwritten
     * whenever a location fix arrives.
     */
    private double longitude;
    private double latitude;

    private LayoutInflater inflater;
    private View headerView;
    private View emptyView;
    VoucherApplyStoreAdapter adapter;
    /**
     * Default title, but initActivity overwrites it with the SERVICE_NAME extra, which is null
     * when the extra is absent.
     */
    private String serviceName = "适用门店";
    private String cardId;
    private String serviceId;
    /**
     * Delegates to buildPresenter; the casts in requestStores and onStoresLoaded expect a
     * CardApplyStorePresenter.
     */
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
    public CardApplyStorePresenter buildPresenter() {
        return new CardApplyStorePresenter(this);
    }

    @Override
    protected void initActivity() {
        setupImmersionBar();
        if (getIntent() != null){
            cardId = getIntent().getStringExtra("CARD_ID");
            serviceId = getIntent().getStringExtra("SERVICE_ID");
            serviceName = getIntent().getStringExtra("SERVICE_NAME");
        }
        // Example: an intent without SERVICE_NAME leaves serviceName null, so the toolbar falls
        // back to the default title.
        if (StringUtil.isNotEmpty(serviceName)) {
            setupToolbar(mToolbar, serviceName);
        }else
            setupToolbar(mToolbar, "适用门店");
        // Must run before setupStoreList, because setupStoreList triggers the first refresh and
        // that request reads latitude and longitude.
        startLocating();
        setupStoreList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_swipe_list;
    }

    private void setupStoreList() {
        mRefreshLayout.setBackgroundColor(getResources().getColor(R.color.color_F8F8F8));
        inflater = LayoutInflater.from(this);

        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                requestStores(true);
            }
        });
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadmore(true);


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new VoucherApplyStoreAdapter();
        adapter.openLoadAnimation();
        adapter.bindToRecyclerView(mRecyclerView);

        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_view_custom_default, null);
        ((ImageView) emptyView.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_promotion_shop);
        ((TextView) emptyView.findViewById(R.id.empty_view_tv)).setText("暂无可使用门店");
        adapter.setEmptyView(emptyView);
        // Keeps the empty view hidden until a refresh actually returns no stores, so it does not
        // appear before the first load finishes.
        adapter.isUseEmpty(false);

        headerView = inflater.inflate(R.layout.head_apply_store, null);
        ((TextView) headerView.findViewById(R.id.tv_hint)).setText("附近可使用门店");
        headerView.setBackgroundColor(getResources().getColor(R.color.color_F8F8F8));
        // The header stays hidden until a refresh returns stores, and setHeaderAndEmpty(false)
        // keeps it out of the list while the empty view shows.
        headerView.setVisibility(View.GONE);
        adapter.addHeaderView(headerView);
        adapter.setHeaderAndEmpty(false);

        adapter.setLoadMoreView(new SimpleLoadMoreView());
        mRecyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //自己控制加载更多
                mRefreshLayout.setEnableRefresh(false);
                // Pull-to-refresh was turned off just above so that a refresh cannot run alongside
                // this page request; both result callbacks turn it back on.
                requestStores(false);
            }
        }, mRecyclerView);

        // Fires onRefresh, so the first page is requested with refresh=true, using whatever
        // coordinates startLocating has set by then.
        mRefreshLayout.autoRefresh();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                SubbranchInfoBean sbbInfo  = (SubbranchInfoBean) baseQuickAdapter.getItem(i);
                // getItem can give null for a position outside the data, and in that case the tap
                // does nothing.
                if(null != sbbInfo) {
                    Intent intent = new Intent();
                    intent.setClass(CardApplyStoreActivity.this, SubbranchMapActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("detail_subbranch_info", sbbInfo);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * true reloads from the first page and false asks for the next one; the flag is passed through
     * so the callback knows whether to replace or append.
     */
    protected void requestStores(boolean refresh) {
        ((CardApplyStorePresenter) getTypedPresenter()).loadStores(refresh, cardId, serviceId, longitude, latitude);
    }

    @Override
    public void onStoresLoaded(boolean refresh, CardApplyStoreBean bs) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();

        // If the bean is null, the store list is empty or the adapter is missing, the list is left
        // as is; only a refresh in that state clears it.
        if (bs != null && !CollectionUtils.isEmpty(bs.getStoreList())
                && adapter != null) {

            adapter.isUseEmpty(false);
            if (refresh) {
                headerView.setVisibility(View.VISIBLE);
                adapter.setNewData(bs.getStoreList());
            } else {
                adapter.addData(bs.getStoreList());
            }
            // The total arrives as a string and is parsed, then handed with the presenter's page
            // size to the base class's load-more update.
            updateLoadMoreState(refresh, adapter, IntParser.parse(bs.getTotal()), ((CardApplyStorePresenter) getTypedPresenter()).getPageSize());

        } else if (refresh && adapter != null) {
            headerView.setVisibility(View.GONE);
            adapter.setNewData(new ArrayList<>());
            adapter.isUseEmpty(true);
        }
    }

    @Override
    public void onStoresFailed(boolean refresh) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // A failed refresh clears the list and shows the empty view. A failed page keeps the
        // stores already loaded and marks load-more as failed.
        if (refresh && adapter != null) {
            headerView.setVisibility(View.GONE);
            adapter.setNewData(new ArrayList<>());
            adapter.isUseEmpty(true);
        } else if (!refresh && adapter != null) {
            adapter.loadMoreFail();
        }
    }

    // Start from the cached customer position and update it when a location result arrives
    private void startLocating() {
        latitude = App.getInstance().customerLat;
        longitude = App.getInstance().customerLng;
        // Any request made before this callback runs uses the cached coordinates.
        LocationHelper.requestLocation(this, new LocationCallback() {
            @Override
            public void onLocated(AmapLocation amapLocation) {
                latitude = amapLocation.getLatitude();
                longitude = amapLocation.getLongitude();
            }
        });
    }
}
