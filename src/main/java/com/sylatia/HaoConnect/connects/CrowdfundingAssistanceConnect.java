/*
 * Wraps the crowdfunding_assistance routes as static helpers on top of HaoConnect. Each method
 * passes params, the response handler and the Context untouched to the inherited request with a
 * fixed route and HTTP method, then returns the RequestHandle it receives. requestAdd and
 * requestUpdate are sent with METHOD_POST; the other five use METHOD_GET. There are no fields, so
 * no method depends on another having run first.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;

import java.util.Map;

/**
 * Every member is static and this class adds nothing to params: whatever keys the caller puts in
 * the map are what request is given.
 */
public class CrowdfundingAssistanceConnect extends HaoConnect{

	/*
  * @category 众筹协助表
  */
	public static com.loopj.android.http.RequestHandle requestColumns(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("crowdfunding_assistance/columns", params, METHOD_GET, response, context);
	}
	/**
	 * 
	 * 添加协助
	 */
	public static com.loopj.android.http.RequestHandle requestAdd(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("crowdfunding_assistance/add", params, METHOD_POST, response, context);
	}
	/**
	 * 
	 * 取消协助
	 */
	public static com.loopj.android.http.RequestHandle requestUpdate(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("crowdfunding_assistance/update", params, METHOD_POST, response, context);
	}
	/**
	 * 
	 * 获取
	 */
	public static com.loopj.android.http.RequestHandle requestList(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("crowdfunding_assistance/list", params, METHOD_GET, response, context);
	}
	/**
	 * 
	 * 查看明细
	 */
	public static com.loopj.android.http.RequestHandle requestDetail(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("crowdfunding_assistance/detail", params, METHOD_GET, response, context);
	}
	/**
	 * 
	 * 获取协助项目的id串
	 */
	public static com.loopj.android.http.RequestHandle requestAssistanceItems(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		// The route keeps its camel-case segment "assistanceItems" exactly as written, because the
		// literal is passed to request verbatim.
		return request("crowdfunding_assistance/assistanceItems", params, METHOD_GET, response, context);
	}
	/**
	 * 
	 * 我的协助
	 */
	public static com.loopj.android.http.RequestHandle requestGetMyAssistance(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		// This segment starts with a capital letter; routes are fixed strings, not derived from
		// method names, so each one has to match what the server expects on its own.
		return request("crowdfunding_assistance/GetMyAssistance", params, METHOD_GET, response, context);
	}

  
}
