/*
 * Shows the detail of one bargain, identified by the bargainDetailId intent extra. It loads the
 * detail through BargainDetailPresenter, renders the goods header and one of eight status panels,
 * and lists more bargain goods below in a two-column grid with paging. The inflated header is
 * attached to the goods adapter, so the header widgets and the goods grid scroll together in one
 * RecyclerView. showDetail stores the loaded bean and derives bargainPromotionType and bargainId,
 * which then drive the goods request, the look-more buttons and sharing. Two Timers animate the
 * share-button pulse and the cut progress bars; onDestroy cancels both and drops the EventBus
 * registration made in initActivity.
 */
package app.zalletix.a15843.view.bargain;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.event.BargainDetailRefreshEvent;
import app.zalletix.shop.model.javabean.bargain.BargainDetailBean;
import app.zalletix.shop.model.javabean.bargain.BargainListBean;
import app.zalletix.a15843.model.sharing.ShareUrlBuilder;
import app.zalletix.a15843.sdk.share.BargainShareListener;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.util.ShareHelper;
import app.zalletix.view.SaveAlbumSuccessDialog;
import app.zalletix.view.SharePosterDialog;
import app.zalletix.a15843.view.customizedView.BargainSuccessView;
import app.zalletix.a15843.view.customizedView.RollingCarouselView;
import app.zalletix.a15843.view.customizedView.RoundedRectProgressBar;
import app.zalletix.a15843.view.customizedView.loadmore.CustomLoadMoreView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberParser;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.androidframe.utils.ResourceUtils;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.LogUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.dialog.ProductShareDialog;
import welrevio.umengcenter.share.engine.MiniProgramInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * Acts as the view side of BargainContract. The presenter is built by createPresenter and reached
 * through getTypedPresenter, cast to BargainDetailPresenter.
 */
public class BargainDetailActivity extends BaseActivity2 implements BargainContract.View {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_iv_left)
    ImageView toolbarIvLeft;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @Bind(R.id.toolbar_right_layout)
    LinearLayout toolbarRightLayout;
    @Bind(R.id.more_recy)
    RecyclerView moreRecy;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.vw_loading)
    View vwLoading;
    @Bind(R.id.empty_view_tv)
    TextView emptyTv;
    @Bind(R.id.empty_view_iv)
    ImageView emptyIv;
    @Bind(R.id.data_none_layout)
    RelativeLayout dataNoneLayout;

    /**
     * Inflated in initHead and added to moreGoodsAdapter as its header. showEmptyView removes it
     * again on an error response.
     */
    private View headView;
    private RelativeLayout goodsLayout;
    private LinearLayout underwayLayout;
    private TextView limitTv;
    private TextView alreadyCutTv;
    private SeekBar cutSeekBar;
    private FrameLayout shareBt;
    /**
     * Countdown that receives the bean in status 1 and is stopped in onDestroy.
     */
    private BargainDetailTimeCountView timeCountView;
    /**
     * Cleared at the end of every non-null showDetail. Only the first applied detail can trigger
     * autoShare, even when that first status is not 1.
     */
    private boolean firstLoad = true;// 首次加载时才自动弹出分享
    private HelpCutCustomerAdapter helpCutAdapter;
    private BargainMoreGoodsAdapter moreGoodsAdapter;
    /**
     * The first three entries of customerList, shown while the helper list is collapsed. Filled
     * only when customerList has more than three entries.
     */
    private List<BargainDetailBean.customerListBean> shortCustomerList;
    /**
     * All helpers from the latest detail, cleared and refilled on every showDetail that has data.
     */
    private List<BargainDetailBean.customerListBean> customerList;
    /**
     * True while the full helper list is shown; the cutMoreTv toggle flips it.
     */
    private boolean helpCutExpanded = false;
    /**
     * Null until the first successful detail load. share, showPosterDialog and most button
     * handlers read it.
     */
    private BargainDetailBean bargainDetail;
    /**
     * Drives the cut progress animation. It is replaced on each startCutProgress and cancelled
     * when the animation finishes or in onDestroy.
     */
    private Timer cutTimer;
    /**
     * Set in showDetail from the bargain type and passed to the goods query and the bargain list
     * page. It stays empty until then, which keeps the look-more buttons inert.
     */
    private String bargainPromotionType = "";
    /**
     * Read from the intent in initActivity. It is the key for every detail load, payment jump and
     * share link.
     */
    private String bargainDetailId = "";
    /**
     * The bargain id taken from the loaded bean. It is used for the goods query, the goods detail
     * page and the rule page.
     */
    private String bargainId = "";
    /**
     * Timer of the share-button pulse; it and progressTimerTask are both null while no pulse runs.
     */
    private Timer progressTimer = null;
    private TimerTask progressTimerTask = null;
    /**
     * Formats amounts with exactly two decimals, for example 5 as 5.00 and 3.456 as 3.46.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Passed as the first argument to showPoster in showPosterDialog.
     */
    private int shareType; // 海报类型：砍价类型为1时为0，否则为1
    /**
     * Created lazily on the first showPosterDialog call and reused afterwards.
     */
    private SharePosterDialog posterDialog;
    /**
     * The last share link built by share().
     */
    private String shareUrl;

    // 已下架
    private LinearLayout outOfStockLayout;
    private TextView outOfStockTitle;
    private FrameLayout outOfStockLookMoreBt;

    // 砍价时间到
    private LinearLayout overtimeLayout;
    private TextView overtimeTitle;
    private FrameLayout overtimeLookMoreBt;

    // 待支付
    private LinearLayout waitPayLayout;
    private TextView waitPayCutTv;
    private FrameLayout waitPayBt;
    private FrameLayout waitPayLookMoreBt;

    // 砍价已完成，提交订单
    private LinearLayout submitOrderLayout;
    private TextView submitOrderTitle;
    private FrameLayout submitOrderBt;
    private FrameLayout submitOrderLookMoreBt;

    // 已支付
    private LinearLayout alreadyPayLayout;
    private TextView alreadyPayTitle;
    private FrameLayout checkOrderBt;
    private FrameLayout alreadyPayLookMoreBt;

    // 已失败
    private LinearLayout failLayout;
    private TextView failTitle;
    private RoundedRectProgressBar failCutBar;
    private FrameLayout failLookMoreBt;

    // 商品已变更
    private LinearLayout goodsChangeLayout;
    private TextView goodsChangeTitle;
    private FrameLayout goodsChangeLookMoreBt;

    private TextView bargainRuleTv;// 促销规则
    private ImageView goodsPicIv;
    private TextView goodsTitleTv;
    private TextView goodsSkuTv;
    private TextView goodsNumTv;
    private TextView originalPriceTv;
    private TextView bottomPriceTv;
    /**
     * Horizontal squeeze applied to the share button. It is configured in initHead and replayed by
     * the pulse timer.
     */
    private ScaleAnimation pulseAnimation;
    private TextView moreGoodsTitleTv;

    private RecyclerView helpCutRecy;// 帮助砍价的顾客
    private LinearLayout helpCutLayout;// 帮助砍价的顾客列表布局
    private TextView cutMoreTv; // 帮助砍价更多
    private RollingCarouselView rollingCarouselView;
    private double cutPercent; // 已砍进度百分比
    private int progressValue;// 计时器递增值

    @NonNull
    @Override
    public Presenter createPresenter() {
        // Delegates to createDetailPresenter, so getTypedPresenter can later be cast to
        // BargainDetailPresenter.
        return createDetailPresenter();
    }

    @Override
    public void  setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(toolbar, true);
    }

    /**
     * Order matters here. bargainDetailId must be read before initHead, whose last step requests
     * the detail with it. initListeners must follow initHead, because the views it subscribes to
     * come from the header that initHead inflates.
     */
    @Override
    protected void initActivity() {
        getWindow().setBackgroundDrawable(null);

        setupImmersionBar();

        if (getIntent() != null) {
            // A missing extra makes getStringExtra return null, which replaces the empty-string
            // default.
            bargainDetailId = getIntent().getStringExtra("bargainDetailId");
        }
        // Registered here and unregistered in onDestroy, so BargainDetailRefreshEvent posts reach
        // onDetailEvent while the screen exists.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        setupToolbar();
        initHead();
        initListeners();
    }

    private void setupToolbar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        toolbarTitle.setText("砍价详情");
        // The share icon starts visible; only showEmptyView hides it again, on an error response.
        toolbarRightIv.setVisibility(View.VISIBLE);
        toolbarRightIv.setImageResource(R.drawable.ic_title_share);
    }

    /**
     * Wires the refresh layout, inflates and indexes the header, builds both adapters and both
     * helper lists, then fires the first detail request.
     */
    private void initHead() {
        // Pull-to-refresh reloads the detail through requestDetail, which performs the
        // detail load.
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadmore(true);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                requestDetail();
            }
        });

        // Inflated without a parent because it is handed to the adapter as a header rather than
        // attached here.
        headView = LayoutInflater.from(this).inflate(R.layout.head_bargain_detail, null);
        // Header widgets are looked up in headView, not the activity, because the header is not
        // yet in the window when these lookups run.
        goodsLayout = ButterKnife.findById(headView, R.id.bargain_goods_rl);
        rollingCarouselView = ButterKnife.findById(headView, R.id.rolling_carousel_news_view);
        bargainRuleTv = ButterKnife.findById(headView, R.id.bargain_rule);
        goodsPicIv = ButterKnife.findById(headView, R.id.bargain_detail_pic);
        goodsTitleTv = ButterKnife.findById(headView, R.id.bargain_detail_title);
        goodsSkuTv = ButterKnife.findById(headView, R.id.bargain_detail_sku);
        goodsNumTv = ButterKnife.findById(headView, R.id.bargain_detail_num);
        originalPriceTv = ButterKnife.findById(headView, R.id.bargain_detail_original_price);
        bottomPriceTv = ButterKnife.findById(headView, R.id.bargain_detail_price);

        // 创建ScaleAnimation对象
        pulseAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
        // Together with the constructor above, the width goes from 100% to 90% with the height
        // unchanged, pivoting at the horizontal centre of the bottom edge. With REVERSE and
        // INFINITE below, each cycle is one second in and one second back.
        pulseAnimation.setDuration(1000);// 设置动画时间
        pulseAnimation.setFillAfter(true);// 设置动画结束之后的状态是否是动画的最后一帧，true表示是保持动画结束时的最后一帧，false表示回到没有执行动画时的状态
        pulseAnimation.setFillBefore(true);
        pulseAnimation.setRepeatMode(Animation.REVERSE);// 循环模式，如果是REVERSE表示先正向执行一遍，然后再反向执行一遍
        pulseAnimation.setRepeatCount(Animation.INFINITE);// 设置循环次数，INFINITE表示无限循环

        underwayLayout = ButterKnife.findById(headView, R.id.bargain_underway_ll);
        limitTv = ButterKnife.findById(headView, R.id.bargain_limit_tv);
        alreadyCutTv = ButterKnife.findById(headView, R.id.already_cut_tv);
        cutSeekBar = ButterKnife.findById(headView, R.id.seek_bar);
        // Disabled so the user cannot drag it; only startCutProgress sets its progress.
        cutSeekBar.setClickable(false);
        cutSeekBar.setEnabled(false);
        cutSeekBar.setSelected(false);
        cutSeekBar.setFocusable(false);
        shareBt = ButterKnife.findById(headView, R.id.share_bt);
        timeCountView = ButterKnife.findById(headView, R.id.barginTimeCountView);


        // 已下架
        outOfStockLayout = ButterKnife.findById(headView, R.id.bargain_out_of_stock_ll);
        outOfStockTitle = ButterKnife.findById(headView, R.id.bargain_out_of_stock_title);
        outOfStockLookMoreBt = ButterKnife.findById(headView, R.id.oos_look_more_bt);

        // 砍价时间到
        overtimeLayout = ButterKnife.findById(headView, R.id.bargain_success_overtime_ll);
        overtimeTitle = ButterKnife.findById(headView, R.id.bargain_success_overtime_title);
        overtimeLookMoreBt = ButterKnife.findById(headView, R.id.success_overtime_look_more_bt);

        // 待支付
        waitPayLayout = ButterKnife.findById(headView, R.id.bargain_success_wait_pay_ll);
        waitPayCutTv = ButterKnife.findById(headView, R.id.success_already_cut_tv);
        waitPayBt = ButterKnife.findById(headView, R.id.success_wait_pay_bt);
        waitPayLookMoreBt = ButterKnife.findById(headView, R.id.success_wait_pay_look_more_bt);

        // 砍价已完成
        submitOrderLayout = ButterKnife.findById(headView, R.id.bargain_success_submit_order_ll);
        submitOrderTitle = ButterKnife.findById(headView, R.id.bargain_success_submit_order_title);
        submitOrderBt = ButterKnife.findById(headView, R.id.success_submit_order_bt);
        submitOrderLookMoreBt = ButterKnife.findById(headView, R.id.success_submit_order_look_more_bt);

        // 已支付
        alreadyPayLayout = ButterKnife.findById(headView, R.id.bargain_success_already_pay_ll);
        alreadyPayTitle = ButterKnife.findById(headView, R.id.bargain_success_already_pay_title);
        checkOrderBt = ButterKnife.findById(headView, R.id.success_already_pay_check_order_bt);
        alreadyPayLookMoreBt = ButterKnife.findById(headView, R.id.success_already_pay_look_more_bt);

        // 已失败
        failLayout = ButterKnife.findById(headView, R.id.bargain_fail_ll);
        failTitle = ButterKnife.findById(headView, R.id.bargain_fail_title);
        failCutBar = ButterKnife.findById(headView, R.id.fail_cut_bar);
        failLookMoreBt = ButterKnife.findById(headView, R.id.bargain_fail_look_more_bt);

        // 商品已变更
        goodsChangeLayout = ButterKnife.findById(headView, R.id.bargain_goods_change_ll);
        goodsChangeTitle = ButterKnife.findById(headView, R.id.bargain_goods_change_title);
        goodsChangeLookMoreBt = ButterKnife.findById(headView, R.id.bargain_goods_change_look_more_bt);

        moreGoodsTitleTv = ButterKnife.findById(headView, R.id.more_goods_title);
        helpCutLayout = ButterKnife.findById(headView, R.id.help_cut_ll);
        helpCutRecy = ButterKnife.findById(headView, R.id.cut_recy);
        cutMoreTv = ButterKnife.findById(headView, R.id.cut_more_tv);
        // Created once here and reused; showDetail clears and refills them.
        shortCustomerList = new ArrayList<>();
        customerList = new ArrayList<>();
        helpCutAdapter = new HelpCutCustomerAdapter(R.layout.item_help_cut_customer);

        // Vertical scrolling is switched off, so the helper list does not scroll on its own and
        // the outer moreRecy does the scrolling.
        helpCutRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayout.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        helpCutRecy.setAdapter(helpCutAdapter);
        helpCutRecy.setNestedScrollingEnabled(false);//禁止滑动

        // One cell layout per goods item. The header and the load-more footer are added to this
        // same adapter.
        moreGoodsAdapter = new BargainMoreGoodsAdapter(R.layout.item_bargain_detail_more_goods);
        // The header becomes adapter position 0, which the grid decoration leaves without offsets.
        moreGoodsAdapter.addHeaderView(headView);
        // Keeps the header visible while the adapter shows its empty view.
        moreGoodsAdapter.setHeaderAndEmpty(true);
        moreGoodsAdapter.openLoadAnimation();
        moreGoodsAdapter.setLoadMoreView(new CustomLoadMoreView());
        moreGoodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more calls setEnableRefresh(false) on the refresh layout. Every result callback below
                // calls setEnableRefresh(true) again, so any new result path needs the same call.
                mRefreshLayout.setEnableRefresh(false);
                // Passing false makes showMoreGoods append the page instead of replacing the grid.
                requestMoreGoods(false);
            }
        }, moreRecy);
        moreGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Opens the tapped goods by its own item id and bargain id; the two trailing empty
                // strings are passed as they are.
                IntentNavigator.openBargainProDetail(BargainDetailActivity.this, moreGoodsAdapter.getData().get(i).getLocalItemId(),moreGoodsAdapter.getData().get(i).getBargainId(),"","");
            }
        });

        // Two columns; createGridItemDecoration sets the spacing by adapter position.
        moreRecy.setLayoutManager(new GridLayoutManager(this, 2));
        moreRecy.addItemDecoration(createGridItemDecoration());
        moreRecy.setAdapter(moreGoodsAdapter);
        moreRecy.setNestedScrollingEnabled(false);//禁止滑动

        rollingCarouselView.setOnItemClickListener(new RollingCarouselView.ItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
            }
        });

        // The first detail load. Later loads come from pull-to-refresh and
        // BargainDetailRefreshEvent.
        requestDetail();
    }

    /**
     * Every header button is subscribed through RxView.clicks with throttleFirst, so only the
     * first tap in each one-second window runs. The handlers read bargainDetail,
     * bargainPromotionType and bargainDetailId at tap time, as showDetail and initActivity last
     * set them.
     */
    private void initListeners() {
        // 帮助砍价更多
        RxView.clicks(cutMoreTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Switches between the first-three list and the full list. The text shows the
                // action the next tap will perform.
                helpCutExpanded = !helpCutExpanded;

                if (helpCutExpanded) {
                    cutMoreTv.setText("收起");
                    helpCutAdapter.setNewData(customerList);
                } else {
                    cutMoreTv.setText("查看更多");
                    helpCutAdapter.setNewData(shortCustomerList);
                    moreRecy.scrollToPosition(2);
                }
            }
        });

        // 我的商品详情
        RxView.clicks(goodsLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Needs a loaded bean that has a local item id; the bargainId passed along comes
                // from the same bean.
                if (bargainDetail != null && !StringUtil.isEmpty(bargainDetail.getLocalItemId())) {
                    IntentNavigator.openBargainProDetail(BargainDetailActivity.this, bargainDetail.getLocalItemId(),bargainId,"","");
                }
            }
        });

        RxView.clicks(toolbarRightIv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                share();
            }
        });

        RxView.clicks(shareBt).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                share();
            }
        });

        // 已下架 查看其他砍价商品
        RxView.clicks(outOfStockLookMoreBt).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Each look-more handler needs both a loaded bean and a promotion type. showDetail
                // sets both together, so a tap before the first load does nothing.
                if (bargainDetail != null && !StringUtil.isEmpty(bargainPromotionType)) {
                    IntentNavigator.openBusinessBargainList(context, bargainPromotionType);
                }
            }
        });

        // 砍价时间到其他商品
        RxView.clicks(overtimeLookMoreBt).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (bargainDetail != null && !StringUtil.isEmpty(bargainPromotionType)) {
                    IntentNavigator.openBusinessBargainList(context, bargainPromotionType);
                }
            }
        });

        // 跳转支付
        RxView.clicks(waitPayBt).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Payment needs only the id from the intent, so this works even before the bean
                // loads. The button itself sits in the panel that only status 2 shows.
                if (!StringUtil.isEmpty(bargainDetailId)) {
                    IntentNavigator.openBargainPay(BargainDetailActivity.this, bargainDetailId);
                }
            }
        });

        // 砍价其他商品  等待支付
        RxView.clicks(waitPayLookMoreBt).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (bargainDetail != null && !StringUtil.isEmpty(bargainPromotionType)) {
                    IntentNavigator.openBusinessBargainList(context, bargainPromotionType);
                }
            }
        });

        // 提交订单
        RxView.clicks(submitOrderBt).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Opens the same payment page as waitPayBt, from the panel shown in status 7.
                if (!StringUtil.isEmpty(bargainDetailId)) {
                    IntentNavigator.openBargainPay(BargainDetailActivity.this, bargainDetailId);
                }
            }
        });

        // 提交订单 查看其他商品
        RxView.clicks(submitOrderLookMoreBt).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (bargainDetail != null && !StringUtil.isEmpty(bargainPromotionType)) {
                    IntentNavigator.openBusinessBargainList(context, bargainPromotionType);
                }
            }
        });

        // 砍价成交 查看订单
        RxView.clicks(checkOrderBt).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Opens the order detail only when the loaded bean carries an order id; otherwise
                // the tap is ignored.
                if (bargainDetail != null && !StringUtil.isEmpty(bargainDetail.getOrderId())) {
                    IntentNavigator.openOrderDetail(BargainDetailActivity.this, bargainDetail.getOrderId());
                }
            }
        });

        // 查看其他商品
        RxView.clicks(alreadyPayLookMoreBt).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (bargainDetail != null && !StringUtil.isEmpty(bargainPromotionType)) {
                    IntentNavigator.openBusinessBargainList(context, bargainPromotionType);
                }
            }
        });

        // 砍价失败 查看其他商品
        RxView.clicks(failLookMoreBt).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if(bargainDetail != null && !StringUtil.isEmpty(bargainPromotionType)) {
                    IntentNavigator.openBusinessBargainList(context, bargainPromotionType);
                }
            }
        });

        // 商品变更查看其他商品
        RxView.clicks(goodsChangeLookMoreBt).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (bargainDetail != null && !StringUtil.isEmpty(bargainPromotionType)) {
                    IntentNavigator.openBusinessBargainList(context, bargainPromotionType);
                }
            }
        });

        // 促销规则
        RxView.clicks(bargainRuleTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The bean check ensures showDetail has already run and set bargainId.
                if (bargainDetail != null) {
                    openBargainRule(bargainId);
                }
            }
        });
    }

    private void openBargainRule(String mBargainId) {
        IntentNavigator.openBargainRulePage(context, mBargainId);
    }

    /**
     * 开启闪烁动画
     */
    public void startPulse(final FrameLayout frame) {
        // Creates the timer and task only when they are missing, then schedules the task to run at
        // once and every two seconds; each run posts startAnimation to the UI thread. A TimerTask
        // can be scheduled only once, so calling this twice without stopPulse in between throws
        // IllegalStateException.
        if (progressTimer == null) {
            progressTimer = new Timer();
        }

        if (progressTimerTask == null) {
            progressTimerTask = new TimerTask() {
                @Override
                public void run() { // 每隔2秒执行一次

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Restarts the one-second scale animation on the given frame on each
                            // run.
                            frame.startAnimation(pulseAnimation);
                        }
                    });

                }
            };
        }

        if ((progressTimer != null) && progressTimerTask != null) {
            // Delay 0 and period 2000 ms, so the first pulse starts immediately.
            progressTimer.schedule(progressTimerTask, 0, 2000);
        }
    }

    /**
     * 停止闪烁动画
     */
    private void stopPulse() {
        // 让progressTimer为空
        if (progressTimer != null) {
            // A cancelled Timer cannot accept new tasks, so both references are nulled and
            // startPulse builds fresh ones.
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTimerTask != null) {
            progressTimerTask.cancel();
            progressTimerTask = null;
        }
    }

    /**
     * 加载砍价详情
     */
    private void requestDetail() {
        ((BargainDetailPresenter) getTypedPresenter()).loadDetail(bargainDetailId);
    }

    /**
     * 查询更多商品
     */
    private void requestMoreGoods(boolean isRefresh) {
        ((BargainDetailPresenter) getTypedPresenter()).loadMoreGoods(isRefresh, bargainPromotionType, bargainId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bargain_detail;
    }

    @NonNull
    public BargainDetailPresenter createDetailPresenter() {
        return new BargainDetailPresenter(this);
    }

    /**
     * Builds one BargainSuccessView per entry and hands the list to the carousel, but only when
     * there are more than three entries. With one to three entries the carousel keeps whatever
     * views it already had. The caller already ensures the list is non-null and non-empty.
     */
    private void showRollCustomers(List<BargainDetailBean.successCustomerListBean> bargainRollCustomer) {
        List<View> views = new ArrayList<View>();
        if (bargainRollCustomer.size() > 3) {
            for (int index = 0; index < bargainRollCustomer.size(); index++) {
                // 装填view集合，用于滚动播放
                BargainSuccessView ccView = new BargainSuccessView(this);
                ccView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                ccView.setContent(bargainRollCustomer.get(index).getContent());
                ccView.setHead(bargainRollCustomer.get(index).getPicUrl());

                views.add(ccView);
            }

            rollingCarouselView.setViews(views);
        }
    }

    /**
     * EventBus delivers this on the main thread, so requestDetail starts from the UI thread. A
     * null event, or one whose needRefresh is false, is ignored.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onDetailEvent(BargainDetailRefreshEvent event) {
        if (event != null && event.needRefresh()) {
            requestDetail();
        }
    }

    /**
     * Spaces grid cells by adapter position. The header at position 0 gets no offsets, and every
     * other cell gets 7 dp below it. Odd positions get 7 dp left and 3 dp right, even positions 3
     * dp left and 7 dp right. For example, position 1 gets left 7 and right 3, while position 2
     * gets left 3 and right 7.
     */
    private RecyclerView.ItemDecoration createGridItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                int largeSpace = SizeUtils.dp2px(7.0F);
                int smallSpace = SizeUtils.dp2px(3.0F);

                // 位置0为头部，不加间距
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.bottom = largeSpace;

                    // A position of -1 fails both tests, since -1 % 2 is -1, so such a view gets
                    // only the bottom offset.
                    if (parent.getChildAdapterPosition(view) % 2 == 0) {
                        outRect.right = largeSpace;
                        outRect.left = smallSpace;
                    } else if (parent.getChildAdapterPosition(view) % 2 == 1) {
                        outRect.left = largeSpace;
                        outRect.right = smallSpace;
                    }
                }
            }
        };
    }

    /**
     * Applies a loaded detail. A null bean only ends the refresh and leaves the screen as it was.
     */
    @Override
    public void showDetail(BargainDetailBean bargainDetailInfo) {
        // Every presenter callback ends the refresh with setEnableRefresh(true) and finishRefresh(), whether data came back
        // or not.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();

        if (bargainDetailInfo != null) {
            shareType = 1 == bargainDetailInfo.getBargainType() ? 0 : 1;

            // bargainDetail, bargainPromotionType and bargainId are all set before
            // requestMoreGoods, which reads the last two. Bargain type 1 maps to "41" and any
            // other type to "42".
            bargainDetail = bargainDetailInfo;
            bargainPromotionType = 1 == bargainDetailInfo.getBargainType() ? "41" : "42";
            bargainId = bargainDetailInfo.getBargainId();

            // Refresh-mode goods query, so its result replaces the grid instead of appending to
            // it.
            requestMoreGoods(true);
            ImageLoader.getInstance().loadWithPlaceholder(bargainDetailInfo.getPicUrl(), R.drawable.list_loading_goods2, goodsPicIv);
            goodsTitleTv.setText(bargainDetailInfo.getTitle());
            goodsSkuTv.setText(bargainDetailInfo.getSku());
            // Hidden when the bean has no sku text.
            goodsSkuTv.setVisibility(StringUtil.isEmpty(bargainDetailInfo.getSku()) ? View.GONE : View.VISIBLE);
            goodsNumTv.setText("剩" + bargainDetailInfo.getPromotionItemNum() + "件 | " + bargainDetailInfo.getCustomerNumTips());
            originalPriceTv.setText("¥ " + bargainDetailInfo.getPrice());
            // Strikes out the original price.
            originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            bottomPriceTv.setText("砍后价：¥" + bargainDetailInfo.getStringBottomPrice());

            // Each status value from 1 to 8 shows exactly one of the eight panels and hides the
            // other seven. Any other value leaves panel visibility as it was. Only cases 3 to 8
            // set a panel title from getBargainStatusTitle.
            switch (bargainDetailInfo.getBargainStatusTitleType()) {
                case 1:
                    underwayLayout.setVisibility(View.VISIBLE);
                    waitPayLayout.setVisibility(View.GONE);
                    submitOrderLayout.setVisibility(View.GONE);
                    overtimeLayout.setVisibility(View.GONE);
                    alreadyPayLayout.setVisibility(View.GONE);
                    failLayout.setVisibility(View.GONE);
                    outOfStockLayout.setVisibility(View.GONE);
                    goodsChangeLayout.setVisibility(View.GONE);

                    // Stopping first means startPulse builds a new task instead of rescheduling
                    // the one already running.
                    stopPulse();
                    startPulse(shareBt);

                    if (!StringUtil.isEmpty(bargainDetailInfo.getBargainLimitTips())) {
                        limitTv.setVisibility(View.VISIBLE);
                        limitTv.setText(bargainDetailInfo.getBargainLimitTips());
                    } else {
                        limitTv.setVisibility(View.GONE);
                    }

                    // Builds the line from five spans. The labels are size 14 in white; the cut
                    // amount is size 18 and the remaining amount size 14, both in #FBFD38 and both
                    // formatted with two decimals.
                    alreadyCutTv.setText(new SpanUtils().append("已砍 ").setFontSize(14, true).setForegroundColor(ResourceUtils.getColor(R.color.white)).append(decimalFormat.format(bargainDetailInfo.getHasBargainAmount())).setFontSize(18, true).setForegroundColor(Color.parseColor("#FBFD38")).append("元,  还差").setFontSize(14, true).setForegroundColor(ResourceUtils.getColor(R.color.white)).append(decimalFormat.format(bargainDetailInfo.getRestBargainAmount())).setFontSize(14, true).setForegroundColor(Color.parseColor("#FBFD38")).append("元").setFontSize(14, true).setForegroundColor(ResourceUtils.getColor(R.color.white)).create());
                    // The share of the target cut already reached, in percent; for example, 30 cut
                    // of 120 gives 25.0. startCutProgress animates both bars up to this value.
                    cutPercent = bargainDetailInfo.getHasBargainAmount() / bargainDetailInfo.getBargainAmount() * 100;

                    LogUtil.debug("BargainDetail", "progress1=" + cutPercent);
                    LogUtil.debug("BargainDetail", "progress2=" + (int) cutPercent);
                    startCutProgress();

                    // The countdown receives the whole bean; only status 1 sets it.
                    timeCountView.setTime(bargainDetailInfo);
                    // Called only from status 1, so a first load in any other status never
                    // auto-shares.
                    autoShare(bargainDetailInfo);
                    break;
                case 2:
                    waitPayLayout.setVisibility(View.VISIBLE);
                    submitOrderLayout.setVisibility(View.GONE);
                    underwayLayout.setVisibility(View.GONE);
                    overtimeLayout.setVisibility(View.GONE);
                    alreadyPayLayout.setVisibility(View.GONE);
                    failLayout.setVisibility(View.GONE);
                    outOfStockLayout.setVisibility(View.GONE);
                    goodsChangeLayout.setVisibility(View.GONE);

                    // Only status 1 keeps the pulse, so this case and each later one stop it. The
                    // amount to pay below is the parsed price minus the amount cut so far; for
                    // example, price "99" with 30.5 cut shows 68.50.
                    stopPulse();

                    //已砍xx元,  支付xx元即可拿到商品
                    waitPayCutTv.setText(new SpanUtils()
                            .append("已砍 ")
                            .setFontSize(14, true)
                            .setForegroundColor(ResourceUtils.getColor(R.color.white))
                            .append(decimalFormat.format(bargainDetailInfo.getHasBargainAmount()))
                            .setFontSize(18, true)
                            .setForegroundColor(Color.parseColor("#FBFD38"))
                            .append("元,  支付")
                            .setFontSize(14, true)
                            .setForegroundColor(ResourceUtils.getColor(R.color.white))
                            .append(decimalFormat.format(NumberParser.toDouble(bargainDetailInfo.getPrice()) - bargainDetailInfo.getHasBargainAmount()))
                            .setFontSize(14, true)
                            .setForegroundColor(Color.parseColor("#FBFD38"))
                            .append("元即可拿到商品")
                            .setFontSize(14, true)
                            .setForegroundColor(ResourceUtils.getColor(R.color.white))
                            .create());
                    break;
                case 3:
                    overtimeLayout.setVisibility(View.VISIBLE);
                    overtimeTitle.setText(bargainDetailInfo.getBargainStatusTitle());
                    waitPayLayout.setVisibility(View.GONE);
                    submitOrderLayout.setVisibility(View.GONE);
                    underwayLayout.setVisibility(View.GONE);
                    alreadyPayLayout.setVisibility(View.GONE);
                    failLayout.setVisibility(View.GONE);
                    outOfStockLayout.setVisibility(View.GONE);
                    goodsChangeLayout.setVisibility(View.GONE);

                    stopPulse();
                    break;
                case 4:
                    alreadyPayLayout.setVisibility(View.VISIBLE);
                    alreadyPayTitle.setText(bargainDetailInfo.getBargainStatusTitle());
                    waitPayLayout.setVisibility(View.GONE);
                    submitOrderLayout.setVisibility(View.GONE);
                    underwayLayout.setVisibility(View.GONE);
                    overtimeLayout.setVisibility(View.GONE);
                    failLayout.setVisibility(View.GONE);
                    outOfStockLayout.setVisibility(View.GONE);
                    goodsChangeLayout.setVisibility(View.GONE);

                    stopPulse();
                    break;
                case 5:
                    failLayout.setVisibility(View.VISIBLE);
                    failTitle.setText(bargainDetailInfo.getBargainStatusTitle());
                    waitPayLayout.setVisibility(View.GONE);
                    submitOrderLayout.setVisibility(View.GONE);
                    underwayLayout.setVisibility(View.GONE);
                    overtimeLayout.setVisibility(View.GONE);
                    alreadyPayLayout.setVisibility(View.GONE);
                    outOfStockLayout.setVisibility(View.GONE);
                    goodsChangeLayout.setVisibility(View.GONE);

                    // Same percent formula as status 1, so failCutBar animates up to how far the
                    // cut got.
                    cutPercent = bargainDetailInfo.getHasBargainAmount() / bargainDetailInfo.getBargainAmount() * 100;
                    LogUtil.debug("BargainDetail", "fail progress=" + cutPercent);
                    startCutProgress();

                    stopPulse();
                    break;
                case 6:
                    outOfStockLayout.setVisibility(View.VISIBLE);
                    outOfStockTitle.setText(bargainDetailInfo.getBargainStatusTitle());
                    waitPayLayout.setVisibility(View.GONE);
                    submitOrderLayout.setVisibility(View.GONE);
                    underwayLayout.setVisibility(View.GONE);
                    overtimeLayout.setVisibility(View.GONE);
                    alreadyPayLayout.setVisibility(View.GONE);
                    failLayout.setVisibility(View.GONE);
                    goodsChangeLayout.setVisibility(View.GONE);

                    stopPulse();
                    break;
                case 7:
                    submitOrderLayout.setVisibility(View.VISIBLE);
                    submitOrderTitle.setText(bargainDetailInfo.getBargainStatusTitle());
                    waitPayLayout.setVisibility(View.GONE);
                    underwayLayout.setVisibility(View.GONE);
                    overtimeLayout.setVisibility(View.GONE);
                    alreadyPayLayout.setVisibility(View.GONE);
                    failLayout.setVisibility(View.GONE);
                    outOfStockLayout.setVisibility(View.GONE);
                    goodsChangeLayout.setVisibility(View.GONE);

                    stopPulse();
                    break;
                case 8:
                    goodsChangeLayout.setVisibility(View.VISIBLE);
                    goodsChangeTitle.setText(bargainDetailInfo.getBargainStatusTitle());
                    submitOrderLayout.setVisibility(View.GONE);
                    waitPayLayout.setVisibility(View.GONE);
                    underwayLayout.setVisibility(View.GONE);
                    overtimeLayout.setVisibility(View.GONE);
                    alreadyPayLayout.setVisibility(View.GONE);
                    failLayout.setVisibility(View.GONE);
                    outOfStockLayout.setVisibility(View.GONE);

                    stopPulse();
                    break;
                default:
                    break;
            }


            // The helper list is rebuilt from the bean on every load. More than three helpers
            // shows the first three plus the cutMoreTv toggle. None hides the whole block. One to
            // three shows them all without the toggle.
            customerList.clear();
            customerList.addAll(bargainDetailInfo.getCustomerList());

            if (customerList.size() > 3) {
                helpCutLayout.setVisibility(View.VISIBLE);
                shortCustomerList.clear();

                shortCustomerList.add(customerList.get(0));
                shortCustomerList.add(customerList.get(1));
                shortCustomerList.add(customerList.get(2));

                cutMoreTv.setVisibility(View.VISIBLE);
                helpCutAdapter.setNewData(shortCustomerList);
            } else if (customerList.size() == 0) {
                helpCutLayout.setVisibility(View.GONE);
            } else {
                helpCutLayout.setVisibility(View.VISIBLE);
                cutMoreTv.setVisibility(View.GONE);
                helpCutAdapter.setNewData(customerList);
            }

            // Only a non-empty roll list reaches showRollCustomers; a null or empty one leaves the
            // carousel unchanged.
            if (bargainDetailInfo.getRollCustomerList() != null && bargainDetailInfo.getRollCustomerList().size() > 0) {
                showRollCustomers(bargainDetailInfo.getRollCustomerList());
            }

            // The loading and no-data views are hidden only after a non-null bean has been
            // applied.
            vwLoading.setVisibility(View.GONE);
            dataNoneLayout.setVisibility(View.GONE);
            firstLoad = false;
        }
    }

    /**
     * 进入页面，判断是否自动弹出分享
     */
    public void autoShare(BargainDetailBean bargainDetailInfo) {
        // Auto-shares on the first applied detail, and only when isShare is 0. share() itself
        // still requires bargainDetail and bargainDetailId, both of which are set by this point.
        if (firstLoad && 0 == bargainDetailInfo.getIsShare()) {
            share();
        }
    }

    /**
     * Only an error response changes the screen. It removes the header from the adapter, shows the
     * no-data layout with a fixed image and message, and hides the share icon and the loading
     * view. A non-error response only ends the refresh.
     */
    @Override
    public void showEmptyView(ApiResponse response) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        if (response.isError()) {
            moreGoodsAdapter.removeHeaderView(headView);

            emptyIv.setImageResource(R.drawable.empty_image_promotion_shop);
            emptyTv.setText("您所在的门店暂时不参与该活动！");
            dataNoneLayout.setVisibility(View.VISIBLE);
            toolbarRightIv.setVisibility(View.GONE);
            vwLoading.setVisibility(View.GONE);
        }
    }

    /**
     * An empty page list hides the section title and leaves the grid and the load-more state
     * untouched. Otherwise the page replaces the grid on refresh or is appended on load-more.
     * updateLoadMoreState then receives the total parsed to an int and the presenter's page size.
     */
    @Override
    public void showMoreGoods(Boolean isRefresh, BargainListBean bargainListBean) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        if (CollectionUtils.isEmpty(bargainListBean.getBargainList())) {
            moreGoodsTitleTv.setVisibility(View.GONE);
        } else {
            moreGoodsTitleTv.setVisibility(View.VISIBLE);

            if (isRefresh) {
                moreGoodsAdapter.setNewData(bargainListBean.getBargainList());
            } else {
                moreGoodsAdapter.addData(bargainListBean.getBargainList());
            }
            updateLoadMoreState(isRefresh, moreGoodsAdapter, NumberParser.toInt(bargainListBean.getTotal()), ((BargainDetailPresenter) getTypedPresenter()).getPageSize());
        }
    }

    /**
     * Hides only the section title; goods already in the grid stay.
     */
    @Override
    public void onLoadMoreFailed(ApiResponse response) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        moreGoodsTitleTv.setVisibility(View.GONE);
    }

    @Override
    public void onDetailRequestFinished() {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
    }

    /**
     * Cancels the pulse timer, the countdown and the cut progress timer, then unregisters from
     * EventBus to balance the registration in initActivity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        stopPulse();
        timeCountView.stopTimer();

        if (cutTimer != null) {
            cutTimer.cancel();
            cutTimer = null;
        }

        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    private void startCutProgress() {
        // Cancels an animation that is still running, so two timers never write the bars at once;
        // the new run starts from 0.
        if (cutTimer != null) {
            cutTimer.cancel();
        }
        progressValue = 0;
        cutTimer = new Timer();
        // Every 30 ms, sets both bars to progressValue and increments it, stopping after the first
        // value that exceeds cutPercent. For example, cutPercent 25.0 sets 0 through 25 in 26
        // ticks, about 0.8 s. A cutPercent of 25.5 stops at the same point.
        cutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                cutSeekBar.setProgress(progressValue);
                failCutBar.setProgress(progressValue);//失败进度条

                progressValue++;

                if (progressValue > cutPercent) {
                    cutTimer.cancel();
                    cutTimer = null;
                }
            }
        }, 0, 30);
    }

    /**
     * Builds share content from the loaded bean and opens the share dialog. With no bean or no
     * bargainDetailId it does nothing.
     */
    private void share() {
        if (bargainDetail != null && !StringUtil.isEmpty(bargainDetailId)) {
            ShareContent shareContent = new ShareContent();

            // An empty share title falls back to one of two texts chosen by bargain type, each
            // ending in the goods title. The summary below falls back the same way. The image
            // falls back to the goods picture.
            if (StringUtil.isEmpty(bargainDetail.getShareTitle())) {
                shareContent.setTitle(1 == bargainDetail.getBargainType() ? "帮我砍一刀，我就可以免费" + bargainDetail.getTitle() : "我在砍价拿" + bargainDetail.getTitle());
            } else {
                shareContent.setTitle(bargainDetail.getShareTitle());
            }

            if (StringUtil.isEmpty(bargainDetail.getShareSummary())) {
                shareContent.setContent(1 == bargainDetail.getBargainType() ? "超值商品免费拿，赶紧来看看吧~" : "砍价活动火热进行中，赶快来看看吧~");
            } else {
                shareContent.setContent(bargainDetail.getShareSummary());
            }

            shareContent.setImageUrl(StringUtil.isEmpty(bargainDetail.getShareImageUrl()) ? bargainDetail.getPicUrl() : bargainDetail.getShareImageUrl());
            // The link carries the business, customer and store ids from SessionManager plus this
            // bargainDetailId. ShareUrlBuilder normalizes the whole string.
            // SessionManager.currentUser must be set, since it is dereferenced here.
            shareUrl = ShareUrlBuilder.normalizeShareUrl(SessionManager.getH5Url() + "/bargainDetail?tmallShopId="
                    + SessionManager.currentUser.getBusinessId() + "&easyAgentId=" + SessionManager.getCustomerId() + "&storeId=" + SessionManager.currentUser.getStoreId() + "&app=1&myBargainId=" + bargainDetailId);

            shareContent.setTargetUrl(shareUrl);

            Platform[] platforms;
            // Platform set 4 is used unless both mini-program fields are present. In that case set
            // 3 is used, and the mini-program path and user name are attached to the content.
            if (StringUtil.isEmpty(bargainDetail.getWxMiniProgramCodeUrl()) || StringUtil.isEmpty(bargainDetail.getWxMiniProgramUserName())) {
                platforms = ShareHelper.getPlatformsByType(4);
            } else {
                platforms = ShareHelper.getPlatformsByType(3);

                MiniProgramInfo miniProgramInfo = new MiniProgramInfo();
                miniProgramInfo.setPath(bargainDetail.getWxMiniProgramCodeUrl());
                miniProgramInfo.setUserName(bargainDetail.getWxMiniProgramUserName());
                shareContent.setMiniProgramInfo(miniProgramInfo);
            }

            // Html text for the dialog tip, with the cut amount in its own colour. The amount is
            // concatenated as the raw double, not through decimalFormat.
            String hasBargainAmount = "<font color='#343434'>您已砍</font><font color='#FF0000'>" + bargainDetail.getHasBargainAmount() + "</font><font color='#343434'>元，赶快分享好友帮砍吧~</font>";
            if (bargainDetail.getHasBargainAmount() > 0 && bargainDetail.getIsShare() == 1) {
            }

            ProductShareDialog dialog = new ProductShareDialog(context);
            dialog.showTip(Html.fromHtml(hasBargainAmount), "", bargainDetail.getBargainStatusTitleType());

            BargainShareListener listener = new BargainShareListener(this);
            listener.setBargainId(bargainDetailId);
            // needRefresh mirrors isShare == 1; any other value, including 0, gives false.
            if (bargainDetail.getIsShare() == 1) {
                listener.setNeedRefresh(true);
            } else {
                listener.setNeedRefresh(false);
            }

            // Hands the content, platforms, dialog and listener to the share helper in the shop
            // utils package. That class is distinct from the ShareHelper imported above, which
            // only supplied the platform set.
            app.zalletix.shop.utils.share.ShareHelper.share(context, shareContent, platforms, dialog, listener);
        }
    }

    // 生成图片分享回调
    public interface ShareCallback {
        /**
         * Receives the path of the saved poster file; onSaved turns it into a File for the media
         * scanner.
         */
        void onSaved(String savePicName);

        void onSaveFailed();

        /**
         * showPosterDialog handles codes 0 (success), 1 (failure) and 2 (cancelled); any other
         * value is ignored.
         */
        void onShareResult(int result);
    }

    /**
     * Creates the poster dialog and its callback once and reuses them on later calls.
     * bargainDetail must already be loaded, because its fields are read unconditionally for
     * showPoster.
     */
    public void showPosterDialog() {

        if (posterDialog == null) {
            posterDialog = new SharePosterDialog(BargainDetailActivity.this);
            posterDialog.setShareCallback(new ShareCallback() {
                @Override
                public void onSaved(String savePicName) {
                    // Asks the media scanner to index the saved file so it appears in the gallery.
                    // It then closes the poster and shows the saved confirmation.
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                            .fromFile(FileUtils.getFileByPath(savePicName))));
                    posterDialog.dismiss();

                    showDialog();
                }

                @Override
                public void onSaveFailed() {
                    ToastUtils.show(context, "图片保存失败");
                }

                @Override
                public void onShareResult(int result) {
                    switch (result) {
                        case 0:
                            posterDialog.dismiss();
                            ToastUtils.show(context, "分享成功");
                            break;
                        // Failure keeps the poster open so the user can try again; success and
                        // cancel both close it.
                        case 1:
                            ToastUtils.show(context, "分享失败");
                            break;
                        case 2:
                            posterDialog.dismiss();
                            ToastUtils.show(context, "取消分享");
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        // shareType selects the poster style; prices are passed as the bean holds them.
        posterDialog.showPoster(shareType, bargainDetail.getPicUrl(), bargainDetail.getTitle(), bargainDetail.getBottomPrice(), bargainDetail.getPrice(), bargainDetail.getBargainPosterUrl());
    }

    private void showDialog() {
        SaveAlbumSuccessDialog dialog = new SaveAlbumSuccessDialog(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
