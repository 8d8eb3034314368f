/*
 * Keeps the logged-in user's profile in the private SharedPreferences file userinfo, and offers
 * plain string get and set helpers on two more files, urlsetting and others. saveInfo copies a
 * server result into a UserInfoResult and hands it to saveLoginInfo. getLoginInfo rebuilds the
 * object from the stored keys, and clearUserInfo deletes those keys.
 */
package com.sylatia.android_10000care.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.android_10000care.bean.UserInfoResult;

public class UserInfoUtils {

	/**
	 * Maps server keys to profile fields, e.g. username to nickname, telephone to phone and avatar
	 * to imagePath; only these six fields are filled, so saveLoginInfo leaves the other stored
	 * keys untouched.
	 */
	public static void saveInfo(Activity activity,HaoResult result){
		UserInfoResult userInfoResult = new UserInfoResult();
		userInfoResult.nickname = result.findAsString("username");
		userInfoResult.phone = result.findAsString("telephone");
		userInfoResult.imagePath = result.findAsString("avatar");
		userInfoResult.genre = result.findAsString("genre");
		userInfoResult.isDisabled = result.findAsString("isDisabled");
		userInfoResult.isVolunteer = result.findAsString("isVolunteer");
		UserInfoUtils.saveLoginInfo(activity, userInfoResult);
	}

	/**
	 * Same value as Context.MODE_PRIVATE: the files are readable only by this app.
	 */
	private static final int MODE_PRIVATE = 0;

	public static void saveLoginInfo(Context context, UserInfoResult userInfoResult) {
		SharedPreferences sharedPre = context.getSharedPreferences("userinfo", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPre.edit();
		// Each key is written only when its value is non-empty, so a save merges into what is
		// stored: an old value survives a null or empty field and cannot be blanked this way.
		if (!TextUtils.isEmpty(userInfoResult.userId)) {
			editor.putString("userId", userInfoResult.userId);
		}
		if (!TextUtils.isEmpty(userInfoResult.imagePath)) {
			editor.putString("imagePath", userInfoResult.imagePath);
		}
		if (!TextUtils.isEmpty(userInfoResult.nickname)) {
			editor.putString("nickname", userInfoResult.nickname);
		}
		if (!TextUtils.isEmpty(userInfoResult.work)) {
			editor.putString("work", userInfoResult.work);
		}
		if (!TextUtils.isEmpty(userInfoResult.age)) {
			editor.putString("age", userInfoResult.age);
		}
		if (!TextUtils.isEmpty(userInfoResult.sex)) {
			editor.putString("sex", userInfoResult.sex);
		}
		if (!TextUtils.isEmpty(userInfoResult.genre)) {
			editor.putString("genre", userInfoResult.genre);
		}
		if (!TextUtils.isEmpty(userInfoResult.isDisabled)) {
			editor.putString("isDisabled", userInfoResult.isDisabled);
		}
		if (!TextUtils.isEmpty(userInfoResult.isVolunteer)) {
			editor.putString("isVolunteer", userInfoResult.isVolunteer);
		}
		if (!TextUtils.isEmpty(userInfoResult.introduce)) {
			editor.putString("introduce", userInfoResult.introduce);
		}
		if (!TextUtils.isEmpty(userInfoResult.phone)) {
			editor.putString("phone", userInfoResult.phone);
		}
		if (!TextUtils.isEmpty(userInfoResult.loginTime)) {
			editor.putString("loginTime", userInfoResult.loginTime);
		}
		// commit() writes to disk synchronously before returning; its success flag is ignored.
		editor.commit();
	}

	/**
	 * 获取用户信息
	 * 
	 * @param ctx
	 * @return
	 */
	public static UserInfoResult getLoginInfo(Context ctx) {
		// userId is saved by saveLoginInfo but not read back here, and clearUserInfo does not
		// remove it, so it stays in the file after a clear.
		SharedPreferences sharedPre = ctx.getSharedPreferences("userinfo", MODE_PRIVATE);

		// Keys never saved, or removed by clearUserInfo, come back as null.
		String imagePath = sharedPre.getString("imagePath", null);
		String nickname = sharedPre.getString("nickname", null);
		String work = sharedPre.getString("work", null);
		String age = sharedPre.getString("age", null);
		String sex = sharedPre.getString("sex", null);
		String genre = sharedPre.getString("genre", null);
		String isDisabled = sharedPre.getString("isDisabled", null);
		String isVolunteer = sharedPre.getString("isVolunteer", null);
		String introduce = sharedPre.getString("introduce", null);
		String phone = sharedPre.getString("phone", null);
		String loginTime = sharedPre.getString("loginTime", null);

		UserInfoResult userInfoResult = new UserInfoResult();
		userInfoResult.imagePath = imagePath;
		userInfoResult.nickname = nickname;
		userInfoResult.work = work;
		userInfoResult.age = age;
		userInfoResult.sex = sex;
		userInfoResult.phone = phone;
		userInfoResult.introduce = introduce;
		userInfoResult.genre = genre;
		userInfoResult.isDisabled = isDisabled;
		userInfoResult.isVolunteer = isVolunteer;
		userInfoResult.loginTime = loginTime;
		return userInfoResult;
	}

	public static void clearUserInfo(Context context) {
		SharedPreferences sharedPre = context.getSharedPreferences("userinfo", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPre.edit();
		editor.remove("imagePath");
		editor.remove("nickname");
		editor.remove("work");
		editor.remove("age");
		editor.remove("sex");
		editor.remove("phone");
		editor.remove("introduce");
		editor.remove("genre");
		editor.remove("isDisabled");
		editor.remove("isVolunteer");
		editor.remove("loginTime");
		editor.commit();
	}

	/**
	 * Separate file from userinfo and others, so the same key can hold different values in each; a
	 * null value is the same as removing the key.
	 */
	public static void setPreferencesData(Context ctx, String key, String value) {
		SharedPreferences sharedPre = ctx.getSharedPreferences("urlsetting", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPre.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public static String getPreferencesData(Context ctx, String key) {
		SharedPreferences sharedPre = ctx.getSharedPreferences("urlsetting", MODE_PRIVATE);
		return sharedPre.getString(key, null);
	}

	/**
	 * Same as setPreferencesData but on the others file.
	 */
	public static void setPreferences(Context ctx, String key, String value) {
		SharedPreferences sharedPre = ctx.getSharedPreferences("others", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPre.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Returns null when the key has not been set.
	 */
	public static String getPreferences(Context ctx, String key) {
		SharedPreferences sharedPre = ctx.getSharedPreferences("others", MODE_PRIVATE);
		return sharedPre.getString(key, null);
	}

}
