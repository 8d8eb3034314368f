/*
 * Wraps the trade item endpoints. Every method hands a fixed "trade_item/..." path and an HTTP
 * method to the inherited request and returns the RequestHandle it produces. GET is used for
 * columns, list and detail, and POST for add and update. Params, handler and Context are forwarded
 * untouched.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.Map;

public class TradeItemConnect extends HaoConnect {

        public static RequestHandle requestColumns(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("trade_item/columns",params,METHOD_GET,response,cxt);
        }

        /**
         * Sent as a POST to "trade_item/add". The item's fields must already be in params.
         */
        public static RequestHandle requestAdd(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("trade_item/add",params,METHOD_POST,response,cxt);
        }

        public static RequestHandle requestUpdate(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("trade_item/update",params,METHOD_POST,response,cxt);
        }

        public static RequestHandle requestList(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("trade_item/list",params,METHOD_GET,response,cxt);
        }

        public static RequestHandle requestDetail(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("trade_item/detail",params,METHOD_GET,response,cxt);
        }
}
