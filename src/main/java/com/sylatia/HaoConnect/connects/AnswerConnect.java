/*
 * Turns the server's answer routes into static calls. Each method hands the caller's params,
 * response handler and Context unchanged to the inherited request, together with a fixed
 * "answer/..." route and an HTTP method constant, and returns the loopj RequestHandle it gets
 * back. Only requestAdd uses METHOD_POST; the other five use METHOD_GET. The class holds no state,
 * so the calls are independent and can be made in any order.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;

import java.util.Map;

/**
 * Subclassing HaoConnect lets these static methods call request and read METHOD_GET and
 * METHOD_POST without qualifying them.
 */
public class AnswerConnect extends HaoConnect{

	/*
  * @category 回答
  */
	public static com.loopj.android.http.RequestHandle requestColumns(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("answer/columns", params, METHOD_GET, response, context);
	}
	/**
	 * 
	 * 回答
	 */
	public static com.loopj.android.http.RequestHandle requestAdd(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("answer/add", params, METHOD_POST, response, context);
	}
	/**
	 * 
	 * 获取
	 */
	public static com.loopj.android.http.RequestHandle requestList(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("answer/list", params, METHOD_GET, response, context);
	}
	/**
	 * 
	 * 
	 * 问题明细
	 */
	public static com.loopj.android.http.RequestHandle requestDetail(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("answer/detail", params, METHOD_GET, response, context);
	}
	/**
	 * 
	 * 回答多少次
	 */
	public static com.loopj.android.http.RequestHandle requestCount(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("answer/count", params, METHOD_GET, response, context);
	}
	/**
	 * 
	 * 我的参与
	 */
	public static com.loopj.android.http.RequestHandle requestIsTest(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		// The route is the literal "answer/is_test", not something built from the method name, so
		// renaming requestIsTest leaves the server call unchanged.
		return request("answer/is_test", params, METHOD_GET, response, context);
	}

  
}
