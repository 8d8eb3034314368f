/*
 * Wraps the poll result endpoints. Each method sends a fixed "poll_result/..." path with an HTTP
 * method through the inherited request and returns its RequestHandle. The caller's params, handler
 * and Context are forwarded unchanged. Columns, list and detail go as GET and add and update as
 * POST.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.Map;

public class PollResultConnect extends HaoConnect {

        /**
         * The path for every method in this class begins with "poll_result/"; changing that prefix
         * here would send the call to a different server route.
         */
        public static RequestHandle requestColumns(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("poll_result/columns",params,METHOD_GET,response,cxt);
        }

        public static RequestHandle requestAdd(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("poll_result/add",params,METHOD_POST,response,cxt);
        }

        public static RequestHandle requestUpdate(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("poll_result/update",params,METHOD_POST,response,cxt);
        }

        public static RequestHandle requestList(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("poll_result/list",params,METHOD_GET,response,cxt);
        }

        public static RequestHandle requestDetail(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("poll_result/detail",params,METHOD_GET,response,cxt);
        }
}
