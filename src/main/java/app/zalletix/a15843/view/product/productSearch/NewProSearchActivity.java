/*
 * Runs the product search screen, which switches between a history panel (hot-word tags, saved
 * searches) and a result panel (service-card header, two-column goods grid, sort bar). Every
 * search path leads to searchKeyword: a keyword from the intent, the keyboard action, a history
 * row, a hot tag, a sort button, pull-to-refresh or load-more. searchKeyword saves the keyword to
 * history, shows the result panel and asks SearchPresenter for goods. The presenter answers
 * through showSearchResult, which replaces the lists on a refresh and appends on load-more, or
 * through showLoadError. The fields keyWord, sortType, priceSortOrder and firstSearch carry state
 * between these calls. The EventBus registration made in setupViews feeds cart-count events into
 * the cart widget until onDestroy.
 */
package app.zalletix.a15843.view.product.productSearch;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.util.BorderStyler;
import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.a15843.model.javabean.cache.SearchHistoryBean;
import app.zalletix.shop.model.javabean.storeService.SearchCardBean;
import app.zalletix.shop.utils.CustomLinearLayoutManager;
import app.zalletix.shop.utils.ScrollTopHelper;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.core.LocalCacheManager;
import app.zalletix.a15843.view.productList.FlowLayout;
import app.zalletix.a15843.view.productList.TagFlowLayout;
import app.zalletix.a15843.view.productList.TagAdapter;
import app.zalletix.shop.view.widgets.ShoppingCarView;
import app.zalletix.a15843.view.product.productArea.brand.BrandGoodsAdapter;
import app.zalletix.a15843.view.shopcart.event.StatusCount;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.util.SoftInputUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import rx.functions.Action1;

public class NewProSearchActivity extends BaseActivity2 implements View.OnClickListener, SearchContract.SearchView {
    @Bind(R.id.ll_search)
    LinearLayout llSearch;
    @Bind(R.id.title_search_focus_cet)
    ClearEditText titleSearchFocusCet;
    @Bind(R.id.title_search_cet)
    ClearEditText titleSearchCet;
    @Bind(R.id.iv_shop_category)
    ImageView ivShopCategory;
    @Bind(R.id.title_search_cancel_tv)
    TextView titleSearchCancelTv;
    @Bind(R.id.hot_tv)
    TextView hotTv;
    @Bind(R.id.search_flow_layout)
    TagFlowLayout searchFlowLayout;
    @Bind(R.id.search_tag_tv)
    TextView searchTagTv;
    @Bind(R.id.rcv_search_record)
    RecyclerView rcvSearchRecord;
    @Bind(R.id.search_scrollView)
    ScrollView searchScrollView;
    @Bind(R.id.head_search_ordinary_sort_btn)
    TextView headSearchOrdinarySortBtn;
    @Bind(R.id.head_search_saling_sort_btn)
    TextView headSearchSalingSortBtn;
    @Bind(R.id.head_search_like_sort_btn)
    TextView headSearchLikeSortBtn;
    @Bind(R.id.head_search_price_sort_btn)
    TextView headSearchPriceSortBtn;
    @Bind(R.id.ivBrandPriceSort)
    ImageView ivBrandPriceSort;
    @Bind(R.id.head_search_category_sort_btn)
    TextView headSearchCategorySortBtn;
    @Bind(R.id.head_search_sort_type_ll)
    LinearLayout headSearchSortTypeLl;
    @Bind(R.id.ll_brand_details_top)
    LinearLayout llBrandDetailsTop;
    @Bind(R.id.rcv_search)
    RecyclerView rcvSearch;
    @Bind(R.id.srl_search)
    SmartRefreshLayout srlSearch;
    @Bind(R.id.scroll_top_iv)
    ImageView scrollTopIv;
    @Bind(R.id.shop_cart_view)
    ShoppingCarView shopCartView;

    /**
     * Controls whether searchKeyword shows the loading indicator. It starts true, is set back to
     * true before keyboard and history searches, and is cleared once a request starts. Sort,
     * refresh, load-more and hot-tag searches therefore run without the indicator after the first
     * search.
     */
    private boolean firstSearch = true;
    /**
     * Toggled on each price-button tap and kept in step with priceSortOrder: true goes with 1,
     * false with 0.
     */
    private boolean priceDescending;

    //商品卡券头部
    private View headerCardView;
    //商品头部
    private LinearLayout goodsTitleLl;
    /**
     * Inflated once on first need and then reused for every later empty result.
     */
    private View emptyView;

    private String keyWord;//搜索关键字

    /**
     * Always holds one entry of sortTypeValues. Its start value 0 matches the ordinary sort
     * button.
     */
    private int sortType = 0;
    private int priceSortOrder = 0;//价格排序方式，只在sortType为‘按价格排序时有效’

    private SearchHistoryAdapter searchRecordAdapter;
    private BrandGoodsAdapter goodsAdapter;
    private SearchCardAdapter cardAdapter;
    @Bind(R.id.tv_clear_record)
    TextView tvClearRecord;
    @Bind(R.id.view2)
    View view2;

    /**
     * Parallel to sortButtonIds by index. For example, tapping the "like" button (index 2) sets
     * sortType to 3, and the price button (index 3) sets it to 1.
     */
    private int[] sortTypeValues = {0, 2, 3, 1};//各排序按钮对应的排序类型

    private int[] sortButtonIds = {R.id.head_search_ordinary_sort_btn, R.id.head_search_saling_sort_btn,
            R.id.head_search_like_sort_btn, R.id.head_search_price_sort_btn};


    /**
     * Delegates to buildPresenter, which returns a SearchPresenter. The casts of
     * getTypedPresenter() elsewhere in this class depend on that.
     */
    @NonNull
    @Override
    public Presenter createPresenter() {
        return buildPresenter();
    }


    /**
     * Setup order matters. setupViews binds views, adapters and listeners before searchIntentKeyword
     * can start a search that fills them.
     */
    @Override
    protected void initActivity() {
        setupViews();
        searchIntentKeyword();
        setupSearchBox();
    }

    private void setupViews() {
        setupImmersionBar();
        // Needed for onEvent to receive cart counts. onDestroy undoes it.
        EventBus.getDefault().register(this);
        setupHistoryList();
        setupGoodsList();
    }

    private void setupGoodsList() {
        headSearchCategorySortBtn.setVisibility(View.GONE);//不显示小分类排序
        // Two columns, and the same manager instance is shared with the scroll-top helper and the
        // scroll-top click below.
        GridLayoutManager gridManager = new GridLayoutManager(this, 2);
        rcvSearch.setLayoutManager(gridManager);
        goodsAdapter = new BrandGoodsAdapter(this);
        goodsAdapter.setFitImageMode(true);
        rcvSearch.setAdapter(goodsAdapter);

        //返回顶部
        ScrollTopHelper.bind(rcvSearch, scrollTopIv, gridManager);
        // throttleFirst lets only the first tap in each one-second window through. That tap jumps
        // the grid to position 0 and hides the button.
        RxView.clicks(scrollTopIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        gridManager.scrollToPosition(0);
                        scrollTopIv.setVisibility(View.GONE);
                    }
                });
        //商品卡券
        headerCardView = getLayoutInflater().inflate(R.layout.card_search, null);
        ((LinearLayout) headerCardView.findViewById(R.id.card_more_ll)).setOnClickListener(this);
        goodsTitleLl = (LinearLayout) headerCardView.findViewById(R.id.goods_title_ll);
        RecyclerView headRecyclerView = (RecyclerView) headerCardView.findViewById(R.id.head_recyclerview);

        headRecyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        cardAdapter = new SearchCardAdapter(this);
        headRecyclerView.setAdapter(cardAdapter);
        cardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes cardAdapter's own data, because this adapter belongs to the
                // header's inner list and not to the goods grid.
                SearchCardBean.cardListBean bean = cardAdapter.getData().get(position);
                IntentNavigator.openCardDetail(NewProSearchActivity.this, bean.getCardId());
            }
        });

        // Pull-to-refresh repeats the current keyWord as a refresh, which resets the grid and the
        // card header.
        srlSearch.setEnableHeaderTranslationContent(false);
        srlSearch.setEnableAutoLoadmore(true);
        srlSearch.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                searchKeyword(keyWord, true);
            }
        });

        //商品
        goodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                searchKeyword(keyWord, false);
            }
        });

        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A storeId of 0 opens the detail page by item id alone. Any other storeId is
                // passed along as a string, for example 57 becomes "57".
                if (goodsAdapter.getData().get(position).getStoreId() == 0) {
                    IntentNavigator.openProductDetail((Context) NewProSearchActivity.this, goodsAdapter.getData().get(position).getLocalItemId());
                } else {
                    IntentNavigator.openProductDetail(NewProSearchActivity.this, goodsAdapter.getData().get(position).getLocalItemId(), String.valueOf(goodsAdapter.getData().get(position).getStoreId()));
                }
            }
        });

        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean bean = goodsAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.llyt_add_car://点击购物车
                        // The cart button only acts when the item has no member-price label. If it
                        // has one, the tap does nothing.
                        if (StringUtil.isEmpty(goodsAdapter.getData().get(position).getMemberPriceLabel())) {
                            if (bean.getIsPreSale() == 0 && bean.getItemStatus() == 0)
                                goodsAdapter.getDetailWidget().addToCart((Activity) context, view, bean.getLocalItemId() + "");
                            else {
                                // A nonzero itemStatus gives the out-of-stock message even when
                                // the item is also presale. The presale message appears only for
                                // in-stock items.
                                if (bean.getItemStatus() != 0) {
                                    ToastUtils.showToast(NewProSearchActivity.this, "商品库存不足");
                                } else {
                                    ToastUtils.showToast(NewProSearchActivity.this, "预售商品暂无法加入购物车");
                                }
                            }

                        }
                        break;
                    default:
                        // Any other child view opens the detail page, but only when the item has a
                        // non-empty local id.
                        if (bean != null && !StringUtil.isEmpty(bean.getLocalItemId())) {
                            IntentNavigator.openProductDetail(NewProSearchActivity.this, bean.getLocalItemId(), String.valueOf(bean.getStoreId()));
                        }
                        break;
                }
            }
        });
    }

    private void setupHistoryList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rcvSearchRecord.setLayoutManager(manager);
        searchRecordAdapter = new SearchHistoryAdapter();
        rcvSearchRecord.setAdapter(searchRecordAdapter);
        searchRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A history tap counts as a fresh search, so the loading indicator shows.
                firstSearch = true;
                searchKeyword(searchRecordAdapter.getData().get(position).getSearchText(), true);
            }
        });
    }

    private void searchIntentKeyword() {

        // keyWord takes the extra even when it is null or empty. In that case nothing is searched:
        // the keyboard opens after 500 ms and hot words are requested, and they come back through
        // showHotWords.
        keyWord = getIntent().getStringExtra("keyWord");
        if (!StringUtil.isEmpty(keyWord)) {
            searchKeyword(keyWord, true);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SoftInputUtil.showSoftInput(titleSearchCet, NewProSearchActivity.this);
                }
            }, 500);
            ((SearchPresenter) getTypedPresenter()).loadHotWords();
        }

    }

    @Override
    public void setupImmersionBar() {
        super.setupImmersionBar();
        getImmersionBar().fitNavigationBarViewDark(llSearch, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_search;
    }

    private void setupSearchBox() {
        // Fires on the IME send action or a hardware Enter key. Returning false leaves the event
        // unconsumed, so the editor's default handling still runs.
        titleSearchCet.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    firstSearch = true;
                    searchKeyword(titleSearchCet.getText().toString(), true);
                    SoftInputUtil.hideSoftInput(titleSearchCet, NewProSearchActivity.this);
                }
                return false;
            }
        });
        titleSearchCet.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN switches to the history panel and hides the cart and scroll-top
                // buttons. Returning false lets the field still handle the touch for focus and
                // cursor placement.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //展示搜索记录
                    switchSearchPanel(true);
                    shopCartView.setVisibility(View.GONE);
                    scrollTopIv.setVisibility(View.GONE);
                    titleSearchCet.setFocusableInTouchMode(true);
                    titleSearchCet.setFocusable(true);
                }
                return false;
            }
        });

        titleSearchCet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus reloads history from the cache, so it reflects searches saved
                // since the panel was last shown.
                if (hasFocus) {
                    switchSearchPanel(true);
                    refreshSearchHistory();
                }
            }
        });

    }


    @NonNull
    public SearchPresenter buildPresenter() {
        return new SearchPresenter(this);
    }

    //展示热词
    @Override
    public void showHotWords(List<String> list) {
        // History is refreshed here too, so both parts of the history panel fill on the
        // empty-keyword start path.
        showHotTags(list);
        refreshSearchHistory();
    }

    @Override
    public void showSearchResult(boolean isRefresh, ApiResponse response) {
        // The loading and refresh indicators end first, so a JSONException later in parsing still
        // leaves them closed.
        try {
            hideLoading();
            srlSearch.finishRefresh();
            switchSearchPanel(false);

            // Cards and the goods title row only change on a refresh. A load-more page leaves the
            // header as it was.
            if (isRefresh) {
                String cardJson = response.getResultString("cardList");
                List<SearchCardBean.cardListBean> cardList = JsonHelper.getInstance().fromJsonList(cardJson, SearchCardBean.cardListBean.class);
                cardAdapter.setNewData(cardList);
                headerCardView.setVisibility(CollectionUtils.isEmpty(cardList) ? View.GONE : View.VISIBLE);
                goodsTitleLl.setVisibility(response.getTotal() > 0 ? View.VISIBLE : View.GONE);

                if (!CollectionUtils.isEmpty(cardList)) {
                    // The header count check stops the same header from being added twice across
                    // refreshes, or removed when it is not attached.
                    if (goodsAdapter.getHeaderLayoutCount() == 0)
                        goodsAdapter.addHeaderView(headerCardView);
                } else {
                    if (goodsAdapter.getHeaderLayoutCount() > 0)
                        goodsAdapter.removeHeaderView(headerCardView);
                }
            }

            String localItemsJson = response.getResultString("localItems");
            boolean isShowCart;
            // Only a parsed value of 1 turns on member-price mode and shows the cart widget. Any
            // other value turns both off.
            if (1 == IntParser.parseInt(0, response.getResultString("isShowShoppingCart"))) {
                isShowCart = true;
            } else {
                isShowCart = false;
            }
            goodsAdapter.setMemberPriceMode(isShowCart);
            List<GoodsBean> goodsList = JsonHelper.getInstance().fromJsonList(localItemsJson, GoodsBean.class);
            if (isRefresh) {
                goodsAdapter.setNewData(goodsList);
            } else {
                if (!CollectionUtils.isEmpty(goodsList)) {
                    // Items equal to ones already shown are dropped before appending, so
                    // overlapping pages do not repeat goods in the grid.
                    goodsList.removeAll(goodsAdapter.getData());
                    goodsAdapter.addData(goodsList);
                }
            }
            // view2 shows when the grid has no goods or when the card header is attached.
            view2.setVisibility(CollectionUtils.isEmpty(goodsAdapter.getData()) || goodsAdapter.getHeaderLayoutCount() > 0 ? View.VISIBLE : View.GONE);
            // Total, page size and current page are passed through so the inherited helper can
            // decide whether more pages remain.
            updateLoadMoreState(isRefresh, goodsAdapter, response.getTotal(), ((SearchPresenter) getTypedPresenter()).getPageSize(), ((SearchPresenter) getTypedPresenter()).getPage());

            // The empty view is only set when both goods and cards are empty. Cards alone count as
            // a result.
            if (CollectionUtils.isEmpty(goodsAdapter.getData()) && CollectionUtils.isEmpty(cardAdapter.getData())) {
                showEmptyView();
            }
            //购物车
            if (isShowCart) {
                shopCartView.setVisibility(View.VISIBLE);
            } else {
                shopCartView.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoadError() {
        // The current lists stay as they were. Only the indicators are closed.
        hideLoading();
        srlSearch.finishRefresh();
    }

    private void showEmptyView() {
        // Later calls reuse the same inflated view and simply restyle it.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(this).inflate(R.layout.brand_all_layout, null);
        }
        ImageView imView = (ImageView) emptyView.findViewById(R.id.empty_view_iv);
        imView.setImageResource(R.drawable.empty_image_product_list);

        TextView tv = (TextView) emptyView.findViewById(R.id.empty_view_tv);
        tv.setText("暂无相关商品");
        // A bare TextView.setTextSize value is in sp, so this is 12sp.
        tv.setTextSize(12);
        tv.setTextColor(getResources().getColor(R.color.light_text_color));
        goodsAdapter.setEmptyView(emptyView);
    }


    //搜索商品
    private void searchKeyword(String keyWord, final boolean isRefresh) {
        // An empty keyword does nothing at all. For example, tapping a sort button before any
        // search only recolors the buttons.
        if (!StringUtil.isEmpty(keyWord)) {
            // History is saved under the customer id with type 1, the same type that
            // refreshSearchHistory reads and the clear button erases.
            if (SessionManager.currentUser != null) {
                LocalCacheManager.getInstance().addSearchHistory(keyWord, SessionManager.getCustomerId(), 1);
            }
            titleSearchCet.setText(keyWord);
            // Moving focus to the hidden field takes it away from the visible box, so the next tap
            // on the box fires the focus listener again and reopens history.
            titleSearchFocusCet.requestFocus();
            SoftInputUtil.hideSoftInput(titleSearchCet, this);
            this.keyWord = keyWord;
            switchSearchPanel(false);

            // Without a valid user the result panel is shown but no request is sent.
            if (SessionManager.isUserValid()) {
                // The price order is only sent when sorting by price (sortType 1). Otherwise 0 is
                // sent: after the first price tap sortValue is 1, and after the ordinary button it
                // is 0.
                int sortValue = sortType == sortTypeValues[3] ? priceSortOrder : 0;
                if (firstSearch) {
                    showLoading();
                    firstSearch = false;
                }
                shopCartView.refreshCartCount(this);
                ((SearchPresenter) getTypedPresenter()).searchGoods(isRefresh, keyWord, sortValue, sortType);
            }
        }
    }

    /**
     * The two panels are exclusive: the history scroll view is shown in one state, and the refresh
     * layout with the sort bar is shown in the other.
     */
    private void switchSearchPanel(boolean isShowHistory) {
        //展示搜索记录
        searchScrollView.setVisibility(isShowHistory ? View.VISIBLE : View.GONE);
        srlSearch.setVisibility(isShowHistory ? View.GONE : View.VISIBLE);
        llBrandDetailsTop.setVisibility(isShowHistory ? View.GONE : View.VISIBLE);
    }


    private void showHotTags(final List<String> list) {
        if (!CollectionUtils.isEmpty(list)) {
            hotTv.setVisibility(View.VISIBLE);
            searchFlowLayout.setVisibility(View.VISIBLE);
            // This is a rough count of 13dp characters that fit the screen width minus 30 px. For
            // example, a 1080 px screen at density 3 gives (1080 - 30) / 39 = 26 with integer
            // division. A tag of 26 or more characters is then cut to its first 25 plus "...".
            final int charLimit = (DimensionUtil.getScreenWidth((Context) this) - 30) / (DimensionUtil.dpToPx(this, 13.0F));
            if (list.size() > 0) {
                searchFlowLayout.setAdapter(new TagAdapter<String>(list) {

                    @Override
                    public View getView(TagFlowLayout parent, int position, String s) {
                        if (s.length() >= charLimit) {
                            s = s.substring(0, charLimit - 1) + "...";
                        }
                        TextView tv = (TextView) NewProSearchActivity.this
                                .getLayoutInflater().inflate(R.layout.item_flow_layout,
                                        searchFlowLayout, false);
                        BorderStyler.getInstance().applyInnerBorderFilled(tv);
                        tv.setText(s);
                        return tv;
                    }
                });
                searchFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // The click searches the full keyword from the list, not the shortened
                        // label. It does not reset firstSearch.
                        String keyword = list.get(position);
                        searchKeyword(keyword, true);
                        return true;
                    }
                });
            }

        } else {
            hotTv.setVisibility(View.GONE);
            searchFlowLayout.setVisibility(View.GONE);
        }

    }

    private void refreshSearchHistory() {
        // Without a logged-in user the history list and its visibility are left unchanged.
        if (SessionManager.currentUser != null) {
            List<SearchHistoryBean> list = LocalCacheManager.getInstance().getSearchHistory(SessionManager.getCustomerId(), 1);
            searchRecordAdapter.setNewData(list);
            //历史搜索为空时隐藏标题、列表和清空按钮
            searchTagTv.setVisibility(CollectionUtils.isEmpty(list) ? View.GONE : View.VISIBLE);
            rcvSearchRecord.setVisibility(CollectionUtils.isEmpty(list) ? View.GONE : View.VISIBLE);
            tvClearRecord.setVisibility(CollectionUtils.isEmpty(list) ? View.GONE : View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_clear_record, R.id.head_search_price_sort_btn, R.id.head_search_ordinary_sort_btn, R.id.head_search_saling_sort_btn, R.id.head_search_like_sort_btn, R.id.title_search_cancel_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_clear_record://清空历史
                if (SessionManager.currentUser != null)
                    LocalCacheManager.getInstance().clearSearchHistory(SessionManager.getCustomerId(), 1);
                refreshSearchHistory();
                break;
            case R.id.head_search_price_sort_btn:
                // The price button alternates on each tap. The first tap sets order 1 with the
                // btn_ascending icon, and the next sets order 0 with btn_falling. Every tap
                // searches again.
                if (priceDescending) {
                    priceDescending = false;
                    priceSortOrder = 0;
                    ivBrandPriceSort.setImageResource(R.drawable.btn_falling);
                } else {
                    priceDescending = true;
                    priceSortOrder = 1;
                    ivBrandPriceSort.setImageResource(R.drawable.btn_ascending);
                }
                selectSortButton(view);
                break;
            case R.id.head_search_ordinary_sort_btn:
                selectSortButton(view);
                break;
            case R.id.head_search_saling_sort_btn:
                selectSortButton(view);
                break;
            case R.id.head_search_like_sort_btn:
                selectSortButton(view);
                break;
            case R.id.title_search_cancel_tv://返回
                finishCurrent();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_more_ll:
                IntentNavigator.openServiceCardArea(this);
                break;
        }
    }

    /**
     * Colors the tapped button, greys the other three and sets sortType from the parallel array.
     * It then resets the price icon to neutral unless price was tapped, and re-runs the current
     * keyword as a refresh.
     */
    private void selectSortButton(View view) {
        ((TextView) view).setTextColor(Color.parseColor("#f94d4d"));
        for (int i = 0; i < sortButtonIds.length; i++) {
            if (view.getId() == sortButtonIds[i]) {
                sortType = sortTypeValues[i];
            } else {
                ((TextView) findViewById(sortButtonIds[i])).setTextColor(getResources().getColor(R.color.normal_text_color));
            }
        }
        if (view.getId() != R.id.head_search_price_sort_btn) {
            ivBrandPriceSort.setImageResource(R.drawable.btn_same);
        }

        searchKeyword(this.keyWord, true);
    }

    /**
     * Delivered on the main thread, so the cart widget can be updated directly. Only status 0
     * carries a count shown here; other statuses are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StatusCount event) {
        if (null != event) {
            switch (event.getStatus()) {
                case 0:
                    if (null != shopCartView) {
                        shopCartView.setCarNumText(event.getCount());
                    }
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Both analytics SDKs are told the page has ended. The page name passed must match the one
        // used when the page was started.
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "商品搜索");
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus to match the register in setupViews.
        super.onDestroy();
        // Requests made by this activity are cancelled before the EventBus unregistration.
        EasySupportApi.getInstance().cancelRequests(this);
        EventBus.getDefault().unregister(this);
    }
}
