/*
 * Shows a paged two-column grid of promotion goods under a header that holds a banner, a countdown
 * or status text, a tag and the rule text. initActivity builds the views, and the refresh layout's
 * autoRefresh then calls loadData(true), which asks the presenter for a page. The presenter
 * answers through onDataLoaded or onDataLoadFailed, which fill the toolbar, header, list and
 * paging state. listBean keeps the last successful response for showPromotionTime and share.
 * scrollOffset tracks the scroll position so the pinned rule text and the scroll-to-top button can
 * be shown or hidden. The countdown and the EventBus registration are both released in onDestroy.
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
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.homepage.NYuanOptionalListBean;
import app.zalletix.a15843.model.sharing.ShareUrlBuilder;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.utils.CountdownHelper;
import app.zalletix.shop.utils.share.ShareHelper;
import app.zalletix.view.MainActivity;
import app.zalletix.a15843.view.shopcart.event.BooleanFlag;
import app.zalletix.a15843.view.shopcart.event.StatusCount;
import app.zalletix.shop.view.widgets.ShoppingCarView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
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

public class NYuanOptionalActivity extends BaseActivity2 implements NYuanOptionalContract.View2 {

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.tv_rule_top)
    TextView mTvRuleTop;
    @Bind(R.id.scroll_top_iv)
    ImageView mScrollTopIv;
    @Bind(R.id.shop_cart_view)
    ShoppingCarView shopCartView;

    private NYuanGoodsAdapter adapter;
    /**
     * Stays true until the first response with non-null data, so the header view is added to the
     * adapter only once.
     */
    private boolean shouldAddHeader = true;
    private View emptyView;
    /**
     * Running sum of every vertical dy the list reports, in pixels. Scrolling back up, including
     * the smooth scroll from the top button, subtracts again.
     */
    private int scrollOffset;
    private ImageView bannerIv;
    private TextView timeTv;
    private TextView tagTv;
    private TextView ruleHeadTv;
    /**
     * Read from the "promotionId" intent extra and null if absent. It is passed to every presenter
     * load and to the adapter.
     */
    private String promotionId;
    /**
     * Null until the first successful load, then replaced by each non-null response.
     */
    private NYuanOptionalListBean listBean;
    private View headView;
    /**
     * Created on the first running promotion and reused on later refreshes after being cancelled.
     */
    private CountdownHelper countdown;
    TextView svipGoTv;
    TextView gotoTv;
    RelativeLayout tagLayout;

    @NonNull
    @Override
    public Presenter createPresenter() {
        // Delegates to buildPresenter, which binds a new NYuanOptionalPresenter to this activity
        // as its view.
        return buildPresenter();
    }

    @Override
    public void setupImmersionBar() {
        getToolbarHelper().fitNavigationBarViewDark(mToolbar, true);
    }

    @NonNull
    public NYuanOptionalPresenter buildPresenter() {
        return new NYuanOptionalPresenter(this);
    }

    @Override
    protected void initActivity() {
        // Order matters here. The toolbar must exist before anything else. initGoodsList creates
        // the adapter, headView and emptyView, and setupClickListeners wires listeners onto svipGoTv,
        // gotoTv and the adapter. Swapping these two calls would hit null fields.
        setupImmersionBar();
        // Has to run before initGoodsList, because the adapter is built with promotionId and
        // autoRefresh there starts the first load that uses it.
        readIntentExtras();
        initGoodsList();
        setupClickListeners();
        // EventBus.register needs at least one @Subscribe method on this class, which onEvent
        // provides. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void readIntentExtras() {
        if (getIntent() != null) {
            promotionId = getIntent().getStringExtra("promotionId");
        }
    }

    private void initGoodsList() {
        setupGoodsList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_n_yuan_optional;
    }

    /**
     * refresh true asks for the first page and false for the next one. The result always comes
     * back through onDataLoaded or onDataLoadFailed with the same flag.
     */
    protected void loadData(final boolean refresh) {
        ((NYuanOptionalPresenter) getTypedPresenter()).loadOptionalGoods(promotionId, refresh);
    }

    private void setupGoodsList() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        // mRefreshLayout.autoRefresh() at the end starts the first refresh, which in turn calls
        // loadData(true). All views and listeners must be in place before that call.
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadmore(true);
        // Two items per row. The header and the empty view come from the adapter.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(manager);
        adapter = new NYuanGoodsAdapter(this, promotionId);

        headView = LayoutInflater.from(this).inflate(R.layout.item_n_yuan_optional_head, null);
        bannerIv = (ImageView) ButterKnife.findById(headView, R.id.banner_iv);
        timeTv = (TextView) ButterKnife.findById(headView, R.id.tv_time);
        ruleHeadTv = (TextView) ButterKnife.findById(headView, R.id.tv_rule_head);
        tagTv = (TextView) ButterKnife.findById(headView, R.id.tv_tag);
        tagLayout = (RelativeLayout) ButterKnife.findById(headView, R.id.rlyt_tag);
        svipGoTv = (TextView) ButterKnife.findById(headView, R.id.tv_go_svip);

        // The label is only replaced for a customer who is not SVIP and only when a name is
        // cached. Otherwise the layout's own text stays.
        if (!AppCache.isCustomerSvip() && StringUtil.isNotEmpty(AppCache.getSvipName())) {
            svipGoTv.setText(AppCache.getSvipName() + " >");
        }
        adapter.openLoadAnimation();
        emptyView = LayoutInflater.from(this).inflate(R.layout.full_cut_empty_view, null);
        gotoTv = (TextView) ButterKnife.findById(emptyView, R.id.tv_goto);
        adapter.setEmptyView(emptyView);
        // Keeps the empty view hidden during the first load so it does not flash before any data
        // arrives. Both load callbacks turn it on again.
        adapter.isUseEmpty(false);

        adapter.setLoadMoreView(new SimpleLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is turned off while a next page loads, so a refresh cannot run
                // at the same time. Both callbacks turn it back on.
                mRefreshLayout.setEnableRefresh(false);
                loadData(false);
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.autoRefresh();
    }

    private void setupClickListeners() {

        svipGoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.openStoreH5(NYuanOptionalActivity.this);
            }
        });
        // Leaves this screen for MainActivity, posts BooleanFlag(true) on the event bus and
        // finishes this activity.
        gotoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NYuanOptionalActivity.this, MainActivity.class);
                startActivity(intent);
                EventBus.getDefault().post(new BooleanFlag(true));
                finish();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is used directly as an index into the adapter's data list.
                NYuanOptionalListBean.NYuanOptionalItemBean result = (NYuanOptionalListBean.NYuanOptionalItemBean) NYuanOptionalActivity.this.adapter.getData().get(position);
                if (result != null) {
                    IntentNavigator.openProductDetail(NYuanOptionalActivity.this, result.getLocalItemId());
                } else {
                    showSnackbar("暂无商品详情");
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                NYuanOptionalListBean.NYuanOptionalItemBean bean = (NYuanOptionalListBean.NYuanOptionalItemBean) NYuanOptionalActivity.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.llyt_add_car:
                        // The add-to-cart tap does nothing when the item has a member price label.
                        // Otherwise the checks run in order. For example, isPreSale 1 with
                        // itemStatus 2 gets the stock toast, because the itemStatus check comes
                        // before the pre-sale one.
                        if (StringUtil.isEmpty(((NYuanOptionalListBean.NYuanOptionalItemBean) NYuanOptionalActivity.this.adapter.getData().get(position)).getMemberPriceLabel())) {
                            if (bean.getIsPreSale() == 0 && bean.getItemStatus() == 0) {
                                NYuanOptionalActivity.this.adapter.getProductWidget().addToCart((Activity) NYuanOptionalActivity.this.context, view, bean.getLocalItemId() + "");
                            } else if (bean.getItemStatus() != 0) {
                                ToastUtils.show(NYuanOptionalActivity.this, "商品库存不足");
                            } else {
                                ToastUtils.show(NYuanOptionalActivity.this, "预售商品暂无法加入" + AppCache.getCartAlias(context));
                            }
                        }
                        break;
                    default:
                        // A tap on any other child view opens the product detail, but only when
                        // the item has a local id.
                        if (bean != null && !StringUtil.isEmpty(bean.getLocalItemId())) {
                            IntentNavigator.openProductDetail(NYuanOptionalActivity.this, bean.getLocalItemId());
                        }
                        break;
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset += dy;
                // pin the rule text at the top once the tag row and banner have scrolled away
                int offset = tagLayout.getMeasuredHeight() + bannerIv.getMeasuredHeight();
                // offset is 0 until the header has been measured, and that keeps the rule hidden.
                // Example: a 60 px tag row plus a 300 px banner gives 360, so the rule text shows
                // from scrollOffset 360 and hides again below it.
                if (Math.abs(scrollOffset) < offset || offset == 0) {
                    if (mTvRuleTop.getVisibility() == View.VISIBLE) {
                        mTvRuleTop.setVisibility(View.GONE);
                    }
                } else {
                    if (mTvRuleTop.getVisibility() == View.GONE) {
                        mTvRuleTop.setVisibility(View.VISIBLE);
                    }
                }
                // The top button appears once the list has scrolled more than one screen height,
                // for example past 1920 px on a 1920 px tall screen. The visibility checks skip
                // setVisibility calls that would change nothing.
                if (scrollOffset > DimensionUtil.getScreenHeight(NYuanOptionalActivity.this)) {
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
    public void onEvent(StatusCount statusCount) {
        if (statusCount != null) {
            switch (statusCount.getStatus()) {
                default:
                    break;
            }
        }
    }

    @Override
    public void onDataLoaded(boolean refresh, NYuanOptionalListBean data) {
        // These steps run before the null check, so even an empty reply ends the refresh
        // animation, turns pull-to-refresh back on and lets the empty view show.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        adapter.isUseEmpty(true);
        // A null reply marks a failed next-page load so the adapter can retry it. On refresh it
        // only returns and leaves the current list as it is.
        if (data == null) {
            if (!refresh && adapter != null) {
                adapter.loadMoreFail();
            }
            return;
        }
        this.listBean = data;
        if (StringUtil.isNotEmpty(data.getPromotionName())) {
            setupToolbar(mToolbar, data.getPromotionName());
        } else {
            setupToolbar(mToolbar, "N元任选");
        }
        if (adapter != null) {
            // The cart style and the cart view both come from isShowShoppingCart, with a value of
            // 1 turning them on.
            adapter.setAddCarStyle("1".equals(data.getIsShowShoppingCart()));
        }
        shopCartView.setVisibility(IntParser.parse(data.getIsShowShoppingCart()) == 1 ? View.VISIBLE : View.GONE);
        // Status "4" hides the share icon with INVISIBLE, so the toolbar layout keeps its space.
        if (!"4".equals(data.getPromotionStatus())) {
            toolbarRightIv.setVisibility(View.VISIBLE);
            toolbarRightIv.setImageResource(R.drawable.ic_title_share);
        } else {
            toolbarRightIv.setVisibility(View.INVISIBLE);
        }
        if (StringUtil.isNotEmpty(data.getPromotionTag())) {
            tagTv.setText(data.getPromotionTag());
        }
        // This method uses listBean, so it must stay after the assignment above. It reads
        // countdown data and replaces any running countdown.
        showPromotionTime();
        // A non-empty SVIP summary takes the place of the promotion tips and shows the SVIP
        // button. The same text goes to the header and to the pinned rule text.
        if (StringUtil.isEmpty(data.getSvipSummary())) {
            svipGoTv.setVisibility(View.GONE);
            ruleHeadTv.setText(data.getPromotionTips());
            mTvRuleTop.setText(data.getPromotionTips());
        } else {
            svipGoTv.setVisibility(View.VISIBLE);
            ruleHeadTv.setText(data.getSvipSummary());
            mTvRuleTop.setText(data.getSvipSummary());
        }

        if (StringUtil.isNotEmpty(data.getPicUrl())) {
            bannerIv.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadWithPlaceholder(data.getPicUrl(), R.drawable.list_loading_goods2, bannerIv);
            if (data.getAdvertisementHeight() != 0) {
                // Scales a height given for a 750-wide design to the screen width. For example,
                // 1080 px wide with advertisementHeight 300 gives 1080 / 750 * 300 = 432 px.
                int imageHeight = (int) (DimensionUtil.getScreenWidth(this) / 750f * data.getAdvertisementHeight());
                bannerIv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageHeight));
            }
        } else {
            bannerIv.setVisibility(View.GONE);
        }

        if (shouldAddHeader) {
            adapter.addHeaderView(headView);

        }


        if (data != null && adapter != null) {
            // A non-empty page replaces the list on refresh and is appended otherwise. The total
            // and the presenter's page size are then passed on to update the load-more state.
            if (CollectionUtils.isNotEmpty(data.getItemList())) {
                toolbarRightIv.setVisibility(View.VISIBLE);
                if (refresh) {
                    adapter.setNewData(data.getItemList());
                } else {
                    adapter.addData(data.getItemList());
                }
                updateLoadMoreState(refresh, adapter, IntParser.parse(data.getTotal()), ((NYuanOptionalPresenter) getTypedPresenter()).getPageSize());
            } else {
                // An empty first page clears the list and shows the empty view with its own
                // message, hiding the share icon and the cart. An empty next page ends paging with
                // loadMoreEnd.
                if (refresh) {
                    toolbarRightIv.setVisibility(View.GONE);
                    shopCartView.setVisibility(View.GONE);
                    adapter.setNewData(new ArrayList<>());
                    adapter.isUseEmpty(true);
                    ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("暂无活动商品~");
                } else {
                    adapter.loadMoreEnd();
                }
            }
            shouldAddHeader = false;
        } else if (refresh && adapter != null) {
            toolbarRightIv.setVisibility(View.GONE);
            adapter.setNewData(new ArrayList<>());
            adapter.isUseEmpty(true);
        }

    }

    /**
     * Status "2" starts a countdown from the server time to the end time. Any other status shows
     * the status text in the main colour. Example: an end time 90 seconds after the server time
     * gives diffInMillis 90000, ticking every 1000 ms.
     */
    private void showPromotionTime() {

        // Both times are parsed with the same format and time zone, so the zone cancels out in the
        // difference.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentDate = listBean.getServerTime();
        String afterDate = listBean.getEndTime();
        // Stops the previous countdown first, so two countdowns never write to timeTv. If parsing
        // then fails, diffInMillis stays 0 and no new countdown starts.
        if (countdown != null) {
            countdown.cancel();
        }
        if ("2".equals(listBean.getPromotionStatus())) {
            timeTv.setTextColor(getResources().getColor(R.color.dark_text_color));
            long diffInMillis = 0;
            try {
                Date endDate = format.parse(afterDate);
                Date nowDate = format.parse(currentDate);
                diffInMillis = endDate.getTime() - nowDate.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (diffInMillis > 0) {
                int period = 1000;
                if (countdown == null)
                    countdown = new CountdownHelper();
                countdown.setListener(new CountdownHelper.CountdownListener() {
                    @Override
                    public void onTickText(SpannableStringBuilder format) {
                        // Re-reads listBean on each tick, so a later refresh that changed the
                        // status stops the text updates.
                        if ("2".equals(listBean.getPromotionStatus()))
                            timeTv.setText(format);
                    }

                    @Override
                    public void onCountdownFinish() {
                    }

                });
                countdown.setShowDays(true);
                countdown.setStyle(1);
                countdown.startCountdown(diffInMillis, period);
            }
        } else {
            timeTv.setTextColor(getResources().getColor(R.color.main_color));
            StringUtil.setText(timeTv, listBean.getPromotionStatusInfo());
        }
    }

    @Override
    public void onDataLoadFailed(boolean refresh, String message, NYuanOptionalListBean data) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        toolbarRightIv.setVisibility(View.GONE);
        mTvRuleTop.setVisibility(View.GONE);
        if (refresh && adapter != null) {
            adapter.setNewData(new ArrayList<>());
            adapter.isUseEmpty(true);
        } else if (!refresh && adapter != null) {
            adapter.loadMoreFail();
        }
        if (StringUtil.isNotEmpty(message)) {
            ((TextView) emptyView.findViewById(R.id.tv_empty)).setText(message);
        }
        if (data != null && StringUtil.isNotEmpty(data.getPromotionName())) {
            setupToolbar(mToolbar, data.getPromotionName());
        } else {
            setupToolbar(mToolbar, "N元任选");
        }
    }

    @OnClick({R.id.toolbar_right_iv, R.id.scroll_top_iv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_iv:
                share();
                break;
            case R.id.scroll_top_iv:
                mRecyclerView.smoothScrollToPosition(0);
                mScrollTopIv.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds an H5 detail URL from the session's H5 base URL, the store id, the business id and
     * the promotion id, then normalises it with ShareUrlBuilder. The share target is an image with
     * a fixed caption, and getPlatformsForRoute picks the platforms.
     */
    private void share() {
        String title = listBean != null ? listBean.getPromotionName() : SessionManager.currentUser.getBusinessName() + "N元任选活动火热开启！";
        String shareUrl = String.format("%s/easyPromotionNOptionalDetail?app=1&storeId=%s&tmallShopId=%s&promotionNOptionalId=%s",
                SessionManager.getH5Url(), SessionManager.currentUser.getStoreId(), SessionManager.currentUser.getBusinessId(), listBean.getPromotionId());
        String logoUrl = listBean != null ? listBean.getBusinessLogo() : "";
        ShareContent shareContent = new ShareContent();
        shareContent.setTitle(title);
        shareContent.setImageUrl(logoUrl);
        shareContent.setContent(listBean.getShareSummary());
        shareContent.setTargetUrl(ShareUrlBuilder.normalizeShareUrl(shareUrl));
        ShareImage image = new ShareImage();
        image.setValue("扫码查看更多商品信息");
        shareContent.setTargetType(image);
        ShareHelper.share(this
                , shareContent
                , app.zalletix.a15843.util.ShareHelper.getPlatformsForRoute(shareContent)
                , null
                , null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdown != null) {
            countdown.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

}
