/*
 * Bridges JavaScript in a WebView to native shop actions: the page calls clickOnAndroid with a
 * numeric type and a string value, and that call is re-posted to the handler's thread and switched
 * on there. Depending on the type, the value is used as a raw order number, parsed as a JSON
 * object, or ignored. The chosen branch starts a payment through PayManager or MemberPayManager,
 * opens a screen through IntentNavigator, posts a refresh event or broadcast, or builds share
 * content from SessionManager's current user. Several branches finish the hosting activity after
 * navigating. JSON parse failures are printed and swallowed, so a bad value simply does nothing.
 */
package app.zalletix.a15843.presenter.H5;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.Html;
import android.webkit.JavascriptInterface;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.util.EventPoster;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.util.OrderBroadcasts;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.utils.AppDownloader;
import app.zalletix.shop.utils.share.ShareHelper;
import app.zalletix.a15843.model.sharing.ShareUrlBuilder;
import app.zalletix.a15843.sdk.pay.MemberPayManager;
import app.zalletix.a15843.sdk.pay.PayManager;
import app.zalletix.shop.view.integral.IntegralParadiseActivity;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.FileUtils;
import com.sylarix.androidframe.common.file.FileParams;
import com.sylarix.androidframe.common.file.FileUtil;
import com.sylarix.androidframe.common.preference.PreferenceUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.api.LogUtil;

import java.io.File;

import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.dialog.ShareCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the activity that every action starts from or finishes, and one instance serves all calls
 * from the page.
 */
public class AndroidClickJsHandler {
    private Activity activity;

    /**
     * Created without a Looper argument, so it binds to the thread that constructs this object,
     * which must have a Looper. All actions run on that thread rather than on the thread that
     * delivers JavaScript calls.
     */
    private Handler mHandler = new Handler();

    public AndroidClickJsHandler(Activity context) {
        super();
        activity = context;

    }

    /**
     * 传递la的点击事件到android层面处理
     *
     * @param type  跳转类型 1-微信支付 2-支付宝支付 9-去购物车 10-购物车数据刷新 11-支付成功去订单列表 12-去订单详情
     * @param value 标识
     * @return type 为 10 时返回 1，否则返回 -1
     */
    @JavascriptInterface
    public int clickOnAndroid(final int type, final String value) {
        // The work is queued, not run inline, so the method returns before any action happens and
        // the page cannot learn whether it succeeded.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                switch (type) {
                    // Types 1 and 2 treat value as the bare order number and fix the pay type to 1
                    // or 2.
                    case 1:
                        orderPay(1, type, value);
                        break;
                    case 2:
                        orderPay(2, type, value);
                        break;
                    case 4:
                        activity.finish();
                        break;
                    // Type 5 passes -1 only as a placeholder, and orderPay replaces it with
                    // payType from the JSON value.
                    case 5:
                        orderPay(-1, type, value);
                        break;
                    case 6:
                        // Opens the delivery cart with 1 as the fourth argument, where type 9
                        // passes 0, and both branches then close this screen.
                        IntentNavigator.openShopCartForDelivery(activity, true, false, 1, value);
                        activity.finish();
                        break;
                    case 7:
                        //选择发生改变刷新
                        EventPoster.getInstance().postCartSelectionChanged();
                        break;
                    case 8:
                        //刷新前页面产品详情数据
                        OrderBroadcasts.sendRefreshProDetailInfo(activity);
                        break;
                    case 9:
                        IntentNavigator.openShopCartForDelivery(activity, true, false, 0, value);
                        activity.finish();
                        break;
                    case 10:
                        //购物车准备结算刷新
                        if (!StringUtil.isEmpty(value)) {
                            // The flag is stored before parsing, so it is set even when the JSON
                            // turns out to be malformed.
                            PreferenceUtil.putBoolean(activity, "REFRESH_WEB_VIEW", true);
                            try {
                                // The value must be a JSON object with businessId and storeId, for
                                // example {"businessId":"B1","storeId":"S2"}. getString throws on
                                // a missing key, and the catch then skips the navigation.
                                JSONObject jsonObject = new JSONObject(value);
                                String businessId = jsonObject.getString("businessId");
                                String storeId = jsonObject.getString("storeId");
                                IntentNavigator.openShopCartForBusiness(activity, businessId, storeId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case 11:
                        //支付成功，去订单列表
                        IntentNavigator.openOrdersList(activity, 1);
                        activity.finish();
                        break;
                    case 12:
                        //订单详情
                        IntentNavigator.openOrderDetail(activity, value);
                        break;
                    case 13:
                        //积分乐园
                        Intent intent = new Intent();
                        // Started with FLAG_ACTIVITY_NEW_TASK and, unlike the navigation branches
                        // above, without finishing this activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setClass(activity, IntegralParadiseActivity.class);
                        activity.startActivity(intent);
                        break;
                    case 14:
                        //去扫码吃
                        goScanEatActivity(value);
                        break;
                    case 15:
                        //微信支付
                        memberOrderPay(1, type, value);
                        break;
                    case 16:
                        //支付宝支付
                        memberOrderPay(2, type, value);
                        break;
                    case 17:
                        //会员分享
                        memberShare();
                        break;
                    // Types with no case, such as 3 or 18, fall through the switch and do nothing.
                    case 19:
                        //福利券分享
                        welfareStampsShare(value);

                        break;
                }
            }
        });
        // Computed from the type alone, without waiting for the posted action.
        return (type == 10) ? 1 : -1;
    }

    /**
     * Does nothing for a null or empty value. For type 5 the value is JSON:
     * {"orderNo":"A1","payBusinessType":2,"payType":1} gives order A1, business type 2 and pay
     * type 1. For other types the value is the order number and the business type stays 0. A
     * missing JSON key throws, and then no payment starts.
     */
    private void orderPay(int payType, int type, String value) {
        if (!StringUtil.isEmpty(value)) {
            try {
                int payBusinessType = 0;
                String orderNo;
                if (type == 5) {
                    JSONObject jsonObject = new JSONObject(value);
                    orderNo = jsonObject.getString("orderNo");
                    payBusinessType = jsonObject.getInt("payBusinessType");
                    payType = jsonObject.getInt("payType");
                } else {
                    orderNo = value;
                }
                // A new PayManager is made for each call and bound to the current activity.
                PayManager payManager = new PayManager(activity);
                payManager.startPay(1, payType, orderNo, payBusinessType, "", "", null);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Forwards the raw value and the pay type (1 or 2 from the caller) to a new MemberPayManager,
     * and starts nothing for an empty value.
     */
    private void memberOrderPay(int payType, int type, String value) {
        if (!StringUtil.isEmpty(value)) {
            MemberPayManager payManager = new MemberPayManager(activity);
            payManager.pay(value, payType);
        }
    }

    /**
     * Uses optString, so a missing itemId or storeId becomes an empty string, and only unparseable
     * JSON stops the navigation.
     */
    private void startProductDetail(String value) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(value);
            String itemId = jsonObject.optString("itemId");
            String storeId = jsonObject.optString("storeId");
            LogUtil.info("startProductDetailStoreId", "" + storeId);
            IntentNavigator.openProductDetail(activity, itemId, storeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * All four keys are read with getString, so a missing one throws before navigation and the
     * activity stays open.
     */
    private void goScanEatActivity(String value) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(value);
            String storeId = jsonObject.getString("storeId");
            String storeName = jsonObject.getString("storeName");
            String storeNo = jsonObject.getString("storeNo");
            String isOpenTableManage = jsonObject.getString("isOpenTableManage");
            IntentNavigator.openScanEatWithStore(activity, storeId, storeName, storeNo, isOpenTableManage);
            activity.finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the member-share drawable as a JPEG to the picture file share_logo.jpg and uses that
     * path as the share image, falling back to the app logo when saving fails. Loads the user if
     * none is cached, then builds the link from the H5 base URL: businessId B1, storeId S2 and
     * guiderId 7 give "/home?tmallShopId=B1&storeId=S2&guideId=7&fromType=5", followed by the
     * share suffix.
     */
    private void memberShare() {
        FileParams config = new FileParams();
        config.setType(FileParams.TYPE_PICTURE);
        config.setFileName("share_logo.jpg");
        File poster = FileUtil.getFile(activity, config);
        // Makes sure the target file exists before the bitmap is written into it.
        FileUtils.createOrExistsFile(poster);
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_member_share);
        boolean isSave = ImageUtils.save(bitmap, poster, Bitmap.CompressFormat.JPEG);
        String logo = SessionManager.getAppLogo();
        if (SessionManager.currentUser == null) SessionManager.loadUser();
        StringBuffer shareLink = new StringBuffer(SessionManager.getH5Url())
                .append(String.format("/home?tmallShopId=%s&storeId=%s&guideId=%s&fromType=5",
                        StringUtil.toSafeString(SessionManager.currentUser.getBusinessId()),
                        StringUtil.toSafeString(SessionManager.currentUser.getStoreId()),
                        StringUtil.toSafeString(SessionManager.currentUser.getGuiderId() + "")))
                .append(ShareUrlBuilder.getShareSuffix());
        // The SVIP label from AppCache appears in both the title and the body text, three times in
        // all.
        String shareTitle = "加入【" + activity.getString(R.string.app_name) + AppCache.getSvipLabel() + "】，享专属会员特权";
        String shareContent = "开通" + AppCache.getSvipLabel() + "会员，超多专属商品任君挑选，优享尊贵" + AppCache.getSvipLabel() + "会员权益";
        ShareContent shareData = new ShareContent();
        shareData.setTitle(shareTitle);
        shareData.setContent(shareContent);
        shareData.setImageDesc(isSave ? poster.getAbsolutePath() : logo);
        shareData.setTargetUrl(ShareUrlBuilder.normalizeShareUrl(shareLink.toString()));
        // The platform list comes from the a15843 ShareHelper based on the content, while the
        // share itself goes through the shop ShareHelper with no callback.
        ShareHelper.share(activity, shareData, app.zalletix.a15843.util.ShareHelper.getPlatformsForRoute(shareData), null, null);
    }

    /**
     * Needs a JSON value that contains storeId. A parse failure or missing key skips both the
     * navigation and the finish.
     */
    private void goMyCardDetail(String value) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(value);
            String storeId = jsonObject.getString("storeId");
            IntentNavigator.openMyServiceCard(activity);
            activity.finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 福利券分享
     */
    private void welfareStampsShare(String value) {
        // Skips everything for an empty value. Keys read with optString become empty strings when
        // absent, so only unparseable JSON aborts.
        if (!StringUtil.isEmpty(value)) {
            try {
                if (SessionManager.currentUser == null) SessionManager.loadUser();
                JSONObject jsonObject = new JSONObject(value);
                String appShareTitle = jsonObject.optString("appShareTitle");
                String appShareContent = jsonObject.optString("appShareContent");
                String appShareDialogMsg = jsonObject.optString("appShareDialogMsg");
                String couponDetailId = jsonObject.optString("couponDetailId");
                // Prefers the current user's business logo and falls back to the app logo when
                // that is empty.
                String shareLogo = StringUtil.isEmpty(SessionManager.currentUser.getBusinessLogo())
                        ? SessionManager.getAppLogo() : SessionManager.currentUser.getBusinessLogo();
                // A couponDetailId of "C9" yields "/coupon/vacToGet?couponDetailId=C9" after the
                // H5 base URL, followed by the share suffix.
                String shareUrl = new StringBuffer(SessionManager.getH5Url())
                        .append(String.format("/coupon/vacToGet?couponDetailId=%s", StringUtil.toSafeString(couponDetailId)))
                        .append(ShareUrlBuilder.getShareSuffix())
                        .toString();

                // Both title and body are built from the current user's business name.
                String shareTitle = "快来领取"+SessionManager.currentUser.getBusinessName()+"的优惠券吧！";
                String shareContent = "领取"+SessionManager.currentUser.getBusinessName()+"的优惠券吧，购物直接抵用，快来领取吧~";

                ShareContent shareData = new ShareContent();
                shareData.setTitle(shareTitle);
                shareData.setContent(shareContent);
                shareData.setImageDesc(shareLogo);
                shareData.setTargetUrl(ShareUrlBuilder.normalizeShareUrl(shareUrl));
                ShareCallback shareCallback = new ShareCallback(activity);
                // The dialog message from the page is parsed as HTML, so tags in appShareDialogMsg
                // are rendered instead of shown as literal text.
                shareCallback.setMessage(Html.fromHtml(appShareDialogMsg));
                ShareHelper.share(activity, shareData, app.zalletix.a15843.util.ShareHelper.getPlatformsForRoute(shareData), null, shareCallback);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /** 下载app */
    private void downDgApp(String value){
        // Expects JSON with downloadUrl. A missing key throws, and then nothing is downloaded.
        try {
            JSONObject jsonObject = new JSONObject(value);
            String downloadUrl = jsonObject.getString("downloadUrl");
            AppDownloader.getInstance().download(activity, downloadUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
