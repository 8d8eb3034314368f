/*
 * Gives static access to the news type endpoints. Each method passes a fixed "news_type/..." path
 * and an HTTP method to the inherited request and returns that call's RequestHandle. GET is used
 * for columns, list and detail, and POST for add and update.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.Map;

public class NewsTypeConnect extends HaoConnect {

        public static RequestHandle requestColumns(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("news_type/columns",params,METHOD_GET,response,cxt);
        }

        /**
         * Uses POST, unlike the three read methods. The response handler receives the server's
         * answer to the add call.
         */
        public static RequestHandle requestAdd(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("news_type/add",params,METHOD_POST,response,cxt);
        }

        public static RequestHandle requestUpdate(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("news_type/update",params,METHOD_POST,response,cxt);
        }

        public static RequestHandle requestList(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("news_type/list",params,METHOD_GET,response,cxt);
        }

        public static RequestHandle requestDetail(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("news_type/detail",params,METHOD_GET,response,cxt);
        }
}
