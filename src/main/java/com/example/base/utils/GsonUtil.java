/*
 * Wraps Gson to serialize objects and to parse JSON into a single bean or a typed list.
 */
package com.example.base.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson conversions between JSON text and beans/lists.
 */
public class GsonUtil {
    /**
     * One shared instance with default settings, so characters such as < and > are escaped in its
     * output.
     */
    private static final Gson gson = new Gson();

    public static String GsonString(Object object) {
        return gson.toJson(object);
    }

    /** Like GsonString, without escaping HTML characters (for readable logs). */
    public static String GsonString2(Object object) {
        // Builds a new Gson on every call.
        return new GsonBuilder().disableHtmlEscaping().create().toJson(object);
    }

    public static <T> T GsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> GsonToList(String json, Class<T> cls) {
        // The parameterized List type makes Gson build elements of cls; a raw List type would give
        // maps instead.
        return (List<T>) gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }
}
