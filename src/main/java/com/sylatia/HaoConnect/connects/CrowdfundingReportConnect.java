/*
 * Maps the crowdfunding_report routes to static request helpers. Each one passes its arguments
 * unchanged to the inherited HaoConnect request with a fixed route and method constant and returns
 * the resulting RequestHandle. requestAdd and requestUpdate are sent with METHOD_POST; the
 * columns, list and detail calls use METHOD_GET.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;

import java.util.Map;

public class CrowdfundingReportConnect extends HaoConnect{

	/**
	 * Same pass-through shape as the rest: this code neither reads nor checks params, so what the
	 * route accepts is decided by the server.
	 */
	public static com.loopj.android.http.RequestHandle requestColumns(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("crowdfunding_report/columns", params, METHOD_GET, response, context);
	}
	/**
	 * 
	 * 举报项目
	 */
	public static com.loopj.android.http.RequestHandle requestAdd(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("crowdfunding_report/add", params, METHOD_POST, response, context);
	}
	/**
	 * 
	 * 审核
	 */
	public static com.loopj.android.http.RequestHandle requestUpdate(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("crowdfunding_report/update", params, METHOD_POST, response, context);
	}
	/**
	 * 
	 * 获取
	 */
	public static com.loopj.android.http.RequestHandle requestList(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("crowdfunding_report/list", params, METHOD_GET, response, context);
	}
	/**
	 * 
	 * 明细
	 */
	public static com.loopj.android.http.RequestHandle requestDetail(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("crowdfunding_report/detail", params, METHOD_GET, response, context);
	}

  
}
