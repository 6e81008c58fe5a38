/*
 * Builds and queues Volley GET and POST requests for a signed API, adding shared parameters and,
 * on the signed paths, a "token" digest. getSigned, postSigned and sign add platform, version,
 * device id and timestamps, then build a signing string from every parameter, the method name and
 * a secret picked by resolveUserToken, and store its hex digest as "token". The public and
 * user-token paths skip part or all of that. Before any network work, each send drops the call if
 * the caller's view is disabled, shows loading, and reports an error without queueing when no
 * network is active.
 */
package com.sylarix.module.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.blankj.utilcode.util.ThreadUtils;
import com.sylarix.module.api.BaseRequest;
import com.sylarix.module.api.LogUtil;
import com.sylarix.module.api.NetworkRequest;
import com.sylarix.module.util.DefaultTextUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.util.UrlUtil;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {

    private static final String TAG = "RequestApi";

    private static final String DEFAULT_SECRET = "";
    private static final String EMPTY_SUFFIX = "";
    private RequestQueue requestQueue;
    private Context context;
    /**
     * Signing secret, set by setCredentials; resolveUserToken appends it to the signing string
     * only when userLoggedIn is true and it is non-empty.
     */
    private String secret = DEFAULT_SECRET;
    private String userToken = EMPTY_SUFFIX;
    /**
     * Fixed at construction and never changed afterwards. It picks between sending "userToken" or
     * an empty "user", and decides whether the secret takes part in signing.
     */
    private boolean userLoggedIn = false;
    private String appVersion;
    private String deviceId;

    /**
     * Produces the postTime value, for example "2024-01-31 13:05:09" style text, in the default
     * time zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    /**
     * Leaves deviceId null and userLoggedIn false, so requests omit deviceUniqueId and sign
     * without the secret.
     */
    public ApiClient(@NonNull Context context, @NonNull String appVersion) {
        requestQueue = Volley.newRequestQueue(context);
        this.context = context;
        this.appVersion = appVersion;
    }

    public ApiClient(@NonNull Context context, @NonNull String appVersion, String deviceId, boolean userLoggedIn) {
        requestQueue = Volley.newRequestQueue(context);
        this.context = context;
        this.appVersion = appVersion;
        this.deviceId = deviceId;
        this.userLoggedIn = userLoggedIn;
    }

    /**
     * An empty argument resets the matching field to EMPTY_SUFFIX rather than keeping the old
     * value, so passing empty values logs the credentials out of signing.
     */
    public void setCredentials(String userToken, String privateKeySecret) {
        if (!StringUtil.isEmpty(userToken)) {
            this.userToken = userToken;
        } else {
            this.userToken = EMPTY_SUFFIX;
        }
        if (!StringUtil.isEmpty(privateKeySecret)) {
            this.secret = privateKeySecret;
        } else {
            this.secret = EMPTY_SUFFIX;
        }
    }

    public void getSigned(String url, JSONObject params, BaseRequest request) {
        getSigned(url, null, params, request);
    }

    public void getPublic(String url, JSONObject params, BaseRequest request) {
        getPublic(url, null, params, request);
    }

    /**
     * Adds the shared fields to params (mutating the caller's object), signs, appends every param
     * to the URL as a query string and queues a GET. Response and error both go to request.
     */
    public void getSigned(String url, String methodName, JSONObject params, BaseRequest request) {
        // Reads both credentials once, so the signing string and the userToken parameter come from
        // the same values.
        String privateKeySecret = this.secret;
        String userToken = this.userToken;

        // A disabled view drops the call silently: no loading, no callback.
        if (request.getView() != null && !request.getView().isEnabled()) {
            return;
        }

        request.setTag(methodName);
        request.showLoading();

        // When offline, nothing is queued and the caller gets onErrorResponse through notifyError.
        if (!isNetworkAvailable(context)) {
            // a toast needs the main thread: shown at once there, posted to it from any other
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showNoNetwork(context);
                }
            });
            notifyError(request);
            return;
        }

        ParamJsonRequest paramJsonRequest;
        // If params is null the first put throws, the catch swallows it, and the GET is sent with
        // no query string.
        try {
            params.put("systemType", UrlUtil.encode("android"));
            params.put("appVersion", UrlUtil.encode(appVersion));
            if (deviceId != null && !EMPTY_SUFFIX.equals(deviceId)) {
                params.put("deviceUniqueId", UrlUtil.encode(deviceId));
            }
            // concatJson also writes postTime and timeStamp into params, so both timestamps are
            // part of the signed string.
            StringBuffer sb = concatJson(params);
            if (methodName != null) {
                sb.append(methodName).append(resolveUserToken(privateKeySecret));
            } else {
                sb.append(resolveUserToken(privateKeySecret));
            }
            // method, format, userToken/user and token are added after the signing string is
            // built, so none of them is covered by the signature.
            if (methodName != null) {
                params.put("method", UrlUtil.encode(methodName));
            }
            params.put("format", UrlUtil.encode("json"));
            if (userLoggedIn) {
                params.put("userToken", UrlUtil.encode(userToken));
            } else {
                params.put("user", UrlUtil.encode(EMPTY_SUFFIX));
            }
            params.put("token", UrlUtil.encode(computeSign(sb)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String queryString = EMPTY_SUFFIX;
        if (params != null) {
            queryString = "?" + buildQuery(params);
        }
        String finalUrl = (url + queryString).replace("??", "?");
        paramJsonRequest = new ParamJsonRequest(
                Request.Method.GET, finalUrl, null,
                request
        );
        LogUtil.info(TAG, url);
        requestQueue.add(paramJsonRequest);
    }

    /**
     * Same flow as getSigned, but passes EMPTY_SUFFIX to resolveUserToken, so the secret never
     * enters the signature and "user" is always sent empty.
     */
    public void getPublic(String url, String methodName, JSONObject params, BaseRequest request) {
        if (request.getView() != null && !request.getView().isEnabled()) {
            return;
        }

        request.setTag(methodName);
        request.showLoading();

        if (!isNetworkAvailable(context)) {
            // a toast needs the main thread: shown at once there, posted to it from any other
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showNoNetwork(context);
                }
            });
            notifyError(request);
            return;
        }

        ParamJsonRequest paramJsonRequest;
        try {
            params.put("systemType", UrlUtil.encode("android"));
            params.put("appVersion", UrlUtil.encode(appVersion));
            if (deviceId != null && !EMPTY_SUFFIX.equals(deviceId)) {
                params.put("deviceUniqueId", UrlUtil.encode(deviceId));
            }
            StringBuffer sb = concatJson(params);

            if (methodName != null) {
                sb.append(methodName).append(resolveUserToken(EMPTY_SUFFIX));
            } else {
                sb.append(resolveUserToken(EMPTY_SUFFIX));
            }
            if (methodName != null) {
                params.put("method", UrlUtil.encode(methodName));
            }
            params.put("format", UrlUtil.encode("json"));
            params.put("user", UrlUtil.encode(EMPTY_SUFFIX));
            params.put("token", UrlUtil.encode(computeSign(sb)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String queryString = EMPTY_SUFFIX;
        if (params != null) {
            queryString = "?" + buildQuery(params);
        }
        String finalUrl = (url + queryString).replace("??", "?");
        paramJsonRequest = new ParamJsonRequest(
                Request.Method.GET, finalUrl, null,
                request
        );
        LogUtil.info(TAG, url + queryString);
        requestQueue.add(paramJsonRequest);
    }

    /**
     * Delivers a plain VolleyError to request so that its error path runs, such as ending the
     * loading state.
     */
    private void notifyError(BaseRequest request) {
        if (request instanceof NetworkRequest) {
            // The offline toast was already shown or posted, so suppress the request's own error hint for this call.
            boolean showErrorHint = ((NetworkRequest) request).isShowLoading();
            ((NetworkRequest) request).setShowLoading(false);
            // The saved flag is restored right after, so later calls on the same request keep the
            // caller's setting.
            request.onErrorResponse(new VolleyError());
            ((NetworkRequest) request).setShowLoading(showErrorHint);
        } else {
            request.onErrorResponse(new VolleyError());
        }
    }

    public void getWithUserToken(String url, JSONObject params, BaseRequest request) {
        getWithUserToken(url, null, params, request);
    }

    /**
     * Unsigned GET: adds only method, format and userToken/user, with no timestamps, device fields
     * or token. The toast here is shown on the calling thread.
     */
    public void getWithUserToken(String url, String methodName, JSONObject params, BaseRequest request) {
        String userToken = this.userToken;

        if (request.getView() != null && !request.getView().isEnabled()) {
            return;
        }

        request.setTag(methodName);
        request.showLoading();

        if (!isNetworkAvailable(context)) {
            ToastUtils.showNoNetwork(context);
            notifyError(request);
            return;
        }

        try {
            if (methodName != null) {
                params.put("method", UrlUtil.encode(methodName));
            }
            params.put("format", UrlUtil.encode("json"));
            if (userLoggedIn) {
                params.put("userToken", UrlUtil.encode(userToken));
            } else {
                params.put("user", UrlUtil.encode(EMPTY_SUFFIX));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Unlike getSigned, there is no null check on params here, and "?" is always added.
        String queryString = buildQuery(params);
        ParamJsonRequest paramJsonRequest = new ParamJsonRequest(
                Request.Method.GET, url + "?" + queryString, null,
                request
        );
        LogUtil.info(TAG, url);
        requestQueue.add(paramJsonRequest);
    }

    public void postSigned(String url, Map<String, String> params, BaseRequest request) {
        postSigned(url, null, params, request);
    }

    /**
     * Returns false for a null context or when there is no active network; otherwise it reports
     * the active network's availability.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager mgr = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeInfo = mgr.getActiveNetworkInfo();
            if (activeInfo != null) {
                return activeInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * POST counterpart of getSigned over a String map; the map is mutated in place and handed to
     * JsonRequest, which is then queued.
     */
    public void postSigned(String url, String methodName, Map<String, String> params, BaseRequest request) {
        String privateKeySecret = this.secret;
        String userToken = this.userToken;

        if (request.getView() != null && !request.getView().isEnabled()) {
            return;
        }
        request.setTag(methodName);
        request.showLoading();

        if (!isNetworkAvailable(context)) {
            ToastUtils.showNoNetwork(context);
            notifyError(request);
            return;
        }

        JsonRequest jsonRequest;
        try {
            params.put("systemType", UrlUtil.encode("android"));
            params.put("appVersion", UrlUtil.encode(appVersion));
            if (deviceId != null && !EMPTY_SUFFIX.equals(deviceId)) {
                params.put("deviceUniqueId", UrlUtil.encode(deviceId));
            }
            // Map iteration order does not matter, because computeSign sorts the characters of the
            // whole string.
            StringBuffer sb = concatParams(params);
            if (methodName != null) {
                sb.append(methodName).append(resolveUserToken(privateKeySecret));
            } else {
                sb.append(resolveUserToken(privateKeySecret));
            }
            if (methodName != null) {
                params.put("method", UrlUtil.encode(methodName));
            }
            params.put("format", UrlUtil.encode("json"));
            if (userLoggedIn) {
                params.put("userToken", UrlUtil.encode(userToken));
            } else {
                params.put("user", UrlUtil.encode(EMPTY_SUFFIX));
            }
            params.put("token", UrlUtil.encode(computeSign(sb)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        jsonRequest = new JsonRequest(url, params, request);

        requestQueue.add(jsonRequest);
        LogUtil.info(TAG, jsonRequest.getUrl() + " --method:" + methodName);
    }

    public void postPublic(String url, Map<String, String> params, BaseRequest request) {
        postPublic(url, null, params, request);
    }

    /**
     * Unsigned POST: only method, format and userToken/user are added to params before queueing.
     */
    public void postPublic(String url, String methodName, Map<String, String> params, BaseRequest request) {
        String userToken = this.userToken;
        if (request.getView() != null && !request.getView().isEnabled()) {
            return;
        }
        request.setTag(methodName);
        request.showLoading();

        if (!isNetworkAvailable(context)) {
            ToastUtils.showNoNetwork(context);
            notifyError(request);
            return;
        }

        JsonRequest jsonRequest;
        try {
            if (methodName != null) {
                params.put("method", UrlUtil.encode(methodName));
            }
            params.put("format", UrlUtil.encode("json"));
            if (userLoggedIn) {
                params.put("userToken", UrlUtil.encode(userToken));
            } else {
                params.put("user", UrlUtil.encode(EMPTY_SUFFIX));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        jsonRequest = new JsonRequest(url, params, request);

        requestQueue.add(jsonRequest);
        LogUtil.info(TAG, jsonRequest.getUrl() + " --method:" + methodName);
    }

    /**
     * 拼接请求参数
     */
    private StringBuffer concatParams(Map<String, String> params) throws JSONException {
        // Writes the timestamps into the caller's map before concatenating, so they are also sent
        // with the request.
        addTimestamps(params);
        StringBuffer sb = new StringBuffer();
        for (String key : params.keySet()) {
            String value = params.get(key);
            sb.append(key).append(value);
        }
        return sb;
    }

    public void sign(JSONObject params) throws JSONException {
        sign(params, null);
    }

    /**
     * Signs params in place without sending anything. It adds the shared fields, timestamps and
     * "token", but not method, format or user, so callers add those themselves.
     */
    public void sign(JSONObject params, String methodName) throws JSONException {
        String privateKeySecret = this.secret;
        params.put("systemType", UrlUtil.encode("android"));
        params.put("appVersion", UrlUtil.encode(appVersion));
        if (deviceId != null && !EMPTY_SUFFIX.equals(deviceId)) {
            params.put("deviceUniqueId", UrlUtil.encode(deviceId));
        }
        StringBuffer sb = null;
        if (methodName != null) {
            sb = concatJson(params).append(methodName).append(resolveUserToken(privateKeySecret));
        } else {
            sb = concatJson(params).append(resolveUserToken(privateKeySecret));
        }
        params.put("token", UrlUtil.encode(computeSign(sb)));
    }

    public void sign(Map<String, String> params) throws JSONException {
        sign(params, null);
    }

    /**
     * Map version of sign(JSONObject, String); it builds the same signing string through
     * concatParams.
     */
    public void sign(Map<String, String> params, String methodName) throws JSONException {
        String privateKeySecret = this.secret;
        params.put("systemType", UrlUtil.encode("android"));
        params.put("appVersion", UrlUtil.encode(appVersion));
        if (deviceId != null && !EMPTY_SUFFIX.equals(deviceId)) {
            params.put("deviceUniqueId", UrlUtil.encode(deviceId));
        }
        StringBuffer sb = null;
        if (methodName != null) {
            sb = concatParams(params).append(methodName).append(resolveUserToken(privateKeySecret));
        } else {
            sb = concatParams(params).append(resolveUserToken(privateKeySecret));
        }
        params.put("token", UrlUtil.encode(computeSign(sb)));
    }

    /**
     * @param params 加时间戳,这个方法放在签名之前。
     *
     */
    public void addTimestamps(JSONObject params) throws JSONException {
        // Must run before the signing string is built. The concat helpers call it first, so both
        // timestamps end up in the signature.
        Date date = new Date();
        params.put("postTime", dateFormat.format(date));
        params.put("timeStamp", System.currentTimeMillis() + EMPTY_SUFFIX);
    }

    /**
     * @param params 加时间戳,这个方法放在签名之前。
     *
     */
    public void addTimestamps(Map<String, String> params) throws JSONException {
        Date date = new Date();
        params.put("postTime", dateFormat.format(date));
        params.put("timeStamp", System.currentTimeMillis() + EMPTY_SUFFIX);
    }

    /**
     * Cancels every queued Volley request whose tag equals objTag.
     */
    public void cancelRequests(Object objTag) {
        requestQueue.cancelAll(objTag);
    }

    /**
     * Sorts by char value, for example "b1a" gives "1ab", making the result independent of
     * parameter order.
     */
    String sortChars(String value) {
        char[] chars = value.toCharArray();
        Arrays.sort(chars);
        String output = EMPTY_SUFFIX;
        for (char c : chars) {
            output = output + c;
        }
        return output;
    }

    /**
     * Normalises the signing string (trim, remove spaces, lowercase, sort chars) before digesting.
     * For example " B a" becomes "ab". If the digest lookup throws, the returned token stays
     * EMPTY_SUFFIX.
     */
    private String computeSign(StringBuffer sb) {
        String sign = EMPTY_SUFFIX;
        try {
            sign = digestHex(sortChars(sb.toString().trim().replace(" ", EMPTY_SUFFIX).toLowerCase()));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return sign;
    }

    /**
     * Hashes the UTF-8 bytes of message and returns them as lowercase hex text.
     */
    public static String digestHex(String message) throws NoSuchAlgorithmException {
        StringBuffer sb = new StringBuffer(32);
        MessageDigest md = MessageDigest.getInstance(EMPTY_SUFFIX);
        try {
            byte array[] = md.digest(message.getBytes("UTF-8"));
            for (int i = 0; i < array.length; ++i) {
                // Each byte is masked to 0..255 and padded to two digits, so 0x0A becomes "0a",
                // not "a".
                sb.append(StringUtils.leftPad(Integer.toHexString(array[i] & 0xFF), 2, '0'));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * 拼接参数值str
     */
    private StringBuffer concatJson(JSONObject params) throws JSONException {
        // On a JSON error the loop stops, and the string built so far is returned.
        addTimestamps(params);
        StringBuffer sb = new StringBuffer();
        try {
            for (Iterator<String> iter = params.keys(); iter.hasNext(); ) {
                String key = iter.next();
                String value = params.getString(key);
                sb.append(key).append(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sb;
    }

    /**
     * Joins params as key=value pairs with '&'. Each value passes through UrlUtil.encode again
     * here, even though the senders already encoded it when putting it.
     */
    private String buildQuery(JSONObject params) {
        StringBuffer sb = new StringBuffer();
        try {
            for (Iterator<String> iter = params.keys(); iter.hasNext(); ) {
                String key = iter.next();

                String value = params.getString(key);
                sb.append("&" + key + "=" + UrlUtil.encode(value));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Drops the leading '&' that the loop puts before the first pair.
        return sb.toString().substring(1, sb.toString().length());
    }

    /**
     * Returns the secret only for a logged-in user with a non-empty secret; otherwise it falls
     * back to DefaultTextUtil.resolve(EMPTY_SUFFIX).
     */
    private String resolveUserToken(String privateKeySecret) {
        if (!userLoggedIn || EMPTY_SUFFIX.equals(privateKeySecret)) {
            return DefaultTextUtil.resolve(EMPTY_SUFFIX);
        }
        return privateKeySecret;
    }
}
