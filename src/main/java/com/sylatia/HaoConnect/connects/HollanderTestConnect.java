/*
 * Exposes the hollander_test routes as static calls built on HaoConnect. Each method hands params,
 * the response handler and the Context unchanged to the inherited request with a fixed route and
 * HTTP method, and returns the RequestHandle it gets. requestAdd and requestUpdate are POSTs;
 * columns, list and detail are GETs.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;

import java.util.Map;

/**
 * All methods are static and share no fields, so they can be called in any order.
 */
public class HollanderTestConnect extends HaoConnect{

	/*
  * @category 测试队列
  */
	public static com.loopj.android.http.RequestHandle requestColumns(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("hollander_test/columns", params, METHOD_GET, response, context);
	}
	/**
	 * 
	 * 加入测试队列
	 */
	public static com.loopj.android.http.RequestHandle requestAdd(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("hollander_test/add", params, METHOD_POST, response, context);
	}
	/**
	 * 
	 * 审核
	 */
	public static com.loopj.android.http.RequestHandle requestUpdate(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("hollander_test/update", params, METHOD_POST, response, context);
	}
	/**
	 * 
	 * 获取
	 */
	public static com.loopj.android.http.RequestHandle requestList(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("hollander_test/list", params, METHOD_GET, response, context);
	}
	/**
	 * 
	 * 测试队列明细
	 */
	public static com.loopj.android.http.RequestHandle requestDetail(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("hollander_test/detail", params, METHOD_GET, response, context);
	}

  
}
