package com.sylatia.android_10000care.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储辅助类: string values in private preference files.
 */
public class SharedPreferencesHelper {

    /**
     * Null when the file holds no such key.
     */
    public static String getData(Context context, String name, String key) {
        return getPreferences(context, name).getString(key, null);
    }

    public static void putData(Context context, String name, String key, String value) {
        getPreferences(context, name).edit().putString(key, value).apply();
    }

    /**
     * Clears the whole file.
     */
    public static void delData(Context context, String name) {
        getPreferences(context, name).edit().clear().apply();
    }

    private static SharedPreferences getPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
