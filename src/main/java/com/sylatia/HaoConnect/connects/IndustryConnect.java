/*
 * Turns the industry routes into static helpers over HaoConnect. Each method hands params, the
 * response handler and the Context unchanged to the inherited request with a fixed "industry/..."
 * route and method constant, and returns the RequestHandle it receives. requestAdd and
 * requestUpdate use METHOD_POST, the other three METHOD_GET.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;

import java.util.Map;

/**
 * No fields or instance methods exist, so the calls are independent and may run in any order.
 */
public class IndustryConnect extends HaoConnect{

	/*
  * @category 行业
  */
	public static com.loopj.android.http.RequestHandle requestColumns(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("industry/columns", params, METHOD_GET, response, context);
	}
	/**
	 * 
	 * 插入行业
	 */
	public static com.loopj.android.http.RequestHandle requestAdd(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("industry/add", params, METHOD_POST, response, context);
	}
	/**
	 * 
	 * 更新行业
	 */
	public static com.loopj.android.http.RequestHandle requestUpdate(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("industry/update", params, METHOD_POST, response, context);
	}
	/**
	 * 
	 * 列表
	 */
	public static com.loopj.android.http.RequestHandle requestList(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("industry/list", params, METHOD_GET, response, context);
	}
	/**
	 * 
	 * 
	 * 行业明细
	 */
	public static com.loopj.android.http.RequestHandle requestDetail(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("industry/detail", params, METHOD_GET, response, context);
	}

  
}
