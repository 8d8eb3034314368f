/*
 * Forwards tag requests to the inherited request, each with a "tag/..." path and an HTTP method,
 * and passes the caller's params, response handler and Context unchanged. The read calls (columns,
 * list, detail) use GET and the write calls (add, update) use POST.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.Map;

public class TagConnect extends HaoConnect {

        public static RequestHandle requestColumns(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("tag/columns",params,METHOD_GET,response,cxt);
        }

        public static RequestHandle requestAdd(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("tag/add",params,METHOD_POST,response,cxt);
        }

        public static RequestHandle requestUpdate(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("tag/update",params,METHOD_POST,response,cxt);
        }

        /**
         * Sent as a GET. The params map reaches request exactly as given, with no keys added or
         * removed here.
         */
        public static RequestHandle requestList(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("tag/list",params,METHOD_GET,response,cxt);
        }

        public static RequestHandle requestDetail(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("tag/detail",params,METHOD_GET,response,cxt);
        }
}
