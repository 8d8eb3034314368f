/*
 * Maps the poll endpoints to static methods that call the inherited request with a "poll/..." path
 * and an HTTP method. The caller's params, response handler and Context are passed on as is. The
 * read calls (columns, list, detail) use GET and the write calls (add, update) use POST.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.Map;

public class PollConnect extends HaoConnect {

        public static RequestHandle requestColumns(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("poll/columns",params,METHOD_GET,response,cxt);
        }

        public static RequestHandle requestAdd(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("poll/add",params,METHOD_POST,response,cxt);
        }

        /**
         * Sent as a POST to "poll/update". The handle that is returned lets the caller cancel the
         * request while it is still in flight.
         */
        public static RequestHandle requestUpdate(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("poll/update",params,METHOD_POST,response,cxt);
        }

        public static RequestHandle requestList(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("poll/list",params,METHOD_GET,response,cxt);
        }

        public static RequestHandle requestDetail(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("poll/detail",params,METHOD_GET,response,cxt);
        }
}
