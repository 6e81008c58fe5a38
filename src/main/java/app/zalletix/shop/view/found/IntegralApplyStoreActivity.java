/*
 * Shows the stores where a coupon, named by the "recordId" extra, can be used. After checking for
 * that id and a logged-in user, it starts a location request, sets up a pull-to-refresh layout and
 * a list with a hidden store-count header, then triggers a refresh. Each refresh sends the id and
 * the customer coordinates stored on App to the presenter. The presenter answers through
 * onIntegralApplyStoreLoaded or onRequestFailed, which stop the spinner and then fill or clear the
 * list. Tapping a store opens SubbranchMapActivity with that store's bean.
 */
package app.zalletix.shop.view.found;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.found.IntegralApplyStoreBean;
import app.zalletix.shop.model.javabean.found.SubbranchInfoBean;
import welrevio.amapcenter.location.LocationCallback;
import app.zalletix.a15843.sdk.location.LocationHelper;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.mvp.view.Presenter;

import java.util.ArrayList;

import welrevio.amapcenter.AmapLocation;

/**
 * createPresenter must return an IntegralApplyStorePresenter, because loadStores casts
 * getPresenter() to that type.
 */
public class IntegralApplyStoreActivity extends BaseActivity2 implements IntegralApplyStoreContract.View2 {

    private static final String TAG = "IntegralApplyStoreActivity";

    @Bind(R.id.toolbar_layout)
    Toolbar mToolbar;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    //适用门店计数
    private TextView storeCountView;
    private IntegralApplyStoreAdapter storeAdapter;

    /**
     * Set once from the intent; initActivity finishes when it is null or empty, so loadStores only
     * ever sends a non-empty id.
     */
    private String recordId;

    @Override
    @NonNull
    public Presenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_apply_store;
    }

    @Override
    protected void initActivity() {
        setupImmersionBar();
        setupToolbar(mToolbar, "适用门店");
        Intent intent = getIntent();

        if (intent != null) {
            recordId = intent.getStringExtra("recordId");
        }

        // Both failure branches show a message and finish before any list or refresh setup, so no
        // adapter or listener exists for an invalid launch.
        if (StringUtil.isEmpty(recordId)) {
            showSnackbar("请提供券ID");
            finish();
        } else {
            if (!SessionManager.isUserValid()) {//用户未登陆
                showSnackbar("请先登录");
                finish();
            } else {
                // The located result is discarded; loadStores reads the coordinates kept on App
                // instead.
                requestLocation();
                setupRefreshLayout();
                setupStoreList();
                // This runs after setupStoreList, so storeAdapter and storeCountView exist by the
                // time the refresh listener calls loadStores.
                mRefreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }

    private void requestLocation() {
        LocationHelper.requestLocation(this, new LocationCallback() {
            @Override
            public void onLocated(AmapLocation amapLocation) {
                //仅发起定位，结果不在此处理
            }
        });
    }

    private void setupRefreshLayout() {
        // The list content stays in place while the refresh header is pulled down.
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadmore(true);
        //刷新监听
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadStores();
            }
        });
    }

    private void setupStoreList() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        storeAdapter = new IntegralApplyStoreAdapter();
        storeAdapter.bindToRecyclerView(mRecyclerView);
        addStoreCountHeader();
        attachEmptyView();
        // Each load replaces the whole list and nothing pages here, so load-more is ended at once
        // and its footer is hidden.
        storeAdapter.loadMoreEnd(true);
        // The empty view stays off until the first answer, so an empty page is not shown while
        // loading; both result callbacks turn it back on.
        storeAdapter.isUseEmpty(false);
        storeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped store's bean travels serialized under the key
                // "detail_subbranch_info".
                SubbranchInfoBean subbranchInfoBean = storeAdapter.getItem(position);
                Intent intent = new Intent();
                intent.setClass(context, SubbranchMapActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("detail_subbranch_info", subbranchInfoBean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void addStoreCountHeader() {
        // With a null parent, the layout attributes on the header's root element are not applied
        // at inflation.
        View headerView = LayoutInflater.from(context).inflate(R.layout.item_store_list_head, null);
        storeAdapter.setHeaderView(headerView);
        storeCountView = (TextView) headerView.findViewById(R.id.store_list_head_title);
        // Stays hidden until a successful load writes the count into it.
        storeCountView.setVisibility(View.GONE);
    }

    private void attachEmptyView() {
        View emptyView = LayoutInflater.from(context).inflate(
                R.layout.empty_view_custom_default, null);
        storeAdapter.setEmptyView(emptyView);
    }

    @NonNull
    public IntegralApplyStorePresenter buildPresenter() {
        return new IntegralApplyStorePresenter(context);
    }

    private void loadStores() {
        // Distance is shown when either stored coordinate is non-zero: lng 0.0 with lat 0.0 hides
        // it, while lng 121.47 with lat 0.0 shows it. The same two values are then sent with
        // recordId.
        if (App.getInstance().customerLng != 0.0 || App.getInstance().customerLat != 0.0)
            storeAdapter.setShowDistance(true);
        else
            storeAdapter.setShowDistance(false);
        ((IntegralApplyStorePresenter) getPresenter()).loadIntegralApplyStores(recordId, App.getInstance().customerLng, App.getInstance().customerLat);
    }

    @Override
    public void onIntegralApplyStoreLoaded(IntegralApplyStoreBean integralApplyStoreBean) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        storeAdapter.isUseEmpty(true);

        // A null bean only stops the spinner and re-enables the empty view, leaving the header and
        // earlier rows as they were. Otherwise a total of 12 reads "全部12家门店".
        if (integralApplyStoreBean != null) {
            storeCountView.setText("全部" + integralApplyStoreBean.getTotal() + "家门店");
            storeCountView.setVisibility(View.VISIBLE);
            storeAdapter.setNewData(integralApplyStoreBean.getStoreList());
        }
    }

    @Override
    public void onRequestFailed() {
        mRefreshLayout.finishRefresh();
        storeAdapter.isUseEmpty(true);
        // Setting an empty list shows the empty view instead of leaving stale stores on screen.
        storeAdapter.setNewData(new ArrayList<>());
    }
}
