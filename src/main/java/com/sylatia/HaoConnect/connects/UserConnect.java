/*
 * Passes the user calls to HaoConnect.request. Login and log-out put their own handler in front of
 * the caller's, so the stored user changes before the caller hears of it; later requests send that
 * user as headers. The other calls pass the caller's handler straight through.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.Map;

/**
 * Wrappers for the user endpoints. A login keeps the user of extraInfo>authInfo before the
 * caller's onSuccess runs, so that the caller's next requests already carry it; a log-out drops it.
 */
public class UserConnect extends HaoConnect {

        public static RequestHandle requestLogin(Map<String, Object> params, final HaoResultHttpResponseHandler response, Context cxt) {
            return request("user/login",params,METHOD_POST,new HaoResultHttpResponseHandler() {
                @Override
                public void onSuccess(HaoResult result) {
                    // findAsString gives "" for a missing key, so a successful reply without
                    // extraInfo>authInfo stores an empty user.
                    setCurrentUserInfo(result.findAsString("extraInfo>authInfo>Userid"),
                            result.findAsString("extraInfo>authInfo>Logintime"),
                            result.findAsString("extraInfo>authInfo>Checkcode"));
                    // Runs after the user is stored, so a request started from the caller's
                    // onSuccess already sends the new Userid, Logintime and Checkcode.
                    response.onSuccess(result);
                }

                @Override
                public void onFail(HaoResult result) {
                    // A failed login leaves the user stored earlier in place.
                    response.onFail(result);
                }
            },cxt);
        }

        public static RequestHandle requestLogOut(Map<String, Object> params, final HaoResultHttpResponseHandler response, Context cxt) {
            return request("user/log_out",params,METHOD_POST,new HaoResultHttpResponseHandler() {
                @Override
                public void onSuccess(HaoResult result) {
                    // Clears both the fields and the config preferences. Clearing only the fields
                    // would not be enough, since an empty userid makes loadUserInfo read the old
                    // user back from preferences.
                    setCurrentUserInfo("", "", "");
                    response.onSuccess(result);
                }

                @Override
                public void onFail(HaoResult result) {
                    // A failed log-out keeps the user, so later requests still carry it.
                    response.onFail(result);
                }
            },cxt);
        }

        public static RequestHandle requestAdd(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("user/add",params,METHOD_POST,response,cxt);
        }

        public static RequestHandle requestUpdate(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("user/update",params,METHOD_POST,response,cxt);
        }

        public static RequestHandle requestGetMyDetail(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            // The only GET among these calls, so its params go in the query string.
            return request("user/get_my_detail",params,METHOD_GET,response,cxt);
        }

        public static RequestHandle requestUpdateWithOldpassword(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("user/update_with_oldpassword",params,METHOD_POST,response,cxt);
        }

        public static RequestHandle requestUpdateWithVerifyCode(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("user/update_with_verify_code",params,METHOD_POST,response,cxt);
        }
}
