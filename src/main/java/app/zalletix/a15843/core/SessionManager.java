package app.zalletix.a15843.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import app.zalletix.a15843.model.javabean.UserBean;
import app.zalletix.shop.AppConfig;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.apache.commons.lang.math.NumberUtils;
import app.zalletix.shop.R;

import java.util.Map;

/**
 * 会话管理：服务器地址、当前用户及其凭证。
 * <p>
 * The user is kept in the "session" preferences as one JSON object. saveUser merges: only the
 * fields the given bean carries (non-empty strings, non-zero numbers, true flags) replace the
 * stored ones, so a bean holding just the refreshed tokens keeps the customer it belongs to.
 * <p>
 * No server host is written in the code. The base URL is a setting: the "baseUrl" preference, else
 * the system property "shop.baseUrl", else the manifest meta-data "SHOP_BASE_URL". The live server
 * URL ("liveServerUrl" / "shop.liveServerUrl" / "SHOP_LIVE_SERVER_URL") defaults to "live/" on the
 * same server, and the H5 pages ("h5Url" / "shop.h5Url" / "SHOP_H5_URL") to "h5" on it.
 */
public class SessionManager {
    public static final String PREFS_NAME = "session";
    public static final String KEY_BASE_URL = "baseUrl";
    public static final String KEY_LIVE_SERVER_URL = "liveServerUrl";
    public static final String KEY_H5_URL = "h5Url";
    public static final String KEY_APP_LOGO = "appLogo";
    private static final String KEY_USER = "user";

    /** EasySupport 接口地址，GET baseUrl?method=EasySupport.X */
    public static String baseUrl = "";
    /** 直播接口地址，以 / 结尾 */
    public static String liveServerUrl = "";
    private static String h5Url = "";
    /** Requests carry the user's token and are signed with the user's secret. */
    public static boolean testMode = true;
    public static boolean debugMode = AppConfig.DEBUG;
    /** 友盟推送别名类型 */
    public static String aliasType = "Ldy";
    public static String weichatAppKey = "";
    public static String weichatSecret = "";
    public static String qqAppKey = "";
    public static String qzAppId = "";
    public static String xlAppKey = "";

    public static UserBean currentUser;

    private static Context appContext;

    /**
     * Reads the settings; App.onCreate calls it before anything sends a request.
     */
    public static void init(Context context) {
        // Falls back to the given context when it has no application context.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // baseUrl must be read first, because the live and H5 defaults are built from it through
        // serverRoot.
        baseUrl = readSetting(KEY_BASE_URL, "shop.baseUrl", "SHOP_BASE_URL");
        String live = readSetting(KEY_LIVE_SERVER_URL, "shop.liveServerUrl", "SHOP_LIVE_SERVER_URL");
        liveServerUrl = !TextUtils.isEmpty(live) ? live : serverRoot() + "live/";
        String h5 = readSetting(KEY_H5_URL, "shop.h5Url", "SHOP_H5_URL");
        h5Url = !TextUtils.isEmpty(h5) ? h5 : serverRoot() + "h5";
        weichatAppKey = AppMetaData.getString("WEICHAT_APPKEY");
        weichatSecret = AppMetaData.getString("WEICHAT_SECRET");
        qqAppKey = AppMetaData.getString("QQ_APPKEY");
        qzAppId = AppMetaData.getString("QZONE_APPID");
        xlAppKey = AppMetaData.getString("SINA_APPKEY");
        loadUser();
    }

    /**
     * Points the app at another server, e.g. from a settings screen or a test. Saved in the
     * preferences, so it holds after a restart.
     */
    public static void setBaseUrl(Context context, String url) {
        getPrefs(context).edit().putString(KEY_BASE_URL, url).apply();
        // Re-running init re-reads baseUrl, the live and H5 URLs and the user. The live and H5
        // defaults follow the new server unless they are set explicitly.
        init(context);
    }

    private static String readSetting(String prefKey, String property, String metaKey) {
        // The first non-empty source wins, in order: preference, system property, manifest
        // meta-data.
        String value = getPrefs(appContext).getString(prefKey, "");
        if (TextUtils.isEmpty(value)) {
            value = System.getProperty(property, "");
        }
        if (TextUtils.isEmpty(value)) {
            value = AppMetaData.getString(metaKey);
        }
        return value == null ? "" : value;
    }

    /** scheme://host:port/ of baseUrl, or "" when no base URL is set. */
    private static String serverRoot() {
        if (TextUtils.isEmpty(baseUrl)) {
            return "";
        }
        Uri uri = Uri.parse(baseUrl);
        // A URL with no scheme or host, such as a bare path, also yields "".
        if (uri.getScheme() == null || uri.getAuthority() == null) {
            return "";
        }
        return uri.getScheme() + "://" + uri.getAuthority() + "/";
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static String getH5Url() {
        return h5Url;
    }

    public static String getAppLogo() {
        String logo = getPrefs(appContext).getString(KEY_APP_LOGO, "");
        // Without a stored logo, falls back to logo.png at the server root, or just "logo.png"
        // when no base URL is set.
        return !TextUtils.isEmpty(logo) ? logo : serverRoot() + "logo.png";
    }

    public static String getVersion() {
        return AppConfig.VERSION_NAME;
    }

    public static String getBusinessId() {
        return appContext.getResources().getString(R.string.BUSINESS_ID);
    }

    public static boolean hasBusinessId() {
        String businessId = getBusinessId();
        // "0" counts as having no business id.
        return !TextUtils.isEmpty(businessId) && !"0".equals(businessId);
    }

    /** 商家自有的分享配置（商家号有效时才检查三方 key） */
    public static boolean isBusinessEnabled() {
        return hasBusinessId();
    }

    /** 读取本地保存的用户 */
    public static void loadUser() {
        String json = getPrefs(appContext).getString(KEY_USER, "");
        if (TextUtils.isEmpty(json)) {
            currentUser = null;
        } else {
            currentUser = new Gson().fromJson(json, UserBean.class);
        }
    }

    public static UserBean getUser() {
        if (currentUser == null) {
            loadUser();
        }
        return currentUser;
    }

    /**
     * 保存用户：只覆盖 user 中有值的字段，然后重新读取 currentUser
     */
    public static void saveUser(UserBean user) {
        if (user == null) {
            return;
        }
        SharedPreferences prefs = getPrefs(appContext);
        JsonObject stored = new JsonObject();
        String json = prefs.getString(KEY_USER, "");
        if (!TextUtils.isEmpty(json)) {
            stored = new JsonParser().parse(json).getAsJsonObject();
        }
        JsonObject update = new Gson().toJsonTree(user).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : update.entrySet()) {
            // Only fields with a value overwrite stored ones. A field can never be cleared to "",
            // 0 or false here; only logoutWithMessage removes the user.
            if (hasValue(entry.getValue())) {
                stored.add(entry.getKey(), entry.getValue());
            }
        }
        // Written with commit, so the data is on disk before currentUser is reloaded from it.
        prefs.edit().putString(KEY_USER, stored.toString()).commit();
        loadUser();
    }

    private static boolean hasValue(JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return false;
        }
        if (!value.isJsonPrimitive()) {
            // Objects and arrays always replace the stored value, even when empty.
            return true;
        }
        JsonPrimitive primitive = value.getAsJsonPrimitive();
        if (primitive.isString()) {
            return !TextUtils.isEmpty(primitive.getAsString());
        }
        if (primitive.isNumber()) {
            // A number counts as set only when non-zero, so 0 and 0.0 are both skipped.
            return primitive.getAsDouble() != 0;
        }
        // What remains is a boolean, and only true counts as a value.
        return primitive.getAsBoolean();
    }

    /** 是否有已登录的用户 */
    public static boolean isUserValid() {
        if (currentUser == null) {
            loadUser();
        }
        // customerId is text. Empty text, text that does not parse, and zero or negative values
        // all mean no logged-in user.
        return currentUser != null && NumberUtils.toInt(currentUser.getCustomerId()) > 0;
    }

    /** 启动时没有已登录的用户，需先登录 */
    public static boolean needsCustomerSetup() {
        return !isUserValid();
    }

    public static int getCustomerId() {
        if (currentUser == null) {
            loadUser();
        }
        return currentUser == null ? 0 : NumberUtils.toInt(currentUser.getCustomerId());
    }

    /** 清除用户并回到登录页 */
    public static void logoutWithMessage(Context context, String message) {
        // The stored user is removed before the login page starts, so nothing reloads it on the
        // way.
        getPrefs(appContext).edit().remove(KEY_USER).commit();
        currentUser = null;
        Intent intent = new Intent().setClassName(context, "app.zalletix.a15843.view.login.LoginActivity");
        intent.putExtra("msg", message);
        // NEW_TASK allows a non-activity context. CLEAR_TASK ends every activity already in the
        // task, so back does not return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
