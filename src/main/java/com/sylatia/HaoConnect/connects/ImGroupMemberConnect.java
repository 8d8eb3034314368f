/*
 * Exposes the im_group_member routes as static calls built on HaoConnect. Each method forwards
 * params, the response handler and the Context to the inherited request with a fixed route and
 * HTTP method and returns the RequestHandle it gets back. add, update, KickOutGroupMember and out
 * are sent with METHOD_POST; columns, list and detail use METHOD_GET. The class keeps no state
 * between calls.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;

import java.util.Map;

/**
 * Subclassing HaoConnect lets these static methods use request and the METHOD_ constants directly.
 */
public class ImGroupMemberConnect extends HaoConnect{

	public static com.loopj.android.http.RequestHandle requestColumns(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("im_group_member/columns", params, METHOD_GET, response, context);
	}
	/**
	 * 
	 * 加群成员
	 */
	public static com.loopj.android.http.RequestHandle requestAdd(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("im_group_member/add", params, METHOD_POST, response, context);
	}
	/**
	 * 
	 * 更新群成员信息
	 */
	public static com.loopj.android.http.RequestHandle requestUpdate(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("im_group_member/update", params, METHOD_POST, response, context);
	}
	/**
	 * 
	 * 群成员
	 */
	public static com.loopj.android.http.RequestHandle requestList(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("im_group_member/list", params, METHOD_GET, response, context);
	}
	/**
	 * 
	 * 明细
	 */
	public static com.loopj.android.http.RequestHandle requestDetail(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("im_group_member/detail", params, METHOD_GET, response, context);
	}
	/**
	 * POST with a capitalised route segment, passed to request exactly as written.
	 */
	public static com.loopj.android.http.RequestHandle requestKickOutGroupMember(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("im_group_member/KickOutGroupMember", params, METHOD_POST, response, context);
	}
	/**
	 * Also a POST to the same resource; it differs from requestKickOutGroupMember only in the
	 * route, so which member leaves is up to the params and the server, not this code.
	 */
	public static com.loopj.android.http.RequestHandle requestOut(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("im_group_member/out", params, METHOD_POST, response, context);
	}

  
}
