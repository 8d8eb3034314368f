/*
 * Maps the example routes to four static helpers built on HaoConnect. Each one forwards the
 * caller's params, response handler and Context to the inherited request with a fixed
 * "example/..." route and method, and returns the RequestHandle it gets back. add and update use
 * METHOD_POST, columns and list use METHOD_GET. The class keeps no state.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;

import java.util.Map;

/**
 * Extending HaoConnect gives access to request and the METHOD_ constants; no instance of this
 * class is needed to call any method.
 */
public class ExampleConnect extends HaoConnect{

	/*
  * @category example
  */
	public static com.loopj.android.http.RequestHandle requestColumns(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("example/columns", params, METHOD_GET, response, context);
	}
	/**
	 * 
	 * insert
	 */
	public static com.loopj.android.http.RequestHandle requestAdd(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("example/add", params, METHOD_POST, response, context);
	}
	/**
	 * 
	 * update
	 */
	public static com.loopj.android.http.RequestHandle requestUpdate(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("example/update", params, METHOD_POST, response, context);
	}
	/**
	 * 
	 * list
	 */
	public static com.loopj.android.http.RequestHandle requestList(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("example/list", params, METHOD_GET, response, context);
	}
	
}
