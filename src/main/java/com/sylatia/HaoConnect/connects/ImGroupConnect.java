/*
 * Wraps the group routes as static request helpers on top of HaoConnect. Each method passes its
 * params, response handler and Context unchanged to the inherited request with a fixed route and
 * method constant, and returns the resulting RequestHandle. requestAdd, requestUpdate and
 * requestDeleteGroup use METHOD_POST; columns, list and detail use METHOD_GET.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;

import java.util.Map;

/**
 * Every member is static; nothing here reads, copies or validates params, so the caller's map is
 * what request receives.
 */
public class ImGroupConnect extends HaoConnect{

	public static com.loopj.android.http.RequestHandle requestColumns(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("im_group/columns", params, METHOD_GET, response, context);
	}
	/**
	 * 
	 * insert
	 */
	public static com.loopj.android.http.RequestHandle requestAdd(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("im_group/add", params, METHOD_POST, response, context);
	}
	/**
	 * 
	 * update
	 */
	public static com.loopj.android.http.RequestHandle requestUpdate(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("im_group/update", params, METHOD_POST, response, context);
	}
	/**
	 * 
	 * list
	 */
	public static com.loopj.android.http.RequestHandle requestList(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		// The list and detail calls use GET, while every call in this class that sends a change
		// uses POST.
		return request("im_group/list", params, METHOD_GET, response, context);
	}
	/**
	 * 
	 * detail
	 */
	public static com.loopj.android.http.RequestHandle requestDetail(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("im_group/detail", params, METHOD_GET, response, context);
	}
	public static com.loopj.android.http.RequestHandle requestDeleteGroup(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("imgroup/deleteGroup", params, METHOD_POST, response, context);
	}

  
}
