/*
 * Shows one product's detail page. It reads the item and store context from the launching intent,
 * asks presenters for the detail and its side data (sku, package, live shows, promotion tags,
 * recommendations, evaluations, coupons, posters), and binds each result into its own section view
 * plus a footer of action buttons chosen from stock, group-buy, pre-sale and industry fields. A
 * banner pager shows either images or a video first page; the video's texture view moves into a
 * small floating window when the page scrolls past the banner, and moves back when it scrolls up.
 * Sku dialog confirmations go to a cart/order presenter, and sharing, favorites, chat entry and
 * calling the merchant also start here. EventBus events drive refreshes, one-shot launch options
 * and closing.
 */
package app.zalletix.a15843.view.productDetail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.RequiresPermission;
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
import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.base.BaseActivity;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.core.LocalCacheManager;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.event.ImagePageEvent;
import app.zalletix.a15843.model.event.ShortVideoEvent2;
import app.zalletix.a15843.model.event.StoreSelectEvent;
import app.zalletix.a15843.model.event.ToolbarStyleEvent;
import app.zalletix.a15843.model.event.VideoPlayEvent;
import app.zalletix.a15843.model.javabean.UserBean;
import app.zalletix.a15843.model.javabean.coupon.CashCouponListBean;
import app.zalletix.shop.model.javabean.customer.EventRefreshBean;
import app.zalletix.shop.model.javabean.liveShow.LiveBean;
import app.zalletix.shop.model.javabean.liveShow.LiveEventBean;
import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.a15843.model.javabean.productDetail.CloseProductDetailEvent;
import app.zalletix.a15843.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.a15843.model.javabean.productDetail.NextDayAddressBean;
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
import app.zalletix.a15843.util.EventPoster;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.util.ShareHelper;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.view.ImageBannerAdapter;
import app.zalletix.view.MainActivity;
import app.zalletix.view.SharePosterDialog;
import app.zalletix.view.VideoBannerAdapter;
import app.zalletix.a15843.view.bargain.BargainDetailActivity;
import app.zalletix.shop.view.customView.CallConfirmDialog;
import app.zalletix.shop.view.customView.SharePopup;
import app.zalletix.a15843.view.group.GroupOnDialog;
import app.zalletix.a15843.view.productDetail.ui.ProDetailBrandInfoUI;
import app.zalletix.a15843.view.productDetail.ui.ProDetailCountDownUI;
import app.zalletix.a15843.view.productDetail.ui.ProDetailCouponUI;
import app.zalletix.a15843.view.productDetail.ui.ProDetailDeliveryModeUI;
import app.zalletix.a15843.view.productDetail.ui.ProDetailEvaluateInfoUI;
import app.zalletix.a15843.view.productDetail.ui.ProDetailGroupInfoUI;
import app.zalletix.a15843.view.productDetail.ui.ProDetailLabelInfoUI;
import app.zalletix.a15843.view.productDetail.ui.ProDetailLiveInfoUI;
import app.zalletix.a15843.view.productDetail.ui.ProDetailMealUI;
import app.zalletix.a15843.view.productDetail.ui.ProDetailPriceUI;
import app.zalletix.a15843.view.productDetail.ui.ProDetailPromotionInfoUI;
import app.zalletix.a15843.view.productDetail.ui.ProDetailRecommendUI;
import app.zalletix.a15843.view.productDetail.ui.ProDetailServiceTipInfoUI;
import app.zalletix.a15843.view.productDetail.ui.ProDetailShopInfoUI;
import app.zalletix.a15843.view.productDetail.ui.ProDetailTitleInfoUI;
import app.zalletix.a15843.view.productDetail.widget.SlideDetailsLayout;
import app.zalletix.view.shopcart.ShopCartActivity;
import app.zalletix.a15843.view.shopcart.event.BooleanFlag;
import app.zalletix.a15843.view.shopcart.event.StatusCount;
import app.zalletix.a15843.view.video.MediaController;
import app.zalletix.a15843.view.video.ReadyCallback;
import app.zalletix.a15843.view.video.VideoImageActivity;
import app.zalletix.a15843.view.video.VideoLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.network.NetworkUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.permission.base.PermissionRequester;
import com.sylarix.androidframe.utils.json.JsonParser;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;
import com.sylarix.module.dialog.BaseDialog;
import com.sylarix.rongcloud.RongMessageManager;
import com.sylarix.rongcloud.d.UnreadCountCallback;
import com.sylarix.rongcloud.c.PlainMessageItem;
import com.umeng.analytics.MobclickAgent;

import io.rong.imlib.model.Conversation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * Acts both as the detail presenter's view, which receives the show* and on* callbacks, and as the
 * sku dialog's confirm listener, which receives onBuyNow and onAddCart. Most state lives in fields
 * that these callbacks and the click handlers share.
 */
public class ProDetailActivity extends BaseActivity implements ProductDetailContract.ProductDetailView, NewProdetailSkuDialog.OnSkuConfirmListener {
    /**
     * Badge that showCartCount fills with the cart item count returned by the detail presenter.
     */
    @Bind(R.id.tv_cart_proCount)
    TextView tvCartProCount;
    @Bind(R.id.cart_tv)
    TextView mTvShopCart;
    @Bind(R.id.open_group_btn)
    Button openGroupBtn;
    @Bind(R.id.group_buy_now_btn)
    Button groupBuyNowBtn;
    @Bind(R.id.group_buy_ll)
    LinearLayout groupBuyLl;
    @Bind(R.id.add_cart_buy_ll)
    LinearLayout addCartBuyLl;
    @Bind(R.id.add_cart_btn)
    Button addCartBtn;
    @Bind(R.id.buy_btn)
    Button buyBtn;
    @Bind(R.id.buy_now_btn)
    Button buyNowBtn;
    @Bind(R.id.sell_out_btn)
    Button sellOutBtn;
    @Bind(R.id.collect_rl)
    RelativeLayout collectRl;
    @Bind(R.id.cart_rl)
    RelativeLayout cartRl;
    @Bind(R.id.collect_tv)
    TextView collectTv;
    @Bind(R.id.guider_alias_tv)
    TextView guiderAliasTv;
    @Bind(R.id.tv_detail_stock_hint)
    TextView tvDetailStockHint;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.pro_img_page_tv)
    TextView proImgPageTv;
    @Bind(R.id.detail_error_info_tv)
    TextView detailErrorInfoTv;
    /**
     * priceDisCussTv and PriceDiscussIv belong to priceDiscussLl, the footer shown instead of the
     * buy buttons when the product carries a member price label.
     */
    @Bind(R.id.price_discuss_tv1)
    TextView priceDisCussTv;
    @Bind(R.id.price_discuss_iv)
    ImageView PriceDiscussIv;
    /**
     * Banner pager. Its adapter is either videoBannerAdapter or imageBannerAdapter, chosen once in
     * setupImageBanner by whether the product has a video URL.
     */
    @Bind(R.id.pro_detail_img_vp)
    ViewPager proDetailImgVp;
    @Bind(R.id.rlTitle)
    Toolbar rlTitle;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.pro_detail_banner_rl)
    RelativeLayout proDetailBannerRl;
    @Bind(R.id.view_empty)
    View viewEmpty;
    @Bind(R.id.pro_empty_ll)
    LinearLayout proEmptyLl;
    @Bind(R.id.pro_detail_footer_ll)
    LinearLayout proDetailFooterLl;
    @Bind(R.id.price_discuss_ll)
    LinearLayout priceDiscussLl;
    /**
     * Scrolling container whose offset sets the toolbar opacity and the floating video's
     * visibility, and whose open/close status can also show the floating video.
     */
    @Bind(R.id.sdl_pro)
    SlideDetailsLayout sdlPro;
    /**
     * Play overlay drawn over the banner's first page. Tapping it starts playback, and it is
     * hidden while the video plays or when another page is selected.
     */
    @Bind(R.id.id_video_pro_detail)
    ImageView proDetailVideoView;
    @Bind(R.id.pro_detail_count_down_view)
    ProDetailCountDownUI proDetailCountDownView;
    @Bind(R.id.pro_detail_price_view)
    ProDetailPriceUI proDetailPriceView;
    @Bind(R.id.pro_detail_title_info_view)
    ProDetailTitleInfoUI proDetailTitleInfoView;
    @Bind(R.id.pro_detail_label_info_view)
    ProDetailLabelInfoUI proDetailLabelInfoView;
    @Bind(R.id.pro_detail_service_tip_view)
    ProDetailServiceTipInfoUI proDetailServiceTipView;
    @Bind(R.id.pro_detail_group_info_view)
    ProDetailGroupInfoUI proDetailGroupInfoView;
    @Bind(R.id.pro_detail_live_info_view)
    ProDetailLiveInfoUI proDetailLiveInfoView;
    @Bind(R.id.meal_view)
    ProDetailMealUI mealView;
    @Bind(R.id.pro_detail_coupon_view)
    ProDetailCouponUI proDetailCouponView;
    @Bind(R.id.pro_detail_promotion_info_view)
    ProDetailPromotionInfoUI proDetailPromotionInfoView;
    @Bind(R.id.pro_detail_brand_info_view)
    ProDetailBrandInfoUI proDetailBrandInfoView;
    @Bind(R.id.pro_detail_shop_info_view)
    ProDetailShopInfoUI proDetailShopInfoView;
    @Bind(R.id.pro_detail_evaluate_info_view)
    ProDetailEvaluateInfoUI proDetailEvaluateInfoView;
    @Bind(R.id.pro_detail_recommend_view)
    ProDetailRecommendUI proDetailRecommendView;
    /**
     * Loads detailUrl, which bindDetail rebuilds from the H5 base URL and the product's item id
     * and type.
     */
    @Bind(R.id.pro_detail_web_view)
    TouchWebView proDetailWebView;
    @Bind(R.id.pro_detail_delivery_mode_view)
    ProDetailDeliveryModeUI proDetailDeliveryModeView;
    /**
     * Unread-message badge on the contact button. It is fed by onResume and by the two
     * unread-count event handlers, depending on which contact service is active.
     */
    @Bind(R.id.product_detail_im_notice_tv)
    IMUnReadView productDetailImNoticeTv;

    @Bind(R.id.btn_catering)
    Button btnCatering;
    @Bind(R.id.ll_pro_detail)
    LinearLayout llProDetail;
    //render views
    @Bind(R.id.video_texture_view)
    PLVideoTextureView mFloatPLVideoTextureView;
    @Bind(R.id.media_controller)
    MediaController mFloatPortraitMC;
    @Bind(R.id.rlyt_float_video)
    RelativeLayout mFloatVideoRlyt;
    @Bind(R.id.video_texture_group)
    FrameLayout mFloatVideoTextureGroup;


    /**
     * Delivery info passed in the intent and handed to the delivery mode section on every bind; it
     * may be null when the extra is absent.
     */
    private CityDeliveryBean cityDelivery;

    private static final int STATE_NORMAL = 0;

    /**
     * Null until the first detail response arrives. bindDetail replaces a null response with an
     * empty bean, so once a bind has run it is not null.
     */
    private ProDetailBean proDetail;

    /**
     * Set from the sticky ShortVideoEvent2, which arrives during EventBus registration in
     * setupViews and so before any detail request.
     */
    private boolean autoShare;//详情加载完成后自动弹出分享框

    private static final int STATE_EXPANDED = 1;

    /**
     * 1 means the product is in favorites. The value comes from getHasLike on each bind and is
     * flipped in onCollectToggled.
     */
    private int collectState;


    /**
     * Defaults used when the intent leaves a value out. regionCode may be replaced from the local
     * address table in loadData, and stockType stays "0" unless the intent gives one.
     */
    private String regionCode = "", itemId, itemType, businessType, storeId,
            liveId, liveType, stockType = "0", groupActivityId = "", packageId, pickStoreId = "";

    /**
     * Comes from the same sticky event as autoShare. When false, setupImageBanner skips attaching
     * and showing the float controller.
     */
    private boolean autoPlayEnabled = true;

    private ProDetailPresenter detailPresenter;

    private ProductSkuInfoPresenter skuInfoPresenter;

    private NewProdetailSkuDialog skuDialog;

    /**
     * Holds the last sku response. Every button that opens the sku dialog does nothing while this
     * is null.
     */
    private ProSkuInfoBean proSkuInfoBean;//sku详情

    private VideoBannerAdapter videoBannerAdapter;
    private ImageBannerAdapter imageBannerAdapter;

    private CartOrderPresenter cartOrderPresenter;
    private SharePopup sharePopup;
    /**
     * False until attachFloatVideo runs once. After that, showFloatVideo only moves the existing
     * texture view instead of configuring the player again.
     */
    private boolean floatVideoAttached;

    /**
     * Milliseconds from server time to group start, as last computed by isGroupStartLater; a
     * positive value means the group has not started.
     */
    private long timeDiff;
    private CallConfirmDialog callDialog;
    private String detailUrl;
    /**
     * shareProduct sets it to 0 and the invite-friends path of the open-group button sets it to 1.
     * getPosterUrl reads it when a poster is built later.
     */
    private int posterType;//0默认，1 拼团的海报链接

    /**
     * Set after the first bind, whether it came through showProductDetail or showError "002". The
     * banner is built only while this is false, so later detail reloads keep the running video.
     */
    private boolean detailLoaded;

    private SharePosterDialog sharePosterDialog;

    /**
     * Set when the delivery type list has exactly one entry with type id 6. Nothing in this class
     * sets it back to false, so it stays true for the activity's lifetime.
     */
    private boolean cateringOnly;

    /**
     * Chosen by the two group buttons before the sku request: 0 makes showSkuInfo open the dialog
     * with operate type 1 (direct buy), anything else uses type 3 (open group).
     */
    private int groupMode;

    /**
     * Banner height in pixels, equal to the screen width because the banner is made square.
     * onScroll subtracts the toolbar and status bar from it to get the floating-video threshold.
     */
    private int bannerHeight;
    private boolean titleOpaque;
    /**
     * Created only for products with a video URL. Every handler that plays, pauses or moves the
     * video checks it for null first or runs only after a video banner was built.
     */
    private VideoLayout videoLayout;
    /**
     * Banner entries; index 0 is always the main picture, which openVideoFullscreen uses as the
     * cover.
     */
    private ArrayList<BaseModel> bannerModels;
    /**
     * Set when a slide to the details opened the floating video, so that the next status change
     * may close it again.
     */
    private boolean floatPendingOnSlide;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pro_detail_new;
    }

    /**
     * setupViews must run first: it reads the intent fields (itemId, stockType, regionCode) that
     * loadData passes to the presenters.
     */
    @Override
    protected void initWidgets() {
        setupViews();
        loadData();
    }

    /**
     * When the contact service is not the default one, refreshes the unread count of the private
     * conversation with the current guider, whose id is the guider id with a "dg_" prefix. The
     * callback checks the badge for null because it may arrive after the views are unbound.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!ContactTypeHelper.isDefaultContactService()) {
            RongMessageManager.getInstance().getConversationUnreadCount(Conversation.ConversationType.PRIVATE, "dg_" + SessionManager.currentUser.getGuiderId(), new UnreadCountCallback() {
                @Override
                public void onUnreadCount(int unreadCount) {
                    if (productDetailImNoticeTv != null) {
                        productDetailImNoticeTv.setUnreadCount(unreadCount, false);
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
     * Views are bound before registering on EventBus, because registering delivers the sticky
     * ShortVideoEvent2 at once. readIntentExtras must run before setupSkuAndBanner, which reads
     * businessType to hide the favorite and cart buttons.
     */
    public void setupViews() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        getWindow().setBackgroundDrawable(null);
        readIntentExtras();
        setupTitleBar();
        setupListeners();
        setupSkuAndBanner();
    }

    /**
     * The top padding equals the status bar height plus the action bar height, so the content
     * starts below the toolbar that overlays it. The toolbar starts fully transparent until the
     * page scrolls.
     */
    private void setupTitleBar() {
        tvTitle.setText("商品详情");
        setupImmersionBar();
        setTitleTransparent();
        llProDetail.setPadding(0, com.blankj.utilcode.util.BarUtils.getStatusBarHeight() + com.blankj.utilcode.util.BarUtils.getActionBarHeight(), 0, 0);
    }

    /**
     * Two entry paths. When the component manager recognizes the intent, fixed defaults are used
     * with the logged-in user's store and only item, live and delivery extras are read. Otherwise
     * each extra has its own fallback, and regionCode, groupActivityId and pickStoreId may become
     * null.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            //直播点击跳转进来
            if (App.getInstance().getComponentManager().checkIntent(intent)) {
                // Reloads the user first so that currentUser and its store id are current before
                // they are read.
                SessionManager.loadUser();
                storeId = SessionManager.currentUser.getStoreId();
                stockType = "0";
                packageId = "0";
                itemType = "1";
                businessType = "0";
                itemId = StringUtils.isEmpty(intent.getStringExtra("itemId")) ? "" : intent.getStringExtra("itemId");
                liveId = intent.getStringExtra("liveId");
                liveType = intent.getStringExtra("liveType");
                cityDelivery = (CityDeliveryBean) intent.getSerializableExtra("CityDelivery");
            } else {
                businessType = StringUtils.isEmpty(intent.getStringExtra("businessType")) ? "0" : intent.getStringExtra("businessType");
                // An empty or "0" storeId extra falls back to the user's store; for example, "0"
                // gives the current user's store id, while "12" is kept as is.
                storeId = StringUtils.isEmpty(intent.getStringExtra("storeId")) || TextUtils.equals("0", intent.getStringExtra("storeId")) ? SessionManager.currentUser.getStoreId() : intent.getStringExtra("storeId");
                itemId = StringUtils.isEmpty(intent.getStringExtra("itemId")) ? "" : intent.getStringExtra("itemId");
                itemType = StringUtils.isEmpty(intent.getStringExtra("itemType")) ? "1" : intent.getStringExtra("itemType");
                liveId = intent.getStringExtra("liveId");
                liveType = intent.getStringExtra("liveType");


                stockType = StringUtils.isEmpty(intent.getStringExtra("stockType")) ? "0" : intent.getStringExtra("stockType");
                packageId = StringUtils.isEmpty(intent.getStringExtra("packageId")) ? "0" : intent.getStringExtra("packageId");

                regionCode = intent.getStringExtra("RegionCode");
                cityDelivery = (CityDeliveryBean) intent.getSerializableExtra("CityDelivery");
                groupActivityId = intent.getStringExtra("groupActivityId");
                pickStoreId = intent.getStringExtra("pickStoreId");

            }

        }
    }

    /**
     * Picks one of three share icons. Commission mode 1 gives ic_share02; mode 0 with
     * share-for-points enabled gives ic_share_detail_new; every other case, including no product
     * yet, gives ic_share02_detail_new.
     */
    private void updateShareIcon() {
        ivShare.setVisibility(View.VISIBLE);
        if (proDetail != null) {
            if (NumberUtils.toInt(proDetail.getCommissionShowMode()) == 1) {
                ivShare.setImageResource(R.drawable.ic_share02);
            } else {
                if (AppCache.getShareBusinessConfig().isOpenShareItemSendIntegral() && NumberUtils.toInt(proDetail.getCommissionShowMode()) == 0) {
                    ivShare.setImageResource(R.drawable.ic_share_detail_new);
                } else {
                    ivShare.setImageResource(R.drawable.ic_share02_detail_new);
                }
            }
        } else {
            ivShare.setImageResource(R.drawable.ic_share02_detail_new);
        }
    }

    /**
     * The sku dialog is created once and reports confirmations back to this activity. The banner
     * height is set to the screen width, which makes the banner square, and the same value is kept
     * in bannerHeight for the scroll threshold.
     */
    private void setupSkuAndBanner() {
        skuDialog = new NewProdetailSkuDialog(this);
        skuDialog.setListener(this);
        ViewGroup.LayoutParams layoutParams = proDetailBannerRl.getLayoutParams();
        layoutParams.height = DimensionUtil.getScreenWidth((Context) this);
        proDetailBannerRl.setLayoutParams(layoutParams);
        bannerHeight = DimensionUtil.getScreenWidth((Context) this);
        // businessType "1" hides the favorite and cart entries; bindActionButtons also hides the
        // add-to-cart button for this type.
        collectRl.setVisibility(TextUtils.equals("1", businessType) ? View.GONE : View.VISIBLE);
        cartRl.setVisibility(TextUtils.equals("1", businessType) ? View.GONE : View.VISIBLE);
        // The contact label is a fixed text for the default contact service. Otherwise it is the
        // cached guider alias, or a fixed fallback when the alias is empty.
        guiderAliasTv.setText(ContactTypeHelper.isDefaultContactService() ? "客服" : StringUtils.isEmpty(AppCache.getGuiderAlias(this)) ? "导购" : AppCache.getGuiderAlias(this));
        mTvShopCart.setText(AppCache.getCartTabTitle());
    }

    private void setupListeners() {
        rlTitle.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // When the layout opens to the details while the video plays and no float is shown, the
        // float opens and is marked pending. The next status change closes it only if that mark is
        // set and the float is visible.
        sdlPro.setOnSlideDetailsListener(new SlideDetailsLayout.OnSlideDetailsListener() {
            @Override
            public void onStatusChanged(SlideDetailsLayout.Status status) {
                if (videoLayout == null) {
                    return;
                }
                if (status == SlideDetailsLayout.Status.OPEN && videoLayout.getPlayerState() == PlayerState.PLAYING && mFloatVideoRlyt.getVisibility() == View.GONE) {
                    floatPendingOnSlide = true;
                    showFloatVideo();
                } else if (floatPendingOnSlide && mFloatVideoRlyt.getVisibility() == View.VISIBLE) {
                    hideFloatVideo();
                }

            }

            // At 30px or more of scroll the toolbar becomes opaque; below that it is transparent.
            @Override
            public void onScroll(int y) {
                if (y >= 30) {
                    titleOpaque = true;
                    setTitleOpaque();
                } else {
                    titleOpaque = false;
                    setTitleTransparent();
                }
                if (videoLayout == null) {
                    return;
                }
                // Float threshold = bannerHeight − 56dp − status bar. Example: width 1080, density
                // 3, status bar 72 gives 1080 − 168 − 72 = 840. At y ≥ 840 with the video playing
                // and no float shown, the float opens; at y ≤ 840 with the float visible, it
                // closes.
                if (y >= bannerHeight - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(56.0F) - DimensionUtil.getStatusBarHeight(ProDetailActivity.this)
                        && videoLayout.getPlayerState() == PlayerState.PLAYING && mFloatVideoRlyt.getVisibility() == View.GONE) {
                    showFloatVideo();
                } else if (y <= bannerHeight - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(56.0F) - DimensionUtil.getStatusBarHeight(ProDetailActivity.this)
                        && mFloatVideoRlyt.getVisibility() == View.VISIBLE) {
                    hideFloatVideo();
                }
            }
        });
        proDetailImgVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // For video products, page 0 resumes a paused video and hides the page indicator and
            // play overlay unless the player is idle. Any other page pauses a playing video and
            // shows an indicator such as "3/5" for position 2 of 5.
            @Override
            public void onPageSelected(int position) {
                if (StringUtils.isNotEmpty(proDetail.getVideoUrl())) {
                    videoBannerAdapter.setCurrentPosition(position);
                    if (position == 0) {
                        if (videoLayout != null && videoLayout.getPlayerState() == PlayerState.PAUSED) {
                            videoLayout.resumeVideo();
                        }
                        if (videoLayout != null && videoLayout.getPlayerState() != PlayerState.IDLE) {
                            proImgPageTv.setVisibility(View.GONE);
                            proDetailVideoView.setVisibility(View.GONE);
                        } else {
                            proImgPageTv.setText(position + 1 + "/" + videoBannerAdapter.getCount());
                            proImgPageTv.setVisibility(View.VISIBLE);
                            proDetailVideoView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        proDetailVideoView.setVisibility(View.GONE);
                        if (videoLayout != null && videoLayout.getPlayerState() == PlayerState.PLAYING) {
                            videoLayout.pauseVideo();
                        }
                        proImgPageTv.setText(position + 1 + "/" + videoBannerAdapter.getCount());
                        proImgPageTv.setVisibility(View.VISIBLE);
                    }

                } else {
                    proImgPageTv.setText(position + 1 + "/" + imageBannerAdapter.getCount());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * blendARGB with ratio 0 returns the first color, 0, which is fully transparent;
     * setTitleOpaque uses ratio 1 to return the toolbar color itself.
     */
    private void setTitleTransparent() {
        rlTitle.setBackgroundColor(ColorUtils.blendARGB(0, ContextCompat.getColor(this, R.color.u1city_frame_toolbar_bg_color), 0f));
        tvTitle.setAlpha(0f);
    }

    private void setTitleOpaque() {
        rlTitle.setBackgroundColor(ColorUtils.blendARGB(0, ContextCompat.getColor(this, R.color.u1city_frame_toolbar_bg_color), 1f));
        tvTitle.setAlpha(1f);
    }

    /**
     * Creates the three presenters; only detailPresenter is attached as the view that receives
     * detail callbacks. The detail request and the callback setup run only when the network is
     * available; otherwise the empty state shows and nothing is requested.
     */
    public void loadData() {
        detailPresenter = new ProDetailPresenter(this);
        cartOrderPresenter = new CartOrderPresenter(this);
        detailPresenter.attachView(this);
        skuInfoPresenter = new ProductSkuInfoPresenter(this);
        //库存类型为1、2时不读取本地保存的地区编码
        if (!(NumberUtils.toInt(stockType) == 1 || NumberUtils.toInt(stockType) == 2)) {
            List<NextDayAddressBean> list = DataSupport.where("proId = ?", itemId).find(NextDayAddressBean.class);
            if (!CollectionUtils.isEmpty(list))
                regionCode = list.get(0).getRegionCode();
        }
        if (NetworkUtils.isNetworkAvailable(this)) {
            requestProDetail();
            setupPresenterCallbacks();
        } else {
            toggleEmptyState(true, "当前网络连接不可用");
        }

    }

    /**
     * A null or empty regionCode is sent as "", and the customer's coordinates come from the App
     * instance.
     */
    private void requestProDetail() {
        if (detailPresenter != null)
            detailPresenter.loadProDetail(itemId, App.getInstance().customerLng, App.getInstance().customerLat, stockType, StringUtils.isEmpty(regionCode) ? "" : regionCode, "", groupActivityId, businessType);
    }

    /**
     * Only asks the detail presenter for the cart count, which comes back through showCartCount.
     */
    private void requestAuthToken() {
        detailPresenter.loadCartCount();
    }

    /**
     * Wires the cart/order presenter and the sku presenter to this activity. onAddToCartSuccess,
     * showAddress and showAddressError have empty bodies.
     */
    private void setupPresenterCallbacks() {
        cartOrderPresenter.setListener(new CartCallback() {
            @Override
            public void onAddToCartSuccess(String skuId, int num, int openType) {
            }

            // Shows a toast built with the cart alias, then posts a cart-selection change and a
            // "LIVE_ADD_CART" live event so other screens can refresh.
            @Override
            public void onCartCountLoaded(int count) {
                ToastUtils.showToast(ProDetailActivity.this, "添加" + AppCache.getCartAlias(context) + "成功");
                EventPoster.getInstance().postCartSelectionChanged();
                EventBus.getDefault().post(new LiveEventBean(0, "LIVE_ADD_CART"));
            }

            // Logs a buy analytics event and opens the H5 page given in itemDetailsByAdd.
            @Override
            public void onSkuChanged(String skuId, String itemDetailsByAdd) {
                MobclickAgent.onEvent(ProDetailActivity.this, "goodsDetailBuyEvent");
                IntentNavigator.openH5PageFromActivity(ProDetailActivity.this, itemDetailsByAdd);
            }

            @Override
            public void onOrderSubmitted(int orderType, ContentValues paramValues) {
                handleOrderResult(orderType, paramValues);
            }

            // Only request type 1 is handled. Codes 001 and 004 reload the detail and show the
            // response's Message. Codes 005, 006, 007 and 008 open the group dialog with states 0,
            // 2, 1 and 3 (so 006 maps to 2). Any other code shows the response message in a
            // snackbar.
            @Override
            public void onRequestFailed(int requestType, ApiResponse response, String message) {
                switch (requestType) {
                    case 1:
                        String code = response.getCode();
                        if (code.equals("001") || code.equals("004")) {
                            requestProDetail();
                            ToastUtils.showLongToast(ProDetailActivity.this, response.getString("Message"));
                        } else if (response.getCode().equals("005")) {
                            new GroupOnDialog(ProDetailActivity.this).showGroupState(proDetail, 0, message, response.getResult());
                        } else if (response.getCode().equals("006")) {
                            new GroupOnDialog(ProDetailActivity.this).showGroupState(proDetail, 2, message, response.getResult());
                        } else if (response.getCode().equals("007")) {
                            new GroupOnDialog(ProDetailActivity.this).showGroupState(proDetail, 1, message, response.getResult());
                        } else if (response.getCode().equals("008")) {
                            new GroupOnDialog(ProDetailActivity.this).showGroupState(proDetail, 3, message, response.getResult());
                        } else {
                            showSnackbar(response.getMessage());
                        }
                        break;
                }
            }
        });
        // Hides the loading shown by the group buttons, then stores the sku tagged with this item
        // id, region code and numeric stock type. The dialog opens by itself only for
        // group-activity products; for other products the sku is just kept until a button opens
        // the dialog.
        skuInfoPresenter.setView(new ProductSkuView() {
            @Override
            public void showSkuInfo(ProSkuInfoBean skuInfo) {
                hideLoading();
                if (skuInfo != null) {
                    proSkuInfoBean = skuInfo;
                    skuInfo.setLocalItemId(itemId);
                    skuInfo.setRegionCode(regionCode);
                    skuInfo.setStockType(NumberUtils.toInt(stockType));

                    if (proDetail != null && !StringUtils.isEmpty(proDetail.getGroupActivityId()) && skuDialog != null && proSkuInfoBean != null) {
                        skuDialog.showSkuInfo(proSkuInfoBean, groupMode == 0 ? 1 : 3);
                        skuDialog.show();
                    }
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
     * Non-group products load their sku at once with an empty activity id; group products load it
     * on a button press with the right activity id. Package info is requested only when
     * isShowPackageItem is 1, and the other five loads always run.
     */
    private void loadRelatedData() {
        if (proDetail != null && StringUtils.isEmpty(proDetail.getGroupActivityId())) {
            requestSkuInfo("");
        }
        if (proDetail.getIsShowPackageItem() == 1) {
            detailPresenter.loadPackageInfo(itemId);
        }
        detailPresenter.loadLiveShows(itemId);
        detailPresenter.loadPromotionTags(itemId);
        detailPresenter.loadRecommendations(itemId);
        detailPresenter.loadEvaluations(itemId);
        detailPresenter.loadCashCoupons(itemId);
    }

    /**
     * A null or "0" packageId is sent as an empty string, an empty regionCode as "", and isRecruit
     * is always "0". The groupActivityId argument is empty for direct buys and the activity id for
     * opening a group.
     */
    private void requestSkuInfo(String groupActivityId) {
        Map<String, Object> params = new HashMap<>();
        params.put("CustomerId", SessionManager.getCustomerId());
        params.put("ItemId", itemId);
        params.put("StockType", stockType);
        params.put("RegionCode", StringUtils.isEmpty(regionCode) ? "" : regionCode);
        params.put("PackageId", packageId == null || "0".equals(packageId) ? "" : packageId);
        params.put("PickStoreId", pickStoreId);
        params.put("isRecruit", "0");
        params.put("GroupActivityId", groupActivityId);
        if (skuInfoPresenter != null) {
            skuInfoPresenter.loadSkuInfo(params);
        }
    }

    /**
     * Waits for a layout pass so the share icon has its final position before a popup is anchored
     * to it. The listener removes itself on its first call, so the popup is shown at most once per
     * call, and only when share-for-points is enabled.
     */
    private void setupShareIcon() {
        if (ivShare != null) {
            final ViewTreeObserver observer = ivShare.getViewTreeObserver();
            if (observer != null && observer.isAlive()) {
                observer.addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (observer != null && observer.isAlive()) {
                                    observer.removeOnGlobalLayoutListener(this);
                                }
                                if (AppCache.getShareBusinessConfig().isOpenShareItemSendIntegral()) {
                                    sharePopup = new SharePopup();
                                    sharePopup.showPopup(ivShare);
                                }
                            }
                        });
            }
        }
    }

    /**
     * Order types: 0 opens the H5 order page from orderParams, 1, 2 and 3 show fixed snackbar
     * messages, 4 shows the unpaid-order dialog and 5 the waiting-for-group dialog. Any other
     * value does nothing.
     */
    private void handleOrderResult(int orderType, ContentValues paramValues) {
        if (orderType == 1) {
            showSnackbar("该团已结束，您可直接开团~");
        } else if (orderType == 2) {
            showSnackbar("活动已结束~");
        } else if (orderType == 5) {
            showGroupCompleteDialog();
        } else if (orderType == 4) {
            showUnpaidOrderDialog(paramValues.getAsString("orderParams"), paramValues.getAsString("proType"), paramValues.getAsString("orderId"), paramValues.getAsString("orderNo"), true);
        } else if (orderType == 3) {
            showSnackbar("您已参与该团！");
        } else if (orderType == 0) {
            String params = paramValues.getAsString("orderParams");
            String proType = paramValues.getAsString("proType");
            IntentNavigator.openH5PageFromActivity(this, params);
        }
    }

    /**
     * The dialog is its own click listener, and its single button dismisses it.
     */
    private void showGroupCompleteDialog() {
        BaseDialog groupCompleteDialog = new BaseDialog(this, R.layout.dialog_waitting_group_complete) {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_i_known:
                        this.dismiss();
                        break;
                }
            }
        };
        groupCompleteDialog.findViewById(R.id.tv_i_known).setOnClickListener(groupCompleteDialog);
        groupCompleteDialog.show();
    }

    /**
     * The pay button builds an OrderBean holding the order id as tid and the order number as trade
     * id, then opens payment.
     */
    private void showUnpaidOrderDialog(String orderParams, String proType, String orderId, String orderNo, boolean isSaleGroupActivity) {
        BaseDialog unPaidOrderDialog = new BaseDialog(this, R.layout.dialog_has_not_pay_order) {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_go_join_group:
                        IntentNavigator.openH5PageFromActivity(ProDetailActivity.this, orderParams);
                        this.dismiss();
                        break;
                    case R.id.tv_go_pay:
                        OrderBean orderBean = new OrderBean();
                        orderBean.setTid(orderId);
                        orderBean.setTaobaoTradeId(orderNo);
                        IntentNavigator.openPayFromActivity(ProDetailActivity.this, orderBean);
                        this.dismiss();
                        break;
                }
            }
        };
        TextView tvGoPay = ((TextView) unPaidOrderDialog.findViewById(R.id.tv_go_pay));
        TextView tvGoJoinGroup = ((TextView) unPaidOrderDialog.findViewById(R.id.tv_go_join_group));
        View vwDiv = unPaidOrderDialog.findViewById(R.id.vw_v_div);

        // The join-group button and its divider are hidden, so only the pay button is visible,
        // though both buttons keep their listener.
        tvGoJoinGroup.setVisibility(View.GONE);
        vwDiv.setVisibility(View.GONE);
        tvGoJoinGroup.setOnClickListener(unPaidOrderDialog);
        tvGoPay.setOnClickListener(unPaidOrderDialog);
        unPaidOrderDialog.show();
    }

    /**
     * requestType 0 is a normal bind and 1 an off-shelf product (from showError "002"); it only
     * changes the footer buttons. Each "http:" in the H5 base becomes "https:" before the page URL
     * is built.
     */
    private void bindDetail(ProDetailBean detailBean, int requestType) {
        proDetail = detailBean == null ? new ProDetailBean() : detailBean;
        if (detailBean != null) {
            collectState = detailBean.getHasLike();
            detailUrl = String.format("%s/pageDetail?itemId=%s&itemType=%s", SessionManager.getH5Url().replace("http:", "https:"), detailBean.getLocalItemId(), detailBean.getItemType());
        }

        // The banner is built only on the first bind; later reloads update the sections but keep
        // the current adapter and video.
        if (!detailLoaded) {
            setupImageBanner();
        }
        proDetailCountDownView.setCountDownData(detailBean);
        proDetailPriceView.bindPrice(detailBean, businessType);
        proDetailTitleInfoView.bindData(detailBean, 0);
        proDetailLabelInfoView.setProLabelInfo(detailBean.getItemLabelList());
        proDetailDeliveryModeView.setCityDelivery(cityDelivery);
        proDetailDeliveryModeView.setDeliveryModeData(detailBean);
        proDetailServiceTipView.bindServiceTips(detailBean, detailBean.getItemServiceTipsList());

        proDetailGroupInfoView.setGroupData(detailBean, detailBean.getGroupList(), 0);
        proDetailBrandInfoView.bindData(detailBean, storeId);
        proDetailShopInfoView.setShopInfoData(detailBean);
        proDetailWebView.loadUrl(detailUrl);
        setCollectState(collectState);

        bindActionButtons(detailBean, requestType);

    }

    /**
     * Banner entries start with the main picture, followed by the extra pictures that differ from
     * it. Example: main A with list [B, A, C] gives [A, B, C]. A video URL selects the video
     * adapter and starts playback at once; otherwise the image adapter is used and the indicator
     * reads "1/n".
     */
    private void setupImageBanner() {
        if (!mFloatPortraitMC.isShowing() && autoPlayEnabled) {
            // The float controller gets its player before the first show(), which reads it.
            mFloatPLVideoTextureView.setMediaController(mFloatPortraitMC);
            mFloatPortraitMC.show();
        }
        BorderStyler.getInstance().applyColoredBorder(proImgPageTv, 180, R.color.pro_detail_indicator_color);
        String[] dirNewIcon = proDetail.getPicsPathList();
        bannerModels = new ArrayList<>();
        BaseModel baseModel = new BaseModel();
        baseModel.setPicUrl(proDetail.getPicUrl());
        bannerModels.add(baseModel);
        if (dirNewIcon != null && dirNewIcon.length > 0) {
            for (int i = 0; i < dirNewIcon.length; i++) {
                if (!StringUtils.isEqual(dirNewIcon[i], proDetail.getPicUrl())) {
                    BaseModel baseModel1 = new BaseModel();
                    baseModel1.setPicUrl(dirNewIcon[i]);
                    bannerModels.add(baseModel1);
                }
            }
        }
        if (StringUtils.isNotEmpty(proDetail.getVideoUrl())) {
            videoLayout = new VideoLayout(this);
            proDetailVideoView.setVisibility(View.VISIBLE);
            // The indicator text is set here, but the next startVideoPlayback hides it until
            // another page is selected.
            proImgPageTv.setText("1/" + bannerModels.size());
            setupVideoClick();
            videoLayout.setCoverClickListener(new ReadyCallback() {
                @Override
                public void onReady() {
                    startVideoPlayback();
                }
            });
            videoBannerAdapter = new VideoBannerAdapter(this, bannerModels, DimensionUtil.getScreenWidth((Context) this), ImageView.ScaleType.FIT_CENTER, 1, R.drawable.ic_default_pro_bg, proDetail.getVideoUrl(), videoLayout);
            proDetailImgVp.setAdapter(videoBannerAdapter);
            startVideoPlayback();
        } else {
            proDetailVideoView.setVisibility(View.GONE);
            imageBannerAdapter = new ImageBannerAdapter(this, bannerModels, DimensionUtil.getScreenWidth((Context) this), ImageView.ScaleType.FIT_CENTER, 1, R.drawable.ic_default_pro_bg);
            proDetailImgVp.setAdapter(imageBannerAdapter);
            proImgPageTv.setText("1/" + imageBannerAdapter.getCount());
        }
    }

    /**
     * Tapping the play overlay starts the banner video; does nothing when the overlay view is not
     * bound.
     */
    private void setupVideoClick() {
        if (proDetailVideoView != null) {
            proDetailVideoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startVideoPlayback();
                }
            });
        }
    }

    /**
     * Starts the video and hides both the overlay and the page indicator; without a video layout
     * nothing happens.
     */
    private void startVideoPlayback() {
        if (videoLayout != null) {
            videoLayout.play();
            proDetailVideoView.setVisibility(View.GONE);
            proImgPageTv.setVisibility(View.GONE);
        }
    }

    /**
     * Both volume keys hide the video controller, and the event still goes to super so the volume
     * changes as usual.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                hideVideoController();
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                hideVideoController();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void hideVideoController() {
        if (videoLayout != null) {
            videoLayout.hideMediaController();
        }
    }

    /**
     * Moves the banner's texture view into the float window. The view is detached from the video
     * layout, then given the video path, player options, controller, looping and a 160dp-wide size
     * scaled from the banner view's size. A null argument keeps the current float view and only
     * configures it. Tapping the float opens full screen.
     */
    private void attachFloatVideo(PLVideoTextureView videoTextureView) {
        if (videoTextureView != null) {
            videoLayout.removeVideoViews();
            mFloatVideoTextureGroup.removeAllViews();
            mFloatPLVideoTextureView = videoTextureView;
        }
        mFloatPLVideoTextureView.setVideoPath(proDetail.getVideoUrl());
        com.dalrovex.pldroidplayer.PlayerConfig.apply(mFloatPLVideoTextureView, new com.dalrovex.pldroidplayer.PlayerConfig.Options().setMaxCacheSize(-1));
        mFloatPLVideoTextureView.setMediaController(mFloatPortraitMC);
        mFloatPLVideoTextureView.setDisplayAspectRatio(2);
        fitFloatVideoSize(videoLayout.getPLVideoTextureView().getWidth(), videoLayout.getPLVideoTextureView().getHeight());
        // An index of -1 makes ViewGroup.addView append the view after any existing children.
        mFloatVideoTextureGroup.addView(mFloatPLVideoTextureView, -1);
        //set MediaController anchor view
        mFloatPortraitMC.setAnchorView(mFloatPLVideoTextureView);
        mFloatPLVideoTextureView.setLooping(true);
        mFloatVideoRlyt.setVisibility(View.VISIBLE);
        floatVideoAttached = true;
        mFloatVideoTextureGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVideoFullscreen();
            }
        });
    }

    /**
     * Close action for the float window: moves the texture view back into the video layout and
     * pauses it, then refits the inline container using the float group's size.
     */
    public void restoreVideoFromFloat() {
        mFloatVideoRlyt.setVisibility(View.GONE);
        mFloatVideoTextureGroup.removeAllViews();
        videoLayout.removeVideoViews();
        videoLayout.attachVideoView(mFloatPLVideoTextureView);
        videoLayout.pauseVideo();
        mFloatVideoRlyt.setVisibility(View.GONE);
        fitVideoContainer(mFloatVideoTextureGroup.getWidth(), mFloatVideoTextureGroup.getHeight());
    }

    /**
     * The first call does the full attach. Later calls only move the current texture view into the
     * float group and resize it, since the player is already configured.
     */
    public void showFloatVideo() {
        if (!floatVideoAttached) {
            attachFloatVideo(videoLayout.getPLVideoTextureView());
        } else {
            videoLayout.removeVideoViews();
            mFloatVideoTextureGroup.removeAllViews();
            fitFloatVideoSize(videoLayout.getPLVideoTextureView().getWidth(), videoLayout.getPLVideoTextureView().getHeight());
            mFloatVideoTextureGroup.addView(videoLayout.getPLVideoTextureView(), -1);
            mFloatVideoRlyt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same move back into the video layout as restoreVideoFromFloat, but without pausing, so an
     * inline video keeps playing when the page scrolls back.
     */
    public void hideFloatVideo() {
        mFloatVideoRlyt.setVisibility(View.GONE);
        mFloatVideoTextureGroup.removeAllViews();
        videoLayout.removeVideoViews();
        videoLayout.attachVideoView(mFloatPLVideoTextureView);
        mFloatVideoRlyt.setVisibility(View.GONE);
        fitVideoContainer(mFloatVideoTextureGroup.getWidth(), mFloatVideoTextureGroup.getHeight());
    }

    /**
     * Hides the float, jumps the pager and adapter to the event's page, and shows the overlay with
     * "1/n" for type 0 or page 0. A texture view carried by the event is reattached to the video
     * layout and stopped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImagePageEvent event) {
        if (event != null) {
            if (mFloatVideoRlyt.getVisibility() == View.VISIBLE) {
                mFloatVideoRlyt.setVisibility(View.GONE);
            }
            proDetailImgVp.setCurrentItem(event.getPosition());
            videoBannerAdapter.setCurrentPosition(event.getPosition());
            if (event.getType() == 0 || event.getPosition() == 0) {
                proDetailVideoView.setVisibility(View.VISIBLE);
                proImgPageTv.setText("1/" + videoBannerAdapter.getCount());
                proImgPageTv.setVisibility(View.VISIBLE);
            }
            PLVideoTextureView videoTextureView = event.getVideoTextureView();
            if (videoTextureView != null) {
                videoLayout.removeVideoViews();
                videoLayout.attachVideoView(videoTextureView);
                videoLayout.stop();
            }
        }
    }

    /**
     * The event is posted sticky so that VideoImageActivity can receive it after it starts and
     * registers. It carries the float texture view, the banner entries, the video URL, the first
     * picture as cover and the float group's current size.
     */
    public void openVideoFullscreen() {
        mFloatVideoTextureGroup.removeAllViews();
        VideoPlayEvent videoPlayEvent = new VideoPlayEvent(0, mFloatPLVideoTextureView, false, bannerModels, 0, proDetail.getVideoUrl(), bannerModels.get(0).getPicUrl(), mFloatVideoTextureGroup.getWidth(), mFloatVideoTextureGroup.getHeight());
        EventBus.getDefault().postSticky(videoPlayEvent);
        Intent intent = new Intent(this, VideoImageActivity.class);
        startActivity(intent);
    }

    /**
     * Width is fixed at 160dp and height keeps the source ratio. Example: density 3 gives 480px; a
     * 1080×1920 source gives 480 × 1920 / 1080 = 853px. A zero width leaves the height unchanged.
     */
    private void fitFloatVideoSize(int width, int height) {
        FrameLayout.LayoutParams surfaceViewParams = (FrameLayout.LayoutParams) mFloatPLVideoTextureView.getLayoutParams();
        surfaceViewParams.width = DimensionUtil.dpToPx(this, 160.0F);
        if (width != 0)
            surfaceViewParams.height = DimensionUtil.dpToPx(this, 160.0F) * height / width;
        mFloatPLVideoTextureView.setLayoutParams(surfaceViewParams);
    }

    /**
     * Fits a width×height source inside the video layout, keeping its ratio and centering it.
     * Example: container 1080×1080 and source 1920×1080 gives 1080 × 1080 < 1080 × 1920, so the
     * width is 1080 and the height 607; a 720×1280 source instead gives a height of 1080 and a
     * width of 607.
     */
    private void fitVideoContainer(int width, int height) {
        int curWidth = videoLayout.getWidth();
        int curHeigth = videoLayout.getHeight();

        FrameLayout.LayoutParams surfaceViewParams = (FrameLayout.LayoutParams) videoLayout.getVideoTextureGroup().getLayoutParams();
        if (curWidth * height < curHeigth * width) {
            surfaceViewParams.width = curWidth;
            if (width != 0)
                surfaceViewParams.height = curWidth * height / width;

        } else {
            surfaceViewParams.height = curHeigth;
            if (height != 0)
                surfaceViewParams.width = curHeigth * width / height;
        }
        surfaceViewParams.gravity = Gravity.CENTER;
        videoLayout.getVideoTextureGroup().setLayoutParams(surfaceViewParams);
    }

    /**
     * Any state other than 1 shows the not-favorited icon and label. Each call, including the one
     * made during every bind, posts an EventRefreshBean asking for the goods collection to
     * refresh.
     */
    private void setCollectState(int state) {
        this.collectState = state;
        Drawable drawable = collectState == 1 ? getResources().getDrawable(R.drawable.ic_collect_sel) : getResources().getDrawable(R.drawable.ic_collect_nor);
        collectTv.setText(collectState == 1 ? "已收藏" : "收藏");
        collectTv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

        EventRefreshBean eventRefreshBean = new EventRefreshBean();
        eventRefreshBean.setRefreshGoodsCollection(true);
        EventBus.getDefault().post(eventRefreshBean);
    }

    /**
     * A member price label replaces every buy button with the price-discuss footer. Otherwise
     * request type 0 chooses between normal and group footers, type 1 shows a disabled off-shelf
     * button, and a catering industry product may then replace everything with the catering
     * button.
     */
    private void bindActionButtons(ProDetailBean detailBean, int requestType) {
        priceDiscussLl.setVisibility(View.GONE);

        if (!StringUtils.isEmpty(detailBean.getMemberPriceLabel())) {

            //商品无购买按钮
            sellOutBtn.setVisibility(View.GONE);
            buyNowBtn.setVisibility(View.GONE);
            addCartBuyLl.setVisibility(View.GONE);
            groupBuyLl.setVisibility(View.GONE);
            btnCatering.setVisibility(View.GONE);
            //有品牌会员价字段
            priceDiscussLl.setVisibility(View.VISIBLE);
            priceDisCussTv.setText(detailBean.getMemberPriceLabel());
            // Resource 0 clears the background, so the phone icon appears only when a business
            // mobile is set.
            PriceDiscussIv.setBackgroundResource(StringUtils.isEmpty(detailBean.getBusinessMobile()) ? 0 : R.drawable.ic_mianyi);

        } else {
            switch (requestType) {
                case 0:
                    if (StringUtils.isEmpty(detailBean.getGroupActivityId())) {
                        groupBuyLl.setVisibility(View.GONE);
                        // A stock count of zero or less shows the sold-out button with one of two
                        // fixed labels, chosen by whether the delivery type list is empty, when
                        // stockType is not "0", or a third label otherwise. The return also skips
                        // the catering check below.
                        if (detailBean.getStoreCount() <= 0) {//处理销完
                            sellOutBtn.setVisibility(View.VISIBLE);
                            addCartBuyLl.setVisibility(View.GONE);
                            buyNowBtn.setVisibility(View.GONE);
                            if (!stockType.equals("0")) {
                                sellOutBtn.setText(CollectionUtils.isEmpty(detailBean.getDeliveryTypeList()) ? "暂不支持线上销售" : "暂不支持购买");
                            } else {
                                sellOutBtn.setText("商品补货中");
                            }
                            return;
                        } else {
                            addCartBuyLl.setVisibility(View.VISIBLE);
                            sellOutBtn.setVisibility(View.GONE);
                            buyNowBtn.setVisibility(View.GONE);
                            // Stock type "1" always shows the buy button and "2" always hides it.
                            // Any other type shows it only if a delivery type has business type 1,
                            // 2 or 3, so an empty list hides it.
                            switch (stockType) {
                                case "1":
                                    buyBtn.setVisibility(View.VISIBLE);
                                    buyBtn.setBackgroundColor(getResources().getColor(R.color.main_color));
                                    break;
                                case "2":
                                    buyBtn.setVisibility(View.GONE);
                                    break;
                                default:
                                    boolean isSupportDelivery = false;
                                    if (!CollectionUtils.isEmpty(detailBean.getDeliveryTypeList())) {
                                        for (DeliveryTypeBean deliveryType : detailBean.getDeliveryTypeList()) {
                                            String deliveryBusinessType = deliveryType.getDeliveryBusinessType();
                                            if (deliveryBusinessType.equalsIgnoreCase("1") || deliveryBusinessType.equalsIgnoreCase("3")
                                                    || deliveryBusinessType.equalsIgnoreCase("2")) {
                                                isSupportDelivery = true;
                                                break;
                                            }
                                        }
                                    }
                                    if (isSupportDelivery) {
                                        buyBtn.setVisibility(View.VISIBLE);
                                    } else {
                                        buyBtn.setVisibility(View.GONE);
                                    }
                                    // Pre-sale products hide add-to-cart. Status 1 disables the
                                    // buy button with a fixed color, 2 only sets the main color,
                                    // and 3 disables it with the light text color. Other statuses
                                    // leave the button as it is.
                                    if (detailBean.getIsPreSale() == 1) {//预售
                                        addCartBtn.setVisibility(View.GONE);
                                        switch (detailBean.getPreSaleStatus()) {
                                            case 1:
                                                buyBtn.setText("敬请期待");
                                                buyBtn.setEnabled(false);
                                                buyBtn.setBackgroundColor(Color.parseColor("#38a4ee"));
                                                break;
                                            case 2:
                                                buyBtn.setBackgroundColor(getResources().getColor(R.color.main_color));
                                                break;
                                            case 3:
                                                buyBtn.setText("预售结束");
                                                buyBtn.setEnabled(false);
                                                buyBtn.setBackgroundColor(getResources().getColor(R.color.light_text_color));
                                                break;
                                        }
                                    } else {//非预售
                                        addCartBtn.setVisibility(TextUtils.equals("1", businessType) ? View.GONE : View.VISIBLE);
                                        buyBtn.setBackgroundColor(getResources().getColor(R.color.main_color));
                                    }
                            }
                        }
                    } else {
                        // Group activity products show the two group buttons. A stock of exactly 0
                        // swaps them for the sold-out button, but the code below still sets their
                        // texts.
                        sellOutBtn.setVisibility(View.GONE);
                        buyNowBtn.setVisibility(View.GONE);
                        addCartBuyLl.setVisibility(View.GONE);
                        groupBuyLl.setVisibility(View.VISIBLE);
                        if (detailBean.getStoreCount() == 0) {//处理销完
                            groupBuyLl.setVisibility(View.GONE);
                            buyNowBtn.setVisibility(View.GONE);
                            sellOutBtn.setVisibility(View.VISIBLE);
                            sellOutBtn.setText("商品补货中");
                        }
                        // Group status 1 means the user is already in a group; the buttons then
                        // lead to their group and to inviting friends instead of showing prices.
                        if (detailBean.getGroupStauts() == 1) {//正在拼团中
                            groupBuyNowBtn.setText("查看我的团");
                            openGroupBtn.setText("邀请好友");
                        } else {
                            // Shows a stock hint only when 0 < stock < group size; for example,
                            // stock 2 with group size "3" shows a hint naming 3.
                            if (detailBean.getStoreCount() < NumberUtils.toInt(detailBean.getGroupNum()) && detailBean.getStoreCount() > 0) {
                                tvDetailStockHint.setVisibility(View.VISIBLE);
                                StringUtils.setText(tvDetailStockHint, "库存不足" + detailBean.getGroupNum() + "件");
                            } else {
                                tvDetailStockHint.setVisibility(View.GONE);
                            }
                            if (StringUtils.isEmpty(detailBean.getGroupStartTime())) {
                                openGroupBtn.setBackgroundColor(getResources().getColor(R.color.main_color));
                            } else {
                                // A later start greys the open-group button but keeps it enabled;
                                // its click handler checks the start time again and shows a
                                // snackbar instead.
                                if (isGroupStartLater(detailBean)) {
                                    openGroupBtn.setEnabled(true);
                                    openGroupBtn.setBackgroundColor(Color.parseColor("#cccccc"));
                                } else {
                                    openGroupBtn.setBackgroundColor(getResources().getColor(R.color.main_color));
                                }
                            }
                            // For a price range only the lower end is shown: "9.9~19.9" shows 9.9.
                            // Each button shows the price on one line and the group size, or a
                            // direct-buy label, on the next.
                            openGroupBtn.setText("¥" + (detailBean.getGroupPrice().contains("~") ? detailBean.getGroupPrice().split("~")[0] : detailBean.getGroupPrice()) + "\n" + detailBean.getGroupNum() + "人团");
                            groupBuyNowBtn.setText("¥" + (detailBean.getMemberPrice().contains("~") ? detailBean.getMemberPrice().split("~")[0] : detailBean.getMemberPrice()) + "\n直接购买");
                        }
                    }
                    break;
                case 1://下架
                    sellOutBtn.setVisibility(View.VISIBLE);
                    addCartBuyLl.setVisibility(View.GONE);
                    groupBuyLl.setVisibility(View.GONE);
                    buyNowBtn.setVisibility(View.GONE);
                    sellOutBtn.setText("已下架");
                    sellOutBtn.setEnabled(false);
                    break;
            }
            // Catering applies when the industry list contains "1" and delivery types exist.
            // cateringOnly is set when the list has exactly one entry and its type id is 6: [6]
            // sets it, [6, 2] does not.
            btnCatering.setVisibility(View.GONE);
            if (!CollectionUtils.isEmpty(detailBean.getBelongIndustryList())) {
                if (detailBean.getBelongIndustryList().contains("1") && !CollectionUtils.isEmpty(detailBean.getDeliveryTypeList())) {
                    btnCatering.setVisibility(View.VISIBLE);
                    sellOutBtn.setVisibility(View.GONE);
                    buyNowBtn.setVisibility(View.GONE);
                    addCartBuyLl.setVisibility(View.GONE);
                    groupBuyLl.setVisibility(View.GONE);
                    priceDiscussLl.setVisibility(View.GONE);
                    for (DeliveryTypeBean bean : detailBean.getDeliveryTypeList()) {
                        if (bean.getDeliveryTypeId() == 6 && detailBean.getDeliveryTypeList().size() == 1) {
                            cateringOnly = true;
                            break;
                        }
                    }
                    btnCatering.setText(cateringOnly ? "前往点餐专区点餐>" : ("加入" + AppCache.getCartAlias(context)));

                } else {
                    btnCatering.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Both times are parsed as "yyyy-MM-dd HH:mm:ss" in the device's default time zone. Example: a
     * start one minute after the server time gives 60000 ms and returns true; an equal or earlier
     * start returns false.
     */
    private boolean isGroupStartLater(ProDetailBean detailBean) {
        try {
            if (StringUtils.isEmpty(detailBean.getGroupStartTime())) {
                return false;
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date startGroupDate = format.parse(detailBean.getGroupStartTime());
            Date serverDate = format.parse(detailBean.getServerTime());
            timeDiff = startGroupDate.getTime() - serverDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeDiff <= 0 ? false : true;
    }


    /**
     * true hides the banner, the slide layout and the footer and shows msg in the empty view;
     * false restores the page and its footer.
     */
    private void toggleEmptyState(boolean flag, String msg) {
        if (!NetworkUtils.isNetworkAvailable(ProDetailActivity.this)) {
            proDetailFooterLl.setVisibility(View.GONE);
        }
        if (flag) {
            proEmptyLl.setVisibility(View.VISIBLE);
            proDetailBannerRl.setVisibility(View.GONE);
            sdlPro.setVisibility(View.GONE);
            proDetailFooterLl.setVisibility(View.GONE);
            detailErrorInfoTv.setText(msg);
        } else {
            proDetailFooterLl.setVisibility(View.VISIBLE);
            proEmptyLl.setVisibility(View.GONE);
            proDetailBannerRl.setVisibility(View.VISIBLE);
            sdlPro.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Dispatches by view id to the cases below; a bound id with no matching case falls through
     * with no action.
     */
    @OnClick({2131820925, 2131821452, 2131821454, 2131821456, 2131821457, 2131821462, 2131820962, 2131821459,
            2131821460, 2131821463, 2131821466, 2131820923})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_catering:
                // With catering only, this opens the catering entrance; otherwise it opens the sku
                // dialog in add-to-cart mode (operate type 0), as the add-cart button does.
                if (cateringOnly) {
                    IntentNavigator.openCateringEntrance(this);
                } else {
                    if (skuDialog != null) {
                        if (proSkuInfoBean != null) {
                            skuDialog.showSkuInfo(proSkuInfoBean, 0);
                            skuDialog.show();
                        }
                    }
                }
                break;
            case R.id.iv_video_close:
                restoreVideoFromFloat();
                break;
            // Saves a product message as the last visited goods for chat. The default service
            // opens a product chat only when a token is cached. Otherwise a sticky chat event asks
            // the chat screen to insert the goods, and a private chat with the guider opens; the
            // event is sticky so that screen can receive it after it starts.
            case R.id.contact_guider_rl:
                if (proDetail != null) {
                    final IMMessageModel messageModel = ProductMessageFactory.buildMessageFromProduct(proDetail);
                    IMVisitedGoodsCache.saveLastVisitedGoods(messageModel);
                    IMVisitedGoodsCache.setFromProduct(true);
                    //友盟统计
                    MobclickAgent.onEvent(this, "goodsDetailContactEvent");
                    if (ContactTypeHelper.isDefaultContactService()) {
                        if (AppCache.isUdeskToken()) {
                            UdeskManager.getInstance().openProductChat(proDetail, storeId, LdyUdeskProDetatl.PRO_DETAIL_NORMAL);
                        }
                    } else {
                        RongChatEvent rongChatEvent = new RongChatEvent();
                        rongChatEvent.setMessageModel(messageModel);
                        rongChatEvent.setInsertGoods(true);
                        EventBus.getDefault().postSticky(rongChatEvent);

                        RongManager.getInstance().openPrivateChat(this, SessionManager.currentUser.getGuiderId() + "");
                    }
                }
                break;
            // The buy button and the buy-now button both open the sku dialog with operate type 1.
            case R.id.buy_btn:
                if (skuDialog != null) {
                    if (proSkuInfoBean != null) {
                        skuDialog.showSkuInfo(proSkuInfoBean, 1);
                        skuDialog.show();
                    }
                }
                break;
            case R.id.collect_rl://收藏
                // Toggles the favorite: state 0 sends cmd 1 and any other state sends cmd 0. The
                // UI changes in onCollectToggled once the request succeeds.
                int cmd = collectState == 0 ? 1 : 0;
                detailPresenter.toggleCollect(NumberUtils.toInt(itemType), itemId, cmd);
                break;
            // Opens the cart for this product's business and store with sort type 0, then finishes
            // this page.
            case R.id.cart_rl:
                if (proDetail != null) {
                    //友盟统计
                    MobclickAgent.onEvent(this, "goodsDetailCartEvent");
                    Intent intent = new Intent();
                    intent.setClass(this, ShopCartActivity.class);
                    intent.putExtra("businessId", String.valueOf(proDetail.getBusinessId()));
                    intent.putExtra("storeId", storeId);
                    intent.putExtra("sortType", 0);
                    startActivityAndFinish(intent, false);
                }
                break;
            case R.id.buy_now_btn://立即购买
                if (skuDialog != null) {
                    if (proSkuInfoBean != null) {
                        skuDialog.showSkuInfo(proSkuInfoBean, 1);
                        skuDialog.show();
                    }
                }
                break;
            // A user already in a group goes to that group's detail, using the group detail id or,
            // when it is empty, the activity id. Otherwise this is a direct buy: the sku is
            // requested without an activity id and showSkuInfo opens the dialog in type 1.
            case R.id.group_buy_now_btn:
                if (proDetail.getGroupStauts() == 1) {
                    IntentNavigator.openGroupOnDetailDefault(this, StringUtils.isEmpty(proDetail.getGroupDetailId()) ? proDetail.getGroupActivityId() : proDetail.getGroupDetailId(), proDetail.getGroupStauts());
                } else {
                    this.groupMode = 0;
                    showLoading();
                    requestSkuInfo("");
                }
                break;
            // A later start blocks the action. Group status 1 shares an invite with title and
            // image fallbacks and sets posterType 1. Otherwise the purchase limit is checked:
            // limit 2 with "2" already bought shows a snackbar. If the limit is not reached, the
            // sku is requested with the activity id and the dialog opens in type 3.
            case R.id.open_group_btn:
                if (!StringUtils.isEmpty(proDetail.getGroupStartTime()) && isGroupStartLater(proDetail)) {
                    showSnackbar("活动未开始");
                    return;
                }
                if (proDetail.getGroupStauts() == 1) {
                    //邀请好友
                    posterType = 1;
                    IntentNavigator.shareGroupOnWithPlatforms(this, proDetail.getGroupDetailId(), proDetail.getSurplusNum() + "", "",
                            SessionManager.currentUser.getStoreId(), StringUtils.isEmpty(proDetail.getShareGroupTitle()) ? "我在拼团优惠购 " + proDetail.getTitle() : proDetail.getShareGroupTitle(),
                            proDetail.getShareGroupSummary(), StringUtils.isEmpty(proDetail.getShareGroupImageUrl()) ? proDetail.getPicUrl() : proDetail.getShareGroupImageUrl(), "", "",
                            shareListener);
                } else {
                    if (proDetail.getGroupLimitQuantity() > 0 && NumberUtils.toInt(proDetail.getGroupBuyItemNum()) >= proDetail.getGroupLimitQuantity()) {
                        showSnackbar("已达活动限购数量，请直接购买");
                        return;
                    }
                    this.groupMode = 1;
                    if (proDetail != null) {
                        showLoading();
                        requestSkuInfo(proDetail.getGroupActivityId());
                    }
                }
                break;
            case R.id.add_cart_btn:
                if (skuDialog != null) {
                    if (proSkuInfoBean != null) {
                        skuDialog.showSkuInfo(proSkuInfoBean, 0);
                        skuDialog.show();
                    }
                }
                break;
            // The call dialog opens only when both the member price label and the business mobile
            // are present.
            case R.id.price_discuss_ll:
                if (!StringUtils.isEmpty(proDetail.getMemberPriceLabel()) && !StringUtils.isEmpty(proDetail.getBusinessMobile())) {
                    showCallDialog();
                }
                break;
        }
    }


    /**
     * The dialog is created once and reused; its texts and both listeners are set again on every
     * show. Confirm requests CALL_PHONE, calls only from startRequest, and closes the dialog right
     * away whatever the outcome.
     */
    private void showCallDialog() {
        if (callDialog == null) {
            callDialog = new CallConfirmDialog(this);
        }
        callDialog.getTitleView().setVisibility(View.VISIBLE);
        callDialog.getTitleView().setText("拨打商家客服电话");
        callDialog.getMessageView().setText(proDetail.getBusinessMobile());
        callDialog.getConfirmView().setText("呼叫");
        callDialog.getConfirmView().setTextColor(Color.parseColor("#ff5252"));
        callDialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] permissions = {Manifest.permission.CALL_PHONE};
                requestPermissions(new PermissionRequester() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void startRequest() {
                        callBusiness();
                    }

                    @Override
                    public void cancelRequest() {

                    }
                }, new String[][]{permissions});
                callDialog.dismiss();
            }
        });
        callDialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callDialog.dismiss();
            }
        });
        callDialog.show();
    }

    /**
     * ACTION_CALL dials the merchant's mobile directly instead of opening the dialer, which is why
     * the CALL_PHONE permission is needed.
     */
    @SuppressLint("MissingPermission")
    @RequiresPermission(value = Manifest.permission.CALL_PHONE)
    private void callBusiness() {
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + proDetail.getBusinessMobile())));
    }

    /**
     * bindDetail must run first: the steps after it read proDetail, and detailLoaded is set only
     * afterwards so the first bind builds the banner. The auto-share check runs 800ms later on the
     * share icon's handler.
     */
    @Override
    public void showProductDetail(ProDetailBean detailBean) {
        viewEmpty.setVisibility(View.GONE);
        sdlPro.setVisibility(View.VISIBLE);
        bindDetail(detailBean, 0);
        updateShareIcon();
        requestAuthToken();
        loadRelatedData();
        setupShareIcon();
        detailLoaded = true;
        ivShare.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (autoShare) {
                    shareProduct();
                }
            }
        }, 800);
    }

    @Override
    public void showRecommendList(List<ProDetailRecommendBean> recommendBeans) {
        proDetailRecommendView.setData(recommendBeans);
    }

    @Override
    public void showLiveList(List<LiveBean> liveBeanList) {
        proDetailLiveInfoView.setLiveInfo(liveBeanList);
    }

    /**
     * The package section gets the total package count and the bean, with itemId parsed as a
     * number.
     */
    @Override
    public void showPackageInfo(ProDetailPackageInfoBean bean) {
        mealView.setTotalPackNum(bean.getPackageNum());
        mealView.bindPackage(bean, NumberUtils.toInt(itemId));
    }

    @Override
    public void showEvaluation(ProEvaluationInfoBean evaluationList) {
        proDetailEvaluateInfoView.setEvaluateInfo(evaluationList, itemId);
    }

    /**
     * The promotion section gets 10dp of top padding when there are no available coupons (30px at
     * density 3) and none when there are.
     */
    @Override
    public void showCashCoupons(CashCouponListBean coupons) {
        proDetailCouponView.setCouponData(proDetail, coupons);
        proDetailPromotionInfoView.setPadding(0, (coupons != null && !CollectionUtils.isEmpty(coupons.getAvailableCouponList())) ? 0 : DimensionUtil.dpToPx(this, 10.0F), 0, 0);
    }


    /**
     * The service-tip section likewise gets 10dp of top padding only when the promotion tag list
     * is empty.
     */
    @Override
    public void showPromotionTags(PromotionTagListBean tags) {
        proDetailPromotionInfoView.bindPromotion(proDetail, tags);
        proDetailServiceTipView.setPadding(0, CollectionUtils.isEmpty(tags.getPromotionTagList()) ? DimensionUtil.dpToPx(this, 10.0F) : 0, 0, 0);
    }

    /**
     * Code "002" parses the result as a detail and binds it as off-shelf, then runs the same
     * follow-up loads but shares at once with no delay and without updating the share icon. Codes
     * 003 and 006 show the server's message, 009 also swaps the empty image, and any other code
     * shows a fixed message.
     */
    @Override
    public void showError(ApiResponse response) {
        viewEmpty.setVisibility(View.GONE);
        sdlPro.setVisibility(View.VISIBLE);
        switch (response.getCode()) {
            case "002":
                proDetail = JsonParser.getInstance().fromJson(response.getResult(), ProDetailBean.class);
                bindDetail(proDetail, 1);
                requestAuthToken();
                loadRelatedData();
                setupShareIcon();
                detailLoaded = true;
                if (autoShare) {
                    shareProduct();
                }
                break;
            case "003":
                toggleEmptyState(true, response.getMessage());
                break;
            case "006":
                toggleEmptyState(true, response.getMessage());
                break;
            case "009":
                ((ImageView) proEmptyLl.getChildAt(0)).setImageResource(R.drawable.emty_image_message);
                toggleEmptyState(true, "~获取商品拼团信息失败~");
                break;
            default:
                toggleEmptyState(true, "获取商品信息错误");
                break;
        }
    }

    /**
     * Called after the toggle request succeeds. State 0 becomes 1, and any other state becomes 0,
     * each with a toast.
     */
    @Override
    public void onCollectToggled() {
        if (collectState == 0) {
            setCollectState(1);
            ToastUtils.showToast(this, "成功收藏该商品~");
        } else {
            setCollectState(0);
            ToastUtils.showToast(this, "取消收藏该商品~");
        }
    }


    @Override
    public void showCartCount(String count) {
        IntentNavigator.showBadgeText(tvCartProCount, "" + count);
    }

    /**
     * Operate type 3 joins an existing group through submitProOrder when the product has an
     * activity id and a non-empty group list; otherwise it opens a group through
     * addGroupItemToCart. Type 1 and any other type also use addGroupItemToCart with the same cart
     * parameters.
     */
    @Override
    public void onBuyNow(Map<String, Object> orderParams, Button clickBtn) {
        switch (skuDialog.getOperateType()) {
            default:
            case 1:
                cartOrderPresenter.addGroupItemToCart(clickBtn, proDetail, skuDialog.getOperateType(),
                        skuDialog.buildCartParams(itemType, liveId, liveType, "0", "0", "0", pickStoreId));
                break;
            case 3:
                if (!StringUtils.isEmpty(proDetail.getGroupActivityId()) && !CollectionUtils.isEmpty(proDetail.getGroupList())) {
                    //直接参团
                    cartOrderPresenter.submitProOrder(proDetail, orderParams);
                } else {
                    //开团
                    cartOrderPresenter.addGroupItemToCart(clickBtn, proDetail, skuDialog.getOperateType(),
                            skuDialog.buildCartParams(itemType, liveId, liveType, "0", "0", "0", pickStoreId));
                }
                break;
        }
    }

    /**
     * The sku dialog builds the cart parameters with this page's item type, live info and pick
     * store, and three "0" values fixed here.
     */
    @Override
    public void onAddCart(Map<String, Object> orderParams, Button skuShopingCartBtn) {
        cartOrderPresenter.addItemToCart(skuShopingCartBtn, skuDialog.buildCartParams(itemType, liveId, liveType, "0", "0", "0", pickStoreId));
    }

    /**
     * The share icon always opens sharing once a detail is loaded. The share button opens sharing
     * only in commission mode 1 and otherwise switches to the user's own store.
     */
    @OnClick({R.id.iv_share, R.id.btn_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                if (proDetail != null) {

                    shareProduct();
                }
                break;
            case R.id.btn_share:
                if (proDetail != null) {

                    if (NumberUtils.toInt(proDetail.getCommissionShowMode()) == 1) {
                        shareProduct();
                    } else {
                        switchStoreAndOpenMain();
                    }
                }
                break;
        }
    }

    /**
     * Switches to the user's own store and guider. On success it parses storeId and storeName from
     * the result, posts the cart refresh and store-select events, saves a new UserBean holding
     * only the store id, updates the local cache, and opens the main screen with CLEAR_TOP.
     * optString returns "" for a missing key.
     */
    private void switchStoreAndOpenMain() {

        showLoading();

        EasySupportApi.getInstance().submitSwitchStore(AppCache.getSelfStoreId(), AppCache.getSelfGuiderId(), new NetworkRequest(this, true) {
            @Override
            public void onSuccess(ApiResponse apiResponse) throws Exception {
                hideLoading();
                JSONObject jsonObject = new JSONObject(apiResponse.getResult());
                //刷新购物车
                EventBus.getDefault().post(new BooleanFlag());

                //刷新
                StoreSelectEvent event = new StoreSelectEvent();
                event.setStoreId(jsonObject.optString("storeId"));
                event.setStoreName(jsonObject.optString("storeName"));
                EventBus.getDefault().post(event);
                //更换分销店铺
                UserBean userBean = new UserBean();
                userBean.setStoreId(jsonObject.optString("storeId"));
                SessionManager.saveUser(userBean);
                LocalCacheManager.getInstance().setStoreId(jsonObject.optString("storeId"));
                Intent intent = new Intent(ProDetailActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

            @Override
            public void onFinish(int requestCode) {
                hideLoading();
            }
        });

    }


    /**
     * 分享的监听
     */
    private ShareListener shareListener = new ShareListener() {
        // Forwards the platform result code to handleShareResult, which maps it to a message or a
        // poster request.
        @Override
        public void onResult(int i, Platform platform) {
            handleShareResult(i);
        }
    };

    /**
     * Needs a loaded product with a non-empty title. Group products get a prefixed title and a
     * fixed description. The share link names the customer as share agent and the current store,
     * and "&fromFound=1" is added when the product's business differs from the user's.
     */
    private void shareProduct() {
        posterType = 0;
        if (proDetail != null && !StringUtils.isEmpty(proDetail.getTitle())) {
            //友盟统计
            MobclickAgent.onEvent(this, "goodsDetailShareEvent");
            String title = StringUtils.isEmpty(proDetail.getGroupActivityId()) ? proDetail.getTitle() : "【拼团特惠】" + proDetail.getTitle();
            String description = StringUtils.isEmpty(proDetail.getGroupActivityId()) ? proDetail.getBusinessName() : "我发现了一个超值的商品，分享给你";

            String shareLink = String.format("%s/businessItemDetail?businessItemId=%s&itemType=%s&shareAgentId=%s&app=1&storeId=%s",
                    SessionManager.getH5Url(), proDetail.getLocalItemId(), proDetail.getItemType(),
                    SessionManager.getCustomerId(), storeId);
            String imageLink = !StringUtils.isEmpty(proDetail.getPicUrl()) ? proDetail.getPicUrl() : "";

            ShareContent shareContent = new ShareContent();
            shareContent.setTitle(title);
            shareContent.setContent(description);
            shareContent.setImageDesc(imageLink);
            ShareImage shareImage = new ShareImage();
            shareImage.setValue("扫码查看更多商品信息");
            //二维码
            shareContent.setTargetType(shareImage);
            if (proDetail.getBusinessId() == NumberUtils.toInt(SessionManager.currentUser.getBusinessId())) {
                shareContent.setTargetUrl(ShareUrlBuilder.normalizeShareUrl(shareLink));
            } else {
                //其他企业的商品多加一个参数
                shareContent.setTargetUrl(ShareUrlBuilder.normalizeShareUrl(shareLink + "&fromFound=1"));
            }
            Platform[] platforms = ShareHelper.getPlatformsByType(4);

            ShareBusinessConfigBean shareBusinessConfigBean = AppCache.getShareBusinessConfig();
            // This local listener shadows the shareListener field. Only the share-for-points
            // branch passes it; the other branches pass this.shareListener.
            ProductShareListener shareListener = new ProductShareListener(this);
            shareListener.setShareType(1);
            shareListener.setShareUrl(proDetail.getLocalItemId());

            ProductShareDialog productShareDialog = new ProductShareDialog(this);
            // Commission mode 1 shows the dialog with the commission; mode 0 with share-for-points
            // enabled shows the dialog with point amounts; otherwise no dialog is passed to the
            // share helper.
            if (NumberUtils.toInt(proDetail.getCommissionShowMode()) == 1) {
                productShareDialog.updateCommission(proDetail.getCommission());
                app.zalletix.shop.utils.share.ShareHelper.share(this, shareContent, platforms, productShareDialog, this.shareListener);
            } else {
                if (shareBusinessConfigBean.isOpenShareItemSendIntegral() && NumberUtils.toInt(proDetail.getCommissionShowMode()) == 0) {
                    productShareDialog.showPoints(shareBusinessConfigBean.getShareItemIntegralNum(), shareBusinessConfigBean.getMaxItemIntegralNum(), 1);
                    app.zalletix.shop.utils.share.ShareHelper.share(this, shareContent, platforms, productShareDialog, shareListener);
                } else {
                    app.zalletix.shop.utils.share.ShareHelper.share(this, shareContent, platforms, null, this.shareListener);
                }
            }
        }
    }

    /**
     * 监听从RongYun传过来的刷新未读消息数量事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRcMessageNum(PlainMessageItem plainMessageItem) {
        // Handles incoming chat messages posted on EventBus. It does nothing for a null item, for
        // the default contact service, when the badge is unbound, or for an item without a
        // message.
        if (plainMessageItem == null) {
            return;
        }
        if (!ContactTypeHelper.isDefaultContactService() && productDetailImNoticeTv != null) {
            if (plainMessageItem.getMessage() == null) {
                return;
            }
            // Only messages from the current guider's conversation, whose target id is the
            // "dg_"-prefixed guider id, refresh the badge.
            if (TextUtils.equals("dg_" + SessionManager.currentUser.getGuiderId(), plainMessageItem.getMessage().getTargetId())) {
                RongMessageManager.getInstance().getConversationUnreadCount(Conversation.ConversationType.PRIVATE, plainMessageItem.getMessage().getTargetId(), new UnreadCountCallback() {
                    @Override
                    public void onUnreadCount(int unreadCount) {
                        if (productDetailImNoticeTv != null) {
                            productDetailImNoticeTv.setUnreadCount(unreadCount, false);
                        }
                    }
                });
            }
        }
    }

    /**
     * 监听从Udesk传过来的刷新未读消息数量事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessageNum(IMConfig event) {
        // Any non-null config event refreshes the badge from the Udesk unread count, but only
        // under the default contact service with a cached token.
        if (event == null)
            return;
        if (ContactTypeHelper.isDefaultContactService() && productDetailImNoticeTv != null) {
            if (AppCache.isUdeskToken()) {
                int messageCount = UdeskManager.getInstance().getUnreadCount();
                productDetailImNoticeTv.setUnreadCount(messageCount, false);
            }
        }
    }

    /**
     * Status 0 reloads the cart count and the non-group sku info; other statuses are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StatusCount state) {
        if (state.getStatus() == 0) {
            requestAuthToken();
            requestSkuInfo("");
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseProductDetailEvent event) {
        finish();
    }

    /**
     * Reloads the detail without rebuilding the banner, since detailLoaded is already set. Dark
     * mode uses a black status bar; otherwise the color follows titleOpaque, toolbar color or
     * transparent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToolbarStyleEvent event) {
        if (event != null) {
            requestProDetail();
            if (event.isDarkMode()) {
                getImmersionBar().setStatusBarColorDark(R.color.black, false);
            } else {
                getImmersionBar().setStatusBarColorDark(titleOpaque ? R.color.u1city_frame_toolbar_bg_color : R.color.transparents, true);
            }
        }
    }

    /**
     * The sticky event is removed after reading, so a later product page does not pick up the same
     * auto-share and autoplay options.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ShortVideoEvent2 event) {
        if (event != null) {
            autoShare = event.isAutoShare();
            autoPlayEnabled = event.isAutoPlay();
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * When the component manager handles the back press for this intent, the page just finishes;
     * otherwise normal back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (App.getInstance().getComponentManager().handleBackPress(this, getIntent())) {
            finish();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Pauses only a playing video; a paused or idle player is left as it is.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoLayout != null) {
            if (videoLayout != null && videoLayout.getPlayerState() == PlayerState.PLAYING) {
                videoLayout.pauseVideo();
            }
        }
    }

    /**
     * Cancels pending API requests tied to this activity, stops the countdown, unregisters from
     * EventBus before unbinding views, and stops both the video layout and the float texture view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EasySupportApi.getInstance().cancelRequests(this);
        proDetailCountDownView.release();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        if (sharePopup != null)
            sharePopup.cancelDismiss();
        if (videoLayout != null) {
            videoLayout.onStop();
        }
        if (mFloatPLVideoTextureView != null) {
            mFloatPLVideoTextureView.stopPlayback();
        }
    }


    /**
     * Triggered by share result 8; the response comes back through showPoster.
     */
    public void requestPosters() {
        detailPresenter.loadPosters(itemId);
    }

    /**
     * The poster dialog is created once. onSaved broadcasts a media scan for the saved file so it
     * shows up in the gallery, closes the dialog and reports success. Share results from the
     * dialog go through handleShareResult, like other share results. Nothing is bound before a
     * product is loaded.
     */
    @Override
    public void showPoster(ProDetailPosterInfoBean posterInfoBean) {
        if (sharePosterDialog == null) {
            sharePosterDialog = new SharePosterDialog(this);
            sharePosterDialog.setShareCallback(new BargainDetailActivity.ShareCallback() {
                @Override
                public void onSaved(String path) {
                    ProDetailActivity.this.context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(com.blankj.utilcode.util.FileUtils.getFileByPath(path))));
                    dismissPosterDialog();
                    showSnackbar("保存成功");
                }

                @Override
                public void onSaveFailed() {
                    showSnackbar("图片保存失败");
                }

                @Override
                public void onShareResult(int state) {
                    handleShareResult(state);
                }
            });
        }
        if (proDetail != null) {
            sharePosterDialog.bindPoster(buildPosterBean(posterInfoBean));
        }

    }

    /**
     * Show type 3 is fixed here. The current price comes from resolvePosterPrice, the QR target
     * from getPosterUrl, and the sale-point icons and text from the product.
     */
    private SharePosterBean buildPosterBean(ProDetailPosterInfoBean posterInfoBean) {
        int promotionType = getProPromotionType();
        SharePosterBean sharePosterBean = new SharePosterBean();
        sharePosterBean.setShowType(3);
        sharePosterBean.setPicUrl(proDetail.getPicUrl());
        sharePosterBean.setTitle(proDetail.getTitle());
        sharePosterBean.setCurPrice(resolvePosterPrice(promotionType, posterInfoBean == null ? "" : posterInfoBean.getPosterPrice()));
        sharePosterBean.setMemberPriceLabel(posterInfoBean == null ? "" : posterInfoBean.getMemberPriceLabel());
        sharePosterBean.setMarketPrice(proDetail.getMarketPrice());
        sharePosterBean.setLinedPrice(proDetail.getPrice());
        sharePosterBean.setQrTargetUrl(getPosterUrl());
        sharePosterBean.setProPromotionType(promotionType);
        sharePosterBean.setProTag(proDetail.getPromotionTag());
        sharePosterBean.setSalePointTopIcon(proDetail.getPublicZonePicUrl());
        sharePosterBean.setSalePointBottomIcon(proDetail.getBottomPublicZonePicUrl());
        sharePosterBean.setSalePointContent(proDetail.getPosterSellPoint());
        return sharePosterBean;
    }

    /**
     * posterType 0 uses the item poster URL and any other value the group detail poster URL.
     */
    private String getPosterUrl() {
        return posterType == 0 ? proDetail.getItemDetailPosterUrl() : proDetail.getGroupDetailPosterUrl();
    }

    // 2 拼团，1 促销，0 普通
    @CheckResult
    private int getProPromotionType() {
        // A group activity id wins over promotion: a group product with isPromotion 1 still gives
        // 2.
        int promotionType = TextUtils.isEmpty(proDetail.getGroupActivityId()) ? (1 == proDetail.getIsPromotion() ? 1 : 0) : 2;
        return promotionType;
    }

    /**
     * Group products ignore the poster price and use the group price; null becomes "", and a range
     * keeps its lower end. Example: type 2 with group price "19.9~29.9" gives "19.9", and type 1
     * with poster price "15" gives "15".
     */
    private String resolvePosterPrice(int promotionType, String posterPrice) {
        posterPrice = promotionType == 2 ? proDetail.getGroupPrice() : posterPrice;
        posterPrice = posterPrice == null ? "" : posterPrice;
        posterPrice = posterPrice.contains("~") ? posterPrice.split("~")[0] : posterPrice;
        return posterPrice;
    }

    /**
     * 8 requests posters, 0 (success) and 2 (cancel) close the poster dialog with a message, 1 and
     * 3 only show a message and keep it open, and any other code is ignored.
     */
    private void handleShareResult(int state) {
        switch (state) {
            case 8:
                requestPosters();
                break;
            case 0:
                dismissPosterDialog();
                showSnackbar("分享成功");
                break;
            case 1:
                showSnackbar("分享失败");
                break;
            case 2:
                dismissPosterDialog();
                showSnackbar("取消分享");
                break;
            case 3:
                showSnackbar("链接已复制");
                break;
        }
    }

    private void dismissPosterDialog() {
        if (sharePosterDialog != null) {
            sharePosterDialog.dismiss();
        }
    }

    /**
     * Has no members and source retention, so it is dropped at compile time and cannot be read at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ProDetailMarker {
    }
}
