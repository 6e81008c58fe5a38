/*
 * Builds and sends the customer app's EasySupport service calls. Most public methods pack their
 * arguments, plus ids read from SessionManager, into a JSONObject keyed by the server's field
 * names, then hand it to one ApiClient owned by a lazily created singleton. There are four send
 * paths. postWithToken, also reached through request, sets credentials and a replay handler and
 * then calls getSigned; postWithTokenAlt and postMapWithToken do the same through getWithUserToken
 * and postPublic for bodies the caller has already signed; pre-login calls clear the credentials
 * and call getSigned directly; live-stream calls use getPublic on a separate base URL. Credentials
 * are stored on the shared requester, so each send sets them immediately before it goes out.
 * Methods that sign a body themselves call refreshToken before requester.sign and add some fields
 * only after it. In most methods a failing put is printed and swallowed, and whatever was built is
 * still sent.
 */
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
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import app.zalletix.a15843.model.javabean.productList.TakeAwayConfigBean;
import app.zalletix.a15843.model.javabean.productList.TakeAwaySearchConfigBean;
import app.zalletix.shop.model.javabean.customer.CityBean;
import app.zalletix.shop.model.javabean.customer.ProvinceBean;
import app.zalletix.shop.model.javabean.order.RefundAccountBean;
import app.zalletix.shop.utils.AppCache;
import com.sylarix.androidframe.common.number.IntParser;
import java.util.List;

public class EasySupportApi {
    /**
     * Holds the one shared instance. getInstance creates it on first use and nothing here resets
     * it, so every caller shares the same requester and whatever credentials it currently holds.
     */
    private static EasySupportApi instance = null;
    /**
     * Every request in this class goes through this single ApiClient. Credentials written to it
     * with setCredentials stay until the next call replaces them. It is built once from the App
     * singleton, its version name, its deviceId and the testMode value read when this object is
     * constructed.
     */
    private ApiClient requester = new ApiClient(App.getInstance(), AppUtils.getVersionName(App.getInstance()), App.getInstance().deviceId, SessionManager.testMode);

    /**
     * Flag kept for callers and read back through isTokenRefreshing; the send helpers in this
     * class neither set nor check it.
     */
    private boolean tokenRefreshing = false;

    /**
     * Double-checked creation: the outer null test avoids taking the class lock once the instance
     * exists, and the inner test stops a second thread that also saw null from building a second
     * ApiClient.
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

    /**
     * Alias that returns exactly the same object as getInstance, so both spellings share one
     * requester.
     */
    public static EasySupportApi instance() {
        return getInstance();
    }

    /**
     * Only stores the value; changing it starts, stops or cancels nothing in this class.
     */
    public void setTokenRefreshing(boolean tokenRefreshing) {
        this.tokenRefreshing = tokenRefreshing;
    }

    public boolean isTokenRefreshing() {
        return tokenRefreshing;
    }

    /**
     * Cancels the requester's pending requests tied to this context.
     */
    public void cancelRequests(Object context) {
        this.requester.cancelRequests(context);
    }

    // 携带用户token请求，token刷新后用原参数重新请求
    private void postWithToken(final String baseUrl, final String method,
                               JSONObject params, BaseRequest callback) {
        // Empty strings are the credentials used whenever testMode is off or no user is logged in,
        // and they are what setCredentials receives below in those cases.
        String userToken = "";
        String userSecret = "";
        if (SessionManager.testMode && SessionManager.currentUser != null) {
            userToken = SessionManager.currentUser.getUserToken();
            userSecret = SessionManager.currentUser.getUserSecret();
        }
        // The replay handler is gated by the same condition, so a request sent without user
        // credentials gets no handler attached by this helper.
        if (SessionManager.testMode && SessionManager.currentUser != null) {
            try {
                // The replay works from a text round-trip copy of params, so keys the caller adds
                // to params after this call are not part of the replayed body. If copying throws
                // JSONException, no handler is set, but the first send below still happens.
                final JSONObject copyParams = new JSONObject(params.toString());
                callback.setHandler(new TokenRefreshCallback(method) {
                    @Override
                    public void handle() {
                        // When the callback invokes handle, the current user's token and secret
                        // are read again at that moment, so the resend carries whatever values the
                        // session holds then. The resend uses the copied body and the baseUrl
                        // argument.
                        requester.setCredentials(SessionManager.currentUser.getUserToken(), SessionManager.currentUser.getUserSecret());
                        requester.getSigned(baseUrl, method, copyParams, callback);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Credentials are written to the shared requester immediately before sending, because any
        // earlier call may have replaced them. This first send targets SessionManager.baseUrl
        // rather than the baseUrl argument.
        requester.setCredentials(userToken, userSecret);
        requester.getSigned(SessionManager.baseUrl, method, params, callback);
    }

    /**
     * Same sequence as postWithToken, but both the first send and the replay go through
     * getWithUserToken. Every caller in this class runs refreshToken and requester.sign on the
     * body, and adds its trailing unsigned fields, before calling this.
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
                // The copy is taken after the caller signed the body and appended its trailing
                // fields, so the replay resends exactly the keys of the first send, with
                // credentials reread at replay time.
                final JSONObject copyParams = new JSONObject(params.toString());

                callback.setHandler(new TokenRefreshCallback(method) {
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
     * Form-map counterpart used only by requestPost: values are plain strings, and both the first
     * send and the replay go through postPublic.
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
            // An entry-by-entry copy into a fresh HashMap gives the replay its own map, which
            // later changes to the caller's params cannot reach.
            Map<String, String> copyParams = new HashMap<String, String>();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                copyParams.put(entry.getKey(), entry.getValue());
            }
            final Map<String, String> finalParams = copyParams;
            callback.setHandler(new TokenRefreshCallback(method) {
                @Override
                public void handle() {
                    requester.setCredentials(SessionManager.currentUser.getUserToken(), SessionManager.currentUser.getUserSecret());
                    requester.postPublic(baseUrl, method, finalParams, callback);
                }
            });
        }
        requester.setCredentials(userToken, userSecret);
        // As in the JSON helpers, the first send uses SessionManager.baseUrl and the credentials
        // written on the line above.
        requester.postPublic(SessionManager.baseUrl, method, params, callback);
    }

    /**
     * Puts the current user's token and secret on the requester when testMode is on and a user
     * exists, and empty values otherwise. Signing methods call it right before requester.sign, so
     * signing sees these credentials rather than whatever a previous call left.
     */
    private void refreshToken() {
        if (SessionManager.testMode && SessionManager.currentUser != null) {
            requester.setCredentials(SessionManager.currentUser.getUserToken(), SessionManager.currentUser.getUserSecret());
        } else {
            requester.setCredentials("", "");
        }
    }

    /**
     * Used before calls that go out without user credentials, such as login, verify codes, version
     * checks, area codes and the token refresh request itself.
     */
    private void clearToken() {
        requester.setCredentials("", "");
    }

    /** Unsigned body: signed and sent with the user's token, like postWithToken. */
    private void request(String baseUrl, String method, JSONObject params, BaseRequest callback) {
        postWithToken(baseUrl, method, params, callback);
    }

    /** Body already signed by the caller: sent with the user's token without signing it again. */
    private void requestSigned(String baseUrl, String method, JSONObject params, BaseRequest callback) {
        postWithTokenAlt(baseUrl, method, params, callback);
    }

    /** Body already signed by the caller: posted as a form with the user's token. */
    private void requestPost(String baseUrl, String method, JSONObject params, BaseRequest callback) {
        // Flattens the JSON into the string map that postMapWithToken needs. Each value goes
        // through optString, so a number put as 1024 arrives in the form as the text "1024".
        Map<String, String> form = new HashMap<String, String>();
        // Every key is copied, including the fields added after signing, in the JSONObject's own
        // key order.
        for (java.util.Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            form.put(key, params.optString(key));
        }
        postMapWithToken(baseUrl, method, form, callback);
    }

    /**
     * Asks for fresh tokens by sending the customer id and the old refresh token. It calls
     * getSigned directly instead of postWithToken, so no replay handler is attached to this
     * callback.
     */
    public void getUserTokenInfo(NetworkRequest callback) {
        JSONObject reqParams = new JSONObject();
        try {
            reqParams.put("CustomerId", SessionManager.getCustomerId());
            // With no current user this line throws inside the try. CustomerId is already in the
            // body, OldRefreshToken is missing, and the request below is still sent.
            reqParams.put("OldRefreshToken", SessionManager.currentUser.getRefreshToken());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Credentials are emptied before getSigned, so the refresh call does not carry the user
        // token that is being replaced.
        clearToken();
        requester.getSigned(SessionManager.baseUrl, "EasySupport.GetUserTokenInfo", reqParams, callback);
    }

    /**
     * Home-page request for one template and page. pageIndex and pageSize go out as JSON numbers;
     * the ids, version and coordinates go out as the given strings.
     */
    public void getCustomerHome(String customerId, String templateId, String logitude, String latitude, String version, int pageIndex, int pageSize, NetworkRequest callback) {
        JSONObject reqParams = new JSONObject();
        try {
            reqParams.put("CustomerId", customerId);
            // Only the exact pair "0","0" is blanked; "0.0" or a single zero passes through
            // untouched. Example: ("0","0") sends "" and "", while ("0","31.2") sends both strings
            // as given.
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

    /**
     * Both ids are ints and go out as JSON numbers. PageSize is fixed at 20, so callers page only
     * by changing pageIndex.
     */
    public void getNewGuiderInfo(int customerId, int guiderId, int pageIndex, NetworkRequest callback) {
        JSONObject reqParams = new JSONObject();
        try {
            reqParams.put("GuiderId", guiderId);
            reqParams.put("CustomerId", customerId);
            reqParams.put("PageIndex", pageIndex);
            reqParams.put("PageSize", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetNewGuiderInfo", reqParams, callback);
    }

    /**
     * Uses the same fixed page size of 20 as getNewGuiderInfo, with an int customer id and int
     * page index.
     */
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
     * Version check made before login. The business id, app version and inner code come from the
     * caller; SystemVersion is the numeric Build.VERSION.SDK_INT, PhoneType is the Build.MODEL
     * string, and AppType is fixed at "android".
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
        // Credentials are cleared and getSigned is called directly, so this call carries no user
        // token and gets no replay handler.
        clearToken();
        requester.getSigned(SessionManager.baseUrl, "EasySupport.GetCustomerVersionInfo", request, callback);
    }

    /**
     * Adds CurrentCity from the "currentCity" preference, whose default is "000000". An empty
     * value or "000000", compared case-insensitively, becomes "". An unset preference therefore
     * sends "", while a stored "A1" sends "A1".
     */
    private void putCurrentCity(JSONObject params) throws JSONException {
        String currentCity = PreferenceUtils.getString(App.getInstance(), "currentCity", "000000");
        if (!StringUtil.isEmpty(currentCity) && !currentCity.equalsIgnoreCase("000000")) {
            params.put("CurrentCity", currentCity);
        } else {
            params.put("CurrentCity", "");
        }
    }

    /**
     * Keyword search. brandId and itemCategoryId go under the Json-prefixed keys exactly as given,
     * the paging and sort values are ints, and CurrentCity is read from the stored preference
     * rather than taken from an argument.
     */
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
            // putCurrentCity runs last, so a failure inside it costs only the CurrentCity key;
            // every other field is already in the body.
            putCurrentCity(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetNewSearchProductListByKeyword", params, callback);
    }

    /**
     * categoryPlatformType is sent under the key Type here, whereas searchProductsByKeyword sends
     * the same parameter as CategoryPlatformType.
     */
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
        // Every argument is copied under its matching key, with paging and sort values as JSON
        // numbers, and putCurrentCity appends CurrentCity from the preference at the end.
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
        // All five values come from the caller. The two paging values are ints and the three ids
        // are strings; nothing is read from the session.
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
        // The only field is the int customer id, serialized as a JSON number, and the body goes
        // through postWithToken.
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
        // Both ids are passed through as strings exactly as given; nothing is read from the
        // session and there are no paging fields.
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
        // PageSize is fixed at 20 here. businessType and typeId are passed as strings and
        // orderType as an int.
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
        // The message id comes from the caller, while CustomerId is read from
        // SessionManager.getCustomerId() at the moment of the call.
        JSONObject params = new JSONObject();
        try {
            params.put("MessageId", MessageId);
            params.put("CustomerId", SessionManager.getCustomerId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCustomerMessageDetail", params, callback);
    }

    /**
     * CurrentCity here is the caller's argument, not the preference that putCurrentCity reads, and
     * the businessIds string is sent under the singular key BusinessId.
     */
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
            params.put("CurrentCity", currentCity);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetStoreListByLocation", params, callback);
    }

    /**
     * Guider lookup by code, usable before login. MoreStoreId is sent as "", credentials are
     * cleared, and getSigned is called without a replay handler.
     */
    public void getGuiderInfoByCode(String guiderCode, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("GuiderCode", guiderCode);
            params.put("MoreStoreId", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        clearToken();
        requester.getSigned(SessionManager.baseUrl, "EasySupport.GetGuiderInfoByGuiderCode", params, callback);
    }

    /**
     * Unlike getCustomerHome, this sends the coordinate strings unchanged even when both are "0".
     */
    public void getGuiderInfoById(String customerId, String guiderId, String longitude, String latitude, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("GuiderId", guiderId);
            params.put("Longitude", longitude);
            params.put("Latitude", latitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetGuiderInfoByGuiderId", params, callback);
    }

    /**
     * Accepts any BaseRequest rather than a NetworkRequest. PageSize is fixed at 20, and the
     * endpoint name is spelled GetActiveInfomationList.
     */
    public void getActiveInformationList(int customerId, String businessIds, int pageIndex, int pageType, BaseRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("BusinessId", businessIds);
            params.put("CustomerId", customerId);
            params.put("PageIndex", pageIndex);//分页索引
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
        // Feedback fields are copied as given, including empty strings; only the customer id is a
        // number. No field is checked or trimmed before sending.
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
        // All fields are put in a fixed order inside one try, so an exception at any put skips the
        // remaining fields while the partial body is still sent.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", CustomerId);
            params.put("RealName", RealName);
            params.put("NickName", NickName);
            // Mobile is left out only when it contains "*" and StringUtil.isMobileNumber also
            // accepts it; any other value is sent. A null Mobile throws on contains, which skips
            // Mobile and every later field.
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
        // Paging values arrive as strings and are sent as JSON strings, not numbers.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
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
        // Same string paging and customer id as getNewCustomerFavorList, sent to the brand
        // favorites endpoint.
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
        // The caller's type string goes under FavorType; brandId and customerId pass through
        // unchanged.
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
        // Country item list. The paging values are strings and go out as JSON strings next to the
        // two ids.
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
        // modularType is the only int field; the module id, customer id and paging values are
        // strings.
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
        // The field mapping differs from the parameter names: type goes to ItemType, serviceId to
        // FavorTypeId and inStore to FavorType.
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
        // cid is sent as CustomerId and the item is identified by LocalItemId; both are strings.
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
        // The barcode lookup is scoped by cateringStoreId as well as the customer id, and all
        // three values are strings.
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

            // Coordinates are doubles here: when both are exactly 0, each is sent as ""; otherwise
            // both are sent as numbers. A NaN or infinite value makes put throw, which skips the
            // coordinates and CurrentCity.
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
        // pageIndex is an int and pageSize a string, so the first goes out as a JSON number and
        // the second as a JSON string.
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
        // Takes a BaseRequest; both ids come from the caller, and the body goes through
        // postWithToken with no paging.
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
        // The customer id is read from the session when the call is made rather than passed in, so
        // it follows whoever is logged in at that moment.
        JSONObject jsonObject = new JSONObject();
        try {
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
        // itemId is sent under LocalItemId, and the int customer id goes out as a number.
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
        // Single-field request carrying the int customer id, sent through postWithToken.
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
        // Paging values are ints here, unlike the string paging of the favorites lists; the
        // endpoint is spelled GetNewPointExchaneList.
        JSONObject reqParams = new JSONObject();
        try {
            reqParams.put("CustomerId", CustomerId);//用户标识ID
            reqParams.put("PageIndex", PageIndex);//分页索引
            reqParams.put("PageSize", PageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetNewPointExchaneList", reqParams, callback);
    }

    /**
     * 积分兑换
     */
    public void submitPointExchange(String customerId, String ExchageId, NetworkRequest callback) {
        // The exchange id goes under the key ExchageId, and the endpoint is spelled
        // SubmitPointExchane; both ids are strings.
        JSONObject reqParams = new JSONObject();
        try {
            reqParams.put("CustomerId", customerId);//用户标识ID
            reqParams.put("ExchageId", ExchageId);//积分兑换编号
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitPointExchane", reqParams, callback);
    }

    // Request builders for the EasySupport endpoints covering points, mobile login, coupons, orders, refunds and carts.
	/**
     * 提交兑换
     */
    public void submitCheckPointExchange(String exchangeId,NetworkRequest requestParams){
    	// CustomerId is read straight from SessionManager.currentUser, so with no current user the
    	// first put throws, neither key is set, and an empty body is still sent.
    	JSONObject params =new JSONObject();
    	try {
    			params.put("CustomerId", SessionManager.currentUser.getCustomerId());
                params.put("ExchangeId",exchangeId);
		}catch (Exception e) {
			e.printStackTrace();
		}
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitCheckPointExchange", params, requestParams);
    }

    /**
     * 手机号登录
     *
     * @param guiderCode
     * @param mobile
     * @param type
     * @param password
     * @param businessId
     * @param requestParams
     */
    public void mobileLogin(String guiderCode,String mobile, int type, String password, String businessId, String verifyCode,
                            String phoneAreaCode, NetworkRequest requestParams){
        // Login request built from the caller's values, with MoreStoreId sent as "" and the int
        // type as a number.
        JSONObject params = new JSONObject();
        try {
            params.put("GuiderCode", guiderCode);
            params.put("Mobile", mobile);
            params.put("Password", password);
            params.put("Type", type);
            params.put("BusinessId", businessId);
            params.put("MoreStoreId", "");
            params.put("VerifyCode", verifyCode);
            params.put("PhoneAreaCode", phoneAreaCode);

            // The phone number is cached in AppCache before the request is sent, so it stays
            // stored even when the login later fails or a later put throws.
            AppCache.setLoginPhone(mobile);

            if (type == 0 && (!"000".equals(businessId) || !"0".equals(businessId))) {
                // The location comes from the App instance's customerLng and customerLat. When
                // both are exactly 0, each is sent as ""; otherwise both are sent as numbers.
                double lng = App.getInstance().customerLng;
                double lat = App.getInstance().customerLat;
                if (lng == 0 && lat == 0) {
                    params.put("Longitude", "");
                    params.put("Latitude", "");
                } else {
                    params.put("Longitude", lng);
                    params.put("Latitude", lat);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Login goes out without user credentials through getSigned directly, so no replay handler
        // is attached.
        clearToken();
        requester.getSigned(SessionManager.baseUrl, "EasySupport.GetMobileLogin", params, requestParams);
    }

    /**
     * 获取验证码
     */
    public void getVerifyCode(String mobile, int type, String businessId, String phoneAreaCode, NetworkRequest requestParams){
        // Verify-code request made before login. Credentials are cleared below, MoreStoreId is "",
        // and the type is sent as a number.
        JSONObject params = new JSONObject();
        try {
            params.put("Mobile", mobile);
            params.put("Type", type);
            params.put("BusinessId", businessId);
            params.put("MoreStoreId", "");
            params.put("PhoneAreaCode",phoneAreaCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        clearToken();
        requester.getSigned(SessionManager.baseUrl, "EasySupport.GetNewVerifyCode", params, requestParams);
    }

    /**
     * 绑定昵称、手机号和头像
     *
     * @param customerId
     * @param mobile
     * @param userNick
     * @param avatar
     * @param password
     * @param requestParams
     */
    public void bindNickAndMobile(int customerId, String mobile, String userNick, String avatar, String password, BaseRequest requestParams){
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("Mobile", mobile);
            // Avatar is only added when non-empty, so an empty or null avatar leaves the key out
            // of the body entirely.
            if (!StringUtil.isEmpty(avatar)) {
                params.put("Avatar", avatar);
            }
            params.put("Password", password);
            // With a nickname, the body is signed first, UserNick is added after sign, and
            // postWithTokenAlt sends it. Without one, the unsigned body goes through
            // postWithToken. Either send sits inside the try, so an earlier exception means no
            // request at all.
            if (!StringUtil.isEmpty(userNick)) {
                refreshToken();
                requester.sign(params, "EasySupport.BindNickAndMobile");
                params.put("UserNick", userNick);
                postWithTokenAlt(SessionManager.baseUrl, "EasySupport.BindNickAndMobile", params, requestParams);
            } else {
                postWithToken(SessionManager.baseUrl, "EasySupport.BindNickAndMobile", params, requestParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改密码
     *
     * @param mobile
     * @param password
     * @param businessId
     * @param verifyCode
     * @param phoneAreaCode
     * @param requestParams
     */
    public void mobileUpdatePwd(String mobile, String password, String businessId, String verifyCode, String phoneAreaCode, BaseRequest requestParams){
        // Password reset by verify code before login: credentials are cleared and getSigned is
        // used directly, with MoreStoreId sent as "".
        JSONObject params = new JSONObject();
        try {
            params.put("Mobile", mobile);
            params.put("Password", password);
            params.put("BusinessId", businessId);
            params.put("MoreStoreId", "");
            params.put("VerifyCode", verifyCode);
            params.put("PhoneAreaCode", phoneAreaCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        clearToken();
        requester.getSigned(SessionManager.baseUrl, "EasySupport.GetMobileUpatePwd", params, requestParams);
    }

    /**
     * 删除用户消息
     *
     * @param customerId
     * @param messageId
     * @param requestParams
     */
    public void deleteCustomerMessage(String customerId,int messageId, BaseRequest requestParams){
        // messageId is an int and goes out as a JSON number, while customerId stays a string.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId",customerId);
            params.put("MessageId",messageId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.DeleteCustomerMessage", params, requestParams);
    }

    /**
     * 根据优惠券查询门店列表
     *
     * @param couponId
     * @param businessId
     * @param longitude
     * @param latitude
     * @param customerId
     * @param requestParams
     */
    public void getStoreListByCoupon(String couponId, String businessId, Double longitude, Double latitude, String customerId, NetworkRequest requestParams){
        JSONObject params = new JSONObject();
        try {
            params.put("CouponId", couponId);
            params.put("BusinessId", businessId);
            // longitude and latitude are boxed Doubles: a null one throws when unboxed for this
            // test, which skips both coordinates and CustomerId while the request is still sent.
            // When both are exactly 0, each is sent as "".
            if (longitude == 0 && latitude == 0) {
                params.put("Longitude", "");
                params.put("Latitude", "");
            } else {
                params.put("Longitude", longitude);
                params.put("Latitude", latitude);
            }
            params.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetStoreListByCoupon", params, requestParams);
    }

    @Deprecated
    public void getStoreListByBusinessId(String businessId, String longitude, String lotitude, NetworkRequest requestParams){
        // The same "0","0" blanking as getCustomerHome applies to the string coordinates here, and
        // CustomerId comes from the session.
        JSONObject params = new JSONObject();
        try {
            params.put("BusinessId", businessId);
            params.put("CustomerId", SessionManager.getCustomerId());
            if ("0".equals(longitude) && "0".equals(lotitude)) {
                params.put("Longitude", "");
                params.put("Latitude", "");
            } else {
                params.put("Longitude", longitude);
                params.put("Latitude", lotitude);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetStoreListByBusinessId", params, requestParams);
    }

    /**
     * Single int customer id, sent as a JSON number through postWithToken.
     */
    public void getCustomerNewCouponInfo(int customerId, NetworkRequest requestParams){
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCustomerNewCouponInfo", params, requestParams);
    }

    /**
     * 客户上传图片
     *
     * @param imageData
     * @param imageName
     * @param requestParams
     */
    public void postEasyPostImage(String imageData, String imageName, BaseRequest requestParams){
        // Built as a string map because postPublic takes form pairs rather than JSON.
        Map<String, String> params = new HashMap<>();
        try {
            params.put("ImageName", imageName);
            // Credentials are cleared before sign, so the signature is computed without a user
            // token over ImageName alone.
            clearToken();
            requester.sign(params, "EasySupport.PostEasyPostImageTwoUrl");
            // ImageData is added only after signing, so the image payload is outside what sign
            // saw.
            params.put("ImageData", imageData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sent with postPublic directly, skipping postMapWithToken, so no replay handler is set
        // and the cleared credentials stay in place.
        requester.postPublic(SessionManager.baseUrl, "EasySupport.PostEasyPostImageTwoUrl", params, requestParams);

    }

    public void getGuiderMobile(int guiderId, BaseRequest requestParams){
        // The guider id is an int and goes out as a number; CustomerId comes from the session.
        JSONObject params = new JSONObject();
        try {
            params.put("GuiderId", guiderId);
            params.put("CustomerId", SessionManager.getCustomerId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetGuiderMobile", params, requestParams);
    }

    /**
     * 获取领取优惠券，福利券列表
     *
     * @param pageIndex
     * @param pageSize
     * @param requestParams
     */
    public void getWelfareCouponList(int pageIndex, int pageSize, NetworkRequest requestParams){
        JSONObject params = new JSONObject();
        try {
            // Customer id from the session with int paging; the endpoint name is spelled
            // GetConponaWelfareList.
            params.put("CustomerId", SessionManager.getCustomerId());
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetConponaWelfareList", params, requestParams);
    }

    /**
     * 获取优惠券详情
     *
     * @param recordId
     * @param longitude
     * @param latitude
     * @param requestParams
     */
    public void getCouponDetail(int recordId, double longitude, double latitude, NetworkRequest requestParams){
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId",SessionManager.getCustomerId());
            params.put("RecordId", recordId);
            // When both doubles are exactly 0, each coordinate is sent as ""; otherwise both go
            // out as numbers. recordId is an int.
            if (longitude == 0 && latitude == 0) {
                params.put("Longitude", "");
                params.put("Latitude", "");
            } else {
                params.put("Longitude", longitude);
                params.put("Latitude", latitude);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCouponDetail", params, requestParams);
    }

    /**
     * 获取优惠券列表
     *
     * @param customerId
     * @param type
     * @param couponType
     * @param pageIndex
     * @param pageSize
     * @param requestParams
     */
    public void getUpdateCouponList(String customerId, int type, int couponType, int pageIndex, int pageSize,
                                    NetworkRequest requestParams){

        JSONObject params = new JSONObject();
        try {
            // The customer id is an argument here, whereas getCustomerCouponList reads it from the
            // session and calls a different endpoint with the same other four fields.
            params.put("CustomerId", customerId);
            params.put("Type", type);
            params.put("CouponType", couponType);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetUpdateCouponList", params, requestParams);
    }

    public void getCustomerCouponList(int type, int couponType, int pageIndex, int pageSize, NetworkRequest requestParams){
        // Same five fields as getUpdateCouponList, with CustomerId read from
        // SessionManager.getCustomerId() instead of passed in.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", SessionManager.getCustomerId());
            params.put("Type", type);
            params.put("CouponType", couponType);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCustomerCouponList", params, requestParams);
    }

    /**
     * 全部订单列表信息
     */
    public void getNewCustomerAllOrderList(int customerId, int pageIndex, int PageSize, int dataType, String orderId, NetworkRequest requestParams){
        JSONObject params = new JSONObject();
        try {
            // The order id string goes under OrderId next to the paging and data type, which are
            // all ints.
            params.put("CustomerId", customerId);
            params.put("DataType",dataType);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", PageSize);
            params.put("OrderId",orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetNewCustomerAllOrderList", params, requestParams);
    }


    /**
     * 获取当前会员自提订单信息
     * @param customerId 会员编号
     * @param pageIndex 当前页数
     * @param PageSize  每页记录数
     */
    public void getCustomerStoreOrderList(int customerId, int pageIndex, int PageSize, NetworkRequest requestParams){
        JSONObject params = new JSONObject();
        try {
            // Int customer id and paging only; no order type or status filter is sent.
            params.put("CustomerId", customerId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", PageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCustomerStoreOrderList", params, requestParams);
    }

    /**
     * 取消订单
     *
     * @param customerId
     * @param orderId
     * @param requestParams
     */
    public void submitCancelOrder(int customerId,String orderId,NetworkRequest requestParams){
        JSONObject params = new JSONObject();
        try {
            // The endpoint is spelled SubmitCancleOrder; the int customer id and string order id
            // both come from the caller.
            params.put("CustomerId",customerId);
            params.put("OrderId",orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitCancleOrder", params, requestParams);
    }

    /**
     * 查看物流信息
     * @param orderId
     * @param packageId
     * @param requestParams
     */
    public void getExpressInfoList(String orderId,String packageId,NetworkRequest requestParams){
        JSONObject params = new JSONObject();
        try {
            // CustomerId comes from the session, while the order and package ids are arguments.
            params.put("CustomerId",SessionManager.getCustomerId());
            params.put("OrderId",orderId);
            params.put("PackageId",packageId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetExpressInfoList", params, requestParams);
    }

    /**
     * 退货提交物流信息
     *
     * @param customerId
     * @param orderId
     * @param expressName
     * @param expressNo
     * @param expressRemark
     * @param expressId
     * @param returnGoodsId
     * @param requestParams
     */
    public void submitReturnGoodExpressInfo(int customerId, String orderId, String expressName, String expressNo,
                                            String expressRemark, int expressId, String returnGoodsId,
                                            NetworkRequest requestParams){

        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
            params.put("ExpressName", expressName);
            params.put("ExpressNo", expressNo);
            params.put("ReturnGoodsId", returnGoodsId);
            params.put("ExpressId", expressId);
            // Order matters: credentials first, then sign over the six fields put so far, then
            // ExpressRemark, which stays outside what sign saw. postWithTokenAlt sends the body
            // without a second sign call.
            refreshToken();
            requester.sign(params, "EasySupport.SubmitReturnGoodExpressInfo");
            params.put("ExpressRemark", expressRemark);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithTokenAlt(SessionManager.baseUrl, "EasySupport.SubmitReturnGoodExpressInfo", params, requestParams);
    }

    /**
     * 获取理由列表
     *
     * @param customerId
     * @param reasonType
     * @param requestParams
     */
    public void getReasonList(int customerId, int reasonType, NetworkRequest requestParams){
        JSONObject params = new JSONObject();
        try {
            // Two int fields, both sent as JSON numbers.
            params.put("CustomerId", customerId);
            params.put("ReasonType", reasonType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetReasonList", params, requestParams);
    }

    /**
     * 提交申请退货
     *
     * @param customerId
     * @param orderId
     * @param reasonId
     * @param reasonRemark
     * @param jsonItemInfo
     * @param picInfo
     * @param returnType
     * @param returnGoodsId
     * @param businessId
     * @param bean
     * @param requestParams
     */
    public void submitApplyReturnGoods(int customerId, String orderId, String reasonId, String reasonRemark,
                                       String jsonItemInfo, String picInfo, String returnType,
                                       String returnGoodsId, String businessId, RefundAccountBean bean,
                                       NetworkRequest requestParams){

        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
            params.put("ReasonId", reasonId);
            params.put("PicInfo", picInfo);
            params.put("ReturnType", returnType);
            params.put("ReturnGoodsId", returnGoodsId);

            params.put("BusinessId", businessId);
            // A null bean throws at getAccountType, which skips the account fields, the sign call
            // and the two trailing fields, and the partial body is still sent below.
            params.put("RefundAccountType", bean.getAccountType());
            params.put("AlipayAccount", bean.getAlipayAccount());
            params.put("AlipayRealName", bean.getAlipayRealName());
            params.put("BankRealName", bean.getBankRealName());
            params.put("BankName", bean.getBankName());
            params.put("BankCardNo", bean.getBankCardNo());

            // refreshToken, then sign over everything put so far; JsonItemInfo and ReasonRemark
            // are added afterwards and stay outside the signature.
            refreshToken();
            requester.sign(params, "EasySupport.SubmitApplyReturnGoods");
            params.put("JsonItemInfo", jsonItemInfo);
            params.put("ReasonRemark", reasonRemark);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithTokenAlt(SessionManager.baseUrl, "EasySupport.SubmitApplyReturnGoods", params, requestParams);
    }

    public void submitApplyRefund(String customerId, String orderId, String reasonId, String reasonRemark,
                                  String refundType, String moneyId, RefundAccountBean bean, NetworkRequest requestParams) {
        JSONObject params = new JSONObject();
        // showLoading runs before the body is built, so a null requestParams throws here before
        // any request is made, and the callback is notified even if a later put fails.
        requestParams.showLoading();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
            params.put("ReasonId", reasonId);
            params.put("RefundType", refundType);
            params.put("MoneyId", moneyId);
            params.put("RefundAccountType", bean.getAccountType());
            params.put("AlipayAccount", bean.getAlipayAccount());
            params.put("AlipayRealName", bean.getAlipayRealName());
            params.put("BankRealName", bean.getBankRealName());
            params.put("BankName", bean.getBankName());
            params.put("BankCardNo", bean.getBankCardNo());
            // sign runs after the account fields and before ReasonRemark, which is the one field
            // left out of the signature here.
            refreshToken();
            requester.sign(params, "EasySupport.SubmitApplyRefund");
            params.put("ReasonRemark", reasonRemark);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithTokenAlt(SessionManager.baseUrl, "EasySupport.SubmitApplyRefund", params, requestParams);
    }

    public void submitApplyRefundNoAccount(String customerId, String orderId, String reasonId, String reasonRemark,
                                           String refundType, String moneyId, NetworkRequest requestParams) {
        JSONObject params = new JSONObject();
        requestParams.showLoading();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
            params.put("ReasonId", reasonId);
            params.put("RefundType", refundType);
            params.put("MoneyId", moneyId);
            // The account type is fixed at 5 and every account field is an empty string. The rest,
            // including the endpoint and the unsigned ReasonRemark, matches submitApplyRefund.
            params.put("RefundAccountType", 5);
            params.put("AlipayAccount", "");
            params.put("AlipayRealName", "");
            params.put("BankRealName", "");
            params.put("BankName", "");
            params.put("BankCardNo", "");
            refreshToken();
            requester.sign(params, "EasySupport.SubmitApplyRefund");
            params.put("ReasonRemark", reasonRemark);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithTokenAlt(SessionManager.baseUrl, "EasySupport.SubmitApplyRefund", params, requestParams);
    }


    public void getExpressInfoByOrderId(String customerId, String orderId, String returnGoodsId, NetworkRequest requestParams){
        JSONObject params = new JSONObject();
        // showLoading first, then a plain postWithToken send with no separate signing step.
        requestParams.showLoading();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
            params.put("ReturnGoodsId", returnGoodsId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetExpressInfoByOrderId", params, requestParams);
    }

    /**
     * 获取退款账户
     *
     * @param customerId
     * @param orderType
     * @param typeId
     * @param jsonItemInfo
     * @param requestParams
     */
    public void getNewCustomerRefundAccount(String customerId, int orderType, String typeId, String jsonItemInfo,
                                            NetworkRequest requestParams){
        JSONObject params = new JSONObject();
        requestParams.showLoading();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderType", orderType);
            params.put("TypeId", typeId);
            // Only CustomerId, OrderType and TypeId are put before sign; JsonItemInfo follows,
            // outside the signature.
            refreshToken();
            requester.sign(params, "EasySupport.GetNewCustomerRefundAccount");
            params.put("JsonItemInfo", jsonItemInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithTokenAlt(SessionManager.baseUrl, "EasySupport.GetNewCustomerRefundAccount", params, requestParams);
    }


    /**
     * 提交退款数据
     *
     * @param customerId
     * @param orderId
     * @param returnGoodsId
     * @param bean
     * @param requestParams
     */
    public void submitRefundAccountByGoodsId(String customerId, String orderId, String returnGoodsId, RefundAccountBean bean,
                                             NetworkRequest requestParams){

        JSONObject params = new JSONObject();
        // No requester.sign call here: the account fields go straight into the body, and the whole
        // body is sent through postWithToken.
        requestParams.showLoading();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
            params.put("ReturnGoodsId", returnGoodsId);
            params.put("RefundAccountType", bean.getAccountType());
            params.put("AlipayAccount", bean.getAlipayAccount());
            params.put("AlipayRealName", bean.getAlipayRealName());
            params.put("BankRealName", bean.getBankRealName());
            params.put("BankName", bean.getBankName());
            params.put("BankCardNo", bean.getBankCardNo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitRefundAccountByGoodsId", params, requestParams);
    }

    /**
     * 修改退款账户
     *
     * @param customerId
     * @param orderId
     * @param moneyId
     * @param bean
     * @param requestParams
     */
    public void submitRefundAccountByMoneyId(String customerId, String orderId, String moneyId, RefundAccountBean bean,
                                             BaseRequest requestParams){

        JSONObject params = new JSONObject();
        // Same account fields as submitRefundAccountByGoodsId, keyed by MoneyId instead of
        // ReturnGoodsId, and accepting any BaseRequest.
        requestParams.showLoading();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
            params.put("MoneyId", moneyId);
            params.put("RefundAccountType", bean.getAccountType());
            params.put("AlipayAccount", bean.getAlipayAccount());
            params.put("AlipayRealName", bean.getAlipayRealName());
            params.put("BankRealName", bean.getBankRealName());
            params.put("BankName", bean.getBankName());
            params.put("BankCardNo", bean.getBankCardNo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitRefundAccountByMoneyId", params, requestParams);
    }

    /**
     * 退款详情
     *
     * @param customerId
     * @param moneyId
     * @param requestParams
     */
    public void getRefundInfoByMoneyId(String customerId, String moneyId, BaseRequest requestParams){
        JSONObject params = new JSONObject();
        // showLoading runs before building; both ids come from the caller as strings.
        requestParams.showLoading();
        try {
            params.put("CustomerId", customerId);
            params.put("MoneyId", moneyId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetRefundInfoByMoneyId", params, requestParams);
    }

    /**
     * 退货详情
     */
    public void getReturnGoodsInfoByGoodsId(String customerId, String goodsId, NetworkRequest requestParams){
        JSONObject params = new JSONObject();
        // The caller's goodsId is sent under GoodsId after showLoading.
        requestParams.showLoading();
        try {
            params.put("CustomerId", customerId);
            params.put("GoodsId", goodsId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetReturnGoodsInfoByGoodsId", params, requestParams);
    }

    /**
     * 物流公司列表
     *
     * @param customerId
     * @param requestParams
     */
    public void getExpressNameList(String customerId, NetworkRequest requestParams){
        JSONObject params = new JSONObject();
        // One customer id field, sent after showLoading.
        requestParams.showLoading();
        try {
            params.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetExpressNameList", params, requestParams);
    }

    /**
     * 新版待付款单详情
     *
     * @param orderId
     * @param requestParams
     */
    public void getWaitPayOrderInfoByOrderId(String orderId, NetworkRequest requestParams){
        JSONObject params = new JSONObject();
        // IsTabaoOrder is sent as 0 and CustomerId is read from the session; only the order id is
        // an argument.
        requestParams.showLoading();
        try {
            params.put("CustomerId", SessionManager.getCustomerId());
            params.put("OrderId", orderId);
            params.put("IsTabaoOrder", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetWaitPayOrderInfoByOrderId", params, requestParams);
    }

    /**
     * 商品按规格选择（商品详情页）
     *
     * @param itemCartId
     * @param itemNum
     * @param deliveryTypeId
     * @param pickStoreId
     * @param regionCode
     * @param scanPurchaseStoreId
     * @param requestParams
     */
    public void getCartItemCountInfo(String itemCartId, String itemNum, String deliveryTypeId, String pickStoreId, String regionCode,
                                     String scanPurchaseStoreId, NetworkRequest requestParams){

        JSONObject params = new JSONObject();
        try {
            // No showLoading here, unlike getShopCartCount. All six values except CustomerId come
            // from the caller as strings.
            params.put("CustomerId", SessionManager.getCustomerId());
            params.put("ItemCartId", itemCartId);
            params.put("ItemNum", itemNum);
            params.put("DeliveryTypeId", deliveryTypeId);
            params.put("PickStoreId", pickStoreId);
            params.put("RegionCode", regionCode);
            params.put("ScanPurchaseStoreId", scanPurchaseStoreId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCartItemCountInfo", params, requestParams);
    }

    /**
     * 删除购物车商品
     *
     * @param itemCartIds
     */
    public void deleteCartItem(String itemCartIds, NetworkRequest requestParams){
        JSONObject params = new JSONObject();
        try {
            // itemCartIds is one string sent as is, so joining several ids into it is left to the
            // caller.
            params.put("CustomerId", SessionManager.getCustomerId());
            params.put("ItemCartIds", itemCartIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.DeleteCartItem", params, requestParams);
    }

    /**
     * 购物车编号返回可购买，数量提示
     * @param deliveryTypeId
     * @param pickStoreId
     * @param regionCode
     * @param requestParams
     */
    public void getShopCartCount(String deliveryTypeId, String pickStoreId, String regionCode, NetworkRequest requestParams){
        JSONObject params = new JSONObject();
        // showLoading, then CustomerId from the session with the caller's delivery type, pickup
        // store and region.
        requestParams.showLoading();
        try {
            params.put("CustomerId", SessionManager.getCustomerId());
            params.put("DeliveryTypeId", deliveryTypeId);
            params.put("PickStoreId", pickStoreId);
            params.put("RegionCode", regionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetShopCartCount", params, requestParams);
    }

    // 获取会员升级特权信息
    public void getUpdateCustomerPrivilegeInfo(int customerId, NetworkRequest requestParams){
        JSONObject params = new JSONObject();
        // Single int customer id, sent after showLoading.
        requestParams.showLoading();
        try {
            params.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetUpdateCustomerPrivilegeInfo", params, requestParams);
    }

    // 按会员等级获取礼包列表
    public void getPackageByLevelList(int customerId, int vipLevel, NetworkRequest requestParams){
        JSONObject params = new JSONObject();
        // vipLevel is sent under VIPLevel as a number.
        requestParams.showLoading();
        try {
            params.put("CustomerId", customerId);
            params.put("VIPLevel", vipLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetPackageByLevelList", params, requestParams);
    }

    // 提交积分升级
    public void submitUpdateLevelByPoint(int customerId, int vipLevel, NetworkRequest requestParams){
        JSONObject params = new JSONObject();
        // Same two fields as getPackageByLevelList, sent to the level-upgrade endpoint after
        // showLoading.
        requestParams.showLoading();
        try {
            params.put("CustomerId", customerId);
            params.put("VIPLevel", vipLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitUpdateLevelByPoint", params, requestParams);
    }

    // 购物车验算
    public void submitNewShoppingCartCalc(String customerId, String jsonItemCartIds, String deliveryTypeId, String pickStoreId,
                                          String regionCode, String scanPurchaseStoreId, NetworkRequest requestParams){

        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("DeliveryTypeId", deliveryTypeId);
            params.put("PickStoreId", pickStoreId);
            params.put("RegionCode", regionCode);
            params.put("ScanPurchaseStoreId", scanPurchaseStoreId);
            // CustomerId and the four delivery fields are signed; JsonItemCartIds is added
            // afterwards, and the body is sent through postWithTokenAlt.
            refreshToken();
            requester.sign(params, "EasySupport.SubmitNewShoppingCartCalc");
            params.put("JsonItemCartIds", jsonItemCartIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithTokenAlt(SessionManager.baseUrl, "EasySupport.SubmitNewShoppingCartCalc", params, requestParams);

    }

    /**
     * 获取评论列表
     *
     * @param customerId
     * @param evaluationType
     * @param pageSize
     * @param pageIndex
     */
    public void getItemOrderEvaluationList(String customerId, int evaluationType, int pageSize, int pageIndex, NetworkRequest requestParams){

        JSONObject params = new JSONObject();
        // showLoading first; evaluation type and paging go out as ints.
        requestParams.showLoading();
        try {
            params.put("CustomerId", customerId);
            params.put("EvaluationType", evaluationType);
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetItemOrderEvaluationList", params, requestParams);

    }

    public void submitItemEvaluation(String localItemId,String itemOrderId,String evaluationContent,String PicUrls,NetworkRequest callback) {
        JSONObject params = new JSONObject();

        try {
            params.put("CustomerId", SessionManager.getCustomerId());
            params.put("LocalItemId", localItemId);
            params.put("ItemOrderId", itemOrderId);
            params.put("PicUrls", PicUrls);

            // refreshToken precedes sign so signing runs with the current user's credentials, and
            // PicUrls is part of the signed set.
            refreshToken();
            requester.sign(params, "EasySupport.SubmitItemEvaluation");

            //评价内容在签名之后加入
            params.put("EvaluationContent", evaluationContent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requestSigned(SessionManager.baseUrl, "EasySupport.SubmitItemEvaluation", params, callback);
    }

    public void getNewItemDetail(Map<String,String> map,NetworkRequest callback){
        // Hands the map to postWithMap, which copies it into JSON and sends it through request; a
        // null map or callback sends nothing.
        postWithMap("EasySupport.GetNewItemDetail",map,callback);
    }
    /**
     * Paging values are strings. CustomerId comes from the session, and the body goes through
     * request, which forwards to postWithToken.
     */
    public void getItemEvaluationList(String pageIndex, String pageSize, String localItemId,String evaluationType, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", SessionManager.getCustomerId());
            params.put("LocalItemId", localItemId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
            params.put("EvaluationType", evaluationType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetItemEvaluationList", params, callback);
    }

    public void submitAddShoppingCart(Map<String,String> map,NetworkRequest callback){
        // Map-based add-to-cart; the overload further down takes explicit fields instead of a map.
        postWithMap("EasySupport.SubmitAddShoppingCart",map,callback);
    }
    public void submitBuyItem(Map<String,String> map,NetworkRequest callback){
        // Map-based buy request, routed through postWithMap and request.
        postWithMap("EasySupport.SubmitBuyItem",map,callback);
    }

    /**
     * Sends nothing at all when map or callback is null, and calls no showLoading() on the callback.
     * Keys go into the JSON in the map's iteration order. A key that repeats would overwrite an
     * earlier one. If a put throws, the remaining entries are dropped and the partial object is
     * still sent.
     */
    public void postWithMap(String path,Map<String,String> map,NetworkRequest callback){
        if(null != map){
            if(null != callback){
                JSONObject params = new JSONObject();
                try {
                    for(Map.Entry<String,String> entry : map.entrySet()){
                        params.put(entry.getKey(),entry.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // request forwards to postWithToken, so the copied body gets the usual credentials
                // and replay handler.
                request(SessionManager.baseUrl, path, params, callback);
            }
        }
    }


    /**
     * callback.showLoading() runs before the params are built, so a null callback throws here and
     * nothing is sent. IsTabaoOrder is always sent as 0 from this method.
     */
    public void getOrderDetailByOrderId(String customerId, String orderId, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        callback.showLoading();
        /**
         * 参数1--customerId 参数2--orderId
         */
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
            params.put("IsTabaoOrder", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetOrderDetailByOrderId", params, callback);
    }

    public void getQrCodeUrl(String qrCode, NetworkRequest callback) {
        // showLoading runs before building; the code goes under QRCode and CustomerId comes from
        // the session.
        JSONObject params = new JSONObject();
        callback.showLoading();
        try {
            params.put("CustomerId", SessionManager.getCustomerId());
            params.put("QRCode", qrCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetQRCodeUrl", params, callback);
    }

    public void getDynamicDetail(Map<String,String> map,NetworkRequest callback){
        // Map delegate through postWithMap, with the same null rules as the other map-based calls.
        postWithMap("EasySupport.GetDynamicDetail",map,callback);
    }

    /**
     * callback.showLoading() is called before the params are built. A null callback throws before any
     * request is made.
     */
    public void isExistImAccount(int customerId, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        callback.showLoading();
        try {
            params.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.IsExistIMAccount", params, callback);
    }

    public void submitFavorBusiness(int customerId, int businessId, int type, NetworkRequest callback) {
        // All three values are ints and go out as JSON numbers after showLoading.
        JSONObject params = new JSONObject();
        callback.showLoading();
        try {
            params.put("CustomerId", customerId);
            params.put("BusinessId", businessId);
            params.put("Type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.SubmitFavorBusiness", params, callback);
    }

    public void getCustomerWallet(String customerId, NetworkRequest callback) {
        // Single string customer id, sent after showLoading through request.
        JSONObject params = new JSONObject();
        callback.showLoading();
        try {
            params.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetCustomerWallet", params, callback);
    }

    /**
     * 充值成功信息
     *
     * @param customerId
     * @param orderNo
     * @param callback
     */
    public void getPaySuccessInfo(int customerId, String orderNo, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        // customerId is an int and orderNo a string, both sent after showLoading.
        callback.showLoading();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderNo", orderNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetPaySuccessInfo", params, callback);
    }

    /**
     * 支付验证码校验
     */
    public void getNewAccountVerifyCode(String orderId, String phoneAreaCode, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        // CustomerId comes from the session; the order id and phone area code come from the
        // caller.
        callback.showLoading();
        try {
            params.put("CustomerId", SessionManager.getCustomerId());
            params.put("OrderId", orderId);
            params.put("PhoneAreaCode", phoneAreaCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request(SessionManager.baseUrl, "EasySupport.GetNewAccountVerifyCode", params, callback);
    }

    /**
     * 获取在加盟商的支付方式
     *
     * @param orderId
     * @param callback
     */
    public void getBusinessPayMethod(String orderId, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        // Two fields after showLoading, with CustomerId from the session.
        callback.showLoading();
        try {
            params.put("CustomerId", SessionManager.getCustomerId());
            params.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request(SessionManager.baseUrl, "EasySupport.GetBusinessPayMethod", params, callback);
    }

    public void submitUpdatePayOrderByOrderId(String orderNo, int pageFrom, int payType, String verifyCode, String accountBalancePwd, NetworkRequest callback) {
        // The verify code and balance password go into the body as given; pageFrom and payType are
        // ints, and CustomerId comes from the session.
        JSONObject params = new JSONObject();
        callback.showLoading();
        try {
            params.put("CustomerId", SessionManager.getCustomerId());
            params.put("OrderNo", orderNo);
            params.put("PageFrom", pageFrom);
            params.put("PayType", payType);
            params.put("VerifyCode", verifyCode);
            params.put("AccountBalancePwd", accountBalancePwd);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request(SessionManager.baseUrl, "EasySupport.SubmitUpdatePayOrderByOrderId", params, callback);
    }

    /**
     * 获取账户消费记录列表
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getAccountConsumptionList(int customerId, int pageIndex, int pageSize, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        // Int customer id and paging, with showLoading first.
        callback.showLoading();
        try {
            params.put("CustomerId", customerId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetAccountConsumptionList", params, callback);
    }

    /**
     * 钱包充值列表
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getRechargeAccountList(int customerId, int pageIndex, int pageSize, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        // Same shape as getAccountConsumptionList, sent to the recharge list endpoint.
        callback.showLoading();
        try {
            params.put("CustomerId", customerId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetRechargeAccountList", params, callback);
    }

    /**
     * 获取领取优惠券客人的列表
     * @param couponId
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getReceiveWalfCouponCustomerList(int couponId, int pageIndex, int pageSize, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        // couponId is an int here, and CustomerId comes from the session.
        callback.showLoading();
        try {
            params.put("CustomerId", SessionManager.getCustomerId());
            params.put("CouponId", couponId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetReceiveWalfCouponCustomerList", params, callback);
    }


    /**
     * 获取动态喜欢列表
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getDynamicFavorList(int customerId, int pageIndex, int pageSize, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        // Int customer id and paging after showLoading.
        callback.showLoading();
        try {
            params.put("CustomerId", customerId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetDynamicFavorList", params, callback);
    }

    /**
     * 给动态点赞
     * @param customerId
     * @param dynamicId
     * @param praiseType
     * @param callback
     */
    public void submitDynamicPraise(String customerId, String dynamicId, int praiseType, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        // praiseType is an int, while the customer and dynamic ids are strings.
        callback.showLoading();
        try {
            params.put("CustomerId", customerId);
            params.put("DynamicId", dynamicId);
            params.put("PraiseType", praiseType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.SubmitDynamicPraise", params, callback);
    }

    /**
     * 回复动态或回复评论
     * @param customerId
     * @param replyedId
     * @param replyType
     * @param replyContent
     * @param callback
     */
    public void submitDynamicReply(String customerId, long replyedId, int replyType, String replyContent, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        callback.showLoading();
        try {
            params.put("CustomerId", customerId);
            params.put("ReplyedId", replyedId);
            params.put("ReplyType", replyType);

            // CustomerId, ReplyedId and ReplyType are signed; ReplyContent is added after sign,
            // and the body goes through requestSigned. replyedId is a long, so it is stored as a
            // JSON integer without rounding.
            refreshToken();
            requester.sign(params, "EasySupport.SubmitDynamicReply");

            params.put("ReplyContent", replyContent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requestSigned(SessionManager.baseUrl, "EasySupport.SubmitDynamicReply", params, callback);
    }


    /**
     * 删除动态评论的回复
     * @param customerId
     * @param replyId
     * @param callback
     */
    public void deleteDynamicReply(String customerId, String replyId, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        // Both ids are strings, sent after showLoading.
        callback.showLoading();
        try {
            params.put("CustomerId", customerId);
            params.put("ReplyId", replyId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.DeleteDynamicReply", params, callback);
    }

    /**
     * 获取动态评论列表
     * @param customerId
     * @param pageSize
     * @param pageIndex
     * @param callback
     */
    public void getDynamicCommentList(String customerId, int pageSize, int pageIndex, String dynamicId, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        // dynamicId is a string, while the paging values are ints.
        callback.showLoading();
        try {
            params.put("CustomerId", customerId);
            params.put("DynamicId", dynamicId);
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetDynamicCommentList", params, callback);
    }

    /**
     * 发表动态评论
     * @param customerId
     * @param dynamicId
     * @param commentContent
     * @param callback
     */
    public void submitDynamicComment(String customerId, String dynamicId, String commentContent, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        callback.showLoading();
        try {
            params.put("CustomerId", customerId);
            params.put("DynamicId", dynamicId);

            // Only CustomerId and DynamicId are signed; CommentContent is added afterwards and
            // sent through requestSigned.
            refreshToken();
            requester.sign(params, "EasySupport.SubmitDynamicComment");

            params.put("CommentContent", commentContent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requestSigned(SessionManager.baseUrl, "EasySupport.SubmitDynamicComment", params, callback);
    }

    /**
     * 删除动态评论
     * @param customerId
     * @param commentId
     * @param callback
     */
    public void deleteDynamicComment(String customerId, String commentId, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        // Two string ids, sent after showLoading.
        callback.showLoading();
        try {
            params.put("CustomerId", customerId);
            params.put("CommentId", commentId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.DeleteDynamicComment", params, callback);
    }

    /**
     * 确认收货
     * @param customerId
     * @param orderId
     * @param callback
     */
    public void submitOrderConfirmReceipt(String customerId, String orderId, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        // Customer and order id from the caller, sent through request after showLoading.
        callback.showLoading();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.SubmitOrderConfirmReceipt", params, callback);
    }

    public void getAreaList(int customerId, NetworkRequest callback) {
        // Single int customer id, sent after showLoading.
        JSONObject params = new JSONObject();
        callback.showLoading();
        try {
            params.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetAreaList", params, callback);
    }

    /**
     * 删除收货地址
     * @param customerId
     * @param deliveryId
     * @param callback
     */
    public void deleteDeliveryDetail(int customerId, String deliveryId, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        // The single deliveryId argument is sent under the plural key DeliveryIds.
        callback.showLoading();
        try {
            params.put("CustomerId", customerId);
            params.put("DeliveryIds", deliveryId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.DeleteDeliveryDetail", params, callback);
    }

    /**
     * 设置默认地址
     * @param customerId
     * @param deliveryId
     * @param IsDefault
     * @param callback
     */
    public void submitDefaultDelivery(String customerId, String deliveryId, String IsDefault, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        // IsDefault is sent as the caller's string, not converted to a number or boolean.
        callback.showLoading();
        try {
            params.put("CustomerId", customerId);
            params.put("DeliveryId", deliveryId);
            params.put("IsDefault", IsDefault);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.SubmitDefaultDelivery", params, callback);
    }

    /**
     * 添加编辑收货地址
     * @param customerId
     * @param provinceName
     * @param cityName
     * @param regionName
     * @param provinceCode
     * @param cityKey
     * @param regionCode
     * @param detailAdress
     * @param isDefault
     * @param deliveryId
     * @param receiverName
     * @param receiverMobile
     * @param callback
     */
    public void submitDeliveryDetail(String customerId, String provinceName, String cityName, String regionName,
                                     String provinceCode, String cityKey,
                                     String regionCode, String detailAdress, String isDefault, String deliveryId,
                                     String receiverName, String receiverMobile,
                                     String realName,
                                     String cardNo,
                                     String cardPositivePic,
                                     String cardNativePic,String locationAdress,double longitude,double latitude,String addressType,int isFromHomeAddress,int isSelected,
                                     NetworkRequest callback) {
        // Unlike most methods here, this does not call callback.showLoading(). Any exception inside
        // the try skips every later put, but the request is still sent.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("ProvinceCode", provinceCode);

            // Looks up a city code in the address list cached by AppCache. When that cache string
            // is empty, the lookup is skipped and no CityCode key is sent.
            String addressJson = AppCache.getSpeedinessAddress();
            if(!StringUtil.isEmpty(addressJson)){
                List<ProvinceBean> provinceList = com.sylarix.androidframe.utils.json.JsonParser.getInstance().parseList(addressJson, ProvinceBean.class);
                for (ProvinceBean province:provinceList
                        ) {
                    // Only provinces whose code equals provinceCode are searched. The province
                    // loop has no break, so every province with that code is visited, and the last
                    // city matched sets CityCode.
                    if(province.getProvinceCode().equals(provinceCode)){
                        for (CityBean cityBean:province.getCityList()
                                ) {
                            // For each city, three tests run in order: code contains cityKey,
                            // phone area code equals cityKey, name equals cityName. The first city
                            // passing any test wins, so cityKey "01" matches a code such as "1101"
                            // by substring before a later city's exact name.
                            if(cityBean.getCityCode().contains(cityKey)){
                                //详细地址判断有没有城市编码,没有的话去本地找
                                params.put("CityCode", cityBean.getCityCode());
                                break;
                            }
                            else if(!StringUtil.isEmpty(cityBean.getPhoneAreaCode())&&cityBean.getPhoneAreaCode().equals(cityKey)){
                                //详细地址判断有没有手机归属地,没有的话去本地找
                                params.put("CityCode", cityBean.getCityCode());
                                break;
                            }
                            else if(cityBean.getCityName().equals(cityName)){
                                //判断有没有城市名,没有的话去本地找
                                params.put("CityCode", cityBean.getCityCode());
                                break;
                            }
                        }
                    }
                }
            }

            // These puts run after the lookup, so an exception in it, such as a null province
            // code, skips all of them while CityCode may already be set.
            params.put("RegionCode", regionCode);
            params.put("DetailAdress", detailAdress);
            params.put("IsDefault", isDefault);
            params.put("DeliveryId", deliveryId);
            params.put("ReceiverName", receiverName);
            params.put("ReceiverMobile", receiverMobile);

            //此处省市区名称,重要!!
            params.put("ProvinceName",provinceName);
            params.put("CityName",cityName);
            params.put("RegionName",regionName);
            params.put("RealName",realName);
            params.put("CardNo",cardNo);
            params.put("CardPositivePic",cardPositivePic);
            params.put("CardNativePic",cardNativePic);
            params.put("LocationAdress",locationAdress);
            // Coordinates are sent as numbers with no zero test; a NaN or infinite value throws
            // and skips the remaining fields.
            params.put("Longitude",longitude);
            params.put("Latitude",latitude);
            params.put("AddressType",addressType);
            params.put("IsFromHomeAddress",isFromHomeAddress);
            params.put("IsSelected",isSelected);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.SubmitDeliveryDetail", params, callback);
    }

    /**
     * 获取收货地址列表
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getDeliveryDetailList(int customerId, int pageIndex, int pageSize,double longitude,double latitude, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        // showLoading, then coordinates sent as numbers without the zero-to-empty rule used by
        // getCouponDetail.
        callback.showLoading();
        try {
            params.put("CustomerId", customerId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
            params.put("Longitude",longitude);
            params.put("Latitude",latitude);

        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetDeliveryDetailList", params, callback);
    }

    /**
     * 消息中心
     * @param customerId
     * @param callback
     */
    public void getMessageCenter(String customerId, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        // Single string customer id, sent after showLoading.
        callback.showLoading();
        try {
            params.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetMessageCenter", params, callback);
    }

    /**
     * 评论回复列表
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getCommentReplyList(String customerId, int pageIndex, int pageSize, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        // String customer id with int paging, after showLoading.
        callback.showLoading();
        try {
            params.put("CustomerId", customerId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetCommentReplyList", params, callback);
    }
    //乐点任务相关
    /**
     * 获取乐店乐店招募任务
     * @param customerId
     * @param callback
     */
    public void getPointNumTaskList(String customerId, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        // One customer id field, sent after showLoading.
        callback.showLoading();
        try {
            params.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetPointNumTaskList", params, callback);
    }

    /**
     * 获取签到红包列表
     * @param customerId
     * @param callback
     */
    public void getCustomerSignPointList(int customerId, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        // Int customer id, sent after showLoading.
        callback.showLoading();
        try {
            params.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetCustomerSignPointList", params, callback);
    }

    /**
     * 获取提交签到状态
     * @param customerId
     * @param pushType
     * @param callback
     */
    public void submitSignPushTips(int customerId, int pushType, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        // pushType is an int, sent as a number next to the int customer id.
        callback.showLoading();
        try {
            params.put("CustomerId", customerId);
            params.put("PushType", pushType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.SubmitSignPushTips", params, callback);
    }
    /**
     * No callback.showLoading() here. This method and the ones that follow send without notifying the
     * callback first.
     */
    public void getOrderStatusByOrderId(int customerId, int orderId, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        // Both ids are ints here, so they go out as JSON numbers.
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetOrderStatusByOrderId", params, callback);
    }
    public void getPromotionItemList(String customerId, int pageIndex, int pageSize, String promotionId, NetworkRequest callback) {
        // No showLoading; promotionId is put after the int paging values.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
            params.put("PromotionId", promotionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetPromotionItemList", params, callback);
    }

    public void getCustomerDetailInfo(int customerId, NetworkRequest callback) {
        // Single int customer id, sent through request.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetCustomerDetailInfo", params, callback);
    }

    //==============>拼团相关

    public void getAllGroupActivityList(String CustomerId, int PageIndex, int PageSize, String AdvertisementType, String ExcludeGroupId, String GroupStatusType, NetworkRequest callback) {
        // The advertisement type, excluded group id and status type are all strings passed
        // through; paging values are ints.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", CustomerId);
            params.put("PageIndex", PageIndex);
            params.put("PageSize", PageSize);
            params.put("AdvertisementType", AdvertisementType);
            params.put("ExcludeGroupId", ExcludeGroupId);
            params.put("GroupStatusType", GroupStatusType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetAllGroupActivityList", params, callback);
    }


    /**
     * <desc>
     *     获取我的拼团列表
     * </desc>
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param groupStatus
     * @param callback
     */
    public void getCustomerGroupList(String customerId,String pageIndex,String pageSize,String groupStatus,NetworkRequest callback){
        JSONObject params = new JSONObject();
        // Paging values and status are strings; only JSONException is caught around the puts.
        try {
            params.put("CustomerId",customerId);
            params.put("PageIndex",pageIndex);
            params.put("PageSize",pageSize);
            params.put("GroupStatus",groupStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl,"EasySupport.GetCustomerGroupList",params,callback);
    }

    /**
     * <desc>
     *      获取分类列表
     * </desc>
     *
     * @param CustomerId
     * @param FirstLevelId
     */
    public void getItemCategoryList(String CustomerId, String FirstLevelId, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", CustomerId);
            params.put("FirstLevelId", FirstLevelId);
            // IsShowAllianceCategoryType is sent as the string "0".
            params.put("IsShowAllianceCategoryType", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetItemCategoryList", params, callback);
    }


    /**
     * <desc>
     *      获取分类品牌列表
     * </desc>
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getBrandClassList(String customerId, String pageIndex, String pageSize, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        // String paging through request; nothing is read from the session.
        try {
            params.put("CustomerId", customerId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetBrandClassList", params, callback);
    }


    /**
     * <desc>
     *      获取-列表-乐点拼团页
     * </desc>
     *
     * @param customerId 用户id
     * @param storeId 门店id
     * @param pageIndex 页码
     * @param pageSize 页码条目数
     * @param orderTypeIndex 排序字段
     * @param jsonItemCategoryId 品牌id
     * @param Keyword  关键词

     * @param callback
     */


    @Deprecated
    public void getQuickDeliveryItemList(String customerId, String storeId, String pageIndex, String pageSize, String orderType, String orderTypeIndex, String jsonItemCategoryId, String Keyword, NetworkRequest callback) {
        // Deprecated path. Keyword goes under KeyWord, and the paging and sort values are strings.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("StoreId", storeId);
            params.put("OrderType", orderType);
            params.put("OrderTypeIndex", orderTypeIndex);
            params.put("JsonItemCategoryId", jsonItemCategoryId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
            params.put("KeyWord", Keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetQuickDeliveryItemList", params, callback);
    }


    /**
     * <desc>
     *     获取品牌列表
     * </desc>
     *
     * @param customerId
     * @param BrandClassId
     * @param callback
     */
    public void getAllBrandList(String customerId, String BrandClassId, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        try {
            // BrandClassId is passed through with the customer id.
            params.put("CustomerId", customerId);
            params.put("BrandClassId", BrandClassId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetAllBrandList", params, callback);
    }

    /**
     *  <desc>
     *     获取所有供应商
     *  </desc>
     *
     * @param customerId
     * @param supplierType
     * @param callback
     */
    public void getSupplierList(String customerId,String supplierType,NetworkRequest callback){
        JSONObject params = new JSONObject();
        try {
            // Two strings, sent through request.
            params.put("CustomerId",customerId);
            params.put("SupplierType",supplierType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl,"EasySupport.GetSupplierList",params,callback);
    }

    /**
     * <desc>
     *    获取拼团详情
     * </desc>
     *
     * @param customerId
     * @param id
     * @param isOriginGroup
     * @param callback
     */
    public void getGroupDetail(String customerId, String id, boolean isOriginGroup, NetworkRequest callback) {

        JSONObject params = new JSONObject();

        //访问类型-origin:发起人详情，join:参与人详情
        String method="EasySupport.GetCustomerGroupDetail";
        // Endpoint choice: true calls GetCustomerGroupDetail with id as GroupDetailId; false calls
        // GetCustomerAttendGroupDetail with id as GroupId. Example: (id "7", false) sends GroupId
        // "7" to the attend endpoint.
        if(!isOriginGroup) method="EasySupport.GetCustomerAttendGroupDetail";

        try {
            params.put("CustomerId", customerId);
            if (isOriginGroup) {
                params.put("GroupDetailId", id);
            } else {
                params.put("GroupId", id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl,method,params,callback);

    }

    /**
     * <desc>
     *    获取拼团用户列表
     * </desc>
     *
     * @param customerId
     * @param id
     * @param pageIndex
     * @param pageSize
     * @param isOriginGroup
     * @param callback
     */
    public void getGroupCustomerList(String customerId, String id, String pageIndex, String pageSize, boolean isOriginGroup, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            // Both keys are always present: the id goes under the key chosen by isOriginGroup and
            // the other key gets 0. Example: ("7", true) sends GroupDetailId "7" and GroupId 0.
            if (isOriginGroup) {
                params.put("GroupDetailId", id);
                params.put("GroupId", 0);
            } else {
                params.put("GroupId", id);
                params.put("GroupDetailId", 0);
            }
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetGroupCustomerList", params, callback);
    }

    /**
     * <desc>
     *     更新上次登陆拼团的时间点
     * </desc>
     *
     * @param customerId
     * @param callback
     */
    public void updateCustomerLoginTime(String customerId, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        try {
            // Single customer id, sent through request.
            params.put("CustomerId", customerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.UpdateCustomerLoginTime", params, callback);
    }

    /**
     * 获取商超外卖的订单详情
     *
     * @param customerId
     * @param recordId
     * @param callback
     */
    public void getStoreOrderDetail(String customerId, String recordId, NetworkRequest callback) {
        JSONObject param = new JSONObject();

        try {
            // recordId goes under RecordId, and the body goes through postWithToken directly.
            param.put("CustomerId", customerId);
            param.put("RecordId", recordId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCustomerStoreOrderDetail", param, callback);
    }

    /**
     * 获取轮播图信息
     *
     * @param customerId
     * @param callback
     */
    public void getAdvertisementInfo(String customerId, NetworkRequest callback) {
        JSONObject param = new JSONObject();

        try {
            // One customer id field, sent through postWithToken.
            param.put("CustomerId", customerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetAppAdvertisementInfo", param, callback);
    }

    /**
     * 修改手机号
     *
     * @param customerId
     * @param mobile
     * @param oldVerifyCode
     * @param newVerifyCode
     * @param phoneAreaCode
     * @param callback
     */
    public void submitModifyMobile(String customerId, String mobile, String oldVerifyCode, String newVerifyCode,
                                   String phoneAreaCode, NetworkRequest callback) {
        JSONObject param = new JSONObject();

        try {
            // Both the old and the new verify codes go in the same request, together with the new
            // mobile and area code.
            param.put("CustomerId", customerId);
            param.put("Mobile", mobile);
            param.put("OldVerifyCode", oldVerifyCode);
            param.put("NewVerifyCode", newVerifyCode);
            param.put("PhoneAreaCode", phoneAreaCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitModifyMobile", param, callback);
    }

    /**
     * 获取验证码接口(新)
     *
     * @param customerId
     * @param type       为1表示修改手机号, 为2表示更换绑定手机
     * @param mobile     更换绑定手机 传入手机号,信息验证用(修改手机号传空)
     * @param callback
     */
    public void getModifyMobileVerifyCode(int customerId, int type, String mobile, String countryCode, NetworkRequest callback) {
        JSONObject param = new JSONObject();
        // showLoading runs first; type is an int and the mobile may be empty, as the doc above
        // describes.
        callback.showLoading();
        try {
            param.put("CustomerId", customerId);
            param.put("Type", type);
            param.put("Mobile", mobile);
            param.put("PhoneAreaCode", countryCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetNewModifyMobileVerifyCode", param, callback);
    }

    /**
     * 获取修改预存款支付密码验证码
     *
     * @param customerId
     * @param callback
     */
    public void getModifyBalancePwdVerifyCode(int customerId, String mobile, String phoneAreaCode, NetworkRequest callback) {
        JSONObject param = new JSONObject();

        try {
            // Int customer id with the mobile and area code as strings.
            param.put("CustomerId", customerId);
            param.put("Mobile", mobile);
            param.put("PhoneAreaCode", phoneAreaCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetNewModifyAccountBalancePwdVerifyCode", param, callback);
    }

    /**
     * 提交修改预存款支付密码
     *
     * @param customerId
     * @param accountBalancePwd
     * @param verifyCode
     * @param callback
     */
    public void submitModifyBalancePwd(int customerId, String accountBalancePwd, String verifyCode,
                                       NetworkRequest callback) {
        JSONObject param = new JSONObject();

        try {
            // The password and verify code are sent as given, with the int customer id.
            param.put("CustomerId", customerId);
            param.put("AccountBalancePwd", accountBalancePwd);
            param.put("VerifyCode", verifyCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,
                "EasySupport.SubmitModifyAccountBalancePwd", param, callback);
    }

    /**
     * 获取满减商品列表
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param fullReduceId
     * @param callback
     */
    public void getFullReduceItemList(String customerId, int pageIndex, int pageSize, String fullReduceId,
                                      NetworkRequest callback) {
        JSONObject param = new JSONObject();

        try {
            // Int paging with the full-reduce id as a string.
            param.put("CustomerId", customerId);
            param.put("PageIndex", pageIndex);
            param.put("PageSize", pageSize);
            param.put("FullReduceId", fullReduceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,
                "EasySupport.GetFullReduceItemList", param, callback);
    }

    /**
     * 获取商品可领取优惠券列表(购物车)
     *
     * @param customerId
     * @param localItemId
     * @param callback
     */
    public void getItemCouponList(String customerId, String localItemId, NetworkRequest callback) {
        JSONObject param = new JSONObject();

        try {
            // Two strings, sent through postWithToken.
            param.put("CustomerId", customerId);
            param.put("LocalItemId", localItemId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,
                "EasySupport.GetItemCouponList", param, callback);
    }

    /**
     * 获取商品标签详情列表
     *
     * @param callback
     */
    public void getItemLabelList(String itemId, NetworkRequest callback) {
        JSONObject param = new JSONObject();

        try {
            // The id is concatenated with "" so it is sent as a string. It is read from
            // currentUser, so a null current user throws here and leaves the body empty.
            param.put("CustomerId", "" + SessionManager.currentUser.getCustomerId());
            param.put("ItemId", itemId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,
                "EasySupport.GetItemLabelListInfo", param, callback);
    }

    /**
     * 获取商品促销标签详情列表
     *
     * @param itemId
     * @param callback
     */
    public void getItemPromotionTagInfo(String itemId, NetworkRequest callback) {
        JSONObject param = new JSONObject();

        try {
            // SessionManager.getCustomerId() is turned into a string with "" + before it is put.
            param.put("CustomerId", "" + SessionManager.getCustomerId());
            param.put("ItemId", itemId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,
                "EasySupport.GetItemPromotionTagInfo", param, callback);
    }

    /**
     * 获取商品详情下方搭配推荐
     *
     * @param itemId
     * @param callback
     */
    public void getItemRecommList(String itemId, NetworkRequest callback) {
        JSONObject param = new JSONObject();

        try {
            // Same two fields as getItemPromotionTagInfo, sent to the recommendation endpoint.
            param.put("CustomerId", "" + SessionManager.getCustomerId());
            param.put("ItemId", itemId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,
                "EasySupport.GetItemRecommListInfo", param, callback);
    }

    /**
     * 获取商品组合数据
     *
     * @param itemId
     * @param callback
     */
    public void getItemGroupList(String itemId, NetworkRequest callback) {
        JSONObject param = new JSONObject();

        try {
            // Reads currentUser directly, like getItemLabelList, so with no current user the body
            // is empty.
            param.put("CustomerId", "" + SessionManager.currentUser.getCustomerId());
            param.put("ItemId", itemId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,
                "EasySupport.GetItemGroupListInfo", param, callback);
    }

    /**
     * 一次性添加商品以及数量至购物车
     *
     * @param customerId  int CustomerId 客户Id param string JsonStr json添加商品列表 [{"ItemId":"vii000b8zgqu","SkuId":
     *     "ehu0012pgalm","Num":1},{"ItemId":"vii000b7cr0e","SkuId":"eqh003b70f4s","Num":2}]
     * @param jsonItemIds
     * @param callback
     */
    public void batchAddToCart(int customerId, String jsonItemIds, NetworkRequest callback) {
        JSONObject param = new JSONObject();

        try {
            // jsonItemIds is JSON text built by the caller and goes in as a string value, not as a
            // nested array.
            param.put("CustomerId", customerId);
            param.put("JsonItemIds", jsonItemIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.BatchAddShoppingCart", param, callback);
    }

    /**
     * 获取可退换货的商品列表
     *
     * @param customerId
     * @param orderId
     * @param callback
     */
    public void getReturnGoodsListByOrderId(int customerId, String orderId, NetworkRequest callback) {
        JSONObject param = new JSONObject();

        try {
            // Int customer id and string order id.
            param.put("CustomerId", customerId);
            param.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetReturnGoodsListByOrderId", param, callback);
    }

    public void submitNewApplyReturnGoods(int customerId, String orderId, String reasonId,
                                          String reasonRemark, String jsonItemInfo, String picInfo, String returnType, String returnGoodsId,
                                          String businessId,  RefundAccountBean refundAccount, NetworkRequest callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("CustomerId", customerId);
            param.put("OrderId", orderId);
            param.put("ReasonId", reasonId);
            param.put("PicInfo", picInfo);
            param.put("ReturnType", returnType);
            param.put("ReturnGoodsId", returnGoodsId);
            param.put("BusinessId", businessId);

            // A null refundAccount throws here, skipping the account fields, the sign call and the
            // two trailing fields, and the partial body still goes out.
            param.put("RefundAccountType", refundAccount.getAccountType());
            param.put("AlipayAccount", refundAccount.getAlipayAccount());
            param.put("AlipayRealName", refundAccount.getAlipayRealName());
            param.put("BankRealName", refundAccount.getBankRealName());
            param.put("BankName", refundAccount.getBankName());
            param.put("BankCardNo", refundAccount.getBankCardNo());

            refreshToken();
            // the signature is computed before JsonItemInfo and ReasonRemark are added
            requester.sign(param, "EasySupport.SubmitNewApplyReturnGoods");
            param.put("JsonItemInfo", jsonItemInfo);
            param.put("ReasonRemark", reasonRemark);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithTokenAlt(SessionManager.baseUrl, "EasySupport.SubmitNewApplyReturnGoods", param, callback);
    }

    /**
     * 获取去哪买详情
     */
    public void getUpdateCustomerFound(String customerId, String longitude, String latitude, String currentCity, int
            pageIndex,
                                       int pageSize, NetworkRequest callback) {
        JSONObject param = new JSONObject();

        try {
            // Coordinates are passed as strings, with no zero test.
            param.put("CustomerId", customerId);
            param.put("Longitude", longitude);
            param.put("Latitude", latitude);
            param.put("CurrentCity", currentCity);
            param.put("PageIndex", pageIndex);
            param.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetUpdateCustomerFound", param, callback);
    }

    /**
     * 分享得积分接口
     *
     * @param customerId  整型 string 会员ID
     * @param platformId  整型 string 平台类型(01微信,02微信朋友圈)
     * @param shareTypeId 整型 string 分享类型(01商品,02门店)
     * @param shareType   整型 string 分享类型ID(sku_id, store_id)
     * @param callback
     */
    public void submitSendPointByShare(String customerId, int platformId, String shareTypeId, int shareType,
                                       NetworkRequest callback) {
        JSONObject param = new JSONObject();

        try {
            // platformId and shareType are ints and go out as numbers; shareTypeId is a string.
            param.put("CustomerId", customerId);
            param.put("PlatformId", platformId);
            param.put("ShareTypeId", shareTypeId);
            param.put("ShareType", shareType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitSendPointByShare", param, callback);
    }

    /**
     * 获取外卖商品列表
     *
     * @param callback
     */
    public void getTakeAwayItemList(TakeAwayConfigBean configBean, NetworkRequest callback) {
        JSONObject param = new JSONObject();
        try {
            // Every field comes from configBean's getters; a null configBean throws at the first
            // one, and an empty body is sent.
            param.put("CustomerId", configBean.getCustomerId());
            param.put("OrderType", configBean.getOrderType());
            param.put("OrderTypeIndex", configBean.getOrderTypeIndex());
            param.put("JsonItemCategoryId", configBean.getJsonItemCategoryId());
            param.put("PageIndex", configBean.getPageIndex());
            param.put("PageSize", configBean.getPageSize());
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetTakeAwayFormItemList", param, callback);
    }

    /**
     * 外卖搜索栏搜索
     *
     * @param configBean
     * @param callback
     */
    public void searchTakeAwayItemList(TakeAwaySearchConfigBean configBean, NetworkRequest callback) {
        JSONObject param = new JSONObject();
        try {
            // The bean's getKeyword value is sent under KeyWord.
            param.put("CustomerId", configBean.getCustomerId());
            param.put("StoreId", configBean.getStoreId());
            param.put("KeyWord", configBean.getKeyword());
            param.put("PageIndex", configBean.getPageIndex());
            param.put("PageSize", configBean.getPageSize());
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetTakeAwayFormItemListByKeyWord", param, callback);
    }

    /**
     * 获取充值卡信息
     *
     * @param customerId
     * @param cardNo
     * @param verifyCode
     * @param callback
     */
    public void getRechargeableCardInfo(String customerId, String cardNo, String verifyCode, NetworkRequest callback) {
        JSONObject param = new JSONObject();
        try {
            // Card number and verify code go together with the customer id.
            param.put("CustomerId", customerId);
            param.put("CardNo", cardNo);
            param.put("VerifyCode", verifyCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetRechargeableCardInfo", param, callback);
    }

    /**
     * 可充值卡充入预存款
     *
     * @param customerId
     * @param cardNo
     * @param verifyCode
     * @param callback
     */
    public void submitRechargeableCardToBalance(String customerId, String cardNo, String verifyCode, NetworkRequest
            callback) {
        JSONObject param = new JSONObject();
        try {
            // Same three fields as getRechargeableCardInfo, sent to the balance endpoint.
            param.put("CustomerId", customerId);
            param.put("CardNo", cardNo);
            param.put("VerifyCode", verifyCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitRechargeableCardToAccountBalance", param, callback);
    }

    /**
     * 获取微信充值信息(购物车结算之页面的charge赋值， 和充值选择界面界面显示的 amount赋值， 金额等同)
     *
     * @param customerId
     * @param rechargeAmount
     * @param callback
     */
    public void getOnlineRechargeInfo(String customerId, String rechargeAmount, NetworkRequest callback) {
        JSONObject param = new JSONObject();
        try {
            // rechargeAmount is a string and is sent unchanged.
            param.put("CustomerId", customerId);
            param.put("RechargeAmount", rechargeAmount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetOnlineRechargeInfo", param, callback);
    }

    public void submitOnlineRecharge(String rechargeAmount, String payMethod, NetworkRequest callback) {
        JSONObject param = new JSONObject();
        try {
            // CustomerId comes from the session; amount and pay method come from the caller.
            param.put("CustomerId", SessionManager.getCustomerId());
            param.put("RechargeAmount", rechargeAmount);
            param.put("PayMethod", payMethod);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitNewPayOnlineRecharge", param, callback);
    }

    /**
     * 获取充值成功信息
     *
     * @param customerId
     * @param rechargeOrderId
     * @param callback
     */
    public void getRechargeSuccessInfo(String customerId, String rechargeOrderId, NetworkRequest callback) {
        JSONObject param = new JSONObject();
        try {
            // Two strings, sent through postWithToken.
            param.put("CustomerId", customerId);
            param.put("RechargeOrderId", rechargeOrderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetRechargeSuccessInfo", param, callback);
    }

    /**
     * 查看店铺全部商品(商超)
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param orderType
     * @param orderTypeIndex
     * @param callback
     */
    public void getSupplierItemList(String customerId, String supplierId, int pageIndex, int pageSize, int orderType,
                                    int orderTypeIndex, String jsonItemCategoryId, NetworkRequest callback) {
        JSONObject param = new JSONObject();
        try {
            // SupplierId is put first, and CurrentCity is added last from the preference by
            // putCurrentCity.
            param.put("SupplierId", supplierId);

            param.put("CustomerId", customerId);
            param.put("PageIndex", pageIndex);
            param.put("PageSize", pageSize);
            param.put("OrderType", orderType);
            param.put("OrderTypeIndex", orderTypeIndex);
            param.put("JsonItemCategoryId", jsonItemCategoryId);
            putCurrentCity(param);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetSupplierItemList", param, callback);
    }

    /**
     * 获取配送方式(到店自提/外卖配送)
     *
     * @param callback
     */
    public void getDeliveryBusinessList(String longitude, String latitude, String sortType, NetworkRequest callback) {
        JSONObject param = new JSONObject();
        try {
            // Coordinates and sortType are passed as strings; CustomerId comes from the session.
            param.put("CustomerId", SessionManager.getCustomerId());
            param.put("Longitude", longitude);
            param.put("Latitude", latitude);
            param.put("SortType", sortType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetNewDeliveryBusinessList", param, callback);
    }

    /**
     * 外卖获取购物车使用
     *
     * @param customerId
     * @param itemId
     * @param skuId
     * @param callback
     */
    public void getTakeAwayCartItemCount(String customerId, String itemId, String skuId,
                                         String itemNum, int countType, String processingId, int stockType, String regionCode, @Nullable String pickStoreId, NetworkRequest callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("CustomerId", customerId);
            param.put("ItemId", itemId);
            param.put("SkuId", skuId);
            param.put("ItemNum", itemNum);
            param.put("CountType", countType);
            param.put("StockType", stockType);
            param.put("RegionCode", regionCode);
            param.put("ProcessingId", processingId);
            // pickStoreId may be null, and org.json's put removes the key for a null value, so no
            // PickStoreId is sent then.
            param.put("PickStoreId", pickStoreId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetTakeAwayFormCartItemCountInfo", param, callback);
    }

    /**
     * 获取去哪买信息
     */
    public void getCustomFoundList(String customerId, String longitude, String latitude,
                                   int pageIndex, int pageSize, String version, String templateId, NetworkRequest callback) {
        JSONObject param = new JSONObject();

        try {
            param.put("CustomerId", customerId);
            param.put("Longitude", longitude);
            param.put("Latitude", latitude);
            param.put("PageIndex", pageIndex);
            param.put("PageSize", pageSize);
            param.put("Version", version);
            param.put("TemplateId", templateId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCustomFoundList", param, callback);
    }

    /**
     * 获取直播信息
     */
    public void getLiveInfo(String customerId, String liveId, NetworkRequest callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("CustomerId", customerId);
            param.put("LiveId", liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetLiveInfo", param, callback);
    }

    /**
     * 获取详情
     *
     * @param customerId
     * @param itemId
     * @param callback
     * @param longitude
     * @param latitude
     * @param isRecruit
     * @param stockType
     * @param regionCode
     * @param bargainId
     * @param groupActivityId
     */
    public void getUpdateItemDetail(String customerId, String itemId, double longitude, double latitude,
                                    String stockType, String regionCode, String bargainId, String groupActivityId, String isRecruit, NetworkRequest callback) {
        JSONObject params = new JSONObject();

        try {
            params.put("CustomerId", customerId);
            params.put("Longitude", longitude);
            params.put("Latitude", latitude);
            params.put("ItemId", itemId);
            // stockType is parsed with IntParser.toInt(0, ...) and sent back as a decimal string;
            // getItemSkuInfoWithPackage sends the parsed value as a number. The recruit flag goes
            // under lowercase isRecruit.
            params.put("StockType", Integer.toString(IntParser.toInt(0, stockType)));
            params.put("RegionCode", regionCode);

            //bargain
            params.put("BargainId", bargainId);
            //groupActivity
            params.put("GroupActivityId", groupActivityId);
            //recruit
            params.put("isRecruit", isRecruit);

        } catch (Exception e) {
            e.printStackTrace();
        }

        postWithToken(SessionManager.baseUrl, "EasySupport.GetUpdateItemDetail", params, callback);
    }

    /**
     * 获取该商品所在直播
     *
     * @param customerId
     * @param itemId
     * @param callback
     */
    public void getItemLiveInfo(int customerId, String itemId, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        try {
            // Int customer id with the item id string.
            params.put("CustomerId", customerId);
            params.put("ItemId", itemId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetItemLiveInfo", params, callback);
    }

    /**
     * 获取商品详情商品标签说明列表
     *
     * @param itemId
     * @param callback
     */
    public void getItemTipsList(String itemId, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        try {
            // currentUser is read directly; with none, the first put throws and the body is empty.
            params.put("CustomerId", "" + SessionManager.currentUser.getCustomerId());
            params.put("ItemId", itemId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetItemTipsListInfo", params, callback);
    }

    /**
     * 获取具体sku信息，加入满折满减
     *
     * @param itemId
     * @param stockType
     * @param regionCode
     * @param packageId
     * @param callback
     */
    public void getItemSkuInfoWithPackage(String itemId, String stockType, String regionCode, String packageId, @Nullable String pickStoreId, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", SessionManager.getCustomerId());
            params.put("ItemId", itemId);
            // StockType goes out as the parsed int, and a null pickStoreId means no PickStoreId
            // key.
            params.put("StockType", IntParser.toInt(0, stockType));
            params.put("RegionCode", regionCode);
            params.put("PackageId", packageId);
            params.put("PickStoreId", pickStoreId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetItemSkuInfo", params, callback);
    }

    public void getItemSkuInfoByParams(Map<String, Object> paramMap, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        try {
            // Each value is put as an Object. A null paramMap throws inside the try, and an empty
            // body is still sent.
            for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetItemSkuInfo", params, callback);
    }

    /**
     * 获取商品评论详情
     *
     * @param itemId
     * @param callback
     */
    public void getItemEvaluationInfo(int customerId, String itemId, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        try {
            // Int customer id with the item id string.
            params.put("CustomerId", customerId);
            params.put("ItemId", itemId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetItemEvaluationInfo", params, callback);
    }

    /**
     * 获取直播频道列表
     *
     * @param customerId
     * @param pageIndex
     * @param callback
     */
    public void getLiveChannelList(int customerId, int pageIndex, NetworkRequest callback) {
        JSONObject param = new JSONObject();
        try {
            // PageSize is fixed at 20; customer id and page index are ints.
            param.put("CustomerId", customerId);
            param.put("PageIndex", pageIndex);
            param.put("PageSize", 20);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetLiveChannelList", param, callback);
    }

    /**
     * 获取直播预告列表
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getLiveAdvanceNoticeList(int customerId, int pageIndex, int pageSize, NetworkRequest callback) {
        JSONObject param = new JSONObject();
        try {
            // Int paging with the int customer id.
            param.put("CustomerId", customerId);
            param.put("PageIndex", pageIndex);
            param.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetLiveAdvanceNoticeList", param, callback);
    }

    /**
     * 获取产品信息(根据条码)
     *
     * @param customerId
     * @param productCode
     * @param callback
     */
    public void getItemInfoByProductCode(String customerId, String productCode, String storeNo, String cateringStoreId, NetworkRequest callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("CustomerId", customerId);
            param.put("ProductCode", productCode);
            param.put("StoreNo", storeNo);
            // cateringStoreId is sent under the key CatringStoreId.
            param.put("CatringStoreId", cateringStoreId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetItemInfoByProductCode", param, callback);
    }

    /**
     * 条形码查询商品信息
     *
     * @param customerId
     * @param itemId
     * @param callback
     */
    public void getItemInfoByQrCode(String customerId, String itemId, String storeNo, NetworkRequest callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("CustomerId", customerId);
            // Item id and store number, both strings.
            param.put("ItemId", itemId);
            param.put("StoreNo", storeNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetItemInfoByQrCode", param, callback);
    }

    /**
     * 获取直播的rtmp地址
     *
     * @param customerId
     * @param tmallShopId
     * @param liveId
     * @param callback
     */
    public void getRtmpPlayUrl(String customerId, String tmallShopId, String liveId, NetworkRequest callback) {
        JSONObject param = new JSONObject();
        try {
            // Live-server calls use lowercase keys and getPublic on SessionManager.liveServerUrl
            // plus a path. No setCredentials call precedes them, so the requester keeps whatever
            // credentials the previous call left.
            param.put("customerId", customerId);
            param.put("tmallShopId", tmallShopId);
            param.put("liveId", liveId);
            // isEnableHearBeatCheck is sent as the string "1".
            param.put("isEnableHearBeatCheck", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.getPublic(SessionManager.liveServerUrl + "getRTMPPlayURL", param, callback);
    }

    /**
     * 获取回播地址
     *
     * @param customerId
     * @param tmallShopId
     * @param liveId
     * @param callback
     */
    public void getMp4VodPlayUrl(String customerId, String tmallShopId, String liveId, NetworkRequest callback) {
        JSONObject param = new JSONObject();
        try {
            // Same lowercase keys as getRtmpPlayUrl, without the heartbeat flag.
            param.put("customerId", customerId);
            param.put("tmallShopId", tmallShopId);
            param.put("liveId", liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.getPublic(SessionManager.liveServerUrl + "getMP4VODPlayURL", param, callback);
    }

    /**
     * 获取直播中的商品
     *
     * @param customerId
     * @param liveId
     * @param callback
     */
    public void getLiveItemList(String customerId, String liveId, NetworkRequest callback) {
        JSONObject param = new JSONObject();
        try {
            // Goes through postWithToken with capitalized keys, unlike the live-server calls
            // around it.
            param.put("CustomerId", customerId);
            param.put("LiveId", liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetLiveItemList", param, callback);
    }

    /**
     * 提交预告推送
     *
     * @param liveId
     * @param type   类型1为操作提醒, 2为取消提醒
     * @param callback
     */
    public void submitLiveAdvanceNoticePush(String liveId, int type, NetworkRequest callback) {
        JSONObject param = new JSONObject();
        try {
            // type is an int; CustomerId comes from the session.
            param.put("CustomerId", SessionManager.getCustomerId());
            param.put("LiveId", liveId);
            param.put("Type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitLiveAdvanceNoticePush", param, callback);
    }

    /**
     * 获取直播状态
     *
     * @param liveId
     * @param tmallShopId
     * @param callback
     */
    public void getLiveStatus(String liveId, String tmallShopId, NetworkRequest callback) {
        JSONObject param = new JSONObject();
        try {
            // Two lowercase keys, sent with getPublic to the live server.
            param.put("liveId", liveId);
            param.put("tmallShopId", tmallShopId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.getPublic(SessionManager.liveServerUrl + "getLiveStatus", param, callback);
    }

    /**
     * 退出直播间
     *
     * @param customerId
     * @param liveId
     * @param callback
     */
    public void submitLeaveLiveChannel(String customerId, String liveId, NetworkRequest callback) {
        JSONObject param = new JSONObject();
        try {
            // Lowercase keys, sent with getPublic to the live server.
            param.put("customerId", customerId);
            param.put("liveId", liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.getPublic(SessionManager.liveServerUrl + "submitCustomerLeaveLiveChannel", param, callback);
    }

    /**
     * 获取门店拣货列表
     *
     * @param customerId
     * @param longitude
     * @param latitude
     * @param storeId
     * @param pageSize
     * @param pageIndex
     * @param callback
     */
    public void getStorePickList(String customerId, String storeId, String longitude,
                                 String latitude, String pageIndex, String pageSize, NetworkRequest callback) {
        JSONObject param = new JSONObject();
        try {
            // Coordinates and paging values are strings.
            param.put("CustomerId", customerId);
            param.put("Longitude", longitude);
            param.put("Latitude", latitude);
            param.put("StoreId", storeId);
            param.put("PageIndex", pageIndex);
            param.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetStorePickList", param, callback);
    }

    /**
     * 根据分区获取配置信息
     */
    public void getVisitorInfoByVersion(String version, String businessId, NetworkRequest callback) {
        JSONObject param = new JSONObject();
        try {
            // Pre-login configuration: MoreStoreId is "", credentials are cleared, and getSigned
            // is called directly.
            param.put("Version", version);
            param.put("BusinessId", businessId);
            param.put("MoreStoreId", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        clearToken();
        requester.getSigned(SessionManager.baseUrl, "EasySupport.GetVisitorInfoByVersion", param, callback);
    }

/*---------------------------------Quick Delivery-------------------------------------------------------------------*/
    //商品品牌筛选列表
    public void getItemBrandFilterList(int customerId,String type,String categoryLevelId,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try{
            // type is sent under CategoryType and the int customer id as a number.
            requestParams.put("CustomerId",customerId );
            requestParams.put("CategoryType",type );
            requestParams.put("CategoryLevelId",categoryLevelId );
        }catch(Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetItemBrandFilterList", requestParams, callback);
    }

    //商品分类筛选列表
    public void getItemCategoryFilterList(int customerId,String type,String categoryLevelId,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();

        try{
            // Same fields as getItemBrandFilterList, sent to the category filter endpoint.
            requestParams.put("CustomerId",customerId );
            requestParams.put("CategoryType",type );
            requestParams.put("CategoryLevelId",categoryLevelId );

        }catch(Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetItemCategoryFilterList", requestParams, callback);
    }

    //模块文章列表
    public void getModularArticleList(int customerId,String moduleId,String moduleType,String pageNum,String pageSize,BaseRequest callback){
        JSONObject requestParams = new JSONObject();
        try{
            // pageNum is sent as PageIndex and moduleType under ModularType; accepts any
            // BaseRequest.
            requestParams.put("CustomerId",customerId );
            requestParams.put("PageIndex",pageNum );
            requestParams.put("PageSize",pageSize );
            requestParams.put("ModularId",moduleId );
            requestParams.put("ModularType",moduleType );

        }catch(Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetModularArticleList", requestParams, callback);
    }
/******************************************次日达******************************************/
    /**
     * 获取次日达商品列表
     * @param customerId
     * @param pageno
     * @param pagesize
     * @param ordertype
     * @param orderTypeIndex
     * @param storeid
     * @param jsonItemCategoryId
     * @param keyword
     * @param regionCode
     * @param callback
     */
    public void getNextDayServiceItemList(final String customerId, final String pageno, final String pagesize, final String ordertype,
                  final String orderTypeIndex, final String storeid,
                  final String jsonItemCategoryId,  final String keyword, final String regionCode, final NetworkRequest callback) {
        JSONObject requestParams = new JSONObject();
        try {
            // All values are strings passed through unchanged.
            requestParams.put("CustomerId", customerId);

            //分页
            requestParams.put("PageIndex", pageno);
            requestParams.put("PageSize", pagesize);

            //排序
            requestParams.put("OrderType", ordertype);
            requestParams.put("OrderTypeIndex", orderTypeIndex);

            requestParams.put("StoreId", storeid);

            requestParams.put("JsonItemCategoryId", jsonItemCategoryId);
            requestParams.put("KeyWord", keyword);
            requestParams.put("RegionCode", regionCode);

        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetNextDayServiceItemList",requestParams, callback);
    }




    //品牌分类筛选列表
    public void getBrandCategoryFilterList(String customerID,String BrandId,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try{
            // Two strings, sent through postWithToken.
            requestParams.put("CustomerId",customerID);
            requestParams.put("BrandId",BrandId);

        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetBrandCategoryFilterList",requestParams,callback);

    }

    //快速配送分类筛选列表
    public void getQuickDeliveryCategoryFilterList(String customerId ,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try{
            // One customer id field.
            requestParams.put("CustomerId",customerId);

        }catch(Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetQuickDeliveryCategoryFilterList",requestParams,callback);

    }

    //次日达分类筛选列表
    public void getNextDayServiceCategoryFilterList(String customerId,NetworkRequest callback,String regionCode){
        JSONObject requestParams = new JSONObject();
        try{
            // regionCode comes after the callback in the parameter list but is put into the body
            // normally.
            requestParams.put("CustomerId",customerId);
            requestParams.put("RegionCode",regionCode);

        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetNextDayServiceCategoryFilterList",requestParams,callback);
    }

    //服务商分类筛选列表
    public void getSupplierCategoryFilterList(String customerId,String supplierId,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try{
            // Two strings, sent through postWithToken.
            requestParams.put("CustomerId",customerId);
            requestParams.put("SupplierId",supplierId);

        }catch(Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetSupplierCategoryFilterList",requestParams,callback);
    }

    //次日达区域列表
    public void getNextDayServiceAreaList(NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try{
            // Only the session customer id is sent.
            requestParams.put("CustomerId",SessionManager.getCustomerId());
        }
        catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetNextDayServiceAreaList",requestParams,callback);
    }

    //判断地区是否支持次日达服务
    public void getIsSupportNextDayService(String regionCode,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            // Session customer id with the caller's region code.
            requestParams.put("CustomerId", SessionManager.getCustomerId());
            requestParams.put("RegionCode",regionCode);
        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetIsSupportNextDayService",requestParams,callback);
    }

    //获取商品相关的套餐列表信息
    public void getItemPackageList(String itemId,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            // Session customer id with the item id.
            requestParams.put("CustomerId", SessionManager.getCustomerId());
            requestParams.put("ItemId",itemId);
        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetItemPackageList",requestParams,callback);
    }

    //套餐商品列表
    public void getPackageItemList(String packageId,String num,String jsonPackageItemInfo,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            // num is sent under PackageNum, and the package item JSON as a string.
            requestParams.put("CustomerId", SessionManager.getCustomerId());
            requestParams.put("PackageId",packageId);
            requestParams.put("PackageNum",num);
            requestParams.put("JsonPackageItemInfo",jsonPackageItemInfo);
        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetPackageItemList",requestParams,callback);
    }

    //未读优惠券列表
    public void getNoReadCouponList(String customerId,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            // Single customer id argument.
            requestParams.put("CustomerId",customerId);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetNoReadCouponList",requestParams,callback);
    }

    //商品套餐信息
    public void getItemPackageInfo(String customerId,String itemId,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            // Customer and item ids from the caller.
            requestParams.put("CustomerId",customerId);
            requestParams.put("ItemId",itemId);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetItemPackageInfo",requestParams,callback);
    }

    //提交加购搭配套餐物品
    public void submitBuyPackageItem(String packageId,String num,String jsonPackageItemInfo,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            // Same fields as getPackageItemList, sent to the buy endpoint.
            requestParams.put("CustomerId", SessionManager.getCustomerId());
            requestParams.put("PackageId",packageId);
            requestParams.put("PackageNum",num);
            requestParams.put("JsonPackageItemInfo",jsonPackageItemInfo);
        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.SubmitBuyPackageItem",requestParams,callback);
    }

    //快速配送统计
    public void getQuickDeliveryStatistics(NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            // Only the session customer id is sent.
            requestParams.put("CustomerId",SessionManager.getCustomerId());
        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetQuickDeliveryStatistics",requestParams,callback);
    }

    //次日达统计
    public void getNextDayServiceStatistics(String regionCode,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            // Session customer id with the region code.
            requestParams.put("CustomerId",SessionManager.getCustomerId());
            requestParams.put("RegionCode",regionCode);
        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetNextDayServiceStatistics",requestParams,callback);
    }

    //发送直播心跳
    public void sendHeartBeatMessage(String customerId,String liveId,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            // Lowercase keys and getPublic on the live server, like the other live-server calls.
            requestParams.put("customerId",customerId);
            requestParams.put("liveId",liveId);
        }catch (Exception e){
            e.printStackTrace();
        }
        requester.getPublic(SessionManager.liveServerUrl + "sendHeartBeatMessage",
                requestParams,callback);
    }



    //客户布局类型
    public void getCustomerLayoutType(String customerId,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            // Single customer id argument.
            requestParams.put("CustomerId",customerId);
        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetCustomerLayoutType",requestParams,callback);
    }

    //模板标签列表
    public void getTemplateTabList(String customerId,String templateId,int i,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            // The int argument i goes out as PageType.
            requestParams.put("CustomerId",customerId);
            requestParams.put("TemplateId",templateId);
            requestParams.put("PageType",i); //int
        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetTemplateTabList",requestParams,callback);
    }


    //商务活动报名客户列表
    public void getBusinessActivityCustomerList(String customerId,String activityId ,int pageNum,int pagesize,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            // Int paging with string ids.
            requestParams.put("CustomerId",customerId);
            requestParams.put("ActivityId",activityId);
            requestParams.put("PageIndex",pageNum);
            requestParams.put("PageSize",pagesize);
        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetBusinessActivityCustomerList",requestParams,callback);
    }


    //商务活动详情
    public void getBusinessActivityDetail(String customerId,String activityId ,double x,double y,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId",customerId);
            requestParams.put("ActivityId",activityId);
            // x goes to Longitude and y to Latitude, as numbers with no zero test.
            requestParams.put("Longitude",x);
            requestParams.put("Latitude",y);
        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetBusinessActivityDetail",requestParams,callback);
    }


    //商务活动列表
    public void getBusinessActivityList(int customerId,int pageNum,int pageSize,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            // Int customer id and paging.
            requestParams.put("CustomerId",customerId);
            requestParams.put("PageIndex",pageNum);
            requestParams.put("PageSize",pageSize);
        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetBusinessActivityList",requestParams,callback);
    }


    //客户活动列表
    public void getCustomerActivityList(int customerId,int pageNum,int pageSize,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            // Same shape as getBusinessActivityList, sent to the customer activity endpoint.
            requestParams.put("CustomerId",customerId);
            requestParams.put("PageIndex",pageNum);
            requestParams.put("PageSize",pageSize);
        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetCustomerActivityList",requestParams,callback);
    }


    //客户活动详情
    public void getCustomerActivityDetail(String activityDetailId,double x,double y,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId",SessionManager.getCustomerId());
            requestParams.put("ActivityDetailId",activityDetailId);
            // x and y become Longitude and Latitude, and CustomerId comes from the session.
            requestParams.put("Longitude",x);
            requestParams.put("Latitude",y);
        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetCustomerActivityDetail",requestParams,callback);
    }

    //商务活动报名
    public void submitBusinessActivitySignUp(String activityId,String name,String phone,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId",SessionManager.getCustomerId());
            requestParams.put("ActivityId",activityId);
            requestParams.put("Name",name);
            // The phone argument is sent under the key Moblie.
            requestParams.put("Moblie",phone);
        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.SubmitBusinessActivitySignUp",requestParams,callback);
    }


/*-------------------------------扫码支付相关-----------------------------------------*/

    //获取客户付款码
    public void getCustomerPaymentCode(String deviceUniqueindetify,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId",SessionManager.getCustomerId());
            // The device id goes under DeviceUniqueIndentify.
            requestParams.put("DeviceUniqueIndentify",deviceUniqueindetify);
        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetCustomerPaymentCode",requestParams,callback);
    }

    //获取付款码信息
    public void getCustomerPaymentInfo(String code,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId",SessionManager.getCustomerId());
            // The code argument is sent as PaymentCode.
            requestParams.put("PaymentCode",code);
        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetCustomerPaymentInfo",requestParams,callback);
    }

    //开启扫码支付
    public void submitOpenScanCodePay(String verifyCode,String deviceId,String systemVersion,String deviceType,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId",SessionManager.getCustomerId());
            requestParams.put("VerifyCode",verifyCode);
            requestParams.put("DeviceUniqueIndentify",deviceId);
            // SystemType is fixed at "android"; system version and device type come from the
            // caller.
            requestParams.put("SystemType","android");
            requestParams.put("SystemVersion",systemVersion);
            requestParams.put("DeviceType",deviceType);
        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.SubmitOpenScanCodePay",requestParams,callback);
    }

    //获取开启扫码支付验证码
    public void getNewScanCodePayVerifyCode(int type,String phoneCode,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId",SessionManager.getCustomerId());
            // type is sent as VerifyCodeType, a number.
            requestParams.put("VerifyCodeType",type);
            requestParams.put("PhoneAreaCode",phoneCode);
        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetNewScanCodePayVerifyCode",requestParams,callback);
    }

    //关闭扫码支付
    public void submitCloseScanCodePay(NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            // Only the session customer id is sent.
            requestParams.put("CustomerId",SessionManager.getCustomerId());
        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.SubmitCloseScanCodePay",requestParams,callback);
    }

    //绑定新设备
    public void submitBindNewDevice(String deviceId,String verifyCode,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId",SessionManager.getCustomerId());
            // Device id and verify code from the caller.
            requestParams.put("DeviceUniqueIndentify",deviceId);
            requestParams.put("VerifyCode",verifyCode);
        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.SubmitBindNewDevice",requestParams,callback);
    }
/*------------------------------------服务预约-------------------------------------------*/

    //服务区列表
    public void getServiceZoneList(Map<String, String> params, NetworkRequest callback){
        // Map delegate through postWithMap.
        postWithMap("EasySupport.GetServiceZoneList",params,callback);
    }

    //服务分类列表
    public void getServiceCategoryList(Map<String, String> params, NetworkRequest callback){
        // Map delegate through postWithMap.
        postWithMap("EasySupport.GetServiceCategoryList",params,callback);
    }

    //客户服务列表
    public void getCustomerServiceList(Map<String, String> params, NetworkRequest callback){
        // Map delegate through postWithMap.
        postWithMap("EasySupport.GetCustomerServiceList",params,callback);
    }
    //服务SKU信息
    public void getServiceSkuInfo(String serviceId ,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            // Session customer id with the service id.
            requestParams.put("CustomerId",SessionManager.getCustomerId());
            requestParams.put("ServiceId",serviceId);

        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetServiceSkuInfo",requestParams,callback);
    }

    //服务预约日期
    public void getServiceReservationDateList(String serviceId ,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            // Same two fields as getServiceSkuInfo.
            requestParams.put("CustomerId",SessionManager.getCustomerId());
            requestParams.put("ServiceId",serviceId);

        }catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetServiceReservationDateList",requestParams,callback);
    }



    //服务预约时间
    public void getServiceReservationTimeList(String serviceId,String date, String SkuId ,String codeNum ,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId",SessionManager.getCustomerId());
            requestParams.put("ServiceId",serviceId);
            requestParams.put("Date",date);
            requestParams.put("SkuId",SkuId);
            // codeNum is sent under ItemNum.
            requestParams.put("ItemNum",codeNum);

        }catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetServiceReservationTimeList",requestParams,callback);
    }

    //服务订单列表
    public void getCustomerServiceOrderList(String customerId,String index,String pageSize,String dataType,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            // Paging values and data type are strings.
            requestParams.put("CustomerId",customerId);
            requestParams.put("PageIndex",index);
            requestParams.put("PageSize",pageSize);
            requestParams.put("DataType",dataType);
        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetCustomerServiceOrderList",requestParams,callback);
    }

    //根据订单id获取服务订单的详情
    public void getServiceOrderDetailByOrderId(String customerId,String orderId,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            // Customer and order id from the caller.
            requestParams.put("CustomerId",customerId);
            requestParams.put("OrderId",orderId);

        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetServiceOrderDetailByOrderId",requestParams,callback);
    }

    //服务订单提交前校验
    public void submitServiceOrderCheck(String serviceId, final String SkuId, final String codeNum, final String date, final String time, final String persionNo, NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId",SessionManager.getCustomerId());
            requestParams.put("ServiceId",serviceId);
            requestParams.put("Date",date);
            requestParams.put("SkuId",SkuId);
            requestParams.put("ItemNum",codeNum);
            requestParams.put("Time",time);
            // persionNo is sent under JsonServicePersionNo.
            requestParams.put("JsonServicePersionNo",persionNo);

        }catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.SubmitServiceOrderCheck",requestParams,callback);

    }

    //根据订单id获取待支付服务订单信息
    public void getWaitPayServiceOrderInfoByOrderId(String orderId, final String payMode, NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId",SessionManager.getCustomerId());
            requestParams.put("OrderId",orderId);
            // The pay mode string is sent as PayMode.
            requestParams.put("PayMode",payMode);

        }catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetWaitPayServiceOrderInfoByOrderId",requestParams,callback);
    }

    //提交服务订单支付
    public void submitNewPayServiceOrderByOrderId(String orderId,String type,String balancePassword,String verifyCode,String mode,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId",SessionManager.getCustomerId());
            requestParams.put("OrderId",orderId);
            // The balance password and verify code are sent as given.
            requestParams.put("PayType",type);
            requestParams.put("AccountBalancePwd",balancePassword);
            requestParams.put("VerifyCode",verifyCode);
            requestParams.put("PayMode",mode);

        }catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitNewPayServiceOrderByOrderId", requestParams, callback);
    }

    //服务订单支付成功信息
        public void getPayServiceSuccessInfo(String orderId,NetworkRequest callback){
            JSONObject requestParams = new JSONObject();
            try {
                // Session customer id with the order id.
                requestParams.put("CustomerId",SessionManager.getCustomerId());
                requestParams.put("OrderId",orderId);

            }catch (Exception e) {
                e.printStackTrace();
            }
            postWithToken(SessionManager.baseUrl,"EasySupport.GetPayServiceSuccessInfo",requestParams,callback);
        }

    /*-----------------服务订单详情--------------------------*/
    public void getCustomerServiceDetail(String orderId,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId",SessionManager.getCustomerId());
            // orderId is sent under ServiceOrderDetailId.
            requestParams.put("ServiceOrderDetailId",orderId);
        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetCustomerServiceDetail",requestParams,callback);
    }

    /*-----------------服务详情-----------------------*/
    public void getServiceDetail(String customerId,String serviceId ,String longitude,String Latitude,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId",customerId);
            requestParams.put("ServiceId",serviceId);
            // Coordinates passed as strings.
            requestParams.put("Longitude",longitude);
            requestParams.put("Latitude",Latitude);

        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetServiceDetail",requestParams,callback);
    }

    /*-----------------收藏服务-----------------------*/
    public void submitFavorService(String customerId,String serviceId,String type, NetworkRequest callback) {
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId", customerId);
            requestParams.put("ServiceId", serviceId);
            // The type string is sent as Type.
            requestParams.put("Type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitFavorService", requestParams, callback);
    }

    /*-----------------服务收藏列表-----------------------*/
    public void getServiceFavorList(String customerId, String index, String pageSize, NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId", customerId);
            // String paging values.
            requestParams.put("PageIndex", index);
            requestParams.put("PageSize", pageSize);
        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetServiceFavorList",requestParams,callback);
    }

    /*-----------------提交服务订单-----------------------*/
    public void submitServiceOrder(String customerId, String serviceId, String skuId, String personNo, String date, String time, String mobile
                  ,String memo, String phoneAreaCode,String servicePersionNo, String customerName, NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId",customerId);
            requestParams.put("ServiceId",serviceId);
            requestParams.put("SkuId", skuId);
            // personNo is sent under ItemNum, and servicePersionNo under JsonServicePersionNo.
            requestParams.put("ItemNum", personNo);
            requestParams.put("Date", date);
            requestParams.put("Time", time);
            requestParams.put("Mobile", mobile);
            requestParams.put("Memo",memo);
            requestParams.put("PhoneAreaCode", phoneAreaCode);
            requestParams.put("JsonServicePersionNo", servicePersionNo);
            requestParams.put("CustomerName", customerName);
        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.SubmitServiceOrder",requestParams,callback);
    }

/*---------------------------------切换门店---------------------------------------------------------------*/
    /**
     * 请求可以切换的门店列表
     * @param cityPhoneCode
     * @param longitude            经度
     * @param latitude             纬度
     * @param callback
     */

    public void getEnableSwitchStoreList(String cityPhoneCode, String longitude,String latitude,NetworkRequest callback) {
        JSONObject requestParams = new JSONObject();
        try {
            // Coordinates and city code are strings; CustomerId comes from the session.
            requestParams.put("CustomerId", SessionManager.getCustomerId());
            requestParams.put("CityPhoneCode", cityPhoneCode);
            requestParams.put("Longitude", longitude);
            requestParams.put("Latitude",latitude);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetEnableSwitchStoreList", requestParams, callback);
    }


    /**
     * 切换门店
     */
    public void submitSwitchStore(String storeid,String guiderId,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            // Session customer id with store and guider ids.
            requestParams.put("CustomerId", SessionManager.getCustomerId());
            requestParams.put("StoreId", storeid);
            requestParams.put("GuiderId", guiderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.SubmitSwitchStore", requestParams, callback);
    }

    /**
     * 获取电话区号列表
     * @param businessId
     * @param callback
     */
    public void getPhoneAreaCodeList(String businessId,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("BusinessId", businessId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Pre-login: credentials are cleared and getSigned is called directly.
        clearToken();
        requester.getSigned(SessionManager.baseUrl, "EasySupport.GetPhoneAreaCodeList", requestParams, callback);
    }

/*---------------------------------扫码购-------------------------------------------------------------------*/
    //根据订单id获取扫码购码

        public void getScanPurchaseCodeByOrderId(String orderId,NetworkRequest callback){
            JSONObject requestParams = new JSONObject();
            try {
                // Session customer id with the order id.
                requestParams.put("CustomerId",SessionManager.getCustomerId());
                requestParams.put("OrderId",orderId);

            }catch (JSONException e){
                e.printStackTrace();
            }
            postWithToken(SessionManager.baseUrl,"EasySupport.GetScanPurchaseCodeByOrderId",requestParams,callback);
        }

    // Request methods for the EasySupport service.
    /**
    * 获取电话号码区号
    * */
    public void getPhoneAreaCodeType(String businessId, NetworkRequest request) {
        JSONObject object = new JSONObject();
        try {
            object.put("BusinessId", businessId);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        // Pre-login: credentials are cleared before getSigned.
        clearToken();
        requester.getSigned(SessionManager.baseUrl, "EasySupport.GetPhoneAreaCodeType", object, request);
    }

    /**
    * 根据经纬度获取门店列表
    * */
    public void getScanPurchaseStoreList(String cityPhone, String regionCode, String longitude, String latitude, NetworkRequest request) {
        JSONObject object = new JSONObject();
        try {
            // Coordinates and codes are strings; CustomerId comes from the session.
            object.put("CustomerId", SessionManager.getCustomerId());
            object.put("CityPhoneCode", cityPhone);
            object.put("RegionCode", regionCode);
            object.put("Longitude", longitude);
            object.put("Latitude", latitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetScanPurchaseStoreList", object, request);
    }

    /**
    * 获取扫码运营城市
    */
    public void getScanPurchaseAreaList(int customerId, NetworkRequest request) {
        JSONObject object = new JSONObject();
        try {
            // Int customer id.
            object.put("CustomerId", customerId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetScanPurchaseAreaList", object, request);

    }

    /**
    * 根据运营城市获取区域列表
    */
    public void getRegionListByCityPhoneCode(String cityPhone, NetworkRequest request) {
        JSONObject object = new JSONObject();
        try {
            // Session customer id with the city code.
            object.put("CustomerId", SessionManager.getCustomerId());
            object.put("CityPhoneCode", cityPhone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetRegionListByCityPhoneCode", object, request);
    }

    /**
    * 获取该门店消费统计金额和单数
    */
    public void getScanPurchaseStatistics(String storeId, NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId", SessionManager.getCustomerId());
            // storeId is sent as ScanPurchaseStoreId.
            object.put("ScanPurchaseStoreId", storeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetScanPurchaseStatistics", object, request);
    }

    /**
    * 通过商品条形码获取商品详情
    */
    public void getItemListByBarCode(String barCode, String storeId, NetworkRequest request) {
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId", SessionManager.getCustomerId());
            object.put("BarCode", barCode);
            // storeId is sent as PurchaseStoreId.
            object.put("PurchaseStoreId", storeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetItemListByBarCode", object, request);
    }

    /**
    * 获取模板服务下的服务列表（分页）
    */
    public void getModularServiceList(int pageIndex, int pageSize, String modularId, NetworkRequest request) {
        JSONObject object = new JSONObject();
        try {
            // Reads currentUser directly, so with none the body is empty.
            object.put("CustomerId", SessionManager.currentUser.getCustomerId());
            object.put("PageIndex", pageIndex);
            object.put("PageSize", pageSize);
            object.put("ModularId", modularId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetModularServiceList", object, request);
    }

    /**
    * 提交选择服务配送地址
    */
    public void submitSelectDeliveryAddress(String customerId, String addressId, int isFromHomeAddress, NetworkRequest request) {
        JSONObject object = new JSONObject();
        try {
            // isFromHomeAddress is an int.
            object.put("CustomerId",customerId);
            object.put("AddressId",addressId);
            object.put("IsFromHomeAddress",isFromHomeAddress);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitSelectDeliveryAddress", object, request);
    }

    /**
    * 获取手机验证码
    */
    public void getNewServiceAccountVerifyCode(int customerId, String orderId, String phoneAreaCode, BaseRequest request){
        JSONObject object = new JSONObject();
        // showLoading on the BaseRequest runs before building.
        request.showLoading();
        try {
            object.put("CustomerId",customerId);
            object.put("OrderId",orderId);
            object.put("PhoneAreaCode",phoneAreaCode);

        } catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetNewServiceAccountVerifyCode", object, request);
    }

    /**
    * 获取服务订单卡支付退款状态
    */
    public void getServiceOrderStatusByOrderId(int customerId, String orderId, NetworkRequest request) {
        JSONObject object = new JSONObject();
        try {
            // Int customer id with the order id string.
            object.put("CustomerId", customerId);
            object.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetServiceOrderStatusByOrderId", object, request);
    }

    /**
    * 获取服务卡支付退款详情
    * */
    public void getServiceRefundDetail(String customerId, String moneyId, BaseRequest request){
        JSONObject object = new JSONObject();
        // showLoading runs before building.
        request.showLoading();
        try {
            object.put("CustomerId", customerId);
            object.put("MoneyId", moneyId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetServiceRefundDetail", object, request);
    }

    /**
    * 修改停止服务卡支付退款
    * */
    public void submitCancelServiceRefund(String customerId, String moneyId, BaseRequest request) {
        JSONObject object = new JSONObject();
        request.showLoading();
        try {
            object.put("CustomerId", customerId);
            object.put("MoneyId", moneyId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The endpoint is spelled SubmitCancleServiceRefund.
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitCancleServiceRefund", object, request);
    }

    /**
    * 获取顾客服务卡支付退款列表
    * */
    public void getCustomerServiceRefundList(Map<String, String> maps, NetworkRequest request){
        // Map delegate through postWithMap.
        postWithMap("EasySupport.GetCustomerServiceRefundList", maps,request);
    }

    /**
    * 获取服务卡支付退款信息（申请退款页面）
    * */
    public void getServiceRefundInfoByOrderId(String jsonServiceOrderId,String jsonServiceCodeId,NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId", SessionManager.getCustomerId());
            // jsonServiceOrderId is sent as OrderId.
            object.put("OrderId", jsonServiceOrderId);
            object.put("JsonServiceCodeId", jsonServiceCodeId);
        } catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetServiceRefundInfoByOrderId", object, request);
    }
    /**
    * 获取服务卡支付退款信息（更改退款信息）
    * */
    public void getServiceRefundInfoByMoneyId(String moneyId, NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            // Session customer id with the money id.
            object.put("CustomerId", SessionManager.getCustomerId());
            object.put("MoneyId", moneyId);
        } catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetServiceRefundInfoByMoneyId", object, request);
    }
    /**
    * 申请退款
    * */
    public void submitApplyServiceRefund(String orderId,String codeId, String reasondId,String remark,String refundMethod,String accountType,String realName,String account,
                                         String accountName,NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId", SessionManager.getCustomerId());
            object.put("OrderId", orderId);
            // codeId is sent as JsonServiceCodeId.
            object.put("JsonServiceCodeId",codeId);
            object.put("ReasonId",reasondId);
            object.put("Remark",remark);
            object.put("RefundMethod",refundMethod);
            object.put("AccountType",accountType);
            object.put("RealName",realName);
            object.put("Account",account);
            object.put("AccountName",accountName);
        } catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitApplyServiceRefund", object, request);
    }

    /**
    * 修改退款
    * */
    public void submitModifyServiceRefund(String moneyId,String reasondId,String remark,String refundMethod,String accountType,String realName,String account,
                                          String accountName,NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId", SessionManager.getCustomerId());
            // Same account fields as submitApplyServiceRefund, keyed by MoneyId.
            object.put("MoneyId", moneyId);
            object.put("ReasonId",reasondId);
            object.put("Remark",remark);
            object.put("RefundMethod",refundMethod);
            object.put("AccountType",accountType);
            object.put("RealName",realName);
            object.put("Account",account);
            object.put("AccountName",accountName);
        } catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitModifyServiceRefund", object, request);
    }

    /**
    * 获取可退款服务卡码列表（分类展示）
    * */
    public void getEnableReturnServiceCodeList(String customerId, String orderId, NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            // Customer and order id from the caller.
            object.put("CustomerId", customerId);
            object.put("OrderId", orderId);
        } catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetEnableReturnServiceCodeList", object, request);
    }

    /**
    * 取消订单接口
    * */
    public void submitCancelServiceOrder(String customerId, String orderId, NetworkRequest request) {
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId", customerId);
            object.put("OrderId",orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The endpoint is spelled SubmitCancleServiceOrder.
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitCancleServiceOrder", object, request);
    }

    /**
    * 获取服务师
    * */
    public void getServicePersonList(String serviceId,String skuId,String itemNumm,String date,String time,NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId", SessionManager.getCustomerId());
            object.put("ServiceId", serviceId);
            object.put("SkuId",skuId);
            // itemNumm is sent as ItemNum; the endpoint is GetServicePersionList.
            object.put("ItemNum",itemNumm);
            object.put("Date",date);
            object.put("Time",time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetServicePersionList", object, request);
    }

    /**
     * 根据经纬度获取门店列表
     */
    public void getCateringStoreList(String cityPhone,String regionCode,String longtitude,String latitude,NetworkRequest request) {
        JSONObject object = new JSONObject();
        try {
            // Coordinates and codes are strings.
            object.put("CustomerId", SessionManager.getCustomerId());
            object.put("CityPhoneCode", cityPhone);
            object.put("RegionCode", regionCode);
            object.put("Longitude", longtitude);
            object.put("Latitude", latitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCateringStoreList", object, request);
    }
    /**
    * 获取运营城市
    * */
    public void getCateringAreaList(NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            // Only the session customer id is sent.
            object.put("CustomerId", SessionManager.getCustomerId());
        }catch (JSONException e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCateringAreaList", object, request);
    }
    /**
     * 根据城市获取区域列表
     * */
    public void getCateringRegionListByCityPhoneCode(String cityPhoneCode,NetworkRequest request) {
        JSONObject object = new JSONObject();
        try {
            // Session customer id with the city code.
            object.put("CustomerId", SessionManager.getCustomerId());
            object.put("CityPhoneCode", cityPhoneCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCateringRegionListByCityPhoneCode", object, request);
    }
    /**
    * 获取当前门店消费统计数据
    * */
    public void getCateringStatistics(String cateringId,NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId", SessionManager.getCustomerId());
            // cateringId is sent as CateringStoreId.
            object.put("CateringStoreId", cateringId);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCateringStatistics", object, request);
    }

        /**
         * 根据餐桌二维码获取点餐信息
         */
    public void getCateringInfoByTableQrCode(String customerId,String storeNo,String tableNo,NetworkRequest request) {

        JSONObject object = new JSONObject();
        try {
            // Store and table numbers from the caller.
            object.put("CustomerId",customerId);
            object.put("StoreNo",storeNo);
            object.put("TableNo",tableNo);

        } catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCateringInfoByTableQrCode", object, request);
    }

    /**
    * 会员中心申请开卡/再次充值
    * */
    public void submitNewPaySVIPRecharge(String orderNo,int payMethod,NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId",SessionManager.getCustomerId());
            object.put("OrderNo",orderNo);
            // payMethod is an int.
            object.put("PayMethod",payMethod);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitNewPaySVIPRecharge", object, request);
    }

    /**
    * 获取会员卡充值成功页信息
    * */
    public void getPaySVIPSuccessInfo(String orderNo,NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            // Session customer id with the order number.
            object.put("CustomerId",SessionManager.getCustomerId());
            object.put("OrderNo",orderNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetPaySVIPSuccessInfo", object, request);
    }


    public void getAuthTokenInfo(NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            // Only the session customer id is sent.
            object.put("CustomerId",SessionManager.getCustomerId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetAuthTokenInfo", object, request);
    }
    /**
    * 获取顾客服务卡列表
    * */
    public void getCustomerCardList(String pageIndex,String pageSize,String type,NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId",SessionManager.getCustomerId());
            object.put("PageIndex",pageIndex);
            object.put("PageSize",pageSize);
            // type is sent as CardValidType.
            object.put("CardValidType",type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCustomerCardList", object, request);
    }
    /**
    * 获取我的服务卡详情
    * */
    public void getCustomerCardDetail(String cardId,NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId",SessionManager.getCustomerId());
            // cardId is sent under CardNo.
            object.put("CardNo",cardId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCustomerCardDetail", object, request);
    }

    /**
    * 获取该卡付款码
    * */
    public void getCustomerCardPaymentCode(String cardNo,NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId",SessionManager.getCustomerId());
            // Session customer id with the card number.
            object.put("CardNo",cardNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCustomerCardPaymentCode", object, request);
    }

    /**
    * 获取该卡付款条码信息
    * */
    public void getCustomerCardPaymentInfo(String cardNo,NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId",SessionManager.getCustomerId());
            // cardNo is sent under CardCode.
            object.put("CardCode",cardNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCustomerCardPaymentInfo", object, request);
    }
        /**
        * 获取我的服务卡使用记录
        * */
    public void getCustomerCardConsumptionList(String cardNo,String pageIndex,String pageSize,NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            // String paging with the card number.
            object.put("CustomerId",SessionManager.getCustomerId());
            object.put("CardNo",cardNo);
            object.put("PageIndex",pageIndex);
            object.put("PageSize",pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCustomerCardConsumptionList", object, request);
    }

        public void getStoreListByCard(String cardId,Double longtitude,Double
        latitude,String serviceId,String
        pageIndex,String pageSize, NetworkRequest request){
            JSONObject object = new JSONObject();
            try {
                object.put("CustomerId",SessionManager.getCustomerId());
                object.put("CardId",cardId);
                object.put("ServiceId",serviceId);
                // 经纬度都为 0 时按未定位处理，传空串
                if (longtitude == 0.00d&&latitude ==0.00d) {
                    object.put("Longitude","");
                    object.put("Latitude","");
                }else{
                    object.put("Longitude",longtitude);
                    object.put("Latitude",latitude);
                }
                object.put("PageIndex",pageIndex);
                object.put("PageSize",pageSize);
            } catch (Exception e) {
                e.printStackTrace();
            }
            postWithToken(SessionManager.baseUrl, "EasySupport.GetStoreListByCard", object, request);
    }

    /**
    * 服务卡系列
    * */
    public void getCardSeriesList(NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            // Only the session customer id is sent.
            object.put("CustomerId",SessionManager.getCustomerId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCardSeriesList", object, request);
    }

    /**
    * 默认服务卡列表
    * */
    public void getDefaultCardZoneList(String seriesId,String pageIndex,String pageSize, NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId",SessionManager.getCustomerId());
            // String paging with the series id.
            object.put("SeriesId",seriesId);
            object.put("PageIndex",pageIndex);
            object.put("PageSize",pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetDefaultCardZoneList", object, request);
    }

    /**
    * 客制化服务卡列表
    * */
    public void getCustomCardZoneList(String pageIndex,String pageSize, NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            // String paging only.
            object.put("CustomerId",SessionManager.getCustomerId());
            object.put("PageIndex",pageIndex);
            object.put("PageSize",pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCustomCardZoneList", object, request);
    }

    public void getBusinessBargainList(String advertisementType,String excludeBargainId,String bargainStatusId,String pageIndex,String pageSize,NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId",SessionManager.getCustomerId());
            object.put("PageIndex",pageIndex);
            object.put("PageSize",pageSize);
            object.put("AdvertisementType",advertisementType);
            object.put("ExcludeBargainId",excludeBargainId);
            // bargainStatusId is sent as BargainStatusType.
            object.put("BargainStatusType",bargainStatusId);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetBusinessBargainList", object, request);
    }
    /**
     * 中心-获取顾客砍价项目详情
     * @param bargainDetailId
     */
    public void getCustomerBargainDetail(String bargainDetailId,NetworkRequest request) {
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId",SessionManager.getCustomerId());
            // Session customer id with the bargain detail id.
            object.put("BargainDetailId",bargainDetailId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        postWithToken(SessionManager.baseUrl, "EasySupport.GetCustomerBargainDetail", object, request);
    }


    public void getCardDetail(String cardId,String longtitude,String latitude,NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId",SessionManager.getCustomerId());
            object.put("CardId",cardId);
            // Coordinates passed as strings.
            object.put("Longitude",longtitude);
            object.put("Latitude",latitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCardDetail", object, request);
    }

        /**
         * 服务卡支付提交购买
         *
         * @param maps 购买参数
         * @param request 接口返回监听器
         */
    public void submitBuyCard(Map<String, String> maps, NetworkRequest request) {
        // Map delegate through postWithMap.
        postWithMap("EasySupport.SubmitBuyCard", maps, request);
    }

    /**
    * 服务卡详情页面获取可使用服务列表
    * */
    public void getCardCanUseServiceList(String cardId,String pageIndex,String pageSize, NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            // String paging with the card id.
            object.put("CustomerId",SessionManager.getCustomerId());
            object.put("CardId",cardId);
            object.put("PageIndex",pageIndex);
            object.put("PageSize",pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCardCanUseServiceList", object, request);
    }


    public void getModularCardList(int customerId,String modularId,String pageIndex,String pageSize, NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            // Int customer id with string paging.
            object.put("CustomerId",customerId);
            object.put("ModularId",modularId);
            object.put("PageIndex",pageIndex);
            object.put("PageSize",pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetModularCardList", object, request);
    }

    public void submitNewBuyBargain(Map<String, String> maps,NetworkRequest request){
        // Map delegate through postWithMap.
        postWithMap("EasySupport.SubmitNewBuyBargain", maps, request);
    }

    public void submitBuyBargain(Map<String, String> maps,NetworkRequest request) {
        // Map delegate through postWithMap.
        postWithMap("EasySupport.SubmitBuyBargain", maps, request);
    }

        /**
         * 中心-获取顾客砍价列表
         *
         * @param customerId 顾客id
         * @param type 类型
         * @param request 接口返回监听器
         */
        public void getCustomerBargainList(int customerId,String type,String pageIndex,String pageSize,NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            // The type string is sent as Type.
            object.put("CustomerId",customerId);
            object.put("PageSize",pageSize);
            object.put("PageIndex",pageIndex);
            object.put("Type",type);


        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCustomerBargainList", object, request);
    }

    /**
    * 砍价页面点击获取砍价按钮后记录
    * */
    public void submitClickBargainButton(String bargainId,NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId",SessionManager.getCustomerId());
            // Session customer id with the bargain id.
            object.put("BargainId",bargainId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitClickBargainButton", object, request);
    }

        /**
         * 拼团页面点击获取拼团按钮后记录
         *
         * @param groupActivityId 拼团活动ID
         * @param request 接口返回监听器
         */
    public void submitClickGroupButton(String groupActivityId, NetworkRequest request) {
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId",SessionManager.getCustomerId());
            // Session customer id with the group activity id.
            object.put("GroupActivityId",groupActivityId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitClickGroupButton", object, request);
    }

        /**
         * 获取顾客的金/银码
         *
         * @param request 接口返回监听器
         */
    public void getCustomerCode(NetworkRequest request) {
        JSONObject object = new JSONObject();
        try {
            // Only the session customer id is sent.
            object.put("CustomerId",SessionManager.getCustomerId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCustomerCode", object, request);
    }

    /**
    * 获取金/银码付款条码信息
    * */
    public void getCustomerCodePaymentInfo(String customerCode,NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId",SessionManager.getCustomerId());
            // Session customer id with the customer code.
            object.put("CustomerCode",customerCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCustomerCodePaymentInfo", object, request);
    }

        /**
         * VIP购买赠送商品
         *
         * @param orderId 订单ID
         * @param request 接口返回监听器
         */
    public void submitSVIPGiftItem(String orderId, NetworkRequest request) {
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId",SessionManager.getCustomerId());
            // Session customer id with the order id.
            object.put("OrderId",orderId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitSVIPGiftItem", object, request);
    }

        /**
         * 获取新拼团活动对应的顾客拼团团购列表
         *
         * @param groupDetailId 拼团详情ID
         * @param groupId 拼团ID
         * @param request 接口返回监听器
         */
    public void getNewCustomerGroupDetail(String groupDetailId,String groupId, NetworkRequest request) {
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId",SessionManager.getCustomerId());
            // Both group ids are sent together.
            object.put("GroupDetailId",groupDetailId);
            object.put("GroupId",groupId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetNewCustomerGroupDetail", object, request);
    }

    /**
    * 砍价提交分享
    */
    public void submitShareBargain(String bargainDetailId,NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId",SessionManager.getCustomerId());
            // Session customer id with the bargain detail id.
            object.put("BargainDetailId",bargainDetailId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitShareBargain", object, request);
    }

    /**
     * 获取选品信息
     * */
    public void getNOptionalPromotionItemList(String customerId,String promotionId, int pageIndex, int pageSize,
                                                                NetworkRequest request){
        JSONObject userData = new JSONObject();
        try {
            // Sent through request, i.e. postWithToken.
            userData.put("CustomerId", customerId);
            userData.put("PromotionId", promotionId);
            userData.put("PageIndex", pageIndex);
            userData.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetNOptionalPromotionItemList", userData, request);
    }

    /**
     * 根据售后订单获取赠品清单
     * */
    public void getGiftListByReturnGoods(String orderId, String jsonItemInfo,
                                         NetworkRequest request){
        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", SessionManager.getCustomerId());
            userData.put("OrderId", orderId);
            refreshToken();//sign签名前调用
            requester.sign(userData, "EasySupport.GetGiftListByReturnGoods");
            // JsonItemInfo is added after sign.
            userData.put("JsonItemInfo", jsonItemInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // requestPost flattens the body to a form and posts it via postPublic.
        requestPost(SessionManager.baseUrl, "EasySupport.GetGiftListByReturnGoods", userData, request);
    }

    /**
     * 获取订单的配送轨迹
     * */
    public void getDeliveryDetailByOrderId(String orderId, NetworkRequest request){
        JSONObject userData = new JSONObject();
        try {
            // Session customer id with the order id.
            userData.put("CustomerId", SessionManager.getCustomerId());
            userData.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetDeliveryDetailByOrderId", userData, request);
    }

    /**
     * 检测订单是否继续支付
     * */
    public void submitOrderPayCheck(String orderId, NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            // Session customer id with the order id.
            userData.put("CustomerId", SessionManager.getCustomerId());
            userData.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.SubmitOrderPayCheck", userData, request);
    }

    /**
     * 订单是否继续支付
     * */
    public void submitOrderPayContinue(String orderId, String jsonItemOrderId, NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", SessionManager.getCustomerId());
            // Session customer id with the order id and item order ids.
            userData.put("OrderId", orderId);
            userData.put("JsonItemOrderId", jsonItemOrderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.SubmitOrderPayContinue", userData, request);
    }

    /**
     * 获取购物车商品信息
     * */
    public void getCartItemList(String deliveryTypeId, String pickStoreId, String regionCode,
                                String scanPurchaseStoreId, NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            // Session customer id with the delivery fields.
            userData.put("CustomerId", SessionManager.getCustomerId());
            userData.put("DeliveryTypeId", deliveryTypeId);
            userData.put("PickStoreId", pickStoreId);
            userData.put("RegionCode", regionCode);
            userData.put("ScanPurchaseStoreId", scanPurchaseStoreId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetCartItemList", userData, request);
    }

    /**
     * 购物车商品促销活动信息
     * */
    public void getCartPromotionList(String ItemCartId, String deliveryTypeId, NetworkRequest request){
        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", SessionManager.getCustomerId());
            // Session customer id with cart and delivery ids.
            userData.put("ItemCartId", ItemCartId);
            userData.put("DeliveryTypeId", deliveryTypeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetCartPromotionList", userData, request);
    }

    /**
     * 根据促销信息修改购物车商品促销活动类型
     * */
    public void submitSwitchCartPromotion(String ItemCartId, String promotionId, String promotionType,
                                                            NetworkRequest request){
        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", SessionManager.getCustomerId());
            // Promotion id and type from the caller.
            userData.put("ItemCartId", ItemCartId);
            userData.put("PromotionId", promotionId);
            userData.put("PromotionType", promotionType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.SubmitSwitchCartPromotion", userData, request);
    }

    /**
     * 购物车结算统计
     * */
    public void submitCartItemStatistics(String jsonItemCartIds, NetworkRequest request){
        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", SessionManager.getCustomerId());
            refreshToken();//sign签名前调用
            requester.sign(userData, "EasySupport.SubmitCartItemStatistics");
            // JsonItemCartIds is added after sign.
            userData.put("JsonItemCartIds", jsonItemCartIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // requestPost flattens the body to a form and posts it via postPublic.
        requestPost(SessionManager.baseUrl, "EasySupport.SubmitCartItemStatistics", userData, request);
    }

    /**
     * 加入购物车
     * */
    public void submitAddShoppingCart(String itemId, String itemCount, String skuId, String liveId,
                                      String liveType, String stockType, String regionCode, String ScanPurchaseStoreId,
                                      String processingId, String promtionId, String promotionType,
                                      NetworkRequest request) {
        // Explicit-field overload of the map-based add-to-cart; the promotion id key is spelled
        // PromtionId.
        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", SessionManager.getCustomerId());
            // 商品ID
            userData.put("ItemId", itemId);
            // 商品数量
            userData.put("ItemCount", itemCount);
            // 商品规格ID
            userData.put("SkuId", skuId);
            // 直播Id
            userData.put("LiveId", liveId);
            // 直播类型
            userData.put("LiveType", liveType);
            // 库存类型
            userData.put("StockType", stockType);
            // 地区信息
            userData.put("RegionCode", regionCode);
            //扫码购门店
            userData.put("ScanPurchaseStoreId", ScanPurchaseStoreId);
            //加工域ID
            userData.put("ProcessingId", processingId);
            //促销id
            userData.put("PromtionId", promtionId);
            //促销类型
            userData.put("PromotionType", promotionType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.SubmitAddShoppingCart", userData, request);
    }

    /**
     * 根据某个商品获取可用的促销活动统计
     * */
    public void getCartPromotionCount(String itemCartId, String deliveryTypeId,
                                                        NetworkRequest request){
        JSONObject userData = new JSONObject();
        try {
            // Session customer id with cart and delivery ids.
            userData.put("CustomerId", SessionManager.getCustomerId());
            userData.put("ItemCartId", itemCartId);
            userData.put("DeliveryTypeId", deliveryTypeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetCartPromotionCount", userData, request);
    }

    /**
     * 获取可自提门店列表
     * */
    public void getEnableStorePickList(int pageIndex, int pageSize, String longitude, String latitude, String currentCity,
                                       String storeId, String jsonItemId, NetworkRequest request) {
        JSONObject userData = new JSONObject();
        // showLoading runs, then CustomerId is read from currentUser.
        request.showLoading();
        try {
            userData.put("CustomerId", SessionManager.currentUser.getCustomerId());
            userData.put("PageIndex", pageIndex);
            userData.put("PageSize", pageSize);
            userData.put("Longitude", longitude);//经度
            userData.put("Latitude", latitude);//纬度
            userData.put("CurrentCity", currentCity);//当前城市
            userData.put("StoreId", storeId);
            userData.put("JsonItemId", jsonItemId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetEnableStorePickList", userData, request);
    }

    /**
     * 生成短链接
     * */
    public void getShortUrl(String originalUrl, NetworkRequest request){
        JSONObject userData = new JSONObject();
        try {
            // Session customer id with the original URL.
            userData.put("CustomerId", SessionManager.getCustomerId());
            userData.put("OriginalUrl", originalUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetShortUrl", userData, request);
    }

    /**
     * 获取购物车商品列表
     * */
    public void getCateringCartItemList(String cateringStoreId, NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", SessionManager.getCustomerId());
            userData.put("CateringStoreId", cateringStoreId);
            refreshToken();//sign签名前调用
            requester.sign(userData, "EasySupport.GetCateringCartItemList");
            // JsonItemCartIds is "" and is added after sign.
            userData.put("JsonItemCartIds", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // requestPost flattens the body to a form and posts it via postPublic.
        requestPost(SessionManager.baseUrl, "EasySupport.GetCateringCartItemList", userData, request);
    }

    /**
     * 加入餐饮门店购物车
     */
    public void addCateringShoppingCart(String itemId, String itemCount, String skuId, String cateringStoreId,String processingId, NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            // DeliveryTypeId is fixed at "6" and AddMethod at "1".
            userData.put("CustomerId", SessionManager.getCustomerId());
            // 商品ID
            userData.put("ItemId", itemId);
            // 商品数量
            userData.put("ItemCount", itemCount);
            // 商品规格ID
            userData.put("SkuId", skuId);
            // 配送类型
            userData.put("DeliveryTypeId", "6");
            //到店门店ID
            userData.put("CateringStoreId", cateringStoreId);
            //加工域ID
            userData.put("ProcessingId", processingId);
            //加入方式
            userData.put("AddMethod", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.AddCateringShoppingCart", userData, request);

    }

    /**
     * 获取门店购物车数量
     */
    public void getCateringShopCartCount(String cateringStoreId,NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            // DeliveryTypeId is fixed at "6".
            userData.put("CustomerId", SessionManager.getCustomerId());
            // 配送类型
            userData.put("DeliveryTypeId", "6");
            //到店门店ID
            userData.put("CateringStoreId", cateringStoreId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetCateringShopCartCount", userData, request);
    }

    /**
     * 获取可修改自提单时间日期列表
     * */
    public void getCustomerOrderModifyDateList(String orderId, NetworkRequest request){
        JSONObject userData = new JSONObject();
        try {
            // Session customer id with the order id.
            userData.put("CustomerId", SessionManager.getCustomerId());
            userData.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetCustomerOrderModifyDateList", userData, request);
    }

    /**
     * 获取可修改自提单时间段列表
     * */
    public void getCustomerOrderModifyTimeList(String orderId, String date, NetworkRequest request){
        JSONObject userData = new JSONObject();
        try {
            // Session customer id with order id and date.
            userData.put("CustomerId", SessionManager.getCustomerId());
            userData.put("OrderId", orderId);
            userData.put("Date", date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetCustomerOrderModifyTimeList", userData, request);
    }

    /**
     * 提交修改订单可自提取货时间
     * */
    public void submitCustomerOrderModifyTime(String orderId, String dateTime, NetworkRequest request){
        JSONObject userData = new JSONObject();
        try {
            // Session customer id with order id and date-time.
            userData.put("CustomerId", SessionManager.getCustomerId());
            userData.put("OrderId", orderId);
            userData.put("DateTime", dateTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.SubmitCustomerOrderModifyTime", userData, request);
    }

    /**
     * 获取推荐人微信号
     * */
    public void getReccommWechatNumber(NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            // Only the session customer id is sent.
            userData.put("CustomerId", SessionManager.getCustomerId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetReccommWechatNumber", userData, request);
    }

    /**
     * 获取弹窗推荐导购员
     * */
    public void getCustomerInviteGuiderPopup(NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            // Only the session customer id is sent.
            userData.put("CustomerId", SessionManager.getCustomerId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetCustomerInviteGuiderPopup", userData, request);
    }

    /**
     * 会员专属导购首页
     */
    public void getCustomerGuiderHome(NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            // Only the session customer id is sent.
            userData.put("CustomerId", SessionManager.getCustomerId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetCustomerGuiderHome", userData, request);
    }

    /**
     * 分享上传
     *
     * @param shareType  分享类型
     * @param objectId   分享对象ID
     */
    public void submitShareLogDetail(String shareType, String objectId, NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", SessionManager.getCustomerId());
            // TmallShopId comes from currentUser.getBusinessId().
            userData.put("TmallShopId", SessionManager.currentUser.getBusinessId());
            userData.put("ShareType", shareType);
            userData.put("ObjectId", objectId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        request(SessionManager.baseUrl, "EasySupport.SubmitShareLogDetail", userData, request);
    }

    /**
     * 我的专属导购
     */
    public void getCustomerInviteGuider(NetworkRequest request) {

        JSONObject userData = new JSONObject();
        try {
            // Only the session customer id is sent.
            userData.put("CustomerId", SessionManager.getCustomerId());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetCustomerInviteGuider", userData, request);
    }

    /**
     * 下载导购员APP信息
     */
    public void getCustomerDownloadGuiderApp(NetworkRequest request) {

        JSONObject userData = new JSONObject();
        try {
            // Only the session customer id is sent.
            userData.put("CustomerId", SessionManager.getCustomerId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetCustomerDownloadGuiderApp", userData, request);
    }

    /**
     * 根据定位地址获取配送信息
     */
    public void getInDeliveryByLocationAddress(double longitude, double latitude, int isFromMap, NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            // CustomerId comes from currentUser; the double coordinates have no zero test.
            userData.put("CustomerId", SessionManager.currentUser.getCustomerId());
            userData.put("Longitude", longitude);
            userData.put("Latitude", latitude);
            userData.put("IsFromMap", isFromMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetInDeliveryByLocationAddress", userData, request);
    }

    /**
     * 返回城市的即时达商品列表
     *
     * @param pickStoreId 自提门店ID
     */
    public void getNewQuickDeliveryItemList(String customerId, String pickStoreId, String pageIndex, String pageSize,
                                            String orderType, String orderTypeIndex, String jsonItemCategoryId,
                                            String keyWord,
                                            NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            // All values are strings passed through.
            userData.put("CustomerId", customerId);
            userData.put("PickStoreId", pickStoreId);
            userData.put("OrderType", orderType);
            userData.put("OrderTypeIndex", orderTypeIndex);
            userData.put("JsonItemCategoryId", jsonItemCategoryId);
            userData.put("PageIndex", pageIndex);
            userData.put("PageSize", pageSize);
            userData.put("KeyWord", keyWord);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetNewQuickDeliveryItemList", userData, request);
    }

    /**
     * 获取开通即时达的城市 门店列表
     */
    public void getQuickDeliveryCityList(NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            // CustomerId comes from currentUser.
            userData.put("CustomerId", SessionManager.currentUser.getCustomerId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetQuickDeliveryCityList", userData, request);
    }

    /**
     * 获取会员的IMToken
     */
    public void getCustomerIMToken(@NonNull NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            // CustomerId comes from currentUser.
            userData.put("CustomerId", SessionManager.currentUser.getCustomerId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetCustomerIMToken", userData, request);
    }

    /**
     * 判断会员是否存在首页广告弹窗
     */
    public void getCustomerHomeAdvertPopup(NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            // CustomerId comes from currentUser.
            userData.put("CustomerId", SessionManager.currentUser.getCustomerId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetCustomerHomeAdvertPopup", userData, request);
    }

    /**
     * 获取会员的聊天商品列表
     */
    public void getIMItemList(String keyWord, int pageIndex, int pageSize, int dataType, NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            // Int paging and data type.
            userData.put("CustomerId", SessionManager.getCustomerId());
            userData.put("KeyWord", keyWord);
            userData.put("PageIndex", pageIndex);
            userData.put("PageSize", pageSize);
            userData.put("DataType", dataType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetIMItemList", userData, request);
    }

    /**
     * 获取可预约服务的门店
     */
    public void getServiceStoreList(Double longitude, Double latitude, String serviceId, String pageIndex, String pageSize, NetworkRequest request) {

        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", SessionManager.getCustomerId());
            userData.put("ServiceId", serviceId);
            // 经纬度均为0时传空
            if (longitude == 0 && latitude == 0) {
                userData.put("Longitude", "");
                userData.put("Latitude", "");
            } else {
                userData.put("Longitude", longitude);
                userData.put("Latitude", latitude);
            }
            userData.put("PageIndex", pageIndex);
            userData.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetServiceStoreList", userData, request);
    }

    /**
     * 判断导购员是否在线
     */
    public void getCustomerIMCheckOnline(String guiderId, @NonNull NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            // Guider id with the session customer id.
            userData.put("GuiderId", guiderId);
            userData.put("CustomerId", SessionManager.getCustomerId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetCustomerIMCheckOnline", userData, request);
    }
    /**
     * 阅读首页广告弹窗记录
     */
    public void submitReadAdvertPopup(String recordId, @NonNull NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            // Record id with the session customer id.
            userData.put("RecordId", recordId);
            userData.put("CustomerId", SessionManager.getCustomerId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.SubmitReadAdvertPopup", userData, request);
    }
    /**
     * 导购员不在线时推送会员消息
     */
    public void submitPushIMMsgInGuiderOffline(String guiderId, @NonNull NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            // Session customer id with the guider id.
            userData.put("CustomerId", SessionManager.getCustomerId());
            userData.put("GuiderId", guiderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.SubmitPushIMMsgInGuiderOffline", userData, request);
    }
    /**
     * 会员推荐列表
     */
    public void getRecommItemList(int pageIndex, int pageSize, @NonNull NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            // Int paging.
            userData.put("CustomerId", SessionManager.getCustomerId());
            userData.put("PageIndex", pageIndex);
            userData.put("PageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetRecommItemList", userData, request);
    }
    /**
     * 获取会员底部导航栏列表
     */
    public void getCustomerTabBarList(@NonNull NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            // Only the session customer id is sent.
            userData.put("CustomerId", SessionManager.getCustomerId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetCustomerTabBarList", userData, request);
    }
    /**
     * 获取商品海报分享信息
     */
    public void getItemPosterInfo(String itemId, @NonNull NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            // Session customer id with the item id.
            userData.put("CustomerId", SessionManager.getCustomerId());
            userData.put("ItemId", itemId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetItemPosterInfo", userData, request);
    }

    /**
     * 获取短视频信息列表
     */
    public void getCustomerShortVideoList(String pageIndex, String pageSize, String keyword, NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", SessionManager.getCustomerId());
            userData.put("PageIndex", pageIndex);
            userData.put("PageSize", pageSize);
            // The keyword is sent under Keyword, not KeyWord.
            userData.put("Keyword", keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetCustomerShortVideoList", userData, request);
    }


    /**
     * 获取短视频的商品列表
     */
    public void getCustomerShortVideoItemList(String shortVideoId, NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", SessionManager.getCustomerId());
            // Session customer id with the short video id.
            userData.put("ShortVideoId", shortVideoId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetCustomerShortVideoItemList", userData, request);
    }


    /**
     * 进行短视频点赞操作
     * @param likeType 点赞类型
     */
    public void submitCustomerShortVideoLike(String shortVideoId, String likeType,NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", SessionManager.getCustomerId());
            // likeType is a string.
            userData.put("ShortVideoId", shortVideoId);
            userData.put("LikeType", likeType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.SubmitCustomerShortVideoLike", userData, request);
    }


    /**
     * 进行短视频分享操作
     */
    public void submitCustomerShortVideoShare(String shortVideoId,NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", SessionManager.getCustomerId());
            // Session customer id with the short video id.
            userData.put("ShortVideoId", shortVideoId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.SubmitCustomerShortVideoShare", userData, request);
    }

    /**
     * 获取活动资讯列表
     */
    public void getNewActiveInfomationList(String pageIndex, String pageSize,NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", SessionManager.getCustomerId());
            // BusinessId comes from currentUser.
            userData.put("BusinessId", SessionManager.currentUser.getBusinessId());
            userData.put("PageIndex", pageIndex);
            userData.put("PageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetNewActiveInfomationList", userData, request);
    }
    /**
     * 获取优惠券分享信息
     */
    public void getGiftCouponShareInfo(String recordId,NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", SessionManager.getCustomerId());
            // Session customer id with the record id.
            userData.put("RecordId", recordId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetGiftCouponShareInfo", userData, request);
    }

    /**
     * 会员获取直播主界面信息
     * @param customerId 会员id
     */
    public void getLiveSquareList(int customerId,int pageIndex,int pageSize,NetworkRequest request){
        JSONObject userData = new JSONObject();
        try {
            // Int customer id and paging.
            userData.put("CustomerId", customerId);
            userData.put("PageIndex", pageIndex);
            userData.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetLiveSquareList", userData, request);
    }

    /**
     * 会员直播预告列表
     * @param customerId 会员id
     */
    public void getLiveNoticeList(int customerId,int pageIndex,int pageSize,NetworkRequest request){
        JSONObject userData = new JSONObject();
        try {
            // Int customer id and paging.
            userData.put("CustomerId", customerId);
            userData.put("PageIndex", pageIndex);
            userData.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetLiveNoticeList", userData, request);
    }

    /**
     * 会员直播预告详情界面信息
     */
    public void getLiveNoticeDetail(String liveId,NetworkRequest request){
        JSONObject userData = new JSONObject();
        try {
            // CustomerId comes from currentUser.
            userData.put("CustomerId", SessionManager.currentUser.getCustomerId());
            userData.put("LiveId", liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetLiveNoticeDetail", userData, request);
    }
}
