/*
 * Volley JSON request that ApiClient uses for its GETs, passing one BaseRequest as both success
 * and error listener. Every constructor applies the same retry policy.
 */
package com.sylarix.module.base;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.sylarix.module.api.BaseRequest;

import java.util.Map;

import org.json.JSONObject;

class ParamJsonRequest extends JsonObjectRequest {

    private Map<String, String> params;

    public ParamJsonRequest(String url, JSONObject jsonRequest, BaseRequest baseRequest) {
        super(url, jsonRequest, baseRequest, baseRequest);
        // 20 s timeout and one retry. With a backoff multiplier of 1, Volley doubles the timeout
        // for the retry, to 40 s.
        setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1f));
    }

    public ParamJsonRequest(int method, String url, JSONObject jsonRequest, BaseRequest baseRequest) {
        super(method, url, jsonRequest, baseRequest, baseRequest);
        setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1f));
    }

    public ParamJsonRequest(int method, String url, Map<String, String> params, int type, BaseRequest baseRequest) {
        // The map becomes the JSON body and is also kept for getParams.
        super(method, url, new JSONObject(params), baseRequest, baseRequest);
        this.params = params;
        setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1f));
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Null unless the map constructor was used.
        return params;
    }

    @Override
    public void cancel() {
        super.cancel();
    }
}
