/*
 * Maps three invite_view routes to static helpers that forward their arguments to HaoConnect's
 * request and return its RequestHandle. requestAdd uses METHOD_POST; columns and list use
 * METHOD_GET.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;

import java.util.Map;

/**
 * Unlike most of the classes alongside it, this one has no update or detail call.
 */
public class InviteViewConnect extends HaoConnect{

	/*
  * @category 邀请表
  */
	public static com.loopj.android.http.RequestHandle requestColumns(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("invite_view/columns", params, METHOD_GET, response, context);
	}
	/**
	 * 
	 * 邀请用户的id
	 */
	public static com.loopj.android.http.RequestHandle requestAdd(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("invite_view/add", params, METHOD_POST, response, context);
	}
	/**
	 * 
	 * 列表
	 */
	public static com.loopj.android.http.RequestHandle requestList(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("invite_view/list", params, METHOD_GET, response, context);
	}
	
}
