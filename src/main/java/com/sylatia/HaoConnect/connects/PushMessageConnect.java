/*
 * Offers four static calls on the push message endpoints, and each one forwards a
 * "push_message/..." path and an HTTP method to the inherited request. Columns, list and detail
 * use GET, and add uses POST. Params, handler and Context pass straight through.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.Map;

public class PushMessageConnect extends HaoConnect {

        public static RequestHandle requestColumns(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("push_message/columns",params,METHOD_GET,response,cxt);
        }

        /**
         * This is the only POST method in the class. Whatever add returns is delivered to the
         * response handler.
         */
        public static RequestHandle requestAdd(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("push_message/add",params,METHOD_POST,response,cxt);
        }

        public static RequestHandle requestList(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("push_message/list",params,METHOD_GET,response,cxt);
        }

        public static RequestHandle requestDetail(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("push_message/detail",params,METHOD_GET,response,cxt);
        }
}
