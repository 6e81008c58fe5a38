/*
 * Shows a two-column, paged grid of goods for one category level, with sort tabs, an optional
 * brand filter drawer, pull-to-refresh and add-to-cart on each item. onCreate reads the arguments
 * set in newInstance and picks the deepest valid category id. initFragment then builds the tabs,
 * list, scroll-to-top button and drawer. Every reload goes through loadGoodsPage, which passes the
 * current sortType, sortOrder, brand JSON and category JSON to the presenter. The presenter
 * answers through showGoods, showEmptyState and showBrands. Tab selection, drawer filter changes
 * and loadData all call autoRefresh, whose listener starts the reload.
 */
package app.zalletix.a15843.view.product.productList.goodsCategoryLevel;

import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.a15843.model.javabean.productList.GoodsAllBrandBean;
import app.zalletix.shop.utils.ScrollTopHelper;
import app.zalletix.shop.utils.GridSpacingDecoration;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.view.customView.GoodsCategoryDrawer;
import app.zalletix.a15843.view.productDetail.widget.AddCartDialog;
import app.zalletix.a15843.base.BaseMvpFragment;

import butterknife.Bind;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.mvp.view.Presenter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class NewGoodsCategoryLevelFragment extends BaseMvpFragment implements GoodsCategoryContract.GoodsCategoryView {
    /**
     * These values match the sortOrder sent when the price tab's arrow shows ascending (1) or
     * falling (0).
     */
    static final int SORT_ORDER_ASC = 1;
    static final int SORT_ORDER_DESC = 0;
    private static final String TAG = NewGoodsCategoryLevelFragment.class.getSimpleName();

    @Bind(R.id.fragment_new_goods_category_level_fragment_root_dl)
    DrawerLayout mDlRoot;
    @Bind(R.id.new_goods_category_level_fragment_sort_tl)
    TabLayout mTlSort;
    @Bind(R.id.new_goods_category_level_fragment_refresh_srl)
    SmartRefreshLayout mSrlRefresh;
    @Bind(R.id.new_goods_category_level_fragment_main_show_rv)
    RecyclerView mRvGoodsShow;
    @Bind(R.id.new_goods_category_level_fragment_scroll_top_iv)
    ImageView mIvScrollTop;
    @Bind(R.id.new_goods_category_level_fragment_right_drawer_rl)
    RelativeLayout mRlRightDrawerContainer;

    private GoodsCategoryDrawer brandDrawer;
    private GoodsItemAdapter goodsAdapter;
    private ImageView sortIcon;
    private AddCartDialog addCartDialog;

    private static final int DECORATION_SPACING = 4;
    @ColorRes
    private static final int DECORATION_COLOR = R.color.background_color;
    private static final int DEFAULT_ZERO = 0;
    private static final int DEFAULT_ONE = 1;
    @LayoutRes
    private static final int EMPTY_LAYOUT = R.layout.empty_goods_category_level_fragment;
    private static final String ZERO_ID = "0";
    private static final String KEY_FLAG = "flag";
    private static final String KEY_FIRST_LEVEL_ID = "firstLevelId";
    private static final String KEY_SECOND_LEVEL_ID = "secondLevelId";
    private static final String KEY_THREE_LEVEL_ID = "threeLevelId";
    /**
     * Arrow state of the custom sort tab at position 3: 1 means unselected, 5 falling and 4
     * ascending; createSortTab picks the icon and text color from it.
     */
    private int arrowState = DEFAULT_ONE;
    private static final int DEFAULT_INT = 0;
    private String levelType;
    private String levelId;
    /**
     * Brand filter JSON from the drawer; it stays null until the first filter change and is passed
     * as is to every goods request.
     */
    private String selectedBrands;
    private boolean flag;
    /**
     * sortType and sortOrder hold the current request's sort; both start at 0 and are changed by
     * the tab listener.
     */
    private int sortType = DEFAULT_INT;
    private int sortOrder = DEFAULT_INT;
    private String firstLevelId;
    private String secondLevelId;
    private String threeLevelId;

    @NonNull
    @Override
    public Presenter providePresenter() {
        return createPresenter();
    }

    /**
     * Stores the flag and the three category ids in the arguments bundle, so they survive fragment
     * re-creation and are read back in onCreate; flag also decides whether a fifth, filter tab is
     * added.
     */
    public static NewGoodsCategoryLevelFragment newInstance(boolean flag, String firstLevelId, String secondLevelId, String threeLevelId) {
        NewGoodsCategoryLevelFragment fragment = new NewGoodsCategoryLevelFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_FLAG, flag);
        args.putString(KEY_FIRST_LEVEL_ID, firstLevelId);
        args.putString(KEY_SECOND_LEVEL_ID, secondLevelId);
        args.putString(KEY_THREE_LEVEL_ID, threeLevelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is created once per fragment and reused for every add-to-cart click.
        addCartDialog = new AddCartDialog(getContext(), "0", "0");
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.flag = arguments.getBoolean(KEY_FLAG);
            this.firstLevelId = arguments.getString(KEY_FIRST_LEVEL_ID);
            this.secondLevelId = arguments.getString(KEY_SECOND_LEVEL_ID);
            this.threeLevelId = arguments.getString(KEY_THREE_LEVEL_ID);
            // Picks the deepest id that is neither empty nor "0": first "12", second "34", third
            // "0" gives levelType "2" and levelId "34". If no id is valid, both stay null; they
            // are used only for loading brands.
            if (isValidId(threeLevelId)) {
                levelType = "3";
                levelId = threeLevelId;
            }
            else if (isValidId(secondLevelId)) {
                levelType = "2";
                levelId = secondLevelId;
            }
            else if (isValidId(firstLevelId)) {
                levelType = "1";
                levelId = firstLevelId;
            }
        }
    }

    @NonNull
    public GoodsListPresenter createPresenter() {
        return new GoodsListPresenter(getContext());
    }

    @Override
    protected void initFragment() {
        setupAll();
    }

    /**
     * Sort tabs are set up first and the drawer last; setupDrawer also starts the brand request.
     */
    private void setupAll() {
        setupSortTabs();
        setupGoodsList();
        setupScrollTop();

        setupDrawer();
    }

    private void setupScrollTop() {
        ScrollTopHelper.bind(mRvGoodsShow, mIvScrollTop);
        // throttleFirst drops further taps within one second of the first, so a burst of taps
        // scrolls once; the button is hidden right away instead of waiting for a scroll event.
        RxView.clicks(mIvScrollTop).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mRvGoodsShow.scrollToPosition(0);
                mIvScrollTop.setVisibility(View.GONE);
            }
        });
    }

    private void setupGoodsList() {
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false);
        mRvGoodsShow.setLayoutManager(layoutManager);
        mRvGoodsShow.addItemDecoration(new GridSpacingDecoration(activity, DECORATION_SPACING, DECORATION_COLOR));
        goodsAdapter = new GoodsItemAdapter(getContext(), R.layout.item_goods_category_level);
        // The empty layout is attached but switched off until the first result arrives, so it
        // doesn't appear before loading ends; showGoods and showEmptyState switch it on.
        goodsAdapter.setEmptyView(EMPTY_LAYOUT, mRvGoodsShow);
        goodsAdapter.isUseEmpty(false);
        // Load more appends the next page with the current sort, while pull-to-refresh below
        // reloads from the start; both go through loadGoodsPage.
        goodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadGoodsPage(false, sortType, sortOrder);
            }
        }, mRvGoodsShow);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openGoodsDetail(position);
            }
        });
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onAddCartClick(view, position);
            }
        });
        mRvGoodsShow.setAdapter(goodsAdapter);
        // Auto load more is enabled on the refresh layout, while paging itself is driven by the
        // adapter's load-more listener.
        mSrlRefresh.setEnableHeaderTranslationContent(false);
        mSrlRefresh.setEnableAutoLoadmore(true);
        mSrlRefresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadGoodsPage(true, sortType, sortOrder);
            }
        });
    }

    private void openGoodsDetail(int position) {
        // Items with no local item id are ignored; the store id comes from the current session
        // user, which must be set.
        GoodsBean bean = goodsAdapter.getData().get(position);
        if (bean != null && !StringUtils.isEmpty(bean.getLocalItemId())) {
            IntentNavigator.openProductDetail(getContext(), bean.getLocalItemId(), SessionManager.currentUser.getStoreId());
        }
    }

    private void setupSortTabs() {
        // The presenter must return at least four labels, or five when flag is set. Tabs 0 to 2
        // are plain text, tab 3 is the custom price tab with an arrow, and tab 4 is the filter
        // tab.
        final List<String> labels = ((GoodsListPresenter) getPresenter()).getSortLabels();
        mTlSort.addTab(mTlSort.newTab().setText(labels.get(0)));
        mTlSort.addTab(mTlSort.newTab().setText(labels.get(1)));
        mTlSort.addTab(mTlSort.newTab().setText(labels.get(2)));
        final View view = createSortTab(labels.get(3), DEFAULT_ONE, null);
        if (view != null) {
            mTlSort.addTab(mTlSort.newTab().setCustomView(view));
        }
        if (flag) {
            mTlSort.addTab(mTlSort.newTab().setText(labels.get(4)));
        }

        mTlSort.setTabMode(TabLayout.MODE_FIXED);
        mTlSort.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting the price tab always starts in the falling state (5); selecting any
                // other tab resets the price tab to its neutral look.
                if (tab.getPosition() == 3) {
                    arrowState = 5;
                    createSortTab(labels.get(3), arrowState, tab);
                }
                else {
                    arrowState = DEFAULT_ONE;
                    createSortTab(labels.get(3), arrowState, mTlSort.getTabAt(3));
                }
                // sortOrder goes back to 0 on every selection, including the filter tab. Position
                // maps to sortType as 0→0, 1→2, 2→3, 3→1; tab 4 keeps the old sortType and only
                // toggles the drawer.
                sortOrder = DEFAULT_INT;
                switch (tab.getPosition()) {
                    case DEFAULT_INT:
                        sortType = DEFAULT_INT;
                        break;
                    case DEFAULT_ONE:
                        sortType = 2;
                        break;
                    case 2:
                        sortType = 3;
                        break;
                    case 3:
                        sortType = DEFAULT_ONE;
                        break;
                    case 4:
                        toggleDrawer();
                        break;
                }
                // 筛选页签只开关侧栏，不刷新列表
                if (tab.getPosition() != 4) {
                    mSrlRefresh.autoRefresh();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getPosition() == 3) {
                    // Nine minus the state swaps 5 and 4, so each reselection flips the arrow:
                    // falling (5) sends sortOrder 0 and ascending (4) sends 1. Reselecting tabs 0
                    // to 2 does nothing.
                    arrowState = 9 - arrowState;
                    createSortTab(labels.get(3), arrowState, tab);
                    sortOrder = arrowState == 5 ? 0 : 1;
                    mSrlRefresh.autoRefresh();
                }
                else if (tab.getPosition() == 4) {
                    toggleDrawer();
                }
            }
        });
    }

    private void setupDrawer() {
        // The drawer object is built only once, but loadBrands is called on each setup and its
        // result arrives in showBrands.
        if (brandDrawer == null) {
            brandDrawer = new GoodsCategoryDrawer(getContext(), mRlRightDrawerContainer, new GoodsCategoryDrawer.OnFilterChangeListener() {
                @Override
                public void onChanged() {
                    // A filter change stores the new brand JSON, flips the drawer (closing it when
                    // open) and reloads from the first page.
                    selectedBrands = selectedBrandJson();
                    toggleDrawer();
                    mSrlRefresh.autoRefresh();
                }
            });
        }
        // Locked closed so the drawer can't be swiped open; toggleDrawer unlocks it while it is
        // open.
        mDlRoot.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        ((GoodsListPresenter) getPresenter()).loadBrands(levelType, levelId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_goods_category_level;
    }

    @Override
    protected void loadData() {
        // The first load goes through autoRefresh, so the refresh listener and loadGoodsPage
        // handle it like any pull-to-refresh.
        mSrlRefresh.autoRefresh();
    }

    private boolean isValidId(String id) {
        // Null, "" and "0" all count as no id.
        return !StringUtils.isEmpty(id) && !ZERO_ID.equals(id);
    }

    /**
     * With a null tab, a new view is inflated for the tab being added; otherwise the tab's
     * existing custom view is updated in place. Arrow 1 gives the normal text color and the
     * neutral icon, while 4 and 5 give the main color with the ascending or falling icon. Other
     * values leave the icon unchanged. Returns null only when the given tab has no custom view.
     */
    private View createSortTab(String text, int arrow, TabLayout.Tab tab) {
        View inflate = null;
        if (tab == null) {
            inflate = LayoutInflater.from(getContext()).inflate(R.layout.category_goods_tab, null);
        }
        else {
            inflate = tab.getCustomView();
        }
        if (inflate != null) {
            TextView titleView = (TextView) inflate.findViewById(R.id.head_search_price_sort_btn);
            titleView.setText(text);
            titleView.setTextColor(ContextCompat.getColor(getContext(), arrow == DEFAULT_ONE ? R.color.normal_text_color : R.color.main_color));
            sortIcon = (ImageView) inflate.findViewById(R.id.head_search_price_sort_drawable_iv);
            switch (arrow) {
                case DEFAULT_ONE:
                    sortIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.btn_same));
                    break;
                case 4:
                    sortIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.btn_ascending));
                    break;
                case 5:
                    sortIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.btn_falling));
                    break;
            }
        }
        return inflate;
    }

    @Override
    public void showBrands(List<GoodsAllBrandBean> list) {
        // A null list keeps the drawer's current brands.
        if (list != null) {
            brandDrawer.setBrands(list);
        }
    }

    @Override
    public void showGoods(boolean refresh, List<GoodsBean> goodsBeans) {
        // Refresh is re-enabled on every result. The hosting activity must be a
        // NewGoodsCategoryLevelActivity, or the cast below fails.
        mSrlRefresh.finishRefresh();
        mSrlRefresh.setEnableRefresh(true);
        goodsAdapter.isUseEmpty(true);
        if (goodsBeans != null) {
            // 列表出现加购车按钮
            goodsAdapter.setHasAddCarStyle(((GoodsListPresenter) getPresenter()).isShowShoppingCart());
            // 控制所在页面购物车按钮的显示状态
            ((NewGoodsCategoryLevelActivity) getActivity()).setCartVisible(((GoodsListPresenter) getPresenter()).isShowShoppingCart());
            // A refresh replaces the list and a load-more page appends to it.
            if (refresh) {
                goodsAdapter.setNewData(goodsBeans);
            }
            else {
                goodsAdapter.addData(goodsBeans);
            }
            // Paging continues while the presenter's total exceeds the items held: with total 45
            // and page size 20, 40 items keep load more on, and at 45 it ends.
            if (((GoodsListPresenter) getPresenter()).getTotal() > goodsAdapter.getData().size()) {
                updateLoadMoreState(refresh, goodsAdapter, ((GoodsListPresenter) getPresenter()).getTotal(), ((GoodsListPresenter) getPresenter()).getPageSize());
            }
            else {
                goodsAdapter.loadMoreEnd(true);
            }
        }
    }

    @Override
    public void showEmptyState() {
        // Stops the refresh animation and lets the empty layout show; the adapter data is not
        // cleared here.
        mSrlRefresh.finishRefresh();
        mSrlRefresh.setEnableRefresh(true);
        goodsAdapter.isUseEmpty(true);
    }

    private String selectedBrandJson() {
        return brandDrawer.buildBrandJson();
    }

    private void toggleDrawer() {
        // Lock mode follows the drawer state: unlocked while open so it can be swiped shut, then
        // locked closed again after closing.
        if (mDlRoot.isDrawerOpen(mRlRightDrawerContainer)) {
            mDlRoot.closeDrawer(mRlRightDrawerContainer);
            mDlRoot.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        else {
            mDlRoot.openDrawer(mRlRightDrawerContainer);
            mDlRoot.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    private void loadGoodsPage(boolean refresh, int sortType, int sortOrder) {
        // The sort is written back to the fields so later load-more pages use the same sort as the
        // refresh that started the list.
        this.sortType = sortType;
        this.sortOrder = sortOrder;
        ((GoodsListPresenter) getPresenter()).loadGoods(refresh, this.sortType, this.sortOrder, selectedBrands, buildCategoryJson(), 0);
    }

    /**
     * 构建列表筛选Json
     */
    private String buildCategoryJson() {
        // Builds the category filter by hand: ids "12", "34" and an empty third id give
        // {"CategoryInfo":[{"FirstCategoryId":"12","SecondCategoryId":"34","ThirdCategoryId":"0"}]}.
        // Only the third id falls back to "0".
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"").append("CategoryInfo").append("\"").append(":").append("[").append("{");
        sb.append("\"").append("FirstCategoryId").append("\"").append(":").append("\"").append(firstLevelId).append("\"").append(",");
        sb.append("\"").append("SecondCategoryId").append("\"").append(":").append("\"").append(secondLevelId).append("\"").append(",");
        sb.append("\"").append("ThirdCategoryId").append("\"").append(":").append("\"").append(StringUtils.isEmpty(threeLevelId) ? "0" : threeLevelId).append("\"");
        sb.append("}").append("]");
        sb.append("}");
        return sb.toString();
    }

    private void onAddCartClick(View view, int position) {
        // Only items without a member price label react. Such an item goes to the cart dialog only
        // when it is not pre-sale and its status is 0. Otherwise, a nonzero status shows an
        // out-of-stock message and a pre-sale item shows a pre-sale message.
        GoodsBean bean = goodsAdapter.getData().get(position);
        if (StringUtils.isEmpty(bean.getMemberPriceLabel())) {
            if (bean.getIsPreSale() == 0 && bean.getItemStatus() == 0) {
                addCartDialog.addToCart(getActivity(), view, bean.getLocalItemId());
            }
            else if (bean.getItemStatus() != 0) {
                showSnackbar("商品库存不足");
            }
            else {
                showSnackbar("预售商品暂无法加入购物车");
            }
        }
    }
}
