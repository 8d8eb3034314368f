/*
 * Gives four static calls for resume endpoints, each handing a "resume/..." path and an HTTP
 * method to the inherited request together with the caller's params, handler and Context. Add is
 * sent as POST, and columns, list and detail as GET.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.Map;

public class ResumeConnect extends HaoConnect {

        public static RequestHandle requestColumns(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("resume/columns",params,METHOD_GET,response,cxt);
        }

        /**
         * Sent as a POST, so it is the single write call here. The caller supplies every field
         * through params.
         */
        public static RequestHandle requestAdd(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("resume/add",params,METHOD_POST,response,cxt);
        }

        public static RequestHandle requestList(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("resume/list",params,METHOD_GET,response,cxt);
        }

        public static RequestHandle requestDetail(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("resume/detail",params,METHOD_GET,response,cxt);
        }
}
