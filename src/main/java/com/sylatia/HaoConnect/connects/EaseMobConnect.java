/*
 * Two static helpers that send POST requests to the easemob createUser and DeleteUser routes
 * through the inherited HaoConnect request and return its RequestHandle.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;

import java.util.Map;

public class EaseMobConnect extends HaoConnect{

	public static com.loopj.android.http.RequestHandle requestCreateUser(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		return request("easemob/createUser", params, METHOD_POST, response, context);
	}
	public static com.loopj.android.http.RequestHandle requestDeleteUser(
			Map<String, Object> params, HaoResultHttpResponseHandler response, Context context) {
		// The capital D in "DeleteUser", next to "createUser", is sent exactly as written.
		return request("easemob/DeleteUser", params, METHOD_POST, response, context);
	}
	
}
