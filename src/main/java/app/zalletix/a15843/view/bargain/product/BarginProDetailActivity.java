/*
 * Shows a product offered in a bargain campaign and lets the user buy it directly or start a
 * bargain. The intent gives the ids, ProDetailPresenter loads the detail into proDetail, and that
 * result then triggers the SKU, promotion-tag and evaluation loads and fills the header, delivery,
 * group and web views. Nearly every later method reads proDetail, skuInfo and the delivery-type
 * list, so they only work after showProductDetail or showError has set them. Scrolling past the
 * header or sliding the details open moves the header's video player into a small floating frame,
 * and scrolling back returns it. The page registers with the default EventBus in initPageViews and
 * unregisters in onDestroy, and receives delivery, image-page, toolbar and chat-count events in
 * between.
 */
package app.zalletix.a15843.view.bargain.product;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.core.LocalCacheManager;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.event.DeliveryEvent;
import app.zalletix.a15843.model.event.ImagePageEvent;
import app.zalletix.a15843.model.event.ImageUploadEvent;
import app.zalletix.a15843.model.event.StoreSelectEvent;
import app.zalletix.a15843.model.event.ToolbarStyleEvent;
import app.zalletix.a15843.model.event.VideoPlayEvent;
import app.zalletix.a15843.model.javabean.StoreBean;
import app.zalletix.a15843.model.javabean.UserBean;
import app.zalletix.a15843.model.javabean.coupon.CashCouponListBean;
import app.zalletix.shop.model.javabean.customer.AddressBean;
import app.zalletix.shop.model.javabean.customer.DeliveryDetailListBean;
import app.zalletix.shop.model.javabean.liveShow.LiveBean;
import app.zalletix.a15843.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailPackageInfoBean;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailPosterInfoBean;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailRecommendBean;
import app.zalletix.a15843.model.javabean.productDetail.ProEvaluationInfoBean;
import app.zalletix.a15843.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.a15843.model.javabean.productDetail.PromotionTagListBean;
import app.zalletix.a15843.model.javabean.share.ShareBusinessConfigBean;
import app.zalletix.a15843.model.javabean.share.SharePosterBean;
import app.zalletix.a15843.model.javabean.shopcart.CityDeliveryBean;
import app.zalletix.a15843.presenter.productdetail.CartCallback;
import app.zalletix.a15843.presenter.productdetail.CartOrderPresenter;
import app.zalletix.a15843.presenter.productdetail.ProDetailPresenter;
import app.zalletix.a15843.presenter.productdetail.ProductDetailContract;
import app.zalletix.a15843.presenter.productdetail.ProductSkuInfoPresenter;
import app.zalletix.a15843.presenter.productdetail.ProductSkuView;
import app.zalletix.a15843.sdk.IM.ContactTypeHelper;
import app.zalletix.a15843.sdk.IM.IMConfig;
import app.zalletix.a15843.sdk.IM.IMMessageModel;
import app.zalletix.a15843.sdk.IM.IMUnReadView;
import app.zalletix.a15843.sdk.IM.IMVisitedGoodsCache;
import app.zalletix.a15843.sdk.IM.ProductMessageFactory;
import app.zalletix.a15843.sdk.rongyun.RongManager;
import app.zalletix.a15843.sdk.rongyun.event.RongChatEvent;
import app.zalletix.a15843.sdk.udesk.LdyUdeskProDetatl;
import app.zalletix.a15843.sdk.udesk.UdeskManager;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.utils.CountDownHelper;
import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.base.BaseActivity;
import app.zalletix.a15843.sdk.share.ProductShareListener;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.utils.share.ShareHelper;
import app.zalletix.view.MainActivity;
import app.zalletix.view.SharePosterDialog;
import app.zalletix.shop.view.customView.SharePopup;
import app.zalletix.a15843.view.video.MediaController;
import app.zalletix.a15843.view.video.VideoImageActivity;
import app.zalletix.a15843.view.video.VideoLayout;
import app.zalletix.a15843.view.bargain.BargainDetailActivity;
import app.zalletix.a15843.view.productDetail.NewProdetailSkuDialog;
import app.zalletix.a15843.view.productDetail.TouchWebView;
import app.zalletix.a15843.view.productDetail.ui.ProDetailEvaluateInfoUI;
import app.zalletix.a15843.view.productDetail.ui.ProDetailGroupInfoUI;
import app.zalletix.a15843.view.productDetail.ui.ProDetailPromotionInfoUI;
import app.zalletix.a15843.view.productDetail.widget.SlideDetailsLayout;
import app.zalletix.a15843.view.shopcart.event.BooleanFlag;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.dalrovex.pldroidplayer.PlayerConfig;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.network.NetworkUtil;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;
import com.sylarix.module.dialog.BaseDialog;
import com.sylarix.rongcloud.RongMessageManager;
import com.sylarix.rongcloud.c.PlainMessageItem;
import com.sylarix.rongcloud.d.UnreadCountCallback;
import com.umeng.analytics.MobclickAgent;

import io.rong.imlib.model.Conversation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welrevio.amapcenter.AmapLocation;
import welrevio.amapcenter.location.LocationCallback;
import app.zalletix.a15843.sdk.location.LocationHelper;
import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareListener;
import welrevio.umengcenter.share.dialog.ProductShareDialog;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 砍价商品详情
 */
public class BarginProDetailActivity extends BaseActivity implements
        ProductDetailContract.ProductDetailView,
        StoreDeliveryContract.StoreDeliveryCallback,
        NewProdetailSkuDialog.OnSkuConfirmListener {

    public static final int TYPE_EXPRESS = 1;

    public static final int TYPE_SEED_EXPRESS = 2;

    public static final int TYPE_STORE = 3;

    public static final int TYPE_PICK_SELF = 4;


    /**
     * These fields are filled by the ViewBinder during ButterKnife.bind in initPageViews and stay
     * null before that call.
     */
    @Bind(R.id.detail_error_info_tv)
    TextView detailErrorInfoTv;
    @Bind(R.id.bargin_empty_ll)
    LinearLayout barginEmptyLl;
    @Bind(R.id.bargin_pro_detail_head_view)
    BarginProHeadUI barginProDetailHeadView;
    @Bind(R.id.bargin_pro_detail_info_view)
    ProDetailGroupInfoUI barginProDetailInfoView;
    @Bind(R.id.bargin_detail_evaluate_info_view)
    ProDetailEvaluateInfoUI barginDetailEvaluateInfoView;
    @Bind(R.id.bargin_detail_scroll_view)
    NestedScrollView barginDetailScrollView;
    @Bind(R.id.bargin_pro_detail_web_view)
    TouchWebView barginProDetailWebView;
    @Bind(R.id.sdl_bargin)
    SlideDetailsLayout sdlBargin;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.rlTitle)
    Toolbar rlTitle;
    @Bind(R.id.guider_alias_tv)
    TextView guiderAliasTv;
    @Bind(R.id.bargin_guider_message)
    IMUnReadView cardGuiderMessage;
    @Bind(R.id.contact_guider_rl)
    RelativeLayout contactGuiderRl;
    @Bind(R.id.btn_left)
    Button btnLeft;
    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(R.id.bargin_detail_footer_ll)
    LinearLayout barginDetailFooterLl;
    @Bind(R.id.bargin_pro_detail_delivery_view)
    BarginProDeliveryModeUI barginProDetailDeliveryView;
    @Bind(R.id.bargin_detail_promotion_info_view)
    ProDetailPromotionInfoUI barginDetailPromotionInfoView;
    @Bind(R.id.tv_productdetail)
    TextView tvProductdetail;
    @Bind(R.id.controller_progress_bar)
    SeekBar controllerProgressBar;
    @Bind(R.id.iv_video_close)
    ImageView ivVideoClose;
    @Bind(R.id.rlyt_float_video)
    RelativeLayout mFloatVideoRlyt;
    @Bind(R.id.video_texture_group)
    FrameLayout mFloatVideoTextureGroup;
    /**
     * Starts as the layout's own player; attachFloatVideo points it at the header's player, which
     * then moves between the header and the floating frame.
     */
    @Bind(R.id.video_texture_view)
    PLVideoTextureView mFloatPLVideoTextureView;
    @Bind(R.id.media_controller)
    MediaController mFloatPortraitMC;
    @Bind(R.id.ll_bargin_pro_detail)
    LinearLayout llBarginProDetail;
    @Bind(R.id.view_empty)
    View viewEmpty;


    /**
     * Taken once in initPageData; onScroll uses it to find the scroll position where the header
     * video leaves the screen.
     */
    private int screenHeight;
    private String itemId;//砍价商品ID
    private String bargainId;//砍价活动ID
    private VideoLayout videoLayout;
    private List<String> deliveryTypeIds = new ArrayList<>(); //当前已有的配送方式
    /**
     * Set by isBargainUpcoming to the start time minus the server time; startCountdown counts down
     * from it, so it must be computed first.
     */
    private long bargainCountdownMillis; //砍价活动开始倒计时
    private ProSkuInfoBean skuInfo;
    /**
     * Default used when the intent has no StockType; it is sent with both the detail request and
     * the SKU request.
     */
    private String stockType = "0";
    private String regionCode = "";
    /**
     * buildItemIdsJson sends "0" while this is empty.
     */
    private String skuId;//sku参数
    private CountDownHelper countdownTimer;
    private ProDetailBean proDetail;
    /**
     * Set from each DeliveryEvent; while true, updateButtons greys out and disables the right
     * button.
     */
    private boolean bargainEnded;
    /**
     * Mirrors the last onScroll decision so a ToolbarStyleEvent can pick a status bar colour that
     * matches the title bar.
     */
    private boolean titleBarOpaque;
    private SharePopup shareGuideDialog;    //分享提示指引
    private double longitude;
    private double latitude;
    private String cityCode;
    private ProductSkuInfoPresenter skuPresenter;
    private SharePosterDialog sharePosterDialog;
    /**
     * Receives share results and passes them to onShareResult, where code 8 opens the poster
     * dialog.
     */
    private ShareListener shareListener = new ShareListener() {
        @Override
        public void onResult(int resultCode, Platform platform) {
            onShareResult(resultCode);
        }
    };
    private NewProdetailSkuDialog skuDialog;
    private CartOrderPresenter bargainOrderPresenter;    //商品操作逻辑
    /**
     * False until attachFloatVideo has run; after that, showFloatVideo only moves the existing
     * player view instead of setting it up again.
     */
    private boolean floatVideoAttached;
    /**
     * Set only when sliding the details open showed the floating video, so a later slide status
     * change knows it may hide it again.
     */
    private boolean floatVideoWasShown;
    /**
     * Created on first use and reused, so each later showDeliveryDialog only refreshes its data.
     */
    private BarginSelectAddressDialog addressDialog;//选择地址弹窗
    private DeliveryDetailListBean deliveryDetail;//配送详情数据
    private StoreDeliveryPresenter promotionPresenter;
    private Map skuParams;
    /**
     * Taken from the header after it is bound; onEvent(ImagePageEvent) and openVideoPreview read
     * its size and first picture, so both need bindDetailUi to have run.
     */
    private ArrayList<BaseModel> bannerList;   //商品轮播图数据
    private String speedExpressTip;
    private String pickSelfTip;
    private String speedExpressName;
    private ProDetailPresenter bargainDetailPresenter;
    /**
     * Filled by onLoadSuccess and passed unchanged into the delivery dialog.
     */
    private int isOpenReplaceDelivery;// 是否支持快递代发
    private List<AddressBean> addressList;// 用户的收货地址列表
    private List<CityDeliveryBean> cityDeliveryList; //同城配送
    private List<DeliveryDetailListBean.DeliveryStoreBean> deliveryStores; //门店配送

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bargin_pro_detail;
    }

    @Override
    protected void initialize() {
        initPageViews();
        initPageData();
        initListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!ContactTypeHelper.isDefaultContactService()) {
            // The conversation id is "dg_" plus the guider id, the same form refreshRcMessageNum
            // compares against.
            RongMessageManager.getInstance().getConversationUnreadCount(Conversation.ConversationType.PRIVATE,
                    "dg_" + SessionManager.currentUser.getGuiderId(), new UnreadCountCallback() {
                        @Override
                        public void onUnreadCount(int unreadCount) {
                            // The count arrives asynchronously, possibly after the views were
                            // unbound, so the null check keeps the callback from touching a
                            // released view.
                            if (cardGuiderMessage != null) {
                                cardGuiderMessage.setUnreadCount(unreadCount, false);
                            }
                        }
                    });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only a playing header video; a paused or stopped player is left as it is.
        if (videoLayout != null && videoLayout.getPlayerState() == PlayerState.PLAYING) {
            videoLayout.pauseVideo();
        }
    }

    @Override
    public void initToolbar() {
        // Lets the toolbar sit under a transparent status bar with dark icons; the toolbar
        // background is then managed by resetTitleBar and setTitleBarOpaque.
        getImmersionBar().fitNavigationBarViewDark(rlTitle, true);

    }

    /**
     * 初始化数据
     */
    private void initPageData() {
        // itemId is always read from the intent. The other three extras are read only when the
        // component manager does not accept the intent, and otherwise keep their defaults "" , ""
        // and "0".
        Intent intent = getIntent();
        if (intent != null) {
            itemId = StringUtil.isEmpty(intent.getStringExtra("itemId")) ? "" : intent.getStringExtra("itemId");
            if (!App.getInstance().getComponentManager().checkIntent(intent)) {
                regionCode = StringUtil.isEmpty(intent.getStringExtra("RegionCode")) ? "" : intent.getStringExtra("RegionCode");
                bargainId = StringUtil.isEmpty(intent.getStringExtra("barginId")) ? "" : intent.getStringExtra("barginId");
                stockType = StringUtil.isEmpty(intent.getStringExtra("StockType")) ? "0" : intent.getStringExtra("StockType");
            }
        }
        // All presenters are created before attachView and the first load, because their callbacks
        // may use one another and the views.
        bargainDetailPresenter = new ProDetailPresenter(this);
        skuPresenter = new ProductSkuInfoPresenter(this);
        bargainOrderPresenter = new CartOrderPresenter(this);
        promotionPresenter = new StoreDeliveryPresenter(this, this);
        screenHeight = DimensionUtil.getScreenHeight(this);
        bargainDetailPresenter.attachView(this);
        initLocation();
        // Offline, the page shows the error state and never installs the SKU and order callbacks,
        // so those presenters have no listener for the rest of the page's life.
        if (NetworkUtil.isNetworkConnected(this)) {
            loadProDetail();
            bindPresenterCallbacks();
        } else {
            toggleEmptyState(true, "当前网络连接不可用");
        }
    }

    /**
     * 初始化组件
     */
    private void initPageViews() {
        initToolbar();
        // Removes the window background, since the layout paints the whole screen.
        getWindow().setBackgroundDrawable(null);
        resetTitleBar();
        ButterKnife.bind(this);
        // Registered here and unregistered first in onDestroy; the @Subscribe methods below run on
        // the main thread while registered.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        skuDialog = new NewProdetailSkuDialog(this);
        skuDialog.setListener(this);
        // Pushes the content down by status bar plus action bar height so it starts below the
        // overlaid toolbar, e.g. 72 px + 168 px gives a 240 px top padding.
        llBarginProDetail.setPadding(0, com.blankj.utilcode.util.BarUtils.getStatusBarHeight() + com.blankj.utilcode.util.BarUtils.getActionBarHeight(), 0, 0);
        if (!mFloatPortraitMC.isShowing()) {
            // The float controller gets its player before the first show(), which reads it.
            mFloatPLVideoTextureView.setMediaController(mFloatPortraitMC);
            mFloatPortraitMC.show();
        }
        // With the default contact service the label is fixed; otherwise it uses the cached guider
        // alias and falls back to "导购" when that is empty.
        if (ContactTypeHelper.isDefaultContactService()) {
            guiderAliasTv.setText("客服");
        } else {
            guiderAliasTv.setText(StringUtil.isEmpty(AppCache.getGuiderAlias(this)) ? "导购" : AppCache.getGuiderAlias(this));
        }
    }

    /**
     * 初始化监听事件
     */
    private void initListeners() {
        rlTitle.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Slide status changes: opening the details while the header video plays and the float is
        // hidden shows the float and records that; any other change hides the float, but only if
        // it was shown this way and is still visible.
        sdlBargin.setOnSlideDetailsListener(new SlideDetailsLayout.OnSlideDetailsListener() {
            @Override
            public void onStatusChanged(SlideDetailsLayout.Status status) {
                if (videoLayout != null){
                    if (status == SlideDetailsLayout.Status.OPEN
                            && videoLayout.getPlayerState() == PlayerState.PLAYING
                            && mFloatVideoRlyt.getVisibility() == View.GONE) {
                        floatVideoWasShown = true;
                        showFloatVideo();
                    } else if (floatVideoWasShown && mFloatVideoRlyt.getVisibility() == View.VISIBLE) {
                        hideFloatVideo();
                    }
                }
            }

            @Override
            public void onScroll(int scrollY) {
                // Past 30 px of scroll the bar turns opaque and shows the title; below that it
                // goes back to transparent with no title.
                if (scrollY >= 30) {//滑动大于30象素
                    titleBarOpaque = true;
                    setTitleBarOpaque();    //标题栏变色
                } else {
                    titleBarOpaque = false;
                    resetTitleBar();
                }
                if (videoLayout != null){
                    // The threshold is screen height minus 56 dp minus the status bar, roughly
                    // where the header video has scrolled under the toolbar. E.g. 1920 − 168 − 72
                    // = 1680: at scrollY 1700 a playing video moves to the float; at 1600 a
                    // visible float goes back. At exactly 1680 the show branch is tested first.
                    if (scrollY >= screenHeight - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(56.0F) - DimensionUtil.getStatusBarHeight(BarginProDetailActivity.this)
                            && videoLayout.getPlayerState() == PlayerState.PLAYING && mFloatVideoRlyt.getVisibility() == View.GONE) {
                        showFloatVideo();
                    } else if (scrollY <= screenHeight - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(56.0F) - DimensionUtil.getStatusBarHeight(BarginProDetailActivity.this)
                            && mFloatVideoRlyt.getVisibility() == View.VISIBLE){
                        hideFloatVideo();
                    }
                }
            }
        });
    }

    /**
     * 初始化悬浮播放器
     */
    private void attachFloatVideo(PLVideoTextureView plVideoTextureView) {

        // A non-null view is detached from the header and becomes the floating player; with null
        // the previously stored player is reused. Both the header and the float group are emptied
        // first so the view has no parent when it is added below.
        if (plVideoTextureView != null) {
            videoLayout.removeVideoViews();
            mFloatVideoTextureGroup.removeAllViews();
            mFloatPLVideoTextureView = plVideoTextureView;

        }
        // Needs proDetail, since the video URL comes from it; this is only reached after the
        // detail has loaded.
        mFloatPLVideoTextureView.setVideoPath(proDetail.getVideoUrl());
        PlayerConfig.apply(mFloatPLVideoTextureView, new PlayerConfig.Options().setMaxCacheSize(-1));

        mFloatPLVideoTextureView.setMediaController(mFloatPortraitMC);
        mFloatPLVideoTextureView.setDisplayAspectRatio(2);

        // Sizes the float frame from the header player's current pixel size so the small frame
        // keeps the same aspect ratio.
        setFloatVideoSize(videoLayout.getPLVideoTextureView().getWidth(), videoLayout.getPLVideoTextureView().getHeight());
        mFloatVideoTextureGroup.addView(mFloatPLVideoTextureView, FrameLayout.LayoutParams.MATCH_PARENT);
        // The controller is anchored after the player is in the float group so it positions
        // against the view's new place.
        mFloatPortraitMC.setAnchorView(mFloatPLVideoTextureView);

        mFloatPLVideoTextureView.setLooping(true);
        mFloatVideoRlyt.setVisibility(View.VISIBLE);
        floatVideoAttached = true;
        // Tapping the floating video opens the full-screen preview.
        mFloatVideoTextureGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVideoPreview();
            }
        });
    }

    /**
     * 关闭浮层视频
     */
    public void closeFloatVideo() {
        // Moves the player back into the header and pauses it, unlike hideFloatVideo which leaves
        // it playing.
        mFloatVideoRlyt.setVisibility(View.GONE);
        mFloatVideoTextureGroup.removeAllViews();
        videoLayout.removeVideoViews();
        videoLayout.attachVideoView(mFloatPLVideoTextureView);
        videoLayout.pauseVideo();
        mFloatVideoRlyt.setVisibility(View.GONE);
        // The header's texture frame is resized using the float group's dimensions as the video
        // aspect ratio source.
        setVideoTextureSize(mFloatVideoTextureGroup.getWidth(), mFloatVideoTextureGroup.getHeight());
    }

    /**
     * 显示浮层视频
     */
    public void showFloatVideo() {

        // The first show does the full set-up; later shows only move the header's current player
        // view into the float group and resize it.
        if (!floatVideoAttached) {
            attachFloatVideo(videoLayout.getPLVideoTextureView());

        } else {
            videoLayout.removeVideoViews();
            mFloatVideoTextureGroup.removeAllViews();
            setFloatVideoSize(videoLayout.getPLVideoTextureView().getWidth(), videoLayout.getPLVideoTextureView().getHeight());
            mFloatVideoTextureGroup.addView(videoLayout.getPLVideoTextureView(), FrameLayout.LayoutParams.MATCH_PARENT);
            mFloatVideoRlyt.setVisibility(View.VISIBLE);
        }


    }

    /**
     * 隐藏浮层视频
     */
    public void hideFloatVideo() {
        // Same move back to the header as closeFloatVideo but without pausing, so scrolling back
        // up keeps the video playing in place.
        mFloatVideoRlyt.setVisibility(View.GONE);
        mFloatVideoTextureGroup.removeAllViews();
        videoLayout.removeVideoViews();
        videoLayout.attachVideoView(mFloatPLVideoTextureView);
        mFloatVideoRlyt.setVisibility(View.GONE);
        setVideoTextureSize(mFloatVideoTextureGroup.getWidth(), mFloatVideoTextureGroup.getHeight());
    }

    /**
     * 触发图片切换
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImagePageEvent event) {

        // Syncs the header pager to the position chosen in the image viewer and hides any floating
        // video, since the header is showing again.
        if (event != null) {
            if (mFloatVideoRlyt.getVisibility() == View.VISIBLE) {
                mFloatVideoRlyt.setVisibility(View.GONE);
            }
            barginProDetailHeadView.getBarginDetailImgVp().setCurrentItem(event.getPosition());
            barginProDetailHeadView.getBannerVideoAdapter().setCurrentPosition(event.getPosition());
            // For the video entry (media type 0) or the first page, the video view is shown and
            // the page label is reset to "1/N" with N the banner count, e.g. "1/5" for five
            // banners.
            if (event.getMediaType() == 0 || event.getPosition() == 0) {
                barginProDetailHeadView.proDetailVideoView.setVisibility(View.VISIBLE);
                String imgPage = 1 + "/" + bannerList.size();
                barginProDetailHeadView.barginImgPageTv.setText(imgPage);
                barginProDetailHeadView.barginImgPageTv.setVisibility(View.VISIBLE);
            }
            PLVideoTextureView plVideoTextureView = event.getVideoView();
            // If the event carries a player view, it is put back into the header and stopped, so
            // the header owns the player again.
            if (plVideoTextureView != null) {
                videoLayout.removeVideoViews();
                videoLayout.attachVideoView(plVideoTextureView);
                videoLayout.stop();
            }


        }
    }

    /**
     * 打开视频播放器
     */
    public void openVideoPreview() {

        // Empties the float group so the player view has no parent when the preview screen takes
        // it.
        mFloatVideoTextureGroup.removeAllViews();
        // bannerList must hold at least one item, since get(0) supplies the cover picture.
        VideoPlayEvent videoPlayEvent = new VideoPlayEvent(0, mFloatPLVideoTextureView, false, bannerList,
                0, proDetail.getVideoUrl(), bannerList.get(0).getPicUrl(),
                mFloatVideoTextureGroup.getWidth(), mFloatVideoTextureGroup.getHeight());
        // Posted sticky before the activity starts, so VideoImageActivity can still receive it
        // after it registers.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(videoPlayEvent);
        Intent intent = new Intent(this, VideoImageActivity.class);
        startActivity(intent);

    }

    /**
     * 设置浮层大小
     */
    private void setFloatVideoSize(int width, int height) {
        // Fixes the frame width at 160 dp and scales the height by the source ratio. E.g. at 3x
        // density 160 dp is 480 px; a 1080×608 source gives 480 × 608 / 1080 = 270 px (integer
        // division). With width 0 the previous height is kept.
        RelativeLayout.LayoutParams vp = (RelativeLayout.LayoutParams) mFloatVideoTextureGroup.getLayoutParams();
        vp.width = DimensionUtil.dp2px(this, 160);
        if (width != 0) {

            vp.height = DimensionUtil.dp2px(this, 160) * height / width;
        }
        vp.addRule(RelativeLayout.CENTER_IN_PARENT);
        mFloatVideoTextureGroup.setLayoutParams(vp);

    }


    /**
     * Fits the video inside the header without cropping. Comparing cross products avoids division:
     * when the source is relatively wider, the frame takes the full width. E.g. a 1080×810 header
     * with a 480×270 source: 1080×270 = 291600 < 810×480 = 388800, so width 1080 and height
     * 1080×270/480 = 607.
     */
    private void setVideoTextureSize(int videoWidth, int videoHeight) {
        int width = videoLayout.getWidth();
        int height = videoLayout.getHeight();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) videoLayout.getVideoTextureGroup().getLayoutParams();
        if (width * videoHeight < height * videoWidth) {
            lp.width = width;
            // A zero source width or height keeps the old size on that axis instead of dividing by
            // zero.
            if (videoWidth != 0) {

                lp.height = (width * videoHeight) / videoWidth;
            }
        } else {
            lp.height = height;
            if (videoHeight != 0) {
                lp.width = (height * videoWidth) / videoHeight;
            }
        }
        // Centers the fitted frame so any leftover space is split evenly on both sides.
        lp.gravity = Gravity.CENTER;
        videoLayout.getVideoTextureGroup().setLayoutParams(lp);
    }

    /**
     * 重置标题栏
     */
    private void resetTitleBar() {
        // A blend ratio of 0 yields pure transparent, so the toolbar lets the header image show
        // through; the title is cleared with it.
        rlTitle.setBackgroundColor(ColorUtils.blendARGB(
                Color.TRANSPARENT, ContextCompat.getColor(this,
                        R.color.u1city_frame_toolbar_bg_color), 0.0f));
        tvTitle.setText("");
    }

    /**
     * 设置标题栏不透明
     */
    @SuppressWarnings("deprecation")
    private void setTitleBarOpaque() {
        // Blend ratio 1 gives the full toolbar colour, but the later setBackgroundColor replaces
        // it, so the bar ends up with background_color.
        rlTitle.setBackgroundColor(ColorUtils.blendARGB(
                Color.TRANSPARENT, ContextCompat.getColor(this,
                        R.color.u1city_frame_toolbar_bg_color), 1.0f));
        tvTitle.setText("商品详情");
        rlTitle.setBackgroundColor(getResources().getColor(R.color.background_color));
    }

    /**
     * 判断分享按钮
     */
    private void updateShareIcon() {
        // Share icon choice: commission mode 1 uses ic_share02; mode 0 with share-for-points
        // turned on uses ic_share_detail_new; every other case, including no detail yet, uses
        // ic_share02_detail_new.
        ivShare.setVisibility(View.VISIBLE);
        if (proDetail != null) {
            if (IntParser.parseInt(proDetail.getCommissionShowMode()) == 1) {
                ivShare.setImageResource(R.drawable.ic_share02);
            } else if (AppCache.getShareBusinessConfig().isOpenShareItemSendIntegral()
                    && IntParser.parseInt(proDetail.getCommissionShowMode()) == 0) {
                ivShare.setImageResource(R.drawable.ic_share_detail_new);
            } else {
                ivShare.setImageResource(R.drawable.ic_share02_detail_new);
            }
        } else {
            ivShare.setImageResource(R.drawable.ic_share02_detail_new);
        }

    }

    /**
     * 加载砍价商品详情
     */
    private void loadProDetail() {
        // Called at start-up, when the start countdown ends, and after a type-2 bargain starts, so
        // the buttons and bargainDetailId come from fresh data. It uses the app's cached
        // coordinates, not the ones initLocation updates.
        if (bargainDetailPresenter != null) {
            bargainDetailPresenter.loadProDetail(itemId, App.getInstance().customerLng, App.getInstance().customerLat, stockType,
                    StringUtil.isEmpty(regionCode) ? "" : regionCode, bargainId, "", "0");
        }
    }

    /**
     * 加载SKU属性信息
     */
    private void loadSkuInfo() {
        // The SKU request depends on bargainId and the itemId that showProductDetail copied from
        // the detail; its result arrives in the ProductSkuView set in bindPresenterCallbacks.
        Map<String, Object> params = new HashMap<>();
        params.put("CustomerId", SessionManager.getCustomerId());
        params.put("BargainId", bargainId);
        params.put("ItemId", itemId);
        params.put("StockType", stockType);
        params.put("RegionCode", StringUtil.isEmpty(regionCode) ? "" : regionCode);
        // PackageId is sent as an explicit null entry, so the key is present with no value.
        params.put("PackageId", null);
        if (skuPresenter != null) {
            skuPresenter.loadSkuInfo(params);
        }
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // Starts from the app's cached position and city so the store request in onLoadSuccess has
        // values even if locating never reports back.
        latitude = App.getInstance().customerLat;
        longitude = App.getInstance().customerLng;
        cityCode = App.getInstance().cityPhoneCode;
        LocationHelper.requestLocation(this, new LocationCallback() {
            @Override
            public void onLocated(AmapLocation location) {
                // null when locating failed or was requested too often
                if (location == null) {
                    return;
                }
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                cityCode = location.getCityCode();
            }
        });
    }

    /**
     * 绑定回调
     */
    private void bindPresenterCallbacks() {

        // Both presenters report through listeners set here; loadSkuInfo and the order calls rely
        // on them being installed.
        skuPresenter.setView(new ProductSkuView() {
            @Override
            public void showSkuInfo(ProSkuInfoBean bean) {
                skuInfo = bean;
                if (skuInfo != null) {
                    // The bean is tagged before the dialog sees it: business type 4 and the
                    // bargain price copied into the member price of the bean and of every SKU
                    // entry, so the dialog displays and prices with the bargain price.
                    bean.setLocalItemId(itemId);
                    bean.setBusinessType(4);
                    //加载SKU详情后把砍价价格设为会员价
                    bean.setMemberPrice(bean.getBargainPrice());
                    for (int i = 0; i < bean.getItemInfoList().length; i++) {
                        bean.getItemInfoList()[i].setMemberPrice(bean.getBargainPrice());
                    }
                    // Preloads the dialog; it only opens later from onBuyClicked.
                    skuDialog.showSkuInfo(bean, 1);
                }
            }

            @Override
            public void showAddress(String pDefaultAddress) {

            }

            @Override
            public void showAddressError() {

            }
        });

        bargainOrderPresenter.setListener(new CartCallback() {
            @Override
            public void onCartCountLoaded(int cartCount) {

            }

            @Override
            public void onAddToCartSuccess(String pFlyPicName, int shareNum, int totalShare) {

            }

            @Override
            public void onSkuChanged(String skuId, String result) {
                try {
                    // Bargain type 1 treats result as a page address to open in H5; type 2 reads
                    // bargainDetailId from result as JSON, opens that bargain and reloads the
                    // detail so the next tap on the right button sees the ongoing bargain.
                    if (IntParser.parseInt(proDetail.getBargainType()) == 1) {
                        IntentNavigator.openH5PageFromActivity(BarginProDetailActivity.this, result);
                    } else if (IntParser.parseInt(proDetail.getBargainType()) == 2) {
                        String detailId = new JSONObject(result).optString("bargainDetailId");
                        if (!StringUtil.isEmpty(detailId)) {
                            IntentNavigator.openBargainDetail(BarginProDetailActivity.this,
                                    detailId);
                            loadProDetail();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onOrderSubmitted(int orderId, ContentValues params) {

            }

            @Override
            public void onRequestFailed(int type, ApiResponse response, String result) {
                // Code "009" offers the ongoing bargain dialog, "002" shows the restocking notice
                // and switches the buttons to their disabled state, and any other code shows the
                // server message.
                if (TextUtils.equals("009", response.getCode())) {
                    showBargainDialog("当前商品有正在进行中的砍价~", "继续砍价", 3);
                } else if (TextUtils.equals("002", response.getCode())) {
                    showSnackbar("商品补货中~");
                    updateButtons(0);
                } else {
                    showSnackbar(response.getMessage());
                }
            }

        });
    }

    /**
     * 显示详情商品UI
     */
    private void bindDetailUi(int isBargain) {
        // The H5 base has every "http:" replaced with "https:" before the item id and type are
        // appended, so the web view loads over https.
        String url = String.format("%s/pageDetail?itemId=%s&itemType=%s", SessionManager.getH5Url().replace("http:", "https:"), proDetail.getLocalItemId(), proDetail.getItemType());

        // The header is filled before videoLayout and bannerList are read from it, and those two
        // fields are what the video and image-page code later reads.
        barginProDetailHeadView.setUIData(proDetail);
        videoLayout = barginProDetailHeadView.getVideoLayout();
        bannerList = barginProDetailHeadView.getBanners();
        barginProDetailDeliveryView.setDeliveryModeData(proDetail);
        barginProDetailInfoView.setGroupData(proDetail, proDetail.getGroupList(), IntParser.parseInt(proDetail.getBargainType()));
        barginProDetailWebView.loadUrl(url);
        updateButtons(1);
    }

    /**
     * 判断砍价活动是否尚未开始
     */
    private boolean isBargainUpcoming(ProDetailBean proDetail) {
        // Returns false when no start time is set. Both times are parsed with the same pattern and
        // zone, so the difference is exact. E.g. start 10:00:00 and server 09:58:30 give 90000 ms,
        // which counts as upcoming.
        boolean isBargainUpcoming = false;
        try {
            if (StringUtil.isEmpty(proDetail.getBargainStartTime())) {
                return isBargainUpcoming;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date startDate = sdf.parse(proDetail.getBargainStartTime());
            Date serverDate = sdf.parse(proDetail.getServerTime());
            bargainCountdownMillis = startDate.getTime() - serverDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (bargainCountdownMillis > 0) {
            isBargainUpcoming = true;
        }
        return isBargainUpcoming;
    }

    /**
     * 更新砍价商品按钮
     */
    private void updateButtons(int type) {
        // Type 0 forces restocking; type 1 derives the buttons from proDetail; any other value
        // changes nothing.
        switch (type) {
            case 0:
                showRestocking();   //商品补货中
                break;
            case 1:
                // Both stock and the remaining bargain count must be positive; otherwise only the
                // disabled restocking button is shown.
                if (proDetail.getStoreCount() > 0 && IntParser.parseInt(proDetail.getSurplusBagainActivityNum()) > 0) {
                    btnLeft.setVisibility(View.VISIBLE);    //显示直接购买
                    if (!StringUtil.isEmpty(proDetail.getBargainStartTime()) && isBargainUpcoming(proDetail)) {
                        // Before the start the button stays enabled but grey and shows the
                        // countdown; a tap then gets the "not started" snackbar in onBuyClicked.
                        btnRight.setEnabled(true);
                        btnRight.setBackgroundColor(Color.parseColor("#cccccc"));
                        startCountdown();
                    } else {
                        btnRight.setEnabled(!bargainEnded);
                        btnRight.setBackgroundColor(bargainEnded ? Color.parseColor("#cccccc") : Color.parseColor("#ff5252"));
                        btnRight.setText(IntParser.parseInt(proDetail.getBargainType()) == 1 ? "砍价0元得" : "去砍价");
                    }
                    // For a price range the lower bound is shown, e.g. "19.9~29.9" becomes
                    // "¥19.9"; a single price gets the ¥ prefix as it is.
                    String memberPrice = proDetail.getMemberPrice().contains("~")
                            ? "¥" + proDetail.getMemberPrice().split("~")[0] : "¥" + proDetail.getMemberPrice();
                    btnLeft.setText(memberPrice + "\n" + "直接购买");
                } else {
                    showRestocking();   //商品补货中
                }
                break;
        }
    }

    /**
     * 开始砍价活动倒计时
     */
    private void startCountdown() {
        countdownTimer = new CountDownHelper();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer.setListener(new CountDownHelper.CountDownListener() {
            @Override
            public void onTickParts(String day, String hour, String minute, String second, String ms) {
                // Days are folded into hours, e.g. day "1" and hour "02" give 26, shown as
                // "26:05:09.3 开砍". The null check guards ticks that arrive after unbinding.
                if (btnRight != null) {
                    int h = IntParser.parseInt(day) * 24 + IntParser.parseInt(hour);
                    btnRight.setText(h + ":" + minute + ":" + second + "." + ms + " 开砍");
                }
            }

            @Override
            public void onTick(CharSequence content) {

            }

            @Override
            public void onFinish() {
                // When the countdown reaches zero the detail is reloaded, so updateButtons runs
                // again with the bargain now started.
                loadProDetail();
            }
        });
        countdownTimer.start(bargainCountdownMillis, 1, 1);
    }

    /**
     * 商品补货中
     */
    private void showRestocking() {
        btnLeft.setVisibility(View.GONE);
        btnRight.setText("商品补货中");
        btnRight.setEnabled(false);
        btnRight.setBackgroundColor(Color.parseColor("#cccccc"));
    }

    /**
     * 显示错误提示
     */
    private void toggleEmptyState(boolean error, String content) {
        // Offline, the footer is hidden before either branch runs.
        if (!NetworkUtil.isNetworkConnected(this)) {
            barginDetailFooterLl.setVisibility(View.GONE);
        }
        // true shows the message and hides the slide layout and footer; false shows both and hides
        // the empty panel.
        if (error) {
            barginEmptyLl.setVisibility(View.VISIBLE);
            sdlBargin.setVisibility(View.GONE);
            barginDetailFooterLl.setVisibility(View.GONE);
            detailErrorInfoTv.setText(content);
        } else {
            barginDetailFooterLl.setVisibility(View.VISIBLE);
            barginEmptyLl.setVisibility(View.GONE);
            sdlBargin.setVisibility(View.VISIBLE);
        }
    }

    //-------------------商品详情回调---------------------------//

    /**
     * 显示商品详情
     */
    @Override
    public void showProductDetail(ProDetailBean bean) {
        // The placeholder is hidden on any response, including a null bean.
        viewEmpty.setVisibility(View.GONE);
        if (bean != null) {
            sdlBargin.setVisibility(View.VISIBLE);
            proDetail = bean;
            // Replaces the intent's itemId with the server's local id, so the SKU, tag, evaluation
            // and item-id JSON requests all use the same id.
            itemId = bean.getLocalItemId();
            loadSkuInfo();
            bargainDetailPresenter.loadPromotionTags(itemId);
            bargainDetailPresenter.loadEvaluations(itemId);
            setupShareGuide();
            updateShareIcon();
            bindDetailUi(0);
        } else {
            toggleEmptyState(true, "获取商品信息错误");
        }
    }

    @Override
    public void showRecommendList(List<ProDetailRecommendBean> pResponse) {

    }

    @Override
    public void showLiveList(List<LiveBean> pResponse) {

    }

    @Override
    public void showPackageInfo(ProDetailPackageInfoBean packageInfo) {

    }

    @Override
    public void showEvaluation(ProEvaluationInfoBean bean) {

        // Passes itemId along with the data, so the evaluation view uses the same id as the rest
        // of the page.
        barginDetailEvaluateInfoView.setEvaluateInfo(bean, itemId);
    }

    @Override
    public void showCashCoupons(CashCouponListBean bean) {


    }

    @Override
    public void showPromotionTags(PromotionTagListBean bean) {
        // Uses proDetail, which is always set by the time the promotion tags requested in
        // showProductDetail come back.
        barginDetailPromotionInfoView.bindPromotion(proDetail, bean);

    }

    @Override
    public void showError(ApiResponse response) {
        viewEmpty.setVisibility(View.GONE);
        // For "002" the result still holds a usable detail, so the page is drawn and updateButtons
        // then reads stock and bargain counts from it, but SKU, tags, evaluations and share set-up
        // are skipped. "003" and "006" show the server's message; anything else shows a generic
        // error.
        switch (response.getCode()) {
            case "002":
                proDetail = JsonUtils.getInstance().parseObject(response.getResult(), ProDetailBean.class);
                bindDetailUi(0);
                break;
            case "003":
                toggleEmptyState(true, response.getMessage());
                break;
            case "006":
                toggleEmptyState(true, response.getMessage());
                break;
            default:
                toggleEmptyState(true, "获取商品信息错误");
                break;
        }
    }

    @Override
    public void onCollectToggled() {

    }

    @Override
    public void showCartCount(String count) {

    }

    /**
     * Called when the SKU dialog is confirmed; params must contain "SkuId". Type 1 adds the
     * bargain item directly, type 2 goes through checkout with an empty address id.
     */
    @Override
    public void onBuyNow(Map<String, Object> params, Button button) {

        if (IntParser.parseInt(proDetail.getBargainType()) == 1) {
            String skuId = params.get("SkuId").toString();
            purchaseWithSku(skuId);
        } else if (IntParser.parseInt(proDetail.getBargainType()) == 2) {
            Map maps = new HashMap<>();
            maps.put("CustomerId", "" + SessionManager.getCustomerId());
            maps.put("ItemId", proDetail.getLocalItemId());
            maps.put("ItemCount", "1");
            maps.put("SkuId", params.get("SkuId").toString());
            maps.put("BargainId", proDetail.getBargainId());
            maps.put("AddressId", "");
            bargainOrderPresenter.checkout(btnRight, maps);
        }
    }

    @Override
    public void onAddCart(Map<String, Object> params, Button button) {

    }

    /**
     * 发起购买 sku 0元得，优惠购
     */
    private void purchaseWithSku(String skuId) {
        // Every value is sent as a string and the count is fixed at one item per bargain; results
        // come back through the CartCallback set in bindPresenterCallbacks.
        Map maps = new HashMap<>();
        maps.put("CustomerId", "" + SessionManager.getCustomerId());
        maps.put("ItemId", proDetail.getLocalItemId());
        maps.put("ItemCount", "1");
        maps.put("SkuId", "" + skuId);
        maps.put("BargainId", proDetail.getBargainId());
        bargainOrderPresenter.addBargainItem(btnRight, maps);

    }

    /**
     * 按钮点击事件
     */
    @OnClick({R.id.iv_share, R.id.contact_guider_rl, R.id.btn_left, R.id.btn_right, R.id.btn_share,
            R.id.iv_video_close})
    public void onViewClicked(View v) {
        // One method serves all six ids bound by the ViewBinder; the shared share button only
        // shares in commission mode 1 and otherwise switches to the user's own store.
        switch (v.getId()) {
            case R.id.iv_video_close:
                closeFloatVideo();
                break;
            case R.id.iv_share:
                shareProduct();
                break;
            case R.id.contact_guider_rl://进入导购聊天
                if (proDetail != null) {
                    // The product card is cached before the chat opens so the chat can insert it;
                    // for the non-default service the sticky event is posted before
                    // openPrivateChat so the chat screen can read it after starting.
                    IMMessageModel goodsModel = ProductMessageFactory.buildMessageFromProduct(proDetail);
                    IMVisitedGoodsCache.saveLastVisitedGoods(goodsModel);
                    IMVisitedGoodsCache.setFromProduct(true);
                    MobclickAgent.onEvent(this, "goodsDetailContactEvent");
                    if (ContactTypeHelper.isDefaultContactService()) {
                        if (AppCache.isUdeskToken()) {
                            UdeskManager.getInstance().openProductChat(proDetail,
                                    SessionManager.currentUser.getStoreId(),
                                    LdyUdeskProDetatl.PRO_DETAIL_BARGIN);
                        }
                    } else {
                        RongChatEvent rongChatEvent = new RongChatEvent();
                        rongChatEvent.setMessageModel(goodsModel);
                        rongChatEvent.setInsertGoods(true);
                        rongChatEvent.setBargainId(bargainId);
                        org.greenrobot.eventbus.EventBus.getDefault().postSticky(rongChatEvent);
                        RongManager.getInstance().openPrivateChat(this, "" + SessionManager.currentUser.getGuiderId());
                    }
                }
                break;
            case R.id.btn_left://直接购买
                if (proDetail != null) {
                    // "Direct buy" opens the regular product page for the same local item instead
                    // of buying here.
                    IntentNavigator.openProductDetail(this, proDetail.getLocalItemId());
                }
                break;
            case R.id.btn_right:
                onBuyClicked();
                break;
            case R.id.btn_share:
                if (proDetail != null) {
                    if (IntParser.parseInt(proDetail.getCommissionShowMode()) == 1) {
                        shareProduct();
                    } else {
                        enterStore();
                    }
                }
                break;
        }
    }

    private void enterStore() {
        // Loading is hidden in both onSuccess and onFinish, so it is dismissed whether or not
        // parsing succeeds.
        showLoading();
        EasySupportApi.getInstance().submitSwitchStore(
                AppCache.getSelfStoreId(),
                AppCache.getSelfGuiderId(),
                new NetworkRequest(this, true) {
                    @Override
                    public void onSuccess(ApiResponse pApiResponse) throws Exception {
                        hideLoading();
                        JSONObject jsonObject = new JSONObject(pApiResponse.getResult());
                        // After the switch, listeners are told about the new store, the session
                        // user and the local cache are updated with only the store id, and
                        // MainActivity is brought to the top with everything above it cleared.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new BooleanFlag());
                        //切换门店
                        StoreSelectEvent storeSelectEvent = new StoreSelectEvent();
                        storeSelectEvent.setStoreId(jsonObject.optString("storeId"));
                        storeSelectEvent.setStoreName(jsonObject.optString("storeName"));
                        org.greenrobot.eventbus.EventBus.getDefault().post(storeSelectEvent);

                        UserBean user = new UserBean();
                        user.setStoreId(jsonObject.optString("storeId"));
                        SessionManager.saveUser(user);
                        LocalCacheManager.getInstance().setStoreId(jsonObject.optString("storeId"));
                        Intent intent = new Intent(BarginProDetailActivity.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        BarginProDetailActivity.this.startActivity(intent);
                    }

                    @Override
                    public void onFinish(int pRequestId) {
                        hideLoading();
                    }
                }
        );
    }

    /**
     * 发起购买
     */
    private void onBuyClicked() {
        // The checks run in order and the first match wins: not started yet, an ongoing bargain,
        // no supported delivery type, then the SKU step. Nothing happens while proDetail or
        // skuInfo has not loaded.
        if (proDetail != null) {
            if (!StringUtil.isEmpty(proDetail.getBargainStartTime()) && isBargainUpcoming(proDetail)) {
                showSnackbar("活动未开始");
            } else if (!StringUtil.isEmpty(proDetail.getBargainDetailId())) {
                showBargainDialog("当前商品有正在进行中的砍价~", "继续砍价", 3);
            } else if (!checkDeliveryTypes()) {
                showSnackbar("商品信息发生变更，暂不支持购买~");
            } else if (skuInfo != null && skuDialog != null) {
                // With SKU properties the user must pick one in the dialog, which then calls
                // onBuyNow; without them the call uses SKU "0" with the same type 1 and type 2
                // paths as onBuyNow.
                if (skuInfo.getSkuProps().length > 0) {
                    skuDialog.show();
                } else {
                    switch (IntParser.parseInt(proDetail.getBargainType())) {
                        case 1:
                            purchaseWithSku("0");
                            break;
                        case 2:
                            Map maps = new HashMap<>();
                            maps.put("CustomerId", "" + SessionManager.getCustomerId());
                            maps.put("ItemId", proDetail.getLocalItemId());
                            maps.put("ItemCount", "1");
                            maps.put("SkuId", "0");
                            maps.put("BargainId", proDetail.getBargainId());
                            maps.put("AddressId", "");
                            bargainOrderPresenter.checkout(btnRight, maps);
                            break;
                    }
                }
            }
        }
    }

    /**
     * 检查配送方式
     */
    private boolean checkDeliveryTypes() {
        // Cleared first so repeated taps do not add ids twice. Only ids 1, 2 and 3 count; e.g.
        // types [1, 4] give ["1"] and true, [4] alone gives false. The tips for ids 2 and 3 are
        // kept for the delivery dialog.
        deliveryTypeIds.clear();
        boolean hasDeliveryTypes = false;
        List<DeliveryTypeBean> typeList = proDetail.getDeliveryTypeList();
        if (!CollectionUtils.isEmpty(typeList)) {
            for (DeliveryTypeBean type : typeList) {
                if (type.getDeliveryTypeId() == 1
                        || type.getDeliveryTypeId() == 2
                        || type.getDeliveryTypeId() == 3) {
                    deliveryTypeIds.add("" + type.getDeliveryTypeId());
                    if (type.getDeliveryTypeId() == 2) {
                        speedExpressTip = type.getDeliveryTips();
                        speedExpressName = type.getDeliveryTypeName();
                    }
                    if (type.getDeliveryTypeId() == 3) {
                        pickSelfTip = type.getDeliveryTips();
                    }
                    hasDeliveryTypes = true;
                }
            }
        }
        return hasDeliveryTypes;
    }

    /**
     * 显示配送方式弹窗
     *
     * @param replaceDelivery 是否支持快递代发
     * @param addressList     用户的收货地址列表
     */
    private void showDeliveryDialog(int replaceDelivery, List<AddressBean> addressList,
                                    List<DeliveryDetailListBean.DeliveryStoreBean> deliveryStores,
                                    List<CityDeliveryBean> cityDeliveryList, List<StoreBean> storeList) {
        // The dialog and its data bean are created together once; later calls only refresh the
        // bean.
        if (addressDialog == null) {
            addressDialog = new BarginSelectAddressDialog(this);
            deliveryDetail = new DeliveryDetailListBean();
        }
        deliveryDetail.setDeliveryDetailList(addressList);
        deliveryDetail.setCityDeliveryList(cityDeliveryList);
        deliveryDetail.setStoreBeanList(storeList);
        deliveryDetail.setDeliveryStoreBeanList(deliveryStores);
        deliveryDetail.setIsOpenReplaceDelivery(replaceDelivery);
        // Each option is shown only for an id found by the last checkDeliveryTypes; the store
        // option also needs a non-empty store list, so a null list from onLoadSuccess hides it.
        deliveryDetail.setShowExpress(deliveryTypeIds.contains("1"));
        deliveryDetail.setShowSeedExpress(deliveryTypeIds.contains("2"));
        deliveryDetail.setShowStore(deliveryTypeIds.contains("3") && !CollectionUtils.isEmpty(storeList));
        deliveryDetail.setSpeedExpressName(speedExpressName);
        deliveryDetail.setIsCrossBorderBusiness(proDetail.getIsCrossBorderProduct());
        deliveryDetail.setSpeedExpressTip(speedExpressTip);
        deliveryDetail.setPickSelfTip(pickSelfTip);
        addressDialog.bindDeliveryDetail(buildItemIdsJson(), deliveryDetail);
        addressDialog.show();
    }

    /**
     * 显示砍价提示弹窗
     */
    private void showBargainDialog(String content, String buttonText, final int dialogType) {
        // BaseDialog is also the click listener; dialogType 3 opens the current bargain when its
        // id is set, 4 opens the business bargain list with "41" for type 1 and "42" otherwise,
        // and every path dismisses the dialog.
        BaseDialog dialog = new BaseDialog(this,
                R.layout.layout_bargin_pro_detail_dialog,
                0) {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_bargin_dialog:
                        switch (dialogType) {
                            case 3:
                                if (!StringUtil.isEmpty(proDetail.getBargainDetailId())) {
                                    IntentNavigator.openBargainDetail(BarginProDetailActivity.this,
                                            proDetail.getBargainDetailId());
                                }
                                dismiss();
                                return;
                            case 4:
                                if (!StringUtil.isEmpty(bargainId)) {
                                    IntentNavigator.openBusinessBargainList(BarginProDetailActivity.this.context,
                                            IntParser.parseInt(proDetail.getBargainType()) == 1 ? "41" : "42");
                                }
                                dismiss();
                                return;
                            default:
                                dismiss();
                                return;
                        }
                    default:
                        break;
                }
                dismiss();
            }
        };
        // The button is wired to the dialog itself, which is why onClick switches on the view id.
        dialog.findViewById(R.id.btn_bargin_dialog).setOnClickListener(dialog);
        TextView textView = (TextView) dialog.findViewById(R.id.tv_bargin_dialog_content);
        textView.setText(content);
        Button button = (Button) dialog.findViewById(R.id.btn_bargin_dialog);
        button.setText(buttonText);
        dialog.show();
    }

    /**
     * 分享砍价商品
     */
    private void shareProduct() {
        // Does nothing until a detail with a title is loaded, since the share text is built from
        // it.
        if (proDetail != null && !StringUtil.isEmpty(proDetail.getTitle())) {
            MobclickAgent.onEvent(this, "goodsDetailShareEvent");

            // Title prefix and description depend on the bargain type: type 1 uses the free-order
            // wording, any other type the special-price wording.
            String title = IntParser.parseInt(proDetail.getBargainType()) == 1 ? "【助力免单】" + proDetail.getTitle() : "【限时特惠】" + proDetail.getTitle();
            String desc = IntParser.parseInt(proDetail.getBargainType()) == 1 ? "我发现了一个免单商品，分享给你" : "我发现了一个超值商品，分享给你";
            String targetUrl = String.format("%s/bargainItemDetail?bargainId=%s&storeId=%s",
                    SessionManager.getH5Url(), proDetail.getBargainId(), SessionManager.currentUser.getStoreId());
            String imageUrl = !StringUtil.isEmpty(proDetail.getPicUrl()) ? proDetail.getPicUrl() : "";


            ShareContent shareContent = new ShareContent();
            shareContent.setTitle(title);
            shareContent.setContent(desc);
            shareContent.setImageUrl(imageUrl);
            shareContent.setTargetUrl(targetUrl);
            Platform[] platformArr = app.zalletix.a15843.util.ShareHelper
                    .getPlatformsByType(4);
            ShareBusinessConfigBean shareBusinessConfig = AppCache.getShareBusinessConfig();
            ProductShareListener productShareListener = new ProductShareListener(
                    this);
            productShareListener.setShareType(1);
            productShareListener.setShareUrl(proDetail.getLocalItemId());
            ProductShareDialog shareDialog = new ProductShareDialog(
                    this);
            // Commission mode 1 shows the commission in the dialog; mode 0 with share-for-points
            // turned on shows the points and reports through productShareListener, so
            // onShareResult does not run for that branch; otherwise the default share UI is used
            // with shareListener.
            if (IntParser.parseInt(proDetail.getCommissionShowMode()) == 1) {//推广员佣金
                shareDialog.updateCommission(proDetail.getCommission());
                ShareHelper
                        .share(this, shareContent, platformArr, shareDialog,
                                shareListener);
            } else if (shareBusinessConfig.isOpenShareItemSendIntegral() && IntParser.parseInt(proDetail.getCommissionShowMode()) == 0) {
                shareDialog.showPoints(shareBusinessConfig.getShareItemIntegralNum(), shareBusinessConfig.getMaxItemIntegralNum(), 1);
                ShareHelper
                        .share(this, shareContent, platformArr,
                                shareDialog, productShareListener);
            } else {
                ShareHelper
                        .share(this, shareContent, platformArr, null,
                                shareListener);
            }

        }
    }

    /**
     * 分享引导
     */
    private void setupShareGuide() {
        if (ivShare != null) {
            // Waits for the first layout so ivShare has a position before the popup anchors to it.
            final ViewTreeObserver guideObserver = ivShare.getViewTreeObserver();
            if (guideObserver != null && guideObserver.isAlive()) {
                guideObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed on the first call so the guide shows at most once per setup; the
                        // alive check keeps removal from throwing on a dead observer.
                        if (guideObserver != null && guideObserver.isAlive()) {
                            guideObserver.removeOnGlobalLayoutListener(this);
                        }
                        if (AppCache.getShareBusinessConfig().isOpenShareItemSendIntegral()) {
                            shareGuideDialog = new SharePopup();
                            shareGuideDialog.showPopup(ivShare);
                        }
                    }
                });
            }
        }
    }

    /**
     * 接收配送方式选择结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetailEvent(DeliveryEvent event) {
        if (event != null) {
            // The flag is stored in both cases so the next updateButtons reflects it; an ended
            // campaign opens the dialog that links to other bargains.
            bargainEnded = event.isBargainEnded();
            if (!event.isBargainEnded()) {
                if (skuInfo != null) {
                    if (skuInfo.getSkuProps().length > 0) {
                        if (skuParams != null) {
                            skuParams.put("AddressId", event.getAddressId());
                            skuParams.put("DeliveryType", event.getDeliveryType());
                            skuParams.put("PickCustomerName", event.getPickCustomerName());
                            skuParams.put("PickCustomerPhone", event.getPickCustomerPhone());
                            skuParams.put("PickStoreId", event.getPickStoreId());
                        }
                    } else {
                        Map maps = new HashMap<>();
                        maps.put("CustomerId", "" + SessionManager.getCustomerId());
                        maps.put("ItemId", proDetail.getLocalItemId());
                        maps.put("ItemCount", "1");
                        maps.put("SkuId", "0");
                        maps.put("BargainId", proDetail.getBargainId());
                        maps.put("AddressId", event.getAddressId());
                        maps.put("DeliveryType", event.getDeliveryType());
                        maps.put("PickCustomerName", event.getPickCustomerName());
                        maps.put("PickCustomerPhone", event.getPickCustomerPhone());
                        maps.put("PickStoreId", event.getPickStoreId());
                    }
                }
            } else {
                showBargainDialog("来晚了，砍价活动已结束", "查看更多砍价活动", 4);
            }
        }
    }


    /**
     * 根据事件修改状态栏样式
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToolbarStyleEvent event) {
        if (event != null) {
            // A dark-style request sets a black bar; otherwise the colour follows the title bar
            // state, toolbar colour when opaque and transparent when not.
            if (event.isDarkStyle()) {
                getImmersionBar().setStatusBarColorDark(R.color.black, false);
            } else {
                getImmersionBar().setStatusBarColorDark(
                        titleBarOpaque ? R.color.u1city_frame_toolbar_bg_color : R.color.transparents, true);
            }
        }
    }

    /**
     * 接收融云消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRcMessageNum(PlainMessageItem item) {
        // Only used when chat goes through RongMessageManager; the badge is recounted only for
        // messages whose target is this guider's "dg_" conversation.
        if (item != null && !ContactTypeHelper.isDefaultContactService()) {
            if (cardGuiderMessage == null) {
                return;
            }
            if (item.getMessage() != null
                    && TextUtils.equals("dg_" + SessionManager.currentUser.getGuiderId(),
                    item.getMessage().getTargetId())) {
                RongMessageManager.getInstance().getConversationUnreadCount(Conversation.ConversationType.PRIVATE,
                        item.getMessage().getTargetId(), new UnreadCountCallback() {
                            @Override
                            public void onUnreadCount(int unreadCount) {
                                if (cardGuiderMessage != null) {
                                    cardGuiderMessage.setUnreadCount(unreadCount, false);
                                }
                            }
                        });
            }
        }
    }

    /**
     * 接收udesk消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessageNum(IMConfig event) {
        // The default contact service path reads the count from UdeskManager, and only when a
        // token is cached.
        if (event != null && ContactTypeHelper.isDefaultContactService()) {
            if (cardGuiderMessage == null) {
                return;
            }
            if (AppCache.isUdeskToken()) {
                cardGuiderMessage.setUnreadCount(UdeskManager.getInstance().getUnreadCount(), false);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on as a successful ImageUploadEvent with its request
        // code and data, whatever the result code; subscribers decide what to do with it.
        org.greenrobot.eventbus.EventBus.getDefault().post(new ImageUploadEvent()
                .setSuccess(true)
                .setData(data)
                .setRequestCode(requestCode));
    }

    @Override
    protected void onDestroy() {
        // Unregistered first so no event reaches the page while its views and players are being
        // released.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        // Releases the header countdown (startCountdown only releases it; see BarginProHeadUI).
        barginProDetailHeadView.startCountdown();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (videoLayout != null) {
            videoLayout.onStop();
        }
        if (mFloatPLVideoTextureView != null) {
            mFloatPLVideoTextureView.stopPlayback();
        }
        super.onDestroy(); // last: it unbinds the views used above
    }

    //---------------------选择配送方式初始化数据--------------
    private String buildItemIdsJson() {
        // E.g. itemId "123" and no skuId give { "ItemIds": [{"itemId":"123","skuId":"0"}]}, the
        // same JSON sent to both the store request and the delivery dialog.
        StringBuffer sb = new StringBuffer();
        sb.append("{ ").append("\"ItemIds\": [").append(String.format("{\"itemId\":\"%s\"", itemId))
                .append(String.format(",\"skuId\":\"%s\"}", StringUtil.isEmpty(skuId) ? "0" : skuId))
                .append("]}");
        return sb.toString();
    }

    /**
     * 配送方式初始化回调
     */
    @Override
    public void onLoadSuccess(ApiResponse response) {
        // Keeps the address and city lists in fields because, when stores are needed, the dialog
        // is shown later from onStoresLoaded.
        try {
            JSONObject object = new JSONObject(response.getResult());
            String detailJson = object.optString("deliveryDetailList");
            String cityJson = object.optString("cityDeliveryList");
            object.optString("storeList");
            isOpenReplaceDelivery = object.optInt("isOpenReplaceDelivery");
            addressList = JsonUtils.getInstance().parseArray(detailJson, AddressBean.class);
            cityDeliveryList = JsonUtils.getInstance().parseArray(cityJson, CityDeliveryBean.class);
            //请求当前区域门店
            if (deliveryTypeIds.contains("3")) {
                promotionPresenter.requestStoreList(true, "" + longitude, "" + latitude, cityCode, "", buildItemIdsJson());
            } else {
                showDeliveryDialog(isOpenReplaceDelivery, addressList, deliveryStores, cityDeliveryList, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStoresLoaded(boolean pIsAutoSet, List<StoreBean> pStoreList, int pQueryType) {
        // Completes the path started in onLoadSuccess, adding the returned stores to the lists
        // stored there.
        showDeliveryDialog(isOpenReplaceDelivery, addressList, deliveryStores, cityDeliveryList, pStoreList);
    }

    @Override
    public void onLoadFinished() {

    }
    //---------------------------------------------------

    /**
     * 显示分享海报窗口
     */
    public void showSharePoster() {
        // The dialog and its callback are created once; the callback reports save and share
        // results back as snackbars.
        if (sharePosterDialog == null) {
            sharePosterDialog = new SharePosterDialog(this);
            sharePosterDialog.setShareCallback(new BargainDetailActivity.ShareCallback() {
                @Override
                public void onSaved(String path) {
                    // Asks the media scanner to index the saved file so it shows up in the
                    // gallery.
                    BarginProDetailActivity.this.context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(com.blankj.utilcode.util.FileUtils.getFileByPath(path))));
                    sharePosterDialog.dismiss();
                    showSnackbar("保存成功");
                }

                @Override
                public void onSaveFailed() {
                    showSnackbar("图片保存失败");
                }

                @Override
                public void onShareResult(int type) {
                    switch (type) {
                        case 0:
                            sharePosterDialog.dismiss();
                            showSnackbar("分享成功");
                            break;
                        case 1:
                            showSnackbar("分享失败");
                            break;
                        case 2:
                            sharePosterDialog.dismiss();
                            showSnackbar("取消分享");
                            break;
                        case 3:
                            showSnackbar("链接已复制");
                            break;
                    }
                }
            });
        }
        // Rebinds the poster on each call so it reflects the latest detail; nothing is bound
        // before the detail loads.
        if (proDetail != null) {
            sharePosterDialog.bindPoster(buildSharePosterBean());
        }
    }

    private SharePosterBean buildSharePosterBean() {
        SharePosterBean bean = new SharePosterBean();
        // Show type 3, with the price from getCurPriceText and the promotion type from
        // getPromotionType.
        bean.setShowType(3);//设置类型
        bean.setPicUrl(proDetail.getPicUrl());//商品图片
        bean.setTitle(proDetail.getTitle());//商品标题
        bean.setCurPrice(getCurPriceText());//当前价格
        bean.setMarketPrice(proDetail.getMarketPrice());//市场价
        bean.setLinedPrice(proDetail.getPrice());//拉线价
        bean.setQrTargetUrl(proDetail.getItemDetailPosterUrl());//扫码跳转链接
        bean.setProPromotionType(getPromotionType());//营销类型
        bean.setProTag(proDetail.getPromotionDiscountTips());//营销标签
        /**卖点区域*/
        bean.setSalePointTopIcon(proDetail.getPublicZonePicUrl());
        bean.setSalePointBottomIcon(proDetail.getBottomPublicZonePicUrl());
        bean.setSalePointContent(proDetail.getPosterSellPoint());
        return bean;
    }

    @Override
    public void showPoster(ProDetailPosterInfoBean bean) {

    }

    @CheckResult
    private int getPromotionType() {
        // Bargain type 1 maps to 3 and any other type, including an unparsable one, to 4.
        return 1 == IntParser.parseInt(proDetail.getBargainType()) ? 3 : 4;
    }

    private String getCurPriceText() {

        String mainPrice = proDetail.getBargainPrice();
        // Null becomes "" so the poster never shows the text "null".
        return mainPrice == null ? "" : mainPrice;
    }

    /**
     * 分享结果
     */
    private void onShareResult(int resultCode) {
        // 0 and 2 close the poster dialog, 1 only reports failure, and 8 opens the poster dialog;
        // any other code is ignored.
        switch (resultCode) {
            case 0:
                dismissShareDialog();
                showSnackbar("分享成功");
                break;
            case 1:
                showSnackbar("分享失败");
                break;
            case 2:
                dismissShareDialog();
                showSnackbar("取消分享");
                break;
            case 8:
                showSharePoster();
                break;
        }
    }

    private void dismissShareDialog() {
        if (sharePosterDialog != null) {
            sharePosterDialog.dismiss();
        }
    }
}
