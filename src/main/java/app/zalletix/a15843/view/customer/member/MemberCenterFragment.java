/*
 * Drives the member-center screen: it loads the customer's profile, falls back to a cached copy
 * when offline, and turns that one bean into every part of the screen. These parts are the header,
 * the membership banners, the wallet, coupon and points row, the order badges and a four-column
 * function grid. Fresh data comes from the presenter into showMineInfo, and that method rebuilds
 * functionList from scratch on each call. Reloads are set off by broadcasts, EventBus events,
 * order-list refresh events and becoming visible again. A touch listener on the scroll view
 * stretches the header image while the list is at the top, and an animator shrinks it back on
 * release.
 */
package app.zalletix.a15843.view.customer.member;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.base.BaseMvpFragment;
import app.zalletix.a15843.core.LocalCacheManager;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.event.OrderListRefreshEvent;
import app.zalletix.a15843.model.sharing.ShareUrlBuilder;
import app.zalletix.a15843.model.javabean.MeFunctionBean;
import app.zalletix.a15843.model.javabean.UserBean;
import app.zalletix.shop.model.javabean.customer.GiftBean;
import app.zalletix.shop.model.javabean.customer.NewCustomerMineInfoBean;
import app.zalletix.a15843.sdk.IM.IMConfig;
import app.zalletix.a15843.sdk.udesk.UdeskManager;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.util.ShareHelper;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.view.CustomerCodeDialog;
import app.zalletix.a15843.view.coupon.NewCouponActivity;
import app.zalletix.a15843.view.customer.MeGetGiftDialog;
import app.zalletix.a15843.view.customer.MyInfoActivity;
import app.zalletix.a15843.view.customer.MyPrivilegeActivity;
import app.zalletix.a15843.view.customer.MyWalletActivity;
import app.zalletix.a15843.view.customer.UpgradeDialogHelper;
import app.zalletix.a15843.view.customer.addressmanage.profileaddressmanage.ProfileAddressManagerActivity;
import app.zalletix.a15843.view.customer.collection.MyCollectionActivity;
import app.zalletix.a15843.view.distribution.shopkeeperhome.ShopKeeperHomeActivity;
import app.zalletix.a15843.view.evaluate.EvaluatsCenterActivity;
import app.zalletix.a15843.view.group.GroupOnListActivity;
import app.zalletix.shop.view.integral.IntegralParadiseActivity;
import app.zalletix.a15843.view.message.SystemMsgActivity;
import app.zalletix.a15843.view.offlineActivities.MyOfflLineActivitiesListActivity;
import app.zalletix.a15843.view.order.orderList.OrdersListActivity;
import app.zalletix.shop.view.order.refundOrder.RefundListActivity;
import app.zalletix.a15843.view.settings.SettingActivity;
import app.zalletix.view.storeService.MyServiceActivity;
import app.zalletix.a15843.view.storeService.mycard.MeFunctionAdapter;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.callback.LoadCallback;
import com.sylarix.androidframe.common.file.FileParams;
import com.sylarix.androidframe.common.file.FileUtil;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.image.ImageFileUtil;
import com.sylarix.androidframe.common.network.NetworkUtils;
import com.sylarix.androidframe.common.preference.SharedPrefUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.text.TextStyleUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.androidframe.utils.json.JsonParser;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.LogUtil;
import com.sylarix.module.api.NetworkRequest;
import com.sylarix.rongcloud.RongMessageManager;
import com.sylarix.rongcloud.d.UnreadCountCallback;
import com.sylarix.rongcloud.c.PlainMessageItem;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareListener;
import welrevio.umengcenter.share.dialog.ShareCallback;
import welrevio.umengcenter.share.engine.MiniProgramInfo;
import welrevio.umengcenter.share.engine.ShareImage;
import welrevio.umengcenter.share.engine.WeChatMiniProgramShareEngine;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 本类描述：会员中心
 */
public class MemberCenterFragment extends BaseMvpFragment implements View.OnClickListener, CustomerMineContract.MineInfoView {

    /**
     * Menu type codes stored on each MeFunctionBean; showMineInfo assigns them and the grid click
     * switch in initFunctionMenu dispatches on them, so a new code needs a case in both places.
     */
    public static final int MENU_TYPE_SERVICE = 1;
    public static final int MENU_TYPE_GROUP_ON = 2;
    public static final int MENU_TYPE_CUT = 3;
    public static final int MENU_TYPE_OFFLINE_ACTIVITY = 4;
    public static final int MENU_TYPE_COLLECTION = 5;
    public static final int MENU_TYPE_PRIVILEGE = 6;
    public static final int MENU_TYPE_IM = 7;
    public static final int MENU_TYPE_ADDRESS = 8;

    /**
     * Alias of the service entry's code; nothing else in this class reads it.
     */
    public static final int DEFAULT_MENU_TYPE = MENU_TYPE_SERVICE;

    /**
     * Used twice: as the preference key holding the cached background's file name, and as the
     * prefix of that cache file's name on disk.
     */
    private static final String PERSON_CENTER_BG_KEY = "person_center_bg_";

    private ImageView getGiftFloatImage, blackCardUserImage, superVipIcon, superVipBg, kaitongHkImage, checkPrivilegeImage, blackCardUnreadImage, blackCardScrollImage;
    private TextView myIntegralNumText, myIntegralNum2Text, myCouponNumText, myCouponNum2Text, shareNumText, shopkeeperInviteText, shopkeeperCallUpText, myMoneyNumText, myCardNumText,
            blackCardMemberText, blackCardUserNameText, blackCardCallUpNumText, normalMemberText, kaiTongBgText, superVipPriceText, superVipHintText, svipPrivilegeLabelText, noCommentNumText,
            paymentNumText, waitingSendNumText, deliveryNumText, refundNumText, shareText;


    /**
     * Created lazily and then kept for reuse by both the auto-popup in showMineInfo and the
     * floating gift icon's click, so both paths share one dialog and one dismiss listener.
     */
    private MeGetGiftDialog getGiftDialog;
    private NestedScrollView scrollView;
    private LinearLayout shopkeeperCallUpLayout, shareGiftLayout;
    private RelativeLayout superVipLayout;
    private View orderDivider;

    /**
     * Created on the first poster share and reused for later ones.
     */
    private PosterDialog posterShareHelper;
    /**
     * Set by showMineInfo to an HTML hint when inviting friends earns points, or to an empty
     * string otherwise; the share click shows it only when it is not empty.
     */
    private String shareTips;

    /**
     * Last bean passed to showMineInfo, cached or fresh; click handlers and share helpers read it
     * after the screen has been drawn.
     */
    private NewCustomerMineInfoBean customerInfo;
    /**
     * Rebuilt from empty on every showMineInfo call and then handed to the adapter;
     * refreshMessageNum changes its IM entry in place.
     */
    private List<MeFunctionBean> functionList;
    private RecyclerView functionRecycler;
    private MeFunctionAdapter functionAdapter;

    /**
     * Header image geometry in pixels: screenWidth is the display width, and bgHeight is the
     * resting height at the fixed 500:1125 ratio kept in bgRatio.
     */
    private float screenWidth, bgHeight, bgRatio;
    /**
     * Pattern "0.00" always prints two decimals, so a balance of 12.5 shows as "12.50" and 3 shows
     * as "3.00".
     */
    private DecimalFormat moneyFormat = new DecimalFormat("0.00");

    /**
     * Hands the base MVP class the presenter from buildPresenter; requestMineInfo later casts
     * getPresenter() back to CustomerMinePresenter, so both must stay the same type.
     */
    @NonNull
    @Override
    public Presenter createPresenter() {
        return buildPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    /**
     * Base-class load hook; it goes through the same path as every other refresh.
     */
    @Override
    protected void loadData() {
        requestMineInfo();
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().setStatusBarTransparent();
    }

    /**
     * The order matters: views must be found before the grid and listeners use them. The grid
     * adapter must exist before showCachedInfo fills functionList and calls setNewData. Passing
     * true marks this first draw as cache-only, so it skips saving guider data and the gift popup.
     */
    @Override
    protected void initFragment() {
        EventBus.getDefault().register(this);
        findViews();
        initFunctionMenu();
        bindListeners();
        showCachedInfo(true);
    }

    /**
     * Built on the hosting activity; kept public so createPresenter and any subclass get the same
     * presenter type.
     */
    @NonNull
    public CustomerMinePresenter buildPresenter() {
        return new CustomerMinePresenter(activity);
    }

    /**
     * Every view handle here comes from requireViewInRoot, so it fails early if the layout lacks
     * an id instead of leaving a null field for later use.
     */
    private void findViews() {
        scrollView = (NestedScrollView) requireViewInRoot(R.id.sv_anim_scroll);
        blackCardScrollImage = (ImageView) requireViewInRoot(R.id.iv_anim_black_card_scroll);


        normalMemberText = (TextView) requireViewInRoot(R.id.tv_normal_member);
        kaiTongBgText = (TextView) requireViewInRoot(R.id.kai_tong_bg_tv);
        svipPrivilegeLabelText = (TextView) requireViewInRoot(R.id.svipPrivilegeLabel);

        blackCardMemberText = (TextView) requireViewInRoot(R.id.tv_black_card_member);

        blackCardUserNameText = (TextView) requireViewInRoot(R.id.tv_black_card_user_name);
        blackCardUserImage = (ImageView) requireViewInRoot(R.id.riv_black_card_user_image);
        myIntegralNumText = (TextView) requireViewInRoot(R.id.my_integral_num_tv);
        myIntegralNum2Text = (TextView) requireViewInRoot(R.id.my_integral_num2_tv);
        myCouponNumText = (TextView) requireViewInRoot(R.id.my_coupon_num_tv);
        myCouponNum2Text = (TextView) requireViewInRoot(R.id.my_coupon_num2_tv);
        shareNumText = (TextView) requireViewInRoot(R.id.tv_share_num);

        shopkeeperCallUpLayout = (LinearLayout) requireViewInRoot(R.id.ll_shopkeeper_call_up);
        shopkeeperCallUpText = (TextView) requireViewInRoot(R.id.tv_shopkeeper_call_up_text);
        shopkeeperInviteText = (TextView) requireViewInRoot(R.id.tv_shopkeeper_invite);

        blackCardCallUpNumText = (TextView) requireViewInRoot(R.id.tv_black_card_call_up_num);
        blackCardUnreadImage = (ImageView) requireViewInRoot(R.id.iv_black_card_unread);
        myMoneyNumText = (TextView) requireViewInRoot(R.id.my_money_num_tv);
        myCardNumText = (TextView) requireViewInRoot(R.id.my_card_num_tv);

        superVipLayout = (RelativeLayout) requireViewInRoot(R.id.rl_super_vip);
        superVipPriceText = (TextView) requireViewInRoot(R.id.tv_super_vip_price);
        superVipHintText = (TextView) requireViewInRoot(R.id.tv_super_vip_hint);
        superVipIcon = (ImageView) requireViewInRoot(R.id.iv_super_vip_icon);
        superVipBg = (ImageView) requireViewInRoot(R.id.iv_super_vip_bg);
        orderDivider = requireViewInRoot(R.id.view_order_devide);

        paymentNumText = (TextView) requireViewInRoot(R.id.tv_payment_num);
        waitingSendNumText = (TextView) requireViewInRoot(R.id.tv_waiting_send_num);
        deliveryNumText = (TextView) requireViewInRoot(R.id.tv_delivery_num);
        refundNumText = (TextView) requireViewInRoot(R.id.tv_refund_num);
        noCommentNumText = (TextView) requireViewInRoot(R.id.tv_nocommend_num);
        getGiftFloatImage = (ImageView) requireViewInRoot(R.id.get_gift_xuan_fu_iv);

        kaitongHkImage = (ImageView) requireViewInRoot(R.id.iv_kaitong_hk);
        checkPrivilegeImage = (ImageView) requireViewInRoot(R.id.iv_check_privilege);

        shareGiftLayout = (LinearLayout) requireViewInRoot(R.id.ll_share_gift);
        shareText = (TextView) requireViewInRoot(R.id.tv_share_text);

        // Example with a 1080 px wide screen: bgHeight = 1080 * 500 / 1125 = 480 and bgRatio = 480
        // / 1080 ≈ 0.444; the next two lines then give bgHeight = 1080 * 0.444 ≈ 480 again.
        screenWidth = DimensionUtil.getScreenWidth(getActivity());
        bgHeight = screenWidth * 500 / 1125;
        bgRatio = bgHeight / screenWidth;
        screenWidth = DimensionUtil.getScreenWidth(getActivity());
        bgHeight = screenWidth * bgRatio;
        // Sets the header image to its resting size; the drag stretch and animateToCollapsed both
        // scale from, and return to, exactly this width and height.
        setImageSize(blackCardScrollImage, (int) screenWidth, (int) bgHeight);
    }

    /**
     * Builds the grid empty; items arrive later through setNewData at the end of showMineInfo.
     */
    private void initFunctionMenu() {
        functionList = new ArrayList<>();

        functionRecycler = (RecyclerView) requireViewInRoot(R.id.funtion_recyclerview);
        functionAdapter = new MeFunctionAdapter(R.layout.layout_me_function_menu, getActivity());

        // Four columns, so with seven entries the grid shows one full row and one row of three.
        functionRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        functionRecycler.setAdapter(functionAdapter);
        // The grid sits inside the NestedScrollView, so its own nested scrolling is turned off and
        // the outer view scrolls the whole page in one piece.
        functionRecycler.setNestedScrollingEnabled(false);

        functionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatches on the bean's type code and not on the position, because which
                // entries exist and in what order depends on the profile flags.
                switch (((MeFunctionBean)adapter.getData().get(position)).getType()) {
                    case MENU_TYPE_SERVICE:
                        startActivityAndFinish(new Intent(getActivity(), MyServiceActivity.class), false);
                        break;

                    case MENU_TYPE_GROUP_ON:
                        startActivityAndFinish(new Intent(getActivity(), GroupOnListActivity.class), false);
                        break;

                    case MENU_TYPE_CUT:
                        IntentNavigator.openMyBargainList(getActivity());
                        break;

                    case MENU_TYPE_COLLECTION:
                        startActivityAndFinish(new Intent(getActivity(), MyCollectionActivity.class), false);
                        break;

                    case MENU_TYPE_PRIVILEGE:
                        MobclickAgent.onEvent(getActivity(), "memberLevelEvent");
                        startActivityAndFinish(new Intent(getActivity(), MyPrivilegeActivity.class), false);
                        break;

                    case MENU_TYPE_IM:
                        MobclickAgent.onEvent(getActivity(), "CustomerServerIMEvent");
                        // The after-sale entry is only added when AppCache.isUdeskToken() holds,
                        // and the same check here means a tap does nothing if the token has since
                        // gone away.
                        if (AppCache.isUdeskToken())
                            UdeskManager.getInstance().openChat();
                        break;

                    case MENU_TYPE_OFFLINE_ACTIVITY:
                        startActivityAndFinish(new Intent(getActivity(), MyOfflLineActivitiesListActivity.class), false);
                        break;

                    case MENU_TYPE_ADDRESS:
                        startActivityAndFinish(new Intent(getActivity(), ProfileAddressManagerActivity.class), false);
                        break;
                }
            }
        });
    }


    /**
     * Registers for three refresh broadcasts and routes every tappable view to onClick; scrollView
     * must already be set by findViews, because the touch listener is attached to it.
     */
    private void bindListeners() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_REFRESH_ME");
        filter.addAction("ACTION_REFRESH_FAVOR_NUM");
        filter.addAction("ACTION_REFRESH_MAINACTIVITY");
        // These three actions are handled in onBroadcastReceived. ACTION_REFRESH_MAINACTIVITY is also sent
        // by this fragment itself in saveUserCache.
        registerBroadcast(filter);

        // Each id below needs a matching case in onClick; an id left out there still receives taps
        // but does nothing.
        requireViewInRoot(R.id.get_gift_xuan_fu_iv).setOnClickListener(this);
        requireViewInRoot(R.id.my_money_ll).setOnClickListener(this);
        requireViewInRoot(R.id.my_integral_ll).setOnClickListener(this);
        requireViewInRoot(R.id.my_integral_2_ll).setOnClickListener(this);
        requireViewInRoot(R.id.iv_super_vip_bg).setOnClickListener(this);
        requireViewInRoot(R.id.rl_order).setOnClickListener(this);
        requireViewInRoot(R.id.ll_share).setOnClickListener(this);
        requireViewInRoot(R.id.ll_share_gift).setOnClickListener(this);
        requireViewInRoot(R.id.iv_setting).setOnClickListener(this);
        requireViewInRoot(R.id.riv_black_card_user_image).setOnClickListener(this);
        requireViewInRoot(R.id.iv_black_card_code).setOnClickListener(this);
        requireViewInRoot(R.id.iv_check_privilege).setOnClickListener(this);
        requireViewInRoot(R.id.ll_kaitong_hk).setOnClickListener(this);
        requireViewInRoot(R.id.iv_kaitong_hk).setOnClickListener(this);
        requireViewInRoot(R.id.tv_black_card_member).setOnClickListener(this);
        requireViewInRoot(R.id.tv_normal_member).setOnClickListener(this);
        requireViewInRoot(R.id.iv_black_card_message).setOnClickListener(this);
        requireViewInRoot(R.id.my_card_ll).setOnClickListener(this);
        requireViewInRoot(R.id.my_coupon_2_ll).setOnClickListener(this);
        requireViewInRoot(R.id.my_coupon_ll).setOnClickListener(this);
        requireViewInRoot(R.id.rl_payment).setOnClickListener(this);
        requireViewInRoot(R.id.rl_waiting_send).setOnClickListener(this);
        requireViewInRoot(R.id.rl_delivery).setOnClickListener(this);
        requireViewInRoot(R.id.rl_to_evaluate).setOnClickListener(this);
        requireViewInRoot(R.id.rl_reimbursed).setOnClickListener(this);
        requireViewInRoot(R.id.ll_black_card_call_up).setOnClickListener(this);
        requireViewInRoot(R.id.ll_shopkeeper_call_up).setOnClickListener(this);


        // Stretches the header image as the user drags down while the page is already at the top,
        // and springs it back on release.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            // Y position where the current stretch began; it is captured on the first MOVE at the
            // top, not on DOWN.
            private float touchStartY = 0;
            // True while a stretch is in progress; it keeps later MOVE events stretching even
            // after scrollY changes, and is reset on UP.
            private Boolean scrolling = false;

            @SuppressLint({"ClickableViewAccessibility", "NewApi"})
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Nothing is recorded on DOWN because the start point is taken from the first
                    // qualifying MOVE instead.
                    case MotionEvent.ACTION_DOWN:

                        break;

                    case MotionEvent.ACTION_MOVE:
                        // If the page is scrolled down and no stretch has started, the event falls
                        // through to return false so the scroll view scrolls normally.
                        if (!scrolling && scrollView.getScrollY() != 0) {
                            break;
                        }

                        // First move at the top: anchor the stretch here so the image grows from
                        // its current size and does not jump.
                        if (!scrolling) {
                            touchStartY = event.getY();
                        }

                        // The image follows the finger at 60% speed; a 100 px drag gives move =
                        // 60.
                        int move = (int) ((event.getY() - touchStartY) * 0.6);
                        // An upward drag gives a negative move; it is left to the scroll view, and
                        // scrolling stays false.
                        if (move < 0) {
                            break;
                        } else {
                            scrolling = true;
                        }

                        // Width and height grow together at bgRatio, so with a 1080 px screen and
                        // move = 60 the image becomes 1140 × about 506.
                        setImageSize(blackCardScrollImage, (int) screenWidth + move, (int) ((screenWidth + move) * bgRatio));

                        // Consuming the MOVE stops the scroll view from also scrolling while the
                        // header is being stretched.
                        return true;

                    // Clearing the flag first means the next gesture must again start at scrollY 0
                    // to stretch.
                    case MotionEvent.ACTION_UP:
                        scrolling = false;
                        animateToCollapsed(blackCardScrollImage);
                        break;

                }

                // UP and DOWN return false so the scroll view still receives them and finishes its
                // own gesture handling.
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with StatService.onPageEnd in onPause under the same page name, so the analytics
        // page time covers only the visible span.
        StatService.onPageStart(getActivity(), "会员中心");
    }

    /**
     * Appends the after-sale IM entry last, and only when a Udesk token is present; its unread
     * number is read at build time and later kept current by refreshMessageNum.
     */
    private void addAfterSaleMenu() {

        if (AppCache.isUdeskToken()) {

            int unreadCount = UdeskManager.getInstance().getUnreadCount();

            MeFunctionBean bean = new MeFunctionBean();
            bean.setName("售后服务");
            bean.setType(MENU_TYPE_IM);
            bean.setLogo(R.drawable.ic_after_sale);
            // The count is stored as text, so zero becomes "0"; how the adapter shows that is up
            // to MeFunctionAdapter.
            bean.setUnreadnum(""+unreadCount);
            functionList.add(bean);

        }
    }

    /**
     * EventBus handler on the main thread: when an IMConfig event arrives, it refreshes the unread
     * count on the existing after-sale entry and does not rebuild the whole menu.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessageNum(IMConfig config) {
        // Skipped if the menu has not been built yet or the token is gone, since then there is no
        // IM entry to update.
        if (config != null && AppCache.isUdeskToken() && !CollectionUtils.isEmpty(functionList)) {

            for (MeFunctionBean bean : functionList) {
                if (bean.getType() == MENU_TYPE_IM) {

                    int unreadCount = UdeskManager.getInstance().getUnreadCount();
                    bean.setUnreadnum(""+unreadCount);
                    break;
                }
            }
            // A full notify is needed because only the bean changed and the adapter is not told
            // which position that was.
            functionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onShown() {
        super.onShown();
        if (!needLoad) {
            requestMineInfo();
        }
    }

    /**
     * Decodes a drawable resource with a power-of-two inSampleSize chosen from its size against
     * the target, so the fallback header does not decode at full resolution.
     */
    private Bitmap decodeScaledBitmap(int resId, int targetWidth, int targetHeight) {
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(this.getResources(), resId, option);

        int scale = 0;
        // Compares how far each raw dimension is from the target and picks which one drives the
        // sample size. For a 1125×500 image against 1080×480, the height gap is 20 and the width
        // gap is 45, so the width is used.
        Boolean widthInclude = Math.abs(option.outHeight - targetHeight) >= Math.abs(option.outWidth - targetWidth) ? true : false;
        // Images under this pixel-area threshold keep scale 0, and BitmapFactory treats any
        // inSampleSize below 1 as 1.
        if (option.outHeight * option.outWidth * 2 >= 1638) {
            // This is integer division before widening to double. 1125 / 1080 gives 1 and 2250 /
            // 1080 gives 2, while an image smaller than the target gives 0.
            double sampleSize = widthInclude ? (option.outHeight / targetHeight) : (option.outWidth / targetWidth);
            // Rounds down to a power of two, as BitmapFactory expects. A sampleSize of 3 gives
            // log2 ≈ 1.58, which floors to 1, so scale is 2. A sampleSize of 1 gives scale 1.
            scale = (int) Math.pow(2, Math.floor((Math.log(sampleSize) / Math.log(2))));
        }

        // The first decode only filled outWidth and outHeight; turning bounds-only mode off makes
        // the loop return real pixels.
        option.inJustDecodeBounds = false;
        option.inTempStorage = new byte[128];
        // Each failed decode doubles scale and tries again, and returns as soon as a decode does
        // not throw.
        while (true) {
            try {
                option.inSampleSize = scale;
                return BitmapFactory.decodeResource(this.getResources(), resId, option);
            } catch (Exception ex) {
                scale *= 2;
            }
        }
    }

    /**
     * Saves the guider and store data built by saveGuiderInfo. Before that, when the server
     * reports a different non-zero guider than the signed-in session holds, it tells the rest of
     * the app first.
     */
    private void saveUserCache(UserBean user) {
        // A guider id of 0 means the server gave none, so it never counts as a change and triggers
        // no broadcasts.
        if (SessionManager.isUserValid() && user.getGuiderId() != 0 && user.getGuiderId() != SessionManager.currentUser.getGuiderId()) {
            // This is sent before saveUser, so receivers run while SessionManager.currentUser
            // still holds the old guider.
            getActivity().sendBroadcast(new Intent("ACTION_IM_REINIT"));

            Intent updateIntent = new Intent("ACTION_REFRESH_MAINACTIVITY");
            // The "from" extra marks this broadcast as coming from here, so onBroadcastReceived skips it
            // and does not reload itself in a loop.
            updateIntent.putExtra("from", "mefragment");
            getActivity().sendBroadcast(updateIntent);
        }

        // Runs whether or not the guider changed, so business and store fields from the latest
        // fresh load are always saved.
        SessionManager.saveUser(user);
    }

    /**
     * 加载数据
     */
    public void requestMineInfo() {
        // Offline, it shows the cached bean right away. Online with a signed-in user, it passes
        // needLoad through to the presenter. With no signed-in user, nothing happens and any
        // loading state is left as it is.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showToastRes(R.string.toast_no_net);
            hideLoading();
            // Passing true skips the parts of showMineInfo that only fresh data should drive:
            // saving guider info and the gift popup.
            showCachedInfo(true);
        } else if (SessionManager.currentUser != null) {
            ((CustomerMinePresenter) getPresenter()).loadMineInfo(SessionManager.getCustomerId(), needLoad);
        }
    }

    /**
     * The flag is passed on as showMineInfo's isFromCache; with nothing cached, the screen keeps
     * whatever it already shows.
     */
    private void showCachedInfo(boolean initFile) {
        NewCustomerMineInfoBean cache = LocalCacheManager.getInstance().getCustomerInfo();
        if (cache != null) {
            showMineInfo(cache, initFile);
        }
    }

    /**
     * Returns null when no name was ever saved or when the file no longer exists. showMineInfo
     * then treats the background as not cached and loads it from the URL.
     */
    private File getBackgroundCacheFile() {
        String bgCacheFileName = SharedPrefUtil.getString(getActivity(), PERSON_CENTER_BG_KEY);
        File cacheFile = null;
        if (!StringUtil.isEmpty(bgCacheFileName)) {
            FileParams cacheParams = new FileParams();
            cacheParams.setType(FileParams.TYPE_CACHE);
            cacheParams.setFileName(PERSON_CENTER_BG_KEY + bgCacheFileName);
            // The saved name is stored without the prefix, so the same PERSON_CENTER_BG_KEY prefix
            // is added back to rebuild the exact file name that saveBackgroundCache wrote.
            cacheFile = FileUtil.getExistingFile(getActivity(), cacheParams);
        }

        return cacheFile;
    }

    /**
     * Writes the file name to preferences before writing the bitmap, under the same prefixed name
     * that getBackgroundCacheFile rebuilds.
     */
    private void saveBackgroundCache(String fileName, Bitmap bitmap) {
        SharedPrefUtil.putString(getActivity(), PERSON_CENTER_BG_KEY, fileName);
        FileParams cacheParams = new FileParams();
        cacheParams.setType(FileParams.TYPE_CACHE);
        cacheParams.setFileName(PERSON_CENTER_BG_KEY + fileName);

        ImageFileUtil.saveBitmap(FileUtil.getFile(getActivity(), cacheParams), bitmap);
    }

    @Override
    public void showMineInfo(final NewCustomerMineInfoBean customerInfo, boolean isFromCache) {
        this.customerInfo = customerInfo;
        // A null bean or a signed-out session stops here before any view changes, but the field
        // above has already been set to that bean.
        if (this.customerInfo == null || SessionManager.currentUser == null)
            return;
        // Clearing first means every call rebuilds the menu from the current flags, so entries
        // neither pile up over reloads nor linger after a flag turns off.
        functionList.clear();

        // Only fresh server data may change the stored guider and business, so a stale cache
        // cannot undo a newer guider change.
        if (!isFromCache) {
            saveGuiderInfo(this.customerInfo);
        }

        // Menu order is fixed by the order of these adds: service, group-on, cut, activity,
        // collection, level (non-SVIP only), address, then after-sale.
        if (this.customerInfo.IsOpenService()) {
            MeFunctionBean bean = new MeFunctionBean();
            bean.setName("我的服务");
            bean.setType(MENU_TYPE_SERVICE);
            bean.setLogo(R.drawable.ic_service);
            bean.setUnreadnum(this.customerInfo.getServiceNum());
            functionList.add(bean);
        }

        // These entries (group-on here, and cut just after) are always added, whatever the profile
        // flags say.
        MeFunctionBean groupBean = new MeFunctionBean();
        groupBean.setName("我的拼团");
        groupBean.setType(MENU_TYPE_GROUP_ON);
        groupBean.setLogo(R.drawable.ic_collage);
        functionList.add(groupBean);

        MeFunctionBean cutBean = new MeFunctionBean();
        cutBean.setName("我的砍价");
        cutBean.setType(MENU_TYPE_CUT);
        cutBean.setLogo(R.drawable.ic_cut);
        functionList.add(cutBean);

        if (this.customerInfo.isOpenBusinessActivity()) {
            MeFunctionBean activityBean = new MeFunctionBean();
            activityBean.setName("我的活动");
            activityBean.setType(MENU_TYPE_OFFLINE_ACTIVITY);
            activityBean.setLogo(R.drawable.ic_huodong);
            functionList.add(activityBean);
        }

        MeFunctionBean collectionBean = new MeFunctionBean();
        collectionBean.setName("我的收藏");
        collectionBean.setType(MENU_TYPE_COLLECTION);
        collectionBean.setLogo(R.drawable.ic_collection);
        functionList.add(collectionBean);

        // The header background; final so the image-load callbacks below can set it when they
        // finish.
        final ImageView bacImg = (ImageView) requireViewInRoot(R.id.iv_anim_black_card_scroll);
        String bkImageUrl = this.customerInfo.getBackgroundPicUrl();
        // SVIP members get the premium background fallback, the SVIP label and the privilege
        // banner. All others get the standard fallback, the level label, the open-membership entry
        // and the level menu item.
        if (this.customerInfo.getIsSVIP()) {
            if (!isFromCache) {
                // A non-empty SVIP order id means a gift is waiting to be claimed; without one,
                // the floating icon and any open gift dialog are removed.
                if (!StringUtil.isEmpty(this.customerInfo.getSvipOrderId())) {
                    // The popup shows only on the first fresh load where the first-click flag is
                    // set; later loads show only the floating icon.
                    if (AppCache.isFirstClickMe()) {
                        // The dialog's tip text is fixed when it is first built, so later loads
                        // keep the first tips.
                        if (getGiftDialog == null) {
                            getGiftDialog = new MeGetGiftDialog(getActivity(), this.customerInfo.getSvipGiftTips(), new MeGetGiftDialog.GiftDialogListener() {
                                @Override
                                public void onGetGift() {
                                    openGiftOrder();
                                }

                                @Override
                                public void onClose() {

                                }
                            });
                        }

                        // Re-set on every show so it reads the latest customerInfo. After the
                        // dialog closes, the floating icon comes back only if a gift order is
                        // still pending.
                        getGiftDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (!StringUtil.isEmpty(MemberCenterFragment.this.customerInfo.getSvipOrderId())) {
                                    getGiftFloatImage.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                        // The floating icon is hidden only after show() confirms the dialog is up,
                        // so a failed show leaves the icon reachable.
                        getGiftDialog.show();
                        // Checking isShowing() after show() means the icon is only hidden when the
                        // dialog is really on screen.
                        if (getGiftDialog.isShowing()) {
                            getGiftFloatImage.setVisibility(View.GONE);
                        }

                        // Cleared right after the first popup, so later loads take the else branch
                        // and show only the floating icon.
                        AppCache.setFirstClickMe(false);
                    } else {
                        // Icon first, then hidden again if a dialog opened earlier is still on
                        // screen, so the two never show at once.
                        getGiftFloatImage.setVisibility(View.VISIBLE);
                        if (getGiftDialog != null && getGiftDialog.isShowing()) {
                            getGiftFloatImage.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // No pending gift order: the icon and any leftover dialog are removed.
                    getGiftFloatImage.setVisibility(View.GONE);
                    if (getGiftDialog != null) {
                        getGiftDialog.dismiss();
                    }
                }
            }

            // An empty URL falls straight to the bundled background. Otherwise the URL is loaded
            // unless the cached file's name already contains it.
            if (!StringUtil.isEmpty(bkImageUrl)) {
                File cacheFile = getBackgroundCacheFile();
                // The cache match is a substring test on the file name, so any URL text inside the
                // stored name counts as a hit, and on a hit the image view keeps its current
                // bitmap.
                if (!(cacheFile != null && cacheFile.getName().contains(bkImageUrl))) {
                    ImageLoader.getInstance().loadBitmap(getActivity(), bkImageUrl, new LoadCallback() {
                        @Override
                        public void onBitmapLoaded(String s, Bitmap bitmap) {
                            bacImg.setImageBitmap(bitmap);
                        }

                        @Override
                        public void onLoadFailed(String s) {
                            // On failure the bundled background is decoded at the resting header
                            // size, screenWidth × bgHeight, so it fits without stretching.
                            Bitmap bitmap = decodeScaledBitmap(R.drawable.img_hkbg, (int) screenWidth, (int) bgHeight);
                            bacImg.setImageBitmap(bitmap);
                        }
                    });
                }
            } else {
                // Without a URL the bundled image is set at full resolution, unlike the scaled
                // decode in the failure callback.
                bacImg.setImageResource(R.drawable.img_hkbg);
            }

            // Without a label, both member labels keep whatever visibility they had before.
            if (!StringUtil.isEmpty(this.customerInfo.getSvipLabel())) {
                requireViewInRoot(R.id.tv_black_card_member).setVisibility(View.VISIBLE);
                requireViewInRoot(R.id.tv_normal_member).setVisibility(View.GONE);
                blackCardMemberText.setText(this.customerInfo.getSvipLabel());
            }

            // Members who already have SVIP see the privilege entry and never the open-membership
            // entries.
            requireViewInRoot(R.id.iv_check_privilege).setVisibility(View.VISIBLE);
            requireViewInRoot(R.id.ll_kaitong_hk).setVisibility(View.GONE);
            kaitongHkImage.setVisibility(View.GONE);
            // The banner is forced to 245×96 raw pixels before loading, and it keeps the layout
            // size if there is no picture URL.
            if (!StringUtil.isEmpty(this.customerInfo.getSvipPrivilegeBgPic())) {
                // These are pixel values, not dp, so the banner's physical size changes with
                // screen density.
                setImageSize(checkPrivilegeImage, 245, 96);
                ImageLoader.getInstance().loadImage(this.customerInfo.getSvipPrivilegeBgPic(), checkPrivilegeImage);
            }

        } else {
            // Non-SVIP users never have a claimable SVIP gift, so the floating icon is always
            // hidden here.
            getGiftFloatImage.setVisibility(View.GONE);

            if (!StringUtil.isEmpty(bkImageUrl)) {
                File cacheFile = getBackgroundCacheFile();
                if (!(cacheFile != null && cacheFile.getName().contains(bkImageUrl))) {
                    ImageLoader.getInstance().loadBitmap(getActivity(), bkImageUrl, new LoadCallback() {
                        @Override
                        public void onBitmapLoaded(String s, Bitmap bitmap) {
                            bacImg.setImageBitmap(bitmap);
                        }

                        @Override
                        public void onLoadFailed(String s) {
                            Bitmap bitmap = decodeScaledBitmap(R.drawable.img_ptbg, (int) screenWidth, (int) bgHeight);
                            bacImg.setImageBitmap(bitmap);
                        }
                    });
                }
            } else {
                bacImg.setImageResource(R.drawable.img_ptbg);
            }

            // The open-membership entries need a server-side SVIP name; without one, both entries
            // and the privilege entry are hidden.
            if (!StringUtil.isEmpty(this.customerInfo.getSvipName())) {
                requireViewInRoot(R.id.iv_check_privilege).setVisibility(View.GONE);

                // This is also hidden when AppCache has no SVIP name, or when AppCache already
                // marks the customer as SVIP even though this bean does not.
                if (TextUtils.isEmpty(AppCache.getSvipName()) || AppCache.isCustomerSvip()) {
                    requireViewInRoot(R.id.ll_kaitong_hk).setVisibility(View.GONE);
                    kaitongHkImage.setVisibility(View.GONE);
                } else {
                    // A privilege picture URL picks the image entry; otherwise the plain text
                    // entry is used, so only one of the two shows.
                    if (!StringUtil.isEmpty(this.customerInfo.getSvipPrivilegeBgPic())) {
                        kaitongHkImage.setVisibility(View.VISIBLE);
                        requireViewInRoot(R.id.ll_kaitong_hk).setVisibility(View.GONE);
                        ImageLoader.getInstance().loadImage(this.customerInfo.getSvipPrivilegeBgPic(), kaitongHkImage);
                    } else {
                        kaitongHkImage.setVisibility(View.GONE);
                        requireViewInRoot(R.id.ll_kaitong_hk).setVisibility(View.VISIBLE);
                    }
                }
            } else {
                requireViewInRoot(R.id.iv_check_privilege).setVisibility(View.GONE);
                requireViewInRoot(R.id.ll_kaitong_hk).setVisibility(View.GONE);
                kaitongHkImage.setVisibility(View.GONE);
            }

            // When there is no remark, both member labels keep their earlier visibility.
            if (!StringUtil.isEmpty(this.customerInfo.getCurrentVIPLevelRemark())) {
                requireViewInRoot(R.id.tv_black_card_member).setVisibility(View.GONE);
                requireViewInRoot(R.id.tv_normal_member).setVisibility(View.VISIBLE);
                normalMemberText.setText(this.customerInfo.getCurrentVIPLevelRemark());
            }

            if (!StringUtil.isEmpty(this.customerInfo.getSvipName()))
                this.kaiTongBgText.setText(this.customerInfo.getSvipName());

            if (!StringUtil.isEmpty(this.customerInfo.getSvipPrivilegeLabel()))
                svipPrivilegeLabelText.setText(this.customerInfo.getSvipPrivilegeLabel());

            // The level is saved to AppCache only when a remark exists. The level is turned into
            // text, so it is never empty; in practice the remark decides.
            if (!StringUtil.isEmpty(this.customerInfo.getCurrentVIPLevel() + "") && !StringUtil.isEmpty(this.customerInfo.getCurrentVIPLevelRemark()))
                AppCache.setCustomerLevel(this.customerInfo.getCurrentVIPLevel() + "");

            // This hides the call-up row for non-SVIP users, but the isOpenSVIPSend block below
            // runs later and can make it visible again.
            requireViewInRoot(R.id.ll_black_card_call_up).setVisibility(View.GONE);

            // The level entry is added only in this non-SVIP branch, so SVIP members have no level
            // item in the grid.
            MeFunctionBean grateBean = new MeFunctionBean();
            grateBean.setName("我的等级");
            grateBean.setType(MENU_TYPE_PRIVILEGE);
            grateBean.setLogo(R.drawable.ic_grade);
            functionList.add(grateBean);
        }

        // Address management is added for everyone and sits after the level entry.
        MeFunctionBean addressBean = new MeFunctionBean();
        addressBean.setName("管理地址");
        addressBean.setType(MENU_TYPE_ADDRESS);
        addressBean.setLogo(R.drawable.ic_dizhiguanli);
        functionList.add(addressBean);

        // When SVIP sending is on, the call-up row's visibility follows whether AppCache has an
        // SVIP name. This overrides the earlier hide in the non-SVIP branch.
        if (this.customerInfo.getIsOpenSVIPSend()) {
            // Keyed on the cached SVIP name rather than this bean's, so both sources must agree
            // for the row to appear as expected.
            if (TextUtils.isEmpty(AppCache.getSvipName())) {
                requireViewInRoot(R.id.ll_black_card_call_up).setVisibility(View.GONE);
            } else {
                requireViewInRoot(R.id.ll_black_card_call_up).setVisibility(View.VISIBLE);
            }

            String tips = this.customerInfo.getSendCouponAmountTips();
            if (!StringUtil.isEmpty(tips)) {

                // The amount is only highlighted when it parses above zero; otherwise the tips are
                // shown as plain text.
                if (IntParser.parseDouble(this.customerInfo.getSendCouponAmount()) > 0) {
                    String amount = this.customerInfo.getSendCouponAmount();
                    if (!StringUtil.isEmpty(amount) && tips.contains(amount + "元")) {
                        int color = getResources().getColor(R.color.main_color);
                        // start and end are the same first index of the amount. The span then runs
                        // from there to end + amount length + 1, which takes in the "元" right
                        // after it.
                        int start = tips.indexOf(amount);
                        int end = tips.indexOf(amount);
                        // Example: tips "送你30元券" with amount "30" gives start = 2 and an end of 2
                        // + 2 + 1 = 5, so "30元" is coloured. If the amount also appears earlier,
                        // the first one is coloured.
                        SpannableStringBuilder spannableStringBuilder = TextStyleUtil.buildColorSpan(tips, color, start, (end + amount.length() + 1));
                        blackCardCallUpNumText.setText(spannableStringBuilder);
                    } else {
                        blackCardCallUpNumText.setText(tips);
                    }
                } else {
                    blackCardCallUpNumText.setText(tips);
                }
            } else {
                blackCardCallUpNumText.setText("");
            }
        } else {
            requireViewInRoot(R.id.ll_black_card_call_up).setVisibility(View.GONE);
        }

        // Uses a built-in default label when the server sends no title.
        StringUtil.setText(shareText, StringUtil.isEmpty(this.customerInfo.getInvateFriendDownloadTitle()) ? "分享给好友" : this.customerInfo.getInvateFriendDownloadTitle());
        // The share-gift entry exists only when a WeChat friend title is set; its click then picks
        // the poster or the mini-program flow.
        shareGiftLayout.setVisibility(StringUtil.isEmpty(this.customerInfo.getInvateWechatFriendTitle()) ? View.GONE : View.VISIBLE);

        // Runs after the other entries are added, so the after-sale item is always last in the
        // grid.
        addAfterSaleMenu();

        // The code button is hidden for the "M" and "PM" values of AppCache.getPmsType() and shown
        // for any other value, including none.
        requireViewInRoot(R.id.iv_black_card_code).setVisibility((TextUtils.equals("M", AppCache.getPmsType())) || (TextUtils.equals("PM", AppCache.getPmsType())) ? View.GONE : View.VISIBLE);

        // The name falls back in order: the bean's nickname, then the session's customer name,
        // then the account name, then the mobile number.
        if (!StringUtil.isEmpty(this.customerInfo.getNickName())) {
            blackCardUserNameText.setText(this.customerInfo.getNickName());
        } else if (!StringUtil.isEmpty(SessionManager.currentUser.getCustomerName())) {
            blackCardUserNameText.setText(SessionManager.currentUser.getCustomerName());
        } else if (!StringUtil.isEmpty(SessionManager.currentUser.getName())) {
            blackCardUserNameText.setText(SessionManager.currentUser.getName());
        } else {
            blackCardUserNameText.setText(SessionManager.currentUser.getMobile());
        }

        // Without a logo URL the avatar keeps its current image and is not reset.
        if (!StringUtil.isEmpty(this.customerInfo.getLogo())) {
            ImageLoader.getInstance().loadCircle(this.customerInfo.getLogo(), blackCardUserImage);
        }

        // Any unread system message shows the dot without checking chat counts. Otherwise the dot
        // depends on the Udesk count and then on the private-chat count.
        if (this.customerInfo.getUnReadSystemMsg() > 0) {
            blackCardUnreadImage.setVisibility(View.VISIBLE);
        } else {
            // The Udesk count is checked first; a positive value shows the dot without asking for
            // the private count.
            if (AppCache.isUdeskToken()) {
                int unreadCount = UdeskManager.getInstance().getUnreadCount();
                if (unreadCount > 0) {
                    blackCardUnreadImage.setVisibility(View.VISIBLE);
                } else {
                    // The private count arrives through a callback. It guards against a null view
                    // and can hide the dot as well as show it.
                    RongMessageManager.getInstance().getPrivateUnreadCount(new UnreadCountCallback() {
                        @Override
                        public void onUnreadCount(int unreadCount) {
                            if (blackCardUnreadImage != null)
                                blackCardUnreadImage.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
                        }
                    });
                }
            } else {
                RongMessageManager.getInstance().getPrivateUnreadCount(new UnreadCountCallback() {
                    @Override
                    public void onUnreadCount(int unreadCount) {
                        if (blackCardUnreadImage != null)
                            blackCardUnreadImage.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
                    }
                });
            }
        }

        // The three-column row is used only when the wallet is off, the balance is zero and no
        // card was bought. If any one of these is not true, the full row is used.
        if (this.customerInfo.getIsOpenWallet() == 0 && this.customerInfo.getAccountAmount() == 0 && this.customerInfo.getIsHasBuyCard() == 0) {
            requireViewInRoot(R.id.all_have_ll).setVisibility(View.GONE);
            requireViewInRoot(R.id.only_coupon_and_integral_ll).setVisibility(View.VISIBLE);
        } else {
            requireViewInRoot(R.id.all_have_ll).setVisibility(View.VISIBLE);
            requireViewInRoot(R.id.only_coupon_and_integral_ll).setVisibility(View.GONE);

            // The wallet cell shows for an open wallet or any positive balance, so a closed wallet
            // with leftover money still shows it.
            if ((this.customerInfo.getIsOpenWallet() == 1 || this.customerInfo.getAccountAmount() > 0)) {
                requireViewInRoot(R.id.my_money_ll).setVisibility(View.VISIBLE);
                requireViewInRoot(R.id.my_money_line).setVisibility(View.VISIBLE);
                // moneyFormat gives two decimals with the suffix, e.g. 0 gives "0.00元".
                myMoneyNumText.setText(moneyFormat.format(this.customerInfo.getAccountAmount()) + "元");
            } else {
                requireViewInRoot(R.id.my_money_ll).setVisibility(View.GONE);
                requireViewInRoot(R.id.my_money_line).setVisibility(View.GONE);
            }

            // The card cell shows only when exactly 1 is reported, and the count is shown as the
            // bean's text.
            if (this.customerInfo.getIsHasBuyCard() == 1) {
                requireViewInRoot(R.id.my_card_ll).setVisibility(View.VISIBLE);
                requireViewInRoot(R.id.my_card_line).setVisibility(View.VISIBLE);
                myCardNumText.setText(this.customerInfo.getCardNum());
            } else {
                requireViewInRoot(R.id.my_card_ll).setVisibility(View.GONE);
                requireViewInRoot(R.id.my_card_line).setVisibility(View.GONE);
            }
        }

        // Empty counts keep the previous text, so a cache draw followed by a fresh draw without a
        // count keeps the cached numbers.
        if (!StringUtil.isEmpty(this.customerInfo.getCouponNum())) {
            String couponNum = this.customerInfo.getCouponNum();
            myCouponNumText.setText(couponNum);
            myCouponNum2Text.setText(couponNum);
        }
        if (!StringUtil.isEmpty(this.customerInfo.getPointNum())) {
            String pointNum = this.customerInfo.getPointNum();
            myIntegralNumText.setText(pointNum);
            myIntegralNum2Text.setText(pointNum);
        }

        // The invite-points hint is only for non-guiders, meaning users whose self guider id is
        // empty or "0"; guiders get an empty hint.
        if (StringUtil.isNullOrEmpty(AppCache.getSelfGuiderId()) || "0".equals(AppCache.getSelfGuiderId())) {
            String tips = this.customerInfo.getDownLoadPointNumTips();
            String pointNum = this.customerInfo.getDownLoadPointNum() + "";
            if (!StringUtil.isEmpty(tips)) {
                // Highlighting needs the tips to contain the number followed by "积分"; otherwise
                // they are shown as plain text.
                if (!StringUtil.isEmpty(pointNum) && tips.contains(pointNum + "积分")) {
                    int color = getResources().getColor(R.color.main_color);
                    int start = tips.indexOf(pointNum);
                    int end = tips.indexOf(pointNum);
                    // The span covers the number plus two characters, e.g. pointNum "100" at index
                    // 3 gives 3 to 3 + 3 + 2 = 8, which colours "100积分".
                    SpannableStringBuilder spannableStringBuilder = TextStyleUtil.buildColorSpan(tips, color, start, (end + pointNum.length() + 2));
                    shareNumText.setText(spannableStringBuilder);
                } else {
                    StringUtil.setText(shareNumText, this.customerInfo.getDownLoadPointNumTips());
                }
            }
        } else {
            shareNumText.setText("");
        }


        // When renewal is offered, the renewal banner takes the divider's place, so only one of
        // the two shows.
        if (this.customerInfo.getIsShowRenewSVIP()) {
            superVipLayout.setVisibility(View.VISIBLE);
            orderDivider.setVisibility(View.GONE);

            // A renewal picture replaces the built-in icon, price and hint texts, and the banner
            // image is loaded into the background view.
            if (!StringUtil.isEmpty(this.customerInfo.getRenewSVIPPicUrl())) {
                superVipIcon.setVisibility(View.GONE);
                superVipPriceText.setVisibility(View.GONE);
                superVipHintText.setVisibility(View.GONE);
                ImageLoader.getInstance().loadImage(this.customerInfo.getRenewSVIPPicUrl(), superVipBg);
            } else {
                superVipIcon.setVisibility(View.VISIBLE);
                superVipPriceText.setVisibility(View.VISIBLE);
                superVipHintText.setVisibility(View.VISIBLE);

                // The price label is placed in the fixed "¥%s/年" pattern, e.g. "199" becomes
                // "¥199/年".
                StringUtil.setText(superVipPriceText, String.format("¥%s/年", this.customerInfo.getPriceLabel()));
                if (!StringUtil.isEmpty(this.customerInfo.getReduceMoneyLabel())
                        && !StringUtil.isEmpty(this.customerInfo.getReductMoney())) {
                    // Any occurrence of the reduction amount is removed from the label and added
                    // back at the end in a second colour. So a label "立减20元" with amount "20"
                    // becomes "立减元" then "20".
                    SpannableStringBuilder ssb = new SpanUtils().append(this.customerInfo.getReduceMoneyLabel().replace(this.customerInfo.getReductMoney(), "")).setForegroundColor(Color.parseColor("#F7F3E7")).append(this.customerInfo.getReductMoney()).setForegroundColor(Color.parseColor("#FEB811")).create();
                    superVipHintText.setText(ssb);
                }
            }
        } else {
            superVipLayout.setVisibility(View.GONE);
            orderDivider.setVisibility(View.VISIBLE);
        }

        // The numeric != 0 test is what hides the badge, since the text form of a number is never
        // empty. The same badge pattern repeats below for the other four order states.
        if (!StringUtil.isEmpty(this.customerInfo.getWaitBuyerPayNum() + "") && this.customerInfo.getWaitBuyerPayNum() != 0) {
            RelativeLayout.LayoutParams layoutParams;
            // Counts above 99 show "99+" in a wrap-content badge with 2 dp padding so the longer
            // text fits.
            if (this.customerInfo.getWaitBuyerPayNum() > 99) {
                // New LayoutParams replace the XML ones on every call, so the RIGHT_OF rule and
                // the negative margin must be added again each time or the badge loses its place.
                layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_payment);
                layoutParams.setMargins(DimensionUtil.dp2px(getActivity(), -15), 0, 0, 0);
                paymentNumText.setLayoutParams(layoutParams);
                paymentNumText.setPadding(DimensionUtil.dp2px(getActivity(), 2), DimensionUtil.dp2px(getActivity(), 2), DimensionUtil.dp2px(getActivity(), 2), DimensionUtil.dp2px(getActivity(), 2));
                paymentNumText.setText("99+");
            } else {
                // Counts of 99 or fewer use a fixed 15 dp square, set again each time so a badge
                // that was "99+" before shrinks back.
                layoutParams = new RelativeLayout.LayoutParams(
                        DimensionUtil.dp2px(getActivity(), 15),
                        DimensionUtil.dp2px(getActivity(), 15)
                );
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_payment);
                layoutParams.setMargins(DimensionUtil.dp2px(getActivity(), -15), 0, 0, 0);
                paymentNumText.setLayoutParams(layoutParams);
                paymentNumText.setText(this.customerInfo.getWaitBuyerPayNum() + "");
            }
            // The background switches above 10, e.g. 11 uses bg_me_order_num_1 and 10 uses
            // bg_me_order_num.
            if (this.customerInfo.getWaitBuyerPayNum() > 10) {
                paymentNumText.setBackgroundResource(R.drawable.bg_me_order_num_1);
            } else {
                paymentNumText.setBackgroundResource(R.drawable.bg_me_order_num);
            }
            paymentNumText.setVisibility(View.VISIBLE);
        } else {
            paymentNumText.setVisibility(View.GONE);
        }

        // Awaiting-shipment badge: same rules as the payment badge, anchored to tv_waiting_send.
        if (!StringUtil.isEmpty(this.customerInfo.getWaitSellerSendGoodsNum() + "") && this.customerInfo.getWaitSellerSendGoodsNum() != 0) {
            RelativeLayout.LayoutParams layoutParams;
            if (this.customerInfo.getWaitSellerSendGoodsNum() > 99) {
                layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_waiting_send);
                layoutParams.setMargins(DimensionUtil.dp2px(getActivity(), -15), 0, 0, 0);
                waitingSendNumText.setLayoutParams(layoutParams);
                waitingSendNumText.setPadding(DimensionUtil.dp2px(getActivity(), 2), DimensionUtil.dp2px(getActivity(), 2), DimensionUtil.dp2px(getActivity(), 2), DimensionUtil.dp2px(getActivity(), 2));
                waitingSendNumText.setText("99+");
            } else {
                layoutParams = new RelativeLayout.LayoutParams(
                        DimensionUtil.dp2px(getActivity(), 15),
                        DimensionUtil.dp2px(getActivity(), 15)
                );
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_waiting_send);
                layoutParams.setMargins(DimensionUtil.dp2px(getActivity(), -15), 0, 0, 0);
                waitingSendNumText.setLayoutParams(layoutParams);
                waitingSendNumText.setText(this.customerInfo.getWaitSellerSendGoodsNum() + "");
            }
            if (this.customerInfo.getWaitSellerSendGoodsNum() > 10) {
                waitingSendNumText.setBackgroundResource(R.drawable.bg_me_order_num_1);
            } else {
                waitingSendNumText.setBackgroundResource(R.drawable.bg_me_order_num);
            }
            waitingSendNumText.setVisibility(View.VISIBLE);
        } else {
            waitingSendNumText.setVisibility(View.GONE);
        }

        // Awaiting-receipt badge: same rules as the payment badge, anchored to tv_delivery.
        if (!StringUtil.isEmpty(this.customerInfo.getWaitBuyerConfirmGoodsNum() + "") && this.customerInfo.getWaitBuyerConfirmGoodsNum() != 0) {
            RelativeLayout.LayoutParams layoutParams;
            if (this.customerInfo.getWaitBuyerConfirmGoodsNum() > 99) {
                layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_delivery);
                layoutParams.setMargins(DimensionUtil.dp2px(getActivity(), -15), 0, 0, 0);
                deliveryNumText.setLayoutParams(layoutParams);
                deliveryNumText.setPadding(DimensionUtil.dp2px(getActivity(), 2), DimensionUtil.dp2px(getActivity(), 2), DimensionUtil.dp2px(getActivity(), 2), DimensionUtil.dp2px(getActivity(), 2));
                deliveryNumText.setText("99+");
            } else {
                layoutParams = new RelativeLayout.LayoutParams(
                        DimensionUtil.dp2px(getActivity(), 15),
                        DimensionUtil.dp2px(getActivity(), 15)
                );
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_delivery);
                layoutParams.setMargins(DimensionUtil.dp2px(getActivity(), -15), 0, 0, 0);
                deliveryNumText.setLayoutParams(layoutParams);
                deliveryNumText.setText(this.customerInfo.getWaitBuyerConfirmGoodsNum() + "");
            }
            if (this.customerInfo.getWaitBuyerConfirmGoodsNum() > 10) {
                deliveryNumText.setBackgroundResource(R.drawable.bg_me_order_num_1);
            } else {
                deliveryNumText.setBackgroundResource(R.drawable.bg_me_order_num);
            }
            deliveryNumText.setVisibility(View.VISIBLE);
        } else {
            deliveryNumText.setVisibility(View.GONE);
        }

        // Awaiting-review badge: same rules, anchored to tv_to_evaluate.
        if (!StringUtil.isEmpty(this.customerInfo.getUnEvaluationItemNum() + "") && this.customerInfo.getUnEvaluationItemNum() != 0) {
            RelativeLayout.LayoutParams layoutParams;
            if (this.customerInfo.getUnEvaluationItemNum() > 99) {
                layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_to_evaluate);
                layoutParams.setMargins(DimensionUtil.dp2px(getActivity(), -15), 0, 0, 0);
                noCommentNumText.setLayoutParams(layoutParams);
                noCommentNumText.setPadding(DimensionUtil.dp2px(getActivity(), 2), DimensionUtil.dp2px(getActivity(), 2), DimensionUtil.dp2px(getActivity(), 2), DimensionUtil.dp2px(getActivity(), 2));
                noCommentNumText.setText("99+");
            } else {
                layoutParams = new RelativeLayout.LayoutParams(
                        DimensionUtil.dp2px(getActivity(), 15),
                        DimensionUtil.dp2px(getActivity(), 15)
                );
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_to_evaluate);
                layoutParams.setMargins(DimensionUtil.dp2px(getActivity(), -15), 0, 0, 0);
                noCommentNumText.setLayoutParams(layoutParams);
                noCommentNumText.setText(this.customerInfo.getUnEvaluationItemNum() + "");
            }
            if (this.customerInfo.getUnEvaluationItemNum() > 10) {
                noCommentNumText.setBackgroundResource(R.drawable.bg_me_order_num_1);
            } else {
                noCommentNumText.setBackgroundResource(R.drawable.bg_me_order_num);
            }
            noCommentNumText.setVisibility(View.VISIBLE);
        } else {
            noCommentNumText.setVisibility(View.GONE);
        }

        // Refund badge: same count rules, anchored to tv_refund.
        if (!StringUtil.isEmpty(this.customerInfo.getReturnGoodsNum() + "") && this.customerInfo.getReturnGoodsNum() != 0) {
            RelativeLayout.LayoutParams layoutParams;
            if (this.customerInfo.getReturnGoodsNum() > 99) {
                layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_refund);
                // The refund badge uses -25 dp where the other badges use -15 dp, so it overlaps
                // its label by 10 dp more.
                layoutParams.setMargins(DimensionUtil.dp2px(getActivity(), -25), 0, 0, 0);
                refundNumText.setLayoutParams(layoutParams);
                refundNumText.setPadding(DimensionUtil.dp2px(getActivity(), 2), DimensionUtil.dp2px(getActivity(), 2), DimensionUtil.dp2px(getActivity(), 2), DimensionUtil.dp2px(getActivity(), 2));
                refundNumText.setText("99+");
            } else {
                layoutParams = new RelativeLayout.LayoutParams(
                        DimensionUtil.dp2px(getActivity(), 15),
                        DimensionUtil.dp2px(getActivity(), 15)
                );
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_refund);
                layoutParams.setMargins(DimensionUtil.dp2px(getActivity(), -25), 0, 0, 0);
                refundNumText.setLayoutParams(layoutParams);
                refundNumText.setText(this.customerInfo.getReturnGoodsNum() + "");
            }
            if (this.customerInfo.getReturnGoodsNum() > 10) {
                refundNumText.setBackgroundResource(R.drawable.bg_me_order_num_1);
            } else {
                refundNumText.setBackgroundResource(R.drawable.bg_me_order_num);
            }
            refundNumText.setVisibility(View.VISIBLE);
        } else {
            refundNumText.setVisibility(View.GONE);
        }

        // The guide entry shows only when the flag is exactly 1; its text then depends on whether
        // the user is already a guider.
        if (this.customerInfo.getIsShowGuideEntry() == 1) {
            shopkeeperCallUpLayout.setVisibility(View.VISIBLE);

            // Falls back to the default alias when the session has none.
            String guideAliasName = SessionManager.getUser().getGuiderAlias();
            if (StringUtil.isEmpty(guideAliasName)) {
                guideAliasName = "导购";
            }

            // Non-guiders get the recruitment title with the server's entry tips. Guiders get the
            // zone title and an empty tip, and their tap opens the shopkeeper home in onClick.
            if (StringUtil.isNullOrEmpty(AppCache.getSelfGuiderId()) || "0".equals(AppCache.getSelfGuiderId())) {
                shopkeeperInviteText.setText(guideAliasName + "招募令");
                shopkeeperCallUpText.setText(this.customerInfo.getEntryTips());
            } else {
                shopkeeperInviteText.setText("进入" + guideAliasName + "专区");
                shopkeeperCallUpText.setText("");
            }
        } else {
            shopkeeperCallUpLayout.setVisibility(View.GONE);
        }

        // The share click shows this HTML hint, which includes the download points number, e.g. 50
        // gives "… 50 积分哦~".
        if (this.customerInfo.getIsOpenSendPoint() == 1) {
            shareTips = "成功邀请好友并下载即可获得 " + this.customerInfo.getDownLoadPointNum() + " 积分哦~";
        } else {
            shareTips = "";
        }

        // The stored level decides whether to celebrate an upgrade. Zero means nothing is stored
        // yet, so the first load only records the level.
        if (!StringUtil.isEmpty(this.customerInfo.getCurrentVIPLevel() + "")) {
            // The first saved level never triggers the dialog, even if it is above 1.
            if (SharedPrefUtil.getInt(getActivity(), "currentMemberLevel", 0) == 0) {
                SharedPrefUtil.putInt(getActivity(), "currentMemberLevel", this.customerInfo.getCurrentVIPLevel());
            } else if (SharedPrefUtil.getInt(getActivity(), "currentMemberLevel", 1) < this.customerInfo.getCurrentVIPLevel()) {
                showUpgradeGiftDialog();
                SharedPrefUtil.putInt(getActivity(), "currentMemberLevel", this.customerInfo.getCurrentVIPLevel());
            } else {
                SharedPrefUtil.putInt(getActivity(), "currentMemberLevel", this.customerInfo.getCurrentVIPLevel());
            }
        }

        // Handing over the rebuilt list updates the grid. The null check covers a call before
        // initFunctionMenu, and in that case the list has already been cleared above.
        if (functionAdapter != null) {
            functionAdapter.setNewData(functionList);
        }
    }

    /**
     * Builds a query string from the session's guider and store ids plus isGiftOrder=1, e.g.
     * "guideId=12&storeId=34&isGiftOrder=1", and opens the activity detail page with it.
     */
    public void openGiftOrder() {
        StringBuilder builder = new StringBuilder();
        builder.append("guideId=").append(SessionManager.currentUser.getGuiderId()).append("&storeId=")
                .append(SessionManager.currentUser.getStoreId()).append("&isGiftOrder=1");

        IntentNavigator.openOfflineActivityDetail(getActivity(), builder.toString());
    }

    /**
     * Copies only guider, business and store fields into a new UserBean. Fields not set here are
     * not carried over from the current user by this method.
     */
    private void saveGuiderInfo(NewCustomerMineInfoBean info) {
        UserBean user = new UserBean();
        user.setGuiderLogo(info.getGuiderLogo());
        user.setGuiderNick(info.getGuiderNick());
        user.setGuiderBack(info.getGuiderBack());
        user.setBusinessId(info.getBusinessId());
        user.setBusinessName(info.getBusinessName());
        user.setBusinessLogo(info.getBusinessLogo());
        user.setGuiderId(info.getGuiderIdStr());
        user.setStoreId(info.getStoreIdStr());

        saveUserCache(user);
    }

    @Override
    public void onClick(View v) {
        // Shared by the two coupon cases, which fill it in; other cases build their own intents.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.iv_black_card_code: //扫码
                // The new code dialog needs no callback. The old one is told whether scan-to-pay
                // is open and, when its action fires, opens the scan-pay page.
                if (AppCache.isNewUpos()) {
                    app.zalletix.shop.view.widgets.CustomerCodeDialog.getInstance().showDialog(getActivity());
                } else {
                    MobclickAgent.onEvent(getActivity(), "memberQRcodeEvent");
                    CustomerCodeDialog.getInstance().show(getActivity(), AppCache.isOpenScanCodePay(getContext()), new CustomerCodeDialog.Callback() {
                        @Override
                        public void onAction() {
                            IntentNavigator.openCodeForScanPay(getContext());
                        }
                    });
                }
                break;
            case R.id.iv_black_card_message://消息
                MobclickAgent.onEvent(getActivity(), "memberSysMessageEvent");
                startActivityAndFinish(new Intent(getActivity(), SystemMsgActivity.class), false);
                break;
            case R.id.riv_black_card_user_image://个人中心
                MobclickAgent.onEvent(getActivity(), "memberHeadEvent");
                startActivityAndFinish(new Intent(getActivity(), MyInfoActivity.class), false);
                break;
            case R.id.tv_normal_member: //查看等级
                MobclickAgent.onEvent(getActivity(), "memberLevelEvent");
                startActivityAndFinish(new Intent(getActivity(), MyPrivilegeActivity.class), false);
                break;
            case R.id.ll_kaitong_hk: //开通会员
            case R.id.iv_kaitong_hk:
                IntentNavigator.openStoreH5(getActivity());
                break;
            case R.id.iv_check_privilege: //权益
                IntentNavigator.openStoreH5(getActivity());
                break;
            // This case and my_coupon_2_ll do the same thing. They cover the coupon cell in the
            // full row and in the three-column row, since only one row is visible at a time.
            case R.id.my_coupon_ll:
                MobclickAgent.onEvent(getActivity(), "memberMyTicEvent");
                intent.setClass(getActivity(), NewCouponActivity.class);
                intent.putExtra("CouponType", 0);
                startActivity(intent);
                break;
            case R.id.my_integral_ll:
                MobclickAgent.onEvent(getActivity(), "memberMyIntegralEvent");
                startActivityAndFinish(new Intent(getActivity(), IntegralParadiseActivity.class), false);
                break;
            case R.id.my_money_ll:
                startActivity(new Intent(getActivity(), MyWalletActivity.class));
                break;
            case R.id.my_card_ll:
                IntentNavigator.openMyServiceCard(getActivity());
                break;
            case R.id.my_coupon_2_ll:
                MobclickAgent.onEvent(getActivity(), "memberMyTicEvent");
                intent.setClass(getActivity(), NewCouponActivity.class);
                intent.putExtra("CouponType", 0);
                startActivity(intent);
                break;
            case R.id.my_integral_2_ll:
                MobclickAgent.onEvent(getActivity(), "memberMyIntegralEvent");
                startActivityAndFinish(new Intent(getActivity(), IntegralParadiseActivity.class), false);
                break;
            case R.id.iv_super_vip_bg:
                IntentNavigator.openStoreH5(getActivity());
                break;
            // Logs the click time in tenths of a second (milliseconds divided by 100) before
            // opening the order list.
            case R.id.rl_order:
                LogUtil.debug("order time start:" + System.currentTimeMillis() / 100);
                startActivityAndFinish(new Intent(getActivity(), OrdersListActivity.class), false);
                break;
            // The tab indexes passed to openOrdersWithTab are 1 for awaiting payment, 2 for
            // awaiting shipment and 3 for awaiting receipt.
            case R.id.rl_payment:
                MobclickAgent.onEvent(getActivity(), "memberWaitPayEvent");
                openOrdersWithTab(1);
                break;
            case R.id.rl_waiting_send:
                MobclickAgent.onEvent(getActivity(), "memberWaitSendEvent");
                openOrdersWithTab(2);
                break;
            case R.id.rl_delivery:
                MobclickAgent.onEvent(getActivity(), "memberAlreadySendEvent");
                openOrdersWithTab(3);
                break;
            case R.id.rl_to_evaluate:
                MobclickAgent.onEvent(getActivity(), "memberToEvaluate");
                startActivityAndFinish(new Intent(getActivity(), EvaluatsCenterActivity.class), false);
                break;
            case R.id.rl_reimbursed:
                MobclickAgent.onEvent(getActivity(), "memberRefundReturndEvent");
                startActivityAndFinish(new Intent(getActivity(), RefundListActivity.class), false);
                break;
            // Uses the same guider test as the label in showMineInfo, so the tap matches the text
            // shown: the web recruitment page for non-guiders and the shopkeeper home for guiders.
            case R.id.ll_shopkeeper_call_up:
                if (StringUtil.isNullOrEmpty(AppCache.getSelfGuiderId()) || "0".equals(AppCache.getSelfGuiderId())) {
                    IntentNavigator.openH5Start(getActivity());
                } else {
                    startActivity(new Intent(getActivity(), ShopKeeperHomeActivity.class));
                }
                break;
            // Needs a loaded bean, since the page is keyed by its store id; taps before the first
            // load do nothing.
            case R.id.ll_black_card_call_up:
                if (customerInfo != null) {
                    IntentNavigator.openH5PageWithFlag(getActivity(), customerInfo.getStoreId() + "", false);
                }
                break;
            case R.id.ll_share:
                MobclickAgent.onEvent(getActivity(), "memberMyShareEvent");
                // Reloads the session user if needed, because the fields read below come from
                // SessionManager.currentUser.
                if (SessionManager.currentUser == null) {
                    SessionManager.loadUser();
                }
                String logo = StringUtil.isEmpty(SessionManager.currentUser.getBusinessLogo()) ? SessionManager.getAppLogo() : SessionManager.currentUser.getBusinessLogo();
                String title = "重要的事只说一遍！“" + SessionManager.currentUser.getBusinessName()
                        + "”会员身份限量领取啦！";
                // The default link carries the customer id and business id; for guiders the branch
                // below replaces it.
                String targetUrl = String
                        .format(SessionManager.getH5Url() + "/downShare?share=1&easyAgentId=%s&tmallShopId=%s", SessionManager.getCustomerId() + "", SessionManager.currentUser.getBusinessId());
                String content = "领特殊身份，享会员特权，还能召唤暖暖的专属" + AppCache.getGuiderAlias(getActivity()) + "哦！";
                ShareContent shareContent = new ShareContent();
                ShareImage shareImgHelper = new ShareImage();
                shareImgHelper.setValue("扫码限量领取会员身份");
                shareContent.setTargetType(shareImgHelper);
                ShareCallback shareDialog = new ShareCallback(getActivity());
                // A non-zero self guider id marks a guider. They get the reward-rule message and a
                // link keyed by their own guider and store ids instead of the customer id.
                if (IntParser.parseInt(AppCache.getSelfGuiderId()) != 0) {
                    String tip = "您已是" + AppCache.getGuiderAlias(activity) + "身份，将按照" + AppCache.getGuiderAlias(activity) + "身份计算邀请奖励";
                    shareDialog.setMessage(Html.fromHtml("<font color='#333333'>" + tip + "</font>"));
                    targetUrl = SessionManager.getH5Url() + "/downShare?&guideId=" + AppCache.getSelfGuiderId() + "&storeId=" + AppCache.getSelfStoreId();
                } else if (!StringUtil.isEmpty(shareTips)) {
                    shareDialog.setMessage(Html.fromHtml(shareTips));
                } else {
                    ((TextView) shareDialog.getContentLayout().getChildAt(0)).setGravity(Gravity.LEFT);
                    ((TextView) shareDialog.getContentLayout().getChildAt(0)).setText("分享到：");
                }
                // The content is filled in only after the message branch, because that branch may
                // have replaced targetUrl.
                shareContent.setTitle(title);
                shareContent.setImageDesc(logo);
                shareContent.setContent(content);
                // The URL goes through ShareUrlBuilder before the platforms are chosen from this
                // finished content.
                shareContent.setTargetUrl(ShareUrlBuilder.normalizeShareUrl(targetUrl));
                Platform[] platforms = ShareHelper.getPlatformsForRoute(shareContent);
                app.zalletix.shop.utils.share.ShareHelper.share(getActivity(), shareContent, platforms, shareDialog, null);
                break;
            // Works only once a bean is loaded. Business-enabled accounts choose between a
            // mini-program share and a poster; all others go straight to the poster.
            case R.id.ll_share_gift:
                if (customerInfo != null) {
                    // The break inside skips sharePoster, so only one of the two flows runs.
                    if(SessionManager.isBusinessEnabled()){
                        showShareDialog();
                        break;
                    }
                    sharePoster();
                }
                break;
            // The same lazy-create, show-then-hide-icon pattern as the auto-popup in showMineInfo,
            // so either path reuses the other's dialog.
            case R.id.get_gift_xuan_fu_iv:
                if (getGiftDialog == null) {
                    getGiftDialog = new MeGetGiftDialog(getActivity(), customerInfo.getSvipGiftTips(), new MeGetGiftDialog.GiftDialogListener() {
                        @Override
                        public void onGetGift() {
                            openGiftOrder();
                        }

                        @Override
                        public void onClose() {
                        }
                    });
                }

                // Re-set on each tap so it reads the latest customerInfo; the icon returns on
                // dismiss only while an order id is pending.
                getGiftDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (!StringUtil.isEmpty(customerInfo.getSvipOrderId())) {
                            getGiftFloatImage.setVisibility(View.VISIBLE);
                        }
                    }
                });
                getGiftDialog.show();
                if (getGiftDialog.isShowing()) {
                    getGiftFloatImage.setVisibility(View.GONE);
                }

                break;

        }

    }

    /**
     * Reads customerInfo, so callers must check that it is loaded. The PosterDialog is built once
     * and reused.
     */
    private void sharePoster(){
        if (posterShareHelper == null) {
            posterShareHelper = new PosterDialog(activity);
        }
        ShareContent shareContent = new ShareContent();
        // The poster image URL and the mini-program code URL travel in the share-link and
        // target-URL fields of ShareContent.
        shareContent.setShareLink(customerInfo.getPosterPicUrl());  //海报图链接
        // A fixed fallback address is used when the server sends no code image URL.
        shareContent.setTargetUrl(StringUtil.isEmpty(customerInfo.getWxMiniAppQrCodePicUrl()) ? "http://www.mini-app.example/" : customerInfo.getWxMiniAppQrCodePicUrl());  //小程序码链接
        posterShareHelper.showPoster(shareContent, 1);
    }


    /**
     * A new ShareDialog is built on each call. Either choice dismisses it after starting its own
     * share.
     */
    private void showShareDialog(){

        final ShareDialog shareDialog=new ShareDialog(getActivity());
        shareDialog.setOnShareClickListener(new ShareDialog.OnShareClickListener() {

            @Override
            public void onShareClick(View view) {
                // Ids outside the two cases leave the dialog open.
                switch (view.getId()){
                    case R.id.ll_share_wechat:   //小程序分享
                        shareMiniProgram();
                        shareDialog.dismiss();
                        break;
                    case R.id.ll_share_mini:   //海报
                        sharePoster();
                        shareDialog.dismiss();
                        break;
                }
            }
        });
        shareDialog.show();
    }

    /**
     *  小程序分享
     */

    private void shareMiniProgram(){
        // Fills a ShareContent for the mini-program engine: the title falls back to a template
        // with the business name, and the share picture URL goes in the content field.
        ShareContent shareContent = new ShareContent();

        String sharePicUrl =customerInfo.getWxMiniAppSharePicUrl(); //小程序分享图片

        // A missing title is replaced by a template filled with the session's business name.
        shareContent.setTitle(StringUtil.isEmpty(customerInfo.getWxMiniAppShareTitle())? String.format("领取%s会员卡，超多新会员福利等你来拿！",SessionManager.currentUser.getBusinessName()) : customerInfo.getWxMiniAppShareTitle());
        shareContent.setContent(sharePicUrl);
        shareContent.setTargetUrl(StringUtil.isEmpty(customerInfo.getWxMiniAppCodeUrl()) ? "http://www.mini-app.example/" : customerInfo.getWxMiniAppCodeUrl());

        // The mini-program details are filled from bean fields; the engine reads them from
        // shareContent.
        MiniProgramInfo miniProgramInfo=new MiniProgramInfo();
        miniProgramInfo.setPath(customerInfo.getWxMiniAppCodeUrl());
        miniProgramInfo.setUserName(customerInfo.getWxMiniProgramUserName());
        miniProgramInfo.setAppId(customerInfo.getWxMiniAppQrCodePicUrl());
        shareContent.setMiniProgramInfo(miniProgramInfo);

        WeChatMiniProgramShareEngine engine=new WeChatMiniProgramShareEngine();
        engine.share(activity, shareContent, new ShareListener() {
            @Override
            public void onResult(int type, Platform platform) {

                // Result codes map to toasts: 0 success, 1 failure, 2 cancelled; any other code
                // shows nothing.
                switch (type) {
                    case 0:
                        ToastUtils.show(activity, "分享成功");
                        break;
                    case 1:
                        ToastUtils.show(activity, "分享失败");
                        break;
                    case 2:
                        ToastUtils.show(activity, "取消分享");
                        break;
                }
            }
        });
    }


    /**
     * 分享会员卡链接
     */
    private void shareMembershipCard() {
        // Reloads the session user if it is missing, since the business id and logo below come
        // from it.
        if (SessionManager.currentUser == null) {
            SessionManager.loadUser();
        }

        // Uses a default card name when AppCache has none; it appears in the title, content and QR
        // caption.
        String cardName = AppCache.getSvipName();
        if (StringUtil.isEmpty(cardName)) cardName = "黑卡会员";

        String businessId = SessionManager.currentUser.getBusinessId();
        String storeId = AppCache.getSelfStoreId();
        String guideId = AppCache.getSelfGuiderId();
        String imgUrl = SessionManager.currentUser.getBusinessLogo();

        // Missing business, store or guide ids become empty strings, so the query keeps all its
        // keys, e.g. "guideId=" with no value.
        StringBuffer stringBuffer = new StringBuffer(SessionManager.getH5Url()).append(String.format("/home?tmallShopId=%s&storeId=%s&fromType=5&guideId=%s", StringUtil.nullToEmpty(businessId), StringUtil.nullToEmpty(storeId), StringUtil.nullToEmpty(guideId)));

        String title = AppCache.getGuiderAlias(activity) + "邀请您加入" + cardName;
        String content = "现在开卡即可享受" + cardName + "权益";

        ShareContent shareContent = new ShareContent();
        shareContent.setTitle(title);
        shareContent.setImageDesc(imgUrl);
        shareContent.setContent(content);
        shareContent.setTargetUrl(ShareUrlBuilder.normalizeShareUrl(stringBuffer.toString()));

        ShareImage shareImgHelper = new ShareImage();
        shareImgHelper.setValue("扫码限量领取开通" + cardName);
        shareContent.setTargetType(shareImgHelper);

        Platform[] platforms = ShareHelper.getPlatformsForRoute(shareContent);

        // Always shows the guider reward message, with no check for whether the user is a guider.
        ShareCallback shareDialog = new ShareCallback(getActivity());
        String tip = "您已是" + AppCache.getGuiderAlias(activity) + "身份，将按照" + AppCache.getGuiderAlias(activity) + "身份计算邀请奖励";
        shareDialog.setMessage(Html.fromHtml("<font color='#333333'>" + tip + "</font>"));

        app.zalletix.shop.utils.share.ShareHelper.share(getActivity(), shareContent, platforms, shareDialog, null);
    }

    /**
     * Opens the order list on the given tab through the extra key EXTRA_ORDER_TAB_ID.
     */
    private void openOrdersWithTab(int tabIndex) {
        Intent intent = new Intent(getActivity(), OrdersListActivity.class);
        intent.putExtra("EXTRA_ORDER_TAB_ID", tabIndex);
        startActivityAndFinish(intent, false);
    }

    /**
     * Both refresh paths call requestMineInfo, so they share its offline fallback and its check
     * for a signed-in user.
     */
    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        String action = intent.getAction();
        // 更新界面数据
        if ("ACTION_REFRESH_ME".equals(action) || "ACTION_REFRESH_FAVOR_NUM".equals(action)) {
            requestMineInfo();
        }

        // 收到主页的广播后重新刷取会员中心的数据
        if(action.equals("ACTION_REFRESH_MAINACTIVITY") && !"mefragment".equals(intent.getStringExtra("from"))) {
            // Only other senders' main-activity refreshes get here; the one sent by saveUserCache
            // is filtered out by its "from" extra.
            requestMineInfo();
        }
    }

    /**
     * 会员等级提升后拉取对应等级的礼包并弹出升级弹窗
     */
    protected synchronized void showUpgradeGiftDialog() {
        // Asks for gift packages for the current level; showMineInfo has already set customerInfo
        // before calling this.
        EasySupportApi.getInstance().getPackageByLevelList(SessionManager.getCustomerId(), customerInfo.getCurrentVIPLevel(), new NetworkRequest(getActivity()) {
            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                // The "packageList" field is parsed into GiftBean objects and shown in the upgrade
                // dialog for the current level.
                List<GiftBean> giftBeanList = JsonParser.getInstance().parseList(response.getResultString("packageList"), GiftBean.class);

                UpgradeDialogHelper dialogHelper = new UpgradeDialogHelper(getActivity(), customerInfo.getCurrentVIPLevel());
                dialogHelper.showUpgradeDialog(giftBeanList);
            }

            @Override
            public void onFinish(int requestCode) {

            }

            // The base handling runs first; on error the dialog is still shown, with a null list,
            // so an upgrade is always announced.
            @Override
            public void onResult(ApiResponse result) {
                super.onResult(result);
                if (result.isError()) {
                    UpgradeDialogHelper dialogHelper = new UpgradeDialogHelper(getActivity(), customerInfo.getCurrentVIPLevel());
                    dialogHelper.showUpgradeDialog(null);
                }
            }
        });
    }

    @SuppressLint("NewApi")
    public void animateToCollapsed(final ImageView scrollImg) {
        // Starts from the current stretched size in the layout params, which may be the resting
        // size if there was no drag.
        final float startWidth = scrollImg.getLayoutParams().width;
        final float startHeight = scrollImg.getLayoutParams().height;

        final float endWidth = screenWidth;
        final float endHeight = bgHeight;

        // A 0→1 float over 200 ms drives a straight interpolation between the two sizes.
        ValueAnimator valueAnimator = ObjectAnimator.ofFloat(0.0f, 1.0f).setDuration(200);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                // For example, from 1140 to 1080 wide at progress 0.5 the width is 1140 - 60 × 0.5
                // = 1110, and the height shrinks the same way toward bgHeight.
                setImageSize(scrollImg, (int) (startWidth - (startWidth - endWidth) * animatedValue), (int) (startHeight - (startHeight - endHeight) * animatedValue));
            }
        });
        valueAnimator.start();
    }

    /**
     * Changes the existing params in place and sets them back, which asks for a new layout at the
     * new size.
     */
    public void setImageSize(ImageView img, int width, int height) {
        ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        img.setLayoutParams(layoutParams);

    }

    /**
     * Reloads when an order-list event asks for a refresh, so the order badges match changes made
     * elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderListRefreshEvent event) {
        if (event.refresh) {
            requestMineInfo();
        }
    }

    /**
     * A new chat message queries the private unread count and can only show the dot; it never
     * hides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnRcMessageNumEvent(PlainMessageItem messageItem) {
        if (messageItem != null && blackCardUnreadImage != null) {
            RongMessageManager.getInstance().getPrivateUnreadCount(new UnreadCountCallback() {
                @Override
                public void onUnreadCount(int unreadCount) {
                    // A zero count leaves the dot as it is; the next showMineInfo decides whether
                    // to hide it.
                    if (unreadCount > 0) {
                        blackCardUnreadImage.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "会员中心");

        // Closes the code dialog when the page leaves the foreground, so it does not stay open
        // over other screens.
        CustomerCodeDialog.getInstance().dismissDialog(true);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the new code dialog's polling when the view goes away, since that dialog is a
        // singleton that outlives this fragment.
        app.zalletix.shop.view.widgets.CustomerCodeDialog.getInstance().setPolling(false);
        // Matches the register call in initFragment, so each view lifetime registers and
        // unregisters once.
        EventBus.getDefault().unregister(this);
    }
}
