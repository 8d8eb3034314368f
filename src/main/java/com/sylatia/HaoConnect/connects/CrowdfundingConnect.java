/*
 * Maps the two crowdfunding calls onto HaoConnect.request, which adds the stored user headers and
 * picks the host.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.Map;

/**
 * Wrappers for the crowdfunding endpoints. Add is sent as POST, list as GET.
 */
public class CrowdfundingConnect extends HaoConnect {

        /**
         * The params go out as a form body, and request drops entries whose value is null.
         */
        public static RequestHandle requestAdd(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("crowdfunding/add",params,METHOD_POST,response,cxt);
        }

        /**
         * Keys pass through as they are, and each value is sent as its String.valueOf text.
         */
        public static RequestHandle requestList(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("crowdfunding/list",params,METHOD_GET,response,cxt);
        }
}
