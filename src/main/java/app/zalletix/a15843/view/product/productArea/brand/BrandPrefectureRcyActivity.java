/*
 * Shows one brand's products in a two-column grid, with pull-to-refresh, load-more, a sort bar, a
 * filter drawer, a favorite button and a brand intro that folds. initActivity binds the views,
 * reads the brand from the Intent and builds the UI. It ends with an auto refresh that calls
 * loadBrandGoods. BrandPresenter fetches the data and calls back into onBrandAreaLoaded, which
 * fills the brand header on a refresh and fills or extends the list. The sort state (sortType,
 * priceSortOrder) and searchKeyword are shared between the click handlers and every later request.
 * An EventBus subscription keeps the cart badge up to date between register in initActivity and
 * unregister in onDestroy.
 */
package app.zalletix.a15843.view.product.productArea.brand;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.util.BorderStyler;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.model.impl.product.brand.filter.BrandProductModel;
import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.shop.model.javabean.customer.EventRefreshBean;
import app.zalletix.a15843.model.javabean.productDetail.BrandAreaBean;
import app.zalletix.a15843.presenter.category.CategoryContract;
import app.zalletix.a15843.presenter.category.CategoryPresenter;
import app.zalletix.shop.utils.ScrollTopHelper;
import app.zalletix.a15843.view.productList.category.BrandCategoryView;
import app.zalletix.a15843.view.shopcart.event.StatusCount;
import app.zalletix.shop.view.widgets.ShoppingCarView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.androidframe.common.text.SpannableUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class BrandPrefectureRcyActivity extends BaseActivity2 implements BrandContract.BrandView {
    @Bind(R.id.toolbar_brand)
    Toolbar toolbarBrand;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rcv_brand)
    RecyclerView rcvBrand;
    @Bind(R.id.srl_brand)
    SmartRefreshLayout srlBrand;
    @Bind(R.id.iv_brand_bg)
    ImageView ivBrandBg;
    @Bind(R.id.iv_brand_pic)
    ImageView ivBrandPic;
    @Bind(R.id.tv_brand_name)
    TextView tvBrandName;
    @Bind(R.id.tv_goods_total)
    TextView tvGoodsTotal;
    @Bind(R.id.tv_brand_intro)
    TextView tvBrandIntro;
    @Bind(R.id.tv_bran_like)
    TextView tvBranLike;
    @Bind(R.id.iv_arrow_down)
    ImageView ivArrowDown;
    @Bind(R.id.ll_brand_details_top)
    LinearLayout llBranDetailsTop;
    @Bind(R.id.ivBrandPriceSort)
    ImageView ivBrandPriceSort;
    @Bind(R.id.head_search_category_sort_btn)
    TextView headSearchCategorySortBtn;
    @Bind(R.id.rl_container)
    RelativeLayout rlContainer;
    @Bind(R.id.dl_brand)
    DrawerLayout dlBrand;
    @Bind(R.id.shop_cart_view)
    ShoppingCarView shopCartView;
    @Bind(R.id.scroll_top_iv)
    ImageView ivSrollTop;
    @Bind(R.id.view2)
    View view2;
    /**
     * The grid adapter that holds the goods list. It is also the source for the add-to-cart widget
     * and the empty view.
     */
    private BrandGoodsAdapter goodsAdapter;
    //品牌id
    private int brandId;
    //品牌ID
    private String brandIdText;
    /**
     * 门店ID
     */
    private int storeId;
    /**
     * Inflated the first time the list comes back empty and reused on every later empty result.
     */
    private View emptyView;
    /**
     * 收藏状态
     */
    private String favorState;
    /**
     * 品牌描述
     */
    private String brandIntro;
    /**
     * Stays null until a filter is applied from the drawer. After that it holds the entered text,
     * or "" when the text was empty.
     */
    private String searchKeyword;

    /**
     * 品牌名称
     */
    private String brandName;
    /**
     * Works in parallel with sortButtonIds: the button at index i selects sortTypes[i]. For
     * example, the price button at index 3 gives sortType 3, the value loadBrandGoods compares
     * against. The category button at index 4 gives 4.
     */
    private int[] sortTypes = {0, 1, 2, 3, 4};
    private int[] sortButtonIds = new int[]{R.id.head_search_ordinary_sort_btn,
            R.id.head_search_saling_sort_btn,
            R.id.head_search_like_sort_btn,
            R.id.head_search_price_sort_btn,
            R.id.head_search_category_sort_btn};
    //排序方式
    private int sortType = 0;
    /**
     * Price direction, switched between 0 and 1 on each tap of the price button. 1 shows the
     * ascending icon and 0 the falling icon.
     */
    private int priceSortOrder = 0;
    //品牌搜索
    private CategoryPresenter brandPresenter;
    /**
     * The filter drawer's content view, created inside rlContainer and linked to brandPresenter in
     * both directions.
     */
    private BrandCategoryView productListController;
    //为true时简介折叠为两行
    private boolean introExpanded = true;
    /**
     * Stays true until the intro has been measured once. This keeps the layout listener from being
     * added again on later refreshes.
     */
    private boolean introNotMeasured = true;

    @NonNull
    @Override
    public Presenter createPresenter() {
        // The presenter that getPresenter() later returns. loadBrandGoods and applySearchKeyword
        // both cast it back to BrandPresenter.
        return buildPresenter();
    }

    @Override
    protected void initActivity() {
        // Registered here and unregistered in onDestroy, so onEvent only receives cart updates
        // while the activity exists.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(null);
        // Intent extras must be read before setupViews, because the filter setup uses brandId.
        readIntentExtras();
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts page tracking under this page name. onPause ends it with the same name.
        StatService.onPageStart(this, "品牌专区");
        MobclickAgent.onResume(this);
        // If no user is cached when the page returns to the front, it reloads the user so later
        // calls to SessionManager.isUserValid() can succeed.
        if (SessionManager.currentUser == null) {
            SessionManager.loadUser();
        }
    }

    @NonNull
    public BrandPresenter buildPresenter() {
        return new BrandPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_brand_prefecture_rcy;
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(toolbarBrand,true);
    }

    /**
     * The immersion bar needs toolbarBrand, so these calls run after ButterKnife.bind has filled
     * the fields.
     */
    private void setupViews() {
        setupImmersionBar();
        configureToolbar();
        setupGoodsList();
        setupCategoryDrawer();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Both ids default to 0 when the extra is missing. brandName may be null.
        brandId = intent.getIntExtra("CURRENT_BRAND_ID", 0);
        storeId = intent.getIntExtra("CURRENT_BRAND_STOREID", 0);
        brandName = intent.getStringExtra("CURRENT_BRAND_NAME");
        StringUtil.setText(tvTitle, brandName);
    }

    /**
     * Sends the brand goods request with the current sort state, either as a full refresh or as
     * the next page.
     */
    private void loadBrandGoods(boolean isRefresh) {
        if (SessionManager.isUserValid()) {
            // The price direction is only sent while price sort is active. For example, with
            // sortType 1 and priceSortOrder 1 the request carries 0.
            int priceSortOrderCurrent = 0;
            if (sortType == sortTypes[3]) {
                priceSortOrderCurrent = priceSortOrder;
            }
            ((BrandPresenter) getPresenter()).requestBrandGoods(isRefresh, brandId + "", sortType, priceSortOrderCurrent, searchKeyword);
        } else if (isRefresh) {
            srlBrand.finishRefresh(false);
        }
    }


    private void configureToolbar() {
        toolbarBrand.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void setupGoodsList() {
        shopCartView.refreshCartCount(this);
        llBranDetailsTop.setVisibility(View.VISIBLE);
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rcvBrand.setLayoutManager(layoutManager);
        goodsAdapter = new BrandGoodsAdapter(this);
        // The adapter is told how many header rows the list has (none are added).
        goodsAdapter.setHeaderCount(goodsAdapter.getHeaderLayoutCount());
        goodsAdapter.setFitImageMode(true);
        rcvBrand.setAdapter(goodsAdapter);

        // Decides when the scroll-to-top image is shown while the list scrolls. The click handler
        // below hides it again after jumping to the top.
        ScrollTopHelper.bind(rcvBrand, ivSrollTop, layoutManager);
        // throttleFirst lets only the first tap in each one-second window through.
        RxView.clicks(ivSrollTop).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                layoutManager.scrollToPosition(0);
                ivSrollTop.setVisibility(View.GONE);
            }
        });

        // The list content stays in place while the refresh header is pulled down.
        srlBrand.setEnableHeaderTranslationContent(false);
        srlBrand.setEnableAutoLoadmore(true);
        srlBrand.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadBrandGoods(true);
            }
        });

        // Load-more calls the same loader with isRefresh false, and onBrandAreaLoaded then adds
        // the result to the existing data.
        goodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadBrandGoods(false);
            }
        });
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position is used as an index into getData(), which lines up with the list
                // because the adapter has no header rows.
                GoodsBean item = goodsAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.llyt_add_car://加入购物车
                        // Items that have a member price label are not added to the cart from the
                        // list.
                        if (StringUtil.isEmpty(goodsAdapter.getData().get(position).getMemberPriceLabel())) {
                            // An item can be added only when it is not a pre-sale and its status
                            // is 0. Any status other than 0 gives the stock message, even for a
                            // pre-sale item.
                            if (item.getIsPreSale() == 0 && item.getItemStatus() == 0) {
                                goodsAdapter.getDetailWidget().addToCart((Activity) context, view, item.getLocalItemId() + "");
                            } else if (item.getItemStatus() != 0) {
                                ToastUtils.show(BrandPrefectureRcyActivity.this, "商品库存不足");
                            } else {
                                ToastUtils.show(BrandPrefectureRcyActivity.this, "预售商品暂无法加入购物车");
                            }
                        }
                        break;
                    default:
                        // Any other child view opens the product detail page, but only when the
                        // item has a local id. The store id is passed on as text.
                        if (item != null && !StringUtil.isEmpty(item.getLocalItemId())) {
                            IntentNavigator.openProductDetail(BrandPrefectureRcyActivity.this, item.getLocalItemId(), String.valueOf(storeId));
                        }
                        break;
                }
            }
        });
        // Runs last, after the refresh listener is in place, so the first page loads along the
        // same path as a manual pull.
        srlBrand.autoRefresh();
    }

    private void setupCategoryDrawer() {
        // Locked closed so that swiping cannot open the drawer. Only the category button unlocks
        // it.
        dlBrand.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        brandPresenter = new CategoryPresenter(new BrandProductModel());
        // Loads the drawer's content for this brand. This is why brandId has to be read before the
        // views are set up.
        brandPresenter.loadItems(this, brandId, "", 0);
        productListController = new BrandCategoryView();
        productListController.setPresenter(brandPresenter);
        productListController.createView(this, rlContainer);
        brandPresenter.setListView(productListController);
        brandPresenter.setCallback(new CategoryContract.SelectionCallback() {
            @Override
            public void onItemSelected(String firstName, String cId, String fId) {

            }

            @Override
            public void onApplied(String searchText) {
                // Applying a filter is the only drawer event handled. Selecting an item does
                // nothing here.
                applySearchKeyword(searchText);
            }
        });
    }

    /**
     * Toggles the drawer and then stores the keyword, turning null or empty into "". It then asks
     * for a refresh directly instead of going through loadBrandGoods, so there is no check of the
     * user here.
     */
    private void applySearchKeyword(String searchText) {
        toggleFilterDrawer();
        if (!StringUtil.isEmpty(searchText)) {
            searchKeyword = searchText;
        } else {
            searchKeyword = "";
        }

        ((BrandPresenter) getPresenter()).requestBrandGoods(true, brandId + "", sortType, priceSortOrder, searchKeyword);
    }

    /**
     * state is the favorite state being requested. The button and favorState change only after the
     * server reports success.
     */
    private void toggleFavorite(String brandId, final String state) {
        NetworkRequest request = new NetworkRequest(this) {
            @Override
            public void onSuccess(ApiResponse response) {
                // "0" means not a favorite, and any other value is shown as a favorite.
                if ("0".equals(state)) {
                    styleFavoriteButton(tvBranLike, "收藏", R.drawable.productlist_brand_collection_unselected_ic);
                } else {
                    styleFavoriteButton(tvBranLike, "已收藏", R.drawable.productlist_brand_collection_selected_ic);
                }

                favorState = state;
                // Posts a brand-collection refresh flag on EventBus so that other subscribers can
                // reload their favorites.
                EventRefreshBean eventRefreshBean = new EventRefreshBean();
                eventRefreshBean.setRefreshBrandCollection(true);
                EventBus.getDefault().post(eventRefreshBean);
            }

            @Override
            public void onFinish(int what) {
            }
        };
        EasySupportApi.getInstance().submitBrandFavor(SessionManager.getCustomerId() + "", brandId, state, request);
    }

    private void styleFavoriteButton(TextView view, String text, int iconRes) {
        // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to its
        // minimum size here. Without them the icon would have no size.
        Drawable icon = getApplicationContext().getResources().getDrawable(iconRes);
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        view.setCompoundDrawables(icon, null, null, null);
        view.setCompoundDrawablePadding(5);
        // The exact text "收藏" picks the primary color and border. Any other text gets the light
        // style.
        if ("收藏".equals(text)) {
            view.setTextColor(getResources().getColor(R.color.main_color));
            view.setPadding(10, 3, 10, 3);
            BorderStyler.getInstance().applyPrimaryBorderFilled(view);
        } else {
            view.setTextColor(getResources().getColor(R.color.light_text_color));
            view.setPadding(10, 3, 10, 3);
            BorderStyler.getInstance().applyLightTextBorderFilled(view);
        }

        view.setText(text);
    }

    private void toggleFilterDrawer() {
        if (dlBrand.isDrawerOpen(rlContainer)) {
            dlBrand.closeDrawer(rlContainer);
        } else {
            dlBrand.openDrawer(rlContainer);
        }
    }


    @Override
    public void showError(String message) {

    }

    @Override
    public void onBrandAreaLoaded(boolean isRefresh, BrandAreaBean brandAreaBean) {
        if (isRefresh) {
            srlBrand.finishRefresh(true);
            bindBrandInfo(brandAreaBean);
            goodsAdapter.setNewData(brandAreaBean.getItemList());
        } else {
            goodsAdapter.addData(brandAreaBean.getItemList());
        }

        // The total is parsed from the response's text and passed to updateLoadMoreState, together
        // with the current list, to decide whether more pages remain.
        int totalCount = IntParser.parse(brandAreaBean.getTotal());
        updateLoadMoreState(isRefresh, goodsAdapter, totalCount, 10);

        // view2 and the empty view are both shown only when the adapter holds no items after this
        // update.
        view2.setVisibility(CollectionUtils.isEmpty(goodsAdapter.getData()) ? View.VISIBLE : View.GONE);
        if (CollectionUtils.isEmpty(goodsAdapter.getData())) {
            showEmptyView();
        }
    }

    /**
     * Fills the header from the response and remembers the favorite state, the intro text and the
     * brand id text that the click handlers use later.
     */
    private void bindBrandInfo(BrandAreaBean brandAreaBean) {
        favorState = brandAreaBean.getIsFavorBrand();
        brandIntro = brandAreaBean.getBrandIntroduce();
        brandIdText = brandAreaBean.getBrandId();
        if (goodsAdapter != null) {
            // The single isShowShoppingCart flag, when equal to "1", switches on both member-price
            // mode in the adapter and the floating cart.
            goodsAdapter.setMemberPriceMode("1".equals(brandAreaBean.getIsShowShoppingCart()));
        }
        if ("1".equals(brandAreaBean.getIsShowShoppingCart())) {
            shopCartView.setVisibility(View.VISIBLE);
        } else {
            shopCartView.setVisibility(View.GONE);
        }
        tvTitle.setText(brandAreaBean.getBrandName() + "专区");
        if ("0".equals(favorState)) {
            styleFavoriteButton(tvBranLike, "收藏", R.drawable.productlist_brand_collection_unselected_ic);
        } else {
            styleFavoriteButton(tvBranLike, "已收藏", R.drawable.productlist_brand_collection_selected_ic);
        }
        if (!StringUtil.isEmpty(brandAreaBean.getTotalItemNum())) {
            // The span covers everything from index 1 up to "件商品", which is the number itself. For
            // example, a total of "25" gives "共25件商品" and colors indices 1–3, that is "25".
            String totalText = "共" + brandAreaBean.getTotalItemNum() + "件商品";
            tvGoodsTotal.setText(SpannableUtil.colorSpan(totalText, getResources().getColor(R.color.main_color), 1, totalText.indexOf("件商品")));
        }
        // The banner is 54dp high when there is no banner URL and 150dp when there is one.
        ViewGroup.LayoutParams lp = ivBrandBg.getLayoutParams();
        if (StringUtil.isEmpty(brandAreaBean.getBrandBannerUrl())) {
            lp.height = SizeUtils.dp2px(54.0f);
            ivBrandBg.setImageResource(R.drawable.ic_brand_bg);
        } else {
            lp.height = SizeUtils.dp2px(150.0f);
            ImageLoader.getInstance().loadWithPlaceholder(brandAreaBean.getBrandBannerUrl(), R.drawable.ic_img_default, ivBrandBg);
        }

        ImageLoader.getInstance().loadWithPlaceholder(brandAreaBean.getBrandLogo(), R.drawable.ic_img_default, ivBrandPic);
        tvBrandName.setText(brandAreaBean.getBrandName());

        // Every refresh resets the intro to the folded state, as the intro field defines it.
        introExpanded = true;

        if (!StringUtil.isEmpty(brandIntro)) {
            tvBrandIntro.setVisibility(View.VISIBLE);
            tvBrandIntro.setText(brandIntro);
            // The line count is only known after layout, so the check waits for a global layout
            // pass.
            ViewTreeObserver mObserver = tvBrandIntro.getViewTreeObserver();
            if (introNotMeasured) {
                mObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        introNotMeasured = false;
                        // The listener removes itself, so the measurement happens once per
                        // listener.
                        tvBrandIntro.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        int lineCount = tvBrandIntro.getLineCount();
                        // For example, a 5-line intro is cut to 2 lines with an ellipsis and the
                        // arrow is shown. An intro of 1 or 2 lines hides the arrow.
                        if (lineCount > 2) {
                            ivArrowDown.setVisibility(View.VISIBLE);
                            tvBrandIntro.setMaxLines(2);
                            tvBrandIntro.setEllipsize(TextUtils.TruncateAt.END);
                        } else {
                            ivArrowDown.setVisibility(View.GONE);
                        }
                    }
                });
            }
        } else {
            // An empty intro hides the arrow. The text view stays in whatever visibility it had
            // before.
            ivArrowDown.setVisibility(View.GONE);
            tvBrandIntro.setText(brandIntro);
        }
    }

    /**
     * Fills the reused empty layout and hands it to the adapter. The adapter shows it while the
     * list has no items.
     */
    private void showEmptyView() {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(this).inflate(R.layout.brand_all_layout, null);
        }
        ((ImageView) emptyView.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_product_list);
        TextView tv = (TextView) emptyView.findViewById(R.id.empty_view_tv);
        tv.setText("暂无相关商品,先去别的地方逛逛吧~");
        tv.setTextSize(12);
        tv.setTextColor(getResources().getColor(R.color.light_text_color));
        goodsAdapter.setEmptyView(emptyView);
    }

    @OnClick({R.id.head_search_category_sort_btn, R.id.tv_bran_like, R.id.iv_arrow_down,
            R.id.head_search_ordinary_sort_btn, R.id.head_search_saling_sort_btn, R.id.head_search_like_sort_btn, R.id.head_search_price_sort_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_search_ordinary_sort_btn:
            case R.id.head_search_saling_sort_btn:
            case R.id.head_search_like_sort_btn:
            case R.id.head_search_price_sort_btn:
                // selectSortButton runs first and already reloads the list with the priceSortOrder
                // in effect before this tap. The direction is switched afterwards.
                selectSortButton(view);
                if (view.getId() == R.id.head_search_price_sort_btn) {
                    if (priceSortOrder == 0) {
                        priceSortOrder = 1;
                        ivBrandPriceSort.setImageResource(R.drawable.btn_ascending);
                    } else {
                        priceSortOrder = 0;
                        ivBrandPriceSort.setImageResource(R.drawable.btn_falling);
                    }
                }
                break;
            case R.id.head_search_category_sort_btn:
                // The category button changes the highlight but does not reload. The reload
                // happens when the drawer applies a filter.
                selectSortButton(view);
                dlBrand.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                toggleFilterDrawer();
                break;
            case R.id.tv_bran_like:
                // Asks for the opposite state: "0" becomes "1", and any other value, including
                // null, becomes "0".
                String state = "0".equals(favorState) ? "1" : "0";
                toggleFavorite("" + brandIdText, state);
                break;
            case R.id.iv_arrow_down:
                // When introExpanded is true the intro is folded, so tapping expands it to 100
                // lines and shows the up arrow. Tapping again folds it back to 2.
                if (introExpanded) {
                    introExpanded = false;
                    ivArrowDown.setImageResource(R.drawable.ic_arrow_up);
                    tvBrandIntro.setMaxLines(100);
                    tvBrandIntro.setEllipsize(TextUtils.TruncateAt.END);
                    tvBrandIntro.setText(brandIntro);
                } else {
                    introExpanded = true;
                    ivArrowDown.setImageResource(R.drawable.ic_arrow_down);
                    ivArrowDown.setVisibility(View.VISIBLE);
                    tvBrandIntro.setMaxLines(2);
                    tvBrandIntro.setEllipsize(TextUtils.TruncateAt.END);
                    tvBrandIntro.setText(brandIntro);
                }
                break;
        }
    }

    /**
     * Highlights the tapped button, resets the other four, and sets sortType from the index of the
     * tapped id in sortButtonIds.
     */
    private void selectSortButton(View view) {
        TextView btn = (TextView) view;
        btn.setTextColor(Color.parseColor("#f94d4d"));
        for (int i = 0; i < sortButtonIds.length; i++) {
            if (view.getId() == sortButtonIds[i]) {
                sortType = sortTypes[i];
            } else {
                btn = (TextView) findViewById(sortButtonIds[i]);
                btn.setTextColor(getResources().getColor(R.color.normal_text_color));
            }
        }
        // Any sort other than price resets the price icon to its neutral image. priceSortOrder
        // keeps its value.
        if (view.getId() != R.id.head_search_price_sort_btn) {
            ivBrandPriceSort.setImageResource(R.drawable.btn_same);
        }

        // Every sort button except category locks the drawer again and starts a refresh with the
        // new sortType.
        if (view.getId() != R.id.head_search_category_sort_btn) {
            dlBrand.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            loadBrandGoods(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press, not auto-repeated ones, is handled. It closes the open filter
        // drawer first, and only closes the page when the drawer is already closed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (dlBrand.isDrawerOpen(rlContainer)) {
                dlBrand.closeDrawer(rlContainer);
            } else {
                finishCurrent();
            }
        }
        return false;
    }

    /* 更新购物车 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StatusCount statusCount) {
        // A null event is ignored, and only status 0 updates the count shown on the cart badge.
        if (statusCount == null) {
            return;
        }
        switch (statusCount.getStatus()) {
            case 0:
                if (shopCartView != null) {
                    shopCartView.setCarNumText(statusCount.getCount());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "品牌专区");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters before unbind clears the view fields. The null check in onEvent still guards
        // shopCartView.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }
}
