/*
 * Turns the feedback routes into static helpers over HaoConnect. Each method forwards params, the
 * response handler and the Context to the inherited request with a fixed "feedback/..." route, and
 * returns the RequestHandle it receives. requestAdd and requestUpdate use METHOD_POST, the
 * columns, list and detail calls METHOD_GET. Nothing is stored between calls.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;

import java.util.Map;

public class FeedbackConnect extends HaoConnect{

	/*
  * @category 个人反馈
  */
	public static com.loopj.android.http.RequestHandle requestColumns(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("feedback/columns", params, METHOD_GET, response, context);
	}
	/**
	 * 
	 * 添加个人反馈
	 */
	public static com.loopj.android.http.RequestHandle requestAdd(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("feedback/add", params, METHOD_POST, response, context);
	}
	/**
	 * 
	 * 更新个人反馈
	 */
	public static com.loopj.android.http.RequestHandle requestUpdate(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		// Uses POST like requestAdd; the two differ only in the route segment.
		return request("feedback/update", params, METHOD_POST, response, context);
	}
	/**
	 * 
	 * 列表
	 */
	public static com.loopj.android.http.RequestHandle requestList(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("feedback/list", params, METHOD_GET, response, context);
	}
	/**
	 * 
	 * 个人反馈明细
	 */
	public static com.loopj.android.http.RequestHandle requestDetail(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("feedback/detail", params, METHOD_GET, response, context);
	}

  
}
