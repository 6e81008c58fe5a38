/*
 * Shows a zone of next-day-delivery goods. It loads pages of goods for a category filter and a
 * region through NextDaySerAddressPresenter, fills the header, address bar and cart summary from
 * each refreshed answer, and pages the list with pull-to-refresh and load-more. A
 * CategoryPresenter drives a locked side drawer of categories. Choices made there, like choices on
 * the first-level tabs, rebuild the category JSON and reload from the first page. The region code
 * is taken from each refreshed answer, or an address screen is opened when none fits; the cart,
 * category and later goods requests then use it.
 */
package app.zalletix.a15843.view.product.productArea.nextDayService;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.model.data.product.category.impl.NextDayServiceModel;
import app.zalletix.a15843.model.sharing.ShareUrlBuilder;
import app.zalletix.a15843.model.javabean.productList.FirstCategoryBean;
import app.zalletix.a15843.model.javabean.productList.NextDayServiceBean;
import app.zalletix.a15843.presenter.category.CategoryContract;
import app.zalletix.a15843.presenter.category.CategoryPresenter;
import app.zalletix.shop.utils.share.ShareHelper;
import app.zalletix.a15843.view.product.productArea.CategoryCallback;
import app.zalletix.a15843.view.product.productSearch.nextdayservice.NextDayServiceSearchActivity;
import app.zalletix.a15843.view.productList.category.BrandCategoryView;
import app.zalletix.view.shopcart.ShopCartActivity;
import app.zalletix.a15843.view.shopcart.event.StatusCount;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberParser;
import com.sylarix.androidframe.customView.TextAdjuster;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.module.api.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.dialog.ShareCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class NextDayServiceActivity extends BaseActivity2 implements CategoryCallback, NextDayServiceContract.View2 {
    @Bind(R.id.empty_view_tv)
    TextView emptyViewTv;
    @Bind(R.id.ic_logi)
    ImageView icLogi;
    @Bind(R.id.header_speediness_iv)
    ImageView headerSpeedinessIv;
    @Bind(R.id.temp_iv)
    ImageView tempIv;
    @Bind(R.id.temp_line)
    View tempLine;
    @Bind(R.id.address_title_tv)
    TextView addressTitleTv;
    @Bind(R.id.tv_next_day_delivery_amount)
    TextView tvNextDayDeliveryAmount;
    @Bind(R.id.address_sub_title_tv)
    TextView addressSubTitleTv;
    @Bind(R.id.temp_to)
    ImageView tempTo;
    @Bind(R.id.llyt_speediness_has_address)
    LinearLayout llytSpeedinessHasAddress;
    @Bind(R.id.tv_next_day_services_tip)
    TextView tvNextDayServicesTip;
    @Bind(R.id.llyt_speediness_search)
    LinearLayout llytSpeedinessSearch;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.llyt_speediness_search_title)
    LinearLayout llytSpeedinessSearchTitle;
    @Bind(R.id.llyt_title)
    LinearLayout llytTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @Bind(R.id.speediness_first_level_tabs)
    TabLayout speedinessFirstLevelTabs;
    @Bind(R.id.select_classification_tv)
    TextView selectClassificationTv;
    @Bind(R.id.tv_second_level_name)
    TextView tvSecondLevelName;
    @Bind(R.id.llyt_second_level_name)
    LinearLayout llytSecondLevelName;
    @Bind(R.id.tv_third_level_name)
    TextView tvThirdLevelName;
    @Bind(R.id.iv_no_select)
    ImageView ivNoSelect;
    @Bind(R.id.speediness_category_name_llyt)
    LinearLayout speedinessCategoryNameLlyt;
    @Bind(R.id.speediness_first_level_layout)
    LinearLayout speedinessFirstLevelLayout;
    @Bind(R.id.app_bar)
    AppBarLayout appBar;
    @Bind(R.id.rcv_next_day)
    RecyclerView rcvNextDay;
    @Bind(R.id.srl_next_day)
    SmartRefreshLayout srlNextDay;
    @Bind(R.id.tv_total_money)
    TextView tvTotalMoney;
    @Bind(R.id.tv_delivery_fee)
    TextView tvDeliveryFee;
    @Bind(R.id.llyt_delivery_fee)
    LinearLayout llytDeliveryFee;
    @Bind(R.id.llyt_delivery_fee_free)
    LinearLayout llytDeliveryFeeFree;
    @Bind(R.id.iv_shopping_car)
    ImageView ivShoppingCar;
    @Bind(R.id.tv_cart_proCount)
    TextView tvCartProCount;
    @Bind(R.id.iv_shopping_rl)
    LinearLayout ivShoppingRl;
    @Bind(R.id.llyt_shopping_car_info)
    LinearLayout llytShoppingCarInfo;
    @Bind(R.id.tv_max_free_delivery_amount_notify)
    TextView tvMaxFreeDeliveryAmountNotify;
    @Bind(R.id.llyt_delivery_fee_notify)
    LinearLayout llytDeliveryFeeNotify;
    @Bind(R.id.speediness_main_layout)
    RelativeLayout speedinessMainLayout;
    @Bind(R.id.speediness_brand_prefecture_right_layout)
    RelativeLayout speedinessBrandPrefectureRightLayout;
    @Bind(R.id.speediness_brand_prefecture_drawer_layout)
    DrawerLayout speedinessBrandPrefectureDrawerLayout;
    @Bind(R.id.data_none_layout)
    RelativeLayout dataNoneLayout;
    /**
     * Created in initGoodsList. Every load result, including a failure, is applied to it, so it
     * must exist before the first answer arrives.
     */
    private NextDayGoodsAdapter goodsAdapter;
    /**
     * Serves the category drawer only; goods, cart and address requests go through the typed
     * presenter from createPresenter.
     */
    private CategoryPresenter presenter;
    private BrandCategoryView categoryDrawerView;
    /**
     * Null until bindServiceInfo picks an address or the address screen returns one. It is sent
     * with every goods request, so the first request goes out with null. An empty result from the
     * address screen sets it to an empty string.
     */
    private String regionCode;
    private View emptyView;
    /**
     * Parallel to the tabs: the id at index i belongs to tab i, with "0" at index 0 for the
     * all-goods tab.
     */
    private List<String> firstLevelIds = new ArrayList<>();
    /**
     * Set by a tab selection or by a drawer pick that matches a tab; the clear icon rebuilds the
     * filter from it.
     */
    private String selectedFirstLevelId;
    /**
     * Cleared once an address resolves. It is set again only when the user opens the address
     * screen, so ordinary refreshes do not reload the categories.
     */
    private boolean addressInitPending = true; //为true时，拿到地区后重新加载分类
    /**
     * Created once and overwritten on each refresh; tapping the header image passes it to
     * navigateByModel.
     */
    private BaseModel linkModel;
    /**
     * This field and the next three are cached from the last refresh only for the share action in
     * handleMenuItem.
     */
    private String bannerUrl;
    private String serviceTitle;
    private String businessLogo;
    private String businessName;
    /**
     * The filter sent with refresh and load-more. It is an empty string only after the drawer
     * applies an empty selection, and the next request then sends it as it is.
     */
    private String categoryJson = "";

    /**
     * 1 for the customer's own address, 0 for the default address, -1 when neither is set and in
     * range; the value is passed to the address screen.
     */
    private int addressType;
    /**
     * The latest answer, from either a refresh or a load-more. showCartInfo reads its delivery
     * fields, and the address row passes it to the address screen.
     */
    private NextDayServiceBean serviceBean;

    /**
     * Every getTypedPresenter call in this class is cast to NextDaySerAddressPresenter, which
     * holds only because this returns buildPresenter's instance.
     */
    @Override
    @NonNull
    public Presenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Binding comes first because initView and the immersion bar read the bound views. Registering
     * with EventBus lets onEvent refresh the cart, and onDestroy undoes both steps.
     */
    @Override
    protected void initActivity() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initImmersionBar();
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_next_day_service_layout;
    }

    @Override
    public void initImmersionBar() {

        getImmersionBar().fitNavigationBarViewDark(toolbar, true);
    }

    @NonNull
    public NextDaySerAddressPresenter buildPresenter() {
        return new NextDaySerAddressPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The tab listener must be in place before categories arrive, because adding the first tab as
     * selected fires it. The drawer presenter must exist before the first goods answer reaches
     * bindServiceInfo, which calls presenter.loadItems.
     */
    public void initView() {
        initToolbar();
        initTabs();
        initCategoryDrawer();
        initGoodsList();
    }

    /**
     * The fixed title is shown only until a refreshed answer replaces it with the service title.
     * Menu clicks are always consumed, and handleMenuItem acts only on the share item.
     */
    private void initToolbar(){
        tvTitle.setText("次日达专区");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishCurrent();
            }
        });
        toolbar.inflateMenu(R.menu.speediness);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                handleMenuItem(itemId);
                return true;
            }
        });

    }
    private void initTabs(){
        speedinessFirstLevelTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        speedinessFirstLevelTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                speedinessCategoryNameLlyt.setVisibility(View.GONE);
                int position = tab.getPosition();
                selectedFirstLevelId = firstLevelIds.get(position);
                // A tab choice drops any second- or third-level filter. For example, a tab whose
                // id is "15" sends FirstCategoryId "15" with "0" for both lower levels, and the
                // request starts from the first page.
                categoryJson = buildCategoryJson(selectedFirstLevelId, "0", "0");
                ((NextDaySerAddressPresenter)getTypedPresenter())
                        .loadNextDayService(true, "0", "0", buildCategoryJson(firstLevelIds.get(tab.getPosition()), "0", "0"),"", regionCode);
                // Keeps the drawer's selection in step with the tab; onItemSelected handles the
                // other direction.
                categoryDrawerView.selectCategory(selectedFirstLevelId);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    private void initCategoryDrawer(){
        //禁止左滑
        speedinessBrandPrefectureDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The drawer view is built inside the right-hand layout and linked to its presenter in
        // both directions. Because the drawer is locked closed, only toggleBrandDrawer opens it,
        // through select_classification_tv.
        presenter = new CategoryPresenter(this, new NextDayServiceModel());
        categoryDrawerView = new BrandCategoryView();
        categoryDrawerView.setPresenter(presenter);
        categoryDrawerView.createView(this, speedinessBrandPrefectureRightLayout);
        presenter.setListView(categoryDrawerView);
        presenter.setCallback(new CategoryContract.SelectionCallback() {
            @Override
            public void onApplied(String json) {

                // Toggles the drawer first, so an apply made while the drawer is open closes it.
                toggleBrandDrawer();

                if (!StringUtil.isEmpty(json)) {
                    categoryJson = json;
                    ((NextDaySerAddressPresenter)getTypedPresenter())
                            .loadNextDayService(true, "0", "0",
                                    categoryJson, "", regionCode);
                } else {
                    // An empty selection only clears categoryJson. The list keeps its goods until
                    // the next refresh or load-more, which then sends the empty filter.
                    categoryJson = "";
                }
            }

            @Override
            public void onItemSelected(String firstLevelId, String secondLevelName, String thirdLevelName) {
                // Moves the tab indicator to the matching first-level tab. setScrollPosition does
                // not select the tab, so onTabSelected starts no second load. An id that is not in
                // the list leaves selectedFirstLevelId unchanged.
                for (int i = 0; i < firstLevelIds.size(); i++) {
                    if (TextUtils.equals(firstLevelId, firstLevelIds.get(i))) {
                        selectedFirstLevelId = firstLevelId;
                        speedinessFirstLevelTabs.setScrollPosition(i, 0, true);
                        break;
                    }
                }

                // If both names are empty, the name bar is hidden. If only the second-level name
                // is present, it goes into the third-level text and the second-level row is
                // hidden. If a third-level name is present, both rows show.
                if (StringUtil.isEmpty(secondLevelName)&&StringUtil.isEmpty(thirdLevelName)){
                    speedinessCategoryNameLlyt.setVisibility(View.GONE);
                }else {
                    speedinessCategoryNameLlyt.setVisibility(View.VISIBLE);
                    if (StringUtil.isEmpty(thirdLevelName)){
                        llytSecondLevelName.setVisibility(View.GONE);
                        if (!StringUtil.isEmpty(secondLevelName)){
                            StringUtil.setText(tvThirdLevelName,secondLevelName);
                        }
                    }else {
                        llytSecondLevelName.setVisibility(View.VISIBLE);
                        StringUtil.setText(tvSecondLevelName,secondLevelName);
                        StringUtil.setText(tvThirdLevelName,thirdLevelName);
                    }
                }
            }
        });

    }
    private void initGoodsList(){
        // The first request asks for every category, and regionCode is still null because no
        // address has been resolved yet. The loading indicator ends in showNextDayService or
        // showLoadFailed.
        categoryJson = buildCategoryJson("0", "0", "0");
        showLoading();
        ((NextDaySerAddressPresenter)getTypedPresenter()).loadNextDayService(true, "0", "0", categoryJson, "",regionCode);

        // showNextDayService and showLoadFailed both use goodsAdapter, so the request above relies
        // on its answer arriving after this method has set it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcvNextDay.setLayoutManager(linearLayoutManager);
        goodsAdapter = new NextDayGoodsAdapter(this, ivShoppingCar);
        rcvNextDay.setAdapter(goodsAdapter);
        srlNextDay.setEnableHeaderTranslationContent(false);
        srlNextDay.setEnableAutoLoadmore(true);
        // Pull-to-refresh reloads from the first page with the current filter and region.
        srlNextDay.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                ((NextDaySerAddressPresenter)getTypedPresenter())
                        .loadNextDayService(true, "0", "0", categoryJson,"", regionCode);
            }
        });
        // Passing false makes showNextDayService append to the list and skip rebinding the header.
        goodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((NextDaySerAddressPresenter)getTypedPresenter())
                        .loadNextDayService(false, "0", "0", categoryJson,"",regionCode);
            }
        });
        // The position indexes the adapter's data list; the detail opens for the current store and
        // region.
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击事件
                IntentNavigator.openProductDetailInRegion(
                        NextDayServiceActivity.this,
                        goodsAdapter.getData().get(position).getLocalItemId(),
                        SessionManager.currentUser.getStoreId(),
                        "2", regionCode);
            }
        });
    }
    @Override
    public void onCategoriesLoaded(List<FirstCategoryBean> FirstCategoryBeanList) {
        // Tabs and ids are rebuilt together so that they stay aligned by index. An empty or null
        // list leaves no tabs at all, not even the all-goods tab.
        speedinessFirstLevelTabs.removeAllTabs();
        firstLevelIds.clear();
        if (CollectionUtils.isEmpty(FirstCategoryBeanList)) {
            return;
        }
        // The "0" id must be in the list before the all-goods tab is added as selected. That
        // selection fires onTabSelected, which reads firstLevelIds at position 0 and reloads the
        // goods with FirstCategoryId "0".
        firstLevelIds.add(0, "0");
        speedinessFirstLevelTabs.addTab(speedinessFirstLevelTabs.newTab().setText("全部"), 0, true);
        for (FirstCategoryBean categoryBean : FirstCategoryBeanList) {
            String firstLevelName = categoryBean.getFirstLevelName();
            speedinessFirstLevelTabs.addTab(speedinessFirstLevelTabs.newTab().setText(firstLevelName));
            firstLevelIds.add(categoryBean.getFirstLevelId());
        }
    }

    @Override
    public void showNextDayService(boolean isRefresh, NextDayServiceBean nextDayServiceBeen) {
        srlNextDay.finishRefresh();
        hideLoading();
        // Stored before the branches so that a later showCartInfo call sees the delivery fields of
        // this answer.
        serviceBean = nextDayServiceBeen;
        // Only a refresh caches the share fields, rebinds the header and address (which may change
        // regionCode) and replaces the list.
        if (isRefresh) {
            serviceTitle = nextDayServiceBeen.getNextDayServiceTitle();
            bannerUrl = nextDayServiceBeen.getNextDayServiceBannerUrl();
            businessLogo = nextDayServiceBeen.getBusinessLogo();
            businessName = nextDayServiceBeen.getBusinessName();
            StringUtil.setText(tvTitle,nextDayServiceBeen.getNextDayServiceTitle());
            bindServiceInfo(nextDayServiceBeen);
            goodsAdapter.setNewData(nextDayServiceBeen.getItemList());
        } else {
            goodsAdapter.addData(nextDayServiceBeen.getItemList());
        }
        dataNoneLayout.setVisibility(View.GONE);
        speedinessMainLayout.setVisibility(View.VISIBLE);
        updateLoadMoreState(isRefresh, goodsAdapter, nextDayServiceBeen.getTotal(), 10);
        // The empty view is installed only when the adapter holds no items, after either a refresh
        // or an append.
        if (CollectionUtils.isEmpty(goodsAdapter.getData())) {
            showEmptyView();
        }

    }

    /**
     * The view is inflated once and reused for later empty results.
     */
    private void showEmptyView() {
        goodsAdapter.isUseEmpty(true);
        if (emptyView == null) {
            emptyView = getLayoutInflater().inflate(R.layout.empty_view_speediness, null);
        }
        goodsAdapter.setEmptyView(emptyView);
    }

    @Override
    public void showCartInfo(ApiResponse response) {
        try{
            int shopCartNum = response.getResultInt("shopCartNum");
            // For example, a count of 150 shows "99+" at the smaller size, 7 shows "7", and 0 or
            // less hides the badge.
            if (shopCartNum > 0) {
                TextAdjuster adjuster = new TextAdjuster(tvCartProCount, this);
                tvCartProCount.setVisibility(View.VISIBLE);
                if (shopCartNum > 99) {
                    adjuster.adjustLayout("99+", 11, 3);
                    tvCartProCount.setText("99+");

                } else {
                    adjuster.adjustLayout("" + shopCartNum, 12, 3);
                    tvCartProCount.setText("" + shopCartNum);
                }

            } else {
                // INVISIBLE rather than GONE keeps the badge's space in the layout.
                tvCartProCount.setVisibility(View.INVISIBLE);
            }
            String totalAmount = response.getResultString("totalAmount");
            StringUtil.setText(tvTotalMoney, StringUtil.nullToEmpty(totalAmount));


            // The delivery rows change only after a goods answer has been stored.
            if (serviceBean!=null){
                // Without a free-delivery threshold, only the plain fee row is shown.
                if (StringUtil.isEmpty(serviceBean.getNextDayMaxFreeDeliveryAmount())){
                    StringUtil.setText(tvDeliveryFee,serviceBean.getNextDayDeliveryFee());
                    llytDeliveryFee.setVisibility(View.VISIBLE);
                    llytDeliveryFeeNotify.setVisibility(View.GONE);
                    llytDeliveryFeeFree.setVisibility(View.GONE);
                }else {
                    // For example, with a threshold of "49", a total of "52.5" shows only the
                    // free-delivery row. A total of "30" shows the fee row together with a notice
                    // reading "¥49".
                    double maxFreeDeliveryAmount = NumberParser.parseDouble(serviceBean.getNextDayMaxFreeDeliveryAmount());
                    double total = NumberParser.parseDouble(totalAmount);
                    if (total >= maxFreeDeliveryAmount) {
                        llytDeliveryFee.setVisibility(View.GONE);
                        llytDeliveryFeeNotify.setVisibility(View.GONE);
                        llytDeliveryFeeFree.setVisibility(View.VISIBLE);
                    } else {
                        llytDeliveryFeeNotify.setVisibility(View.VISIBLE);
                        StringUtil.setText(tvMaxFreeDeliveryAmountNotify, "¥" + serviceBean.getNextDayMaxFreeDeliveryAmount());
                        StringUtil.setText(tvDeliveryFee, serviceBean.getNextDayDeliveryFee());
                        llytDeliveryFee.setVisibility(View.VISIBLE);
                        llytDeliveryFeeFree.setVisibility(View.GONE);
                    }
                }
            }

        }catch (JSONException e){
            // A missing or malformed key stops the update at that point: views already changed
            // stay changed, and later ones keep their previous state.
            e.printStackTrace();
        }
    }

    @Override
    public void showLoadFailed(int status) {
        // Both the refresh and load-more indicators are stopped first. Status 0 only shows a toast
        // and keeps the current list; statuses 1 and 2 both replace the main layout with the
        // no-data layout; any other status only ends the loading.
        srlNextDay.finishRefresh();
        if (goodsAdapter.isLoading()) {
            goodsAdapter.loadMoreFail();
        }
        hideLoading();
        switch (status) {
            case 0:
                ToastUtils.show(this, "服务器开了会小差，稍后再试吧~");
                break;
            case 1:
                dataNoneLayout.setVisibility(View.VISIBLE);
                speedinessMainLayout.setVisibility(View.GONE);
                break;
            case 2:
                dataNoneLayout.setVisibility(View.VISIBLE);
                speedinessMainLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void toggleBrandDrawer() {
        // Opening and closing always target the right-hand layout, the only drawer this
        // DrawerLayout is given.
        if (speedinessBrandPrefectureDrawerLayout.isDrawerOpen(speedinessBrandPrefectureRightLayout)) {
            speedinessBrandPrefectureDrawerLayout.closeDrawer(speedinessBrandPrefectureRightLayout);
        } else {
            speedinessBrandPrefectureDrawerLayout.openDrawer(speedinessBrandPrefectureRightLayout);
        }
    }

    /**
     * 绑定头部
     *
     * @param nextDayServiceBean 头部Model数据
     */
    private void bindServiceInfo(NextDayServiceBean nextDayServiceBean) {
        //专区图片
        headerSpeedinessIv.setVisibility(StringUtil.isEmpty(nextDayServiceBean.getNextDayServiceBannerUrl()) ? View.GONE : View.VISIBLE);
        ImageLoader.getInstance().loadImage(nextDayServiceBean.getNextDayServiceBannerUrl(), headerSpeedinessIv);
//        linkId	广告关联ID
//        advertisementType	广告类型
        if (linkModel == null) {
            linkModel = new BaseModel();
        }
        // The header tap later navigates with these three values, with the advertisement type
        // parsed to an int.
        linkModel.setLinkId(nextDayServiceBean.getLinkId());
        linkModel.setType(NumberParser.toInt(nextDayServiceBean.getAdvertisementType()));
        linkModel.setLinkValue(nextDayServiceBean.getLinkValue());
        //次日达提示内容
        tvNextDayServicesTip.setVisibility(StringUtil.isEmpty(nextDayServiceBean.getNextDayServiceTips()) ? View.GONE : View.VISIBLE);
        StringUtil.setText(tvNextDayServicesTip, nextDayServiceBean.getNextDayServiceTips());

        tvNextDayDeliveryAmount.setVisibility(StringUtil.isEmpty(nextDayServiceBean.getNextDayMinDeliveryAmount()) ? View.GONE : View.VISIBLE);
        // The suffix is appended whatever the amount is, so the view's visibility, not its text,
        // decides whether anything shows.
        StringUtil.setText(tvNextDayDeliveryAmount, nextDayServiceBean.getNextDayMinDeliveryAmount() + "元起送");
        StringUtil.setText(addressSubTitleTv, nextDayServiceBean.getNextDayDeliveryTimeTips());

        //优先用户收货地址，其次默认配送地址，都不在配送范围内则去选择地址
        if (nextDayServiceBean.getNextDayIsSetCustomerAddress() == 1
                && nextDayServiceBean.getNextDayIsCustomerRange() == 1) {
            // Both flags must equal 1; an address that is set but out of range falls through to
            // the next branch.
            addressType = 1;
            regionCode = nextDayServiceBean.getNextDayCustomerRegionCode();
            StringUtil.setText(addressTitleTv,
                    StringUtil.nullToEmpty(nextDayServiceBean.getNextDayCustomerProvinceName())
                            + " "
                            + StringUtil.nullToEmpty(nextDayServiceBean.getNextDayCustomerCityName())
                            + " "
                            + StringUtil.nullToEmpty(nextDayServiceBean.getNextDayCustomerRegionName()));
            // Categories are loaded for the region on the first resolved address and again after
            // the user reopens the address screen.
            if (addressInitPending) {
                presenter.loadItems(this, 0, regionCode, 0);
                addressInitPending = false;
            }
            // Hands the region to the adapter, then fetches the cart for it; the answer arrives in
            // showCartInfo.
            goodsAdapter.setSelectedTime(regionCode);
            ((NextDaySerAddressPresenter) getTypedPresenter()).loadCartInfo(regionCode);
        } else if (nextDayServiceBean.getNextDayIsSetDefaultAddress() == 1
                && nextDayServiceBean.getNextDayIsRange() == 1) {
            addressType = 0;
            regionCode = nextDayServiceBean.getNextDayRegionCode();
            StringUtil.setText(addressTitleTv, StringUtil.nullToEmpty(nextDayServiceBean.getNextDayProvinceName())
                    + " "
                    + StringUtil.nullToEmpty(nextDayServiceBean.getNextDayCityName())
                    + " "
                    + StringUtil.nullToEmpty(nextDayServiceBean.getNextDayRegionName()));
            if (addressInitPending) {
                presenter.loadItems(this, 0, regionCode, 0);
                addressInitPending = false;
            }
            goodsAdapter.setSelectedTime(regionCode);
            ((NextDaySerAddressPresenter) getTypedPresenter()).loadCartInfo(regionCode);
        } else {
            // The type is passed under the key "addreessType" and the whole bean under
            // "addressData", which the selection screen must read with the same spelling. A result
            // for request 10 without data closes this screen in onActivityResult.
            addressType = -1;
            Intent intent = new Intent(this, NextDaySerAddressSelectActivity.class);
            intent.putExtra("addreessType", addressType);
            intent.putExtra("addressData", nextDayServiceBean);
            startActivityForResultAndFinish(intent, 10,false);
        }
    }


    /**
     * For example, ("12", "0", "0") gives
     * {"CategoryInfo":[{"FirstCategoryId":"12","SecondCategoryId":"0","ThirdCategoryId":"0"}]}.
     * The ids are inserted as text with no escaping.
     */
    private String buildCategoryJson(String firstLevelId, String secondLevelId, String thirdLevelId) {
        return new StringBuffer()
                .append("{\"CategoryInfo\":[{")
                .append("\"FirstCategoryId\":\"" + firstLevelId + "\",")
                .append("\"SecondCategoryId\":\"" + secondLevelId + "\",")
                .append("\"ThirdCategoryId\":\"" + thirdLevelId + "\"")
                .append("}]}").toString();
    }

    @OnClick({R.id.header_speediness_iv,
            R.id.llyt_speediness_has_address,
            R.id.llyt_speediness_search,
            R.id.llyt_speediness_search_title,
            R.id.select_classification_tv,
            R.id.iv_no_select})
    void onHeadViewClick(View v) {
        // Six bound views arrive here, and the view id picks the action.
        switch (v.getId()) {
            case R.id.llyt_speediness_search_title:
            case R.id.llyt_speediness_search:
                // Both search rows open the search screen scoped to the current region code.
                Intent intent = new Intent(this, NextDayServiceSearchActivity.class);
                intent.putExtra("regionCode", regionCode);
                startActivityAndFinish(intent, false);
                break;
            case R.id.header_speediness_iv:
                IntentNavigator.navigateByModel(this, linkModel);
                break;
            case R.id.llyt_speediness_has_address:
                //地址弹窗连接
                addressInitPending = true;
                Intent addressIntent = new Intent(this, NextDaySerAddressSelectActivity.class);
                addressIntent.putExtra("addreessType", addressType);
                Bundle bundle = new Bundle();
                bundle.putSerializable("addressData", serviceBean);
                addressIntent.putExtras(bundle);
                startActivityForResultAndFinish(addressIntent, 20,false);
                break;
            case R.id.select_classification_tv:
                toggleBrandDrawer();
                break;
            case R.id.iv_no_select:
                // Keeps the selected first-level id but resets both lower levels to "0", then
                // reloads and updates the drawer's selection.
                speedinessCategoryNameLlyt.setVisibility(View.GONE);
                categoryJson = buildCategoryJson(selectedFirstLevelId, "0", "0");
                ((NextDaySerAddressPresenter)getTypedPresenter())
                        .loadNextDayService(true, "0", "0", categoryJson, "",regionCode);
                categoryDrawerView.selectCategory(selectedFirstLevelId);
                break;
        }
    }
    @OnClick(R.id.iv_shopping_rl)
    void onCarClick(View v) {
        // Opens the cart with isFromNextDayPage set to true.
        Intent intent=new Intent();
        intent.setClass(this, ShopCartActivity.class);
        intent.putExtra("isFromNextDayPage", true);
        startActivityAndFinish(intent,false);
    }

    private void handleMenuItem(int itemId) {
        if (itemId == R.id.iv_share) {
            String shareIcon = SessionManager.getAppLogo();
            // The share image is the banner thumbnail if a banner exists, otherwise the business
            // logo thumbnail, otherwise the app logo.
            if (!StringUtil.isEmpty(bannerUrl)) {
                shareIcon = ImageUrl.thumbnailUrl(this, bannerUrl, 150);
            } else if (!StringUtil.isEmpty(businessLogo)) {
                shareIcon =  ImageUrl.thumbnailUrl(this, businessLogo, 150);
            }
            if (SessionManager.currentUser==null||SessionManager.currentUser== null){
                // The URL below reads the business, store and customer ids from the current user,
                // so user data is loaded first when none is in memory.
                SessionManager.loadUser();
            }
            String url = SessionManager.getH5Url()+"/nextDayArriveUiCustom?tmallShopId="
                    + SessionManager.currentUser.getBusinessId()
                    + "&storeId="+SessionManager.currentUser.getStoreId()
                    +"&shareAgentId="+SessionManager.currentUser.getCustomerId();
            ShareContent shareContent= new ShareContent();
            shareContent.setTitle(serviceTitle);
            shareContent.setContent(businessName);
            shareContent.setImageUrl(shareIcon);
            // The link is the H5 page for this zone, carrying the business, store and customer ids
            // as query values, passed through normalizeShareUrl.
            shareContent.setTargetUrl(ShareUrlBuilder.normalizeShareUrl(url));
            ShareHelper.share(this, shareContent, app.zalletix.a15843.util.ShareHelper.getPlatformsForRoute(shareContent), null, new ShareCallback(this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned non-empty region code, from any request, is adopted and triggers a reload
        // with the current filter. An empty one clears the region without reloading.
        if (data != null) {
            String regionCodeResult = data.getStringExtra("regionCode");
            if (!StringUtil.isEmpty(regionCodeResult)) {
                regionCode = regionCodeResult;
                ((NextDaySerAddressPresenter)getTypedPresenter()).loadNextDayService(true, "0", "0",categoryJson,"", regionCode);
            } else {
                regionCode = "";
            }
        }else {
            // Without data, only request 10 (opened when no address was usable) closes this
            // screen; request 20 leaves it as it is.
            if (requestCode==10){
                finishCurrent();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StatusCount status) {
        // Only status 0 triggers a cart reload, and only once a region is known. ThreadMode.MAIN
        // delivers the event on the UI thread.
        if (status.getStatus() == 0) {
            if (!StringUtil.isEmpty(regionCode))
                ((NextDaySerAddressPresenter) getTypedPresenter()).loadCartInfo(regionCode);
        }
    }
    @Override
    protected void onDestroy() {
        // Undoes initActivity: view fields are cleared and EventBus stops delivering events to
        // onEvent.
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
