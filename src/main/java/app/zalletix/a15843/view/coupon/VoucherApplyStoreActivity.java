/*
 * Lists the stores where a given coupon can be used, sorted by the presenter's request using the
 * user's coordinates. initActivity reads the couponId extra, seeds coordinates and asks for a
 * fresh location fix, then builds the list and starts an automatic refresh. Each refresh calls
 * loadStores, which sends couponId, longitude and latitude to CardApplyPresenter, and the
 * presenter answers through showStore or showLoadError. Tapping a store opens the subbranch map
 * screen with that store passed as a serializable extra.
 */
package app.zalletix.a15843.view.coupon;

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
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.App;
import app.zalletix.shop.model.javabean.found.SubbranchInfoBean;
import app.zalletix.shop.model.javabean.storeService.CardApplyStoreBean;
import welrevio.amapcenter.location.LocationCallback;
import app.zalletix.a15843.sdk.location.LocationHelper;
import app.zalletix.shop.view.found.SubbranchMapActivity;
import app.zalletix.shop.view.storeService.mycard.myoncecard.VoucherApplyStoreAdapter;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.mvp.view.Presenter;

import java.util.ArrayList;

import welrevio.amapcenter.AmapLocation;

/**
 * 券：适用门店
 */
public class VoucherApplyStoreActivity extends BaseActivity2 implements CardApplyContract.CardApplyContractView {

    /**
     * These three fields are filled and cleared by the generated ViewBinder, so they must stay
     * non-private.
     */
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private LayoutInflater inflater;
    private String couponId;
    /**
     * Start from the app-wide cached customer position and are overwritten when the location
     * callback fires; a refresh that runs before the fix sends the cached values.
     */
    private double latitude;
    private double longitude;

    VoucherApplyStoreAdapter mAdapter;
    private View emptyView;
    private View headerView;

    /**
     * loadStores casts the typed presenter to CardApplyPresenter, so buildPresenter must keep
     * returning that type.
     */
    @Override
    @NonNull
    public Presenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }

    @NonNull
    public CardApplyPresenter buildPresenter() {
        return new CardApplyPresenter(this);
    }


    @Override
    protected void initActivity() {
        setupImmersionBar();
        // With no intent or no extra, couponId stays null and is passed as is to the presenter.
        if (getIntent() != null) {
            couponId = getIntent().getStringExtra("couponId");
        }
        setupToolbar(mToolbar, "适用门店");
        // Location is requested before the list is built so the coordinates are seeded before
        // autoRefresh triggers the first load.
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
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadStores();
            }
        });
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadmore(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new VoucherApplyStoreAdapter();
        mAdapter.setShowDistance(true);
        mAdapter.openLoadAnimation();
        mAdapter.bindToRecyclerView(mRecyclerView);

        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_view_custom_default, null);
        ((ImageView) emptyView.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_promotion_shop);
        ((TextView) emptyView.findViewById(R.id.empty_view_tv)).setText("暂无可使用门店");
        mAdapter.setEmptyView(emptyView);
        // The empty view stays off during the first load; it is turned on only after a load
        // returns no stores or fails.
        mAdapter.isUseEmpty(false);

        headerView = inflater.inflate(R.layout.head_apply_store, null);
        headerView.setBackgroundColor(getResources().getColor(R.color.color_F8F8F8));
        // The header is hidden until a load returns at least one store.
        headerView.setVisibility(View.GONE);
        mAdapter.addHeaderView(headerView);
        // With this off, the empty view is shown without the header when the list is empty.
        mAdapter.setHeaderAndEmpty(false);

        mRecyclerView.setAdapter(mAdapter);
        // Starts the refresh animation, which calls the onRefresh listener set above and so runs
        // the first loadStores.
        mRefreshLayout.autoRefresh();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position is resolved through the adapter, and a null item opens
                // nothing.
                SubbranchInfoBean item = (SubbranchInfoBean) adapter.getItem(position);
                if (item != null) {
                    Intent intent = new Intent();
                    intent.setClass(VoucherApplyStoreActivity.this, SubbranchMapActivity.class);
                    Bundle bundle = new Bundle();
                    // The map screen reads the store under the key "detail_subbranch_info".
                    bundle.putSerializable("detail_subbranch_info", item);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    protected void loadStores() {
        ((CardApplyPresenter) getTypedPresenter()).loadCardApplyStores(couponId, longitude, latitude);
    }

    private void requestLocation() {
        latitude = App.getInstance().customerLat;
        longitude = App.getInstance().customerLng;

        LocationHelper.requestLocation(this, new LocationCallback() {
            @Override
            public void onLocated(AmapLocation location) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        });
    }

    /**
     * Three outcomes: stores present shows the header and the rows; a null bean or empty list
     * clears the rows and shows the empty view; a null adapter only stops the refresh indicator.
     */
    @Override
    public void showStore(CardApplyStoreBean bean) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // Empty view is switched off before new data so it cannot flash while rows are set.
        if (null != bean && !CollectionUtils.isEmpty(bean.getStoreList()) && mAdapter != null) {
            mAdapter.isUseEmpty(false);
            headerView.setVisibility(View.VISIBLE);
            mAdapter.setNewData(bean.getStoreList());
        } else if (mAdapter != null) {
            headerView.setVisibility(View.GONE);
            // An empty list replaces any rows from an earlier refresh so stale stores do not stay
            // visible.
            mAdapter.setNewData(new ArrayList<SubbranchInfoBean>());
            mAdapter.isUseEmpty(true);
        }
    }

    @Override
    public void showLoadError() {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        if (mAdapter != null) {
            headerView.setVisibility(View.GONE);
            mAdapter.setNewData(new ArrayList<SubbranchInfoBean>());
            mAdapter.isUseEmpty(true);
        }
    }
}
