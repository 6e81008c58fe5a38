package app.zalletix.a15843.api;

import android.os.Build;

import app.zalletix.a15843.core.App;
import app.zalletix.a15843.core.SessionManager;

import com.sylarix.androidframe.common.preference.PreferenceUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.AppUtils;
import com.sylarix.module.api.BaseRequest;
import com.sylarix.module.api.NetworkRequest;
import com.sylarix.module.base.ApiClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single shared client for the EasySupport server methods. Each public method builds a JSON body
 * keyed by the server's field names and sends it under the method name "EasySupport.<Name>". All
 * calls share one requester, so credentials set by one call stay in place until the next call sets
 * them.
 */
public class EasySupportApi {
    private static EasySupportApi instance = null;
    /**
     * Built once, when the first getInstance call creates the instance. App.getInstance() must
     * already be initialised by then, because its device id and version name are read here.
     */
    private ApiClient requester = new ApiClient(App.getInstance(), AppUtils.getVersionName(App.getInstance()), App.getInstance().deviceId, SessionManager.testMode);

    private boolean loggedIn = false;

    /**
     * Checks again inside the lock so that two threads racing on the first call still create only
     * one instance.
     */
    public static EasySupportApi getInstance() {
        if (EasySupportApi.instance == null) {
            synchronized (EasySupportApi.class) {
                if (EasySupportApi.instance == null) {
                    EasySupportApi.instance = new EasySupportApi();
                }
            }
        }

        return EasySupportApi.instance;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * Cancels the requester's pending requests tied to this context; it does not register
     * anything.
     */
    public void setListener(Object context) {
        this.requester.cancelRequests(context);
    }

    // 携带用户token请求，token刷新后用原参数重新请求
    private void postWithToken(final String baseUrl, final String method,
                               JSONObject params, BaseRequest callback) {
        // Credentials stay empty unless testMode is on and a user is present. In that case the
        // request goes out with blank token and secret.
        String userToken = "";
        String userSecret = "";
        if (SessionManager.testMode && SessionManager.currentUser != null) {
            userToken = SessionManager.currentUser.getUserToken();
            userSecret = SessionManager.currentUser.getUserSecret();
        }
        if (SessionManager.testMode && SessionManager.currentUser != null) {
            try {
                // The copy is made by round-tripping through a string, so a retry after a token
                // refresh sends the parameters as they were at call time, even if the caller
                // changes the original object later. If the copy fails to parse, no refresh
                // callback is registered, but the first request below is still sent.
                final JSONObject copyParams = new JSONObject(params.toString());
                callback.setTokenRefreshCallback(new TokenRefreshCallback(method) {
                    @Override
                    public void handle() {
                        // Reads currentUser again at retry time, so the retry uses the refreshed
                        // token rather than the one captured when the call was made.
                        requester.setCredentials(SessionManager.currentUser.getUserToken(), SessionManager.currentUser.getUserSecret());
                        requester.getSigned(baseUrl, method, copyParams, callback);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Credentials live on the shared requester, so they are set immediately before each send.
        // Moving this earlier would let another call's credentials be used.
        requester.setCredentials(userToken, userSecret);
        requester.getSigned(SessionManager.baseUrl, method, params, callback);
    }

    /**
     * Same flow as postWithToken, but it sends and retries through getWithUserToken.
     */
    private void postWithTokenAlt(final String baseUrl, final String method,
                                  JSONObject params, BaseRequest callback) {
        String userToken = "";
        String userSecret = "";
        if (SessionManager.testMode && SessionManager.currentUser != null) {
            userToken = SessionManager.currentUser.getUserToken();
            userSecret = SessionManager.currentUser.getUserSecret();
        }
        if (SessionManager.testMode && SessionManager.currentUser != null) {
            try {
                final JSONObject copyParams = new JSONObject(params.toString());

                callback.setTokenRefreshCallback(new TokenRefreshCallback(method) {
                    @Override
                    public void handle() {
                        requester.setCredentials(SessionManager.currentUser.getUserToken(), SessionManager.currentUser.getUserSecret());
                        requester.getWithUserToken(baseUrl, method, copyParams, callback);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        requester.setCredentials(userToken, userSecret);
        requester.getWithUserToken(SessionManager.baseUrl, method, params, callback);
    }

    /**
     * Map-based variant that sends and retries through postPublic. A null params map throws at the
     * copy loop when testMode and a user are present.
     */
    private void postMapWithToken(final String baseUrl, final String method,
                                  Map<String, String> params, BaseRequest callback) {
        String userToken = "";
        String userSecret = "";
        if (SessionManager.testMode && SessionManager.currentUser != null) {
            userToken = SessionManager.currentUser.getUserToken();
            userSecret = SessionManager.currentUser.getUserSecret();
        }
        if (SessionManager.testMode && SessionManager.currentUser != null) {
            // Copies entries into a new map so later changes to the caller's map do not reach the
            // retry. The keys and values themselves are the same objects.
            Map<String, String> copyParams = new HashMap<String, String>();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                copyParams.put(entry.getKey(), entry.getValue());
            }
            final Map<String, String> finalParams = copyParams;
            callback.setTokenRefreshCallback(new TokenRefreshCallback(method) {
                @Override
                public void handle() {
                    requester.setCredentials(SessionManager.currentUser.getUserToken(), SessionManager.currentUser.getUserSecret());
                    requester.postPublic(baseUrl, method, finalParams, callback);
                }
            });
        }
        requester.setCredentials(userToken, userSecret);
        requester.postPublic(SessionManager.baseUrl, method, params, callback);
    }

    /**
     * Sets the current user's credentials when testMode is on and a user exists; otherwise it
     * blanks them.
     */
    private void refreshToken() {
        if (SessionManager.testMode && SessionManager.currentUser != null) {
            requester.setCredentials(SessionManager.currentUser.getUserToken(), SessionManager.currentUser.getUserSecret());
        } else {
            requester.setCredentials("", "");
        }
    }

    private void clearToken() {
        requester.setCredentials("", "");
    }

    /**
     * Requests fresh token info using the stored refresh token. currentUser must be non-null here:
     * a NullPointerException is not caught by the JSONException handler.
     */
    public void getUserTokenInfo(NetworkRequest callback) {
        JSONObject reqParams = new JSONObject();
        try {
            reqParams.put("CustomerId", SessionManager.getCustomerId());
            reqParams.put("OldRefreshToken", SessionManager.currentUser.getRefreshToken());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent with blank credentials, since this call is what obtains new ones.
        clearToken();
        requester.getSigned(SessionManager.baseUrl, "EasySupport.GetUserTokenInfo", reqParams, callback);
    }

    public void getCustomerHome(String customerId, String templateId, String logitude, String latitude, String version, int pageIndex, int pageSize, NetworkRequest callback) {
        // In every builder below, a failing put is only logged. The request is still sent with
        // whatever fields were added before the failure.
        JSONObject reqParams = new JSONObject();
        try {
            reqParams.put("CustomerId", customerId);
            // Both coordinates equal to "0" means location failed, so both are sent as empty
            // strings. If only one of them is "0", both values pass through unchanged.
            if ("0".equals(logitude) && "0".equals(latitude)) {
                reqParams.put("Longitude", "");
                reqParams.put("Latitude", "");
            } else {
                reqParams.put("Longitude", logitude);
                reqParams.put("Latitude", latitude);
            }
            reqParams.put("Version", version);
            reqParams.put("PageIndex", pageIndex);
            reqParams.put("PageSize", pageSize);
            reqParams.put("TemplateId", templateId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCustomerHome", reqParams, callback);
    }

    public void getNewGuiderInfo(int customerId, int guiderId, int pageIndex, NetworkRequest callback) {
        JSONObject reqParams = new JSONObject();
        try {
            reqParams.put("GuiderId", guiderId);
            reqParams.put("CustomerId", customerId);
            reqParams.put("PageIndex", pageIndex);
            // Page size is fixed at 20 for this list; callers cannot change it.
            reqParams.put("PageSize", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetNewGuiderInfo", reqParams, callback);
    }

    public void getPointExchangeList(int customerId, int pageIndex, NetworkRequest callback) {
        JSONObject reqParams = new JSONObject();
        try {
            reqParams.put("CustomerId", customerId);
            reqParams.put("PageIndex", pageIndex);
            reqParams.put("PageSize", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        postWithToken(SessionManager.baseUrl, "EasySupport.GetPointExchangeList", reqParams, callback);
    }

    /**
     * Version check goes out with blank credentials. SystemVersion is sent as the integer API
     * level and PhoneType as the device model string.
     */
    public void getCustomerVersionInfo(String businessId, String version, String innerCode, NetworkRequest callback) {
        JSONObject request = new JSONObject();
        try {
            request.put("BusinessId", businessId);
            request.put("Version", version);
            request.put("AppType", "android");
            request.put("MoreStoreId", "");
            request.put("SystemVersion", Build.VERSION.SDK_INT);
            request.put("PhoneType", Build.MODEL);
            request.put("InnerVersion", innerCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared so that a previous call's user token is not attached to this request.
        clearToken();
        requester.getSigned(SessionManager.baseUrl, "EasySupport.GetCustomerVersionInfo", request, callback);
    }

    /**
     * Reads the saved city, defaulting to "000000" when nothing is stored. An empty value or
     * "000000" is sent as an empty CurrentCity; any other value is sent as is.
     */
    private void putCurrentCity(JSONObject params) throws JSONException {
        String currentCity = PreferenceUtils.getString(App.getInstance(), "currentCity", "000000");
        if (!StringUtil.isEmpty(currentCity) && !currentCity.equalsIgnoreCase("000000")) {
            params.put("CurrentCity", currentCity);
        } else {
            params.put("CurrentCity", "");
        }
    }

    public void searchProductsByKeyword(String customerId, int guiderId, String keyword, int pageIndex, int pageSize,
                                        int orderType, int orderTypeIndex, String brandId, String itemCategoryId, int categoryPlatformType, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("GuiderId", guiderId);
            params.put("KeyWord", keyword);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
            params.put("OrderType", orderType);
            params.put("OrderTypeIndex", orderTypeIndex);
            params.put("JsonBrandId", brandId);
            params.put("JsonItemCategoryId", itemCategoryId);
            params.put("CategoryPlatformType", categoryPlatformType);
            // Added last, so if reading the city throws, all earlier fields are already in params
            // and the request still goes out without CurrentCity.
            putCurrentCity(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetNewSearchProductListByKeyword", params, callback);
    }

    public void getItemListByCouponRecordId(String customerId, String recordId, int pageIndex, int pageSize, int orderType, int orderTypeIndex, String jsonBrandId, int categoryPlatformType, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("RecordId", recordId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
            params.put("OrderType", orderType);
            params.put("OrderTypeIndex", orderTypeIndex);
            params.put("JsonBrandId", jsonBrandId);
            // The platform type is sent under the field name "Type" for this method, not
            // "CategoryPlatformType".
            params.put("Type", categoryPlatformType);
            putCurrentCity(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetItemListByCouponRecordId", params, callback);
    }

    /**
     * '品牌产品列表
     *
     * @param BrandId
     * @param CustomerId
     * @param PageIndex
     * @param PageSize
     * @param OrderType
     * @param OrderTypeIndex
     * @param callback
     */
    public void getBrandItemList(String BrandId, String CustomerId, int PageIndex, int PageSize,
                                 int OrderType, int OrderTypeIndex, String JsonItemCategoryId, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("BrandId", BrandId);
            params.put("CustomerId", CustomerId);
            params.put("PageIndex", PageIndex);
            params.put("PageSize", PageSize);//分页大小
            params.put("OrderType", OrderType);
            params.put("OrderTypeIndex", OrderTypeIndex);
            params.put("JsonItemCategoryId", JsonItemCategoryId);
            putCurrentCity(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetBrandItemList", params, callback);
    }

    /**
     * 消息列表
     *
     * @param customerId
     * @param businessId
     * @param messageFrom
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getCustomerMessageList(String customerId, String businessId, String messageFrom, int pageIndex, int pageSize, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("BusinessId", businessId);
            params.put("MessageFrom", messageFrom);
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCustomerMessageList", params, callback);
    }

    /**
     * 获取热搜关键词列表
     *
     * @param customerId
     * @param callback
     */
    public void getHotSearchWordList(int customerId, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetHotSearchWordList", params, callback);
    }

    /**
     * 商品分类
     *
     * @param customerId
     * @param businessId
     * @param callback
     */
    public void getCustomerProTypeList(String customerId, String businessId, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("BusinessId", businessId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCustomerProTypeList", params, callback);
    }

    /**
     * 商品列表
     *
     * @param customerId
     * @param pageIndex
     * @param businessType
     * @param typeId
     * @param businessId
     * @param orderType
     * @param callback
     */
    public void getNewCustomerProductList(String customerId, int pageIndex, String businessType, String typeId, String businessId, int orderType, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("BusinessId", businessId);
            params.put("PageIndex", pageIndex);   //分页索引
            params.put("PageSize", 20);
            params.put("BusinessType", businessType);
            params.put("TypeId", typeId);
            params.put("OrderType", orderType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetNewCustomerProductList", params, callback);
    }

    /**
     * 消息详情
     *
     * @param MessageId
     * @param callback
     */
    public void getCustomerMessageDetail(String MessageId, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("MessageId", MessageId);
            params.put("CustomerId", SessionManager.getCustomerId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCustomerMessageDetail", params, callback);
    }

    public void getStoreListByLocation(int customerId, String businessIds, String longitude, String latitude, String currentCity, int pageIndex, int pageSize, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("BusinessId", businessIds);
            //定位失败,longitude,latitude传0
            if ("0".equals(longitude) && "0".equals(latitude)) {
                params.put("Longitude", "");
                params.put("Latitude", "");
            } else {
                params.put("Longitude", longitude);
                params.put("Latitude", latitude);
            }
            // The city comes from the caller here, not from the saved preference used by
            // putCurrentCity.
            params.put("CurrentCity", currentCity);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetStoreListByLocation", params, callback);
    }

    public void getGuiderInfoByCode(String guiderCode, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("GuiderCode", guiderCode);
            params.put("MoreStoreId", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Looked up by code with blank credentials.
        clearToken();
        requester.getSigned(SessionManager.baseUrl, "EasySupport.GetGuiderInfoByGuiderCode", params, callback);
    }

    public void getGuiderInfoById(String customerId, String guiderId, String longitude, String latitude, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("GuiderId", guiderId);
            // Coordinates are passed through unchanged; "0" is not mapped to an empty string here.
            params.put("Longitude", longitude);
            params.put("Latitude", latitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetGuiderInfoByGuiderId", params, callback);
    }

    public void getActiveInformationList(int customerId, String businessIds, int pageIndex, int pageType, BaseRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("BusinessId", businessIds);
            params.put("CustomerId", customerId);
            params.put("PageIndex", pageIndex);//分页索引
            // Page size is fixed at 20.
            params.put("PageSize", 20);
            params.put("PageType", pageType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetActiveInfomationList", params, callback);
    }

    /**
     * 意见提交
     *
     * @param customerId
     * @param adviseContent
     * @param mobile
     * @param QQ
     * @param DeviceModel
     * @param DeviceSysName
     * @param DeviceSysVersion
     * @param AppVersion
     * @param callback
     */
    public void submitCustomerAdvise(int customerId, String adviseContent, String mobile, String QQ, String DeviceModel, String DeviceSysName, String DeviceSysVersion, String AppVersion, BaseRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("AdviseContent", adviseContent);
            params.put("Mobile", mobile);
            params.put("QQ", QQ);
            params.put("DeviceModel", DeviceModel);
            params.put("DeviceSysName", DeviceSysName);
            params.put("DeviceSysVersion", DeviceSysVersion);
            params.put("AppVersion", AppVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitCustomerAdvise", params, callback);
    }

    /**
     * 用户信息 - 我的 （信息详情）
     *
     * @param customerId
     * @param guiderId
     * @param callback
     */
    public void getCustomerInfo(int customerId, int guiderId, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("GuiderId", guiderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCustomerInfo", params, callback);
    }

    public void updateCustomerInfo(String CustomerId, String Sex, String Province, String City, String Area, String Mobile,
                                   String Address, String NickName, String RealName, String BirthDay, String Logo, BaseRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", CustomerId);
            params.put("RealName", RealName);
            params.put("NickName", NickName);
            // Mobile is left out only when it contains "*" and StringUtil also accepts it as a
            // mobile number. Otherwise it is sent. A null Mobile throws here, so the remaining
            // fields from Sex onward are not added, but the request is still sent.
            if (!Mobile.contains("*") || !StringUtil.isMobileNumber(Mobile)) {
                params.put("Mobile", Mobile);
            }
            params.put("Sex", Sex);
            params.put("Province", Province);
            params.put("City", City);
            params.put("Area", Area);
            params.put("Address", Address);
            params.put("BirthDay", BirthDay);
            params.put("Logo", Logo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.UpdateCustomerInfo", params, callback);
    }

    /**
     * 商品收藏列表
     *
     * @param customerId 用户标识
     * @param pageIndex  分页索引
     * @param pageSize   每页显示条数
     * @param callback
     */
    public void getNewCustomerFavorList(String customerId, String pageIndex, String pageSize, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            // Paging values are strings here and go into the JSON as strings, not numbers.
            params.put("PageIndex", pageIndex);   //分页索引
            params.put("PageSize", pageSize);   //每页显示条数
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetNewCustomerFavorList", params, callback);
    }

    /**
     * 品牌收藏列表
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getBrandFavorList(String customerId, String pageIndex, String pageSize, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("PageIndex", pageIndex);   //  分页索引
            params.put("PageSize", pageSize);   //  每页显示条数
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetBrandFavorList", params, callback);
    }

    /**
     * 品牌添加、删除
     *
     * @param customerId
     * @param brandId
     * @param type
     * @param callback
     */
    public void submitBrandFavor(String customerId, String brandId, String type, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("BrandId", brandId);
            params.put("FavorType", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitBrandFavor", params, callback);
    }

    public void getCountryItemList(String customerId, String countryId, String pageIndex, String pageSize, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("CountryId", countryId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCountryItemList", params, callback);
    }

    public void getModularItemList(int modularType, String customerId, String modularId, String pageIndex, String pageSize, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("ModularType", modularType);
            params.put("CustomerId", customerId);
            params.put("ModularId", modularId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetModularItemList", params, callback);
    }

    public void submitNewCustomerFavor(int type, String customerId, String serviceId, int inStore, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("ItemType", type);
            params.put("CustomerId", customerId);
            params.put("FavorTypeId", serviceId);
            params.put("FavorType", inStore);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitNewCustomerFavor", params, callback);
    }

    public void getItemInfo(String cid, String localItemId, NetworkRequest callback) {
        JSONObject reqParams = new JSONObject();
        try {
            reqParams.put("CustomerId", cid);
            reqParams.put("LocalItemId", localItemId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetItemInfo", reqParams, callback);
    }

    public void getItemInfoByBarCode(String customerId, String barCode, String cateringStoreId, NetworkRequest callback) {
        JSONObject reqParams = new JSONObject();
        try {
            reqParams.put("CustomerId", customerId);
            reqParams.put("BarCode", barCode);
            reqParams.put("CateringStoreId", cateringStoreId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetItemInfoByBarCode", reqParams, callback);
    }

    /**
     * 门店销售信息列表
     *
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getStoreSaleInfoList(String cid, String storeId, String pageIndex, String pageSize, double longitude, double latitude, String city, NetworkRequest callback) {
        JSONObject reqParams = new JSONObject();
        try {
            reqParams.put("CustomerId", cid);
            reqParams.put("StoreId", storeId);
            reqParams.put("PageIndex", pageIndex);
            reqParams.put("PageSize", pageSize);

            // Exact double comparison: only a position of precisely 0,0 becomes empty strings. Any
            // other position is sent as JSON numbers.
            if (longitude == 0 && latitude == 0) {
                reqParams.put("Longitude", "");
                reqParams.put("Latitude", "");
            } else {
                reqParams.put("Longitude", longitude);
                reqParams.put("Latitude", latitude);
            }
            reqParams.put("CurrentCity", city);

        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetStoreSaleInfoList", reqParams, callback);
    }

    /**
     * 积分 - 赠送/消费详情
     *
     * @param customerId
     * @param type
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getPointDetailList(String customerId, String type, int pageIndex, String pageSize, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("PointType", type);//赠送还是消费
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetPointDetailList", params, callback);
    }

    /**
     * 获取优惠券详情
     *
     * @param customerId
     * @param couponId
     * @param callback
     */
    public void getCouponInfo(String customerId, String couponId, BaseRequest callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("CouponId", couponId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCouponInfo", jsonObject, callback);
    }

    /**
     * 获取优惠券
     *
     * @param CouponId
     * @param callback
     */
    public void submitCoupon(String CouponId, BaseRequest callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The customer id comes from the session, not from a parameter.
            jsonObject.put("CustomerId", SessionManager.getCustomerId());
            jsonObject.put("CouponId", CouponId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitCoupon", jsonObject, callback);
    }

    /**
     * 获取商品优惠券
     *
     * @param customerId
     * @param couponId
     * @param itemId
     * @param callback
     */
    public void submitItemCoupon(int customerId, String couponId, String itemId, NetworkRequest callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("CouponId", couponId);
            jsonObject.put("LocalItemId", itemId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitItemCoupon", jsonObject, callback);
    }


    /**
     * 我的页面数据
     *
     * @param customerId
     * @param callback
     */
    public void getCustomerMineInfo(int customerId, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCustomerMineInfo", params, callback);
    }

    /**
     * 积分兑换列表
     *
     * @param CustomerId
     * @param PageIndex
     * @param PageSize
     * @param callback
     */
    public void getNewPointExchangeList(String CustomerId, int PageIndex, int PageSize, NetworkRequest callback) {
        JSONObject reqParams = new JSONObject();
        try {
            reqParams.put("CustomerId", CustomerId);//用户标识ID
            reqParams.put("PageIndex", PageIndex);//分页索引
            reqParams.put("PageSize", PageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The method-name string has to match the server's exact spelling, so keep it character
        // for character.
        postWithToken(SessionManager.baseUrl, "EasySupport.GetNewPointExchaneList", reqParams, callback);
    }

    /**
     * 积分兑换
     */
    public void submitPointExchange(String customerId, String ExchageId, NetworkRequest callback) {
        JSONObject reqParams = new JSONObject();
        try {
            reqParams.put("CustomerId", customerId);//用户标识ID
            reqParams.put("ExchageId", ExchageId);//积分兑换编号
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The method name and the ExchageId field name are server identifiers and are kept exactly
        // as spelled.
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitPointExchane", reqParams, callback);
    }
}
