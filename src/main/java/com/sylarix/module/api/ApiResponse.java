/*
 * Wraps one parsed JSON reply from the server: the constructor copies its Code, Message and Result
 * fields as strings, the is* checks compare Code with fixed values or scan Message, and the
 * getResult* helpers parse the Result string again as a JSON object on each call, so Result is
 * expected to carry JSON text.
 */
package com.sylarix.module.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对接口返回的json数据进行解析
 */
public class ApiResponse {
    private JSONObject json;
    /**
     * optString yields an empty string for a missing key, so these are empty rather than null when
     * the reply lacks a field.
     */
    private String code = "", message = "", result = "";

    public ApiResponse(JSONObject json) {
        this.json = json;
        code = getString("Code");
        message = getString("Message");
        result = getString("Result");
    }

    public int getTotal() {
        int total = 0;
        try {
            // A Result with no total key gives 0; a Result that isn't JSON object text throws, and
            // the catch leaves total at 0.
            total = getResultInt("total");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return total;
    }

    public JSONObject getJson() {
        return json;
    }

    public String getResult() {
        return result;
    }

    public boolean isSuccess() {
        return "000".equals(code);
    }

    public boolean isLoggedOut() {
        return "666".equals(code);
    }

    public boolean isError() {
        return "001".equals(code);
    }

    /**
     * 后台服务异常
     */
    public boolean isServerError() {
        // Matched on the Message text, not on Code, so it can be true alongside any code.
        return message != null ? message.contains("后台服务异常，错误日志记录ID") : false;
    }

    public boolean isRelogin() {
        return "888".equals(code);
    }

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }

    public String getString(String key) {
        return json.optString(key);
    }

    public JSONArray getJsonArray(String key) {
        return json.optJSONArray(key);
    }

    public JSONObject getJsonObject(String key) {
        return json.optJSONObject(key);
    }

    public JSONObject getResultJson() throws JSONException {
        return new JSONObject(result);
    }

    public int getResultInt(String key) throws JSONException {
        return new JSONObject(result).optInt(key);
    }

    public long getResultLong(String key) throws JSONException {
        return new JSONObject(result).optLong(key);
    }

    public String getResultString(String key) throws JSONException {
        return new JSONObject(result).optString(key);
    }

    public double getResultDouble(String key) throws JSONException {
        return new JSONObject(result).optDouble(key);
    }
}
