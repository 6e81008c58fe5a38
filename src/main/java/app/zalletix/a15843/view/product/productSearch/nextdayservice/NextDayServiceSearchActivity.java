/*
 * Searches next-day-service goods within a region, switching between a search-history list and a
 * sortable, paged result list. initActivity registers for EventBus, reads the region code, builds
 * the search box and both lists, then requests the cart count and shows history. Each search runs
 * SmartRefreshLayout.autoRefresh, whose listener calls loadGoods with the current keyword, sort
 * fields and region code. The presenter answers through showNextDayService, showError and
 * showSearchResult. GoodsCartPresenter handles cart add and remove clicks, and a StatusCount event
 * with status 0 reloads the cart badge.
 */
package app.zalletix.a15843.view.product.productSearch.nextdayservice;

import android.content.Intent;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.LocalCacheManager;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.a15843.model.javabean.cache.SearchHistoryBean;
import app.zalletix.a15843.model.javabean.productList.NextDayServiceBean;
import app.zalletix.shop.utils.EmptyViewHelper;
import app.zalletix.view.shopcart.ShopCartActivity;
import app.zalletix.a15843.view.product.productSearch.SearchHistoryAdapter;
import app.zalletix.a15843.view.product.productSearch.speedinessprefecture.SpeedinessAdapter;
import app.zalletix.a15843.view.product.productMenu.adapter.GoodsCartPresenter;
import app.zalletix.a15843.view.customizedView.loadmore.CustomLoadMoreView;
import app.zalletix.a15843.view.shopcart.event.StatusCount;
import app.zalletix.a15843.util.IntentNavigator;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.OnKeyboardListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.TextAdjuster;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.module.api.ApiResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class NextDayServiceSearchActivity extends BaseActivity2 implements NextDayServiceContract.NextDayServiceView {

    //region ====================variables==========================================================

    public static final String REGION_CODE_EXTRA = "regionCode";

    @DrawableRes
    private static final int EMPTY_ICON_RES = R.drawable.ic_yizi;
    private static final String EMPTY_HINT_TEXT = "这里一片荒凉~\n暂无相关商品,先去别的地方逛逛吧~";

    /**
     * Sent unchanged with every goods request: one category entry whose first, second and third
     * category ids are all "0".
     */
    private static final String DEFAULT_CATEGORY_JSON = "{\"CategoryInfo\":[{\"FirstCategoryId\":\"0\",\"SecondCategoryId\":\"0\",\"ThirdCategoryId\":\"0\"}]}";
    /**
     * Sort codes go to the presenter as they are; price sort uses the literal 3 throughout and has
     * no constant of its own.
     */
    private static final int SORT_DEFAULT = 0;   //默认排序类型
    private static final int SORT_SALE = 1;      //销量排序类型

    @LayoutRes
    private static final int LAYOUT_ACTIVITY = R.layout.activity_next_day_service_search;
    @LayoutRes
    private static final int ITEM_LAYOUT = R.layout.item_speediness_prefecture_search;
    @LayoutRes
    private static final int HEAD_LAYOUT = R.layout.head_speediness_search_history;
    @LayoutRes
    private static final int CLEAR_LAYOUT = R.layout.item_searchclear;

    @ColorRes
    private static final int MAIN_COLOR = R.color.main_color;
    @ColorRes
    private static final int DARK_TEXT_COLOR = R.color.dark_text_color;

    @DrawableRes
    private static final int FALLING_ICON = R.drawable.btn_falling;
    @DrawableRes
    private static final int ASCENDING_ICON = R.drawable.btn_ascending;
    @DrawableRes
    private static final int SAME_ICON = R.drawable.btn_same;

    @Bind(R.id.next_day_search_top_search_ll)
    LinearLayout mLlTopSearch;
    @Bind(R.id.next_day_search_search_cet)
    ClearEditText mClearEditText;
    @Bind(R.id.next_day_prefecture_search_tab_ll)
    LinearLayout mLlSearchTab;
    @Bind(R.id.next_day_prefecture_search_default_sort_tv)
    TextView mTvSortByDefault;
    @Bind(R.id.next_day_prefecture_search_sale_sort_tv)
    TextView mTvSortBySale;
    @Bind(R.id.next_day_prefecture_search_price_sort_tv)
    TextView mTvSortByPrice;
    @Bind(R.id.next_day_search_srl)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.next_day_search_goods_rv)
    RecyclerView mRvGoods;
    @Bind(R.id.next_day_search_history_rv)
    RecyclerView mRvHistory;
    @Bind(R.id.next_day_search_shopcart_num_tv)
    TextView mTvShopcartNum;

    /**
     * readRegionCode overwrites this with the intent extra, which is null when the caller did not
     * set it.
     */
    private String regionCode = "";  //区域码

    /**
     * Null until the first keyword search or history pick. loadGoods passes whatever value it
     * holds at call time.
     */
    private String searchKeyword;   //搜索关键字
    private int sortType = SORT_DEFAULT; // 排序类型(默认:按默认排序规则排序  1销量 3价格)
    /**
     * Only matters for price sort. Switching to any other sort resets it to 0, and repeated price
     * taps flip it between 0 and 1.
     */
    private int sortDirection;          //排序方向（1:升序   0降序）

    private SpeedinessAdapter goodsAdapter;
    private SearchHistoryAdapter historyAdapter;
    private GoodsCartPresenter cartOperator;

    /**
     * Kept as a field so showHistory can hide it when the cached history is empty and show it
     * otherwise.
     */
    private View historyFooterView; //搜索历史的尾部view

    //endregion

    //region ====================override===========================================================

    @NonNull
    @Override
    public Presenter createPresenter() {
        // The casts of getTypedPresenter to NextDayServicePresenter elsewhere in this class depend
        // on this presenter being the one returned.
        return buildPresenter();
    }

    @NonNull
    public NextDayServicePresenter buildPresenter() {
        return new NextDayServicePresenter(this);
    }

    @Override
    protected void initActivity() {
        // Paired with the unregister in onDestroy; onEvent can be delivered from this point on.
        EventBus.getDefault().register(this);

        //初始化界面效果
        setupImmersionBar();

        //初始化业务逻辑
        readRegionCode();
        setupViews();
        // Must run after setupViews, because showHistory uses historyAdapter and
        // historyFooterView, which initHistoryList creates.
        loadInitialData();
    }

    //endregion

    //region ====================初始化方法===========================================================
    //初始化界面效果
    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(mLlTopSearch, true);
        getImmersionBar().init();
        // Opening the keyboard while results are on screen switches back to the history view, so
        // starting to type a new keyword brings history back.
        getImmersionBar().setOnBarListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                if (isPopup && !mRvHistory.isShown()) {
                    showHistory();
                }
            }
        });
    }

    /**
     * Hides the sort tabs and the results. The history list is refreshed only for a logged-in
     * user; otherwise it keeps its previous contents.
     */
    private void showHistory() {
        mRvHistory.setVisibility(View.VISIBLE);
        mLlSearchTab.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);

        //展示搜索历史
        if (SessionManager.currentUser != null) {
            // History is stored per customer id under type 3. The footer with the clear control is
            // shown only when at least one entry exists.
            List<SearchHistoryBean> historyList = LocalCacheManager.getInstance().getSearchHistory(SessionManager.getCustomerId(), 3);
            historyAdapter.setNewData(historyList);
            historyFooterView.setVisibility(CollectionUtils.isEmpty(historyList) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return LAYOUT_ACTIVITY;
    }
    //endregion

    //region ====================基本事件===========================================================

    @Override
    protected void onDestroy() {
        // Unregistering before teardown stops onEvent from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.next_day_search_ibtn_back, R.id.next_day_prefecture_search_default_sort_tv,
            R.id.next_day_prefecture_search_sale_sort_tv, R.id.next_day_prefecture_search_price_sort_tv,
            R.id.next_day_search_shopcart_rl})
    public void clickBiz(@NonNull View v) {
        // Each sort tab maps to a code: 0 for default, 1 for sales, 3 for price. Back finishes the
        // screen, and the cart area opens the cart.
        switch (v.getId()) {
            case R.id.next_day_search_ibtn_back:
                //返回
                finishCurrent();
                break;
            case R.id.next_day_prefecture_search_sale_sort_tv:
                //按销量排序
                sortBy(1);
                break;
            case R.id.next_day_prefecture_search_price_sort_tv:
                //按价格排序
                sortBy(3);
                break;
            case R.id.next_day_prefecture_search_default_sort_tv:
                //默认排序
                sortBy(0);
                break;
            case R.id.next_day_search_shopcart_rl:
                //购物车
                openShopCart();
                break;
            default:
                break;
        }
    }

    private void openShopCart() {
        Intent intent = new Intent();
        intent.setClass(this, ShopCartActivity.class);
        // The cart screen is opened with the boolean extra isFromNextDayPage set to true.
        intent.putExtra("isFromNextDayPage", true);
        startActivity(intent);
    }

    /***排序按钮点击事件***/
    private void sortBy(int sort) {
        // Example: sortType is 3 and direction is 0, and the user taps price. Direction becomes 1,
        // the price tab shows the ascending icon and the list reloads. Tapping price again sets
        // direction back to 0 with the falling icon. Any tap other than price-after-price sets
        // direction to 0.
        if (sortType == 3 && sort == 3) {  //当前是价格排序，再点击价格
            sortDirection = sortDirection == 1 ? 0 : 1;
        } else {
            sortDirection = 0;
        }
        // Price always reloads, since each price tap changes direction. Tapping the already active
        // default or sales tab does nothing; for example, with sortType 1, tapping sales leaves
        // the list as it is.
        if (sortType != sort || sort == 3) {
            sortType = sort;
            updateSortTabs(sortType);
            // autoRefresh fires the refresh listener, which calls loadGoods with isRefresh true
            // and the new sort.
            mRefreshLayout.autoRefresh();
        }
    }

    /***更新排序按钮颜色***/
    private void updateSortTabs(int sort) {
        // The active tab is drawn in the main colour and the others in dark text. The price icon
        // shows a direction only while price sort is active.
        mTvSortByDefault.setTextColor(ContextCompat.getColor(this, sort == SORT_DEFAULT ? MAIN_COLOR : DARK_TEXT_COLOR));
        mTvSortBySale.setTextColor(ContextCompat.getColor(this, sort == SORT_SALE ? MAIN_COLOR : DARK_TEXT_COLOR));
        mTvSortByPrice.setTextColor(ContextCompat.getColor(this, sort == 3 ? MAIN_COLOR : DARK_TEXT_COLOR));
        if (sort == 3) {
            mTvSortByPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this,
                    sortDirection == 1 ? ASCENDING_ICON : FALLING_ICON), null);
        } else {
            mTvSortByPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this,
                    SAME_ICON), null);
        }
    }

    /***读取区域码***/
    private void readRegionCode() {
        regionCode = getIntent().getStringExtra(REGION_CODE_EXTRA);
    }

    /***初始化搜索框、商品列表和搜索历史***/
    private void setupViews() {
        setupSearchBox();
        initGoodsList();
        initHistoryList();
    }
    //endregion

    //region ====================配置搜索,列表===================================

    private void setupSearchBox() {

        //注册记录设置搜索按钮点击监听回调
        mClearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Reacts to the IME send action or an Enter key event. keyEvent is null for plain
                // IME actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEND || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    //当点击输入法确认键的时候触发
                    mClearEditText.setFocusable(true);
                    mClearEditText.requestFocus();

                    //执行搜索操作 加入缓存
                    if (!TextUtils.isEmpty(mClearEditText.getText().toString())) {
                        performSearch(mClearEditText.getText().toString().trim());
                    }
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
    }

    /***按关键字执行搜索***/
    private void performSearch(String keyword) {
        // Switching to the results view also hides the soft keyboard before the search starts.
        showSearchResults();
        //搜索记录历史
        if (SessionManager.currentUser != null && !TextUtils.isEmpty(keyword)) {
            // A keyword is saved to history only for a logged-in user and only when it is
            // non-empty, under type 3.
            LocalCacheManager.getInstance().addSearchHistory(keyword, SessionManager.getCustomerId(), 3);
        }
        searchKeyword = keyword;
        // Writing the trimmed keyword back and putting the cursor after it keeps the box matching
        // what was searched.
        mClearEditText.setText(searchKeyword);
        mClearEditText.setSelection(keyword.length());
        mRefreshLayout.autoRefresh();
    }

    //商品列表
    private void initGoodsList() {
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadmore(true);
        // Every full reload comes through this listener with isRefresh true, whether it starts
        // from a pull, a sort change, a keyword search or a history pick.
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadGoods(true);
            }
        });

        mRvGoods.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new SpeedinessAdapter(this, ITEM_LAYOUT);
        goodsAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Reaching the end of the list asks for more with isRefresh false; showNextDayService then
        // appends the page.
        goodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadGoods(false);
            }
        }, mRvGoods);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean goodsBean = goodsAdapter.getData().get(position);
                openGoodsDetail(goodsBean.getLocalItemId());
            }
        });
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean goodsBean = goodsAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.shopcart_iv:
                    case R.id.num_add_iv:
                        // The cart icon and the plus button both add to the cart. Each call passes
                        // an empty string and this screen's region code.
                        cartOperator.addToCart(view, position, goodsBean, "", regionCode);
                        break;
                    case R.id.num_remove_iv:
                        cartOperator.removeFromCart(view, position, goodsBean, "", regionCode);
                        break;
                    default:
                        break;
                }
            }
        });
        // The empty view is attached but kept off until the first result or error turns isUseEmpty
        // on. This stops the empty hint from appearing before any search.
        goodsAdapter.setEmptyView(createEmptyView());
        goodsAdapter.isUseEmpty(false);

        // Created after the listeners are set, which works because the listeners read cartOperator
        // only when a click happens.
        cartOperator = new GoodsCartPresenter(this, goodsAdapter, "2");
        mRvGoods.setAdapter(goodsAdapter);
    }

    private void openGoodsDetail(String itemNo) {
        // Needs a logged-in user for the store id; with no current user nothing is opened.
        if (SessionManager.currentUser == null) {
            return;
        }
        IntentNavigator.openProductDetailInRegion(NextDayServiceSearchActivity.this, itemNo, SessionManager.currentUser.getStoreId(),
                "2", regionCode);
    }

    private View createEmptyView() {
        return new EmptyViewHelper(this)
                .setTitle(EMPTY_HINT_TEXT)
                .setImage(EMPTY_ICON_RES).getRootView();
    }

    /**
     * Reads keyword, sort type and direction from the fields at call time, so a reload always uses
     * the latest tab and keyword. The category JSON never changes.
     */
    private void loadGoods(boolean isRefresh) {
        ((NextDayServicePresenter) getTypedPresenter()).loadNextDayService(isRefresh, sortType, sortDirection, DEFAULT_CATEGORY_JSON, searchKeyword, regionCode);
    }

    //搜索历史
    private void initHistoryList() {
        mRvHistory.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new SearchHistoryAdapter();
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a history entry starts the search directly and, unlike performSearch,
                // does not add the keyword to history again.
                SearchHistoryBean bean = historyAdapter.getData().get(position);
                searchKeyword = bean.getSearchText();
                mClearEditText.setText(searchKeyword);
                mClearEditText.setSelection(searchKeyword.length());

                showSearchResults();
                mRefreshLayout.autoRefresh();
            }
        });
        historyAdapter.addHeaderView(createHistoryHeader());
        historyFooterView = createHistoryFooter();
        historyAdapter.addFooterView(historyFooterView);
        // The header stays visible when the history list is empty; the footer does not.
        historyAdapter.setHeaderFooterEmpty(true, false);
        mRvHistory.setAdapter(historyAdapter);
    }

    /***操作界面显示搜索结果***/
    private void showSearchResults() {
        mRvHistory.setVisibility(View.GONE);
        mLlSearchTab.setVisibility(View.VISIBLE);
        mRefreshLayout.setVisibility(View.VISIBLE);
        hideSoftInput();
    }

    private View createHistoryHeader() {
        return LayoutInflater.from(this).inflate(HEAD_LAYOUT, null);
    }

    private View createHistoryFooter() {
        View footer = LayoutInflater.from(NextDayServiceSearchActivity.this).inflate(CLEAR_LAYOUT, null);
        footer.findViewById(R.id.ll_searchclear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing empties the list on screen at once, but the cached history is cleared
                // only for a logged-in user.
                historyAdapter.setNewData(null);
                footer.setVisibility(View.GONE);
                if (SessionManager.currentUser != null) {
                    LocalCacheManager.getInstance().clearSearchHistory(SessionManager.getCustomerId(), 3);
                }
            }
        });
        return footer;
    }

    private void loadInitialData() {
        // On entry only the cart count is requested and history shown; no goods load until a
        // search starts.
        refreshShopCart();
        showHistory();
    }

    private void refreshShopCart() {
        ((NextDayServicePresenter) getTypedPresenter()).searchProducts(regionCode);
    }

    //endregion

    //region ====================来自逻辑操作更新界面===============================================

    /**
     * 从Presenter中获取购物车数量
     **/
    @Override
    public void showSearchResult(ApiResponse response) {
        // The badge count comes from shopCartNum. If reading it throws, quantity stays 0 and the
        // badge is hidden.
        int quantity = 0;
        try {
            quantity = response.getResultInt("shopCartNum");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        updateCartBadge(quantity);
    }

    /**
     * 更新购物车数量
     **/
    private void updateCartBadge(int quantity) {
        // Example: 150 shows "99+" at size 11, and 7 shows "7" at size 12. A count of 0 or below
        // makes the badge invisible, though it still takes up its space in the layout.
        if (quantity > 0) {
            TextAdjuster textAdjuster = new TextAdjuster(mTvShopcartNum, this);
            mTvShopcartNum.setVisibility(View.VISIBLE);
            if (quantity > 99) {
                textAdjuster.adjustLayout("99+", 11, 3);
                mTvShopcartNum.setText("99+");
            } else {
                textAdjuster.adjustLayout(Integer.toString(quantity), 12, 3);
                mTvShopcartNum.setText(String.format(Locale.CHINESE, "%d", quantity));
            }
        } else {

            mTvShopcartNum.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 显示查询到的商品列表
     **/
    @Override
    public void showNextDayService(boolean isRefresh, NextDayServiceBean nextDayServiceBean) {
        // Each response re-enables pull-to-refresh, stops the pull indicator and allows the empty
        // view to show from now on.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();

        goodsAdapter.isUseEmpty(true);
        // A null bean leaves the list and the load-more state as they were.
        if (nextDayServiceBean != null) {

            List<GoodsBean> goodsBeans = nextDayServiceBean.getItemList();
            if (isRefresh) {
                goodsAdapter.setNewData(goodsBeans);
            } else {
                // A null page during load-more appends an empty list, so addData never receives
                // null.
                goodsAdapter.addData(goodsBeans == null ? new ArrayList<GoodsBean>() : goodsBeans);
            }
            // A non-empty page lets updateLoadMoreState decide, from the total and the presenter's
            // page size, whether more pages remain. An empty page ends load-more.
            if (!CollectionUtils.isEmpty(goodsBeans)) {
                updateLoadMoreState(isRefresh, goodsAdapter, nextDayServiceBean.getTotal(), ((NextDayServicePresenter) getTypedPresenter()).getPageSize());
            } else {
                goodsAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * 查询到的商品列表报错
     **/
    @Override
    public void showError(String msg) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        goodsAdapter.isUseEmpty(true);
        // loadMoreFail applies only when a load-more was in progress; a failed refresh just stops
        // the pull indicator.
        if (goodsAdapter.isLoading()) {
            goodsAdapter.loadMoreFail();
        }
    }

    //endregion

    //region ====================来自其它组件的消息=========================================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StatusCount statusCount) {
        // Runs on the main thread. Only status 0 reloads the cart count, and only when a region
        // code is set.
        if (statusCount.getStatus() == 0 && !StringUtil.isEmpty(regionCode)) {
            refreshShopCart();
        }
    }

    //endregion

}
