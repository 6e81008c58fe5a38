/*
 * Shows the goods of one full-reduction promotion, chosen by the "fullReduceId" and "storeId"
 * intent extras, in a two-column refreshable grid with a promotion header. initActivity sets up
 * the views, and autoRefresh then calls loadData, which asks FullReduceGoodsPresenter for a page.
 * The presenter answers through onDataLoaded or onDataLoadFailed, which fill the toolbar, header,
 * countdown and list. Those callbacks, updateCountdown and share all work from the shared
 * fullReduceBean. A scroll listener turns a pinned rule text and a scroll-to-top button on and
 * off, and the toolbar icon builds a share link.
 */
package app.zalletix.view.homepage;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.model.sharing.ShareUrlBuilder;
import app.zalletix.a15843.view.shopcart.event.BooleanFlag;
import app.zalletix.a15843.view.shopcart.event.StatusCount;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.shop.model.javabean.homepage.FullReduceListGoodsBean;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.utils.CountdownHelper;
import app.zalletix.shop.utils.share.ShareHelper;
import app.zalletix.view.MainActivity;
import app.zalletix.shop.view.widgets.ShoppingCarView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.mvp.view.Presenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.engine.ShareImage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProFullCutActivity extends BaseActivity2 implements FullReduceGoodsContract.View2 {

    /**
     * The bound fields must not be private, because the binder assigns them directly from the same
     * package.
     */
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @Bind(R.id.tv_rule_top)
    TextView mTvRuleTop;
    @Bind(R.id.scroll_top_iv)
    ImageView mScrollTopIv;
    /**
     * These header and empty-view widgets are looked up by hand in setupRecyclerView, so they stay
     * null until it runs.
     */
    private ImageView bannerIv;
    TextView goSvipTv;
    private TextView timeTv;
    private TextView ruleHeadTv;
    private TextView tagTv;
    TextView gotoTv;
    RelativeLayout tagLayout;
    private String fullReduceId;
    private String storeId;

    private FullCutGoodsAdapter adapter;
    private View headView;
    private View emptyView;
    @Bind(R.id.shop_cart_view)
    ShoppingCarView shopCartView;

    /**
     * Running total of every dy passed to onScrolled. Scrolling back up adds negative values and
     * lowers it again.
     */
    private int scrollY;
    /**
     * Starts as an empty bean so that share and updateCountdown can read it before any response
     * arrives. Each non-null response replaces it.
     */
    private FullReduceListGoodsBean fullReduceBean = new FullReduceListGoodsBean();
    /**
     * Ensures the header view is added to the adapter only once, on the first non-null response.
     */
    private boolean firstLoad = true;
    private CountdownHelper countdownHelper;

    /**
     * Extras are read before setupViews because the adapter is built with fullReduceId.
     * setupListeners comes next because it uses goSvipTv, gotoTv and the adapter created there.
     */
    @Override
    protected void initActivity() {
        setupImmersionBar();
        readIntentExtras();
        setupViews();
        setupListeners();
        EventBus.getDefault().register(this);
    }

    /**
     * Missing extras leave both ids null. They are then passed on as they are, and String.format
     * in share prints them as "null".
     */
    private void readIntentExtras() {
        if (getIntent() != null) {
            storeId = getIntent().getStringExtra("storeId");
            fullReduceId = getIntent().getStringExtra("fullReduceId");
        }
    }

    private void setupViews() {
        setupRecyclerView();
    }

    @Override
    public void setupImmersionBar() {
        getToolbarHelper().fitNavigationBarViewDark(this.mToolbar, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_cut;
    }

    @NonNull
    @Override
    public Presenter createPresenter() {
        return newPresenter();
    }

    @NonNull
    public FullReduceGoodsPresenter newPresenter() {
        return new FullReduceGoodsPresenter(this);
    }

    /**
     * isRefresh = true comes from a pull or from autoRefresh, and onDataLoaded replaces the list.
     * false comes from load-more, and onDataLoaded appends the page.
     */
    protected void loadData(boolean isRefresh) {
        ((FullReduceGoodsPresenter) getTypedPresenter()).loadGoodsList(fullReduceId, isRefresh);
    }

    private void setupRecyclerView() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData(true);
            }
        });

        // The grid stays in place while the refresh header is pulled.
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadmore(true);
        //=============================recyclerView========================================================
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(manager);
        adapter = new FullCutGoodsAdapter(this, fullReduceId);
        //======headView===
        headView = LayoutInflater.from(this).inflate(R.layout.item_pro_full_cut_head, null);
        bannerIv = ButterKnife.findById(headView, R.id.banner_iv);
        timeTv = ButterKnife.findById(headView, R.id.tv_time);
        ruleHeadTv = ButterKnife.findById(headView, R.id.tv_rule_head);
        tagTv = ButterKnife.findById(headView, R.id.tv_tag);
        tagLayout = ButterKnife.findById(headView, R.id.rlyt_tag);
        goSvipTv = ButterKnife.findById(headView, R.id.tv_go_svip);
        // The label is replaced only for a non-svip customer with a cached svip name. Otherwise
        // the layout's own text stays.
        if (!AppCache.isCustomerSvip() && StringUtil.isNotEmpty(AppCache.getSvipName())) {
            goSvipTv.setText(AppCache.getSvipName() + " >");
        }

        adapter.openLoadAnimation();
        this.emptyView = LayoutInflater.from(this).inflate(R.layout.full_cut_empty_view, null);
        gotoTv = ButterKnife.findById(emptyView, R.id.tv_goto);
        adapter.setEmptyView(emptyView);
        // The empty view is held back until the first response, so it cannot show before any data
        // has come in. Both callbacks switch it on again.
        adapter.isUseEmpty(false);
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        // Pull-to-refresh is turned off during load-more so that a refresh and a page load cannot
        // overlap. onDataLoaded and onDataLoadFailed turn it back on.
        adapter.setOnLoadMoreListener(() -> {
            mRefreshLayout.setEnableRefresh(false);
            loadData(false);
        }, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        // Fires onRefresh, which calls loadData(true) for the first page.
        mRefreshLayout.autoRefresh();
    }

    private void setupListeners() {
        goSvipTv.setOnClickListener(view -> IntentNavigator.openStoreH5(this));
        gotoTv.setOnClickListener(view -> {
            Intent intent = new Intent(ProFullCutActivity.this, MainActivity.class);
            startActivity(intent);
            EventBus.getDefault().post(new BooleanFlag(true));
            finish();
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            GoodsBean goodsBean = (GoodsBean) ProFullCutActivity.this.adapter.getData().get(position);
            if (goodsBean != null) {
                IntentNavigator.openProductDetail(ProFullCutActivity.this, goodsBean.getLocalItemId());
            } else {
                showSnackbar("暂无商品详情");
            }
        });
        // For btn_buynow, a goods bean with a non-empty member price label is ignored. Otherwise
        // it is added to the cart only when isPreSale and itemStatus are both 0. A non-zero
        // itemStatus takes precedence for the stock toast; for example, isPreSale = 1 with
        // itemStatus = 0 gives the presale toast. Any other child view opens the product detail
        // when the item id is non-empty.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            GoodsBean goodsBean = (GoodsBean) ProFullCutActivity.this.adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.btn_buynow:
                    if (StringUtil.isEmpty(((GoodsBean) ProFullCutActivity.this.adapter.getData().get(position)).getMemberPriceLabel())) {
                        if (goodsBean.getIsPreSale() == 0 && goodsBean.getItemStatus() == 0) {
                            ProFullCutActivity.this.adapter.getProductWidget().addToCart((Activity) context, view, goodsBean.getLocalItemId() + "");
                        } else {
                            if (goodsBean.getItemStatus() != 0) {
                                ToastUtils.showToast(ProFullCutActivity.this, "商品库存不足");
                            } else {
                                ToastUtils.showToast(ProFullCutActivity.this, "预售商品暂无法加入" + AppCache.getCartAlias(context));
                            }
                        }
                    }
                    break;
                default:
                    if (goodsBean != null && !StringUtil.isEmpty(goodsBean.getLocalItemId())) {
                        IntentNavigator.openProductDetail(ProFullCutActivity.this, goodsBean.getLocalItemId());
                    }
                    break;
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY += dy;

                // The pinned rule appears once the scroll passes the banner plus the tag row. For
                // example, banner 540 + tag 120 = 660, so at scrollY = 700 it shows. A height of
                // 0, because nothing is measured yet or both are gone, keeps it hidden.
                int headHeight = tagLayout.getMeasuredHeight() + bannerIv.getMeasuredHeight();
                if (Math.abs(scrollY) < headHeight || headHeight == 0) {
                    if (mTvRuleTop.getVisibility() == View.VISIBLE) {
                        mTvRuleTop.setVisibility(View.GONE);
                    }
                } else {
                    if (mTvRuleTop.getVisibility() == View.GONE) {
                        mTvRuleTop.setVisibility(View.VISIBLE);
                    }
                }

                // The scroll-to-top button appears only after scrolling more than one full screen
                // height.
                if (scrollY > DimensionUtil.getScreenHeight(ProFullCutActivity.this)) {
                    //滚动超过一屏
                    if (mScrollTopIv.getVisibility() == View.GONE) {
                        mScrollTopIv.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mScrollTopIv.getVisibility() == View.VISIBLE) {
                        mScrollTopIv.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StatusCount event) {
        if (event != null) {
            switch (event.getStatus()) {
                default:
                    break;
            }
        }
    }

    /**
     * Every response ends the refresh and allows the empty view. The header, toolbar and countdown
     * are updated only when data is non-null.
     */
    @Override
    public void onDataLoaded(boolean isRefresh, FullReduceListGoodsBean data) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        adapter.isUseEmpty(true);
        if (data != null) {
            fullReduceBean = data;
            //======load head view data
            if (StringUtil.isNotEmpty(data.getFullReduceName())) {
                setupToolbar(mToolbar, data.getFullReduceName());
            } else {
                setupToolbar(mToolbar, "满减活动");
            }
            shopCartView.setVisibility(View.VISIBLE);
            //ToolbarRight
            if (!"4".equals(data.getFullReduceStatus())) {
                toolbarRightIv.setVisibility(View.VISIBLE);
                toolbarRightIv.setImageResource(R.drawable.ic_title_share);
            } else {
                toolbarRightIv.setVisibility(View.INVISIBLE);
            }
            if (StringUtil.isNotEmpty(data.getPicUrl())) {
                bannerIv.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadWithPlaceholder(data.getPicUrl(), R.drawable.list_loading_goods2, bannerIv);
                if (data.getPicUrlHeight() != 0) {
                    // The banner is scaled from a 750-unit width to the screen width. For example,
                    // screen width 1080 and picUrlHeight 375 give 1080 / 750 × 375 = 540 px.
                    int imgHeight = (int) (DimensionUtil.getScreenWidth(this) / 750.0f * data.getPicUrlHeight());
                    LinearLayout.LayoutParams headLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imgHeight);
                    bannerIv.setLayoutParams(headLayoutParams);
                }
            } else {
                bannerIv.setVisibility(View.GONE);
            }
            // Must come after fullReduceBean is set, because updateCountdown reads the times and
            // status from it.
            updateCountdown();
            if (StringUtil.isEmpty(data.getSvipSummary())) {
                goSvipTv.setVisibility(View.GONE);
                ruleHeadTv.setText(data.getFullReduceTips());
                mTvRuleTop.setText(data.getFullReduceTips());
            } else {
                goSvipTv.setVisibility(View.VISIBLE);
                ruleHeadTv.setText(data.getSvipSummary());
                mTvRuleTop.setText(data.getSvipSummary());
            }
            // Adding the header again on a later refresh would insert a second copy.
            if (firstLoad) {
                adapter.addHeaderView(headView);
            }
            //======load goods list
            if (data != null && adapter != null) {
                // A non-empty page replaces the list on refresh and appends on load-more.
                // updateLoadMoreState then decides whether more pages remain from the parsed total
                // and the presenter's page size.
                if (CollectionUtils.isNotEmpty(data.getItemList())) {
                    toolbarRightIv.setVisibility(View.VISIBLE);
                    if (isRefresh) {
                        adapter.setNewData(data.getItemList());
                    } else {
                        adapter.addData(data.getItemList());
                    }
                    updateLoadMoreState(isRefresh, adapter, IntParser.parseInt(data.getTotal()), ((FullReduceGoodsPresenter) getTypedPresenter()).getPageSize());
                } else {
                    // An empty refresh shows the empty view with its message and hides share and
                    // cart. An empty load-more only marks the end of the list.
                    if (isRefresh) {//没有数据
                        toolbarRightIv.setVisibility(View.GONE);
                        shopCartView.setVisibility(View.GONE);
                        adapter.setNewData(new ArrayList<>());
                        adapter.isUseEmpty(true);
                        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("暂无活动商品~");
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
                firstLoad = false;
            } else if (isRefresh && adapter != null) {//没有数据
                toolbarRightIv.setVisibility(View.GONE);
                adapter.setNewData(new ArrayList<>());
                adapter.isUseEmpty(true);
            }
        }
    }

    /**
     * Counts down from the server time to the end time when the status is 2. For example, 10:00:00
     * to 10:01:30 gives 90000 ms, which ticks every 1000 ms. A parse failure leaves the difference
     * at 0, so no countdown starts. Any other status shows the status info in the main colour
     * instead.
     */
    private void updateCountdown() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String nowTime = fullReduceBean.getServerTime();
        String futureTime = fullReduceBean.getEndTime();
        // Stops the timer from an earlier refresh so that two countdowns never write to timeTv.
        if (countdownHelper != null) {
            countdownHelper.cancel();
        }
        if (fullReduceBean.getFullReduceStatus() == 2) {
            timeTv.setTextColor(getResources().getColor(R.color.dark_text_color));
            long longDiff = 0;
            try {
                Date endDate = df.parse(futureTime);
                Date nowDate = df.parse(nowTime);
                longDiff = endDate.getTime() - nowDate.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (longDiff > 0L) {
                if (countdownHelper == null) {
                    countdownHelper = new CountdownHelper();
                }
                countdownHelper.setListener(new CountdownHelper.CountdownListener() {
                    @Override
                    public void onTickText(SpannableStringBuilder longDiff) {
                        // Checks the current bean rather than the one at start, since a later
                        // refresh may have replaced fullReduceBean with another status.
                        if (ProFullCutActivity.this.fullReduceBean.getFullReduceStatus() == 2) {
                            timeTv.setText(longDiff);
                        }
                    }

                    @Override
                    public void onCountdownFinish() {
                    }
                });
                countdownHelper.setShowDays(true);
                countdownHelper.setStyle(1);
                countdownHelper.startCountdown(longDiff, 1000L);
            }
        } else {
            StringUtil.setText(timeTv, fullReduceBean.getFullReduceStatusInfo());
            timeTv.setTextColor(getResources().getColor(R.color.main_color));
        }
    }

    /**
     * Clears the list on a failed refresh and marks a failed page on a failed load-more. Share and
     * the pinned rule are hidden in both cases.
     */
    @Override
    public void onDataLoadFailed(boolean isRefresh, String errorText, FullReduceListGoodsBean data) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        toolbarRightIv.setVisibility(View.GONE);
        mTvRuleTop.setVisibility(View.GONE);
        if (isRefresh && adapter != null) {//没有数据
            adapter.setNewData(new ArrayList<>());
            adapter.isUseEmpty(true);
        } else if (adapter != null) {
            adapter.loadMoreFail();
        }
        // An empty errorText keeps whatever message the empty view showed before.
        if (StringUtil.isNotEmpty(errorText)) {
            ((TextView) emptyView.findViewById(R.id.tv_empty)).setText(errorText);
        }
        // Falls back to the default title when there is no data or no name.
        if (data != null && StringUtil.isNotEmpty(data.getFullReduceName())) {
            setupToolbar(mToolbar, data.getFullReduceName());
        } else {
            setupToolbar(mToolbar, "满减活动");
        }
    }


    /**
     * Shared by both views the binder wires, and told apart by id.
     */
    @OnClick({R.id.scroll_top_iv, R.id.toolbar_right_iv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.scroll_top_iv:
                mRecyclerView.smoothScrollToPosition(0);
                // Hidden at once, and the scroll listener keeps it hidden while scrollY falls back
                // under a screen height.
                mScrollTopIv.setVisibility(View.GONE);
                break;
            case R.id.toolbar_right_iv:
                share();
                break;
        }
    }

    /**
     * Does nothing without a valid session. The link fills its placeholders in order with the H5
     * base URL, business id, fullReduceId, guider id and storeId. An empty business logo becomes
     * an empty image string.
     */
    private void share() {
        if (SessionManager.isUserValid()) {
            String title = fullReduceBean.getFullReduceName();
            String link = String.format("%s/easyPromotionFullCut?tmallShopId=%s&fullCutId=%s&guideId=%s&app=1&storeId=%s",
                    SessionManager.getH5Url(), SessionManager.currentUser.getBusinessId(), fullReduceId, SessionManager.currentUser.getGuiderId(), storeId);
            String imageUrl = StringUtil.isEmpty(fullReduceBean.getBusinessLogo()) ? "" : fullReduceBean.getBusinessLogo();
            ShareContent shareContent = new ShareContent();
            shareContent.setTitle(title);
            shareContent.setImageDesc(imageUrl);
            shareContent.setContent(fullReduceBean.getShareSummary());
            shareContent.setTargetUrl(ShareUrlBuilder.normalizeShareUrl(link));
            ShareImage shareImage = new ShareImage();
            shareImage.setValue("扫码查看更多商品信息");
            shareContent.setTargetType(shareImage);
            ShareHelper.share(this, shareContent, app.zalletix.a15843.util.ShareHelper.getPlatformsForRoute(shareContent), null, null);
        }
    }

    /**
     * Cancels any running countdown and unregisters from EventBus, pairing with the register call
     * in initActivity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownHelper != null) {
            countdownHelper.cancel();
        }
        EventBus.getDefault().unregister(this);
    }
}
