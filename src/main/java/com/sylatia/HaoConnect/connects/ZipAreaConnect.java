/*
 * Sends zip_area/list through HaoConnect.request, with the stored user headers and the host chosen
 * by HaoConfig.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.Map;

/**
 * Wrappers for the zip_area endpoints.
 */
public class ZipAreaConnect extends HaoConnect {

        /**
         * Sent as GET; a null params map sends no query parameters.
         */
        public static RequestHandle requestList(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("zip_area/list",params,METHOD_GET,response,cxt);
        }
}
