/*
 * Wraps one shared default Gson, with no custom adapters, so both methods use the same
 * configuration.
 */
package com.milatec.tab.toolkit;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson 转换
 */
public class GSONUtils {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object src, Type type) {
        return GSON.toJson(src, type);
    }
}
