/*
 * Refreshes the signed-in customer's session from the customer wallet endpoint and spreads the
 * response across the app. refreshSession sends the request for SessionManager's customer id. On
 * success the callback writes display settings, feature switches and service-area data into
 * AppCache, may connect the Rong IM client or start Udesk, and then parses the same result into a
 * UserBean. Other screens learn the outcome only through EventBus: a StoreSelectEvent when the
 * store has changed, and a HomeLoadEvent that carries a success flag. shouldConnectIm gates the IM
 * connection on its credentials being present.
 */
package app.zalletix.a15843.model.account;

import android.app.Activity;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.event.HomeLoadEvent;
import app.zalletix.a15843.model.event.StoreSelectEvent;
import app.zalletix.a15843.model.javabean.UserBean;
import app.zalletix.a15843.sdk.IM.ContactTypeHelper;
import app.zalletix.a15843.sdk.rongyun.RongManager;
import app.zalletix.a15843.sdk.udesk.UdeskManager;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.utils.GoodsTagManager;

import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.LogUtil;
import com.sylarix.module.api.NetworkRequest;

import org.greenrobot.eventbus.EventBus;

public class AccountLoader {


    /**
     * Flag values arrive as strings. Calling FLAG_ON.equals(...) or FLAG_OFF.equals(...) makes a
     * missing (null) value count as not matching rather than throw.
     */
    private static final String FLAG_ON = "1";
    private static final String FLAG_OFF = "0";

    /**
     * Returns before the response arrives and reports only through EventBus, so anyone who needs
     * the result must be registered for HomeLoadEvent by the time the response comes back.
     */
    public void refreshSession(final Activity activity) {
        EasySupportApi.instance().getCustomerWallet(
                SessionManager.getCustomerId() + "", new NetworkRequest(activity, false,false) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) throws Exception {
                        // This call sits outside the try block, so if it throws, nothing else in
                        // onSuccess runs, including the HomeLoadEvent.
                        AppCache.setH5Url(apiResponse.getResultString("html5Url"));

                        // One try block covers all the settings. The first setter that throws
                        // skips the settings after it, but the exception is only printed, and the
                        // user parsing and success event below still run.
                        try {
                            AppCache.setBusinessMobile(activity,apiResponse.getResultString("businessMobile"));
                            AppCache.setGuiderAlias(activity,apiResponse.getResultString("guiderAlias"));
                            AppCache.setCartAlias(activity,apiResponse.getResultString("cartAlias"));
                            AppCache.setFoundOpenFlag(activity,apiResponse.getResultString("isOpenFound"));
                            AppCache.saveListSettings(apiResponse);
                            AppCache.saveShareConfig(apiResponse);
                            AppCache.setHomeRefreshMin(activity,apiResponse.getResultInt("homeRefreshMinutes"));
                            AppCache.setOpenScanCodePay(apiResponse.getResultInt("isOpenScanCodePay") == 1);
                            AppCache.setOpenStoreSwitch(apiResponse.getResultInt("isOpenStoreSwitch") == 1);
                            AppCache.setOpenScanPurchase(apiResponse.getResultInt("isOpenScanPurchase") == 1);
                            //设置服务区
                            LogUtil.info("selectedCityPhoneCode",apiResponse.getResultString("selectedCityPhoneCode"));
                            LogUtil.info("selectedDetailAddress",apiResponse.getResultString("selectedDetailAddress"));
                            LogUtil.info("selectedLongitude",apiResponse.getResultString("selectedLongitude"));
                            LogUtil.info("selectedLatitude",apiResponse.getResultString("selectedLatitude"));
                            // Packs the service area into one comma-separated string in the order
                            // city code, address, longitude, latitude. For example, 021, Main St,
                            // 121.4 and 31.2 give "021,Main St,121.4,31.2". A missing value is
                            // appended as the text null, and commas inside the address are not
                            // escaped.
                            StringBuilder  stringBuilder = new StringBuilder();
                            stringBuilder.append(apiResponse.getResultString("selectedCityPhoneCode"));
                            stringBuilder.append(",").append(apiResponse.getResultString("selectedDetailAddress"));
                            stringBuilder.append(",").append(apiResponse.getResultString("selectedLongitude"));
                            stringBuilder.append(",").append(apiResponse.getResultString("selectedLatitude"));

                            AppCache.setSelectAddressInfo(stringBuilder.toString());
                            AppCache.setPromotionTagShowType(apiResponse.getResultInt("promotionTagShowType"));
                            AppCache.setSvipUrl(apiResponse.getResultString("svipUrl"));
                            AppCache.setCustomerIsSvip(IntParser.parseInt(apiResponse.getResultString("isSVIP")) == 1);
                            AppCache.setCardZoneType(apiResponse.getResultString("cardZoneType"));
                            AppCache.setLiveAccountSufficient(apiResponse.getResultString("isLiveAccountSufficient"));

                            AppCache.setSelfGuiderId(apiResponse.getResultString("selfGuiderId"));
                            AppCache.setSelfStoreId(apiResponse.getResultString("selfStoreId"));
                            GoodsTagManager.getInstance().setGoodsTag(apiResponse.getResult());

                            AppCache.setPmsType(apiResponse.getResultString("pmsType"));

                            // The IM connection is attempted only when messageStatus is exactly
                            // "0" and shouldConnectIm passes. The null callback means the outcome
                            // of the connect is not observed here.
                            if (FLAG_OFF.equals(apiResponse.getResultString("messageStatus"))&&shouldConnectIm()) {
                                RongManager.getInstance().connectWithTokenAndKey(AppCache.getLoginToken(), AppCache.getRcKey(), null);
                            }

                            AppCache.setShowLogoInPoster(FLAG_ON.equals(apiResponse.getResultString("isQrCodeShowLogo")));

                            AppCache.setServiceAgentId(apiResponse.getResultString("serviceAgentId"));
                            AppCache.setServiceGroupId(apiResponse.getResultString("serviceGroupId"));
                            // The Udesk flag is stored first and then read back through
                            // AppCache.isUdeskToken(). Udesk init runs only when that read reports
                            // false and UdeskManager is ready.
                            AppCache.setUdeskToken(IntParser.parseInt(apiResponse.getResultString("isOpenIMService")) == 1);
                            // udesk
                            if (!AppCache.isUdeskToken() && UdeskManager.getInstance().isReady()) {
                                UdeskManager.getInstance().init();
                            }
                            ContactTypeHelper.saveDefaultContactType(apiResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The whole result is also mapped onto a UserBean. If mapping yields null,
                        // the stored user is left unchanged, but the success event is still
                        // posted.
                        UserBean user = JsonAnalysis.getInstance().fromJson(apiResponse.getResult(),
                                UserBean.class);
                        if (user != null) {
                            //发布切换门店事件
                            if (null!=SessionManager.currentUser&&!StringUtil.isEqual(SessionManager.currentUser.getStoreId(),user.getStoreId())){
                                StoreSelectEvent event = new StoreSelectEvent();
                                event.setStoreId(user.getStoreId());
                                event.setStoreName(user.getStoreName());
                                event.setNeedSwitch(true);
                                event.setCityPhoneCode(apiResponse.getResultString("selectedCityPhoneCode"));
                                event.setLatitude(apiResponse.getResultString("selectedLatitude"));
                                event.setLongitude(apiResponse.getResultString("selectedLongitude"));
                                EventBus.getDefault().post(event);
                            }
                            SessionManager.saveUser(user);
                        }

                        // Posted after the user is saved, so HomeLoadEvent subscribers can read
                        // the updated session.
                        HomeLoadEvent event = new HomeLoadEvent();
                        event.setSuccess(true);
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onFinish(int failCode) {
                        HomeLoadEvent event = new HomeLoadEvent();
                        event.setSuccess(false);
                        EventBus.getDefault().post(event);
                    }
                });
    }
    
    /**
     * True only when Rong is not initialized and both the login token and the RC key are set.
     */
    private boolean shouldConnectIm() {
        return !RongManager.getInstance().isInitialized()
                && !StringUtil.isEmpty(AppCache.getLoginToken())
                && !StringUtil.isEmpty(AppCache.getRcKey());
    }
}
