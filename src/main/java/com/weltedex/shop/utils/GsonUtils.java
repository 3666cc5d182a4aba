/*
 * Converts between JSON and objects with one shared Gson instance. Parsing failures are caught and
 * come back as null. Serialising and the JSON-based equality check have no catch, so their
 * exceptions reach the caller.
 */
package com.weltedex.shop.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON through Gson. Missing or unreadable JSON gives null.
 */
public class GsonUtils {

    private static final Gson gson = new Gson();

    public static <T> T jsonToObject(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        try {
            // TypeToken.getParameterized builds the runtime type List<cls>, so Gson creates
            // elements of cls rather than generic maps.
            return gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
        } catch (Exception e) {
            return null;
        }
    }

    public static String objectToJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * Equal when both give the same JSON.
     */
    public static boolean equals(Object a, Object b) {
        // The result depends on the field values Gson writes out. Two nulls both serialise to
        // "null" and so compare equal.
        return objectToJson(a).equals(objectToJson(b));
    }
}
