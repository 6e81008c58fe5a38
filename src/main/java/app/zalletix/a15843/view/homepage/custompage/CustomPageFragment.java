/*
 * Drives a home-page fragment with a store header, a pull-in location banner, scan and search
 * buttons, and a pager of template tabs. It loads the store list and tab templates through
 * CustomPagePresenter, and the presenter answers through the CustomPageView callbacks
 * (showTemplateTabs, showSwitchStores, showResponse, showLayoutInfo, showLoadError). Store changes
 * arrive as EventBus events between initFragment's register and onDestroyView's unregister. A
 * StoreSelectEvent that comes while the fragment is hidden or the app is in the background is
 * parked in pendingStoreEvent and replayed on onShown or onResume. cityCode, longitude and
 * latitude keep the last known location, and later store popups and select events reuse it.
 */
package app.zalletix.a15843.view.homepage.custompage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseMvpFragment;
import app.zalletix.a15843.core.LocalCacheManager;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.event.AddressSelectedEvent;
import app.zalletix.a15843.model.event.HomeLoadEvent;
import app.zalletix.a15843.model.event.LocationHideEvent;
import app.zalletix.a15843.model.event.StoreSelectEvent;
import app.zalletix.a15843.model.javabean.UserBean;
import app.zalletix.a15843.model.javabean.custompage.TabListBean;
import app.zalletix.a15843.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.shop.model.javabean.homepage.SwitchStoreBean;
import app.zalletix.shop.model.javabean.homepage.SwitchStoreListBean;
import welrevio.amapcenter.location.LocationCallback;
import app.zalletix.a15843.sdk.location.LocationHelper;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.utils.AppUtil;
import app.zalletix.shop.utils.ScrollTopHelper;
import app.zalletix.a15843.view.customer.addressmanage.homeaddressswitch.HomeAddressSwitchActivity;
import app.zalletix.shop.view.customer.scanbuy.ScanBuyActivity;
import app.zalletix.a15843.view.homepage.itemprovider.ViewEventBus;
import app.zalletix.a15843.view.productList.ScanDefaultActivity;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.handler.LocationHandler;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.androidframe.customView.NoScrollViewPager;
import com.sylarix.androidframe.utils.log.DebugConfig;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.rongcloud.c.ContentPlaceholder;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import welrevio.amapcenter.AmapLocation;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

import rx.Observer;
import rx.functions.Func1;
import rx.Subscription;

public class CustomPageFragment extends BaseMvpFragment implements CustomPageContract.CustomPageView {

    /**
     * Above this many tabs the strip scrolls; from two up to this count the tabs share the width
     * in fixed mode.
     */
    private static final int MAX_FIXED_TAB_COUNT = 4;
    private static final long LOCATION_TIMEOUT_MS=5000;

    @Bind(R.id.viewpager)
    NoScrollViewPager viewPager;
    @Bind(R.id.home_header_title_tv)
    TextView homeHeaderTitleTv;
    @Bind(R.id.title_arrow_iv)
    ImageView titleArrowIv;
    @Bind(R.id.headlayout)
    View mHeadlayout;
    @Bind(R.id.sliding_tabs)
    TabLayout tabLayout;
    @Bind(R.id.location_iv)
    ImageView locationIv;
    @Bind(R.id.scan_iv)ImageView scanIv;
    @Bind(R.id.search_iv)
    ImageView searchIv;
    @Bind(R.id.location_bg_tv)
    TextView locationBgTv;
    @Bind(R.id.headlayoutold)
    View mHeadOldLayout;
    @Bind(R.id.header_title_tv)
    TextView headerTitleTv;
    @Bind(R.id.head_llyt)
    LinearLayout mHeadLlyt;


    /**
     * Last known location. loadStoreData only overwrites a value when the new one is non-empty,
     * while requestLocation overwrites all three; showResponse and the store popup read them.
     */
    private String cityCode;
    private String longitude;
    private String latitude;
    private Subscription timerSubscription;
    private TabPagerAdapter pagerAdapter;
    private SwitchStoreListBean switchStoreList;
    /**
     * Only the latest deferred event is kept, since a new one replaces it. It is cleared once
     * replayed.
     */
    private StoreSelectEvent pendingStoreEvent;

    @Override
    protected int getLayoutId() {
        return R.layout.custom_frag;
    }

    /**
     * Makes the HomeLoadEvent handler set up the header once per fragment instance.
     */
    private boolean isFirstLoad = true;

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(mHeadLlyt, true);
    }

    /**
     * Starts the store lookup from the user's saved location with auto-location on, so an
     * incomplete saved location triggers a device fix instead. Cached home-page JSON, when
     * present, is parsed and shown at once and the tab request is skipped.
     */
    @Override
    protected void loadData() {
        loadStoreData(SessionManager.getUser().getSelectedCityPhoneCode(),
                SessionManager.getUser().getSelectedLongitude(),
                SessionManager.getUser().getSelectedLatitude(),
                true);
        if (!StringUtils.isEmpty(AppCache.getHomePageData(activity))){
            showTemplateTabs(new Gson().fromJson(AppCache.getHomePageData(activity), TemplateTabListBean.class));
            return;
        }
        ((CustomPagePresenter) getPresenter()).loadTemplateTabs(SessionManager.getCustomerId(), 0);
    }

    @Override
    protected void initFragment() {
        // Must run before any event is posted to this fragment. onDestroyView undoes it.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    /**
     * Each call discards the old adapter and builds a fresh one on the child fragment manager.
     * setupWithViewPager then rebuilds the tabs from it. The scrollable mode set here is only a
     * default that showTemplateTabs overrides.
     */
    private void initTabs() {
        tabLayout.removeAllTabs();
        pagerAdapter = new TabPagerAdapter(this.getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCanScroll(true);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    @NonNull
    public CustomPagePresenter buildPresenter() {
        return new CustomPagePresenter(activity);
    }

    @Override
    @NonNull
    public Presenter createPresenter() {
        return buildPresenter();
    }

    /**
     * The store name and the three icons are shown only for a valid session; otherwise the
     * layout's default visibility stays.
     */
    private void initHeader() {
        setupImmersionBar();
        if (SessionManager.isUserValid()) {
            homeHeaderTitleTv.setText(SessionManager.currentUser.getStoreName());
            scanIv.setVisibility(View.VISIBLE);
            searchIv.setVisibility(View.VISIBLE);
            locationIv.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Order matters: the old pages are destroyed before loadTemplateTabs delivers new tabs. The
     * store lookup passes isAutoLocation false, so empty coordinates go to the presenter as they
     * are and never start a location request.
     */
    private void switchStore(String storeName, String cityCode, String longitude, String latitude) {
        this.showLoading();
        homeHeaderTitleTv.setText(storeName);
        refreshPagerFragments();
        ((CustomPagePresenter) getPresenter()).loadTemplateTabs(SessionManager.getCustomerId(), 0);
        loadStoreData(cityCode, longitude, latitude,false);
    }


    /**
     * 加载店铺数据
     *
     * @param cityPhoneCode 城市编码
     * @param longtd        经度
     * @param latitud       纬度
     */
    private void loadStoreData(String cityPhoneCode, String longtd, String latitud,boolean isAutoLocation) {
        // The only case that asks the device for a fix: auto mode with any of the three values
        // empty. Example: ("", "", "", true) calls requestLocation and returns; ("", "", "",
        // false) leaves the fields unchanged and still calls loadSwitchStores with empty strings.
        if (!isLocationComplete(cityPhoneCode, longtd, latitud)&&isAutoLocation) {
            requestLocation();
            return;
        }

        if (!StringUtils.isEmpty(cityPhoneCode)) {
            cityCode = cityPhoneCode;
        }
        if (!StringUtils.isEmpty(longtd)) {
            longitude = longtd;
        }
        if (!StringUtils.isEmpty(latitud)) {
            latitude = latitud;
        }
        ((CustomPagePresenter)getPresenter()).loadSwitchStores(cityPhoneCode,longtd,latitud);

    }


    /**
     * The callback stores the fix in all three fields and loads stores from it. A null location
     * leaves everything as it was.
     */
    private void requestLocation() {
        LocationHelper.requestLocation(activity, new LocationCallback() {
            @Override
            public void onLocated(AmapLocation amapLocation) {
                // null when locating failed or was requested too often
                if (amapLocation == null) {
                    return;
                }
                cityCode = amapLocation.getCityCode();
                longitude = String.valueOf(amapLocation.getLongitude());
                latitude = String.valueOf(amapLocation.getLatitude());
                ((CustomPagePresenter)getPresenter()).loadSwitchStores(cityCode,longitude,latitude);
            }
        });
    }



    /**
     * True only when all three strings are non-empty; an empty city code alone makes it false.
     */
    private boolean isLocationComplete(String cityPhoneCode, String longtd, String latitud) {
        return !StringUtils.isEmpty(cityPhoneCode) && !StringUtils.isEmpty(longtd) && !StringUtils.isEmpty(latitud);
    }



    /**
     * SessionManager.debugMode stays true while the tip is up. Message 1, sent 10000 ms later, is
     * handled by locationHandler, which hides the tip and resets the flag. An empty address shows
     * nothing and schedules nothing.
     */
    private void showLocationTip(String address) {
        if (!StringUtils.isEmpty(address)) {
            SessionManager.debugMode = true;
            locationBgTv.setText(String.format("送至：%s", address));
            showLocationBanner();
            //10秒隐藏地址tip
            locationHandler.sendEmptyMessageDelayed(1, 10 * 1000);
        }
    }

    /**
     * Shrinks and fades the banner from full size to zero over 1000 ms. The HomeLoadEvent handler
     * sets the pivot to 0,0, so the banner collapses toward its top-left corner. The end listener
     * checks for null because the view may have been unbound before the animation ends.
     */
    private void hideLocationTip() {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(locationBgTv, "scaleX", 1, 0);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(locationBgTv, "scaleY", 1, 0);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(locationBgTv, "alpha", 1, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
        animatorSet.setDuration(1000);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (locationBgTv != null) {
                    locationBgTv.setVisibility(View.GONE);
                }
            }
        });
        animatorSet.start();
    }

    /**
     * Mirrors hideLocationTip: the view is made visible first so the 0-to-1 scale and fade can be
     * seen.
     */
    private void showLocationBanner() {
        locationBgTv.setVisibility(View.VISIBLE);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(locationBgTv, "scaleX", 0, 1);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(locationBgTv, "scaleY", 0, 1);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(locationBgTv, "alpha", 0, 1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
        animatorSet.setDuration(1000);
        animatorSet.start();
    }

    /**
     * Replays a store switch deferred by onEvent(StoreSelectEvent) once the fragment becomes
     * visible. onResume has the same block, and clearing the field stops the second one from
     * repeating the switch.
     */
    @Override
    protected void onShown() {
        super.onShown();
        if (visible) {
            if (pendingStoreEvent != null) {
                switchStore(pendingStoreEvent.getStoreName(), pendingStoreEvent.getCityCode(), pendingStoreEvent.getLongitude(), pendingStoreEvent.getLatitude());
                this.onLoadStart();
                pendingStoreEvent = null;
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (visible) {
            if (pendingStoreEvent != null) {
                switchStore(pendingStoreEvent.getStoreName(), pendingStoreEvent.getCityCode(), pendingStoreEvent.getLongitude(), pendingStoreEvent.getLatitude());
                this.onLoadStart();
                pendingStoreEvent = null;
            }
        }
    }

    /**
     * Runs on the main thread. When the fragment is not user-visible or the app is not in the
     * foreground, the event is parked and the loading state ended; onShown or onResume performs
     * the switch later. Otherwise a sticky ContentPlaceholder is posted and ViewEventBus
     * dispatches before the switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StoreSelectEvent event) {
        if (!this.getUserVisibleHint()||!com.blankj.utilcode.util.AppUtils.isAppForeground()) {
            pendingStoreEvent = event;
            this.onLoadEnd();
            return;
        }
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new ContentPlaceholder());
        ViewEventBus.getInstance().dispatchAll();
        switchStore(event.getStoreName(), event.getCityCode(), event.getLongitude(), event.getLatitude());
    }


    /**
     * A non-empty address brings up the banner. The store lookup runs with auto-location off, so a
     * coordinate pair chosen here never gets replaced by a device fix.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressSelectedEvent addressEvent) {
        if (!StringUtils.isEmpty(addressEvent.getAddress())) {
            showLocationTip(addressEvent.getAddress());
        }
        loadStoreData(addressEvent.getCityCode(), String.valueOf(addressEvent.getLongitude()), String.valueOf(addressEvent.getLatitude()),false);
    }

    /**
     * POSTING runs this on the poster's thread. Removing message 1 after the hide keeps the
     * delayed handler from hiding the tip a second time. debugMode is reset even when no tip was
     * showing.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(LocationHideEvent locationEvent) {
        if (locationBgTv.isShown()) {
            hideLocationTip();
            locationHandler.removeMessages(1);
        }
        SessionManager.debugMode = false;
    }

    /**
     * Handled only the first time. With store switching on, the cached address string must split
     * on commas into exactly four parts. Example: "a,b,c,d" calls showLayoutInfo(b, a, c, d),
     * which shows b as the tip and then calls loadStoreData(a, c, d, true). Any other part count
     * falls back to a device fix. With switching off, the old header shows the business name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeLoadEvent homeLoadEvent) {
        if (isFirstLoad) {
            isFirstLoad = false;
            if (AppCache.isOpenStoreSwitch(activity)) {
                mHeadlayout.setVisibility(View.VISIBLE);
                mHeadOldLayout.setVisibility(View.GONE);
                locationBgTv.setPivotX(0);
                locationBgTv.setPivotY(0);
                initHeader();
                String[] locationCachedArr = AppCache.getSelectAddressInfo(activity).split(",");
                if (locationCachedArr != null && locationCachedArr.length==4) {
                    showLayoutInfo(locationCachedArr[1], locationCachedArr[0], locationCachedArr[2], locationCachedArr[3]);
                } else {
                    loadStoreData("", "", "",true);
                }
        } else {
                mHeadlayout.setVisibility(View.GONE);
                mHeadOldLayout.setVisibility(View.VISIBLE);
                if (SessionManager.isUserValid() && !StringUtils.isEmpty(SessionManager.currentUser.getBusinessName())) {
                    headerTitleTv.setText(SessionManager.currentUser.getBusinessName());
                }
            }
        }
    }

    /**
     * Rebuilds the adapter and then sizes the strip. One tab hides it; more than four scroll; any
     * other count, zero included, uses fixed mode. Example: 5 tabs scroll and 3 tabs are fixed.
     */
    @Override
    public void showTemplateTabs(TemplateTabListBean templateTabListBean) {
        initTabs();
        pagerAdapter.setTabs(templateTabListBean.getTemplateTabList());
        //显示隐藏tab
        if (templateTabListBean.getTemplateTabList().size() == 1) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            if (templateTabListBean.getTemplateTabList().size() > MAX_FIXED_TAB_COUNT) {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
            }
        }

        //隐藏tabtext设置图片
        for (int i = 0; i < pagerAdapter.getTabs().size(); i++) {
            if (StringUtils.isEmpty(pagerAdapter.getTabs().get(i).getTabPicUrl())) {
                continue;
            }
            TabListBean tabListBean = pagerAdapter.getTabs().get(i);
            ImageView tabImage = new ImageView(getContext());
            tabImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            tabImage.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtils.dpToPx(getContext(), IntParser.parseInt(tabListBean.getPicWidth())), ViewGroup.LayoutParams.MATCH_PARENT));
            tabImage.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    ImageLoader.getInstance().loadImage(tabListBean.getTabPicUrl(), tabImage);
                }
            });
            tabLayout.getTabAt(i).setCustomView(tabImage);
        }

        // Each tab selection calls AppUtil.reset.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){

            @Override
            public void onTabSelected(TabLayout.Tab f) {
                AppUtil.reset();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab f) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab f) {

            }
        });
        ScrollTopHelper.adjustTabIndicator(tabLayout,36);

        // select the first tab once the tab layout has been laid out
        if(templateTabListBean.getTemplateTabList().size()>1)
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.getTabAt(0).select();;
            }
        });
    }


    /**
     * Leaves an empty adapter and a hidden tab strip, so the pager shows no pages after the toast.
     */
    @Override
    public void showLoadError() {
        ToastUtils.show(getContext(), "暂无相关内容~");
        initTabs();
        if (tabLayout!=null) {
            tabLayout.removeAllTabs();
            tabLayout.setVisibility(View.GONE);
        }
        pagerAdapter.setTabs(new ArrayList<TabListBean>());
    }

    /**
     * The saved list feeds the store popup opened from the title. The arrow appears only when
     * getStoreList is non-empty. The title takes the first service store's name, and an empty
     * service list or name keeps the current title.
     */
    @Override
    public void showSwitchStores(SwitchStoreListBean switchStoreListBean) {
        this.switchStoreList=switchStoreListBean;
        if (switchStoreListBean==null){
            titleArrowIv.setVisibility(View.GONE);
            return;
        }

        titleArrowIv.setVisibility(CollectionUtils.isEmpty(switchStoreListBean.getStoreList())?View.GONE:View.VISIBLE);
        ArrayList<SwitchStoreBean> storeList = switchStoreListBean.getServiceStoreList();
        if (CollectionUtils.isEmpty(storeList)) {
            return;
        }
        String storeName = storeList.get(0).getStoreName();
        if(!StringUtils.isEmpty(storeName)) {
            homeHeaderTitleTv.setText(storeName);
        }
    }

    /**
     * Saves a new user with the four store and guider values and caches the store id. It then
     * posts a StoreSelectEvent carrying the current location fields, which this fragment's own
     * onEvent(StoreSelectEvent) receives. The loading view is hidden here only on a JSON failure.
     */
    @Override
    public void showResponse(ApiResponse response) {
        showLoading();
        try {
            String storeId = response.getResultString("storeId");
            String storeName = response.getResultString("storeName");
            String guiderId = response.getResultString("guiderId");
            String guiderNick = response.getResultString("guiderNick");
            UserBean userBean = new UserBean();
            userBean.setStoreId(storeId);
            userBean.setStoreName(storeName);
            userBean.setGuiderId(guiderId);
            userBean.setGuiderNick(guiderNick);
            SessionManager.saveUser(userBean);
            LocalCacheManager.getInstance().setStoreId(storeId);
            StoreSelectEvent selectEvent = new StoreSelectEvent();
            selectEvent.setStoreId(storeId);
            selectEvent.setStoreName(storeName);
            selectEvent.setCityCode(cityCode);
            selectEvent.setLongitude(longitude);
            selectEvent.setLatitude(latitude);
            org.greenrobot.eventbus.EventBus.getDefault().post(selectEvent);
        } catch (JSONException e) {
            e.printStackTrace();
            hideLoading();
        }
    }

        @Override
    public void showLayoutInfo(String proName, String layoutId, String cityPhoneCode, String cityPhoneName) {
        if(!StringUtils.isEmpty(proName)) {
            showLocationTip(proName);
        }
        loadStoreData(layoutId, cityPhoneCode, cityPhoneName, true);
    }


    /**
     * Handles only what == 1, sent by showLocationTip: it hides the banner and clears debugMode.
     * Returning false lets normal Handler dispatch continue.
     */
    private LocationHandler locationHandler = new LocationHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    hideLocationTip();
                    SessionManager.debugMode = false;
                    break;
            }
            return false;
        }
    });

    /**
     * Written by the filter below and read by takeUntil, so both see the same check for each tick.
     */
    private boolean isScanActivityOpen = false;

    /**
     * Also reached through the debounced listeners set up by the view binder.
     */
    @OnClick({R.id.search_iv, R.id.location_iv, R.id.scan_iv,R.id.header_left_iv,R.id.header_right_iv,R.id.home_header_title_tv})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.scan_iv:
            case R.id.header_right_iv:

                // The button stays disabled until the scan screen is launched or the stream fails,
                // which blocks duplicate launches.
                view.setEnabled(false);
                final Class targetActivity = AppCache.isOpenScanPurchase(activity) ? ScanBuyActivity.class : ScanDefaultActivity.class;
                // Polls once a second and passes only ticks where the target activity is no longer
                // in the stack. Example: tapped at t=0 while a closing scan screen is still
                // stacked, the t=1 tick is filtered out; at t=2 it is gone, so onNext launches it
                // and re-enables the button, and takeUntil ends the stream on that same tick.
                timerSubscription=rx.Observable.interval(1, TimeUnit.SECONDS)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .filter(new Func1<Long, Boolean>() {
                            @Override
                            public Boolean call(Long aLong) {
                                isScanActivityOpen= com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack(targetActivity);
                                return !isScanActivityOpen;
                            }
                        })
                        .takeUntil(new Func1<Long, Boolean>() {

                            @Override
                            public Boolean call(Long aLong) {
                                return !isScanActivityOpen;
                            }
                        }).subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        view.setEnabled(true);
                        if(timerSubscription!=null&&!timerSubscription.isUnsubscribed()) {
                            timerSubscription.unsubscribe();
                        }
                        timerSubscription=null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setEnabled(true);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if(timerSubscription!=null&&!timerSubscription.isUnsubscribed()) {
                            timerSubscription.unsubscribe();
                        }
                        timerSubscription=null;
                        startActivity(new Intent(activity, targetActivity));
                        view.setEnabled(true);
                    }
                });

                break;
            case R.id.header_left_iv:
            case R.id.search_iv:
                MobclickAgent.onEvent(activity, "storeSearchEvent");
                IntentNavigator.openProductSearch(activity, "");
                break;
            // Opens the store picker with the list from showSwitchStores (null if none arrived
            // yet) and the last known coordinates. A pick shows the loading view and asks the
            // presenter to switch to that store.
            case R.id.home_header_title_tv:
                SwitchStorePop switchStorePop = new SwitchStorePop(activity, new SwitchStorePop.OnStoreSelectedListener() {
                    @Override
                    public void onStoreSelected(SwitchStoreBean storeBean) {
                        showLoading();
                        ((CustomPagePresenter)getPresenter()).loadStoreSwitch(storeBean.getStoreId());
                    }
                });

                switchStorePop.showStores(mHeadlayout,switchStoreList,longitude,latitude);
                break;
            case R.id.location_iv:
                startActivity(new Intent(activity, HomeAddressSwitchActivity.class));
                break;
        }
    }

    /**
     * Destroys every page the adapter's superclass keeps in its private "mFragments" list, then
     * commits the removals with finishUpdate, so switchStore starts from an empty pager. If the
     * field is missing or inaccessible, the exception is only logged and the old pages stay.
     */
    private void refreshPagerFragments()  {
        if (pagerAdapter == null || viewPager == null) return;
        Field fragmentsField = null;
        try {
            // pages kept by the adapter's superclass are destroyed one by one
            fragmentsField = pagerAdapter.getClass().getSuperclass().getDeclaredField("mFragments");
            fragmentsField.setAccessible(true);
            ArrayList pagerFragments = (ArrayList) fragmentsField.get(pagerAdapter);
            if (pagerFragments == null)
                return;
            int size = pagerFragments.size();
            for (int i = 0; i < size; i++) {
                pagerAdapter.destroyPageSuper(viewPager, i, pagerFragments.get(i));
            }
            pagerAdapter.finishUpdate(viewPager);

        } catch (Exception e) {
            DebugConfig.log(String.format("门店切换时，释放之前的fragment出现异常%s",e.getMessage()));
            e.printStackTrace();
        }
    }

    /**
     * Unregistering here stops events from reaching views that are gone. Disposing the poll keeps
     * it from launching an activity or re-enabling a destroyed button later.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
        timerSubscription = null;
    }
}
