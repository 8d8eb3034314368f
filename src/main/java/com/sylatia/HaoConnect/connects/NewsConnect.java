/*
 * Wraps the news endpoints as static calls that forward to the inherited request with a "news/..."
 * path, the matching HTTP method, and the caller's params, handler and Context. Columns, list and
 * detail are GET calls. Add and update are POST calls.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.Map;

public class NewsConnect extends HaoConnect {

        public static RequestHandle requestColumns(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("news/columns",params,METHOD_GET,response,cxt);
        }

        public static RequestHandle requestAdd(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("news/add",params,METHOD_POST,response,cxt);
        }

        public static RequestHandle requestUpdate(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("news/update",params,METHOD_POST,response,cxt);
        }

        /**
         * Whatever keys the caller puts in params are forwarded exactly as given; this method adds
         * no default values of its own.
         */
        public static RequestHandle requestList(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("news/list",params,METHOD_GET,response,cxt);
        }

        public static RequestHandle requestDetail(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("news/detail",params,METHOD_GET,response,cxt);
        }
}
