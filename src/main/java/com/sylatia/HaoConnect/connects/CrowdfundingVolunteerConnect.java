/*
 * Exposes the crowdfunding_volunteer routes as static calls that pass straight through to
 * HaoConnect's request. Each method supplies a fixed route and an HTTP method constant, forwards
 * params, the response handler and the Context unchanged, and returns the RequestHandle it
 * receives. requestAdd and requestUpdate use METHOD_POST; columns, list and detail use METHOD_GET.
 * No state is kept between calls.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;

import java.util.Map;

public class CrowdfundingVolunteerConnect extends HaoConnect{

	/*
  * @category 微众筹
  */
	public static com.loopj.android.http.RequestHandle requestColumns(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("crowdfunding_volunteer/columns", params, METHOD_GET, response, context);
	}
	/**
	 * 
	 * 新建微众筹/邀请
	 */
	public static com.loopj.android.http.RequestHandle requestAdd(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("crowdfunding_volunteer/add", params, METHOD_POST, response, context);
	}
	/**
	 * 
	 * 邀请
	 */
	public static com.loopj.android.http.RequestHandle requestUpdate(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		// Like requestAdd this is a POST with the same arguments; only the route segment differs,
		// so which one the caller picks decides what the server does.
		return request("crowdfunding_volunteer/update", params, METHOD_POST, response, context);
	}
	/**
	 * 
	 * 获取
	 */
	public static com.loopj.android.http.RequestHandle requestList(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("crowdfunding_volunteer/list", params, METHOD_GET, response, context);
	}
	/**
	 * 
	 * 微众筹明细
	 */
	public static com.loopj.android.http.RequestHandle requestDetail(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("crowdfunding_volunteer/detail", params, METHOD_GET, response, context);
	}

  
}
