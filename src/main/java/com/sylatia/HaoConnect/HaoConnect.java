package com.sylatia.HaoConnect;

import android.content.Context;
import android.content.SharedPreferences;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.message.BasicHeader;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

import java.util.Map;

/**
 * The app's client of its backend. request() sends "model/action" to HaoConfig's API host (GET
 * params in the query, POST params as a form body) together with the logged-in user (headers
 * Userid, Logintime, Checkcode) and hands the reply to a HaoResultHttpResponseHandler. The user and
 * the app's small settings (putString/getString) are kept in the preferences file "config".
 */
public class HaoConnect {

    public static final String METHOD_GET = "get";
    public static final String METHOD_POST = "post";

    private static final String PREFS_NAME = "config";

    private static Context context;
    private static String clientVersion = "";
    private static String userid = "";
    private static String loginTime = "";
    private static String checkCode = "";
    private static AsyncHttpClient client;

    public static void init(Context cxt, String versionName) {
        context = cxt.getApplicationContext();
        clientVersion = versionName == null ? "" : versionName;
        loadUserInfo();
    }

    private static void loadUserInfo() {
        if (context != null && userid.isEmpty()) {
            userid = getString("userID");
            loginTime = getString("loginTime");
            checkCode = getString("checkCode");
        }
    }

    public static String getUserid() {
        loadUserInfo();
        return userid;
    }

    /**
     * Keeps the logged-in user (all "" after a log-out) for the requests that follow.
     */
    public static void setCurrentUserInfo(String id, String time, String code) {
        userid = id;
        loginTime = time;
        checkCode = code;
        putString("userID", id);
        putString("loginTime", time);
        putString("checkCode", code);
    }

    /**
     * A kept setting, "" when unset.
     */
    public static String getString(String key) {
        if (context == null) return "";
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putString(String key, String value) {
        if (context == null) return;
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, value).apply();
    }

    public static RequestHandle request(String path, Map<String, Object> params, String method, HaoResultHttpResponseHandler response, Context cxt) {
        if (context == null && cxt != null) init(cxt, clientVersion);
        if (client == null) client = new AsyncHttpClient() {
            // Each request gets its own context over the client's shared one. In the shared one a request
            // read the connection of another (for its user token) just as that one was released, and failed.
            @Override
            protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient http, HttpContext shared, HttpUriRequest request,
                                                           String contentType, ResponseHandlerInterface handler, Context cxt) {
                return super.newAsyncHttpRequest(http, new BasicHttpContext(shared), request, contentType, handler, cxt);
            }
        };
        loadUserInfo();

        RequestParams requestParams = new RequestParams();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) requestParams.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        Header[] headers = {
                new BasicHeader("Userid", userid),
                new BasicHeader("Logintime", loginTime),
                new BasicHeader("Checkcode", checkCode),
                new BasicHeader("Clientversion", clientVersion)
        };
        String url = HaoConfig.getApiHost() + path;
        if (METHOD_POST.equals(method)) {
            return client.post(cxt, url, headers, requestParams, null, response);
        }
        return client.get(cxt, url, headers, requestParams, response);
    }
}
