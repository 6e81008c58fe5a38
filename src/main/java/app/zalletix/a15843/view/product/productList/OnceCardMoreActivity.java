/*
 * Shows a two-column, paged grid of card items for one home module, whose id and style come from
 * the launching Intent. initActivity wires the refresh layout and adapter so that pull-to-refresh
 * and load-more both go through requestData to the presenter, and results come back through
 * showOnceCardMore or showRequestError. Style 0 adds a banner header whose height is set from each
 * response. The toolbar icon shares a link built from session data, and the floating icon scrolls
 * back to the top.
 */
package app.zalletix.a15843.view.product.productList;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.sharing.ShareUrlBuilder;
import app.zalletix.a15843.model.javabean.customizedView.OnceCardMoreBean;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.utils.GridSpacingDecoration2;
import app.zalletix.shop.utils.ScrollTopHelper;
import app.zalletix.shop.utils.share.ShareHelper;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.module.api.ApiResponse;

import welrevio.umengcenter.share.ShareContent;

public class OnceCardMoreActivity extends BaseActivity2 implements OnceCardMoreContract.View2 {

    // Constants
    private static final String TAG = "OnceCardMoreActivity";

    /**
     * 模块类型
     */
    public static final String KEY_MODULAR_STYLE = "ModularStyle";

    /**
     * int 模块id
     */
    public static final String KEY_MODULAR_ID = "ModularId";

    /**
     * The grid layout manager and the spacing decoration both take this value, so they agree on
     * the column count.
     */
    private static final int SPAN_COUNT = 2;
    private static final int ITEM_SPACING = 14;
    /**
     * Toolbar title used when the response has an empty module title.
     */
    private static final String DEFAULT_TITLE = "次卡列表";
    /**
     * A bare number passed to TextView.setTextSize is read as scaled pixels (sp).
     */
    private static final int EMPTY_TEXT_SIZE = 12;




    // View
    @Bind(R.id.toolbar_title)              TextView            mToolbarTitle;
    @Bind(R.id.toolbar_right_iv)           ImageView           mToolbarRightIv;
    @Bind(R.id.toolbar)                    Toolbar              mToolbar;
    @Bind(R.id.recyclerView)               RecyclerView        mRecyclerView;
    @Bind(R.id.refreshLayout)              SmartRefreshLayout  mRefreshLayout;
    @Bind(R.id.scroll_top_iv)              ImageView           mScrollTopIv;

    /**
     * Both header fields are set only when modularStyle is 0, and loadHeaderImage is only reached
     * on that same path, so it never sees them unset.
     */
    private ImageView         headerImageView;
    private View              headerView;

    // Data
    private OnceCardMoreAdapter    cardAdapter;
    private int                    modularStyle;
    /**
     * Holds -1 when the extra is absent; it is sent with every page request and placed in the
     * share URL.
     */
    private int                    modularId;

    @Override
    @NonNull
    public Presenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Reloads the session user when none is cached, because shareCardList reads the store and
     * business ids from currentUser.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (SessionManager.currentUser == null)
            SessionManager.loadUser();
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oncecard_more;
    }

    @NonNull
    public OnceCardMorePresenter buildPresenter() {
        return new OnceCardMorePresenter(context);
    }

    /**
     * Order matters here: the adapter must exist before setupHeader and setupEmptyView call into
     * it, and autoRefresh comes last so the refresh and load-more listeners are in place before
     * the first request.
     */
    @Override
    protected void initActivity() {
        setupImmersionBar();
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Intent intent = getIntent();
        // The style arrives as a String extra and is parsed to an int, while the id is read as an
        // int extra.
        modularStyle = IntParser.parse(intent.getStringExtra(KEY_MODULAR_STYLE));
        modularId = intent.getIntExtra(KEY_MODULAR_ID, -1);

        mToolbarRightIv.setVisibility(View.VISIBLE);
        mToolbarRightIv.setImageResource(R.drawable.ic_black_share_it);

        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadmore(true);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, SPAN_COUNT);

        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new GridSpacingDecoration2(modularStyle,SPAN_COUNT, ITEM_SPACING));

        cardAdapter = new OnceCardMoreAdapter();
        cardAdapter.openLoadAnimation();

        // Only style 0 gets the banner header; other styles show the grid alone.
        if (modularStyle == 0) {
            setupHeader();
        }
        setupEmptyView();

        cardAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mRecyclerView.setAdapter(cardAdapter);

        // Lets the header stay visible alongside the empty view when the list has no items.
        cardAdapter.setHeaderAndEmpty(true);

        cardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item, or one with an empty card id, opens nothing.
                OnceCardMoreBean.ModularItemListBean item = cardAdapter.getItem(position);
                if (item != null && !StringUtil.isEmpty(item.getCardId()))
                    IntentNavigator.openCardDetail(context, item.getCardId());
            }
        });
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(true);
            }
        });
        cardAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestData(false);
            }
        }, mRecyclerView);

        ScrollTopHelper.bind(mRecyclerView, mScrollTopIv, gridLayoutManager);
        // Triggers onRefresh, which calls requestData(true) to load the first page.
        mRefreshLayout.autoRefresh();
    }

    /**
     * 设置头部
     */
    private void setupHeader() {
        // With a null parent, the layout params on the header's root in the XML are not applied.
        headerView = LayoutInflater.from(context).inflate(R.layout.header_national, null);
        headerImageView = (ImageView) headerView.findViewById(R.id.header_top_iv);
        cardAdapter.setHeaderView(headerView);
    }

    /**
     * 空页面
     */
    private void setupEmptyView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.list_none, mRecyclerView, false);
        TextView textView = (TextView) emptyView.findViewById(R.id.textNoneData);
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.image_nogoods);
        imageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.empty_image_product_list));
        textView.setTextSize(EMPTY_TEXT_SIZE);
        textView.setText(R.string.no_related_goods_tips);
        cardAdapter.setEmptyView(emptyView);
        // The empty view stays hidden until the first response arrives, so it does not flash while
        // loading; showOnceCardMore turns it on.
        cardAdapter.isUseEmpty(false);
    }

    /**
     * The view binder also routes both icons' clicks here, and this switch separates them by id.
     */
    @OnClick({R.id.scroll_top_iv, R.id.toolbar_right_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scroll_top_iv:
                mRecyclerView.smoothScrollToPosition(0);
                // Hides the button at once instead of waiting for the scroll to end.
                mScrollTopIv.setVisibility(View.GONE);
                break;
            case R.id.toolbar_right_iv:
                shareCardList();
                break;
        }
    }


    /**
     * isRefresh is true for a pull refresh and false for load-more; the module id is sent with every page
     * request.
     */
    private void requestData(boolean isRefresh) {
        ((OnceCardMorePresenter) getTypedPresenter()).loadOnceCardMore(isRefresh, modularId);
    }

    /**
     * Each response re-enables pull-to-refresh, stops the refresh spinner and allows the empty
     * view. A null bean changes nothing else. A refresh replaces the list, while a load-more
     * appends only a non-empty page. An empty or missing page ends load-more; otherwise
     * updateLoadMoreState decides, using the parsed total and the presenter's page size.
     */
    @Override
    public void showOnceCardMore(boolean isRefresh, OnceCardMoreBean onceCardMoreBean) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        cardAdapter.isUseEmpty(true);
        if (onceCardMoreBean != null) {
            if (modularStyle == 0) {
                loadHeaderImage(IntParser.parse(onceCardMoreBean.getAdvertisementHeight()), onceCardMoreBean.getModularBannerUrl());
            }
            StringUtil.setText(mToolbarTitle, StringUtil.isEmpty(onceCardMoreBean.getModularTitle()) ? DEFAULT_TITLE : onceCardMoreBean.getModularTitle());
            if (isRefresh){
                cardAdapter.setNewData(onceCardMoreBean.getModularItemList());
            }else {
                if (!CollectionUtils.isEmpty(onceCardMoreBean.getModularItemList()))
                    cardAdapter.addData(onceCardMoreBean.getModularItemList());
            }
            if (!CollectionUtils.isEmpty(onceCardMoreBean.getModularItemList())) {
                updateLoadMoreState(isRefresh, cardAdapter, IntParser.parse(onceCardMoreBean.getTotal()), ((OnceCardMorePresenter) getTypedPresenter()).getPageSize());
            } else {
                cardAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * The header height scales the screen width, less 20dp, by adHeight over 750. For example, a
     * 1080px screen at density 3 gives (1080 − 60) × 300 / 750 = 408px. Multiplying before
     * dividing keeps integer precision. A height of 0, or an empty URL, hides the header.
     */
    private void loadHeaderImage(int adHeight, String bannerUrl) {
        int height = (DimensionUtil.getScreenWidth((Context) this) - DimensionUtil.dpToPx(this, 20.0F)) * adHeight / 750;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        if (height > 0 && !StringUtil.isEmpty(bannerUrl)) {
            headerImageView.setLayoutParams(params);
            headerView.setVisibility(View.VISIBLE);
        } else {
            headerView.setVisibility(View.GONE);
        }
        // The image request runs even when the header is hidden.
        ImageLoader.getInstance().loadWithPlaceholder(bannerUrl, R.drawable.list_loading_goods2, headerImageView);
    }


    /**
     * Stops the refresh spinner, and marks load-more as failed only when a load-more was in
     * progress, so its footer leaves the loading state.
     */
    @Override
    public void showRequestError(ApiResponse apiResponse) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        if (cardAdapter.isLoading()) {
            cardAdapter.loadMoreFail();
        }
    }

    /**
     * Does nothing unless the session user is valid. Otherwise it builds a link to the module's
     * list page that carries the module id, the customer id and the user's store and business ids.
     * The app logo is attached only when it is non-empty.
     */
    private void shareCardList() {
        if(SessionManager.isUserValid()){
            ShareContent shareContent = new ShareContent();
            shareContent.setTitle(String.format("%s服务次卡列表", com.blankj.utilcode.util.AppUtils.getAppName()));
            shareContent.setContent("我发现了超值的次卡，分享给你~");
            shareContent.setTargetUrl(ShareUrlBuilder.normalizeShareUrl(SessionManager.getH5Url() + "/secondItemList?appHomeModuleId=" + modularId + "&shareAgentId=" + SessionManager.getCustomerId() + "&storeId=" + SessionManager.currentUser.getStoreId() + "&tmallShopId=" + SessionManager.currentUser.getBusinessId()));
            String logoUrl = SessionManager.getAppLogo();
            if (!StringUtil.isEmpty(logoUrl))
                shareContent.setImageUrl(logoUrl);

            // Two ShareHelper classes are involved: the imported one sends the share, and the
            // fully qualified one picks the platforms for this content.
            ShareHelper.share(this, shareContent, app.zalletix.a15843.util.ShareHelper.getPlatformsForRoute(shareContent), null, null);
        }

    }
}
