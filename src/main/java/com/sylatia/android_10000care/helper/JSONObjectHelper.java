package com.sylatia.android_10000care.helper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON解析辅助类 (org.json). A string that does not parse is logged and the listener is not called.
 */
public class JSONObjectHelper {

    public interface OnParsedListener {
        void onCompleted(List<JSONObject> list);
    }

    public interface OnParsedArrayListener {
        void onCompleted(JSONArray array);
    }

    /**
     * Parses a JSON array of objects.
     */
    public static void parse(String jsonArrayStr, OnParsedListener listener) {
        try {
            JSONArray array = new JSONArray(jsonArrayStr);
            List<JSONObject> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getJSONObject(i));
            }
            listener.onCompleted(list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void parseToArray(String jsonArrayStr, OnParsedArrayListener listener) {
        try {
            listener.onCompleted(new JSONArray(jsonArrayStr));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The value under key, or null when it is missing or JSON null.
     */
    public static Object getValue(JSONObject jsonObject, String key) {
        Object value = jsonObject.opt(key);
        return value == JSONObject.NULL ? null : value;
    }

    public static Object getJsonArrayValue(JSONArray array, int index) {
        Object value = array.opt(index);
        return value == JSONObject.NULL ? null : value;
    }
}
