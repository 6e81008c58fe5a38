/*
 * Runs a take-away category screen with a left category menu, a grid of category labels, three
 * sort buttons and a paged goods list. The presenter's category response reaches showCategories,
 * which resets the selected indexes, fills the menu and labels, and loads the first page. Later
 * category picks arrive as CategoryEvent over EventBus (registered in initFragment, unregistered
 * in onDestroy), and sort taps arrive from the buttons. Both paths end in loadGoods, which turns
 * indexes into ids and asks the presenter for a page. Results come back through showProductList or
 * showLoadError. An app bar listener swaps the header for a one-line summary bar when fully
 * collapsed, and tapping that bar expands it again.
 */
package app.zalletix.a15843.view.classification.takeaway;

import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseMvpFragment;
import app.zalletix.a15843.model.event.CategoryEvent;
import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.a15843.model.javabean.productList.TakeAwayGoodsCategoryBean;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.utils.EmptyViewHelper;
import app.zalletix.a15843.view.product.productMenu.adapter.GoodsCartPresenter;
import app.zalletix.a15843.view.product.productMenu.adapter.GoodsItemAdapter;
import app.zalletix.a15843.view.product.productSearch.TakeAwayGoodsSearchActivity;
import app.zalletix.a15843.view.productList.DrawableCenterTextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import rx.functions.Action1;

/**
 * @desc 外卖分类
 */
public class TakeAwayFragment extends BaseMvpFragment implements TakeAwayContract.TakeAwayView {
    @LayoutRes
    private static final int fragmentLayoutId = R.layout.fragment_take_away;
    @LayoutRes
    private static final int thirdLevelLabelLayoutId = R.layout.item_take_away_right_3rd_level_label;
    @ColorRes
    private static final int darkTextColorId = R.color.dark_text_color;
    @ColorRes
    private static final int lightTextColorId = R.color.light_text_color;
    @DrawableRes
    private static final int emptyImageId = R.drawable.empty_image_product_list;
    /**
     * Window used by throttleFirst on each sort button. After one click passes, further clicks on
     * the same button within 500 ms are dropped, so a double tap triggers only one reload.
     */
    private static final long clickThrottleMs = 500;
    /**
     * Column count of the label grid built in setupThirdLevelLabels.
     */
    private static final int labelSpanCount = 3;
    /**
     * Raw pixel gap applied above and below each label cell by the grid's item decoration.
     */
    private static final int labelOffsetPx = 10;
    private static final int defaultSpacingDp = 8;
    private static final float collapseOffsetDp = 135f;

    /**
     * Indexed by sortType (0 to 2) in updateFilterText to build the summary text on the collapsed
     * filter bar.
     */
    private static final String[] sortOptionLabels = {"综合排序", "销量排序", "价格排序"};

    @Bind(R.id.take_away_top_search_rl)
    TextView mRlTopSearch;
    @Bind(R.id.take_away_left_rv)
    RecyclerView mRvLeft;
    @Bind(R.id.take_away_right_abl)
    AppBarLayout mAppBarLayout;
    @Bind(R.id.take_away_right_current_check_level_tv)
    DrawableCenterTextView mTvCurFilter;
    @Bind(R.id.take_away_split_line_2)
    View mViewSpiltLine;
    @Bind(R.id.take_away_right_3rd_level_title_rv)
    RecyclerView mRvRight3rdLevelLabels;
    @Bind(R.id.take_away_right_srl)
    SmartRefreshLayout mRightSrl;
    @Bind(R.id.take_away_right_rv)
    RecyclerView mRvRight;
    @Bind(R.id.take_away_comprehensive_sort_tv)
    DrawableCenterTextView mTvSortByComprehension;
    @Bind(R.id.take_away_sale_sort_tv)
    DrawableCenterTextView mTvSortBySale;
    @Bind(R.id.take_away_price_sort)
    DrawableCenterTextView mTvSortByPrice;
    @Bind(R.id.take_away_right_ctl)
    CollapsingToolbarLayout mCollapsingToolbarLayout;

    /**
     * These adapters are created inside initFragment. showCategories, the label refresh methods
     * and loadGoods dereference them afterwards.
     */
    private TakeAwayLeftMenuAdapter leftAdapter;
    private TakeAwayLabelAdapter thirdLevelAdapter;
    private GoodsItemAdapter goodsAdapter;
    /**
     * Built in setupRightList after goodsAdapter and wrapping it. The child-click listener uses it
     * to add goods to the cart or remove them.
     */
    private GoodsCartPresenter goodsCartHelper;

    /**
     * 当前选择的商品分类在左侧列表的位置
     */
    private int selectedFirstIndex;
    /**
     * Position in the selected first level's second-level list, or -1 when no second level is
     * selected.
     */
    private int selectedSecondIndex;
    /**
     * Position in the selected second level's third-level list, or -1 when none is selected. Every
     * CategoryEvent overwrites it.
     */
    private int selectedThirdIndex;

    /**
     * 排序类型 0：综合排序，1：销量排序，2价格排序
     */
    private int sortType = 0;
    /**
     * 是否倒序 0：降序，1：升序
     */
    private int sortDescending = 0;

    /**
     * Recomputed by updateSelectedIds before each product request. An empty string means no
     * selection at that level.
     */
    private String selectedFirstLevelId;
    private String selectedSecondLevelId;
    private String selectedThirdLevelId;

    /**
     * Null until showCategories receives a non-empty list. loadGoods checks it before any index
     * lookup.
     */
    private List<TakeAwayGoodsCategoryBean.FirstLevelList> firstLevelList;
    /**
     * 标记是否有三级分类
     */
    private boolean hasThreeLevels;

    /**
     * Gives the base class the presenter from createPresenter. loadData, loadGoods and
     * showProductList cast getPresenter() back to TakeAwayCategoryPresenter.
     */
    @Override
    @NonNull
    public Presenter providePresenter() {
        return createPresenter();
    }

    @NonNull
    public TakeAwayCategoryPresenter createPresenter() {
        return new TakeAwayCategoryPresenter(activity);
    }

    /**
     * Registers for CategoryEvent, then configures the views. setupLeftList and setupAllViews
     * create the adapters that every later load and callback reads.
     */
    @Override
    protected void initFragment() {
        EventBus.getDefault().register(this);
        initImmersionBar();
        initSearchClick();
        setupLeftList();
        setupAllViews();
    }

    public void initImmersionBar() {
        this.getImmersionBar().fitStatusBarViewDark(mRlTopSearch, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initSearchClick() {
        // Each tap on the top bar opens the goods search screen.
        mRlTopSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TakeAwayGoodsSearchActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * The left menu starts with an empty list. showCategories later gives it the category tree and
     * expands the first item.
     */
    private void setupLeftList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRvLeft.setLayoutManager(layoutManager);
        mRvLeft.setHasFixedSize(true);

        leftAdapter = new TakeAwayLeftMenuAdapter<>(Collections.emptyList());
        mRvLeft.setAdapter(leftAdapter);
    }

    private void setupAllViews() {
        setupSortClicks();
        setupAppBarAndFilter();
        setupThirdLevelLabels();
        setupRightList();
    }

    /**
     * Tapping the active sale or price button again flips the direction. Tapping an inactive one
     * switches to that sort with direction 0. The comprehensive button always resets both fields
     * to 0. Example: with sortType 2 and sortDescending 0, tapping price gives direction 1;
     * tapping sale next gives sortType 1 and direction 0. Every accepted tap repaints the buttons,
     * reloads from the first page and updates the summary text.
     */
    private void setupSortClicks() {
        // 综合排序
        RxView.clicks(mTvSortByComprehension)
                .throttleFirst(clickThrottleMs, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        sortType = 0;
                        sortDescending = 0;
                        updateSortColors();
                        loadGoods(true);
                        updateFilterText();
                    }
                });
        // 销量排序
        RxView.clicks(mTvSortBySale)
                .throttleFirst(clickThrottleMs, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (sortType == 1) {
                            // XOR with 1 flips the direction between 0 and 1.
                            sortDescending ^= 1;
                        } else {
                            sortType = 1;
                            sortDescending = 0;
                        }
                        updateSortColors();
                        loadGoods(true);
                        updateFilterText();
                    }
                });
        // 价格排序
        RxView.clicks(mTvSortByPrice)
                .throttleFirst(clickThrottleMs, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (sortType == 2) {
                            sortDescending ^= 1;
                        } else {
                            sortType = 2;
                            sortDescending = 0;
                        }
                        updateSortColors();
                        loadGoods(true);
                        updateFilterText();
                    }
                });
    }

    /**
     * Colours the active button dark and the other two light. Only an active sale or price button
     * shows the current direction; inactive arrows are reset to state 0. A sortType outside 0 to 2
     * changes nothing.
     */
    private void updateSortColors() {
        switch (sortType) {
            case 0:
                mTvSortByComprehension.setTextColor(ContextCompat.getColor(activity, darkTextColorId));
                mTvSortBySale.setTextColor(ContextCompat.getColor(activity, lightTextColorId));
                mTvSortByPrice.setTextColor(ContextCompat.getColor(activity, lightTextColorId));
                setSortArrow(mTvSortBySale, 0);
                setSortArrow(mTvSortByPrice, 0);
                break;
            case 1:
                mTvSortByComprehension.setTextColor(ContextCompat.getColor(activity, lightTextColorId));
                mTvSortBySale.setTextColor(ContextCompat.getColor(activity, darkTextColorId));
                mTvSortByPrice.setTextColor(ContextCompat.getColor(activity, lightTextColorId));
                setSortArrow(mTvSortBySale, sortDescending);
                setSortArrow(mTvSortByPrice, 0);
                break;
            case 2:
                mTvSortByComprehension.setTextColor(ContextCompat.getColor(activity, lightTextColorId));
                mTvSortBySale.setTextColor(ContextCompat.getColor(activity, lightTextColorId));
                mTvSortByPrice.setTextColor(ContextCompat.getColor(activity, darkTextColorId));
                setSortArrow(mTvSortBySale, 0);
                setSortArrow(mTvSortByPrice, sortDescending);
                break;
        }
    }

    /**
     * Sets only the right-hand compound drawable and clears the other three slots. State 0 shows
     * btn_falling; any other value shows btn_ascending.
     */
    private void setSortArrow(@NonNull DrawableCenterTextView textView, int state) {
        textView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                state == 0 ? R.drawable.btn_falling : R.drawable.btn_ascending,
                0
        );
    }

    // ========== 悬浮条 ==========

    private int appBarHeight;
    /**
     * True while the summary bar replaces the header. The partial-offset branch uses it to restore
     * the header once per collapse rather than on every scroll step.
     */
    private boolean filterCollapsed;

    private void setupAppBarAndFilter() {
        // 允许 RecyclerView 获得焦点
        mRvRight3rdLevelLabels.setFocusable(true);

        // verticalOffset runs from 0 when fully expanded down to minus the first child's height
        // when fully collapsed. Example: with a 300 px child, an offset of -300 hides the header
        // views and shows the summary bar. A later offset of -120 while filterCollapsed is true
        // restores the header once. Each non-zero offset re-measures the height.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset  0     <----->    - appBarHeight
                if (verticalOffset == 0) {
                    // 展开状态
                    filterCollapsed = false;

                } else {
                    appBarHeight = appBarLayout.getChildAt(0).getMeasuredHeight();
                    if (Math.abs(verticalOffset) >= appBarHeight) {
                        // appBar 完全折叠

                        // 隐藏视图
                        mViewSpiltLine.setVisibility(View.GONE);
                        mRvRight3rdLevelLabels.setVisibility(View.GONE);  // 标签列表不占空间
                        mCollapsingToolbarLayout.setVisibility(View.GONE);
                        // 显示悬浮条
                        mTvCurFilter.setVisibility(View.VISIBLE);
                        // 折叠状态
                        filterCollapsed = true;

                    } else {
                        // appBar 处于折叠过程中或展开状态
                        if (filterCollapsed) {
                            // 从折叠变为展开，执行一次性展开操作

                            filterCollapsed = false;
                            // The label grid and split line come back only if the label adapter
                            // holds data, so an empty grid stays hidden.
                            mViewSpiltLine.setVisibility(hasThirdLevelLabels() ? View.VISIBLE : View.GONE);
                            mRvRight3rdLevelLabels.setVisibility(hasThirdLevelLabels() ? View.VISIBLE : View.GONE);
                            mTvCurFilter.setVisibility(View.GONE);
                            mCollapsingToolbarLayout.setVisibility(View.VISIBLE);
                            mRvRight3rdLevelLabels.setFocusableInTouchMode(true);
                        }
                    }
                }
            }
        });

        // 悬浮条点击 -> 展开
        mTvCurFilter.setVisibility(View.GONE);
        // The summary bar stays hidden until the app bar fully collapses. updateFilterText
        // replaces this starting text after each sort or category change.
        mTvCurFilter.setText("综合排序 - 全部");
        mTvCurFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandFilterBar();
            }
        });
    }

    /**
     * 判断右侧列表是否为空
     */
    private boolean isRightListEmpty() {
        // showProductList uses this to enable nested scrolling only when the list has items.
        return CollectionUtils.isEmpty(goodsAdapter.getData());
    }

    /**
     * 判断是否有三级标签
     */
    private boolean hasThirdLevelLabels() {
        // Reads the label adapter's current data, so it reflects whichever of second- or
        // third-level labels the last refresh put there.
        return !CollectionUtils.isEmpty(thirdLevelAdapter.getData());
    }

    /**
     * 展开过滤条
     */
    private void expandFilterBar() {
        // The toolbar must be made visible first because the collapsed branch of the offset
        // listener set it to GONE. setExpanded then animates the bar open.
        mCollapsingToolbarLayout.setVisibility(View.VISIBLE);
        mAppBarLayout.setExpanded(true, true);

        mRvRight3rdLevelLabels.setVisibility(hasThirdLevelLabels() ? View.VISIBLE : View.GONE);
        mViewSpiltLine.setVisibility(hasThirdLevelLabels() ? View.VISIBLE : View.GONE);
        mTvCurFilter.setVisibility(View.GONE);
    }

    // ========== 三级标签区 ==========

    private void setupThirdLevelLabels() {
        // Vertical grid with labelSpanCount columns. Because it declares a fixed size, the refresh
        // methods reset its height so it measures again for a new label count.
        GridLayoutManager layoutManager =
                new GridLayoutManager(activity, labelSpanCount, RecyclerView.VERTICAL, false);
        mRvRight3rdLevelLabels.setLayoutManager(layoutManager);
        mRvRight3rdLevelLabels.setHasFixedSize(true);

        thirdLevelAdapter = new TakeAwayLabelAdapter(thirdLevelLabelLayoutId);
        mRvRight3rdLevelLabels.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Only top and bottom are set. Left and right keep the values from the default
                // implementation.
                outRect.top = labelOffsetPx;
                outRect.bottom = labelOffsetPx;
            }
        });
        mRvRight3rdLevelLabels.setAdapter(thirdLevelAdapter);
    }

    // ========== 右侧商品列表 ==========

    private void setupRightList() {

        // Pull-to-refresh reloads the first page. Paging itself is driven by the adapter's
        // load-more listener registered below.
        mRightSrl.setEnableHeaderTranslationContent(false);
        mRightSrl.setEnableAutoLoadmore(true);
        mRightSrl.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadGoods(true);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        mRvRight.setLayoutManager(layoutManager);

        goodsAdapter = new GoodsItemAdapter(activity, Collections.emptyList());
        // Load-more requests the next page (isRefresh false), and showProductList appends that
        // page to the current data.
        BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadGoods(false);
            }
        };
        goodsAdapter.setOnLoadMoreListener(loadMoreListener, mRvRight);
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem is used without a null check here, unlike the item click handler below.
                GoodsBean goods = goodsAdapter.getItem(position);
                // The cart icon and the plus button share the add path, and the minus button
                // removes. The helper also receives the tapped view and position.
                switch (view.getId()) {
                    case R.id.shopcart_iv:
                    case R.id.num_add_iv://购物车图标，添加商品按钮
                        goodsCartHelper.addToCart(view, position, goods);
                        break;
                    case R.id.num_remove_iv://减商品按钮

                        goodsCartHelper.removeFromCart(view, position, goods);
                        break;
                    default:
                        break;
                }
            }
        });
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean goods = goodsAdapter.getItem(position);
                if (goods == null) {
                    return;
                }
                // Opens the product detail screen for the tapped item's local id.
                IntentNavigator.openProductDetail(activity, goods.getLocalItemId());
            }
        });
        mRvRight.setHasFixedSize(true);// 优化
        EmptyViewHelper emptyViewHelper = new EmptyViewHelper(activity)
                .setImage(emptyImageId)
                .setTitle(getString(R.string.no_related_goods));
        // The empty view is attached but switched off, so nothing appears empty before the first
        // response. loadGoods, showProductList and showLoadError switch it on.
        goodsAdapter.setEmptyView(emptyViewHelper.getRootView());
        goodsAdapter.isUseEmpty(false);
        mRvRight.setAdapter(goodsAdapter);

        goodsCartHelper = new GoodsCartPresenter(getActivity(), goodsAdapter);
    }


    // ========== 数据加载 ==========

    @Override
    protected int getLayoutId() {
        return fragmentLayoutId;
    }

    /**
     * Only categories are requested here. Goods load once showCategories has a non-empty category
     * list.
     */
    @Override
    protected void loadData() {
        ((TakeAwayCategoryPresenter) getPresenter()).loadCategories();

    }

    /**
     * A null or empty response returns early and keeps the previous state. In three-level mode,
     * each first level gets its second levels as sub items so the left menu can expand them. The
     * selection is then reset, the first item expanded, the label grid filled and page one loaded.
     * In two-level mode the grid shows the first category's second levels and selectedSecondIndex
     * becomes -1, so the first request carries an empty second-level id.
     */
    @Override
    public void showCategories(TakeAwayGoodsCategoryBean dataBean) {
        if (dataBean == null || CollectionUtils.isEmpty(dataBean.getFirstLevelList())) {
            return;
        }

        firstLevelList = dataBean.getFirstLevelList();
        hasThreeLevelItems();
        if (hasThreeLevels) {
            int leftLength = firstLevelList.size();
            for (int i = 0; i < leftLength; i++) {
                firstLevelList.get(i).setSubItems(firstLevelList.get(i).getSecondLevelList());
            }
        }
        resetSelection(firstLevelList);

        leftAdapter.setNewData(firstLevelList);
        leftAdapter.expandFirstItem();
        if (hasThreeLevels) {
            refreshThirdLevelLabels();
        } else {
            refreshSecondLevelLabels();
            selectedSecondIndex = -1;
        }
        loadGoods(true);
    }

    /**
     * Sets hasThreeLevels to true as soon as any first level reports isShowThree. Nothing in this
     * code sets it back to false.
     */
    private void hasThreeLevelItems() {
        int leftLength = firstLevelList.size();
        for (int i = 0; i < leftLength; i++) {
            if (firstLevelList.get(i).isShowThree()) {
                hasThreeLevels = true;
                break;
            }
        }

    }

    /**
     * 数据变化重置选中按钮
     */
    private void resetSelection(List<TakeAwayGoodsCategoryBean.FirstLevelList> firstLevelList) {
        // Points each level at its first entry when one exists, and at -1 otherwise. Example: a
        // first item with second levels whose first entry has an empty third list gives indexes 0,
        // 0, -1. When the first item has no second levels, the third index keeps its earlier
        // value.
        selectedFirstIndex = 0;
        if (CollectionUtils.isEmpty(firstLevelList)) {
            return;
        }

        List<TakeAwayGoodsCategoryBean.SecondLevelList> secondLevelList = firstLevelList.get(0).getSecondLevelList();
        if (CollectionUtils.isEmpty(secondLevelList)) {
            selectedSecondIndex = -1;
        } else {
            selectedSecondIndex = 0;

            List<TakeAwayGoodsCategoryBean.ThirdLevelList> thirdLevelList = secondLevelList.get(0).getThirdLevelList();
            if (CollectionUtils.isEmpty(thirdLevelList)) {
                selectedThirdIndex = -1;
            } else {
                selectedThirdIndex = 0;
            }
        }
    }

    @Override
    public void showProductList(boolean isRefresh, ApiResponse dataBean) {

        // Every response re-enables refresh, stops the spinner and allows the empty view to show.
        mRightSrl.setEnableRefresh(true);
        mRightSrl.finishRefresh();
        goodsAdapter.isUseEmpty(true);

        // A null response clears the list and turns off nested scrolling, the same as an empty
        // page below.
        if (dataBean == null) {
            goodsAdapter.setNewData(Collections.<GoodsBean>emptyList());
            mRvRight.setNestedScrollingEnabled(false);
            return;
        }

        List<GoodsBean> goodsList = null;
        // A JSON parse failure leaves goodsList null, which the empty check below treats as an
        // empty page.
        try {
            goodsList = JsonHelper.getInstance().fromJsonList(
                    dataBean.getResultString("itemList"), GoodsBean.class
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // An empty page replaces the whole list with nothing, whether the request was a refresh or
        // a load-more.
        if (CollectionUtils.isEmpty(goodsList)) {
            goodsAdapter.setNewData(Collections.<GoodsBean>emptyList());
            mRvRight.setNestedScrollingEnabled(false);
            return;
        }

        // A refresh replaces the data, while a load-more appends the page.
        if (isRefresh) {
            goodsAdapter.setNewData(goodsList);
        } else {
            goodsAdapter.addData(goodsList);
        }
        // Compares the server total with the number of items held. Example: total 45 with 40
        // loaded goes to updateLoadMoreState with the presenter's page size. With 45 of 45 loaded,
        // loadMoreEnd(true) stops paging and hides the load-more footer.
        if (dataBean.getTotal() > goodsAdapter.getData().size()) {
            updateLoadMoreState(
                    isRefresh,
                    goodsAdapter,
                    dataBean.getTotal(),
                    ((TakeAwayCategoryPresenter) getPresenter()).getPageSize()
            );
        } else {
            goodsAdapter.loadMoreEnd(true);
        }
        mRvRight.setNestedScrollingEnabled(!isRightListEmpty());
    }

    @Override
    public void showLoadError() {

        // The list is left unchanged on error; the spinner stops, the empty view is allowed and
        // a pending load-more shows its failure, so a tap on it asks for the page again.
        mRightSrl.setEnableRefresh(true);
        mRightSrl.finishRefresh();
        goodsAdapter.isUseEmpty(true);
        if (goodsAdapter.isLoading()) {
            goodsAdapter.loadMoreFail();
        }
    }

    /**
     * Runs on the main thread, and every event sets the third index. A first-level pick also sets
     * the second index and resets sortType to 0; sortDescending keeps its value and is still sent
     * with the request. It then refreshes the label grid for the current mode and reopens the
     * header. A second-level pick only sets the second index, and a third-level pick changes only
     * the third. Each case ends by updating the summary and loading page one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLevelIdEvent(CategoryEvent categoryEvent) {
        selectedThirdIndex = categoryEvent.getThirdLevelIndex();
        if (categoryEvent.isFirstLevelSelected()) {
            selectedFirstIndex = categoryEvent.getFirstLevelIndex();
            selectedSecondIndex = categoryEvent.getSecondLevelIndex();

            sortType = 0;
            updateSortColors();

            if (hasThreeLevels) {
                refreshThirdLevelLabels();
            } else {
                refreshSecondLevelLabels();
            }
            expandFilterBar();
        } else if (!categoryEvent.isThirdLevelSelected()) {
            selectedSecondIndex = categoryEvent.getSecondLevelIndex();
        }

        updateFilterText();
        loadGoods(true);
    }

    private void refreshThirdLevelLabels() {
        List<TakeAwayGoodsCategoryBean.ThirdLevelList> thirdLevelLists;
        // A second index of -1 gives the grid an empty list. Otherwise the lookup assumes both
        // indexes lie within their lists.
        if (selectedSecondIndex != -1) {
            thirdLevelLists = firstLevelList.get(selectedFirstIndex).getSecondLevelList().get(selectedSecondIndex).getThirdLevelList();
        } else {
            thirdLevelLists = new ArrayList<TakeAwayGoodsCategoryBean.ThirdLevelList>();
        }

        mViewSpiltLine.setVisibility(CollectionUtils.isEmpty(thirdLevelLists) ? View.GONE : View.VISIBLE);
        // Resetting the height to WRAP_CONTENT makes the fixed-size grid measure again. Example:
        // seven labels in three columns need three rows instead of a previous height.
        ViewGroup.LayoutParams layoutParams = mRvRight3rdLevelLabels.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mRvRight3rdLevelLabels.setLayoutParams(layoutParams);
        thirdLevelAdapter.setThirdLevelLabels(thirdLevelLists);
    }

    /**
     * In two-level mode the label grid shows the selected first level's second levels, and the
     * split line is shown only when that list is non-empty.
     */
    private void refreshSecondLevelLabels() {
        List<TakeAwayGoodsCategoryBean.SecondLevelList> secondLevelList =
                firstLevelList.get(selectedFirstIndex).getSecondLevelList();
        mViewSpiltLine.setVisibility(CollectionUtils.isEmpty(secondLevelList) ? View.GONE : View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = mRvRight3rdLevelLabels.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mRvRight3rdLevelLabels.setLayoutParams(layoutParams);
        thirdLevelAdapter.setSecondLevelLabels(secondLevelList);
    }

    private void loadGoods(boolean isRefresh) {
        // With no categories, shows the empty view over an empty list and sends no request.
        if (CollectionUtils.isEmpty(firstLevelList)) {
            goodsAdapter.isUseEmpty(true);
            goodsAdapter.setNewData(Collections.<GoodsBean>emptyList());
            return;
        }

        // Ids are derived right before the request so they match the current indexes.
        updateSelectedIds();
        ((TakeAwayCategoryPresenter) getPresenter()).loadProductList(
                isRefresh,
                sortType,
                sortDescending,
                selectedFirstLevelId,
                selectedSecondLevelId,
                selectedThirdLevelId
        );
    }

    /**
     * Turns indexes into ids, using an empty string for -1. Example: indexes 0, 2, -1 give the
     * first entry's id, the id of its third second-level entry, and an empty third id. The third
     * lookup indexes by selectedSecondIndex, so that index must be valid whenever the third index
     * is.
     */
    private void updateSelectedIds() {
        selectedFirstLevelId = (isValidIndex(selectedFirstIndex)) ?
                firstLevelList.get(selectedFirstIndex).getFirstLevelId() : "";
        selectedSecondLevelId =
                (isValidIndex(selectedSecondIndex) && !CollectionUtils.isEmpty(firstLevelList.get(selectedFirstIndex).getSecondLevelList()))
                        ? firstLevelList.get(selectedFirstIndex).getSecondLevelList().get(selectedSecondIndex).getSecondLevelId() : "";
        selectedThirdLevelId = (isValidIndex(selectedThirdIndex) &&
                !CollectionUtils.isEmpty(firstLevelList.get(selectedFirstIndex).getSecondLevelList()) &&
                !CollectionUtils.isEmpty(firstLevelList.get(selectedFirstIndex).getSecondLevelList().get(selectedSecondIndex).getThirdLevelList())) ?
                firstLevelList.get(selectedFirstIndex).getSecondLevelList().get(selectedSecondIndex).getThirdLevelList().get(selectedThirdIndex).getThirdLevelId() : "";
    }

    /**
     * Checks only the lower bound. Keeping the index below the list size is left to the code that
     * sets it.
     */
    private boolean isValidIndex(int index) {
        return index >= 0;
    }

    /**
     * Joins sortOptionLabels[sortType] and the label adapter's selected name with " - "; with no
     * selected name, only the sort label shows. Example: sortType 1 with a selected label "Soup"
     * gives "销量排序 - Soup".
     */
    private void updateFilterText() {
        String thirdLevelName = thirdLevelAdapter.getSelectedLabelName();
        if (StringUtil.isEmpty(thirdLevelName)) {
            mTvCurFilter.setText(sortOptionLabels[sortType]);
        } else {
            mTvCurFilter.setText(String.format("%s - %s", sortOptionLabels[sortType], thirdLevelName));
        }
    }
}
