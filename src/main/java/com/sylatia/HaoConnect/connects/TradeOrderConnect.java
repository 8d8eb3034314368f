/*
 * Maps the trade order endpoints to static calls that forward a "trade_order/..." path and an HTTP
 * method to the inherited request. The caller's params, handler and Context go through unchanged.
 * Columns, list and detail are sent as GET and add and update as POST, and each method returns the
 * handle of the request it started.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.Map;

public class TradeOrderConnect extends HaoConnect {

        public static RequestHandle requestColumns(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("trade_order/columns",params,METHOD_GET,response,cxt);
        }

        public static RequestHandle requestAdd(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("trade_order/add",params,METHOD_POST,response,cxt);
        }

        /**
         * Sent as a POST, the same as add. Which order is changed, and how, depends entirely on
         * the contents of params.
         */
        public static RequestHandle requestUpdate(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("trade_order/update",params,METHOD_POST,response,cxt);
        }

        public static RequestHandle requestList(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("trade_order/list",params,METHOD_GET,response,cxt);
        }

        public static RequestHandle requestDetail(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("trade_order/detail",params,METHOD_GET,response,cxt);
        }
}
