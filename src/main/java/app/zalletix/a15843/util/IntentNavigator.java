/*
 * Handles screen navigation for the shopping app. Each static method builds an explicit Intent for
 * one target Activity, fills it with extras under fixed string keys and starts it, or passes the
 * request to a new H5Launcher for web pages. The kind of context decides how a screen starts:
 * BaseActivity callers go through its startActivityAndFinish, and some methods add
 * FLAG_ACTIVITY_NEW_TASK for non-Activity contexts. Several values come from global state rather
 * than arguments: SessionManager.currentUser, SessionManager's H5 base URL and customer id, and
 * AppCache settings. navigateByModel maps a numeric link type onto these openers, and the
 * remaining helpers build group-buy shares and badge text.
 */
package app.zalletix.a15843.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.customizedView.OnceCardBean;
import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.shop.model.javabean.order.OrderOffLineBean;
import app.zalletix.shop.model.javabean.order.RefundGoodsSelectionBean;
import app.zalletix.a15843.model.javabean.productDetail.CloseProductDetailEvent;
import app.zalletix.a15843.model.javabean.shopcart.CityDeliveryBean;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.view.CommonUpdateDialog;
import app.zalletix.view.CustomerCodeDialog;
import app.zalletix.view.MainActivity;
import app.zalletix.a15843.view.bargain.BargainDetailActivity;
import app.zalletix.a15843.view.bargain.BusinessBargainListActivity;
import app.zalletix.a15843.view.bargain.product.BarginProDetailActivity;
import app.zalletix.a15843.view.bargain.productlist.MyBargainListActivity;
import app.zalletix.a15843.view.coupon.NewCouponActivity;
import app.zalletix.a15843.view.customer.MyWalletActivity;
import app.zalletix.a15843.view.customer.addressmanage.citychoose.CityListActivity;
import app.zalletix.shop.view.customer.scanbuy.ScanBuyActivity;
import app.zalletix.shop.view.customer.scanbuy.ScanEatActivity;
import app.zalletix.a15843.view.discountpackage.DiscountPackageActivity;
import app.zalletix.a15843.view.distribution.downloaddgapp.DownloadDgActivity;
import app.zalletix.a15843.view.distribution.invitecode.WriteInviteCodeActivity;
import app.zalletix.a15843.view.distribution.inviteguider.InviteGuiderActivity;
import app.zalletix.a15843.view.distribution.shopkeeperhome.ShopKeeperHomeActivity;
import app.zalletix.a15843.view.evaluate.ProEvalutionListActivity;
import app.zalletix.a15843.view.group.GroupOnActivity;
import app.zalletix.shop.view.group.deatil.GroupOnDetailNewActivity;
import app.zalletix.shop.view.guiderTalking.DynamicDetailActivity;
import app.zalletix.shop.view.guiderTalking.NewGuiderTalkingActivity;
import app.zalletix.view.homepage.CateringEntranceActivity;
import app.zalletix.view.homepage.NYuanOptionalActivity;
import app.zalletix.view.homepage.ProFullCutActivity;
import app.zalletix.a15843.view.homepage.custompage.CustomPageActivity;
import app.zalletix.a15843.view.homepage.storehotnews.StoreHotNewsActivity;
import app.zalletix.a15843.view.im.IMGoodsSearchActivity;
import app.zalletix.a15843.view.im.IMGoodsSelectActivity;
import app.zalletix.shop.view.integral.IntegralParadiseActivity;
import app.zalletix.shop.view.integral.SignInActivity;
import app.zalletix.shop.view.liveShow.LiveShowListActivity;
import app.zalletix.shop.view.liveShow.LiveShowPresenter;
import app.zalletix.shop.view.liveShow.LiveShowPreviewDetailActivity;
import app.zalletix.a15843.view.liveShow.realtime.LiveShowRealTimeActivity;
import app.zalletix.a15843.view.liveShow.vod.VODPlayActivity;
import app.zalletix.a15843.view.login.DynamicSettingPasswordActivity;
import app.zalletix.a15843.view.login.GuiderCodeActivity;
import app.zalletix.a15843.view.offlineActivities.OffLineActivitiesListActivity;
import app.zalletix.a15843.view.offlineActivities.OfflineActivityDetailActivity;
import app.zalletix.a15843.view.order.offlineOrder.OrderOffLineDetailActivity;
import app.zalletix.a15843.view.order.orderDetail.OrderDetailNewActivity;
import app.zalletix.shop.view.order.orderExpress.LogisticsDetailActivity;
import app.zalletix.shop.view.order.orderExpress.MultiLogisticsDetailActivity;
import app.zalletix.a15843.view.order.orderList.OrdersListActivity;
import app.zalletix.a15843.view.order.refundAction.RefundCancelApplyActivity;
import app.zalletix.shop.view.order.refundAction.apply.RefundOrderApplyNewActivity;
import app.zalletix.shop.view.order.refundOrder.RefundCancelDetatilActivity;
import app.zalletix.shop.view.order.refundOrder.RefundOrderDetailActivity;
import app.zalletix.a15843.view.pay.PayFailActivity;
import app.zalletix.a15843.view.pay.PayVipSuccessActivity;
import app.zalletix.a15843.view.pay.common.PayActivity;
import app.zalletix.a15843.view.pay.paysuccess.PaySucceedActivity;
import app.zalletix.a15843.view.pay.scanPay.CodeForScanPayActivity;
import app.zalletix.shop.view.pay.servicePay.ServicePayActivity;
import app.zalletix.a15843.view.product.productArea.brand.BrandPrefectureRcyActivity;
import app.zalletix.a15843.view.product.productArea.nextDayService.NextDayServiceActivity;
import app.zalletix.a15843.view.product.productArea.speediness.SpeedinessPrefectureActivity;
import app.zalletix.a15843.view.product.productList.NewNationalPavilionActivity;
import app.zalletix.a15843.view.product.productList.OnceCardMoreActivity;
import app.zalletix.a15843.view.product.productList.goodsCategoryLevel.NewGoodsCategoryLevelActivity;
import app.zalletix.a15843.view.product.productSearch.NewProSearchActivity;
import app.zalletix.a15843.view.product.productSearch.TakeAwayGoodsSearchActivity;
import app.zalletix.a15843.view.productDetail.GiftProDetailActivity;
import app.zalletix.a15843.view.productDetail.ProDetailActivity;
import app.zalletix.a15843.view.productList.ScanDefaultActivity;
import app.zalletix.a15843.view.promotion.DiscountPromotionActivity;
import app.zalletix.view.shopcart.ShopCartActivity;
import app.zalletix.a15843.view.shortvideo.ShortVideoListActivity;
import app.zalletix.view.storeService.MineServiceDetailActivity;
import app.zalletix.view.storeService.ServerModelLookMoreActivity;
import app.zalletix.view.storeService.ServiceApplyStoreActivity;
import app.zalletix.view.storeService.ServiceSubscribeSuccessActivity;
import app.zalletix.view.storeService.StoreServiceActivity;
import app.zalletix.view.storeService.StoreServiceDetailActivity;
import app.zalletix.shop.view.storeService.cardarea.CardContentListActivity;
import app.zalletix.shop.view.storeService.cardarea.CardDetailActivity;
import app.zalletix.shop.view.storeService.cardarea.ServiceCardAreaActivity;
import app.zalletix.a15843.view.storeService.mycard.MyServiceCardActivity;
import app.zalletix.shop.view.storeService.mycard.myoncecard.CardApplyStoreActivity;
import app.zalletix.shop.view.storeService.mycard.myoncecard.MyOnceCardDetailActivity;
import app.zalletix.a15843.view.storeService.order.RefundServiceDetailActivity;
import app.zalletix.a15843.view.storeService.order.ServiceAfterSaleActivity;
import app.zalletix.a15843.view.storeService.order.ServiceOrderListActivity;
import app.zalletix.shop.view.storeService.refund.RefundServiceCodeSelectActivity;
import app.zalletix.shop.view.storeService.refund.ServiceRefundApplyActivity;
import app.zalletix.shop.view.storeService.subscribe.ServiceSubscribeActivity;

import app.zalletix.a15843.presenter.H5.H5Launcher;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.sharing.ShareUrlBuilder;
import app.zalletix.shop.utils.share.ShareHelper;

import com.blankj.utilcode.util.ActivityUtils;
import com.sylarix.androidframe.base2.BaseActivity;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareListener;
import welrevio.umengcenter.share.dialog.GrouponSuccessShareDialog;
import welrevio.umengcenter.share.engine.MiniProgramInfo;
import welrevio.umengcenter.share.engine.ShareImage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Keeps no state of its own and every member is static. Shared inputs are read from SessionManager
 * and AppCache at call time, so the same call can launch with different extras depending on the
 * session at that moment.
 */
public final class IntentNavigator {

    public static final String PARAMS = "params";
    public static final String TAG = "UIHelper";
    /**
     * These are extra keys shared with the receiving screens, and a receiver must look up the same
     * string. Some methods below use the literals "itemId" and "storeId" directly, which equal
     * ITEM_ID and STORE_ID. If a value here changes, those literals have to change with it.
     */
    public static final String ITEM_ID = "itemId";
    public static final String STORE_ID = "storeId";
    public static final String ITEM_TYPE = "itemType";
    public static final String STOCK_TYPE = "stockType";
    public static final String LIVE_ID = "liveId";
    public static final String LIVE_TYPE = "liveType";
    public static final String PACKAGE_ID = "packageId";
    public static final String BUSINESS_TYPE = "businessType";
    public static final String GROUP_ACTIVITY_ID = "groupActivityId";
    public static final String PICK_STORE_ID = "pickStoreId";

    /**
     * The private constructor blocks instantiation, so the class is only used through its static
     * methods.
     */
    private IntentNavigator() {}

    /**
     * 跳转商品详情
     */
    public static void openProductDetail(Context context, String itemId) {
        // This starts the product-detail overload chain. The AppCache store id becomes a string by
        // concatenation with an empty string, so 12 becomes "12". Each shorter overload fills one
        // default and forwards: stockType null, businessType "0", groupActivityId "", pickStoreId
        // "". For example openProductDetail(ctx, "501") ends as openProductDetailFull(ctx, "501",
        // "12", null, "0", "", "").
        openProductDetail(context, itemId, "" + AppCache.getStoreId(context));
    }

    /**
     * 跳转商品详情 带storeId
     */
    public static void openProductDetail(Context context, String itemId, String storeId) {
        // A null stockType is still written into the bundle, so STOCK_TYPE is present with a null
        // value rather than absent.
        openProductDetail(context, itemId, storeId, null);
    }

    public static void openProductDetail(Context context, String itemId, String storeId, String stockType) {
        // The business type default is the string "0", not null, so every launch that comes
        // through this overload carries a value for BUSINESS_TYPE.
        openProductDetail(context, itemId, storeId, stockType, "0");
    }

    public static void openProductDetail(Context context, String itemId, String storeId, String stockType,
                                         String businessType){
        openProductDetail(context, itemId, storeId, stockType, businessType, "");
    }

    public static void openProductDetail(Context context, String itemId, String storeId, String stockType,
                                         String businessType, String groupActivityId){
        // The pick-store id defaults to an empty string here. stockType keeps whatever the caller
        // passed, which is null when the call came through the shorter overloads.
        openProductDetailFull(context, itemId, storeId, stockType, businessType, groupActivityId, "");
    }

    /**
     * Every openProductDetail overload ends here. All seven extras are written on each call,
     * including nulls and empty strings, so the detail screen receives the full key set on this
     * path.
     */
    public static void openProductDetailFull(Context context, String itemId, String storeId, String stockType,
                                             String businessType, String groupActivityId, String pickStoreId){
        Intent intent = new Intent();
        intent.setClass(context, ProDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(ITEM_ID, itemId);
        // The item type is fixed at "1" for every product-detail launch in this class, including
        // the live, city-delivery and region variants below.
        bundle.putString(ITEM_TYPE, "1");
        bundle.putString(STORE_ID, storeId);
        bundle.putString(STOCK_TYPE, stockType);
        bundle.putString(BUSINESS_TYPE, businessType);
        bundle.putString(GROUP_ACTIVITY_ID, groupActivityId);
        bundle.putString(PICK_STORE_ID, pickStoreId);
        intent.putExtras(bundle);//传递参数
        // A BaseActivity caller starts the screen through its own startActivityAndFinish with
        // false as the finish argument. Any other Context, such as an application or service
        // context, has no activity task to join, and Android requires FLAG_ACTIVITY_NEW_TASK for a
        // start from such a context.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startActivityAndFinish(intent, false);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 直播商品详情跳转
     */
    public static void openLiveProductDetail(Context context, String liveId, String liveType, String itemId, String storeId){
        // This targets the same ProDetailActivity but carries LIVE_ID and LIVE_TYPE. It omits
        // STOCK_TYPE, BUSINESS_TYPE, GROUP_ACTIVITY_ID and PICK_STORE_ID, which the ordinary
        // detail path always writes.
        Intent intent = new Intent();
        intent.setClass(context, ProDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(ITEM_ID, itemId);
        bundle.putString(ITEM_TYPE, "1");
        bundle.putString(STORE_ID, storeId);
        bundle.putString(LIVE_ID, liveId);
        bundle.putString(LIVE_TYPE, liveType);
        intent.putExtras(bundle);//传递参数

        // The close event is posted on the default EventBus before startActivity is called. It
        // therefore reaches whichever subscribers are registered at that moment, before the new
        // detail screen has been launched.
        EventBus.getDefault().post(new CloseProductDetailEvent());

        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startActivityAndFinish(intent, false);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 同城配送跳转商品详情
     */
    public static void openProductDetailForCityDelivery(Context context, String itemId,
                                                        @Nullable String pickStoreId,
                                                        String stockType,
                                                        CityDeliveryBean cityDelivery) {
        // No STORE_ID goes into this bundle. The store is given only through PICK_STORE_ID, which
        // may be null, together with the delivery bean.
        Intent intent = new Intent();
        intent.setClass(context, ProDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(ITEM_ID, itemId);
        bundle.putString(ITEM_TYPE, "1");
        bundle.putString(PICK_STORE_ID, pickStoreId);
        bundle.putString(STOCK_TYPE, stockType);
        // The delivery bean travels as a Serializable under the key "CityDelivery". Intent extras
        // are marshalled when the screen starts, so the receiving screen works with its own
        // deserialized copy rather than the caller's instance.
        bundle.putSerializable("CityDelivery", cityDelivery);
        intent.putExtras(bundle);//传递参数
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startActivityAndFinish(intent, false);
        } else {
            context.startActivity(intent);
        }
    }


    /**
     * activityId is marked NonNull and stored as a plain string extra. navigateByModel type 31
     * reaches this method with the numeric link id stringified, so 77 becomes "77".
     */
    public static void openOfflineActivityDetail(Context context, @NonNull String activityId) {
        Intent intent = new Intent();
        intent.setClass(context, OfflineActivityDetailActivity.class);
        intent.putExtra("activityId", activityId);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startActivityAndFinish(intent, false);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 跳转商品详情 带RegionCode
     */
    public static void openProductDetailInRegion(Context context, String itemId, String storeId, String stockType, String regionCode) {
        // This region variant carries "RegionCode" next to the item, store and stock values. It
        // sends no business type, group or pick-store extras, and uses the same BaseActivity
        // branch as the other detail launchers.
        Intent intent = new Intent();
        intent.setClass(context, ProDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(ITEM_ID, itemId);
        bundle.putString(ITEM_TYPE, "1");
        bundle.putString(STORE_ID, storeId);
        bundle.putString(STOCK_TYPE, stockType);
        bundle.putString("RegionCode", regionCode);
        intent.putExtras(bundle);//传递参数
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startActivityAndFinish(intent, false);
        } else {
            context.startActivity(intent);
        }
    }

    public static void openShopCart(Activity activity) {
        // The business id comes from SessionManager.currentUser, so a user session must be loaded
        // before this is called. The store id is stringified from AppCache the same way as in
        // openProductDetail.
        openShopCartForBusiness(activity, SessionManager.currentUser.getBusinessId(),
                "" + AppCache.getStoreId(activity));
    }

    public static void openShopCartForBusiness(Context context, String businessId, String storeId) {
        Intent intent = new Intent();
        intent.setClass(context, ShopCartActivity.class);
        intent.putExtra("businessId", businessId);
        intent.putExtra("storeId", storeId);
        context.startActivity(intent);
    }


    /**
     * 快递跳转到购物车
     */
    public static void openShopCartForDelivery(Activity activity, Boolean isDefaultAddress, Boolean isFromFastSendPage, int sortType, @Nullable String quicklyDeliveryStoreId){
        // This delivery variant of the cart launch passes the address flag, the fast-send origin
        // flag, the sort type and the quick-delivery store id, which may be null, in addition to
        // business and store.
        Intent intent = new Intent();
        intent.setClass(activity, ShopCartActivity.class);
        intent.putExtra("businessId", SessionManager.currentUser.getBusinessId());
        // The AppCache store id is put exactly as returned, not converted to a string as
        // openShopCart does. The extra's type therefore follows whatever AppCache.getStoreId
        // returns.
        intent.putExtra("storeId", AppCache.getStoreId(activity));

        intent.putExtra("isDefaultAddress", isDefaultAddress);
        intent.putExtra("isFromFastSendPage", isFromFastSendPage);
        intent.putExtra("sortType", sortType);
        intent.putExtra("quicklyDeliveryStoreId", quicklyDeliveryStoreId);
        activity.startActivity(intent);
    }



    public static void openDynamicDetail(Activity activity, String dynamicId, int isComment) {
        Intent intent = new Intent(activity, DynamicDetailActivity.class);
        intent.putExtra("dynamicId", dynamicId);
        intent.putExtra("isComment", isComment);
        // The screen is started for a result with request code 1, so the calling Activity's
        // onActivityResult receives requestCode 1 when the detail screen returns. A caller that
        // handles several result sources must keep 1 for this launch only.
        activity.startActivityForResult(intent, 1);
    }

    /**
     * 根据类型跳转对应页面
     */
    public static void navigateByModel(Context context, BaseModel chatModel) {
        // This dispatches on the model's numeric link type, and each case reads only the model
        // fields it needs. Types 0, 4, 34 and 44 do nothing. Any type with no case, such as 45 to
        // 51, 53, 55, 57 and above, or a negative number, falls to the default branch. That branch
        // shows the update dialog, which requires an Activity context.
        int type = chatModel.getType();
        switch (type) {
            case 0:
            case 4:
            case 34:
            case 44:
                // 无跳转
                break;
            case 1:
                // Type 1 opens a web link by the numeric link id with key type "0". The id is
                // stringified by concatenation, so 9 becomes "9".
                openH5Link(context, "" + chatModel.getLinkId(), "0");
                break;
            case 2:
                // Type 2 goes through the shortest product-detail overload, so the store comes
                // from AppCache and every other extra takes its default.
                openProductDetail(context, String.valueOf(chatModel.getLinkId()));
                break;
            case 3:
                H5Launcher h5Launcher = new H5Launcher(context);
                // Type 3 replaces the placeholder {memberID} with the current customer id before
                // opening. For example "page?m={memberID}" with customer id 42 becomes
                // "page?m=42". An empty or null URL, or one without the placeholder, is passed to
                // openUrl unchanged.
                String url = chatModel.getUrl();
                //打开H5页面，将参数拼上去。
                h5Launcher.openUrl("", !StringUtil.isEmpty(url) && url.contains("{memberID}")
                        ? url.replace("{memberID}", "" + SessionManager.getCustomerId()) : url);
                break;
            case 5:
                openH5LinkSingle(context, "" + chatModel.getLinkId());
                break;
            case 6:
                // Types 6 and 10 both open the guider chat with the current user's own guider id,
                // store, nick, alias and business name. They pass isFromMy as false, so
                // openGuiderTalking sets no task flag.
                openGuiderTalking(context, "" + SessionManager.currentUser.getGuiderId(), SessionManager.currentUser.getStoreId(),
                        SessionManager.currentUser.getGuiderNick(), SessionManager.currentUser.getGuiderAlias(), SessionManager.currentUser.getBusinessName(),
                        false);
                break;
            case 7:
                // Type 7 pairs the link id, used as the promotion id, with the current user's
                // store id. Type 8 below takes its store from AppCache instead.
                openDiscountPromotion(context,"" + chatModel.getLinkId(), SessionManager.currentUser.getStoreId());
                break;
            case 8:
                // Type 8 builds the pavilion intent inline, with the AppCache store id and the
                // link id as country id, both converted to strings.
                Intent national_intent = new Intent(context, NewNationalPavilionActivity.class);
                national_intent.putExtra("storeId", String.valueOf(AppCache.getStoreId(context)));
                national_intent.putExtra("CountryId", String.valueOf(chatModel.getLinkId()));
                context.startActivity(national_intent);
                break;
            case 9:
                // Type 9 parses the current user's store id with Integer.parseInt, so a store id
                // that is not a plain decimal integer throws NumberFormatException here. The brand
                // name argument is passed empty.
                openBrandPrefecture(context, chatModel.getLinkId(), Integer.parseInt(SessionManager.currentUser.getStoreId()),"");
                break;
            case 10:
                openGuiderTalking(context, "" + SessionManager.currentUser.getGuiderId(), SessionManager.currentUser.getStoreId(),
                        SessionManager.currentUser.getGuiderNick(), SessionManager.currentUser.getGuiderAlias(), SessionManager.currentUser.getBusinessName(),
                        false);
                break;
            case 11:
                openGroupOnList(context, "11");
                break;
            case 12:
                Intent goodCategory1 = new Intent(context, NewGoodsCategoryLevelActivity.class);
                // Type 12 opens the category page at the first level only. The link string is the
                // first-level id, the second-level id is empty, and the model title becomes the
                // first-level name.
                goodCategory1.putExtra("firstLevelId", chatModel.getLinkIdString());
                goodCategory1.putExtra("secondLevelId", "");
                goodCategory1.putExtra("firstLevelName", chatModel.getTitle());
                context.startActivity(goodCategory1);
                break;
            case 13:
                Intent goodCategory2 = new Intent(context, NewGoodsCategoryLevelActivity.class);
                // Type 13 expects the link string to hold exactly two comma-separated ids, first
                // and second level. For example "12,34" opens first level 12 and second level 34,
                // with the title as the second-level name. Any other shape opens nothing, such as
                // "12", "12,34,56" or "12,", because split drops the trailing empty part and
                // leaves one element.
                String linkID2 = chatModel.getLinkIdString();
                if (linkID2.contains(",")) {
                    String[] levelId2 = linkID2.split(",");
                    if (levelId2 != null && levelId2.length == 2) {
                        goodCategory2.putExtra("firstLevelId", levelId2[0]);
                        goodCategory2.putExtra("secondLevelId", levelId2[1]);
                        goodCategory2.putExtra("secondLevelName", chatModel.getTitle());
                        context.startActivity(goodCategory2);
                    }
                }
                break;
            case 14:
                Intent intent = new Intent(context, SignInActivity.class);
                // setFlags replaces any existing flags with FLAG_ACTIVITY_NEW_TASK, so the sign-in
                // page can start even when the context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case 15:
                context.startActivity(new Intent(context, NewCouponActivity.class));
                break;
            case 16:
                context.startActivity(new Intent(context, IntegralParadiseActivity.class));
                break;
            case 17:
                Intent newsIntent = new Intent(context, StoreHotNewsActivity.class);
                // Type 17 always sends false under the refresh key, and no model field is read.
                newsIntent.putExtra("EXTRA_HAS_TO_CALL_REFREASH", false);
                context.startActivity(newsIntent);
                break;
            case 18:
                openFullCutProduct(context, "" + chatModel.getLinkId());
                break;
            case 19:
                // Type 19 opens a business web page with the current user's business id and the
                // stringified link id as the key type.
                openH5Page(context, SessionManager.currentUser.getBusinessId(), "" + chatModel.getLinkId());
                break;
            case 20:
                Intent goodCategory4 = new Intent(context, NewGoodsCategoryLevelActivity.class);
                // Type 20 is the three-level form of type 13. For example "1,2,3" opens first,
                // second and third levels 1, 2 and 3. A string that does not split into exactly
                // three parts opens nothing, and unlike type 13 no level name is sent.
                String linkID4 = chatModel.getLinkIdString();
                if (linkID4.contains(",")) {
                    String[] levelId4 = linkID4.split(",");
                    if (levelId4 != null && levelId4.length == 3) {
                        goodCategory4.putExtra("firstLevelId", levelId4[0]);
                        goodCategory4.putExtra("secondLevelId", levelId4[1]);
                        goodCategory4.putExtra("threeLevelId", levelId4[2]);
                        context.startActivity(goodCategory4);
                    }
                }
                break;
            case 21:
                openSpeedinessPrefecture(context);
                break;
            case 22:
                //直播 列表入口
                context.startActivity(new Intent(context, LiveShowListActivity.class));
                break;
            // Type 23 shows a payment-code dialog chosen by AppCache.isNewUpos. The fully
            // qualified class from the shop.view.widgets package is a different class from the
            // imported CustomerCodeDialog with the same simple name. The older dialog receives the
            // scan-code-pay switch and a callback whose action opens the code-for-scan-pay page
            // with the same context.
            case 23:
                //付款码
                if (AppCache.isNewUpos()) {
                    app.zalletix.shop.view.widgets.CustomerCodeDialog.getInstance().showDialog(context);
                } else {
                    CustomerCodeDialog.getInstance().show(context, AppCache.isOpenScanCodePay(context), new CustomerCodeDialog.Callback() {
                        @Override
                        public void onAction() {
                            IntentNavigator.openCodeForScanPay(context);
                        }
                    });
                }
                break;
            case 24:
                //直播 直播间入口
                int linkId = chatModel.getLinkId();
                // Type 24 does not start a screen itself. It passes the stringified link id to a
                // new LiveShowPresenter, and what opens next is left to that presenter's loadLive
                // call with true as its second argument.
                LiveShowPresenter liveShowPresenter = new LiveShowPresenter(context);
                liveShowPresenter.loadLive("" + linkId, true);
                break;
            case 25:
                // Type 25 searches by the model's key words and does nothing when they are empty,
                // so no search page opens without a keyword.
                String keyWords = chatModel.getKeyWords();
                if (!StringUtil.isEmpty(keyWords)) {
                    openProductSearch(context, keyWords);
                }
                break;
            case 26:
                openNextDayService(context);
                break;
            case 27:
                // Type 27 opens the package page by package id under PACKAGE_ID, not by item id as
                // openDiscountPackage does.
                openDiscountPackageById(context, chatModel.getLinkId());
                break;
            case 28:
                openCustomPage(context, String.valueOf(chatModel.getLinkId()), chatModel.getLinkValue());
                break;
            case 29:
                // Type 29 opens the wallet only when AppCache reports wallet state 1. Any other
                // value shows a toast and starts nothing.
                if (AppCache.getOpenWalletState(context) == 1) {
                    context.startActivity(new Intent(context, MyWalletActivity.class));
                } else {
                    ToastUtils.show(context, "商家已关闭余额支付");
                }
                break;
            case 30:
                openOffLineActivitiesList(context);
                break;
            case 31:
                // Types 31, 33 and 39 stringify the numeric link id before passing it to their
                // openers, so 15 becomes "15".
                openOfflineActivityDetail(context, "" + chatModel.getLinkId());
                break;
            case 32:
                openStoreService(context);
                break;
            case 33:
                openStoreServiceDetail(context, "" + chatModel.getLinkId());
                break;
            case 35:
                openScanPage(context);
                break;
            case 36:
                openScanEat(context);
                break;
            case 37:
                openStoreH5(context);
                break;
            case 38:
                openServiceCardArea(context);
                break;
            case 39:
                openCardDetail(context, String.valueOf(chatModel.getLinkId()));
                break;
            case 40:
                openGroupOnList(context, "40");
                break;
            //砍价
            case 41:
            // Types 41 and 42 share one list screen and pass their own number as the advertisement
            // type, so the list receives "41" or "42". Types 11 and 40 do the same for the
            // group-buy list with the literals "11" and "40".
            case 42:
                openBusinessBargainList(context, String.valueOf(type));
                break;
            //N元任选
            case 43:
                // The N元任选 page receives the link id as its promotion id string.
                openNYuanOptional(context, String.valueOf(chatModel.getLinkId()));
                break;
            //砍价商品
            case 52:
                // Type 52 passes the same link id as both product id and bargain id, once through
                // Integer.toString and once through String.valueOf, which produce the same text.
                // The stock type and region code are left empty.
                openBargainProDetail(context, Integer.toString(chatModel.getLinkId()), String.valueOf(chatModel.getLinkId()), "", "");
                break;
            case 54:
                // Type 54 opens the web homepage with an empty homepage URL through openH5Start.
                openH5Start(context);
                break;
            case 56:
                openShortVideoList(context);
                break;
            default:
                // Every unhandled type ends up here. showCommonUpdateDialog casts the context to
                // Activity, so dispatching an unknown type from a non-Activity context throws
                // ClassCastException.
                showCommonUpdateDialog(context);
                break;
        }
    }

    public static void openOffLineActivitiesList(Context context) {
        context.startActivity(new Intent(context, OffLineActivitiesListActivity.class));
    }

    public static void openNextDayService(Context context) {
        Intent intent = new Intent(context, NextDayServiceActivity.class);
        // This check tests for Activity, while openDiscountPackageById and several others below
        // test for BaseActivity. A plain Activity that is not a BaseActivity gets the flag in
        // those methods but not here.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openDiscountPackage(Context context, int itemId) {
        Intent intent = new Intent(context, DiscountPackageActivity.class);
        // The item id goes under ITEM_ID as a string, so 305 becomes "305".
        // openDiscountPackageById uses PACKAGE_ID instead, so each launch carries only one of the
        // two keys.
        intent.putExtra(ITEM_ID, "" + itemId);
        context.startActivity(intent);
    }

    public static void openDiscountPackageById(Context context, int packageId) {
        Intent intent = new Intent(context, DiscountPackageActivity.class);
        intent.putExtra(PACKAGE_ID, "" + packageId);
        if (!(context instanceof BaseActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openSpeedinessPrefecture(Context context) {
        Intent intent = new Intent(context, SpeedinessPrefectureActivity.class);
        if (!(context instanceof BaseActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The template id and link values are put as given. Type 28 in navigateByModel supplies them
     * from the model's link id and link value.
     */
    public static void openCustomPage(Context context, String templateId, String linkValues) {
        Intent intent = new Intent(context, CustomPageActivity.class);
        intent.putExtra("templateId", templateId);
        intent.putExtra("linkValues", linkValues);
        if (!(context instanceof BaseActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static   void openProductSearch(Context context, String keyWord){
        Intent search_intent;
        // The search screen is chosen by AppCache's item list show type: 4 selects the takeaway
        // search and every other value selects the general search. Both receive the same keyWord
        // extra.
        switch (AppCache.getItemListShowType()) {
            case 4:
                search_intent = new Intent(context, TakeAwayGoodsSearchActivity.class);
                break;
            default:
                search_intent = new Intent(context, NewProSearchActivity.class);
                break;
        }
        search_intent.putExtra("keyWord", keyWord);
        context.startActivity(search_intent);
    }

    public static void openH5Page(Context context, String shopCode, String keyType){
        // Each H5 helper from here on creates a new H5Launcher bound to the given context for one
        // call and forwards its arguments. No launcher is kept between calls.
        new H5Launcher(context).openBusinessPage(shopCode, keyType);
    }
    public static void openH5Detail(Context context, String shopCode, String keyType){
        new H5Launcher(context).openBusinessDetail(shopCode,keyType);
    }

    public static void openH5Url(Context context, String keyType){
        new H5Launcher(context).openByKeyType(keyType);
    }

    public static void openH5Home(Context context){
        new H5Launcher(context).openHome();
    }
    public static void openFullCutProduct(Context context, String fullReduceId) {
        Intent intent = new Intent(context, ProFullCutActivity.class);
        // The store id comes from AppCache as a string, not from an argument. Type 18 in
        // navigateByModel supplies only the promotion id.
        intent.putExtra("storeId", String.valueOf(AppCache.getStoreId(context)));
        intent.putExtra("fullReduceId", fullReduceId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    public static void openH5Link(Context context, String shopCode, String keyType){
        new H5Launcher(context).openLink(shopCode, keyType);
    }
    public static void openH5LinkSingle(Context context, String shopCode){
        new H5Launcher(context).openSingleLink(shopCode);
    }
    public static void openH5PageFromActivity(Activity context, String id){
        new H5Launcher(context).openPage(id);
    }

    public static void openH5CodePage(Activity context, String code){
        new H5Launcher(context).openCodePage(code);
    }

    public static void openH5IdPage(Activity context, String id){
        new H5Launcher(context).openIdPage(id);
    }

    public static void openH5KeyPage(Activity context, String key){
        new H5Launcher(context).openKeyPage(key);
    }

    /**
     * This makes the same call as openH5PageFromActivity: both forward the id unchanged to
     * H5Launcher.openPage.
     */
    public static void openH5ActivityPage(Activity context, String id){
        new H5Launcher(context).openPage(id);
    }
    public static void openH5NamePage(Activity context, String name){
        new H5Launcher(context).openNamePage(name);
    }

    public static void openH5ValuePage(Activity context, String value){
        new H5Launcher(context).openValuePage(value);
    }
    /**
     * The arguments are passed to H5Launcher in swapped order (page first). The same swap applies to
     * the guider and shop variants below.
     */
    public static void openH5PageWithBusiness(Context context, String businessId, String page){
        new H5Launcher(context).openWithBusiness(page, businessId);
    }
    public static void openH5PageWithGuider(Context context, String guiderId, String page){
        new H5Launcher(context).openWithGuider(page, guiderId);
    }
    public static void openH5PageWithShop(Context context, String storeId, String page){
        new H5Launcher(context).openWithShop(page, storeId);
    }
    public static void openH5PageWithType(Activity context, String couponId, String skuId, String recordId, int redeemType){
        // The coupon id, SKU id, record id and integer redeem type are forwarded to
        // openRedeemConfirm in the same order they arrive.
        new H5Launcher(context).openRedeemConfirm(couponId, skuId, recordId, redeemType);
    }
    public static void openH5PageF(Activity context, String cartParams){
        new H5Launcher(context).openCardOrderCheck(cartParams);
    }
    /**
     * The page, id, title and integer type are forwarded in their original order, unlike the
     * business, guider and shop helpers above.
     */
    public static void openH5WithType(Context context, String page, String id, String title, int type){
        new H5Launcher(context).openWithType(page, id, title, type);
    }
    /**
     * 跳转支付
     */
    public static void openPayFromActivity(Activity context, OrderBean orderBean) {
        Intent intent = new Intent(context, PayActivity.class);
        // Only the order bean is sent here. openPay below also sets ORDER_PAY_PARAM_PAGETYPE to 1
        // and IS_ORDERLIST_INTO_PAY to 0, so the payment screen gets a different key set depending
        // on which helper was used.
        intent.putExtra("model_order", orderBean);
        context.startActivity(intent);
    }

    public static void openRefundOrderDetail(Context context, String moneyId) {
        Intent intent = new Intent();
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The refund record id travels under "money_id". The refund apply, refund cancel detail,
        // pay fail and service refund detail launches use the same key.
        intent.putExtra("money_id", moneyId);
        intent.setClass(context, RefundOrderDetailActivity.class);
        context.startActivity(intent);
    }

    public static void openRefundOrderDetailList(Context context, String money_id, boolean isOpenRefundList) {
        Intent intent = new Intent();
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("money_id", money_id);
        // OPEN_REFUND_LIST carries the caller's choice as a boolean. openRefundOrderDetail leaves
        // this key out entirely.
        intent.putExtra("OPEN_REFUND_LIST", isOpenRefundList);
        intent.setClass(context, RefundOrderDetailActivity.class);
        context.startActivity(intent);
    }

    public static void openOrderDetail(Context context, String orderId) {
        Intent intent = new Intent();
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("order_id", orderId);
        intent.setClass(context, OrderDetailNewActivity.class);
        context.startActivity(intent);
    }

    public static void openOrderDetailFromRefund(Context context, String orderId, boolean fromRefund) {
        Intent intent = new Intent();
        intent.putExtra("order_id", orderId);
        // The order id uses the same "order_id" key as openOrderDetail, and IS_FROM_REFUND_ORDER
        // carries the fromRefund argument as a boolean.
        intent.putExtra("IS_FROM_REFUND_ORDER", fromRefund);
        intent.setClass(context, OrderDetailNewActivity.class);
        context.startActivity(intent);
    }

    public static void openOrderDetailWithFlags(Context context, String orderId, boolean isOpenOrderList, boolean isClearTop) {
        Intent intent = new Intent();
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // When isClearTop is set, FLAG_ACTIVITY_CLEAR_TOP makes Android close the activities above
        // an OrderDetailNewActivity already in the task, rather than stacking another copy on top
        // of them.
        if (isClearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.putExtra("order_id", orderId);
        intent.putExtra("ACTION_OPEN_ORDER_LIST", isOpenOrderList);
        intent.setClass(context, OrderDetailNewActivity.class);
        context.startActivity(intent);
    }

    public static void openPaySucceed(Context context, String orderId, int pageType) {
        Intent intent = new Intent();
        // The order number goes under ORDER_PAY_SUCCEED_PARAM_ORDERNO and pageType as an int.
        // openPaySucceedFromH5 sends the same pair plus EXTRA_FROM_H5.
        intent.putExtra("ORDER_PAY_SUCCEED_PARAM_ORDERNO", orderId);
        intent.putExtra("pageType", pageType);


        intent.setClass(context, PaySucceedActivity.class);
        context.startActivity(intent);
    }

    public static void openPaySucceedFromH5(Context context, String orderId, int pageType, boolean  fromH5) {
        Intent intent = new Intent();
        intent.putExtra("ORDER_PAY_SUCCEED_PARAM_ORDERNO", orderId);
        intent.putExtra("pageType", pageType);
        intent.putExtra("EXTRA_FROM_H5", fromH5);
        intent.setClass(context, PaySucceedActivity.class);
        context.startActivity(intent);
    }

    public static void openPay(Context context, OrderBean orderBean) {
        Intent intent = new Intent();
        intent.putExtra("model_order", orderBean);
        // The page type 1 and the order-list flag 0 are stored as ints. A receiver must read them
        // as ints, because getStringExtra on these keys returns null.
        intent.putExtra("ORDER_PAY_PARAM_PAGETYPE", 1);
        intent.putExtra("IS_ORDERLIST_INTO_PAY", 0);
        intent.setClass(context, PayActivity.class);
        context.startActivity(intent);
    }

    public static void openRefundApply(Activity context, int refundType, String money_id, boolean fromPayFail, boolean finish) {
        Intent intent = new Intent(context, RefundOrderApplyNewActivity.class);
        intent.putExtra("REFUND_APPLY_TYPE", refundType);
        intent.putExtra("money_id", money_id);
        intent.putExtra("FROM_PAY_FAIL", fromPayFail);
        // finish is passed to BaseActivity.startActivityAndFinish. For a plain Activity the
        // argument has no effect and the screen is simply started.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startActivityAndFinish(intent, finish);
        } else {
            context.startActivity(intent);
        }
    }

    public static void openRefundApplySimple(Activity context, int refundType, String money_id, boolean finish) {
        // This behaves like openRefundApply with fromPayFail fixed to false.
        openRefundApply(context, refundType, money_id, false, finish);
    }

    /**
     * 退货退款申请页面
     */
    public static void openRefundApplyForOrder(Activity activity, int refundApplyType, @NonNull OrderBean model_order) {
        Intent intent = new Intent();
        // This path sends the full order under "model_order" instead of a money id, so the apply
        // screen receives a different key set from openRefundApply.
        intent.putExtra("REFUND_APPLY_TYPE", refundApplyType);
        intent.putExtra("model_order", model_order);
        intent.setClass(activity, RefundOrderApplyNewActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 退货退款的商品选择界面
     */
    public static void openRefundGoodsSelection(Activity activity, @NonNull RefundGoodsSelectionBean bean, @NonNull OrderBean model_order) {
        Intent intent = new Intent();
        // The refund type is fixed at 0, and the chosen goods travel under
        // EXTRA_REFUND_GOODS_SELECTION together with the order. Both objects are annotated
        // NonNull.
        intent.putExtra("REFUND_APPLY_TYPE", 0);
        intent.putExtra("EXTRA_REFUND_GOODS_SELECTION", bean);
        intent.putExtra("model_order", model_order);
        intent.setClass(activity, RefundOrderApplyNewActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The page type goes under CANCEL_APPLY_PAGE_TYPE as an int, with the whole order under
     * "model_order".
     */
    public static void openRefundCancelApply(Activity context, int page_type, OrderBean order) {
        Intent intent = new Intent();
        intent.putExtra("CANCEL_APPLY_PAGE_TYPE", page_type);
        intent.putExtra("model_order", order);
        intent.setClass(context, RefundCancelApplyActivity.class);
        context.startActivity(intent);

    }

    public static void openRefundCancelDetail(Activity context, String moneyId) {
        Intent intent = new Intent();
        intent.putExtra("money_id", moneyId);
        intent.setClass(context, RefundCancelDetatilActivity.class);
        context.startActivity(intent);
    }

    /**
     * The brand id and store id are sent as ints and the name as a string. navigateByModel type 9
     * passes an empty name.
     */
    public static void openBrandPrefecture(Context context, int brandId, int Storeid,String content) {
        Intent intent = new Intent();
        intent.putExtra("CURRENT_BRAND_ID", brandId);
        intent.putExtra("CURRENT_BRAND_STOREID", Storeid);
        intent.putExtra("CURRENT_BRAND_NAME",content);
        intent.setClass(context, BrandPrefectureRcyActivity.class);
        context.startActivity(intent);
    }

    public static void openOrdersList(Context context, int orderState) {
        Intent intent = new Intent(context, OrdersListActivity.class);
        intent.putExtra("EXTRA_ORDER_TAB_ID", orderState);
        context.startActivity(intent);
    }

    public static void openProEvaluationList(Context context, int proId) {
        Intent intent = new Intent(context, ProEvalutionListActivity.class);
        intent.putExtra("EXTRA_PRO_ID", proId);
        context.startActivity(intent);
    }

    /**
     * Type 7 reaches this method with the current user's store id. NEW_TASK is added only when the
     * context is not an Activity.
     */
    public static void openDiscountPromotion(Context context,String promotionId,String storeId){
        Intent intent = new Intent(context, DiscountPromotionActivity.class);
        intent.putExtra("promotionId", promotionId);
        intent.putExtra("storeId",storeId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * This resolves to openGroupOnDetail with isInvitation false, isMyself true and
     * isFromPaySuccess false.
     */
    public static void openGroupOnDetailDefault(Context context, String groupOnItemId, int itemType) {
        openGroupOnDetail(context, groupOnItemId, false, true,false);
    }

    //拼团详情 并且参加
    public static void openGroupOnDetailWithInvitation(Context context, String groupOnItemId, boolean isInvitation) {
        openGroupOnDetail(context, groupOnItemId, isInvitation, true,false);
    }

    /**
     * Worked cases for the sent invitation flag: isMyself true with isInvitation true sends true,
     * true with false sends false, and false with true sends false. isMyself and isFromPaySuccess
     * are sent exactly as given.
     */
    public static void openGroupOnDetail(Context context, String groupOnItemId, boolean isInvitation, boolean isMyself, boolean isFromPaySuccess) {
        // 如果不是自己的拼团，永远不可能是邀请页
        boolean isIn = !isMyself ? false : isInvitation;
        Intent intent = new Intent(context, GroupOnDetailNewActivity.class);

        intent.putExtra("groupOnItemId", groupOnItemId);
        intent.putExtra("isInvitation", isIn);
        intent.putExtra("isMyself", isMyself);
        intent.putExtra("isFromPaySuccess", isFromPaySuccess);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void shareGroupOn(Context context,
                                    String groupOnId,
                                    String groupOnName,
                                    String groupOnStatus,
                                    String storeId,
                                    String groupOnPrice,
                                    //小程序
                                    String mToShareImage,
                                    String mAppletsPath,
                                    String mAppletsUserName) {

        // groupOnPrice is forwarded into the title parameter, with an empty description, so
        // shareGroupOnWithPlatforms falls back to its default text. No share listener is attached.
        shareGroupOnWithPlatforms(context,
                groupOnId,
                groupOnName,
                groupOnStatus,
                storeId,
                groupOnPrice,
                "",
                mToShareImage,
                mAppletsPath,
                mAppletsUserName,
                 null);
    }

    public static String shareGroupOnWithPlatforms(Context context,
                                              String groupOnId,
                                              String groupOnName,
                                              String groupOnStatus,
                                              String storeId,
                                              String title,
                                              //描述
                                              String content,
                                              //小程序
                                              String mToShareImage,
                                              String mAppletsPath,
                                              String mAppletsUserName,
                                              ShareListener shareListener){

        // The share link is built from the H5 base URL with the business id, group id and store id
        // as query values. For example base "B", business 7, group 88 and store 3 give
        // "B/easyPromotionGroupDetail?tmallShopId=7&groupBuyingSponDetailId=88&storeId=3". A null
        // argument becomes the text "null" through %s.
        String url = String.format("%s/easyPromotionGroupDetail?tmallShopId=%s&groupBuyingSponDetailId=%s&storeId=%s",
                SessionManager.getH5Url(),
                SessionManager.currentUser.getBusinessId(),
                groupOnId,
                storeId);
        ShareContent shareContent = new ShareContent();

        shareContent.setTitle(title);
        shareContent.setImageDesc(mToShareImage);
        // The shop name falls back to an empty string when there is no current user or the
        // business name is empty. In that case the default content begins directly with the fixed
        // promotional text.
        String shopName = SessionManager.currentUser != null && !StringUtil.isEmpty(SessionManager.currentUser.getBusinessName()) ?
                SessionManager.currentUser.getBusinessName() : "";
        String defaultContent = shopName + "拼团活动火热进行中，赶快来看看吧~";
        // A non-empty content argument replaces the default text completely; the two are never
        // combined.
        shareContent.setContent(StringUtil.isEmpty(content) ? defaultContent : content);
        // The normalized URL is both set as the share target and returned, so the caller receives
        // exactly the link that was shared.
        String processedUrl = ShareUrlBuilder.normalizeShareUrl(url);
        shareContent.setTargetUrl(processedUrl);
        ShareImage image = new ShareImage();
        image.setValue("扫码查看更多商品信息");
        shareContent.setTargetType(image);

        Platform[] platforms;
        // Platform set 4 is used when either mini program field is empty. Only when the path and
        // user name are both present does the code switch to set 3 and attach a MiniProgramInfo
        // carrying them.
        if(StringUtil.isEmpty(mAppletsPath) || StringUtil.isEmpty(mAppletsUserName)) {
            platforms = app.zalletix.a15843.util.ShareHelper.getPlatformsByType(4);
        } else {
            platforms = app.zalletix.a15843.util.ShareHelper.getPlatformsByType(3);
            MiniProgramInfo miniProgramInfo = new MiniProgramInfo();
            // 小程序路径
            miniProgramInfo.setPath(mAppletsPath);
            // username
            miniProgramInfo.setUserName(mAppletsUserName);
            shareContent.setMiniProgramInfo(miniProgramInfo);
        }
        // The dialog is created and filled with the group name and status first, then passed to
        // ShareHelper.share together with the content, platforms and the optional listener.
        GrouponSuccessShareDialog grouponSuccessShareDialog = new GrouponSuccessShareDialog(context);
        grouponSuccessShareDialog.showGrouponSuccess(groupOnName, groupOnStatus);
        ShareHelper.share(context,shareContent, platforms, grouponSuccessShareDialog, shareListener);

        return processedUrl;
    }

    static void showCommonUpdateDialog(Context context) {
        // The cast requires an Activity, and any other Context throws ClassCastException here.
        // This matters because navigateByModel reaches this method for every unknown link type.
        Activity activity = (Activity) context;

        CommonUpdateDialog dialog = new CommonUpdateDialog(activity);
        dialog.show();
    }

    /**
     * 处理消息数目显示
     */
    public static void showBadgeText(final TextView textView, String count) {
        // A null view is ignored. The count string is parsed by IntParser and then formatted. For
        // example "0" or a negative gives empty text and the view becomes INVISIBLE, which keeps
        // its layout space. "7" shows "7", and "150" shows "99+".
        if (textView != null) {
            String badgeCountContent = formatBadgeCount(IntParser.parse(count));

            if (!StringUtil.isEmpty(badgeCountContent)) {
                textView.setVisibility(View.VISIBLE);
                final String finalBadgeCountContent = badgeCountContent;
                // The visibility changes at once. The background and text are posted to the view
                // and applied later on its UI thread, after this method returns.
                textView.post(new Runnable() {
                    @Override
                    public void run() {
                        textView.setBackgroundResource(R.drawable.bg_red_corner_gradient);
                        textView.setText(finalBadgeCountContent);
                    }

                });
            } else {
                textView.setVisibility(View.INVISIBLE);
            }
        }
    }

    private static String formatBadgeCount(int badgeCount) {
        // There are three ranges: zero and below give an empty string, 1 to 99 give the number
        // itself, and anything above 99 is capped, so 100 gives "99+".
        if (badgeCount <= 0) {
            return "";
        } else if (badgeCount > 0 && badgeCount <= 99) {
            return "" + badgeCount;
        } else {
            return "99+";
        }
    }

    /**
     * This starts with no flags. The dialog callback in navigateByModel type 23 calls it with the
     * dispatching context.
     */
    public static void openCodeForScanPay(Context context){
        context.startActivity(new Intent(context, CodeForScanPayActivity.class));
    }

    public static void openServiceSubscribe(Context context,String serverId){
        Intent intent = new Intent(context, ServiceSubscribeActivity.class);
        // The serverId argument is stored under "serviceId", whereas openStoreServiceDetail stores
        // its argument under "serverId".
        intent.putExtra("serviceId", serverId);
        context.startActivity(intent);
    }

    public static void openServicePay(Context context,String orderId,String payMode){
        Intent intent = new Intent(context, ServicePayActivity.class);
        // The "OrderId" and "PayMode" keys are capitalized, and openServiceSubscribeSuccess reuses
        // "OrderId".
        intent.putExtra("OrderId", orderId);
        intent.putExtra("PayMode",payMode);
        context.startActivity(intent);
    }
    public static void openStoreServiceDetail(Context context,String serverId){
        Intent intent=new Intent(context, StoreServiceDetailActivity.class);
        intent.putExtra("serverId", serverId);
        context.startActivity(intent);
    }
    public static void openMineServiceDetail(Context context,String serviceOrderId){
        Intent intent=new Intent(context, MineServiceDetailActivity.class);
        intent.putExtra("ServiceOrderDetailId",serviceOrderId);
        context.startActivity(intent);
    }

    /**
     * 服务详情查看更多
     */
    public static void openServiceModelLookMore(Context context,String serviceModularId,String serviceModularTitle){
        Intent intent   =new Intent(context, ServerModelLookMoreActivity.class);
        intent.putExtra("serviceModularId", serviceModularId);
        intent.putExtra("serviceModularTitle",serviceModularTitle);
        context.startActivity(intent);
    }

    public static void openServiceSubscribeSuccess(Context context,String orderId){
        Intent intent =new Intent(context, ServiceSubscribeSuccessActivity.class);
        intent.putExtra("OrderId",orderId);
        context.startActivity(intent);
    }

    public static void openScanPage(Context context) {
        Intent intent = new Intent();
        // AppCache's scan purchase switch picks the target: on opens ScanBuyActivity and off opens
        // ScanDefaultActivity. Neither launch sends extras.
        if (AppCache.isOpenScanPurchase(context)) {
            intent.setClass(context, ScanBuyActivity.class);
        } else {
            intent.setClass(context, ScanDefaultActivity.class);
        }
        context.startActivity(intent);
    }

    //商家服务
    public static void openStoreService(Context context) {
        context.startActivity(new Intent(context,StoreServiceActivity.class));
    }
    public static void openServiceOrderList(Context context){
        context.startActivity(new Intent(context,ServiceOrderListActivity.class));
    }
    public static void openServiceRefundApply(Context context,String orderNo,String serviceId,String serviceOrderDetailId){
        // The order number goes under "orderId", the service id under "jsonServiceCodeId" and the
        // service order detail id under "moneyId". The argument names and the extra keys therefore
        // differ.
        Intent intent=new Intent(context,ServiceRefundApplyActivity.class);
        intent.putExtra("orderId",orderNo);
        intent.putExtra("jsonServiceCodeId",serviceId);
        intent.putExtra("moneyId",serviceOrderDetailId);
        context.startActivity(intent);
    }
    public static void openRefundServiceCodeSelect(Context context,String orderNo){
        Intent intent=new Intent(context,RefundServiceCodeSelectActivity.class);
        intent.putExtra("orderId",orderNo);
        context.startActivity(intent);
    }
    public static void openServiceAfterSale(Context context,String orderNo) {
        Intent intent=new Intent(context,ServiceAfterSaleActivity.class);
        intent.putExtra("orderId",orderNo);
        context.startActivity(intent);
    }
    public static void openRefundServiceDetail(Context context,String serviceOrderDetailId){
        Intent intent=new Intent(context,RefundServiceDetailActivity.class);
        intent.putExtra("money_id",serviceOrderDetailId);
        context.startActivity(intent);
    }

    public static void openWebPage(Context context, String url){
        // The URL is opened as is, with an empty first argument. This is the same call
        // navigateByModel type 3 makes after its placeholder substitution.
        new H5Launcher(context).openUrl("", url);
    }

    /**
     * 付费会员邀请消息: 打开付费会员特权页, 门店和邀请的导购来自消息
     */
    public static void openPaidMemberPage(Context context, String storeId, String guiderId) {
        // The privilege page URL is built from the H5 base URL, with shareAgentId always left
        // empty. For example business 7, store 3 and guider 5 give base +
        // "/memberPrivilegeExplain?tmallShopId=7&storeId=3&shareAgentId=&guideId=5". Each value
        // passes through StringUtil.toSafeString before formatting.
        String url = SessionManager.getH5Url() + String.format("/memberPrivilegeExplain?tmallShopId=%s&storeId=%s&shareAgentId=&guideId=%s",
                StringUtil.toSafeString(SessionManager.currentUser.getBusinessId()), StringUtil.toSafeString(storeId),
                StringUtil.toSafeString(guiderId));
        openWebPage(context, url);
    }

    /**
     * 跳转到物流详情
     */
    public static void openLogisticsDetail(Context context, String orderId) {
        // The MobclickAgent event is sent once per call, before the logistics screen is started.
        MobclickAgent.onEvent(context, "memberWatchLogisticsEvent");
        Intent intent = new Intent(context, LogisticsDetailActivity.class);
        intent.putExtra("key_order_id", orderId);
        context.startActivity(intent);
    }

    public static void openMultiLogisticsDetail(Context context, String[] ids, String orderId) {
        Intent intent = new Intent(context, MultiLogisticsDetailActivity.class);
        // The logistics ids go as a String array extra under key_logistic_ids. The order id uses
        // the same key_order_id key as openLogisticsDetail.
        intent.putExtra("key_logistic_ids", ids);
        intent.putExtra("key_order_id", orderId);
        context.startActivity(intent);
    }

    /**
     * 线下到店订单详情
     */
    public static void openOffLineOrderDetail(Context context, OrderOffLineBean orderOffLineBean) {
        // The whole offline order bean is sent under "store_order".
        Intent intent=new Intent(context, OrderOffLineDetailActivity.class);
        intent.putExtra("store_order",orderOffLineBean);
        context.startActivity(intent);
    }

    /**
     * 扫码吃
     */
    public static void openScanEat(Context context){
        // This opens scan-to-eat with an empty store id, name, number and table-manage flag.
        openScanEatWithStore(context, "", "", "", "");
    }

    public static void openScanEatWithStore(Context context, String storeId, String storeName, String storeNo, String isOpenTableManage){
        Intent intent=new Intent(context, ScanEatActivity.class);
        intent.putExtra("storeId", storeId);
        intent.putExtra("storeName", storeName);
        intent.putExtra("storeNo", storeNo);
        intent.putExtra("isOpenTableManage", isOpenTableManage);
        context.startActivity(intent);
    }

    /**
     * 餐饮入口
     */
    public static void openCateringEntrance(Context context){
        context.startActivity(new Intent(context, CateringEntranceActivity.class));
    }

    /**
     * 跳转到H5页面
     */
    public static void openH5WithParams(Context context,
                                        String url,
                                        String randomMark,
                                        String jumpAuthTime,
                                        String token,
                                        String mobile,
                                        String guiderNick,
                                        String phoneAreaCode,
                                        String indexKey,
                                        String key,
                                        String title,
                                        boolean useWebTitle){
        // All auth and page arguments are forwarded to openWithAuth in the same order, with
        // useWebTitle last.
        new H5Launcher(context).openWithAuth(url,
                randomMark,
                jumpAuthTime,
                token,
                mobile,
                guiderNick,
                phoneAreaCode,
                indexKey,
                key,
                title,
                useWebTitle);
    }

    public static void openStoreH5(@NonNull Context context) {
        // When no user session exists, the store id falls back to an empty string.
        new H5Launcher(context).openStore(SessionManager.currentUser != null ? SessionManager.currentUser.getStoreId() : "");
    }

    public static void openH5Slot(@NonNull Context context, String slotName, String slotValue) {
        new H5Launcher(context).openSlot(slotName, slotValue);
    }

    public static void openH5PageWithFlag(@NonNull Context context, String slotGroupId, boolean isStorePage) {
        new H5Launcher(context).openSlotGroup(slotGroupId, isStorePage);
    }

    public static void openH5ByUrl(@NonNull Context context, String url) {
        new H5Launcher(context).openByUrl(url);
    }

    /**
     * 跳转 付款成功
     */
    public static void openPayVipSuccess(Context context, String orderNo) {
        Intent intent = new Intent(context, PayVipSuccessActivity.class);
        intent.putExtra("orderNo", orderNo);
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings a PayVipSuccessActivity already in the task to the
        // front instead of creating another one, and the new intent is delivered to that instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    public static void openMyServiceCard(Context context) {
        context.startActivity(new Intent(context, MyServiceCardActivity.class));
    }

    public static void openServiceCardArea(Context context) {
        context.startActivity(new Intent(context, ServiceCardAreaActivity.class));
    }

    public static void openCardDetail(Context context, String cardId) {
        Intent intent = new Intent(context, CardDetailActivity.class);
        intent.putExtra("cardId", cardId);
        context.startActivity(intent);
    }

    public static void openMyOnceCardDetail(Context context, String cardNum) {
        Intent intent = new Intent(context, MyOnceCardDetailActivity.class);
        // The card number travels under CARD_NO.
        intent.putExtra("CARD_NO", cardNum);
        context.startActivity(intent);
    }

    public static void openCardApplyStore(Context context, String cardId, String serverId, String serviceName) {
        Intent intent = new Intent(context, CardApplyStoreActivity.class);
        // The upper-case keys CARD_ID, SERVICE_ID and SERVICE_NAME differ from the lower-case
        // "cardId" used by openCardDetail, so each screen has its own spelling to read.
        intent.putExtra("CARD_ID", cardId);
        intent.putExtra("SERVICE_ID", serverId);
        intent.putExtra("SERVICE_NAME", serviceName);
        context.startActivity(intent);
    }

    public static void openH5SlotGroup(@NonNull Context context, String slotGroupId) {
        new H5Launcher(context).openSlotGroupPage(slotGroupId);
    }

    public static void openBusinessBargainList(Context context, String type) {
        Intent intent = new Intent(context, BusinessBargainListActivity.class);
        intent.putExtra("advertisementType", type);
        // excludeBargainId is always sent, and is empty here, so the key is present in both list
        // variants. openBusinessBargainListExcluding fills it with a real id.
        intent.putExtra("excludeBargainId", "");
        context.startActivity(intent);
    }

    public static void openBusinessBargainListExcluding(Context context, String type, String bargainId) {
        Intent intent = new Intent(context, BusinessBargainListActivity.class);
        intent.putExtra("advertisementType", type);
        intent.putExtra("excludeBargainId", bargainId);
        context.startActivity(intent);
    }

    public static void openBargainDetail(Context context, String bargainDetailId) {
        Intent intent = new Intent(context, BargainDetailActivity.class);
        intent.putExtra("bargainDetailId", bargainDetailId);
        context.startActivity(intent);
    }

    public static void openBargainPay(Context context, String bargainDetailId) {
        // The bargain payment and rule pages open through H5Launcher, while the bargain detail
        // just above starts a native screen.
        new H5Launcher(context).openBargainPay(bargainDetailId);
    }

    public static void openBargainRulePage(Context context, String bargainId) {
        new H5Launcher(context).openBargainWay(bargainId);
    }

    public static void openCardContentList(Context context, String cardId) {
        Intent intent = new Intent(context, CardContentListActivity.class);
        intent.putExtra("CARD_ID", cardId);
        context.startActivity(intent);
    }

    public static void openBargainProDetail(Context context,String proId,String barginId,String stockType,String regionCode){
        Intent intent = new Intent(context, BarginProDetailActivity.class);
        // This uses the literal "itemId", which equals ITEM_ID, and the keys "barginId",
        // "StockType" and "RegionCode" exactly as written.
        intent.putExtra("itemId", proId);
        intent.putExtra("barginId", barginId);
        intent.putExtra("StockType", stockType);
        intent.putExtra("RegionCode", regionCode);
        context.startActivity(intent);
    }

    public static void openH5UrlPage(@NonNull Context context, String h5Url) {
        new H5Launcher(context).openUrlPage(h5Url);
    }

    public static void openMyBargainList(@NonNull Context context) {
        context.startActivity(new Intent(context, MyBargainListActivity.class));
    }

    public static void openGroupOnList(Context context, String type) {
        Intent intent = new Intent(context, GroupOnActivity.class);
        // navigateByModel types 11 and 40 both end here, with their own number as
        // advertisementType.
        intent.putExtra("advertisementType", type);
        context.startActivity(intent);
    }

    public static void openNYuanOptional(Context context, String promotionId) {
        Intent intent = new Intent(context, NYuanOptionalActivity.class);
        intent.putExtra("promotionId", promotionId);
        context.startActivity(intent);
    }

    public static void openDynamicSettingPassword(Context context, JSONObject object, String phone, String phoneCode, String auth_verifyCode) {
        Intent intent = new Intent(context, DynamicSettingPasswordActivity.class);
        // The JSON object is sent in its string form, so it must not be null. The receiving screen
        // gets text, not the JSONObject itself.
        intent.putExtra("cuastomerResponse", object.toString());
        intent.putExtra("phone", phone);
        intent.putExtra("phoneAreaCode", phoneCode);
        intent.putExtra("verifyCode", auth_verifyCode);
        context.startActivity(intent);
    }

    public static void openGuiderCode(Context context, String verifyCode) {
        Intent intent = new Intent(context, GuiderCodeActivity.class);
        intent.putExtra("verifyCode", verifyCode);
        context.startActivity(intent);
    }

    public static void openMain(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    public static void openPayFail(Context context, int payFailType, String orderId, String money_id, String payment) {
        Intent intent = new Intent();
        intent.putExtra("order_id", orderId);
        intent.putExtra("money_id", money_id);
        intent.putExtra("payment", payment);
        // The fail type is sent as an int under "type". The order id, money id and payment go as
        // strings.
        intent.putExtra("type", payFailType);

        intent.setClass(context, PayFailActivity.class);
        context.startActivity(intent);
    }

    public static void openH5Homepage(@NonNull Context context, @Nullable String homepageUrl) {
        new H5Launcher(context).openHomepage(homepageUrl);
    }

    public static void openH5Start(@NonNull Context context) {
        // This delegates with an empty homepage URL. navigateByModel type 54 comes through here.
        IntentNavigator.openH5Homepage(context, "");
    }

    public static void openH5Service(@NonNull Context context) {
        new H5Launcher(context).openService();
    }


    /**
     * 开店填写邀请码界面
     */
    public static void openWriteInviteCode(@NonNull Context context, String html5Args) {
        Intent intent = new Intent(context, WriteInviteCodeActivity.class);
        // html5Args is stored under the key "html5Params".
        intent.putExtra("html5Params", html5Args);
        context.startActivity(intent);
    }

    /**
     * 开店首页
     */
    public static void openShopKeeperHome(@NonNull Context context) {
        context.startActivity(new Intent(context, ShopKeeperHomeActivity.class));
    }

    public static void openDownloadDg(@NonNull Context context, int type) {
        Intent intent = new Intent(context, DownloadDgActivity.class);
        intent.putExtra("floating_layer_type", type);
        context.startActivity(intent);
    }

    /**
     * 邀请导购页
     */
    public static void openInviteGuider(@NonNull Context context) {
        context.startActivity(new Intent(context, InviteGuiderActivity.class));
    }

    public static void openH5Guide(Context context) {
        new H5Launcher(context).openGuide();
    }

    /**
     * 导购招募邀请页
     */
    public static void openGuiderRecruitInvite(Context context, String guideRecruitInviteId) {
        new H5Launcher(context).openGuideRecruit(guideRecruitInviteId);
    }

    /**
     * 下一级别说明页
     */
    public static void openNextLevelPage(Context context) {
        new H5Launcher(context).openGuideLevelDescription();
    }

    public static void openGiftProDetail(Context context, String itemId) {
        Intent intent = new Intent(context, GiftProDetailActivity.class);
        intent.putExtra("itemId", itemId);
        context.startActivity(intent);
    }

    /**
     * curCityName may be null and is put into the intent as is.
     */
    public static void openCityList(Context context, @Nullable String curCityName) {
        Intent intent = new Intent(context, CityListActivity.class);
        intent.putExtra("curCityName", curCityName);
        context.startActivity(intent);
    }

    public static void openIMGoodsSelect(Context context) {
        Intent intent = new Intent(context, IMGoodsSelectActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is always added here, whatever kind of context is passed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openIMGoodsSearch(Context context, int dataType) {
        Intent intent = new Intent(context, IMGoodsSearchActivity.class);
        intent.putExtra("dataType", dataType);
        context.startActivity(intent);
    }

    public static void openServiceApplyStore(Context context, String serviceId) {
        Intent intent = new Intent(context, ServiceApplyStoreActivity.class);
        // The service id uses the same SERVICE_ID key as openCardApplyStore.
        intent.putExtra("SERVICE_ID", serviceId);
        context.startActivity(intent);
    }


    /**
     * Any live room screen already in the stack is finished before the new one starts, so opening
     * another live show replaces the earlier room instead of stacking a second one on top.
     */
    public static void openLiveShowRealTime(Context context, String liveId){
        // 先关闭已打开的直播间
        if (ActivityUtils.isActivityExistsInStack(LiveShowRealTimeActivity.class)) {
            // ActivityUtils.finishActivity is called only when an instance is already in the stack.
            ActivityUtils.finishActivity(LiveShowRealTimeActivity.class);
        }

        Intent intent = new Intent(context, LiveShowRealTimeActivity.class);
        intent.putExtra("liveId", liveId);
        context.startActivity(intent);
    }

    public static void openVodPlay(Context context, String liveId){
        // Recorded shows open VODPlayActivity with the same "liveId" key as the live room, and no
        // existing instance is finished first.
        Intent intent = new Intent(context, VODPlayActivity.class);
        intent.putExtra("liveId", liveId);
        context.startActivity(intent);
    }

    public static void openGuiderTalking(Context context,
                                         String guiderId,
                                         String storeId,
                                         String guiderNick,
                                         String guiderAlias,
                                         String businessName,
                                         boolean isFromMy) {
        Intent intent = new Intent(context, NewGuiderTalkingActivity.class);
        intent.putExtra("guide_id", guiderId);
        intent.putExtra("store_id", storeId);
        intent.putExtra("guide_nick", guiderNick);
        intent.putExtra("guide_alias", guiderAlias);
        intent.putExtra("business_name", businessName);

        // Only calls with isFromMy set FLAG_ACTIVITY_NEW_TASK, and setFlags replaces any earlier
        // flags. navigateByModel passes false, so its launches carry no flag.
        if (isFromMy) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }


    public static  void openOnceCardMore(@NonNull Context context,@NonNull OnceCardBean bean){
        Intent intent = new Intent();
        // The bean itself is not sent; only its module id and module style go into the intent.
        intent.putExtra("ModularId", bean.getModularId());
        intent.putExtra("ModularStyle", bean.getModularStyle());
        intent.setClass(context, OnceCardMoreActivity.class);
        context.startActivity(intent);

    }
    public static void openH5Center(@NonNull Context context) {
        new H5Launcher(context).openCenter();
    }

    public static void openH5Index(@NonNull Context context) {
        new H5Launcher(context).openIndex();
    }

    public static void openShortVideoList(Context context){
        context.startActivity(new Intent(context, ShortVideoListActivity.class));
    }

    public static void openH5StoreItem(Context context, String storeCode, String itemCode){
        new H5Launcher(context).openStoreItem(storeCode, itemCode);
    }

    public static void openLiveShowPreview(Context context, String liveId){
        // The intent is built, filled and started in one expression. putExtra returns the same
        // Intent, so the live id is on it when startActivity runs.
        context.startActivity(new Intent(context, LiveShowPreviewDetailActivity.class).putExtra("liveId",liveId));
    }
}
