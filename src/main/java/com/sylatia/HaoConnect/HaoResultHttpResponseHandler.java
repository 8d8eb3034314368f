/*
 * Sorts each HTTP reply into the one-argument hooks onSuccess(HaoResult) and onFail(HaoResult).
 * The library calls onSuccess(int, ...) for a successful status and onFailure for any other status
 * or a transport error. Both run the body through parse first. Callers subclass this and override
 * the two hooks.
 */
package com.sylatia.HaoConnect;

import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Turns a backend reply into a HaoResult: errorCode 0 goes to onSuccess, anything else, a network
 * error or an unreadable reply to onFail (errorCode -1 for the last two).
 */
public class HaoResultHttpResponseHandler extends TextHttpResponseHandler {

    public static final String TAG = "HaoConnect";

    public void onSuccess(HaoResult result) {
    }

    public void onFail(HaoResult result) {
        // The default failure hook only logs the code and text under TAG, so overriding it
        // replaces the log.
        Log.w(TAG, "request failed: " + result.errorCode + " " + result.errorStr);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        HaoResult result = parse(responseString);
        // A successful status whose body is not a JSON object with a numeric errorCode still ends
        // in onFail, with -1 and a fixed message.
        if (result == null) {
            onFail(HaoResult.instanceModel(null, -1, "服务器返回数据有误", new JsonObject()));
        } else if (result.errorCode == 0) {
            onSuccess(result);
        } else {
            onFail(result);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        HaoResult result = parse(responseString);
        // A backend error carried in a failed reply is kept: status 500 with {"errorCode":5}
        // reaches onFail as 5. An HTML error page, or a body with errorCode 0, becomes -1, so
        // onFail never sees 0 from here.
        if (result == null || result.errorCode == 0) {
            result = HaoResult.instanceModel(null, -1, "网络连接失败，请稍后重试", new JsonObject());
        }
        onFail(result);
    }

    /**
     * Any RuntimeException gives null, such as a non-object root or a missing or non-numeric
     * errorCode.
     */
    static HaoResult parse(String responseString) {
        try {
            JsonObject json = new JsonParser().parse(responseString).getAsJsonObject();
            JsonElement errorStr = json.get("errorStr");
            return HaoResult.instanceModel(json.get("results"), json.get("errorCode").getAsInt(),
                    errorStr == null || errorStr.isJsonNull() ? "" : errorStr.getAsString(),
                    json.has("extraInfo") ? json.get("extraInfo") : new JsonObject());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
