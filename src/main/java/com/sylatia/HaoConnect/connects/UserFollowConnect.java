/*
 * Gives static access to the user follow endpoints, each passing a "user_follow/..." path and an
 * HTTP method to the inherited request. The usual five calls use GET for columns, list and detail
 * and POST for add and update. Two more action calls, HandleFollowing and OneKeyFollowing, are
 * both POST and use mixed-case path names. All of them forward params, handler and Context
 * unchanged.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.Map;

public class UserFollowConnect extends HaoConnect {

        public static RequestHandle requestColumns(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("user_follow/columns",params,METHOD_GET,response,cxt);
        }

        public static RequestHandle requestAdd(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("user_follow/add",params,METHOD_POST,response,cxt);
        }

        public static RequestHandle requestUpdate(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("user_follow/update",params,METHOD_POST,response,cxt);
        }

        public static RequestHandle requestList(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("user_follow/list",params,METHOD_GET,response,cxt);
        }

        public static RequestHandle requestDetail(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("user_follow/detail",params,METHOD_GET,response,cxt);
        }

        /**
         * The mixed-case action name is part of the path string and is sent exactly as written. It
         * is a POST like the other write calls.
         */
        public static RequestHandle requestHandleFollowing(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("user_follow/HandleFollowing",params,METHOD_POST,response,cxt);
        }

        /**
         * Also a POST. As with every method here, it adds no parameters of its own, so params must
         * hold everything the server reads.
         */
        public static RequestHandle requestOneKeyFollowing(Map<String, Object> params, HaoResultHttpResponseHandler response, Context cxt) {
            return request("user_follow/OneKeyFollowing",params,METHOD_POST,response,cxt);
        }
}
