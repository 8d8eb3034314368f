/*
 * Wraps the favorite routes as static request helpers. Each method passes its arguments unchanged
 * to HaoConnect's request with a fixed route and method constant and returns the RequestHandle it
 * receives. requestFavorite and requestDelete are sent with METHOD_POST; columns, list and detail
 * use METHOD_GET.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;

import java.util.Map;

public class FavoriteConnect extends HaoConnect{

	/*
  * @category 收藏
  */
	public static com.loopj.android.http.RequestHandle requestColumns(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("favorite/columns", params, METHOD_GET, response, context);
	}
	/**
	 * 
	 * 添加收藏
	 */
	public static com.loopj.android.http.RequestHandle requestFavorite(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		// The route repeats the resource name ("favorite/favorite"); there is no "favorite/add"
		// call in this class.
		return request("favorite/favorite", params, METHOD_POST, response, context);
	}
	/**
	 * 
	 * 删除
	 */
	public static com.loopj.android.http.RequestHandle requestDelete(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		// POST like requestFavorite; the same params map shape is handed over untouched.
		return request("favorite/delete", params, METHOD_POST, response, context);
	}
	/**
	 * 
	 * 收藏列表
	 */
	public static com.loopj.android.http.RequestHandle requestList(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("favorite/list", params, METHOD_GET, response, context);
	}
	/**
	 * 
	 * 收藏明细
	 */
	public static com.loopj.android.http.RequestHandle requestDetail(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("favorite/detail", params, METHOD_GET, response, context);
	}

  
}
