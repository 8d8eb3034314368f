/*
 * Posts to sms_verify/send_verify_code through HaoConnect.request and hands the reply straight to
 * the caller's handler.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.Map;

/**
 * Wrappers for the sms_verify endpoints.
 */
public class SmsVerifyConnect extends HaoConnect {

        /**
         * Sent as POST, so the params travel as a form body rather than in the URL.
         */
        public static RequestHandle requestSendVerifyCode(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("sms_verify/send_verify_code",params,METHOD_POST,response,cxt);
        }
}
