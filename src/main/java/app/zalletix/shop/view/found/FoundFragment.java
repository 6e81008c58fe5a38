/*
 * Discover tab that first asks SubbranchPresenter for a route to a branch and renders that
 * branch's home modules; when the resulting subbranch id is 0, it switches to a paged list of
 * nearby branches instead. loadState records which of the two flows is active (-1 modules, 1
 * branch list), and requestData dispatches on it. Route responses are parsed here and handed to
 * ModularDataPresenter, and the flagged module callback either fills homeAdapter or triggers the
 * switch. Location is fetched asynchronously and only affects requests made after it arrives.
 */
package app.zalletix.shop.view.found;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseMvpFragment;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.found.SubbranchInfoBean;
import app.zalletix.a15843.presenter.map.SubbranchContract;
import app.zalletix.a15843.presenter.map.SubbranchPresenter;
import welrevio.amapcenter.location.LocationCallback;
import app.zalletix.a15843.sdk.location.LocationHelper;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.utils.AppUtil;
import app.zalletix.a15843.view.homepage.customadapter.adapter.HomeModularAdapter;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15843.view.homepage.customadapter.presenter.ModularDataPresenter;
import app.zalletix.a15843.view.homepage.customadapter.presenter.ModularDataView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.network.NetworkUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.base2.BaseActivity;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.LogUtil;
import com.umeng.analytics.MobclickAgent;

import welrevio.amapcenter.AmapLocation;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 发现
 */

public class FoundFragment extends BaseMvpFragment implements SubbranchContract.SubbranchView, ModularDataView {
    /**
     * Argument key under which newInstance stores the template id that is forwarded with each
     * route search.
     */
    public final static String TEMPLATE_ID_KEY = "TEMPLATEID";

    @Bind(R.id.fragment_found_update_customer_ll)
    SmartRefreshLayout mSmartRefreshLayout;

    @Bind(R.id.main_ex)
    RecyclerView mainEx;
    SubbranchListAdapter subbranchAdapter;

    private List<? extends BaseDataBean> dataList;
    private HomeModularAdapter homeAdapter;
    private ModularDataPresenter modularDataPresenter;
    private String templateId;


    private double longitude = 0;//当前客户经度
    private double latitude = 0;//当前客户纬度
    private String address;//当前客户地址
    private int loadState = -1;//加载状态，-1加载首页模块，1加载门店列表

    /**
     * Total module count from the route response's "total"; module paging stops once homeAdapter
     * holds this many.
     */
    private int totalCount;//模块数量
    /**
     * Set once modules have been shown; until then the home load-more listener ends paging instead
     * of requesting.
     */
    private boolean hasLoaded;//是否加载过

    /**
     * Time of the last successful module load; null until then, so the first pull-to-refresh
     * always sends a request.
     */
    private Long lastRefreshTime;
    /**
     * Read once when the fragment is constructed; later changes in AppCache only reach new
     * instances.
     */
    private int refreshIntervalMinutes = AppCache.getFoundRefreshMin(App.getInstance());

    @Override
    @NonNull
    public Presenter createPresenter() {
        // requestData and the callbacks cast getPresenter() to SubbranchPresenter, so this must
        // keep returning that type.
        return createSubbranchPresenter();
    }

    public static FoundFragment newInstance(String templateId) {
        Bundle args = new Bundle();
        args.putString(TEMPLATE_ID_KEY, templateId);
        FoundFragment fragment = new FoundFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing arguments bundle throws here and is swallowed, leaving templateId null for the
        // route search.
        try {
            templateId = getArguments().getString(TEMPLATE_ID_KEY);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_found_new;
    }

    @Override
    protected void loadData() {
        requestData(true);
    }

    @Override
    protected void initFragment() {
        initRefreshLayout();
        initAdapter();
        initData();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A second ModularDataPresenter, built with the activity, is assigned in initData and
        // replaces this one.
        modularDataPresenter = new ModularDataPresenter(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initData() {
        dataList = new ArrayList<>();

        // Starts from the app-wide customer coordinates; initLocation may overwrite them once a
        // fix arrives.
        longitude = App.getInstance().customerLng;
        latitude = App.getInstance().customerLat;
        LogUtil.debug("longitude =" + longitude + ",latitude = " + latitude);
        subbranchAdapter = new SubbranchListAdapter(R.layout.item_more_subbranch);
        subbranchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SubbranchInfoBean bean = subbranchAdapter.getItem(position);
                if (bean != null) {
                    MobclickAgent.onEvent(getContext(), "discoverBranchDetailEvent");
                    Intent intent = new Intent();
                    intent.setClass(getContext(), NewSubbranchInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("subbranchInfo", bean);
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                }

            }
        });


        // Registered while mainEx still shows homeAdapter; it only drives paging once
        // onSubbranchLoaded attaches this adapter.
        subbranchAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestData(false);

            }
        }, mainEx);


        modularDataPresenter = new ModularDataPresenter(getActivity(), this);
        initLocation();
        // Overrides the page index 0 and the load-more listener set in initAdapter.
        homeAdapter.setPageIndex(1);
        homeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Only the module state is handled; in the branch-list state the branch adapter
                // drives paging. Before the first load, loadMoreEnd(true) closes paging with the
                // end footer hidden.
                switch (loadState) {
                    case -1:
                        if(!hasLoaded){
                            homeAdapter.loadMoreEnd(true);
                        } else {
                            requestData(false);
                        }
                        break;
                }
            }
        }, mainEx);

        // Registered after the one in initRefreshLayout, so it takes its place. A pull within
        // refreshIntervalMinutes of the last module load just closes the header: with an interval
        // of 5, a pull 120000 ms after the last load is under 300000 ms, so no request is made.
        mSmartRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                AppUtil.reset();
                if (lastRefreshTime != null) {
                    long curTime = System.currentTimeMillis();
                    if (curTime - lastRefreshTime < 1000 * 60 * refreshIntervalMinutes) {
                        mSmartRefreshLayout.finishRefresh(true);
                    } else {
                        requestData(true);
                    }
                } else {
                    requestData(true);
                }
            }
        });
    }

    private void initRefreshLayout() {
        mSmartRefreshLayout.setEnableHeaderTranslationContent(false);
        mSmartRefreshLayout.setEnableAutoLoadmore(true);
        mSmartRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {

            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {

                requestData(true);

            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mainEx.setLayoutManager(layoutManager);
        homeAdapter = new HomeModularAdapter(dataList, getContext());
        homeAdapter.setPageIndex(0);
        homeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestData(false);
            }
        }, mainEx);
        mainEx.setAdapter(homeAdapter);
    }

    private void requestData(boolean isRefresh) {

        AppUtil.reset();
        // Without network it stops the refresh header and, for a load-more call, marks load-more
        // failed on whichever BaseQuickAdapter mainEx currently shows, then returns without a
        // request.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            hideLoading();
            ToastUtils.showNoNetwork(getActivity());
            mSmartRefreshLayout.finishRefresh();
            if (!isRefresh && mainEx.getAdapter() instanceof BaseQuickAdapter) {
                ((BaseQuickAdapter) mainEx.getAdapter()).loadMoreFail();
            }
            return;
        }
        // The first request resolves a branch through the route search and passes
        // modularDataPresenter on to parse the modules. Later requests in the branch-list state
        // search nearby branches instead.
        if (loadState == -1) {
            ((SubbranchPresenter) getPresenter()).onSubbranchRouteSearch(isRefresh, SessionManager.getCustomerId(), longitude, latitude, SessionManager.getVersion(), templateId, modularDataPresenter);
        } else {
            ((SubbranchPresenter) getPresenter()).onSubbranchSearch(isRefresh, longitude, latitude, address);
        }
    }

    private void initLocation() {
        // The callback is asynchronous; coordinates and address change only for requests sent
        // after it fires.
        LocationHelper.requestLocation(getActivity(), new LocationCallback() {
            @Override
            public void onLocated(AmapLocation amapLocation) {
                // null when locating failed or was requested too often (the home tab asked just before)
                if (amapLocation == null) {
                    return;
                }
                latitude = amapLocation.getLatitude();
                longitude = amapLocation.getLongitude();
                address = amapLocation.getAddress();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mainEx != null && homeAdapter != null){
            homeAdapter.cancelAllTimers();
        }
        // The isRegistered check keeps unregister from running for a fragment that never
        // subscribed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void onRouteLoaded(boolean isRefresh, ApiResponse response) {
        // Refresh is re-enabled and finished before parsing, so the header closes even when the
        // response is null or unparseable.
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.finishRefresh();
        if (response != null) {
            try {
                // A JSONException from either key skips the module update and is only printed.
                totalCount = response.getResultInt("total");
                String list = response.getResultString("homeDataList");
                modularDataPresenter.showModularListFlagged(isRefresh, list);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRouteFailed() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).hideLoading();
        }
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void onSubbranchLoaded(boolean isRefresh, List<SubbranchInfoBean> list, int total) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).hideLoading();
        }

        // The first branch page swaps homeAdapter out for subbranchAdapter and always replaces its
        // data, whatever isRefresh says.
        if (mainEx.getAdapter() != subbranchAdapter) {
            mainEx.setAdapter(subbranchAdapter);
            // Distances are shown only if at least one coordinate is non-zero; a customer still at
            // 0, 0 gets none.
            boolean canShowDistance = latitude != 0 || longitude != 0;
            subbranchAdapter.setShowDistance(canShowDistance);
            subbranchAdapter.setNewData(list);
        } else {
            if (isRefresh) {
                subbranchAdapter.setNewData(list);
            } else {
                subbranchAdapter.addData(list);
            }
        }

        if (subbranchAdapter.getItemCount() == 0) {
            subbranchAdapter.setEmptyView(R.layout.empty_view_found_all_empty);
        }

        mSmartRefreshLayout.finishRefresh(true);
        // Paging ends once the loaded count equals total: 20 of 20 ends it, 10 of 20 allows
        // another page.
        if (subbranchAdapter.getData().size() == total) {
            subbranchAdapter.loadMoreEnd();
        } else {
            subbranchAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onSubbranchFailed() {

        if (getActivity() != null) {
            ((BaseActivity) getActivity()).hideLoading();
        }
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void showSnackbar(String msg) {

    }

    @Override
    public void onModularListLoaded(List<BaseDataBean> list) {
    }

    @Override
    public void onModularListLoadedFlagged(boolean isRefresh, List<BaseDataBean> list) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).hideLoading();
        }

        // A subbranch id of 0 switches to the branch-list state and fetches its first page,
        // leaving the module list untouched.
        if (((SubbranchPresenter) getPresenter()).getSubbranchId() == 0) {
            loadState = 1;
            requestData(true);
        } else {
            // Starts the refresh throttle window and enables home paging.
            lastRefreshTime = System.currentTimeMillis();
            loadState = -1;
            hasLoaded = true;

            if(isRefresh){
                homeAdapter.setNewData(list);
            } else {
                homeAdapter.addData(list);
            }
            // More pages are allowed only when this batch was non-empty and fewer than totalCount
            // modules are held: with totalCount 12, holding 10 continues through
            // updateLoadMoreState, while holding 12 ends with the end footer shown.
            if (list.size() != 0 && homeAdapter.getData().size() < totalCount) {
                updateLoadMoreState(isRefresh, homeAdapter, totalCount, ((SubbranchPresenter) getPresenter()).getPageSize());
            } else {
                homeAdapter.loadMoreEnd(false);
            }
        }
    }

    @Override
    public void onModularDataEmpty() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).hideLoading();
        }
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.finishRefresh();
    }

    @NonNull
    public SubbranchPresenter createSubbranchPresenter() {
        return new SubbranchPresenter(getContext());
    }
}
