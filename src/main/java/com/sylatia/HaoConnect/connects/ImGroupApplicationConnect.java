/*
 * Maps the im_group_application routes to static helpers that pass straight through to
 * HaoConnect's request. Each one supplies a fixed route and an HTTP method constant, forwards
 * params, the response handler and the Context unchanged, and returns the RequestHandle it
 * receives. add, update, RejectJoiningGroup and AgreeWithJoiningGroup use METHOD_POST; columns,
 * list and detail use METHOD_GET. No state is kept.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;

import java.util.Map;

/**
 * Extending HaoConnect is what makes request and the METHOD_ constants reachable from these static
 * methods.
 */
public class ImGroupApplicationConnect extends HaoConnect{

	public static com.loopj.android.http.RequestHandle requestColumns(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("im_group_application/columns", params, METHOD_GET, response, context);
	}
	/**
	 * 
	 * 出发加群申请
	 */
	public static com.loopj.android.http.RequestHandle requestAdd(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("im_group_application/add", params, METHOD_POST, response, context);
	}
	/**
	 * 
	 * 同意或拒绝入群申请
	 */
	public static com.loopj.android.http.RequestHandle requestUpdate(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("im_group_application/update", params, METHOD_POST, response, context);
	}
	/**
	 * 
	 * get
	 */
	public static com.loopj.android.http.RequestHandle requestList(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("im_group_application/list", params, METHOD_GET, response, context);
	}
	/**
	 * 
	 * group
	 */
	public static com.loopj.android.http.RequestHandle requestDetail(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("im_group_application/detail", params, METHOD_GET, response, context);
	}
	/**
	 * Sent as POST with the same argument shape as requestUpdate; the route's capitalised segment
	 * is passed exactly as written.
	 */
	public static com.loopj.android.http.RequestHandle requestRejectJoiningGroup(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("im_group_application/RejectJoiningGroup", params, METHOD_POST, response, context);
	}
	/**
	 * Same shape as requestRejectJoiningGroup, differing only in the route string, so the caller's
	 * choice of method alone picks the outcome the server applies.
	 */
	public static com.loopj.android.http.RequestHandle requestAgreeWithJoiningGroup(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("im_group_application/AgreeWithJoiningGroup", params, METHOD_POST, response, context);
	}

  
}
