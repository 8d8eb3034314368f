/*
 * Wraps the scan login endpoints as static calls to the inherited request. Five of the methods
 * follow the usual pattern of lowercase paths, with columns, list and detail as GET and add and
 * update as POST. Three more action calls (GetLoginQrCode, ScanQrCode, ConfirmLogin) are all sent
 * as POST. Every method passes the caller's params, handler and Context on unchanged and returns
 * the RequestHandle.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.Map;

public class ScanLoginConnect extends HaoConnect {

        public static RequestHandle requestColumns(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("scan_login/columns",params,METHOD_GET,response,cxt);
        }

        public static RequestHandle requestAdd(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("scan_login/add",params,METHOD_POST,response,cxt);
        }

        public static RequestHandle requestUpdate(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("scan_login/update",params,METHOD_POST,response,cxt);
        }

        public static RequestHandle requestList(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("scan_login/list",params,METHOD_GET,response,cxt);
        }

        public static RequestHandle requestDetail(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("scan_login/detail",params,METHOD_GET,response,cxt);
        }

        /**
         * The action paths keep their mixed-case names after "scan_login/", and request receives
         * the string exactly as written here, capitals included.
         */
        public static RequestHandle requestGetLoginQrCode(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("scan_login/GetLoginQrCode",params,METHOD_POST,response,cxt);
        }

        /**
         * A POST like the other action calls. Any value the server needs to find the scanned code
         * has to be in params, because this method adds nothing of its own.
         */
        public static RequestHandle requestScanQrCode(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("scan_login/ScanQrCode",params,METHOD_POST,response,cxt);
        }

        /**
         * A POST to "scan_login/ConfirmLogin". The reply reaches the response handler and not the
         * returned handle.
         */
        public static RequestHandle requestConfirmLogin(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("scan_login/ConfirmLogin",params,METHOD_POST,response,cxt);
        }
}
