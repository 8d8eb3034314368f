package com.sylatia.HaoConnect;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;

/**
 * One backend reply: {errorCode, errorStr, results, extraInfo}. Values are read by '>' paths: a
 * path starting with "results>" or "extraInfo>" reads there, any other path reads under results
 * (so "areaLocal>areaName" is results.areaLocal.areaName). An object found is handed back as a
 * HaoResult whose results is that object, a list as an ArrayList of such items.
 */
public class HaoResult {

    public int errorCode;
    public String errorStr = "";
    public JsonElement results;
    public JsonElement extraInfo;

    public HaoResult() {
    }

    public static HaoResult instanceModel(JsonElement results, int errorCode, String errorStr, JsonElement extraInfo) {
        HaoResult result = new HaoResult();
        result.results = results;
        result.errorCode = errorCode;
        result.errorStr = errorStr == null ? "" : errorStr;
        result.extraInfo = extraInfo;
        return result;
    }

    private JsonElement findElement(String path) {
        JsonElement element = results;
        String[] keys = path.split(">");
        int i = 0;
        if (keys.length > 0 && keys[0].equals("extraInfo")) {
            element = extraInfo;
            i = 1;
        } else if (keys.length > 0 && keys[0].equals("results")) {
            i = 1;
        }
        for (; i < keys.length && element != null; i++) {
            if (keys[i].isEmpty()) continue;
            if (element.isJsonObject()) {
                element = element.getAsJsonObject().get(keys[i]);
            } else if (element.isJsonArray() && keys[i].matches("\\d+")) {
                JsonArray array = element.getAsJsonArray();
                int index = Integer.parseInt(keys[i]);
                element = index < array.size() ? array.get(index) : null;
            } else {
                element = null;
            }
        }
        return element == null || element.isJsonNull() ? null : element;
    }

    private static Object toValue(JsonElement element) {
        if (element == null) return null;
        if (element.isJsonObject()) return instanceModel(element, 0, "", new JsonObject());
        if (element.isJsonArray()) {
            ArrayList<Object> list = new ArrayList<>();
            for (JsonElement item : element.getAsJsonArray()) list.add(toValue(item));
            return list;
        }
        return element.getAsJsonPrimitive();
    }

    /**
     * A HaoResult for an object, an ArrayList for a list, a JsonPrimitive for a value, null when
     * missing.
     */
    public Object find(String path) {
        return toValue(findElement(path));
    }

    /**
     * The value as text ("" when missing; objects and lists as JSON).
     */
    public String findAsString(String path) {
        JsonElement element = findElement(path);
        if (element == null) return "";
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    /**
     * The value as a whole number (0 when missing or not a number).
     */
    public int findAsInt(String path) {
        JsonElement element = findElement(path);
        if (element == null || !element.isJsonPrimitive()) return 0;
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) return primitive.getAsBoolean() ? 1 : 0;
        try {
            return (int) Double.parseDouble(primitive.getAsString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The list at path (objects as HaoResult items); an empty list when missing.
     */
    public ArrayList<Object> findAsList(String path) {
        Object value = find(path);
        if (value instanceof ArrayList) return (ArrayList<Object>) value;
        return new ArrayList<>();
    }

    /**
     * The object at path as a HaoResult; an empty one when missing.
     */
    public Object findAsResult(String path) {
        Object value = find(path);
        if (value instanceof HaoResult) return value;
        return instanceModel(new JsonObject(), 0, "", new JsonObject());
    }

    /**
     * The results as JSON text.
     */
    @Override
    public String toString() {
        return results == null ? "null" : results.toString();
    }
}
