/*
 * Sends manual requests by pairing a fixed "manual/..." path with an HTTP method and passing both
 * to the inherited request, together with the caller's params, handler and Context. The five
 * methods differ only in that path and method: columns, list and detail use GET, while add and
 * update use POST.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.Map;

public class ManualConnect extends HaoConnect {

        public static RequestHandle requestColumns(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("manual/columns",params,METHOD_GET,response,cxt);
        }

        /**
         * The path and METHOD_POST are the only inputs this method adds; all field values for the
         * new entry must already be in params.
         */
        public static RequestHandle requestAdd(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("manual/add",params,METHOD_POST,response,cxt);
        }

        public static RequestHandle requestUpdate(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("manual/update",params,METHOD_POST,response,cxt);
        }

        public static RequestHandle requestList(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("manual/list",params,METHOD_GET,response,cxt);
        }

        public static RequestHandle requestDetail(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("manual/detail",params,METHOD_GET,response,cxt);
        }
}
