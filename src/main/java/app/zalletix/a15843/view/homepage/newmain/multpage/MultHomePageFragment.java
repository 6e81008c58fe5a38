/*
 * Shows one home page template as a refreshable, paged RecyclerView list. On first load it shows
 * this template's cached JSON at once and then refreshes after a short delay. Pull-to-refresh and
 * load-more both go through requestData, which sends nothing when there is no current user, or
 * when a refresh lands within the cache window. The presenter passes the raw response to
 * onDataResponse, which caches refresh results and gives the item list to ModularDataPresenter.
 * The parsed items come back in onModularListLoadedFlagged, which replaces or extends the adapter
 * data. Location is requested in the background and only changes the coordinates that later
 * requests send.
 */
package app.zalletix.a15843.view.homepage.newmain.multpage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseMvpFragment;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.util.EventPoster;
import welrevio.amapcenter.location.LocationCallback;
import app.zalletix.a15843.sdk.location.LocationHelper;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.utils.AppUtil;
import app.zalletix.shop.utils.CountDownTimerManager;
import app.zalletix.shop.utils.ScrollTopHelper;
import app.zalletix.view.homepage.HomepageMultiAdapter;
import app.zalletix.a15843.view.homepage.customadapter.adapter.HomeModularAdapter;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15843.view.homepage.customadapter.presenter.ModularDataPresenter;
import app.zalletix.a15843.view.homepage.customadapter.presenter.ModularDataView;
import app.zalletix.a15843.view.homepage.itemprovider.ViewEventBus;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.network.NetworkUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.androidframe.utils.log.DebugConfig;
import com.sylarix.module.api.ApiResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import welrevio.amapcenter.AmapLocation;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MultHomePageFragment extends BaseMvpFragment implements ModularDataView, MultHomePageContract.MultHomePageView {

    @Bind(R.id.home_mult_page_srl)
    SmartRefreshLayout mSmartRefreshLayout;

    @Bind(R.id.home_mult_page_rv)
    RecyclerView mRvMain;
    @Bind(R.id.home_mult_page_fab_iv)
    ImageView mIvScroll2Top;

    @LayoutRes
    private static final int LAYOUT_ID = R.layout.fragment_mult_home_page;
    private static final String TEMPLATE_ID_KEY = "TEMPLATEID";
    /**
     * The end-of-list footer is attached only when the reported total exceeds 6 items.
     */
    private static final int FOOTER_THRESHOLD = 6;
    /**
     * One minute in milliseconds; isCacheValid multiplies it by mCacheMinutes.
     */
    private static final long CACHE_MILLIS_PER_MINUTE=1000*60;
    /**
     * throttleFirst drops any scroll-to-top click within 1000 ms of the last accepted one.
     */
    private static final long DEBOUNCE_MILLIS=1000;
    /**
     * Delay between showing cached data and starting the automatic refresh.
     */
    private static final long DELAY_MILLIS=500;

    private List<? extends BaseDataBean> mDataList;
    private HomeModularAdapter mItemAdapter;
    private String mTemplateId;
    /**
     * Parses item-list JSON and answers through the ModularDataView callbacks this fragment
     * implements.
     */
    private ModularDataPresenter mHomeAdapter;
    /**
     * Total item count from the server or cache; loaded items are compared with it to decide when
     * the list has ended.
     */
    private int mTotalCount;
    private View mFooterView;

    private double mLongitude, mLatitude;
    /**
     * Set only when a refresh response arrives; while it is null, the cache is never considered
     * valid.
     */
    private Date mLastRefreshTime;
    private int mCacheMinutes; //缓存过期时间,分钟
    private String mDistance;


    private HomepageMultiAdapter mMultAdapter;
    private String mCachedData;
    /**
     * Kept so onDestroyView can cancel a refresh that has not fired yet.
     */
    private Subscription mRefreshSubscription;

    @NonNull
    @Override
    public Presenter providePresenter() {
        // requestData casts getPresenter() to MultHomePagePresenter, so this must return that
        // type.
        return createPresenter();
    }

    public static MultHomePageFragment newInstance(String templateId) {
        // The template id goes into the arguments so that it survives fragment recreation.
        Bundle bundle = new Bundle();
        bundle.putString(TEMPLATE_ID_KEY, templateId);
        MultHomePageFragment fragment = new MultHomePageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // If the arguments are missing, the exception is printed and mTemplateId stays null.
            mTemplateId = getArguments().getString(TEMPLATE_ID_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mHomeAdapter = new ModularDataPresenter(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    public MultHomePagePresenter createPresenter() {
        return new MultHomePagePresenter(getContext());
    }

    @Override
    protected void initFragment() {
        // initData must run first because setupRecyclerView hands mDataList to the adapter; if the
        // order were reversed, the adapter would get null.
        initData();
        initViews();
    }

    private void initViews() {
        setupRefreshLayout();
        setupRecyclerView();

        bindScrollToTop();

    }

    private void bindScrollToTop() {
        ScrollTopHelper.bind(mRvMain, mIvScroll2Top);
        RxView.clicks(mIvScroll2Top)
                .throttleFirst(DEBOUNCE_MILLIS, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mRvMain.scrollToPosition(0);
                        mIvScroll2Top.setVisibility(View.GONE);
                    }
                });

    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRvMain.setLayoutManager(layoutManager);
        mMultAdapter = new HomepageMultiAdapter(mDataList,0);
        mMultAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more calls requestData(false), which appends the presenter's next page.
                requestData(false);
            }
        }, mRvMain);
        mRvMain.setAdapter(mMultAdapter);
        mRvMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only in debug mode does a drag post a sync event.
                if(newState == RecyclerView.SCROLL_STATE_DRAGGING && SessionManager.debugMode) {
                    EventPoster.getInstance().postSyncEvent();
                }
            }
        });
    }


    private void setupRefreshLayout() {
        // Paging is driven by the adapter's load-more listener, so the refresh layout only handles
        // pull-down.
        mSmartRefreshLayout.setEnableLoadmore(false);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(true);
            }
        });
    }

    private void requestData(boolean isRefresh) {

        AppUtil.reset();
        // The footer is hidden at the start of every request, and showFooter makes it visible
        // again when the list ends.
        if (mFooterView != null) {
            mFooterView.setVisibility(View.GONE);
        }

        // Offline, the indicator for this kind of request is ended as failed and a network toast
        // is shown.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            hideLoading();
            if (isRefresh) {
                mSmartRefreshLayout.finishRefresh(false);
            } else {
                mMultAdapter.loadMoreFail();
            }
            ToastUtils.showNetworkError(getActivity());
        } else {
            // Only a refresh shows loading and asks for a new location. The location comes back
            // through a callback, so this request may still carry the previous coordinates.
            if (isRefresh) {
                showLoading();
                requestLocation();
            }

            // Without a current user, nothing is requested and the loading UI is ended.
            if (SessionManager.currentUser != null) {//当用户存在时才请求数据

                // Example: with mCacheMinutes 5 and the last refresh 3 minutes ago, 180000 <
                // 300000, so the refresh ends with no request. Load-more always fetches.
                if (isRefresh && isCacheValid()) {//刷新且缓存生效
                    hideLoading();
                    mSmartRefreshLayout.finishRefresh(true);
                    mSmartRefreshLayout.finishLoadmore();

                } else {
                    ((MultHomePagePresenter) getPresenter()).loadHomeData(isRefresh, mTemplateId,
                            mLongitude, mLatitude);
                }
            } else {
                hideLoading();
                mSmartRefreshLayout.finishRefresh(false);
                if (!isRefresh) {
                    // A refresh is ended as failed in either case, while a load-more is also
                    // marked failed.
                    mMultAdapter.loadMoreFail();
                }
            }
        }
    }

    private boolean isCacheValid() {
        boolean isValid = false;
        if (mLastRefreshTime != null) {
            Date date = new Date();
            long currentMilli = date.getTime();
            long lastMilli = mLastRefreshTime.getTime();
            // With mCacheMinutes 0 the limit is 0 ms, and an elapsed time is never negative, so
            // the cache never counts as valid.
            if (currentMilli - lastMilli < CACHE_MILLIS_PER_MINUTE * mCacheMinutes) {
                isValid = true;
            }
        }
        return isValid;
    }

    private void initData() {
        mLongitude = App.getInstance().customerLng;
        mLatitude = App.getInstance().customerLat;
        mCacheMinutes = AppCache.getHomeRefreshMin(getContext());
        // The list starts empty, and the adapter fills it from cached or fetched items.
        mDataList = new ArrayList<>();//initialize data
    }

    @Override
    protected int getLayoutId() {
        return LAYOUT_ID;
    }

    @Override
    protected void loadData() {
        showLoading();
        requestLocation();
        // On first load, the screen shows loading and asks for location before reading the cache.
        loadCacheThenRefresh();
    }

    private void loadCacheThenRefresh() {
        mCachedData = AppCache.getNewHomeCache(mTemplateId); //获取缓存数据
        // Offline, the cache is read but not shown, and no refresh is scheduled.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            hideLoading();
            ToastUtils.showNetworkError(getActivity());
        } else {//load cached data and request latest data automatically
            parseCachedData();
            // The refresh fires 500 ms later on the main thread, after the cached list is
            // displayed. Unless a refresh already succeeded within the cache window, it fetches
            // from the network.
            scheduleRefresh();
        }
    }

    private void scheduleRefresh() {
        //schedule to load latest data
        mRefreshSubscription = Observable.timer(DELAY_MILLIS, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long tick) {
                        requestData(true);
                    }
                });
    }

    private void parseCachedData() {//parse cached data
        if (!TextUtils.isEmpty(mCachedData)) {
            try {
                // The cache holds the whole response, whose "Result" value carries distance, total
                // and homeDataList. optString also turns a nested object into its text, so
                // jsonResult can be parsed again.
                String jsonResult = new JSONObject(mCachedData).optString("Result");
                JSONObject jsonObj = new JSONObject(jsonResult);
                mDistance = jsonObj.optString("distance");
                App.getInstance().homeDistance = mDistance;
                mTotalCount = jsonObj.optInt("total");
                String homeDataList = jsonObj.optString("homeDataList");
                // The flag true makes the cached items replace the adapter data, as a refresh
                // does.
                mHomeAdapter.showModularListFlagged(true,homeDataList);
            } catch (JSONException e) {
                // A malformed cache is printed and ignored, and the list stays as it was.
                e.printStackTrace();
            }
        }
    }

    private void requestLocation() {
        // Without an attached activity, no location is requested.
        if (getActivity() == null) {
            return;
        }
        LocationHelper.requestLocation(getContext(), new LocationCallback() {
            @Override
            public void onLocated(AmapLocation amapLocation) {
                // null when locating failed or was requested too often (CustomPageFragment asked just before)
                if (amapLocation == null) {
                    return;
                }
                mLatitude = amapLocation.getLatitude();
                mLongitude = amapLocation.getLongitude();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here stops the delayed refresh from reaching views that have been released.
        if (mRefreshSubscription != null) {
            mRefreshSubscription.unsubscribe();
        }
        if (mMultAdapter != null) {
            // Timers and the ViewEventBus items are cleared only when the adapter was created.
            CountDownTimerManager.getInstance().cancelAll();
            clearItemCache();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void clearItemCache() {
        ViewEventBus.getInstance().clear();
    }

    @Override
    public void onModularListLoadedFlagged(boolean isRefresh,List<BaseDataBean> dataList) {
        // A null list changes nothing, including the load-more state.
        if (dataList != null) {
            if(isRefresh){
                mMultAdapter.setNewData(dataList);
            }else{
                mMultAdapter.addData(dataList);
            }
            // Example: with total 20 and 20 items loaded, or when a page comes back empty, the
            // list is treated as ended.
            if (dataList.size()==0 || mMultAdapter.getData().size() >= mTotalCount) {//加载结束，无更多数据
                showFooter();
            } else {
                // Otherwise, the loaded adapter, the total and the presenter's page size go to the
                // base-class helper to set the load-more state.
                updateLoadMoreState(isRefresh,mMultAdapter,mTotalCount,((MultHomePagePresenter)getPresenter()).getPageSize());
            }
        }
    }

    @Override
    public void onModularListLoaded(List<BaseDataBean> dataList) {
    }

    @Override
    public void onModularDataEmpty() {
        DebugConfig.log("parse error");
    }

    @Override
    public void onDataResponse(boolean isRefresh, ApiResponse response) {
        // Any response ends the loading view and both refresh indicators before the content is
        // examined.
        hideLoading();
        mSmartRefreshLayout.finishRefresh(true);
        mSmartRefreshLayout.finishLoadmore();
        if (response != null) {
            // Only refresh responses overwrite the cache and restart the cache window, so the
            // cache always holds a first page.
            if (isRefresh) {//下拉刷新或者首次缓存
                AppCache.setNewHomeCache(response.getJson().toString(), mTemplateId);
                mLastRefreshTime = new Date();
            }
            try {
                // If a field is missing, the JSONException is printed and nothing is shown,
                // although a refresh has already been cached.
                mTotalCount = response.getResultInt("total");
                mDistance = response.getResultString("distance");
                App.getInstance().homeDistance = mDistance;
                String homeDataList = response.getResultString("homeDataList");
                mHomeAdapter.showModularListFlagged(isRefresh,homeDataList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLoadFailed() {

        // A load-more is marked failed only while one is in progress; the refresh indicator is
        // ended with success either way.
        if (mMultAdapter.isLoading()) {
            mMultAdapter.loadMoreFail();
        }
        hideLoading();
        mSmartRefreshLayout.finishRefresh(true);
        mSmartRefreshLayout.finishLoadmore();
    }


    public void showFooter() {
        // Example: with a total of 4 no footer is added, but load-more is still ended below.
        if (mTotalCount > FOOTER_THRESHOLD) {
            // The footer is inflated once and reused, and it becomes visible again after
            // requestData hid it.
            if (mFooterView == null) {
                mFooterView = createFooterView();
            } else {
                mFooterView.setVisibility(View.VISIBLE);
            }

            // Adding it only when no footer exists stops a duplicate on every list end.
            if (mMultAdapter.getFooterLayoutCount() == 0) {
                mMultAdapter.addFooterView(mFooterView, 0);
            }
        }
        // Stops further load-more requests for this list until new data is set.
        mMultAdapter.loadMoreEnd(true);
    }

    private View createFooterView() {
        // Inflated with no parent; the adapter supplies the parent when the footer is added.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_foot_newhome, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The tap only sends a broadcast with this action, and this fragment does not
                // receive it.
                intent.setAction("ACTION_TO_GOODS_FRAGMENT");
                getActivity().sendBroadcast(intent);
            }
        });
        return view;
    }
}
