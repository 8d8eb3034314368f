/*
 * Exposes the station endpoints as static methods. Each one calls the inherited request with a
 * fixed "station/..." path and an HTTP method and passes through params, handler and Context.
 * Columns, list and detail are GET calls, and add and update are POST calls.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.Map;

public class StationConnect extends HaoConnect {

        public static RequestHandle requestColumns(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("station/columns",params,METHOD_GET,response,cxt);
        }

        public static RequestHandle requestAdd(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("station/add",params,METHOD_POST,response,cxt);
        }

        public static RequestHandle requestUpdate(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("station/update",params,METHOD_POST,response,cxt);
        }

        public static RequestHandle requestList(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("station/list",params,METHOD_GET,response,cxt);
        }

        /**
         * A GET request, like columns and list. Keep the handle that is returned if the request
         * might need to be cancelled, for example when the Context goes away.
         */
        public static RequestHandle requestDetail(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("station/detail",params,METHOD_GET,response,cxt);
        }
}
