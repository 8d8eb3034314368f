/*
 * Forwards welfare requests to the inherited request, each with a fixed "welfare/..." path and its
 * HTTP method, and passes the caller's params, handler and Context unchanged. Columns, list and
 * detail are sent as GET, and add and update as POST.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.Map;

public class WelfareConnect extends HaoConnect {

        public static RequestHandle requestColumns(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("welfare/columns",params,METHOD_GET,response,cxt);
        }

        public static RequestHandle requestAdd(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("welfare/add",params,METHOD_POST,response,cxt);
        }

        /**
         * A POST to "welfare/update". The reply reaches the response handler, and the returned
         * handle can be used to cancel the request.
         */
        public static RequestHandle requestUpdate(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("welfare/update",params,METHOD_POST,response,cxt);
        }

        public static RequestHandle requestList(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("welfare/list",params,METHOD_GET,response,cxt);
        }

        public static RequestHandle requestDetail(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("welfare/detail",params,METHOD_GET,response,cxt);
        }
}
