/*
 * Shows a recruitment gift-package product: its banner of images or a video, price, title, labels,
 * service tips, delivery modes, evaluations and a web page of details, plus a buy button.
 * initWidgets binds the views, registers for EventBus and reads the item id, then loadData creates
 * the presenters and asks for the detail. The presenter answers through showProductDetail or
 * showError, and both lead to renderDetail. As the page scrolls or the detail panel opens, the
 * banner video's texture view is moved between the banner's VideoLayout and a small floating
 * window, tracked by videoAttached and resumeVideoOnClose. EventBus events sync the banner after
 * an image preview, refresh the chat unread badge, restyle the status bar or close the page.
 * Sharing goes through shareProduct and handleShareResult, which can open a poster dialog.
 */
package app.zalletix.a15843.view.productDetail;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.manager.ActivityStack;
import app.zalletix.a15843.model.event.ImagePageEvent;
import app.zalletix.a15843.model.event.ToolbarStyleEvent;
import app.zalletix.a15843.model.event.VideoPlayEvent;
import app.zalletix.a15843.model.javabean.coupon.CashCouponListBean;
import app.zalletix.shop.model.javabean.liveShow.LiveBean;
import app.zalletix.a15843.model.javabean.productDetail.CloseProductDetailEvent;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailPackageInfoBean;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailPosterInfoBean;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailRecommendBean;
import app.zalletix.a15843.model.javabean.productDetail.ProEvaluationInfoBean;
import app.zalletix.a15843.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.a15843.model.javabean.productDetail.PromotionTagListBean;
import app.zalletix.a15843.model.javabean.share.ShareBusinessConfigBean;
import app.zalletix.a15843.model.javabean.share.SharePosterBean;
import app.zalletix.a15843.model.sharing.ShareUrlBuilder;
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
import app.zalletix.a15843.sdk.share.ProductShareListener;
import app.zalletix.a15843.sdk.udesk.LdyUdeskProDetatl;
import app.zalletix.a15843.sdk.udesk.UdeskManager;
import app.zalletix.a15843.util.BorderStyler;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.utils.share.ShareHelper;
import app.zalletix.view.ImageBannerAdapter;
import app.zalletix.view.SaveAlbumSuccessDialog;
import app.zalletix.view.SharePosterDialog;
import app.zalletix.view.VideoBannerAdapter;
import app.zalletix.a15843.view.bargain.BargainDetailActivity;
import app.zalletix.shop.view.customView.SharePopup;
import app.zalletix.a15843.view.productDetail.ui.GiftProDetailPriceView;
import app.zalletix.a15843.view.productDetail.ui.ProDetailDeliveryModeUI;
import app.zalletix.a15843.view.productDetail.ui.ProDetailEvaluateInfoUI;
import app.zalletix.a15843.view.productDetail.ui.ProDetailLabelInfoUI;
import app.zalletix.a15843.view.productDetail.ui.ProDetailServiceTipInfoUI;
import app.zalletix.a15843.view.productDetail.ui.ProDetailTitleInfoUI;
import app.zalletix.a15843.view.productDetail.widget.SlideDetailsLayout;
import app.zalletix.a15843.view.video.MediaController;
import app.zalletix.a15843.view.video.ReadyCallback;
import app.zalletix.a15843.view.video.VideoImageActivity;
import app.zalletix.a15843.view.video.VideoLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.dalrovex.pldroidplayer.PlayerConfig;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.network.NetworkUtil;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.utils.json.JsonUtil;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.rongcloud.RongMessageManager;
import com.sylarix.rongcloud.d.UnreadCountCallback;
import com.sylarix.rongcloud.c.PlainMessageItem;
import com.umeng.analytics.MobclickAgent;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareListener;
import welrevio.umengcenter.share.dialog.ProductShareDialog;
import welrevio.umengcenter.share.engine.ShareImage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view for ProDetailPresenter through ProductDetailContract, where several callbacks
 * are left empty here. It also receives SKU dialog confirmations through onBuyNow and onAddCart.
 */
public class GiftProDetailActivity extends BaseActivity implements ProductDetailContract.ProductDetailView, NewProdetailSkuDialog.OnSkuConfirmListener {

    /**
     * These modes are passed to renderDetail and then updateBuyButton. showProductDetail uses
     * MODE_NORMAL, and showError uses MODE_OFF_SHELF when the response code is "002".
     */
    private final static int MODE_NORMAL = 0;
    private final static int MODE_OFF_SHELF = 1;

    @Bind(R.id.pro_empty_ll)
    LinearLayout proEmptyLl;

    @Bind(R.id.pro_detail_img_vp)
    ViewPager proDetailImgVp;
    @Bind(R.id.pro_img_page_tv)
    TextView proImgPageTv;
    @Bind(R.id.id_video_pro_detail)
    ImageView idVideoProDetail;
    @Bind(R.id.pro_detail_banner_rl)
    RelativeLayout proDetailBannerRl;
    @Bind(R.id.pro_detail_price_view)
    GiftProDetailPriceView proDetailPriceView;
    @Bind(R.id.pro_detail_title_info_view)
    ProDetailTitleInfoUI proDetailTitleInfoView;
    @Bind(R.id.pro_detail_label_info_view)
    ProDetailLabelInfoUI proDetailLabelInfoView;
    @Bind(R.id.pro_detail_delivery_mode_view)
    ProDetailDeliveryModeUI proDetailDeliveryModeView;
    @Bind(R.id.pro_detail_service_tip_view)
    ProDetailServiceTipInfoUI proDetailServiceTipView;
    @Bind(R.id.pro_detail_evaluate_info_view)
    ProDetailEvaluateInfoUI proDetailEvaluateInfoView;
    @Bind(R.id.pro_detail_web_view)
    TouchWebView proDetailWebView;

    @Bind(R.id.ll_pro_detail)
    LinearLayout llProDetail;
    @Bind(R.id.sdl_pro)
    SlideDetailsLayout sdlPro;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.rlTitle)
    Toolbar rlTitle;
    @Bind(R.id.video_texture_view)
    PLVideoTextureView videoTextureView;
    @Bind(R.id.video_texture_group)
    FrameLayout videoTextureGroup;
    @Bind(R.id.media_controller)
    MediaController mediaController;
    @Bind(R.id.rlyt_float_video)
    RelativeLayout rlytFloatVideo;
    @Bind(R.id.guider_alias_tv)
    TextView guiderAliasTv;
    @Bind(R.id.product_detail_im_notice_tv)
    IMUnReadView productDetailImNoticeTv;
    @Bind(R.id.buy_btn)
    Button buyBtn;// 立即购买
    @Bind(R.id.pro_detail_footer_ll)
    LinearLayout proDetailFooterLl;

    @Bind(R.id.view_empty)
    View viewEmpty;
    @Bind(R.id.detail_error_info_tv)
    TextView detailErrorInfoTv;

    /**
     * Only one adapter is created per render. A video URL selects videoPagerAdapter and no video
     * URL selects imagePagerAdapter, so the other one stays null.
     */
    private ImageBannerAdapter imagePagerAdapter;
    private SharePopup guideTipView;
    private ProDetailPresenter productPresenter;
    private ProductSkuInfoPresenter stockPresenter;
    private CartOrderPresenter buyPresenter;
    /**
     * Created once in initSkuDialogAndVideo with this activity as its confirm listener. The buy
     * click shows it for items that have SKUs.
     */
    private NewProdetailSkuDialog skuDialog;
    private VideoLayout videoLayout;
    private VideoBannerAdapter videoPagerAdapter;
    /**
     * Cached screen width in pixels. onScroll compares it with the scroll offset to decide when to
     * float the video.
     */
    private int screenWidth;
    /**
     * Set to true the first time attachVideoView moves the texture view into the floating group.
     * After that, showFloatVideo only re-parents and resizes the view and does not set it up
     * again.
     */
    private boolean videoAttached;
    /**
     * Mirrors the toolbar state from onScroll, so a ToolbarStyleEvent can pick a status bar color
     * that matches it.
     */
    private boolean titleBarOpaque;
    private boolean resumeVideoOnClose;// 展开图文详情时视频正在播放，已转为悬浮窗

    /**
     * Item id from the launching intent, or "" when the extra is missing or empty. It keys the
     * detail, evaluation and stock requests.
     */
    private String itemId;
    /**
     * Web detail page URL. renderDetail builds it from the base URL, item id and item type before
     * loading it into proDetailWebView.
     */
    private String detailUrl;


    /**
     * Current product. It is set by showProductDetail, by showError for code "002" and by
     * renderDetail, where a null argument is replaced with an empty bean.
     */
    private ProDetailBean proDetailBean;
    private ArrayList<BaseModel> imageModels;
    private SharePosterDialog posterDialog;
    /**
     * shareProduct sets it to 0. getPosterUrl uses it to pick the item poster URL for 0 and the
     * group poster URL for any other value.
     */
    private int shareType;
    /**
     * Routes share result codes to handleShareResult. shareProduct declares a local of the same
     * name, so it refers to this field as this.shareListener.
     */
    private ShareListener shareListener = new ShareListener() {
        @Override
        public void onResult(int i, Platform platform) {
            handleShareResult(i);
        }
    };
    /**
     * SKU data from stockPresenter, tagged with itemId. For items with SKUs, the buy click does
     * nothing until this is non-null.
     */
    private ProSkuInfoBean selectedSku;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_pro_detail;
    }

    @Override
    protected void initWidgets() {
        initViews();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!ContactTypeHelper.isDefaultContactService()) {
            RongMessageManager.getInstance().getConversationUnreadCount(Conversation.ConversationType.PRIVATE, "dg_" + SessionManager.currentUser.getGuiderId(), new UnreadCountCallback() {
                @Override
                public void onUnreadCount(int unreadNumber) {
                    if (productDetailImNoticeTv != null) {
                        productDetailImNoticeTv.setUnreadCount(unreadNumber, false);
                    }
                }
            });
        }
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(rlTitle, true);
    }

    /**
     * The order matters: the fields must be bound before any step uses them, EventBus is
     * registered so later events reach this page, and readIntent sets itemId before loadData
     * requests anything.
     */
    public void initViews() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Removing the window background drawable leaves the layout alone to paint the screen,
        // which saves one layer of overdraw.
        getWindow().setBackgroundDrawable(null);
        readIntent();
        setupTitle();
        setupListeners();
        initSkuDialogAndVideo();
    }

    private void setupTitle() {
        // The title is the guider alias followed by "招募". It starts invisible because
        // setTitleTransparent sets its alpha to 0.
        tvTitle.setText(SessionManager.currentUser.getGuiderAlias() + "招募");
        setupImmersionBar();
        setTitleTransparent();

        // The content is padded down by the status bar height plus the action bar height, because
        // the transparent toolbar is drawn over the top of the page.
        llProDetail.setPadding(0, com.blankj.utilcode.util.BarUtils.getStatusBarHeight() + com.blankj.utilcode.util.BarUtils.getActionBarHeight(), 0, 0);
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // A null or empty extra becomes "", so later requests never receive a null item id.
            itemId = StringUtil.isEmpty(intent.getStringExtra("itemId")) ? "" : intent.getStringExtra("itemId");
        }
    }

    /**
     * The icon depends on the product: ic_share02 when both commission and commission percentage
     * are non-empty, otherwise a choice between two icons based on the share-for-points setting.
     * Before any product has loaded, the icon is always ic_share02_detail_new.
     */
    private void updateShareIcon() {
        ivShare.setVisibility(View.VISIBLE);
        if (proDetailBean != null) {
            if (!StringUtil.isEmpty(proDetailBean.getCommission()) && !StringUtil.isEmpty(proDetailBean.getCommissionPer())) {
                ivShare.setImageResource(R.drawable.ic_share02);
            } else {
                if (AppCache.getShareBusinessConfig().isOpenShareItemSendIntegral()) {
                    ivShare.setImageResource(R.drawable.ic_share_detail_new);
                } else {
                    ivShare.setImageResource(R.drawable.ic_share02_detail_new);
                }
            }
        } else {
            ivShare.setImageResource(R.drawable.ic_share02_detail_new);
        }
    }

    private void initSkuDialogAndVideo() {
        // The dialog reports confirmation back to this activity through onBuyNow and onAddCart.
        skuDialog = new NewProdetailSkuDialog(this);
        skuDialog.setListener(this);
        ViewGroup.LayoutParams layoutParams = proDetailBannerRl.getLayoutParams();
        // Setting the banner height to the screen width makes the banner square, for example 1080
        // by 1080 pixels.
        layoutParams.height = DimensionUtil.getScreenWidth(this);
        proDetailBannerRl.setLayoutParams(layoutParams);
        screenWidth = DimensionUtil.getScreenWidth(this);
        // The media controller is shown now so it is visible once attachVideoView anchors it to
        // the floating texture view.
        if (!mediaController.isShowing())
            mediaController.show();
        if (ContactTypeHelper.isDefaultContactService()) {
            guiderAliasTv.setText("客服");
        } else {
            // If no guider alias is cached, "导购" is used instead.
            guiderAliasTv.setText(StringUtil.isEmpty(AppCache.getGuiderAlias(this)) ? "导购" : AppCache.getGuiderAlias(this));
        }
    }

    private void setupListeners() {
        rlTitle.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        sdlPro.setOnSlideDetailsListener(new SlideDetailsLayout.OnSlideDetailsListener() {
            @Override
            public void onStatusChanged(SlideDetailsLayout.Status status) {
                // 8 is View.GONE and 0 is View.VISIBLE. When the panel opens while the video is
                // playing and the float window is hidden, the flag is set and the video floats. A
                // later status change with the flag set and the window visible puts the video back
                // in the banner.
                if (null != videoLayout) {
                    if (status == SlideDetailsLayout.Status.OPEN && videoLayout.getPlayerState() == PlayerState.PLAYING && rlytFloatVideo.getVisibility() == 8) {
                        resumeVideoOnClose = true;
                        showFloatVideo();
                    } else if (resumeVideoOnClose && rlytFloatVideo.getVisibility() == 0) {
                        hideFloatVideo();
                    }
                }
            }

            @Override
            public void onScroll(int curY) {
                // After 30 pixels of scrolling the toolbar turns opaque, and below that it is
                // transparent. The title's alpha follows the toolbar.
                if (curY >= 30) {
                    titleBarOpaque = true;
                    setTitleOpaque();
                } else {
                    titleBarOpaque = false;
                    setTitleTransparent();
                }

                if (null != videoLayout) {
                    // The threshold is the banner height (screen width) minus a 56dp toolbar and
                    // the status bar, which is roughly where the banner leaves the screen. For
                    // example, 1080 − 168 − 72 = 840 at 3x density. Scrolling to 840 or more while
                    // playing floats the video, and scrolling back to 840 or less hides the float
                    // window.
                    if (curY >= screenWidth - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(56.0F) - DimensionUtil.getStatusBarHeight(GiftProDetailActivity.this) && videoLayout.getPlayerState() == PlayerState.PLAYING && rlytFloatVideo.getVisibility() == 8) {
                        showFloatVideo();
                    } else if (curY <= screenWidth - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(56.0F) - DimensionUtil.getStatusBarHeight(GiftProDetailActivity.this) && rlytFloatVideo.getVisibility() == 0) {
                        hideFloatVideo();
                    }
                }
            }
        });
        proDetailImgVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // With a video, the adapter is told the new page. Page 0 resumes a paused video
                // and hides the counter and play icon once the player has left IDLE. Other pages
                // pause a playing video and show the counter.
                if (StringUtil.isNotEmpty(proDetailBean.getVideoUrl())) {
                    videoPagerAdapter.setCurrentPosition(i);
                    if (i == 0) {
                        if (null != videoLayout && videoLayout.getPlayerState() == PlayerState.PAUSED) {
                            videoLayout.resumeVideo();
                        }
                        if (videoLayout != null && videoLayout.getPlayerState() != PlayerState.IDLE) {
                            proImgPageTv.setVisibility(View.GONE);
                            idVideoProDetail.setVisibility(View.GONE);
                        } else {
                            // i + 1 is added as an int before the string is joined, so page index
                            // 2 of 5 shows "3/5".
                            proImgPageTv.setText(i + 1 + "/" + videoPagerAdapter.getCount());
                            proImgPageTv.setVisibility(View.VISIBLE);
                            idVideoProDetail.setVisibility(View.VISIBLE);
                        }
                    } else {
                        idVideoProDetail.setVisibility(View.GONE);
                        // 暂停视频播放
                        if (videoLayout != null && videoLayout.getPlayerState() == PlayerState.PLAYING) {
                            videoLayout.pauseVideo();
                        }
                        proImgPageTv.setText(i + 1 + "/" + videoPagerAdapter.getCount());
                        proImgPageTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Without a video, only the counter text changes, because the play icon was
                    // already hidden in renderImages.
                    proImgPageTv.setText(i + 1 + "/" + imagePagerAdapter.getCount());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setTitleTransparent() {
        // blendARGB with ratio 0 returns its first color, 0, which is fully transparent. Ratio 1
        // in setTitleOpaque returns the toolbar color itself.
        rlTitle.setBackgroundColor(ColorUtils.blendARGB(0, ContextCompat.getColor(this, R.color.u1city_frame_toolbar_bg_color), 0));
        tvTitle.setAlpha(0);
    }

    private void setTitleOpaque() {
        rlTitle.setBackgroundColor(ColorUtils.blendARGB(0, ContextCompat.getColor(this, R.color.u1city_frame_toolbar_bg_color), 1));
        tvTitle.setAlpha(1);
    }

    public void loadData() {
        // Three presenters are created: product detail, SKU stock and cart/order. Only the detail
        // presenter is attached to this view through attachView. The other two get their listeners
        // in setupPresenterCallbacks.
        productPresenter = new ProDetailPresenter(this);
        stockPresenter = new ProductSkuInfoPresenter(this);
        buyPresenter = new CartOrderPresenter(this);
        productPresenter.attachView(this);

        // Presenter callbacks are installed only when the network is available. When offline, the
        // page shows the empty state with a no-network message and sends no request.
        if (NetworkUtil.isNetworkAvailable(this)) {
            requestProductDetail();
            setupPresenterCallbacks();
        } else {
            toggleEmptyState(true, "当前网络连接不可用");
        }
    }

    private void requestProductDetail() {
        if (productPresenter != null) {
            // The customer's longitude and latitude come from the App singleton. The remaining
            // arguments are fixed: four empty strings and "1".
            productPresenter.loadProDetail(itemId, App.getInstance().customerLng, App.getInstance().customerLat, "", "", "", "", "1");
        }
    }

    private void setupPresenterCallbacks() {
        buyPresenter.setListener(new CartCallback() {
            @Override
            public void onCartCountLoaded(int cartCount) {
            }

            @Override
            public void onAddToCartSuccess(String itemId, int skuId, int count) {

            }

            @Override
            public void onSkuChanged(String shareAgentId, String freshGoodId) {
                // An empty share agent id opens the invite code entry for the new item. Otherwise
                // the product detail opens with the id, isGiftBag=1 and giftBagInviteCode set to
                // the agent id, all joined into one string.
                if (StringUtil.isEmpty(shareAgentId)) {
                    IntentNavigator.openWriteInviteCode(GiftProDetailActivity.this, freshGoodId);
                } else {
                    IntentNavigator.openProductDetail(GiftProDetailActivity.this, freshGoodId + "&isGiftBag=1&giftBagInviteCode=" + shareAgentId);
                }
            }

            @Override
            public void onOrderSubmitted(int orderType, ContentValues params) {
            }

            @Override
            public void onRequestFailed(int type, ApiResponse response, String code) {
                // Only failures of type 1 are handled. Codes "001" and "004" reload the detail and
                // toast the response's Message. Any other code shows the response message in a
                // snackbar.
                switch (type) {
                    case 1:
                        String resultCode = response.getCode();
                        if (resultCode.equals("001") || resultCode.equals("004")) {
                            requestProductDetail();
                            ToastUtils.showToast(GiftProDetailActivity.this, response.getString("Message"));
                        } else {
                            showSnackbar(response.getMessage());
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // SKU信息回调
        stockPresenter.setView(new ProductSkuView() {
            @Override
            public void showSkuInfo(ProSkuInfoBean skuInfo) {
                // The SKU is stored even when it is null, which keeps the buy click from opening
                // the SKU dialog. A non-null SKU is tagged with this page's itemId.
                selectedSku = skuInfo;
                if (skuInfo != null) {
                    skuInfo.setLocalItemId(itemId);
                }
            }

            @Override
            public void showAddress(String address) {
            }

            @Override
            public void showAddressError() {
            }
        });
    }

    /**
     * Called from showProductDetail once the detail has arrived. Stock type, region code and
     * package id are sent empty, and isRecruit is "1".
     */
    private void requestStockInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("CustomerId", SessionManager.getCustomerId());
        map.put("ItemId", itemId);
        map.put("StockType", "");
        map.put("RegionCode", "");
        map.put("PackageId", "");
        map.put("isRecruit", "1");

        if (stockPresenter != null) {
            stockPresenter.loadSkuInfo(map);
        }
    }

    /**
     * Adds a one-shot layout listener that removes itself on the first layout pass. If
     * share-for-points is enabled, it then anchors a SharePopup to the share icon, which needs the
     * icon laid out first.
     */
    private void addShareIconLayoutListener() {
        if (null != ivShare) {
            final ViewTreeObserver observer = this.ivShare.getViewTreeObserver();
            // A ViewTreeObserver that is no longer alive throws when listeners are added to or
            // removed from it, so both calls check isAlive first.
            if (null == observer || !observer.isAlive())
                return;
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (null != observer && observer.isAlive()) {
                        observer.removeOnGlobalLayoutListener(this);
                    }
                    if (AppCache.getShareBusinessConfig().isOpenShareItemSendIntegral()) {
                        guideTipView = new SharePopup();
                        guideTipView.showPopup(GiftProDetailActivity.this.ivShare);
                    }
                }
            });
        }
    }

    private void renderDetail(ProDetailBean proDetailBean, int mode) {
        // The field falls back to an empty bean so that handlers reading it later find an object.
        // The detail URL is rebuilt only for a non-null product, with "http:" in the base URL
        // replaced by "https:" before "/pageDetail?itemId=…&itemType=…" is appended.
        this.proDetailBean = proDetailBean == null ? new ProDetailBean() : proDetailBean;

        if (null != proDetailBean) {
            this.detailUrl = String.format("%s/pageDetail?itemId=%s&itemType=%s",
                    SessionManager.getBaseUrl().replace("http:", "https:"), proDetailBean.getLocalItemId(), proDetailBean.getItemType());
        }
        renderImages();
        proDetailPriceView.setUIData(proDetailBean);
        proDetailTitleInfoView.bindData(proDetailBean, 1);
        proDetailLabelInfoView.setProLabelInfo(proDetailBean.getItemLabelList());
        proDetailServiceTipView.bindServiceTips(proDetailBean, proDetailBean.getItemServiceTipsList());
        proDetailDeliveryModeView.setDeliveryModeData(proDetailBean);
        proDetailWebView.loadUrl(detailUrl);
        // The off-shelf mode takes priority over stock when the buy button is set.
        updateBuyButton(proDetailBean, mode);
    }

    /**
     * The banner list starts with the main picture, then adds each gallery picture that is not the
     * same as it. For main A and gallery [A, B, C], the list is [A, B, C] with A appearing once.
     * Only copies of the main picture are dropped.
     */
    private void renderImages() {
        BorderStyler.getInstance().applyColoredBorder(proImgPageTv, 180, R.color.pro_detail_indicator_color);
        final String[] picsPathList = proDetailBean.getPicsPathList();
        imageModels = new ArrayList<>();

        BaseModel mainModel = new BaseModel();
        mainModel.setPicUrl(proDetailBean.getPicUrl());
        imageModels.add(mainModel);
        if (picsPathList != null && picsPathList.length > 0) {
            for (int i = 0; i < picsPathList.length; i++) {
                if (!StringUtil.isSame(picsPathList[i], proDetailBean.getPicUrl())) {
                    BaseModel model = new BaseModel();
                    model.setPicUrl(picsPathList[i]);
                    imageModels.add(model);
                }
            }
        }
        int bannerWidth = DimensionUtil.getScreenWidth(this);
        if (StringUtil.isNotEmpty(proDetailBean.getVideoUrl())) {
            // A video URL creates a VideoLayout and a video adapter for the banner. Tapping the
            // cover or the play icon calls playVideoInline. The final call starts playback at
            // once, which also hides the play icon and the "1/n" counter shown just before it.
            videoLayout = new VideoLayout(this);
            //首次进入需要显示视频按钮
            idVideoProDetail.setVisibility(View.VISIBLE);
            proImgPageTv.setText("1/" + imageModels.size());
            bindVideoIconClick();
            videoLayout.setCoverClickListener(new ReadyCallback() {
                @Override
                public void onReady() {
                    playVideoInline();
                }
            });

            videoPagerAdapter = new VideoBannerAdapter(this, imageModels, bannerWidth, ImageView.ScaleType.FIT_CENTER, 1, R.drawable.ic_default_pro_bg, proDetailBean.getVideoUrl(), videoLayout);
            proDetailImgVp.setAdapter(videoPagerAdapter);//设置适配器
            playVideoInline();
        } else {
            idVideoProDetail.setVisibility(View.GONE);
            // Without a video, the plain image adapter is used and the play icon stays hidden.
            imagePagerAdapter = new ImageBannerAdapter(this, imageModels, bannerWidth, ImageView.ScaleType.FIT_CENTER, 1, R.drawable.ic_default_pro_bg);
            proDetailImgVp.setAdapter(imagePagerAdapter);
            proImgPageTv.setText("1/" + imagePagerAdapter.getCount());
        }
    }

    /**
     * Tapping the play icon starts inline playback, the same as tapping the cover.
     */
    private void bindVideoIconClick() {
        if (null != idVideoProDetail) {
            idVideoProDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playVideoInline();
                }
            });
        }
    }

    /**
     * 开始播放视频，并隐藏播放按钮和页码
     */
    private void playVideoInline() {
        // When there is no VideoLayout, nothing happens, so the play icon and counter stay as they
        // are.
        if (null != videoLayout) {
            videoLayout.play();
            idVideoProDetail.setVisibility(View.GONE);
            proImgPageTv.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                handleVolumeKey();
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                handleVolumeKey();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void handleVolumeKey() {
        if (null != videoLayout)
            videoLayout.hideMediaController();
    }

    /**
     * Moves a texture view out of the banner's VideoLayout into the floating group. When the
     * argument is null, the view already in the field is reused. The view is then given the video
     * URL, unlimited cache (-1), the controller, aspect-ratio mode 2 and looping. The float window
     * becomes visible and videoAttached turns true.
     */
    private void attachVideoView(PLVideoTextureView newVideoTextureView) {
        if (null != newVideoTextureView) {
            videoLayout.removeVideoViews();
            videoTextureGroup.removeAllViews();
            this.videoTextureView = newVideoTextureView;
        }
        this.videoTextureView.setVideoPath(proDetailBean.getVideoUrl());
        PlayerConfig.apply(this.videoTextureView, new PlayerConfig.Options().setMaxCacheSize(-1));
        this.videoTextureView.setMediaController(mediaController);
        this.videoTextureView.setDisplayAspectRatio(2);
        // The floating size comes from the banner texture view's current size: it is 160dp wide,
        // with the height scaled to match.
        setVideoTextureSize(videoLayout.getPLVideoTextureView().getWidth(), videoLayout.getPLVideoTextureView().getHeight());
        // Index -1 appends the view as the last child of the floating group.
        videoTextureGroup.addView(this.videoTextureView, -1);
        mediaController.setAnchorView(this.videoTextureView);
        this.videoTextureView.setLooping(true);
        rlytFloatVideo.setVisibility(View.VISIBLE);
        videoAttached = true;

        // Tapping the floating video opens the full-screen preview through openVideoImages.
        videoTextureGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openVideoImages();
            }
        });
    }

    /**
     * Puts the texture view back into the banner's VideoLayout and pauses playback. hideFloatVideo
     * does the same move but keeps playing. The banner's video group is then refitted to the
     * floating group's size.
     */
    public void closeFloatVideo() {
        rlytFloatVideo.setVisibility(View.GONE);
        videoTextureGroup.removeAllViews();
        videoLayout.removeVideoViews();
        videoLayout.attachVideoView(videoTextureView);
        videoLayout.pauseVideo();
        rlytFloatVideo.setVisibility(View.GONE);
        fitVideoLayout(videoTextureGroup.getWidth(), videoTextureGroup.getHeight());
    }

    public void showFloatVideo() {
        // The first time, attachVideoView does the full setup. After that, the same texture view
        // is only moved out of the banner, resized and added to the floating group.
        if (!videoAttached) {
            attachVideoView(videoLayout.getPLVideoTextureView());
        } else {
            videoLayout.removeVideoViews();
            videoTextureGroup.removeAllViews();
            setVideoTextureSize(videoLayout.getPLVideoTextureView().getWidth(), videoLayout.getPLVideoTextureView().getHeight());
            videoTextureGroup.addView(videoLayout.getPLVideoTextureView(), -1);
            rlytFloatVideo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the texture view to the banner without pausing, so playback continues inline when
     * the user scrolls back up or closes the detail panel.
     */
    public void hideFloatVideo() {
        rlytFloatVideo.setVisibility(View.GONE);
        videoTextureGroup.removeAllViews();
        videoLayout.removeVideoViews();
        videoLayout.attachVideoView(videoTextureView);
        rlytFloatVideo.setVisibility(View.GONE);
        fitVideoLayout(videoTextureGroup.getWidth(), videoTextureGroup.getHeight());
    }

    /**
     * 从大图预览返回后，同步当前页码并接回视频画面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImagePageEvent imagePageEvent) {
        // Any float window is hidden, and the pager and video adapter move to the page the preview
        // was on. Type 0 or page 0 shows the play icon and "1/n". If the event carries a texture
        // view, it is put back into the VideoLayout and stopped.
        if (null != imagePageEvent) {
            if (rlytFloatVideo.getVisibility() == View.VISIBLE) {
                rlytFloatVideo.setVisibility(View.GONE);
            }
            proDetailImgVp.setCurrentItem(imagePageEvent.getPosition());
            videoPagerAdapter.setCurrentPosition(imagePageEvent.getPosition());
            if (!StringUtil.isEmpty(proDetailBean.getGroupActivityId()) && StringUtil.isEmpty(proDetailBean.getMemberPriceLabel())) {
            }
            if (imagePageEvent.getType() == 0 || imagePageEvent.getPosition() == 0) {
                idVideoProDetail.setVisibility(View.VISIBLE);
                proImgPageTv.setText("1/" + videoPagerAdapter.getCount());
                proImgPageTv.setVisibility(View.VISIBLE);
            }

            PLVideoTextureView plVideoTextureView = imagePageEvent.getVideoTextureView();
            if (null != plVideoTextureView) {
                videoLayout.removeVideoViews();
                videoLayout.attachVideoView(plVideoTextureView);
                videoLayout.stop();
            }
        }
    }

    public void openVideoImages() {
        // The texture view is removed from the floating group before it is handed over. The event
        // carries the view, image list, video URL, first picture and the group's current size, and
        // it is posted before VideoImageActivity starts.
        videoTextureGroup.removeAllViews();
        VideoPlayEvent videoPlayEvent = new VideoPlayEvent(0, videoTextureView, false, imageModels, 0, proDetailBean.getVideoUrl(), imageModels.get(0).getPicUrl(), videoTextureGroup.getWidth(), videoTextureGroup.getHeight());
        EventBus.getDefault().post(videoPlayEvent);
        Intent videoImageActivity = new Intent(this, VideoImageActivity.class);
        startActivity(videoImageActivity);
    }

    private void setVideoTextureSize(int w, int h) {
        // The width is fixed at 160dp and the height keeps the w:h ratio, computed as (160dp × h)
        // / w in integers. At 3x density, 480 px × 608 / 1080 = 270. When w is 0, the old height
        // is kept.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) videoTextureView.getLayoutParams();
        lp.width = DimensionUtil.dpToPx(this, 160);
        if (w != 0)
            lp.height = DimensionUtil.dpToPx(this, 160) * h / w;
        videoTextureView.setLayoutParams(lp);
    }

    private void fitVideoLayout(int w, int h) {
        // Fits a w×h frame inside the VideoLayout's dw×dh, keeping its aspect ratio. If dw·h <
        // dh·w, the frame is wider than the layout, so it fills the width. For a 1080×1080 layout
        // and a 480×270 frame, that gives width 1080 and height 1080·270/480 = 607. Otherwise it
        // fills the height. The result is centered.
        int dw = videoLayout.getWidth();
        int dh = videoLayout.getHeight();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) videoLayout.getVideoTextureGroup().getLayoutParams();
        if (dw * h < dh * w) {
            lp.width = dw;
            if (w != 0)
                lp.height = dw * h / w;
        } else {
            lp.height = dh;
            if (h != 0)
                lp.width = dh * w / h;
        }
        lp.gravity = Gravity.CENTER;
        videoLayout.getVideoTextureGroup().setLayoutParams(lp);
    }

    private void updateBuyButton(ProDetailBean proDetailBean, int mode) {
        // The off-shelf mode wins over stock. Either off-shelf or a stock of 0 disables the
        // button, turns it gray and shows a status text. Any other case enables it with the main
        // color and the buy text.
        if (mode == MODE_OFF_SHELF) {
            buyBtn.setEnabled(false);
            buyBtn.setBackgroundColor(Color.parseColor("#cccccc"));
            buyBtn.setText("商品已下架");
        } else if (proDetailBean.getStoreCount() == 0) {
            buyBtn.setEnabled(false);
            buyBtn.setBackgroundColor(Color.parseColor("#cccccc"));
            buyBtn.setText("商品补货中");
        } else {
            buyBtn.setEnabled(true);
            buyBtn.setBackgroundColor(getResources().getColor(R.color.main_color));
            buyBtn.setText("立即购买");
        }
    }

    private void toggleEmptyState(boolean isEmpty, String info) {
        // When offline, the footer is hidden even if isEmpty is false. The isEmpty branch swaps
        // the banner, slide layout and footer for the empty panel with its message, and the other
        // branch does the reverse.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            proDetailFooterLl.setVisibility(View.GONE);
        }
        if (isEmpty) {
            proEmptyLl.setVisibility(View.VISIBLE);
            proDetailBannerRl.setVisibility(View.GONE);
            sdlPro.setVisibility(View.GONE);
            proDetailFooterLl.setVisibility(View.GONE);

            detailErrorInfoTv.setText(info);
        } else {
            proDetailFooterLl.setVisibility(View.VISIBLE);
            proEmptyLl.setVisibility(View.GONE);
            proDetailBannerRl.setVisibility(View.VISIBLE);
            sdlPro.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_video_close, R.id.contact_guider_rl, R.id.buy_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_video_close:
                closeFloatVideo();
                break;
            case R.id.contact_guider_rl:
                // Builds a chat message from the product, caches it as the last visited item and
                // logs an analytics event. With the default contact service, the UdeskManager chat
                // opens only if a token is cached. Otherwise a RongChatEvent asking to insert the
                // goods is posted before the private chat with the guider opens.
                if (proDetailBean != null) {
                    IMMessageModel imMessageModel = ProductMessageFactory.buildMessageFromProduct(proDetailBean);
                    IMVisitedGoodsCache.saveLastVisitedGoods(imMessageModel);
                    IMVisitedGoodsCache.setFromProduct(true);
                    MobclickAgent.onEvent(this, "goodsDetailContactEvent");
                    if (ContactTypeHelper.isDefaultContactService()) {
                        if (AppCache.isUdeskToken()) {
                            UdeskManager.getInstance().openProductChat(proDetailBean, SessionManager.currentUser.getStoreId(), LdyUdeskProDetatl.PRO_DETAIL_GIFT);
                        }
                    } else {
                        RongChatEvent rongChatEvent = new RongChatEvent();
                        rongChatEvent.setMessageModel(imMessageModel);
                        rongChatEvent.setInsertGoods(true);
                        EventBus.getDefault().post(rongChatEvent);
                        RongManager.getInstance().openPrivateChat(GiftProDetailActivity.this, SessionManager.currentUser.getGuiderId() + "");
                    }
                }
                break;
            case R.id.buy_btn:
                // Buying is allowed only when no self guider id is cached. Otherwise a snackbar
                // says the user already holds the alias. Items with SKUs open the dialog with
                // business type 4. Items without SKUs add one unit with SkuId "0" straight to the
                // cart.
                if (StringUtil.isEmpty(AppCache.getSelfGuiderId())) {
                    if (proDetailBean.getIsHasSku() == 1) { //有sku
                        if (skuDialog != null && selectedSku != null) {
                            selectedSku.setBusinessType(4);
                            skuDialog.showSkuInfo(selectedSku, 1);
                            skuDialog.show();
                        }
                    } else {
                        Map<String, String> params = new HashMap<>();
                        params.put("ItemCount", "1");
                        params.put("ItemId", proDetailBean.getLocalItemId());
                        params.put("SkuId", "0");
                        params.put("StockType", "0");
                        params.put("CustomerId", SessionManager.getCustomerId() + "");
                        params.put("isRecruit", "1");
                        buyPresenter.addGroupItemToCart(view, proDetailBean, 1, params);
                    }
                } else {
                    showSnackbar("您已开通" + SessionManager.currentUser.getGuiderAlias() + ",无需再购买开店礼包!");
                }
                break;
        }
    }

    @Override
    public void showProductDetail(ProDetailBean item) {
        // The detail arrives. Evaluations and stock are then requested, the share icon and its
        // popup are set up, and the page renders in normal mode.
        proDetailBean = item;
        viewEmpty.setVisibility(View.GONE);
        sdlPro.setVisibility(View.VISIBLE);

        productPresenter.loadEvaluations(itemId);
        requestStockInfo();
        updateShareIcon();
        addShareIconLayoutListener();
        renderDetail(item, MODE_NORMAL);
    }

    @Override
    public void showRecommendList(List<ProDetailRecommendBean> resultList) {

    }

    @Override
    public void showLiveList(List<LiveBean> result) {

    }

    @Override
    public void showPackageInfo(ProDetailPackageInfoBean packageInfo) {

    }

    @Override
    public void showEvaluation(ProEvaluationInfoBean evaluateInfo) {
        // The evaluation section receives this page's itemId along with the data.
        proDetailEvaluateInfoView.setEvaluateInfo(evaluateInfo, itemId);
    }

    @Override
    public void showCashCoupons(CashCouponListBean result) {

    }

    @Override
    public void showPromotionTags(PromotionTagListBean result) {

    }

    @Override
    public void showError(ApiResponse apiResponse) {
        // Code "002" still carries the product JSON, so the page renders it with the buy button
        // disabled as off-shelf. Any other code shows the empty state with an error text.
        viewEmpty.setVisibility(View.GONE);
        switch (apiResponse.getCode()) {
            case "002":
                proDetailBean = JsonUtil.getInstance().fromJson(apiResponse.getResult(), ProDetailBean.class);
                renderDetail(proDetailBean, MODE_OFF_SHELF);
                addShareIconLayoutListener();
                break;
            default:
                toggleEmptyState(true, "获取商品信息错误");
        }

    }

    @Override
    public void onCollectToggled() {

    }

    @Override
    public void showPoster(ProDetailPosterInfoBean bean) {

    }


    @Override
    public void showCartCount(String cartCount) {

    }

    @Override
    public void onBuyNow(Map<String, Object> params, Button btn) {
        // The cart parameters come from the SKU dialog's buildCartParams with fixed arguments, and
        // the operation type comes from the dialog.
        buyPresenter.addGroupItemToCart(btn, proDetailBean,
                skuDialog.getOperateType(),
                skuDialog.buildCartParams("", "", "", "0", "0", "1", ""));
    }

    @Override
    public void onAddCart(Map<String, Object> params, Button btn) {

    }

    @OnClick({R.id.iv_share})
    public void onViewClicked(View view) {
        // Sharing needs a loaded product. Before a detail or "002" response arrives, tapping the
        // icon does nothing.
        switch (view.getId()) {
            case R.id.iv_share:
                if (proDetailBean != null) {
                    shareProduct();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 组装商品分享的内容
     */
    private void shareProduct() {
        // shareType is reset to 0 before the title check, so a poster opened later uses the item
        // poster URL. Without a title, nothing is shared.
        shareType = 0;
        if (proDetailBean == null || StringUtil.isEmpty(proDetailBean.getTitle())) return;
        MobclickAgent.onEvent(this, "goodsDetailShareEvent");
        // 设置分享信息
        String title = proDetailBean.getTitle();
        String desc = String.format("购买成功即可升级成为%s", SessionManager.currentUser.getGuiderAlias());
        // The share link carries the item id and type, the current customer as shareAgentId, the
        // store id, app=1 and isRecruit=1. "&fromFound=1" is added when the product's business id
        // differs from the current user's parsed business id.
        String url = String.format("%s/businessItemDetail?businessItemId=%s&itemType=%s&shareAgentId=%s&app=1&storeId=%s&isRecruit=1",
                SessionManager.getBaseUrl(), proDetailBean.getLocalItemId(), proDetailBean.getItemType(), SessionManager.getCustomerId(), SessionManager.currentUser.getStoreId());

        String imagePath = "";

        if (!StringUtil.isEmpty(proDetailBean.getPicUrl()))
            imagePath = proDetailBean.getPicUrl();

        ShareContent shareContent = new ShareContent();
        shareContent.setTitle(title);
        shareContent.setContent(desc);
        shareContent.setImageUrl(imagePath);

        ShareImage image = new ShareImage();
        image.setValue("扫码查看更多商品信息");
        shareContent.setTargetType(image);

        if (proDetailBean.getBusinessId() == IntParser.parse(SessionManager.currentUser.getBusinessId())) {
            shareContent.setTargetUrl(ShareUrlBuilder.normalizeShareUrl(url));
        } else {
            shareContent.setTargetUrl(ShareUrlBuilder.normalizeShareUrl(url + "&fromFound=1"));
        }

        Platform[] platforms = app.zalletix.a15843.util.ShareHelper.getPlatformsByType(4);
        ShareBusinessConfigBean businessConfigBean = AppCache.getShareBusinessConfig();
        ProductShareListener shareListener = new ProductShareListener(this);
        shareListener.setShareType(1);
        shareListener.setShareUrl(proDetailBean.getLocalItemId());
        ProductShareDialog productShareDialog = new ProductShareDialog(this);
        // With a commission, the dialog shows it and results go to the field listener. With
        // share-for-points on, the dialog shows the points and a ProductShareListener receives
        // results. Otherwise no dialog is passed and the field listener is used.
        if (!StringUtil.isEmpty(proDetailBean.getCommission()) && !StringUtil.isEmpty(proDetailBean.getCommissionPer())) {
            productShareDialog.updateCommission(proDetailBean.getCommission());
            ShareHelper.share(this, shareContent, platforms, productShareDialog, this.shareListener);
        } else if (businessConfigBean.isOpenShareItemSendIntegral()) {
            productShareDialog.showPoints(businessConfigBean.getShareItemIntegralNum(), businessConfigBean.getMaxItemIntegralNum(), 1);
            ShareHelper.share(this, shareContent, platforms, productShareDialog, shareListener);
        } else {
            ShareHelper.share(this, shareContent, platforms, null, this.shareListener);
        }
    }

    /**
     * RongCloud 收到消息后, 刷新消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRcMessageNum(PlainMessageItem messageItem) {
        // Only messages whose target is this page's guider conversation, "dg_" plus the guider id,
        // trigger a fresh unread count query.
        if (null != messageItem) {
            if (!ContactTypeHelper.isDefaultContactService()) {
                if (null != productDetailImNoticeTv) {
                    if (null != messageItem.getMessage() && TextUtils.equals("dg_" + SessionManager.currentUser.getGuiderId(), messageItem.getMessage().getTargetId())) {
                        RongMessageManager.getInstance().getConversationUnreadCount(Conversation.ConversationType.PRIVATE, messageItem.getMessage().getTargetId(), new UnreadCountCallback() {
                            @Override
                            public void onUnreadCount(int unreadNumber) {
                                if (productDetailImNoticeTv != null) {
                                    productDetailImNoticeTv.setUnreadCount(unreadNumber, false);
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessageNum(IMConfig event) {
        // With the default contact service, the badge takes UdeskManager's unread count, but only
        // when a token is cached.
        if (event != null) {
            if (ContactTypeHelper.isDefaultContactService()) {
                if (productDetailImNoticeTv != null) {
                    if (AppCache.isUdeskToken()) {
                        productDetailImNoticeTv.setUnreadCount(UdeskManager.getInstance().getUnreadCount(), false);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseProductDetailEvent event) {
        // Any CloseProductDetailEvent finishes this page, whatever the event holds.
        this.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToolbarStyleEvent toolbarEvent) {
        // The detail is requested again. A dark event sets a black status bar. Otherwise the
        // status bar uses the toolbar color or transparent, matching titleBarOpaque.
        if (null != toolbarEvent) {
            requestProductDetail();
            if (toolbarEvent.isDark()) {
                getImmersionBar().setStatusBarColorDark(R.color.black, false);
            } else {
                getImmersionBar().setStatusBarColorDark(titleBarOpaque ? R.color.u1city_frame_toolbar_bg_color : R.color.transparents, true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The component manager decides from the launching intent whether the page just finishes
        // or falls back to the default back handling.
        if (App.getInstance().getComponentManager().handleBackPress(this, getIntent())) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the page pauses a playing video.
        if (videoLayout != null) {
            if (videoLayout.getPlayerState() == PlayerState.PLAYING) {
                videoLayout.pauseVideo();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The page is removed from ActivityStack and from EventBus, and its fields are unbound. A
        // pending popup dismissal is cancelled and the VideoLayout is stopped.
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        if (null != guideTipView)
            guideTipView.cancelDismiss();
        if (null != videoLayout)
            videoLayout.onStop();
        if (null != videoTextureView)
            videoTextureView.stopPlayback();
    }

    private void showPosterDialog() {
        final SaveAlbumSuccessDialog poster = new SaveAlbumSuccessDialog(this);
        poster.setCanceledOnTouchOutside(true);
        poster.show();
    }

    /**
     * The poster dialog is created once, with callbacks. A saved file is announced to the media
     * scanner so galleries can see it, then the poster closes and a success dialog opens. Without
     * a product, the dialog is created but no poster is bound.
     */
    public void showPosterAction() {
        if (null == posterDialog) {
            posterDialog = new SharePosterDialog(this);
            posterDialog.setShareCallback(new BargainDetailActivity.ShareCallback() {

                @Override
                public void onSaved(String path) {
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(com.blankj.utilcode.util.FileUtils.getFileByPath(path))));
                    dismissPoster();
                    showPosterDialog();
                }

                @Override
                public void onSaveFailed() {
                    showSnackbar("图片保存失败");
                }

                @Override
                public void onShareResult(int code) {
                    handleShareResult(code);
                }
            });
        }
        if (proDetailBean == null)
            return;

        SharePosterBean posterBean = buildPosterBean();
        posterDialog.bindPoster(posterBean);
    }


    private SharePosterBean buildPosterBean() {
        // showType is 3, and the current price comes from getPriceText with the fixed promotion
        // type. The poster also gets the market price, a lined-through price, the QR target URL
        // and the selling-point icons and text.
        int type = getPromotionType();
        SharePosterBean posterBean = new SharePosterBean();
        posterBean.setShowType(3);
        posterBean.setPicUrl(proDetailBean.getPicUrl());
        posterBean.setTitle(proDetailBean.getTitle());
        posterBean.setCurPrice(getPriceText(type));
        posterBean.setMarketPrice(proDetailBean.getMarketPrice());
        posterBean.setLinedPrice(proDetailBean.getPrice());

        posterBean.setQrTargetUrl(getPosterUrl());
        posterBean.setProPromotionType(type);
        posterBean.setProTag(proDetailBean.getPromotionTag());
        posterBean.setSalePointTopIcon(proDetailBean.getPublicZonePicUrl());
        posterBean.setSalePointBottomIcon(proDetailBean.getBottomPublicZonePicUrl());
        posterBean.setSalePointContent(proDetailBean.getPosterSellPoint());
        return posterBean;
    }


    private String getPosterUrl() {
        return shareType == 0 ? proDetailBean.getItemDetailPosterUrl() : proDetailBean.getGroupDetailPosterUrl();
    }

    @CheckResult
    private int getPromotionType() {
        // Always 5, so getPriceText uses the member price rather than the group price.
        return 5;
    }

    private String getPriceText(int promotionType) {
        String priceText;
        if (promotionType == 2) {
            priceText = proDetailBean.getGroupPrice();
        } else {
            priceText = proDetailBean.getMemberPrice();
        }
        // A null price becomes "". A range keeps only its lower bound, so "99~199" gives "99".
        if (priceText == null) {
            priceText = "";
        } else if (priceText.contains("~")) {
            priceText = priceText.split("~")[0];
        }
        return priceText;
    }

    private void handleShareResult(int result) {
        // 0 is success and 2 is cancel, and both close any poster. 1 is failure and 3 is a copied
        // link. 8 opens the poster. Any other code is ignored.
        switch (result) {
            case 0:
                dismissPoster();
                showSnackbar("分享成功");
                break;
            case 1:
                showSnackbar("分享失败");
                break;
            case 2:
                dismissPoster();
                showSnackbar("取消分享");
                break;
            case 3:
                showSnackbar("链接已复制");
                break;
            case 8:
                showPosterAction();
                break;
        }
    }

    private void dismissPoster() {
        // The poster dialog exists only after showPosterAction has run, so results that arrive
        // earlier skip the dismiss.
        if (null != posterDialog)
            posterDialog.dismiss();
    }

    @interface DetailMarker {
    }
}
