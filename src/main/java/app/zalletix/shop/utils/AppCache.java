/*
 * Keeps app-wide settings, session flags and cached server data in key-value preferences through
 * PreferenceUtil, each value under a fixed string key. A setter and its getter work together only
 * because both name the same key. Some methods reach storage through App.getInstance() and others
 * through a passed Context, but both reach the same keys. A few methods do more than pass a value
 * through. saveListSettings and the member-code savers pull fields out of an ApiResponse,
 * setLoginPhone and consumeLoginChange share the change_login flag, and getHomeTabInfo and
 * getCartTabTitle turn cached JSON back into beans.
 */
package app.zalletix.shop.utils;

import android.content.Context;
import android.support.annotation.Nullable;

import app.zalletix.a15843.core.App;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.homepage.HomeTabInfoBean;
import app.zalletix.a15843.model.javabean.share.ShareBusinessConfigBean;

import com.sylarix.androidframe.common.util.NumberUtil;
import com.sylarix.androidframe.common.preference.PreferenceUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.json.JsonUtil;
import com.sylarix.module.api.ApiResponse;

import org.json.JSONException;

public class AppCache {
    /**
     * The Context is not used; the id comes from SessionManager.currentUser rather than from
     * preferences, so currentUser must already be set when this is called.
     */
    public static String getStoreId(Context context) {
        return SessionManager.currentUser.getStoreId();
    }

    public static void setBusinessMobile(Context context, String phone) {
        PreferenceUtil.putString(context, "businessMobile", phone);
    }

    /**
     * Written as raw text under guiderAlias; getGuiderAlias reads it back unchanged, with no
     * fallback of its own.
     */
    public static void setGuiderAlias(Context context, String value) {
        PreferenceUtil.putString(context, "guiderAlias", value);
    }

    public static void setCartAlias(Context context, String value) {
        PreferenceUtil.putString(context, "cartAlias", value);
    }

    public static void setFoundOpenFlag(Context context, String value) {
        PreferenceUtil.putString(context, "IS_OPEN_FOUND", value);
    }

    /**
     * The HOMEPAGEDATA1 key is shared only with getHomePageData, which returns the stored string
     * as it is.
     */
    public static void setHomePageData(Context context, String value) {
        PreferenceUtil.putString(context, "HOMEPAGEDATA1", value);
    }

    public static String getHomePageData(Context context) {
        return PreferenceUtil.getString(context, "HOMEPAGEDATA1");
    }

    /**
     * Throws JSONException from the ApiResponse reads. Both strings are read before anything is
     * stored, so a failure there or in the foundPageType read stores nothing.
     */
    public static void saveListSettings(ApiResponse response) throws JSONException {
        String isOpenBrandFilter = response.getResultString("isOpenBrandFilter");
        String itemListShowType = response.getResultString("itemListShowType");
        // foundPageType is always written, while the two string settings below are written only
        // when non-empty. An empty value from the server keeps the value cached earlier.
        setFoundPageType(response.getResultInt("foundPageType"));
        if (!StringUtil.isEmpty(isOpenBrandFilter)) {
            PreferenceUtil.putString(App.getInstance(), "IS_OPEN_BRAND_FILTER", isOpenBrandFilter);
        }
        if (!StringUtil.isEmpty(itemListShowType)) {
            PreferenceUtil.putString(App.getInstance(), "ITEM_LIST_SHOW_TYPE", itemListShowType);
        }
    }

    public static boolean isOpenBrandFilter() {
        // The string is turned into a number and only exactly 1 counts as open; the "0" fallback
        // means a key that was never saved reads as closed.
        return NumberUtil.toInt(PreferenceUtil.getString(App.getInstance(), "IS_OPEN_BRAND_FILTER", "0")) == 1;
    }

    /**
     * Both refresh intervals use 10 as their PreferenceUtil fallback. setHomeRefreshMin writes
     * only the home key.
     */
    public static int getHomeRefreshMin(Context context) {
        return PreferenceUtil.getInt(context, "HOME_REFRESH_MIN", 10);
    }

    public static int getFoundRefreshMin(Context context) {
        return PreferenceUtil.getInt(context, "FOUND_REFRESH_MIN", 10);
    }

    public static void setHomeRefreshMin(Context context, int value) {
        PreferenceUtil.putInt(context, "HOME_REFRESH_MIN", value);
    }

    public static int getItemListShowType() {
        // "1" is the preference fallback, and 1 is also passed to NumberUtil.toInt ahead of the
        // stored string.
        return NumberUtil.toInt(1, PreferenceUtil.getString(App.getInstance(), "ITEM_LIST_SHOW_TYPE", "1"));
    }

    public static String getBusinessMobile(Context context) {
        return PreferenceUtil.getString(context, "businessMobile");
    }

    public static String getGuiderAlias(Context context) {
        return PreferenceUtil.getString(context, "guiderAlias");
    }

    public static String getCartAlias(Context context) {
        String cartAlias = PreferenceUtil.getString(context, "cartAlias");
        // An empty stored alias falls back to the fixed 购物车 label, the same text getCartTabTitle
        // returns when no tab matches.
        return !StringUtil.isEmpty(cartAlias) ? cartAlias : "购物车";
    }

    public static void setLoginPhone(String phoneNumber) {
        // The previous number must be read before the new one is written below; otherwise the
        // comparison would always see the new number.
        String lastLoginNumber = PreferenceUtil.getString(App.getInstance(), "login_phone");
        // The flag becomes true only when an earlier number exists and differs. For example,
        // stored A and new B gives true. A null stored value or the same number clears the flag.
        if (lastLoginNumber != null && !lastLoginNumber.equals(phoneNumber)) {
            PreferenceUtil.putBoolean(App.getInstance(), "change_login", true);
        } else {
            PreferenceUtil.putBoolean(App.getInstance(), "change_login", false);
        }
        PreferenceUtil.putString(App.getInstance(), "login_phone", phoneNumber);

    }

    /**
     * Read then reset, so a change is reported to one caller only. A second call returns false
     * until setLoginPhone sets the flag again.
     */
    public static boolean consumeLoginChange() {
        boolean result = PreferenceUtil.getBoolean(App.getInstance(), "change_login");
        PreferenceUtil.putBoolean(App.getInstance(), "change_login", false);
        return result;
    }


    public static void setHomePageType(int isHomePage) {
        PreferenceUtil.putInt(App.getInstance(), "IS_HOMEPAGE_TYPE", isHomePage);
    }

    public static int getHomePageType() {
        // 1 is the fallback when no home page type has been saved.
        return PreferenceUtil.getInt(App.getInstance(), "IS_HOMEPAGE_TYPE", 1);
    }

    /**
     * Also called from saveListSettings with the server value; getFoundPageType reads it back with
     * no fallback argument.
     */
    public static void setFoundPageType(int foundPageType) {
        PreferenceUtil.putInt(App.getInstance(), "FOUND_PAGE_TYPE", foundPageType);
    }

    public static void setHomePageTitle(String pageTitle) {
        PreferenceUtil.putString(App.getInstance(), "IS_HOMEPAGE_TITLE", pageTitle);
    }

    public static String getHomePageTitle() {
        return PreferenceUtil.getString(App.getInstance(), "IS_HOMEPAGE_TITLE");
    }

    public static void setFoundPageTitle(String pageTitle) {
        PreferenceUtil.putString(App.getInstance(), "IS_FOUNDPAGE_TITLE", pageTitle);
    }

    public static String getFoundPageTitle() {
        return PreferenceUtil.getString(App.getInstance(), "IS_FOUNDPAGE_TITLE");
    }

    public static void setNewHomeCache(String cache, String storeId) {
        // The key carries the store id, so each store keeps its own home cache. For example,
        // storeId 12 gives CACHE_NEW_HOME12. A null id is joined as the text null.
        PreferenceUtil.putString(App.getInstance(), "CACHE_NEW_HOME" + storeId, cache);
    }

    public static String getNewHomeCache(String storeId) {
        return PreferenceUtil.getString(App.getInstance(), "CACHE_NEW_HOME" + storeId, null);
    }

    /**
     * 缓存经纬度
     */
    public static void setLocation(double latitude, double longitude) {
        // Both doubles are joined into one comma-separated string, e.g. 31.2 and 121.5 become
        // 31.2,121.5. getLocation returns 0,0 as its fallback.
        PreferenceUtil.putString(App.getInstance(), "CACHE_LOCATION", latitude + "," + longitude);
    }

    public static String getLocation() {
        return PreferenceUtil.getString(App.getInstance(), "CACHE_LOCATION", "0,0");
    }

    public static void setLocationCityPhoneCode(String ac) {
        PreferenceUtil.putString(App.getInstance(), "CACHE_LOCATION_CITY_PHONECODE", ac);
    }

    /**
     * The empty string is the fallback, so a missing code reads as empty text.
     */
    public static String getLocationCityPhoneCode() {
        return PreferenceUtil.getString(App.getInstance(), "CACHE_LOCATION_CITY_PHONECODE", "");
    }

    public static boolean isGuide() {
        // Starts as false so that, if the read below throws, false is what gets returned.
        boolean flag = false;
        try {
            // true is the fallback, so a key that was never written reads as true.
            flag = PreferenceUtil.getBoolean(App.getInstance(), "isGuide", true);
        } catch (Exception e) {
            // After a failed read the stack trace is logged and the key is overwritten with false,
            // so a later read gets a plain false.
            e.printStackTrace();
            AppCache.setGuide(false);
        }
        return flag;
    }

    public static int getFoundPageType() {
        return PreferenceUtil.getInt(App.getInstance(), "FOUND_PAGE_TYPE");
    }

    public static void setGuide(boolean isGuide) {
        PreferenceUtil.putBoolean(App.getInstance(), "isGuide", isGuide);
    }

    /**
     * 获取缓存的分享配置信息
     */
    public static ShareBusinessConfigBean getShareBusinessConfig() {
        // Starts as an empty bean. It is replaced only when a non-empty stored string parses, and
        // a parse exception is logged and leaves the empty bean.
        ShareBusinessConfigBean shareBusinessConfig = new ShareBusinessConfigBean();
        String configStr = PreferenceUtil.getString(App.getInstance(), "SHARE_CONFIG");
        try {
            if (!StringUtil.isEmpty(configStr)) {
                shareBusinessConfig = JsonUtil.getInstance().fromJson(configStr, ShareBusinessConfigBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shareBusinessConfig;
    }

    /**
     * 保存分享信息
     */
    public static void saveShareConfig(ApiResponse response) {
        // Stores the whole raw result string; getShareBusinessConfig later parses that text as
        // ShareBusinessConfigBean JSON.
        String shareConfig = response.getResult();
        PreferenceUtil.putString(App.getInstance(), "SHARE_CONFIG", shareConfig);
    }

    //缓存会员二维码
    public static void saveMemberQrCode(ApiResponse response) throws JSONException {
        // Throws JSONException from the field read, and in that case nothing is stored.
        String qrCodeUrl = response.getResultString("qrCodeUrl");
        PreferenceUtil.putString(App.getInstance(), "EXTRA_MEMBER_QRCODE", qrCodeUrl);
    }

    //保存条形码
    public static void saveMemberBarCode(ApiResponse response) throws JSONException {
        String barCodeUrl = response.getResultString("barCodeUrl");
        PreferenceUtil.putString(App.getInstance(), "EXTRA_MEMBER_BARCODE", barCodeUrl);
    }

    //缓存个人中心信息中的会员二维码和条形码
    public static void saveMineInfoResponse(ApiResponse response) throws JSONException {
        // QR code first, then bar code; if the QR read throws, the bar code is not saved either.
        saveMemberQrCode(response);
        saveMemberBarCode(response);
    }

    //获取会员二维码
    public static String getMemberQrCode() {
        return PreferenceUtil.getString(App.getInstance(), "EXTRA_MEMBER_QRCODE");
    }

    //获取条形码
    public static String getMemberBarCode() {
        return PreferenceUtil.getString(App.getInstance(), "EXTRA_MEMBER_BARCODE");
    }

    public static void setSpeedinessAddressType(int addressType) {
        PreferenceUtil.putInt(App.getInstance(), "SPEEDINESS_ADDRESS_TYPE", addressType);
    }

    public static int getSpeedinessAddressType() {
        return PreferenceUtil.getInt(App.getInstance(), "SPEEDINESS_ADDRESS_TYPE");
    }

    public static void setSpeedinessAddress(String address) {
        PreferenceUtil.putString(App.getInstance(), "SPEEDINESS_ADDRESS", address);
    }

    public static String getSpeedinessAddress() {
        return PreferenceUtil.getString(App.getInstance(), "SPEEDINESS_ADDRESS");
    }

    public static void setScanPurchaseAddress(String address) {
        PreferenceUtil.putString(App.getInstance(), "SCAN_PURCHASE_ADDRESS", address);
    }

    public static String getScanPurchaseAddress() {
        return PreferenceUtil.getString(App.getInstance(), "SCAN_PURCHASE_ADDRESS");
    }

    public static void setCustomerLevel(String level) {
        PreferenceUtil.putString(App.getInstance(), "CUSTOMER_LEVEL", level);
    }

    public static String getCustomerLevel() {
        return PreferenceUtil.getString(App.getInstance(), "CUSTOMER_LEVEL");
    }

    /**
     * One constant shared by setOpenWalletState and getOpenWalletState, so the writer and reader
     * use the same key.
     */
    private static final String openWalletKey = "isOpenWallet";

    public static void setOpenWalletState(int walletState) {
        PreferenceUtil.putInt(App.getInstance(), openWalletKey, walletState);
    }


    /**
     * 获取钱包开通状态，默认为1
     */
    public static int getOpenWalletState(Context context) {
        // 1 is the fallback when no wallet state has been saved.
        return PreferenceUtil.getInt(context, openWalletKey, 1);
    }

    public static boolean isOpenScanCodePay(Context context) {
        // Reads through the passed Context, while setOpenScanCodePay writes through
        // App.getInstance(); both use the key isOpenScanCodePay.
        return PreferenceUtil.getBoolean(context, "isOpenScanCodePay");
    }

    public static boolean isOpenScanPurchase(Context context) {
        return PreferenceUtil.getBoolean(context, "isOpenScanPurchase");
    }

    /**
     * 记录是否开通了扫码支付
     */
    public static void setOpenScanCodePay(boolean isOpen) {
        PreferenceUtil.putBoolean(App.getInstance(), "isOpenScanCodePay", isOpen);
    }

    public static void setOpenScanPurchase(boolean isOpen) {
        PreferenceUtil.putBoolean(App.getInstance(), "isOpenScanPurchase", isOpen);
    }

    /**
     * 是否开通了多门店开关
     * true - 开，
     * false - 关
     */
    public static boolean isOpenStoreSwitch(Context context) {
        return PreferenceUtil.getBoolean(context, "isOpenStoreSwitch");
    }

    /**
     * 记录是否开通了多门店开关
     *
     * @param isOpenStoreSwitch true - 开，false - 关
     */
    public static void setOpenStoreSwitch(boolean isOpenStoreSwitch) {
        PreferenceUtil.putBoolean(App.getInstance(), "isOpenStoreSwitch", isOpenStoreSwitch);
    }

    /**
     * 获取缓存的选择地址信息
     */
    public static String getSelectAddressInfo(Context context) {
        return PreferenceUtil.getString(context, "SelectAddressInfo");
    }

    /**
     * 缓存选择地址信息
     */
    public static void setSelectAddressInfo(String addressInfo) {
        PreferenceUtil.putString(App.getInstance(), "SelectAddressInfo", addressInfo);
    }

    /**
     * 设置商品列表促销标签的展示类型
     */
    public static void setPromotionTagShowType(int promotionTagShowType) {
        PreferenceUtil.putInt(App.getInstance(), "promotionTagShowType", promotionTagShowType);
    }

    /**
     * 获取商品列表促销标签的展示类型
     */
    public static int getPromotionTagShowType(Context context) {
        // Read with no fallback argument, unlike most int getters here.
        return PreferenceUtil.getInt(context, "promotionTagShowType");
    }

    /**
     * 地区选择方式
     */
    public static void setPhoneAreaCodeType(String type){
        PreferenceUtil.putString(App.getInstance(), "PhoneAreaCodeType", type);
    }

    public static String getPhoneAreaCodeType(Context context){
        return PreferenceUtil.getString(context, "PhoneAreaCodeType");
    }

    /**
     * 地区选择区域编码
     */
    public static void setPhoneAreaCode(String phoneAreaCode){
        PreferenceUtil.putString(App.getInstance(), "PhoneAreaCode", phoneAreaCode);
    }

    public static String getPhoneAreaCode(Context context){
        return PreferenceUtil.getString(context, "PhoneAreaCode");
    }

    /**
     * 地区名称，例：中国大陆
     */
    public static void setPhoneArea(String phoneArea){
        PreferenceUtil.putString(App.getInstance(), "PhoneArea", phoneArea);
    }

    public static String getPhoneArea(Context context){
        return PreferenceUtil.getString(context, "PhoneArea");
    }

    /**
     * 国家/地区电话区号，例：86
     */
    public static void setPhoneCode(String phoneCode){
        PreferenceUtil.putString(App.getInstance(), "PhoneCode", phoneCode);
    }

    public static String getPhoneCode(Context context){
        return PreferenceUtil.getString(context, "PhoneCode");
    }

    /**
     * 注册手机号
     */
    public static void setRegisterPhone(String registerPhone){
        PreferenceUtil.putString(App.getInstance(), "RegisterPhone", registerPhone);
    }

    public static String getRegisterPhone(Context context){
        return PreferenceUtil.getString(context, "RegisterPhone");
    }

    public static void setH5Url(String url) {
        // An empty url is ignored, so the URL stored earlier is kept.
        if (!StringUtil.isEmpty(url)) {
            PreferenceUtil.putString(App.getInstance(), "LDY_H5_URL", url);
        }
    }

    public static void markFirstVisit() {
        // Only ever stores true; isFirstVisit reads false until this has been called once.
        PreferenceUtil.putBoolean(App.getInstance(), "is_first_visit", true);
    }

    public static boolean isFirstVisit() {
        return PreferenceUtil.getBoolean(App.getInstance(), "is_first_visit", false);
    }

    /**
     * 缓存登录成功时间
     */
    public static void setCustomerLoginDate(String loginDate) {
        PreferenceUtil.putString(App.getInstance(), "CUSTOMER_LOGIN_DATE", loginDate);
    }

    public static String getCustomerLoginDate() {
        return PreferenceUtil.getString(App.getInstance(), "CUSTOMER_LOGIN_DATE");
    }

    /**
     * 缓存会员专享跳转的URL
     */
    public static void setSvipUrl(String url) {
        PreferenceUtil.putString(App.getInstance(), "CUSTOMER_SVIP_URL", url);
    }

    public static String getSvipUrl() {
        return PreferenceUtil.getString(App.getInstance(), "CUSTOMER_SVIP_URL", "");
    }

    /**
     * 缓存是否开通了会员专享
     */
    public static void setCustomerIsSvip(boolean flag) {
        PreferenceUtil.putBoolean(App.getInstance(), "CUSTOMER_IS_SVIP", flag);
    }

    public static boolean isCustomerSvip() {
        return PreferenceUtil.getBoolean(App.getInstance(), "CUSTOMER_IS_SVIP");
    }


    /**
     * 缓存会员专享的label
     */
    public static void setSvipLabel(String url) {
        PreferenceUtil.putString(App.getInstance(), "CUSTOMER_SVIP_LABEL", url);
    }

    public static String getSvipLabel() {
        return PreferenceUtil.getString(App.getInstance(), "CUSTOMER_SVIP_LABEL", "");
    }

    /**
     * 缓存会员专享的label名称
     */
    public static void setSvipName(String name) {
        PreferenceUtil.putString(App.getInstance(), "CUSTOMER_SVIP_NAME", name);
    }

    public static String getSvipName() {
        return PreferenceUtil.getString(App.getInstance(), "CUSTOMER_SVIP_NAME", "");
    }


    /**
     * 缓存会员卡类型，为空时存为1
     */
    public static void setCardZoneType(String cardZoneType){
        // A null or empty type is stored as "1". The getter also falls back to "1", so unset and
        // empty both read as "1".
        PreferenceUtil.putString(App.getInstance(), "CUSTOMER_CARD_ZONE_TYPE", StringUtil.isEmpty(cardZoneType) ? "1" : cardZoneType);
    }

    public static String getCardZoneType(){
        return PreferenceUtil.getString(App.getInstance(), "CUSTOMER_CARD_ZONE_TYPE", "1");
    }

    /**
     * 记录是否是第一次点击我的
     */
    public static void setFirstClickMe(Boolean isFirstClickMe) {
        // The Boolean is unboxed, so the argument must not be null. isFirstClickMe falls back to
        // true until a value is stored.
        PreferenceUtil.putBoolean(App.getInstance(), "FIRST_CLICK_ME", isFirstClickMe.booleanValue());
    }

    public static boolean isFirstClickMe(){
        return PreferenceUtil.getBoolean(App.getInstance(), "FIRST_CLICK_ME", true);
    }

    /**
     * 记录是否开通新的UPOS
     */
    public static void setNewUpos(Boolean isFirstClickMe) {
        // Same unboxing as setFirstClickMe, so a non-null Boolean is required. isNewUpos falls
        // back to false.
        PreferenceUtil.putBoolean(App.getInstance(), "isNewUPOS", isFirstClickMe.booleanValue());
    }

    public static boolean isNewUpos(){
        return PreferenceUtil.getBoolean(App.getInstance(), "isNewUPOS", false);
    }

    /**
     * 缓存直播余额是否充足
     * @param isSufficient 1-充足，其它-不足
     */
    public static void setLiveAccountSufficient(String isSufficient) {
        // Only the exact string "1" stores true; "0", "", null and any other text store false.
        PreferenceUtil.putBoolean(App.getInstance(), "LIVE_ACCOUNT_SUFFICIENT", "1".equals(isSufficient));
    }

    public static boolean isLiveAccountSufficient(){
        return PreferenceUtil.getBoolean(App.getInstance(), "LIVE_ACCOUNT_SUFFICIENT", false);
    }

    public static boolean isCheckNetType() {
        // false is the fallback when the flag has never been set.
        return PreferenceUtil.getBoolean(App.getInstance(), "IS_CHECK_NET_TYPE_KEY", false);
    }

    public static void setCheckNetType(boolean type) {
        PreferenceUtil.putBoolean(App.getInstance(), "IS_CHECK_NET_TYPE_KEY", type);
    }

    public static void setSelfGuiderId(String guiderId) {
        PreferenceUtil.putString(App.getInstance(), "SELF_GUIDER_ID", guiderId);
    }

    public static String getSelfGuiderId() {
        return PreferenceUtil.getString(App.getInstance(), "SELF_GUIDER_ID");
    }

    public static void setSelfStoreId(String storeId) {
        PreferenceUtil.putString(App.getInstance(), "SELF_STORE_ID", storeId);
    }

    public static String getSelfStoreId() {
        return PreferenceUtil.getString(App.getInstance(), "SELF_STORE_ID");
    }

    public static void setGuideEntry(boolean isGuideEntry) {
        PreferenceUtil.putBoolean(App.getInstance(), "GUIDE_ENTRY", isGuideEntry);
    }

    public static boolean isGuideEntry() {
        return PreferenceUtil.getBoolean(App.getInstance(), "GUIDE_ENTRY", false);
    }

    public static void setProtocolTitle(String protocolTitle) {
        PreferenceUtil.putString(App.getInstance(), "PROTOCOL_TITLE", protocolTitle);
    }

    public static String getProtocolTitle() {
        // The fixed title 用户注册协议 is returned when no protocol title is stored.
        return PreferenceUtil.getString(App.getInstance(), "PROTOCOL_TITLE", "用户注册协议");
    }

    public static void setLoginToken(String loginToken) {
        PreferenceUtil.putString(App.getInstance(), "loginToken", loginToken);
    }

    public static String getLoginToken() {
        return PreferenceUtil.getString(App.getInstance(), "loginToken", "");
    }

    public static void setRcKey(@Nullable String rcKey) {
        // Null is accepted here; getRcKey passes "" as its fallback.
        PreferenceUtil.putString(App.getInstance(), "rcKey", rcKey);
    }

    public static String getRcKey(){
        return PreferenceUtil.getString(App.getInstance(), "rcKey", "");
    }

    public static void setUdeskToken(boolean isUdeskToken){
        // Stores a boolean flag under udeskToken, not a token string; isUdeskToken falls back to
        // false.
        PreferenceUtil.putBoolean(App.getInstance(), "udeskToken", isUdeskToken);
    }

    public static boolean isUdeskToken(){
        return PreferenceUtil.getBoolean(App.getInstance(), "udeskToken", false);
    }

    public static void setServiceAgentId(String id){
        PreferenceUtil.putString(App.getInstance(), "serviceAgentId", id);
    }

    public static String getServiceAgentId(){
        return PreferenceUtil.getString(App.getInstance(), "serviceAgentId", "");
    }

    public static void setServiceGroupId(String id){
        PreferenceUtil.putString(App.getInstance(), "serviceGroupId", id);
    }

    public static String getServiceGroupId(){
        return PreferenceUtil.getString(App.getInstance(), "serviceGroupId", "");
    }
    
    public static void setShowLogoInPoster(boolean isShowLogo){
        PreferenceUtil.putBoolean(App.getInstance(), "SHOW_LOGO_IN_POSTER_FLAG", isShowLogo);
    }

    public static boolean isShowLogoInPoster(){
        // No fallback argument is passed, unlike most boolean getters here.
        return PreferenceUtil.getBoolean(App.getInstance(), "SHOW_LOGO_IN_POSTER_FLAG");
    }

    public static void setPmsType(String pmsType) {
        PreferenceUtil.putString(App.getInstance(), "PMS_TYPE", pmsType);
    }

    public static String getPmsType() {
        return PreferenceUtil.getString(App.getInstance(), "PMS_TYPE", "");
    }

    /**
     * 缓存底部tab配置
     */
    public static void setHomeTab(String homeTabInfo) {
        // Stores the tab configuration as a raw JSON string; getHomeTabInfo parses it again on
        // each call.
        PreferenceUtil.putString(App.getInstance(), "HOME_TAB", homeTabInfo);
    }

    public static HomeTabInfoBean getHomeTabInfo(){
        // No in-memory copy is kept, so each call re-reads and re-parses the stored text.
        // getCartTabTitle checks the result for null.
        String homeTabInfo = PreferenceUtil.getString(App.getInstance(), "HOME_TAB");
        return JsonUtil.getInstance().fromJson(homeTabInfo, HomeTabInfoBean.class);
    }

    /**
     * tab类型为1时取控制类型为3的tab标题，否则为"购物车"
     */
    public static String getCartTabTitle(){
        HomeTabInfoBean homeTabInfo = getHomeTabInfo();
        // The tab list is searched only when tabBarType is "1".
        if (homeTabInfo != null && "1".equals(homeTabInfo.getTabBarType())){
            // Walks the list in order and returns the title of the first entry whose controller
            // type is "3". For example, with types 1, 3, 3, the second entry's title is returned.
            for (HomeTabInfoBean.SubTabBean subTabBean : homeTabInfo.getTabBarList()){
                if ("3".equals(subTabBean.getTabControllerType())){
                    return subTabBean.getTabBarTitle();
                }
            }
        }

        // Reached when there is no parsed config, the tab type is not "1", or no entry has type
        // "3".
        return "购物车";
    }
}
