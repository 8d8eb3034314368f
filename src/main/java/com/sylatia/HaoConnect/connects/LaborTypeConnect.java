/*
 * Builds labor type requests for the server by handing the inherited HaoConnect.request a fixed
 * "labor_type/..." path and an HTTP method. The caller's params, response handler and Context are
 * passed through unchanged. Reads (columns, list, detail) are sent as GET and writes (add, update)
 * as POST.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.Map;

public class LaborTypeConnect extends HaoConnect {

        /**
         * Returns the RequestHandle produced by request, which the caller can keep in order to
         * cancel the call; the server's reply goes to response and not to the return value.
         */
        public static RequestHandle requestColumns(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("labor_type/columns",params,METHOD_GET,response,cxt);
        }

        public static RequestHandle requestAdd(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("labor_type/add",params,METHOD_POST,response,cxt);
        }

        public static RequestHandle requestUpdate(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("labor_type/update",params,METHOD_POST,response,cxt);
        }

        public static RequestHandle requestList(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("labor_type/list",params,METHOD_GET,response,cxt);
        }

        public static RequestHandle requestDetail(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("labor_type/detail",params,METHOD_GET,response,cxt);
        }
}
