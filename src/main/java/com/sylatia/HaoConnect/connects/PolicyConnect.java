/*
 * Forwards policy requests to the inherited request, each with a fixed "policy/..." path and its
 * own HTTP method. The caller's params, handler and Context go through untouched. Columns, list
 * and detail are sent as GET and add and update as POST, so switching a constant changes the kind
 * of request that is sent.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.Map;

public class PolicyConnect extends HaoConnect {

        public static RequestHandle requestColumns(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("policy/columns",params,METHOD_GET,response,cxt);
        }

        public static RequestHandle requestAdd(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("policy/add",params,METHOD_POST,response,cxt);
        }

        public static RequestHandle requestUpdate(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("policy/update",params,METHOD_POST,response,cxt);
        }

        public static RequestHandle requestList(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("policy/list",params,METHOD_GET,response,cxt);
        }

        /**
         * Detail is a GET to "policy/detail". Which record to return depends only on what the
         * caller puts in params.
         */
        public static RequestHandle requestDetail(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("policy/detail",params,METHOD_GET,response,cxt);
        }
}
