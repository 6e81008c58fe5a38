/*
 * Fragment that shows goods in a two-column grid, with a category popup and a sort popup above it,
 * pull-to-refresh and automatic load-more. A GoodsPresenter fetches goods and categories. Its
 * callbacks hand the JSON to applyGoodsResponse and applyCategoryResponse. Once both have loaded,
 * the pair is saved to LocalCacheManager, and that cache is shown when there is no network. The
 * flags loading, goodsLoaded and categoriesLoaded decide whether a popup selection may start a
 * refresh. Broadcasts and StoreSelectEvent trigger reloads, and loadGoods turns the popup
 * selections plus the stored ids into request parameters.
 */
package app.zalletix.a15843.view.classification.normal;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.IntRange;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ToggleButton;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseMvpFragment;
import app.zalletix.a15843.core.LocalCacheManager;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.event.StoreSelectEvent;
import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.utils.EmptyViewHelper;
import app.zalletix.shop.utils.ScrollTopHelper;
import app.zalletix.view.MainActivity;
import app.zalletix.a15843.view.product.productSearch.NewProSearchActivity;
import app.zalletix.a15843.view.productDetail.widget.AddCartDialog;
import app.zalletix.a15843.view.productList.ProductDividerDecoration;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.network.NetworkUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.customView.expandtabview.ExpandTabPopup;
import com.sylarix.androidframe.customView.expandtabview.ExpandTabView;
import com.sylarix.androidframe.customView.expandtabview.GoodsTypeModel;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.androidframe.utils.json.JsonParser;
import com.sylarix.androidframe.utils.log.DebugConfig;
import com.sylarix.module.api.ApiResponse;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 普通商品模板
 */
public class NormalTemplateFragment extends BaseMvpFragment implements GoodsView.Callback, ExpandTabView.OnReloadListener {

    private static final int SPAN_COUNT = 2;

    @LayoutRes
    private static final int FRAGMENT_LAYOUT = R.layout.fragment_normal_templet;
    @LayoutRes
    private static final int ITEM_LAYOUT = R.layout.item_clz_normal_templet;
    /**
     * A position in this list is used as an index into sortTypeValues, so both must keep the same
     * length.
     */
    private static final List<String> SORT_NAMES = new ArrayList<>(Arrays.asList("默认排序", "最受收藏", "销量优先", "价格由高到低", "价格由低到高"));
    @Bind(R.id.normal_templet_toolbar)
    Toolbar mToolbar;
    @Bind(R.id.normal_templet_etv)
    ExpandTabView mExpandTabView;
    @Bind(R.id.normal_templet_srl)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.normal_templet_rv)
    RecyclerView mRvGoods;
    @Bind(R.id.normal_templet_scroll_top_iv)
    ImageView mIv2Top;
    private ExpandTabPopup categoryTab;
    private ExpandTabPopup sortTab;
    private ToggleButton sortButton;
    private GoodsAdapter goodsAdapter;
    private AddCartDialog addCartDialog;
    /**
     * Maps the sort popup position to the sort type sent to the presenter; currently position n
     * maps to n.
     */
    private int[] sortTypeValues = {0, 1, 2, 3, 4};
    /**
     * Label for the current category; loadGoods rewrites it and it is passed to updateCategories.
     * While it is empty the tab starts as "全部分类".
     */
    private String categoryName = "";
    /**
     * First-level position to reselect after categories are applied; -1 means none. getItemTitle
     * sets it when the position is above 0, and loadGoods sets it to 0 when no category is chosen.
     */
    private int pendingCategoryIndex = -1;
    /**
     * Last category ids sent; loadGoods falls back to them when the popup has no usable selection.
     */
    private int categoryId = 0;
    private int subCategoryId = 0;
    /**
     * Set by the main-refresh broadcast and consumed by the next loadGoods, which then ignores the
     * popup's category selection once.
     */
    private boolean resetCategory;
    /**
     * Latest raw responses, kept so cacheIfComplete can store them as a pair.
     */
    private JSONObject goodsJson;
    private JSONObject categoryJson;
    private boolean goodsLoaded;
    private boolean categoriesLoaded;
    /**
     * True while a category request is outstanding; refreshIfReady ignores popup selections until
     * applyCategoryResponse or onGoodsLoaded clears it.
     */
    private boolean loading = true;
    /**
     * Maintained by onResume/onPause and read by the favourites broadcast.
     */
    private boolean paused;

    @Override
    @NonNull
    public Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initFragment() {
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);

        initToolbar();
        registerReceivers();
        setupSearchClick();
        setupExpandTabs();
        setupRecycler();
        initBuyHelper();
    }

    public void initToolbar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }

    @Override
    protected int getLayoutId() {
        return FRAGMENT_LAYOUT;
    }

    @Override
    protected void loadData() {
        // Offline: no request is made and the last cached goods and categories are shown instead.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            ToastUtils.showNoNetwork(getActivity());
            hideLoading();
            loadCachedData();
        } else {
            // Set before the requests so selections fired while categories are loading do not
            // start a second refresh; autoRefresh reaches loadGoods(true) through the refresh
            // listener.
            loading = true;
            loadCategories();
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        String action = intent.getAction();
        // The cast requires the host activity to be MainActivity.
        int currentTab = ((MainActivity) getActivity()).getCurrentTab();
        // A favourites change reloads the list only when tab 1 is not current or this fragment is
        // paused.
        if ("ACTION_REFRESH_FAVOR_NUM".equals(action) && (currentTab != 1 || paused)) {
            mRefreshLayout.autoRefresh();
        } else if ("ACTION_REFRESH_MAINACTIVITY".equals(action)) {
            resetCategory = true;
            pendingCategoryIndex = -1;
            categoryId = 0;
            subCategoryId = 0;
            sortTab.getFirstAdapter().setFirstLevelPosition(0);
            sortButton.setText("默认排序");
            loadCategories();
            mRefreshLayout.autoRefresh();
        }
    }

    private void loadCachedData() {
        // Slot 0 is read as goods and slot 1 as categories; each is applied on its own if present.
        // Goods use useTotal false, so the load-more check gets the item count of the cached page.
        SparseArray<JSONObject> cached = LocalCacheManager.getInstance().getCachedGoods();
        if (cached != null) {
            JSONObject goodsBody = cached.get(0);
            JSONObject categoryBody = cached.get(1);
            if (goodsBody != null) {
                applyGoodsResponse(goodsBody, true, false, 0);
            }
            if (categoryBody != null) {
                applyCategoryResponse(categoryBody);
            }
        }
    }

    /**
     * Parses the "Result" string as JSON and its "items" as GoodsBean. A refresh replaces the
     * adapter data and a load-more appends to it. The count passed on with page size 20 is total
     * or, when useTotal is false, the parsed list size. A parse error empties the list.
     */
    private void applyGoodsResponse(JSONObject response, boolean isRefresh, boolean useTotal, @IntRange(from = 0) int total) {
        try {
            goodsJson = response;
            JSONObject result = new JSONObject(response.getString("Result"));
            List<GoodsBean> goodsList = JsonParser.getInstance().parseList(result.getString("items"), GoodsBean.class);
            goodsLoaded = true;
            if (isRefresh) {
                goodsAdapter.setNewData(goodsList);
            } else {
                goodsAdapter.addData(goodsList);
            }
            updateLoadMoreState(isRefresh, goodsAdapter, useTotal ? total : goodsList.size(), 20);
            cacheIfComplete();
        } catch (JSONException e) {
            goodsAdapter.setNewData(new ArrayList<>());
            e.printStackTrace();
        }
    }

    /**
     * Called after each apply, so whichever response arrives second writes both to the cache.
     */
    private void cacheIfComplete() {
        if (goodsLoaded && categoriesLoaded) {
            LocalCacheManager.getInstance().saveGoodsCache(goodsJson, categoryJson);
        }
    }

    /**
     * loadGoods and loadCategories cast getPresenter() to GoodsPresenter, so this must keep
     * returning one.
     */
    @NonNull
    public GoodsPresenter newPresenter() {
        return new GoodsPresenter(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        StatService.onPageStart(getActivity(), "商品列表");
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        StatService.onPageEnd(getActivity(), "商品列表");
    }

    private void setupSearchClick() {
        mToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getActivity(), "goodsSearchEvent");
                Intent intent = new Intent(getActivity(), NewProSearchActivity.class);
                startActivity(intent);
            }
        });
    }

    private void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_REFRESH_FAVOR_NUM");
        filter.addAction("ACTION_REFRESH_MAINACTIVITY");
        registerBroadcast(filter);
    }

    private void setupExpandTabs() {
        setupCategoryTab();
        setupSortTab();
        mExpandTabView.init();
    }

    /**
     * The category popup shows GoodsTypeModel items on the first level and their getTwoTypes lists
     * on the second. Finishing a selection goes through refreshIfReady. This fragment is passed as
     * the reload listener, which leads to onReloadCategory.
     */
    private void setupCategoryTab() {
        String categoryTxt = !StringUtil.isEmpty(categoryName) ? categoryName : "全部分类";
        ToggleButton categoryButton = mExpandTabView.addToggleButton(R.layout.expandtab_toggle_button, categoryTxt);
        categoryButton.setBackgroundResource(R.drawable.expand_tab_left_selector);
        categoryTab = new ExpandTabPopup(getActivity(), categoryButton) {
            @Override
            public String getItemTitle(int position) {
                // Side effect: whenever titles are built, a first-level position above 0 is
                // remembered so applyCategoryResponse can reselect it after a reload.
                int pos = categoryTab.getFirstAdapter().getFirstLevelPosition();
                if (pos > 0) {
                    pendingCategoryIndex = pos;
                }
                return ((GoodsTypeModel) getFirstAdapter().getItem(position)).getName();
            }

            @Override
            public void onSelectionDone() {
                refreshIfReady();
            }

            @Override
            public String getSecondLevelTitle(int position) {
                return ((GoodsTypeModel.SubGoodsTypeModel) getSecondAdapter().getItem(position)).getName();
            }

            @Override
            public List getSubItems(Object fatherItem) {
                return ((GoodsTypeModel) fatherItem).getTwoTypes();
            }
        };
        mExpandTabView.addTab(categoryButton, categoryTab, true, this);
    }

    /**
     * Example: right after loadData, loading is true, so a selection is ignored until categories
     * arrive. A refresh also needs at least one list to have loaded.
     */
    public void refreshIfReady() {
        if (!loading && (goodsLoaded || categoriesLoaded)) {
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * The sort button starts with empty text; its popup lists SORT_NAMES as plain strings, and
     * each selection is logged before refreshing.
     */
    private void setupSortTab() {
        sortButton = mExpandTabView.addToggleButton(R.layout.expandtab_toggle_button, "");
        sortButton.setBackgroundResource(R.drawable.expand_tab_right_selector);
        sortTab = new ExpandTabPopup(getActivity(), sortButton) {
            @Override
            public String getItemTitle(int position) {
                return (String) getFirstAdapter().getItem(position);
            }

            @Override
            public void onSelectionDone() {
                MobclickAgent.onEvent(NormalTemplateFragment.this.getActivity(), "goodsSortEvent");
                refreshIfReady();
            }
        };
        mExpandTabView.addTab(sortButton, sortTab, false, null);
        // The list adapters exist once addTab has run initAdapters.
        sortTab.updateCategories(SORT_NAMES, "");
    }

    /**
     * Pull-to-refresh calls loadGoods(true) and load-more calls loadGoods(false), so both share
     * the same parameter logic.
     */
    private void setupRecycler() {
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadmore(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadGoods(true);
            }
        });

        final GridLayoutManager layoutManager = new GridLayoutManager(activity, SPAN_COUNT);
        mRvGoods.setLayoutManager(layoutManager);
        mRvGoods.setHasFixedSize(true);

        goodsAdapter = new GoodsAdapter(ITEM_LAYOUT);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data list.
                openGoodsDetail(goodsAdapter.getData().get(position));
            }
        });
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                addToCart(view, goodsAdapter.getData().get(position));
            }
        });
        goodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadGoods(false);
            }
        }, mRvGoods);
        // The empty view is disabled until the first goods response or error, so it does not show
        // before any request finishes.
        goodsAdapter.setEmptyView(createEmptyView());
        goodsAdapter.isUseEmpty(false);
        mRvGoods.setAdapter(goodsAdapter);
        mRvGoods.addItemDecoration(new ProductDividerDecoration(getActivity(), R.drawable.recycle_devide_line, false));

        ScrollTopHelper.bind(mRvGoods, mIv2Top, layoutManager);
        // Clicks are throttled to one per second; each jumps the grid to the top and hides the
        // icon.
        RxView.clicks(mIv2Top).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                layoutManager.scrollToPosition(0);
                mIv2Top.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Items without a local item id are ignored; store id 0 opens the detail without a store, and
     * any other id is passed as a string.
     */
    private void openGoodsDetail(GoodsBean bean) {
        if (bean == null || StringUtil.isEmpty(bean.getLocalItemId())) {
            return;
        }
        if (bean.getStoreId() == 0) {
            IntentNavigator.openProductDetail(activity, bean.getLocalItemId());
        } else {
            IntentNavigator.openProductDetail(activity, bean.getLocalItemId(), String.valueOf(bean.getStoreId()));
        }
    }

    /**
     * Items with a member price label do nothing. Item status is checked before presale, so
     * presale 1 with status 2 shows the stock message. Only presale 0 with status 0 opens the cart
     * dialog.
     */
    private void addToCart(View view, GoodsBean bean) {
        if (!StringUtil.isEmpty(bean.getMemberPriceLabel())) {
            return;
        }
        if (bean.getIsPreSale() == 0 && bean.getItemStatus() == 0) {
            addCartDialog.addToCart(getActivity(), view, bean.getLocalItemId());
        } else if (bean.getItemStatus() != 0) {
            showSnackbar("商品库存不足");
        } else {
            showSnackbar("预售商品暂无法加入" + AppCache.getCartAlias(activity));
        }
    }

    /**
     * Builds the category, sub-category and sort parameters from the popups and the stored ids,
     * then asks the presenter for a page.
     */
    private void loadGoods(boolean isRefresh) {
        String catName;
        String subCategoryName;
        String bigCata;
        String sub;
        GoodsTypeModel fatherType = null;
        GoodsTypeModel selectedFather = (GoodsTypeModel) categoryTab.getFirstAdapter().getFirstLevelItem();
        GoodsTypeModel.SubGoodsTypeModel childType = (GoodsTypeModel.SubGoodsTypeModel) categoryTab.getSecondAdapter().getFirstLevelItem();
        // after a main page refresh the current category selection is ignored once
        if (resetCategory) {
            resetCategory = false;
            childType = null;
        } else {
            fatherType = selectedFather;
        }
        boolean isFirstCategory = categoryTab.getFirstAdapter().getFirstLevelItem() != null;
        // When a first-level item is selected its id becomes categoryId; ids are parsed as
        // integers, so a non-numeric id throws NumberFormatException.
        if (fatherType != null && Integer.parseInt(fatherType.getId()) > 0 || fatherType != null && isFirstCategory) {
            bigCata = fatherType.getId();
            categoryId = Integer.parseInt(bigCata);
            catName = fatherType.getName();
        } else {
            bigCata = "" + categoryId;
            catName = "";
        }
        // A child id of 0 or above replaces subCategoryId; otherwise the previous value is sent.
        if (childType != null && Integer.parseInt(childType.getId()) >= 0) {
            sub = childType.getId();
            subCategoryId = Integer.parseInt(sub);
            subCategoryName = childType.getName();
        } else {
            sub = Integer.toString(subCategoryId);
            subCategoryName = "";
        }
        // Example: parent "A" with child "全部" gives the label "A"; child "B" gives "B".
        if ("全部".equals(subCategoryName) || StringUtil.isEmpty(subCategoryName)) {
            categoryName = catName;
        } else {
            categoryName = subCategoryName;
        }
        // categoryId 0 means no category: the pending index goes to 0 and the stored sub id is
        // cleared.
        if (categoryId == 0) {
            pendingCategoryIndex = 0;
            subCategoryId = 0;
        }
        // Example: categoryId 0 with an earlier subCategoryId 5 sends bigCata "0" and sub "0".
        if ("0".equals(bigCata)) {
            sub = "0";
        }
        int sortType = sortTypeValues[sortTab.getFirstAdapter().getFirstLevelPosition()];
        // goodsLoaded is cleared so the cache is not written until this response arrives; with no
        // valid session nothing is requested.
        if (SessionManager.isUserValid()) {
            goodsLoaded = false;
            ((GoodsPresenter) getPresenter()).getGoodsList(isRefresh, bigCata, sub, sortType);
        }
    }

    private View createEmptyView() {
        return new EmptyViewHelper(getContext())
                .setImage(R.drawable.empty_image_product_list)
                .setTitle(getContext().getResources().getString(R.string.no_related_goods_tips))
                .getRootView();
    }

    /**
     * Called by the tab view's reload listener; loading blocks selection refreshes until the new
     * categories are applied.
     */
    @Override
    public void onReloadCategory() {
        loading = true;
        loadCategories();
    }

    /**
     * The result comes back through onCategoriesLoaded.
     */
    private void loadCategories() {
        if (SessionManager.isUserValid()) {
            categoriesLoaded = false;
            ((GoodsPresenter) getPresenter()).getGoodsCategories();
        }
    }

    /**
     * Reads "oneTypes" from the "Result" string and refills the category popup, labelled with
     * categoryName. It then reselects pendingCategoryIndex when one is set. loading is cleared
     * only if parsing succeeds.
     */
    private void applyCategoryResponse(JSONObject response) {
        categoryJson = response;
        JSONObject result;
        List<GoodsTypeModel> goodsTypeList;
        try {
            result = new JSONObject(response.optString("Result"));
            goodsTypeList = JsonParser.getInstance().parseList(result.getString("oneTypes"), GoodsTypeModel.class);
            categoryTab.updateCategories(goodsTypeList, categoryName);
            categoryTab.getFirstAdapter().notifyDataSetChanged();
            cacheIfComplete();
            if (pendingCategoryIndex >= 0) {
                categoryTab.getFirstAdapter().selectFirstLevel(pendingCategoryIndex);
            }
            loading = false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initBuyHelper() {
        // Created once and reused by every addToCart call.
        addCartDialog = new AddCartDialog(activity,"0","0");
    }

    /**
     * Re-enables and ends the refresh and turns the empty view on. Only isShowShoppingCart equal
     * to 1 shows cart buttons, and a read error leaves them hidden. The response total is used for
     * the load-more check.
     */
    @Override
    public void onGoodsLoaded(boolean isRefresh, ApiResponse response) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        goodsAdapter.isUseEmpty(true);
        goodsLoaded = true;
        loading = false;

        boolean showCart = false;
        try {
            showCart = 1 == response.getResultInt("isShowShoppingCart");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        goodsAdapter.setShowCartButton(showCart);
        applyGoodsResponse(response.getJson(), isRefresh, true, response.getTotal());
    }

    @Override
    public void onGoodsError(String message) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // Only a load-more in progress is marked failed; existing items stay in the list.
        if (goodsAdapter.isLoading()) {
            goodsAdapter.loadMoreFail();
        }
        goodsAdapter.isUseEmpty(true);
    }

    @Override
    public void onCategoriesLoaded(ApiResponse response) {
        // Set before applying so cacheIfComplete inside applyCategoryResponse sees it.
        categoriesLoaded = true;
        applyCategoryResponse(response.getJson());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StoreSelectEvent event) {
        loadCategories();
        loadGoods(true);
    }

    /**
     * Forwards log lines to DebugConfig.
     */
    @Override
    public void onLog(String log){
        DebugConfig.log(log);
    }
}
