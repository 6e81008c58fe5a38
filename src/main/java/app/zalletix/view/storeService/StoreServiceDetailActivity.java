/*
 * Shows one store service item. On start it reads "serverId" from the launching intent and waits
 * for a location fix, or for a location error that falls back to coordinates "0","0", before
 * asking ServiceDetailPresenter to load the item. The presenter answers through showDetail,
 * showLoadError or showStoreError. showDetail stores the bean and passes it to the image, text,
 * label and tip binders and to the web view. Click handling reads state those binders leave
 * behind: serviceDetail, applyStore, likeFlag and serviceTips. The EventBus registration, held
 * from initActivity to onDestroy, keeps the chat unread badge and status bar style current and
 * closes the screen on finish events.
 */
package app.zalletix.view.storeService;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.event.ToolbarStyleEvent;
import app.zalletix.a15843.model.event.FinishEvent;
import app.zalletix.shop.model.javabean.found.SubbranchInfoBean;
import app.zalletix.a15843.model.javabean.productDetail.ItemServiceTipsBean;
import app.zalletix.shop.model.javabean.storeService.ServiceDetailBean;
import app.zalletix.a15843.sdk.IM.IMUnReadView;
import app.zalletix.a15843.sdk.IM.IMConfig;
import app.zalletix.a15843.sdk.IM.ContactTypeHelper;
import app.zalletix.a15843.sdk.rongyun.RongManager;
import app.zalletix.a15843.sdk.udesk.UdeskManager;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.utils.LocationHelper;
import app.zalletix.shop.utils.RxSchedulers;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.view.customView.ConfirmDialog;
import app.zalletix.shop.view.customView.ServiceConfirmDialog;
import app.zalletix.shop.view.found.SubbranchMapActivity;
import app.zalletix.a15843.view.productDetail.CommodityDescriptionDialog;
import app.zalletix.a15843.view.productDetail.MultiLineTextView;
import app.zalletix.a15843.view.productDetail.TouchWebView;
import app.zalletix.a15843.view.productDetail.widget.SlideDetailsLayout;
import app.zalletix.a15843.view.productDetail.widget.LabelItem;
import app.zalletix.view.ImageBannerAdapter;
import app.zalletix.a15843.view.shopcart.event.BooleanFlag;
import app.zalletix.a15843.contract.service.detail.StoreServiceDetailView;
import app.zalletix.a15843.presenter.service.ServiceDetailPresenter;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.base.BaseActivity2;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.network.NetworkUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.permission.PermissionGroups;
import com.sylarix.androidframe.permission.base.PermissionRequester;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.rongcloud.RongMessageManager;
import com.sylarix.rongcloud.c.PlainMessageItem;
import com.sylarix.rongcloud.d.UnreadCountCallback;
import com.umeng.analytics.MobclickAgent;

import io.rong.imlib.model.Conversation;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * 服务商品详情
 */

public class StoreServiceDetailActivity extends BaseActivity2 implements StoreServiceDetailView {

    @Bind(R.id.detail_error_info_tv)
    TextView detailErrorInfoTv;
    @Bind(R.id.pro_empty_ll)
    LinearLayout proEmptyLl;
    @Bind(R.id.pro_detail_img_vp)
    ViewPager proDetailImgVp;
    @Bind(R.id.pro_img_page_tv)
    TextView proImgPageTv;
    @Bind(R.id.pro_detail_banner_rl)
    RelativeLayout proDetailBannerRl;

    @Bind(R.id.service_detail_title_tv)
    TextView serviceDetailTitleTv;
    @Bind(R.id.service_detail_summary_tv)
    TextView serviceDetailSummaryTv;
    @Bind(R.id.service_detail_price_tv)
    TextView serviceDetailPriceTv;//price

    @Bind(R.id.service_detail_sell_num_tv)
    TextView serviceDetailSellNumTv;  //销量

    @Bind(R.id.pro_label_multi_line_view)
    MultiLineTextView proLabelMultiLineView;
    @Bind(R.id.service_detail_shop_name_tv)
    TextView serviceDetailShopNameTv;
    @Bind(R.id.service_detail_shop_address_tv)
    TextView serviceDetailShopAddressTv;
    @Bind(R.id.service_detail_location_tv)
    TextView serviceDetailLocationTv;//distance

    @Bind(R.id.service_detail_explain_ry)
    RecyclerView recyclerView;

    @Bind(R.id.pro_detail_scroll_view)
    NestedScrollView proDetailScrollView;//nestedscrollview

    @Bind(R.id.pro_detail_web_view)
    TouchWebView proDetailWebView; //webview

    @Bind(R.id.guider_alias_tv)
    TextView guiderAliasTv;//alias
    @Bind(R.id.contact_guider_rl)
    RelativeLayout contactGuiderRl;
    @Bind(R.id.collect_tv)
    TextView collectTv;
    @Bind(R.id.collect_rl)
    RelativeLayout collectRl;
    @Bind(R.id.buy_btn)
    Button buyBtn;

    @Bind(R.id.add_cart_buy_ll)
    LinearLayout addCartBuyLl;
    @Bind(R.id.pro_detail_footer_ll)
    LinearLayout proDetailFooterLl;
    @Bind(R.id.activity_pro_detail_new)
    LinearLayout activityProDetailNew;

    @Bind(R.id.product_detail_im_notice_tv)
    IMUnReadView productDetailImNoticeTv;

    @Bind(R.id.service_detail_telephone_line)
    TextView serviceDetailTelephoneLine;
    @Bind(R.id.service_detail_telephone)
    ImageView serviceDetailTelephone;
    @Bind(R.id.service_detail_label_ll)
    LinearLayout serviceDetailLabelLl;
    @Bind(R.id.service_detail_shuoming)
    TextView serviceDetailShuoming;
    @Bind(R.id.service_detail_shuoming_line)
    View serviceDetailShuomingLine;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.service_shuoming_view)
    TextView serviceShuomingView;
    @Bind(R.id.tv_rmb)
    TextView tvRmb;

    @Bind(R.id.service_location_ll)
    LinearLayout serviceLocationLl;
    @Bind(R.id.sdl_service)
    SlideDetailsLayout sdlService;
    @Bind(R.id.tv_productdetail)
    TextView tvProductdetail;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.toolbar_right_layout)
    LinearLayout toolbarRightLayout;
    @Bind(R.id.rlTitle)
    Toolbar rlTitle;
    @Bind(R.id.tv_total_store_num)
    TextView mTotalStoreNum;
    @Bind(R.id.ll_service_store)
    LinearLayout llServiceStore;

    /**
     * Set to a new empty list in bindLabels; the label data itself goes to proLabelMultiLineView
     * through a separate local list.
     */
    List<SparseArray> serviceLabels;

    /**
     * Written by the slide layout's onScroll callback and read by the ToolbarStyleEvent handler,
     * so a style change keeps the colour that matches the toolbar's current opacity.
     */
    private boolean isTitleOpaque;
    /**
     * Replaced on every bindImages call. The page listener from setupImageBanner reads its count,
     * so page changes assume bindImages has already run.
     */
    private ImageBannerAdapter imageAdapter;
    private ServiceDetailPresenter presenter;
    private String serverId;
    /**
     * Built lazily on the first store error and reused afterwards, so its listeners are attached
     * only once.
     */
    private ServiceConfirmDialog messageDialog;
    private ConfirmDialog callDialog;
    private List<ItemServiceTipsBean> serviceTips;
    /**
     * Last bean passed to showDetail; stays null until a load succeeds, and the buy button does
     * nothing while it is null.
     */
    private ServiceDetailBean serviceDetail;
    /**
     * Kept as strings because loadServiceDetail takes string coordinates; they stay empty until
     * the first location fix arrives.
     */
    private String latitude = "";
    private String longitude = "";
    /**
     * First entry of the bean's store list. The map and phone click actions use it and do nothing
     * while it is null, for example when the list is empty.
     */
    private ServiceDetailBean.ApplyStore applyStore;
    /**
     * Formats kilometres with exactly two decimals and at least one integer digit: 1534 m / 1000 =
     * 1.534 becomes "1.53", and 0.5 would become "0.50".
     */
    DecimalFormat df = new DecimalFormat("#0.00");
    /**
     * "1" means collected and "0" means not collected; the collect click flips it before sending
     * the request.
     */
    private String likeFlag;
    private ServiceTipAdapter tipsAdapter;
    private CommodityDescriptionDialog descriptionDialog;
    @Bind(R.id.ll_store_service_detail)
    LinearLayout llStoreServiceDetail;

    @NonNull
    @Override
    public Presenter createPresenter() {
        // Returns a new ServiceDetailPresenter bound to this view; initActivity later reads it
        // back through getTypedPresenter and casts it.
        return newPresenter();
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(rlTitle, true);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so the badge picks up messages read in the chat screen. The
        // conversation id is "dg_" plus the guider id, the same key refreshRcMessageNum matches
        // against.
        super.onResume();
        if (!ContactTypeHelper.isDefaultContactService()) {
            RongMessageManager.getInstance().getConversationUnreadCount(Conversation.ConversationType.PRIVATE,
                    "dg_" + SessionManager.currentUser.getGuiderId(), new UnreadCountCallback() {
                        @Override
                        public void onUnreadCount(int unreadCount) {
                            // The count arrives in a callback, possibly after unbind has nulled
                            // the view, hence the check.
                            if (productDetailImNoticeTv != null) {
                                productDetailImNoticeTv.setUnreadCount(unreadCount, false);
                            }
                        }
                    });
        }
    }

    @Override
    protected void initActivity() {
        // Registered before any loading starts so no event posted during the load is missed;
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        setupImmersionBar();
        // When offline, the error panel and message are shown at once, before any request is made.
        if (NetworkUtil.isNetworkAvailable(this)) {
            showLoadState(false, null);
        } else {
            showLoadState(true, "当前网络连接不可用");
        }
        // Read before subscribing because both location callbacks pass it to the presenter.
        serverId = getIntent().getStringExtra("serverId");
        presenter = (ServiceDetailPresenter) getTypedPresenter();
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, and the
        // scheduler transformer sets the threads the callbacks run on. Each location emission
        // starts a new detail load with the latest coordinates.
        LocationHelper.getInstance().observeLocation(this)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.<AMapLocation>createSchedulerTransformer())
                .subscribe(new Action1<AMapLocation>() {
                    @Override
                    public void call(AMapLocation aMapLocation) {
                        // Concatenating with "" turns the double into its decimal text, e.g. 30.25
                        // becomes "30.25".
                        latitude = aMapLocation.getLatitude() + "";
                        longitude = aMapLocation.getLongitude() + "";
                        showLoading();
                        presenter.loadServiceDetail(SessionManager.getCustomerId() + "", serverId, longitude, latitude);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showLoading();
                        // When the location stream errors, the load still goes ahead, with "0"
                        // sent for both coordinates.
                        presenter.loadServiceDetail(SessionManager.getCustomerId() + "", serverId, "0", "0");
                    }
                });
        if (descriptionDialog == null) {
            descriptionDialog = new CommodityDescriptionDialog(this);
        }
        tvTitle.setText("服务详情");
        // Top padding equals status bar height plus action bar height, so the scrolling content
        // starts below the toolbar that sits over it.
        int top = com.blankj.utilcode.util.BarUtils.getStatusBarHeight() + com.blankj.utilcode.util.BarUtils.getActionBarHeight();
        llStoreServiceDetail.setPadding(0, top, 0, 0);
        if (ContactTypeHelper.isDefaultContactService()) {
            guiderAliasTv.setText("客服");
        } else {
            // Uses the cached guider alias when it is non-empty; otherwise it falls back to the
            // fixed default label.
            guiderAliasTv.setText(StringUtil.isEmpty(AppCache.getGuiderAlias(this)) ? "导购" : AppCache.getGuiderAlias(this));
        }
        // Starts transparent to match scroll percent 0; setupTitleListeners then updates it while
        // scrolling.
        makeTitleTransparent();

        // The banner is sized and its page listener attached before any data arrives; bindImages
        // only swaps in the adapter.
        setupImageBanner();
        setupTitleListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_detail;
    }


    @OnClick({R.id.contact_guider_rl, R.id.collect_rl, R.id.service_detail_label_ll, R.id.buy_btn, R.id.tv_to_store_list,
            R.id.service_detail_telephone, R.id.service_location_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.contact_guider_rl:
                MobclickAgent.onEvent(this, "goodsDetailContactEvent");
                // With the default contact service, chat opens only when a Udesk token is cached
                // and otherwise nothing happens. With any other contact type, a private chat with
                // the current guider opens.
                if (ContactTypeHelper.isDefaultContactService()) {
                    if (AppCache.isUdeskToken()) {
                        UdeskManager.getInstance().openChat();
                    }
                } else {
                    // 打开导购聊天界面
                    RongManager.getInstance().openPrivateChat(this, SessionManager.currentUser.getGuiderId() + "");
                }
                break;
            case R.id.buy_btn:
                // Only status "1" opens the subscription page for serverId. A null bean, an empty
                // status, "0" or any other value leaves the click with no effect.
                if (serviceDetail != null) {
                    if (!StringUtil.isEmpty(serviceDetail.getStatus())) {
                        if (!serviceDetail.getStatus().equals("0")) {
                            if (!StringUtil.isEmpty(serviceDetail.getStatus())&&
                                    serviceDetail.getStatus().equals("1")){
                                IntentNavigator.openServiceSubscribe(this, serverId);
                            }
                            break;
                        }
                    }
                }
                break;
            case R.id.collect_rl:
                // Any value other than "0", including null before the first load, flips to "0".
                // The request carries the new value, and onCollectChanged reads likeFlag to choose
                // its message.
                if ("0".equals(likeFlag)) {
                    likeFlag = "1";//收藏
                } else {
                    likeFlag = "0";//取消
                }
                presenter.confirmService(SessionManager.getCustomerId() + "", serverId, likeFlag);
                break;
            case R.id.service_detail_label_ll:
                // The dialog opens only when bindLabels produced tips and it is not already on
                // screen, so repeated taps never stack it.
                if (serviceTips != null && serviceTips.size() > 0) {
                    if (!descriptionDialog.isShowing()) {
                        descriptionDialog.setServiceTips(serviceTips);
                        descriptionDialog.show();
                    }
                }
                break;
            case R.id.tv_to_store_list:
                IntentNavigator.openServiceApplyStore(this, serverId);
                break;
            case R.id.service_location_ll:
                if (applyStore != null) {
                    // Copies the first store's name, address and coordinates into a
                    // SubbranchInfoBean, with the coordinates turned into strings, and sends it to
                    // the map screen under the "detail_subbranch_info" key.
                    SubbranchInfoBean subInfo = new SubbranchInfoBean();
                    subInfo.setAddress(applyStore.getAddress());
                    subInfo.setLat(applyStore.getLat()+"");
                    subInfo.setLng(applyStore.getLng()+"");
                    subInfo.setStoreName(applyStore.getStoreName());
                    Intent intent = new Intent();
                    intent.setClass(this, SubbranchMapActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("detail_subbranch_info", subInfo);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.service_detail_telephone:
                if (applyStore != null) {
                    // The landline number is preferred; the mobile number is used only when the
                    // landline is empty, and nothing happens if both are empty.
                    if (!StringUtil.isEmpty(applyStore.getTelephone())) {
                        callPhone(applyStore.getTelephone());
                    } else if (!StringUtil.isEmpty(applyStore.getMobile())) {
                        callPhone(applyStore.getMobile());
                    }
                }
                break;
        }
    }

    /**
     * errorState true shows the empty panel with errorInfo and hides the banner, slide layout and
     * footer. errorState false shows those views again, including the footer, so the offline hide
     * at the top lasts only in the error case.
     */
    private void showLoadState(boolean errorState, String errorInfo) {
        //没网时隐藏底部购买栏
        if (!NetworkUtil.isNetworkAvailable(this)) {
            proDetailFooterLl.setVisibility(View.GONE);
        }

        if (errorState) {
            proEmptyLl.setVisibility(View.VISIBLE);
            proDetailBannerRl.setVisibility(View.GONE);
            sdlService.setVisibility(View.GONE);
            proDetailFooterLl.setVisibility(View.GONE);
            detailErrorInfoTv.setText(errorInfo);
        } else {
            proDetailFooterLl.setVisibility(View.VISIBLE);
            proEmptyLl.setVisibility(View.GONE);
            proDetailBannerRl.setVisibility(View.VISIBLE);
            sdlService.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRcMessageNum(PlainMessageItem event) {
        if (event == null) {
            return;
        }
        if (!ContactTypeHelper.isDefaultContactService()) {
            if (productDetailImNoticeTv != null) {
                if (event.getMessage() != null) {
                    if (TextUtils.equals("dg_" + SessionManager.currentUser.getGuiderId(), event.getMessage().getTargetId())) {
                        RongMessageManager.getInstance().getConversationUnreadCount(Conversation.ConversationType.PRIVATE,
                                event.getMessage().getTargetId(), new UnreadCountCallback() {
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
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IMConfig config) {
        if (config == null) {
            return;
        }
        if (ContactTypeHelper.isDefaultContactService()) {
            if (productDetailImNoticeTv != null && AppCache.isUdeskToken()) {
                productDetailImNoticeTv.setUnreadCount(UdeskManager.getInstance().getUnreadCount(), false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BooleanFlag event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToolbarStyleEvent event) {
        // The dark style forces a black status bar. Otherwise the colour follows isTitleOpaque:
        // toolbar colour when opaque, transparent when not.
        if (event == null)
            return;

        if (event.isDarkStyle()) {
            getImmersionBar().setStatusBarColorDark(R.color.black, false);
        } else {
            getImmersionBar().setStatusBarColorDark(isTitleOpaque ? R.color.u1city_frame_toolbar_bg_color : R.color.transparents, true);
        }
    }

    /**
     * Empty numbers are ignored. The confirm dialog is built on the first call and shown again on
     * later calls.
     */
    private void callPhone(final String phoneNum) {
        if (!StringUtil.isEmpty(phoneNum)) {
            if (callDialog == null) {
                callDialog = new ConfirmDialog(this);
                callDialog.setMessage("是否拨打" + phoneNum);
                callDialog.setConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ACTION_CALL dials straight away, so the intent is started only from
                        // startRequest after the CALL_PHONE permission request. cancelRequest just
                        // closes the dialog and shows a snackbar.
                        final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
                        requestPermissions(new PermissionRequester() {

                                               @Override
                                               @SuppressLint("MissingPermission")
                                               public void startRequest() {
                                                   startActivity(intent);
                                                   callDialog.dismiss();
                                               }

                                               @Override
                                               public void cancelRequest() {
                                                   callDialog.dismiss();
                                                   showSnackbar("权限请求失败");
                                               }
                                           },
                                PermissionGroups.CALL_PHONE);
                    }
                });
                callDialog.setCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callDialog.dismiss();
                    }
                });
            }
            callDialog.show();
        }
    }


    /**
     * Each item is one line of the service tips text, bound into service_detail_item_tv.
     */
    class ServiceTipAdapter extends
            BaseQuickAdapter<String, BaseViewHolder> {
        public ServiceTipAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, String string) {
            bindItem(holder, string);
        }

        protected void bindItem(BaseViewHolder holder, String item) {
            holder.setText(R.id.service_detail_item_tv, item);
        }
    }

    /**
     * Fills the text fields, the first store row, the collect state and the buy button. A sale
     * count is shown only when it is non-empty and above zero: "12" gives "已售: 12 件", while "0"
     * leaves the text as it was.
     */
    private void bindServiceDetail(ServiceDetailBean data) {
        serviceDetailTitleTv.setText(data.getTitle());
        serviceDetailSummaryTv.setText(data.getSummary());
        serviceDetailPriceTv.setText(data.getMemberPrice());
        if (!StringUtil.isEmpty(data.getSaleNum()) && Integer.parseInt(data.getSaleNum()) > 0) {
            serviceDetailSellNumTv.setText(String.format("已售: %s 件", data.getSaleNum() + ""));
        }
        //不相等0以上显示
        if (StringUtil.isNotEmpty(data.getTotalStoreNum()) && !"0".equals(data.getTotalStoreNum())){
            mTotalStoreNum.setVisibility(View.VISIBLE);
            mTotalStoreNum.setText("("+data.getTotalStoreNum()+")");
        }else {
            mTotalStoreNum.setVisibility(View.GONE);
        }
        llServiceStore.setVisibility(CollectionUtils.isEmpty(data.getStoreList()) ? View.GONE :View.VISIBLE);
        if (CollectionUtils.isNotEmpty(data.getStoreList())) {
            ServiceDetailBean.ApplyStore store = data.getStoreList().get(0);
            if (store != null) {
                applyStore = store;
                serviceDetailShopNameTv.setText(store.getStoreName());
                serviceDetailShopAddressTv.setText(store.getAddress());
                if (StringUtil.isEmpty(store.getMobile()) && StringUtil.isEmpty(store.getTelephone())) {
                    serviceDetailTelephoneLine.setVisibility(View.GONE);
                    serviceDetailTelephone.setVisibility(View.GONE);
                } else {
                    serviceDetailTelephoneLine.setVisibility(View.VISIBLE);
                    serviceDetailTelephone.setVisibility(View.VISIBLE);
                }
                // The distance is in metres. "850" gives "850m", "1534" gives "1.53km", exactly
                // "20000" takes the middle branch and gives "20.00km", and "25000" gives ">20km".
                if (Double.parseDouble(store.getDistance()) < 1000) {
                //小于1000米显示m
                    serviceDetailLocationTv.setText(store.getDistance()+"m");
                } else if (Double.parseDouble(store.getDistance()) >= 1000 && Double.parseDouble(store.getDistance()) <= 20000){
                //大于1000米小于20000米
                    serviceDetailLocationTv.setText(df.format(Double.parseDouble(store.getDistance())/1000)+'k'+"m");
                } else if (Double.parseDouble(store.getDistance()) >= 20000){
                //大于20000米显示 >20km
                    serviceDetailLocationTv.setText(">20km");
                }
            }
        }
        // Takes the server's collect flag, which the next collect click toggles.
        likeFlag = data.getHasLike();
        updateCollectState(likeFlag);

        buyBtn.setText(data.getButtonTitle());
        // The colour string must be one Color.parseColor accepts, such as "#FF5500"; anything else
        // makes it throw IllegalArgumentException.
        buyBtn.setBackgroundColor(Color.parseColor(data.getButtonBackgroundColor()));
    }

    private void updateCollectState(String likeFlag) {
        // Also stores the flag, so calling this with the server value keeps likeFlag in step. Only
        // "1" shows the selected icon; any other value, null included, shows the unselected one.
        this.likeFlag = likeFlag;
        Drawable drawableTop;
        //1 已收藏，0 未收藏
        if ("1".equals(likeFlag)) {
            drawableTop = getResources().getDrawable(R.drawable.ic_collect_sel);
            collectTv.setText("已收藏");
        } else {
            drawableTop = getResources().getDrawable(R.drawable.ic_collect_nor);
            collectTv.setText("收藏");
        }
        collectTv.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null);
    }

    /**
     * Builds one SparseArray per label, with key 0 holding the icon url and key 1 the name, plus
     * one tip per label in the same order. Tapping any label opens the whole tip list; the tapped
     * index is not used.
     */
    private void bindLabels(ServiceDetailBean data) {
        List<ServiceDetailBean.ServiceLabelListBean> labels = data.getServiceLabelList();
        if (labels.size() > 0) {
            serviceDetailLabelLl.setVisibility(View.VISIBLE);
            serviceLabels = new ArrayList<>();
            serviceTips = new ArrayList<ItemServiceTipsBean>();
            List<SparseArray> lables = new ArrayList<>();
            for (int i = 0; i < labels.size(); i++) {
                SparseArray<String> child = new SparseArray<>();
                child.put(0, labels.get(i).getLabelIconUrl());
                child.put(1, labels.get(i).getLabelName());
                lables.add(child);
            }
            // The view is cleared first, so a repeated load replaces the labels instead of
            // appending to them.
            proLabelMultiLineView.clear();
            proLabelMultiLineView.addItems(lables);

            for (int i = 0; i < labels.size(); i++) {
                ItemServiceTipsBean serviceTip = new ItemServiceTipsBean(labels.get(i).getTitle(), labels.get(i).getSummary());
                serviceTips.add(serviceTip);
            }
            proLabelMultiLineView.setOnCheckChangedListener(new MultiLineTextView.OnChildClickListener() {
                @Override
                public void onChildClick(LabelItem labelItem, int index) {
                    if (serviceTips != null && serviceTips.size() > 0) {
                        if (!descriptionDialog.isShowing()) {
                            descriptionDialog.setServiceTips(serviceTips);
                            descriptionDialog.show();
                        }
                    }
                }
            });
        } else {
            serviceDetailLabelLl.setVisibility(View.GONE);
        }

    }

    private void setupImageBanner() {
        // Sets the banner height to the screen width, giving a square image area.
        ViewGroup.LayoutParams lp = proDetailBannerRl.getLayoutParams();
        lp.height = DimensionUtil.getScreenWidth(this);
        proDetailBannerRl.setLayoutParams(lp);
        proDetailImgVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based: selecting index 2 of 5 images shows "3/5".
                proImgPageTv.setText(position + 1 + "/" + imageAdapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Shows the tips section only for non-empty text and gives each line its own row: "a\nb" gives
     * two rows. String.split drops trailing empty strings, so "a\n" gives one row.
     */
    private void bindTips(ServiceDetailBean data) {
        String serviceDetailTips = data.getServiceDetailTips();

        if (!StringUtil.isEmpty(serviceDetailTips)) {
            serviceShuomingView.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            serviceDetailShuoming.setVisibility(View.VISIBLE);
            serviceDetailShuomingLine.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            // A new adapter is created on each bind, so rows from an earlier load are not kept.
            tipsAdapter = new ServiceTipAdapter(R.layout.activity_service_detail_item);
            android.support.v7.widget.LinearLayoutManager serviceDetail = new android.support.v7.widget.LinearLayoutManager(this);
            recyclerView.setLayoutManager(serviceDetail);
            recyclerView.setAdapter(tipsAdapter);
            if (serviceDetailTips.contains("\n")) {
                String[] tips = serviceDetailTips.split("\n");
                for (int i = 0; i < tips.length; i++) {
                    tipsAdapter.addData(tips[i]);
                }
            } else {
                tipsAdapter.addData(serviceDetailTips);
            }
        } else {
            serviceShuomingView.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            serviceDetailShuoming.setVisibility(View.GONE);
            serviceDetailShuomingLine.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps each picture url in a BaseModel for ImageBannerAdapter. The adapter is set even when
     * there are no pictures, and the counter then reads "0/0".
     */
    private void bindImages(ServiceDetailBean data) {
        List<String> proImages = data.getPicUrlList();
        ArrayList<BaseModel> imageUrls = new ArrayList<>();

        if (proImages != null && proImages.size() > 0) {
            for (int i = 0; i < proImages.size(); i++) {
                BaseModel baseModel = new BaseModel();
                baseModel.setPicUrl(proImages.get(i));
                imageUrls.add(baseModel);
            }
        }
        int width = DimensionUtil.getScreenWidth(this);
        imageAdapter = new ImageBannerAdapter(this, imageUrls, width, ImageView.ScaleType.FIT_CENTER, 1, R.drawable.img_default);
        proDetailImgVp.setAdapter(imageAdapter);
        if (proImages != null && proImages.size() > 0) {
            proImgPageTv.setText("1/" + imageAdapter.getCount());
        } else {
            proImgPageTv.setText("0/0");
        }
    }

    private void setupTitleListeners() {
        rlTitle.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation icon acts like the system back key.
                onBackPressed();
            }
        });
        sdlService.setOnSlideDetailsListener(new SlideDetailsLayout.OnSlideDetailsListener() {
            @Override
            public void onStatusChanged(SlideDetailsLayout.Status status) {

            }

            @Override
            public void onScroll(int percent) {
                // The threshold is 30 percent: 29 keeps the toolbar transparent and 30 makes it
                // opaque. The flag is recorded for the ToolbarStyleEvent handler.
                if (percent >= 30) {
                    isTitleOpaque = true;
                    makeTitleOpaque();
                }else {
                    isTitleOpaque = false;
                    makeTitleTransparent();
                }
            }
        });
    }
    private void makeTitleTransparent(){
        // blendARGB with ratio 0 returns the first colour, 0x00000000, which is fully transparent;
        // the title text is hidden with alpha 0.
        rlTitle.setBackgroundColor(ColorUtils.blendARGB(0x00000000, ContextCompat.getColor(StoreServiceDetailActivity.this, R.color.u1city_frame_toolbar_bg_color), 0f));
        tvTitle.setAlpha(0f);
    }
    void makeTitleOpaque() {
        rlTitle.setBackgroundColor(getResources().getColor(R.color.background_color));
        // With ratio 1, blendARGB returns the toolbar colour itself, and this call sets the
        // background the toolbar is left with.
        rlTitle.setBackgroundColor(ColorUtils.blendARGB(0x00000000, ContextCompat.getColor(StoreServiceDetailActivity.this, R.color.u1city_frame_toolbar_bg_color), 1f));
        tvTitle.setAlpha(1f);
    }

    @Override
    public void showDetail(ServiceDetailBean data) {
        // serviceDetail is stored before binding so buy clicks can read its status. The binders
        // run in a fixed order, then the detail page url is loaded into the web view.
        if (data != null) {
            serviceDetail = data;
            bindImages(data);
            bindServiceDetail(data);
            bindLabels(data);
            bindTips(data);
            proDetailWebView.loadUrl(data.getServiceDetailUrl());
            hideLoading();
        }
    }

    @Override
    public void showLoadError() {
        // The message depends on whether the device is online: a load-error text when online, a
        // no-network text when offline.
        hideLoading();
        if (NetworkUtil.isNetworkAvailable(this)) {
            showLoadState(true, "获取服务商品信息错误");
        } else {
            showLoadState(true, "当前网络连接不可用");
        }
    }

    @Override
    public void onCollectChanged() {
        // likeFlag was already toggled before the request was sent, so "0" here means a collect
        // was just cancelled.
        if ("0".equals(likeFlag)) {
            showSnackbar("取消收藏成功");
        } else {
            showSnackbar("收藏成功");
        }
        updateCollectState(likeFlag);
    }

    @Override
    public void onCollectFailed() {

    }

    @Override
    public void showStoreError(ApiResponse ex) {
        hideLoading();
        if (NetworkUtil.isNetworkAvailable(this)) {
            showLoadState(true, "当前门店不支持该服务");
        } else {
            showLoadState(true, "当前网络连接不可用");
        }

        //弹框提示一下
        if (messageDialog == null) {
            // The dialog width is five sixths of the screen width, using integer maths: 1080 px
            // gives 900 px.
            int width = DimensionUtil.getScreenWidth(this) * 5 / 6;
            messageDialog = new ServiceConfirmDialog(this, width);
            messageDialog.setCanceledOnTouchOutside(false);
            messageDialog.setCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    messageDialog.dismiss();
                }
            });

            messageDialog.setConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    messageDialog.dismiss();
                    EventBus.getDefault().post(new BooleanFlag());
                    finish();
                }
            });
        }
        messageDialog.getTitleView().setText(ex.getString("Message"));
        messageDialog.show();
    }


    @NonNull
    public ServiceDetailPresenter newPresenter() {

        return new ServiceDetailPresenter(this);
    }
}
