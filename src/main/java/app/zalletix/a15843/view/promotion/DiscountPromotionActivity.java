/*
 * Shows a discount promotion: a paged product list under a header with tips, a VIP entry, a banner
 * and a status line that can count down to the promotion's end. initActivity reads the store and
 * promotion ids from the intent, builds the toolbar, list, header, empty view and refresh layout,
 * then starts an automatic refresh whose listener asks the presenter for the first page; the
 * adapter's load-more asks for further pages. The presenter answers through showDiscountPromotion
 * or showError, which fill the adapter and header and keep mPromotion, mPromotionStatus and a
 * single countdown timer that onDestroy cancels.
 */
package app.zalletix.a15843.view.promotion;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.sharing.ShareUrlBuilder;
import app.zalletix.a15843.util.BorderStyler;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.utils.ScrollTopHelper;
import app.zalletix.shop.utils.share.ShareHelper;
import app.zalletix.view.MainActivity;
import app.zalletix.a15843.view.shopcart.event.BooleanFlag;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.module.api.ApiResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.engine.ShareImage;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * @menu 折扣活动页
 * 优惠套内商品展示
 * <p>
 * {@link DiscountPromotionBean} 活动对象及商品集合
 * {@link DiscountPromotionContract} 交互相关的通信接口
 */
public class DiscountPromotionActivity extends BaseActivity2 implements DiscountPromotionContract.DiscountPromotionView{
    
    //页面固定参数
    private static final String TOOLBAR_TITLE = "限时促销";
    /**
     * Shown as the header tag when the promotion has time display on but no tag of its own.
     */
    private static final String PROMOTION_TAG_DEFAULT = "限时疯抢";
    /**
     * Page name reported to the statistics service in onResume and onPause, so both calls must use
     * the same value.
     */
    private static final String PAGE_NAME = "折扣活动页";
    
    /**
     * Intent extra keys read in readIntentExtras; callers opening this screen must put both as
     * strings.
     */
    public static final String STORE_ID_EXTRA = "storeId";
    public static final String PROMOTION_ID_EXTRA = "promotionId";
    
    /**
     * Share type passed to getPlatformsByType when choosing the platforms offered in the share
     * sheet.
     */
    private static final int SHARE_TYPE_DEFAULT = 0;
    
    //资源文件
    @LayoutRes
    private static final int LAYOUT_ACTIVITY = R.layout.activity_discount_promotion;
    @LayoutRes
    private static final int LAYOUT_EMPTY = R.layout.empty_promotion_discount;
    @LayoutRes
    private static final int LAYOUT_ITEM = R.layout.item_promotion_discount;
    @LayoutRes
    private static final int LAYOUT_HEADER = R.layout.header_promotion_discount;
    
    //控件引用
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_right_iv)
    ImageView mIvShare;
    @Bind(R.id.promotion_discount_refresh_srl)
    SmartRefreshLayout mSmartRefreshLayout;
    @Bind(R.id.promotion_discount_rv)
    RecyclerView mRvPromotionDisplay;
    @Bind(R.id.promotion_discount_scroll_top_iv)
    ImageView mIvScroll2Top;
    
    //main
    private DiscountPromotionAdapter mAdapter;
    private String mStoreId;
    private String mPromotionId;
    private DiscountPromotionBean mPromotion;
    /**
     * Status from the last response: 1 preheat, 2 running, 3 paused, 4 ended; it drives the
     * header, the adapter and the countdown.
     */
    private int mPromotionStatus;
    /**
     * Milliseconds from the server time to the end time, computed only while the status is 2.
     */
    private long mCountdownMillis;
    /**
     * At most one countdown runs at a time; it is created only when this is null and cancelled on
     * status 1, status 3 and destroy.
     */
    private CountDownHelper mCountDownTimer;
    /**
     * Second-precision pattern for the server time and end time, whose difference gives the
     * countdown.
     */
    private SimpleDateFormat mServerTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * Minute-precision pattern used both to parse the start time and to display it.
     */
    private SimpleDateFormat mTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    //header
    private ImageView mIvBanner;
    /**
     * The header views below are found once in createHeaderView and updated on each response by
     * showPromotionHeader.
     */
    private TextView mTvLevelTips;
    private TextView mTvOpenVip;
    private TextView mTvPromotionTag;
    private TextView mTvPromotionStatusInfo;

    //empty
    private ImageView mIvEmptyIcon;
    /**
     * Tip text of the empty view; rewritten for an empty list, an ended promotion or an error
     * message.
     */
    private TextView mTvEmptyTip;

    @Override
    @NonNull
    public Presenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Creates the presenter given to the base class; later calls reach it through
     * getTypedPresenter with a cast to this type.
     */
    @NonNull
    public DiscountPromotionPresenter buildPresenter() {
        return new DiscountPromotionPresenter(this);
    }
    
    @Override
    protected void initActivity() {
        setupImmersionBar();
        readIntentExtras(); //获取店铺id和促销id
        setupViews(); //初始化toolbar、列表及刷新控件
        // Runs last because autoRefresh fires the refresh listener set in setupViews, and that
        // listener performs the first load.
        startRefresh(); //请求数据
    }

    private void startRefresh() {
        mSmartRefreshLayout.autoRefresh();
    }

    private void readIntentExtras() {
        mStoreId = getIntent().getStringExtra(STORE_ID_EXTRA);
        // Either id is null when the extra is missing; the promotion id then goes to the presenter
        // and into the share link as it is.
        mPromotionId = getIntent().getStringExtra(PROMOTION_ID_EXTRA);
    }

    private void setupViews() {
        initToolbar();
        initScrollToTop();

        setupPromotionList();
        setupRefreshLayout();
    }

    private void setupRefreshLayout() {
        // Keeps the list in place while the refresh header is pulled instead of pushing the
        // content down.
        mSmartRefreshLayout.setEnableHeaderTranslationContent(false);
        mSmartRefreshLayout.setEnableAutoLoadmore(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull or auto refresh always asks for the first page with refresh set to true.
                loadPromotion(true);
            }
        });
    }

    /**
     * Sends the promotion id and the refresh flag to the presenter: true from refresh and
     * countdown end, false from the adapter's load-more.
     */
    private void loadPromotion(boolean refresh) {
        ((DiscountPromotionPresenter) getTypedPresenter()).requestPromotion(refresh, mPromotionId);
    }

    private void setupPromotionList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL,
                false);
        mRvPromotionDisplay.setLayoutManager(layoutManager);

        mAdapter = new DiscountPromotionAdapter(this, LAYOUT_ITEM);
        // The empty view is attached but disabled until the first response, so no empty page
        // flashes before data arrives; both response callbacks turn it on.
        mAdapter.setEmptyView(createEmptyView());
        mAdapter.isUseEmpty(false);
        mAdapter.addHeaderView(createHeaderView());
        // With this off, the header is not shown together with the empty view when the list has no
        // items.
        mAdapter.setHeaderAndEmpty(false);
        // Load-more is bound to the RecyclerView and asks for the next page with refresh set to
        // false.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadPromotion(false);
            }
        }, mRvPromotionDisplay);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter reports the position in its data list without the header, so it
                // indexes getData directly.
                openItemDetail(position);
            }
        });

        mRvPromotionDisplay.setAdapter(mAdapter);
        // Declares that item changes do not change the RecyclerView's own size.
        mRvPromotionDisplay.setHasFixedSize(true);
    }

    private View createHeaderView() {
        // Inflated without a parent; the header view references are kept in fields so
        // showPromotionHeader can fill them on later responses.
        View headerLayoutView = LayoutInflater.from(this).inflate(LAYOUT_HEADER, null);
        mIvBanner = (ImageView) headerLayoutView.findViewById(R.id.head_promotion_discount_banner_iv);
        mTvLevelTips = (TextView) headerLayoutView.findViewById(R.id.head_promotion_discount_level_tips_tv);
        mTvOpenVip = (TextView) headerLayoutView.findViewById(R.id.head_promotion_discount_open_vip_tv);
        mTvPromotionTag = (TextView) headerLayoutView.findViewById(R.id.head_promotion_discount_promotion_tag_tv);
        mTvPromotionStatusInfo = (TextView) headerLayoutView.findViewById(R.id.head_promotion_discount_promotion_status_info_tv);
        
        //开通vip
        mTvOpenVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The open-VIP text opens the store's H5 page.
                IntentNavigator.openStoreH5(DiscountPromotionActivity.this);
            }
        });
        
        return headerLayoutView;
    }

    private View createEmptyView() {
        View emptyView = LayoutInflater.from(this).inflate(LAYOUT_EMPTY, null);
        mIvEmptyIcon = (ImageView) emptyView.findViewById(R.id.empty_promotion_discount_icon_iv);
        mTvEmptyTip = (TextView) emptyView.findViewById(R.id.empty_promotion_discount_no_data_tip_tv);
        Button btnGo2Home = (Button) emptyView.findViewById(R.id.empty_promotion_discount_go_2_store_btn);
        // Applies the shared light border style to the go-to-store button.
        BorderStyler.getInstance().applyLightTextBorderFilled(btnGo2Home);
        btnGo2Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToStore();
            }
        });
        
        return emptyView;
    }

    private void goToStore() {
        startActivity(new Intent(this, MainActivity.class));
        // Starts the main screen, then posts a true BooleanFlag on the default EventBus for its
        // subscribers, then closes this screen.
        EventBus.getDefault().post(new BooleanFlag(true));
        finish();
    }

    private void openItemDetail(int position) {
        // Opens the detail of the clicked item using its local item id and the store id from the
        // intent.
        IntentNavigator.openProductDetail(this, mAdapter.getData().get(position).getLocalItemId(), mStoreId);
    }

    private void initScrollToTop() {
        //上滑到顶部
        ScrollTopHelper.bind(mRvPromotionDisplay, mIvScroll2Top);
        // throttleFirst lets only the first click in each one-second window through, so rapid taps
        // scroll once.
        RxView.clicks(mIvScroll2Top)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mRvPromotionDisplay.scrollToPosition(0);
                        // Hides the button at once rather than waiting for the scroll helper to
                        // react to the new position.
                        mIvScroll2Top.setVisibility(View.GONE);
                    }
                });
    }

    private void initToolbar() {
        //toolbar
        setupToolbar(mToolbar, TOOLBAR_TITLE);
        // The share icon is shown at start, but its clicks do nothing until a promotion with a
        // name has loaded.
        mIvShare.setVisibility(View.VISIBLE);
        mIvShare.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_title_share));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation goes through finishCurrent from the base class.
                finishCurrent();
            }
        });
        //分享
        RxView.clicks(mIvShare)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Share clicks are throttled to one per second like the scroll-to-top
                        // button.
                        sharePromotion();
                    }
                });
    }

    /**
     * 分享当前促销活动,可以用促销id,也可以用获取的promotion对象
     */
    private void sharePromotion() {
        // Before the first response, or when the promotion has no name, sharing is skipped without
        // any message.
        if (null == mPromotion || StringUtils.isEmpty(mPromotion.getPromotionName())) {
            return;
        }

        //标题
        String shareTitle = mPromotion.getPromotionName();
        //布置链接
        String shareUrlTemplate = "%s/easyAgentPromotion?easyPromotionId=%s&guideId=%s&storeId=%s";
        // Fills the template in order with the H5 base, the promotion id, the current user's guide
        // id and the store id.
        String shareUrl = String.format(shareUrlTemplate, SessionManager.getH5Url(), mPromotionId,
                SessionManager.currentUser.getGuiderId(), mStoreId);
        //图标
        String shareIcon;
        // The share image prefers the promotion picture and falls back to the business logo.
        if (!TextUtils.isEmpty(mPromotion.getPicUrl())) {
            shareIcon = mPromotion.getPicUrl();
        } else {
            shareIcon = mPromotion.getBusinessLogo();
        }
        //描述
        String shareDesc = "";
        // With no business name the description starts directly with the fixed text, e.g.
        // "最新热门活动，立即来抢~".
        if (!StringUtils.isEmpty(mPromotion.getBusinessName())) {
            shareDesc = mPromotion.getBusinessName();
        }

        ShareContent shareContent = new ShareContent();
        //公共的
        shareContent.setTitle(shareTitle);
        shareContent.setImageDesc(shareIcon);
        shareContent.setContent(String.format("%s最新热门活动，立即来抢~", shareDesc));
        // The link is passed through normalizeShareUrl before it becomes the share target.
        shareContent.setTargetUrl(ShareUrlBuilder.normalizeShareUrl(shareUrl));
        ShareImage shareImage = new ShareImage();
        shareImage.setValue("扫码查看更多商品信息");
        // The shared target is an image with a fixed scan-to-view caption.
        shareContent.setTargetType(shareImage);

        // Platforms come from the type 0 lookup; the last two arguments are passed as null.
        ShareHelper.share(this, shareContent, app.zalletix.a15843.util.ShareHelper.getPlatformsByType(SHARE_TYPE_DEFAULT), null, null);
    }


    @Override
    public void setupImmersionBar() {
        // Fits the immersion status bar against the toolbar with dark styling.
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }

    @Override
    protected int getLayoutId() {
        return LAYOUT_ACTIVITY;
    }

    /**
     * Presenter success callback; showView true replaces the list with the page, false appends it
     * as a further page.
     */
    @Override
    public void showDiscountPromotion(boolean showView, DiscountPromotionBean discountPromotion) {
        //刷新控件
        mSmartRefreshLayout.finishRefresh();
        // Stops the refresh animation and re-enables pull to refresh, then allows the empty view
        // to appear if the list ends up empty.
        mSmartRefreshLayout.setEnableRefresh(true);
        mAdapter.isUseEmpty(true);
        
        if (null == discountPromotion) {
            // A null promotion clears the list so the empty view shows, leaving the header and
            // toolbar as they were.
            mAdapter.setNewData(null);
            return;
        }
        mPromotion = discountPromotion;
        // Saved before the header and countdown are updated, because both read the field rather
        // than the bean.
        mPromotionStatus = mPromotion.getPromotionStatus();

        // Replaces the fixed toolbar title with the promotion name.
        setupToolbar(mToolbar, mPromotion.getPromotionName());

        // An ended promotion hides the share icon and empties the list, returning before the
        // header is rebuilt.
        if (mPromotionStatus == 4) {
            //促销结束
            mIvShare.setVisibility(View.INVISIBLE);
            mAdapter.setNewData(null);
            return;
        }

        // Total item count of the promotion, compared below with the number of loaded items to
        // stop paging.
        int total = discountPromotion.getTotal();
        List<DiscountPromotionBean.ItemListBean> itemList = discountPromotion.getItemList();
        if (null == itemList) {
            mAdapter.setNewData(null);
            return;
        }

        // The empty-list look is used only when nothing is loaded yet and this page is empty too;
        // otherwise the header is rebuilt on every page, load-more pages included.
        if (CollectionUtils.isEmpty(mAdapter.getData()) && CollectionUtils.isEmpty(itemList)) {
            //空列表
            mIvShare.setVisibility(View.GONE);
            mIvEmptyIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.empty_image_product_list));
            mTvEmptyTip.setText(R.string.no_related_goods_tips);
        } else {
            //正常显示列表,构建headView
            showPromotionHeader(discountPromotion);
        }

        if (showView) {
            mAdapter.setNewData(itemList);
        } else {
            mAdapter.addData(itemList);
        }

        // Paging ends when a page comes back empty or the loaded count reaches the total; e.g.
        // total 25 with pages of 10 ends after the third page (30 ≥ 25).
        if (CollectionUtils.isEmpty(itemList)
                || mAdapter.getData().size() >= total) {
            // true hides the load-more footer instead of showing an end-of-list message.
            mAdapter.loadMoreEnd(true);
        } else {
            // Otherwise the base class decides the load-more state from the page size reported by
            // the presenter.
            updateLoadMoreState(showView, mAdapter, total,
                    ((DiscountPromotionPresenter) getTypedPresenter()).getPageSize());
        }

    }

    /**
     * 显示header
     * 有活动数据时
     */
    private void showPromotionHeader(DiscountPromotionBean discountPromotion) {
        //header上显示的内容
        if (!StringUtils.isEmpty(discountPromotion.getPromotionTips())) {
            // The tips line first shows the promotion tips; a non-empty svip summary below
            // overwrites it, so with tips "A" and summary "B" the line shows "B".
            mTvLevelTips.setVisibility(View.VISIBLE);
            mTvLevelTips.setText(discountPromotion.getPromotionTips());
        } else {
            mTvLevelTips.setVisibility(View.GONE);
        }
        // A true result hides the open-VIP entry; it is shown only when the shop has an svip name,
        // tips and summary are both non-empty, and the customer is not yet svip.
        if (shouldShowVipEntry(discountPromotion.getPromotionTips(), discountPromotion.getSvipSummary())) {
            mTvOpenVip.setVisibility(View.GONE);
        } else {
            mTvOpenVip.setVisibility(View.VISIBLE);
            // Shows the shop's svip name followed by " >".
            mTvOpenVip.setText(String.format("%s >", AppCache.getSvipName()));
        }
        if (!StringUtils.isEmpty(discountPromotion.getSvipSummary())) {
            mTvLevelTips.setVisibility(View.VISIBLE);
            mTvLevelTips.setText(discountPromotion.getSvipSummary());
        }

        //更新view
        mAdapter.setPromotionStatus(mPromotionStatus);
        // Status 4 switches the empty tip to the promotion-ended text, hides the share icon and
        // allows the empty view.
        if (mPromotionStatus == 4) {
            mIvShare.setVisibility(View.GONE);
            mTvEmptyTip.setText(R.string.u_are_late_promotion_ended);
            mAdapter.isUseEmpty(true);
        } else {
            mIvShare.setVisibility(View.VISIBLE);
            //更新view--banner
            //banner高度
            if (!StringUtils.isEmpty(discountPromotion.getAdvertisementHeight())) {
                // Scales the height from a 750-wide design to the screen width; e.g. screen 1080
                // and height 300 give 1080 / 750 * 300 = 432. The 1f forces float division.
                int bannerHeight = (int) (1f * ScreenUtils.getScreenWidth() / 750 * IntParser.parse(discountPromotion.getAdvertisementHeight()));
                // Replaces the banner's layout params with full screen width and the computed
                // height.
                mIvBanner.setLayoutParams(new ConstraintLayout.LayoutParams(ScreenUtils.getScreenWidth(), bannerHeight));
            }
            //加载图片
            if (!StringUtils.isEmpty(discountPromotion.getPicUrl())) {
                mIvBanner.setVisibility(View.VISIBLE);
                // Requests an 800-wide thumbnail of the picture and shows a placeholder until it
                // loads.
                String specImageUrl = ImageUrl.thumbnailUrl(this, discountPromotion.getPicUrl(), 800);
                ImageLoader.getInstance().loadWithPlaceholder(specImageUrl, R.drawable.list_loading_goods2, mIvBanner);
            } else {
                mIvBanner.setVisibility(View.GONE);
            }
            
            //更新行为
            if (discountPromotion.getIsShowPromotionTime() == 0) {
                mTvPromotionTag.setVisibility(View.GONE);
                mTvPromotionStatusInfo.setVisibility(View.GONE);
            } else {
                mTvPromotionTag.setVisibility(View.VISIBLE);
                mTvPromotionStatusInfo.setVisibility(View.VISIBLE);
                //活动标签
                if (TextUtils.isEmpty(discountPromotion.getPromotionTag())) {
                    mTvPromotionTag.setText(PROMOTION_TAG_DEFAULT);
                } else {
                    mTvPromotionTag.setText(discountPromotion.getPromotionTag());
                }

                //更新倒计时
                updateCountdown(discountPromotion);
            }
            
        }
    }

    /**
     * 根据商店的svip名称和活动的等级限制判断是否显示开通会员的活动
     */
    private boolean shouldShowVipEntry(String promotionTips, String svipSummary) {
        return TextUtils.isEmpty(AppCache.getSvipName())
                || TextUtils.isEmpty(promotionTips)
                || AppCache.isCustomerSvip()
                || TextUtils.isEmpty(svipSummary);
    }

    /**
     * 根据当前时间和活动状态更新倒计时
     */
    private void updateCountdown(DiscountPromotionBean discountPromotion) {
        // Server and end times are parsed with seconds; the start time is parsed with minutes.
        String svTime = discountPromotion.getServerTime();
        String endTime = discountPromotion.getEndTime();
        switch (mPromotionStatus) {
            case 1:
                //预热
                // 更新倒计时,预计开始时间:yyyy-MM-dd HH:mm

                if (null != mCountDownTimer) {
                    // Preheat stops any countdown left from a running state before showing the
                    // start time.
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }
                Date startTime = null;
                try {
                    // A missing start time or one that fails to parse leaves startTime null, which
                    // shows an empty status line.
                    startTime = null == discountPromotion.getStartTime() ? null : mTimeFormat.parse(discountPromotion.getStartTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mTvPromotionStatusInfo.setTextColor(ContextCompat.getColor(this, R.color.main_color));
                // A parsed start time is written back with the same minute pattern followed by
                // "开始".
                mTvPromotionStatusInfo.setText(null == startTime ? "" : String.format("%s开始", mTimeFormat.format(startTime)));
                break;
            case 2:
                //进行中
                //有倒计时
                mTvPromotionStatusInfo.setTextColor(ContextCompat.getColor(this, R.color.dark_text_color));
                try {
                    // Countdown length is end minus server time, e.g. an end 10 minutes after the
                    // server time gives 600000 ms. If parsing fails, the previous value remains.
                    mCountdownMillis = mServerTimeFormat.parse(endTime).getTime() - mServerTimeFormat.parse(svTime).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // A new timer starts only when none is running; a running one keeps its first
                // duration on later loads.
                if (mCountdownMillis > 0 && null == mCountDownTimer) {
                    mCountDownTimer = new CountDownHelper();
                    mCountDownTimer.setListener(new CountDownHelper.CountDownListener() {
                        @Override
                        public void onTick(SpannableStringBuilder ssb) {
                            // Each tick shows the styled remaining time built by the helper.
                            mTvPromotionStatusInfo.setText(ssb);
                        }

                        @Override
                        public void onFinish() {
                            ((DiscountPromotionPresenter) getTypedPresenter()).requestPromotion(true, mPromotionId);
                        }
                    });
                    // Ticks once per second over the computed duration.
                    mCountDownTimer.startCountDown(mCountdownMillis, 1000);
                }
                break;
            case 3:
                //暂停
                if (null != mCountDownTimer) {
                    // Pausing stops the countdown; a later running status starts a fresh one
                    // because the field is null again.
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }
                mTvPromotionStatusInfo.setTextColor(ContextCompat.getColor(this, R.color.light_text_color));
                mTvPromotionStatusInfo.setText("已暂停");
                break;
            case 4:
                //结束
                //结束快照,无倒计时
                mTvPromotionStatusInfo.setTextColor(ContextCompat.getColor(this, R.color.light_text_color));
                // The ended state shows fixed text in the light colour.
                mTvPromotionStatusInfo.setText("已结束");
                break;
            // Other status values leave the status line unchanged.
            default:
                break;
        }
    }

    /**
     * Presenter error callback: resets the refresh control, clears the list, hides sharing and
     * shows the response message in the empty view.
     */
    @Override
    public void showError(ApiResponse response) {
        //刷新控件
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.setEnableRefresh(true);
        mAdapter.isUseEmpty(true);
        
        mAdapter.setNewData(null);
        mIvShare.setVisibility(View.GONE);
        // The server message replaces the empty tip text.
        mTvEmptyTip.setText(response.getMessage());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing starts here and ends in onPause with the same name, so each visit is counted
        // separately.
        StatService.onPageStart(this, PAGE_NAME);
    }
 

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, PAGE_NAME);
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before the activity is torn down, so its finish callback cannot
        // request data afterwards.
        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }
}
