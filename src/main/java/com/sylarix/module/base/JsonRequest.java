/*
 * Sends a Volley POST with form parameters and parses the response body as a JSON object for a
 * BaseRequest listener. The listener acts as Volley's error listener and, through a weak
 * reference, receives successful results in deliverResponse. The charset comes from the response
 * headers, and a bad encoding or invalid JSON becomes a ParseError.
 */
package com.sylarix.module.base;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.sylarix.module.api.BaseRequest;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class JsonRequest extends Request<JSONObject> {
    private Map<String, String> params;
    private WeakReference<BaseRequest> listenerRef;

    public JsonRequest(String url, Map<String, String> params, BaseRequest listener) {
        super(Method.POST, url, listener);
        this.listenerRef = new WeakReference<>(listener);
        this.params = params;
        // Sets an initial timeout of 50000000 ms and one retry, with Volley's default backoff
        // multiplier.
        this.setRetryPolicy(
                new DefaultRetryPolicy(50000000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Volley form-encodes this map as the POST body.
        return params;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {

        Response<JSONObject> result;
        try {
            String jsonStr = new String(
                    response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            JSONObject json = new JSONObject(jsonStr);
            // 返回解析出来的json
            result = Response.success(json, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));

        } catch (JSONException e) {
            result = Response.error(new ParseError(e));

        }
        return result;
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        notifySuccess(response);
    }

    protected void notifySuccess(JSONObject json) {
        // If the listener has already been collected, the response is dropped without notice.
        if (this.listenerRef.get() != null) {
            this.listenerRef.get().handleResponse(json);
        }
    }
}
