/*
 * Converts in both directions through one Gson instance, which is created at class load and shared
 * by every call.
 */
package cn.brarorix.commonlib.utils;

import com.google.gson.Gson;

/**
 * 对象与 json 字符串的互转
 */
public class GsonUtil {
    private static final Gson sGson = new Gson();

    public static String toJsonString(Object object) {
        return sGson.toJson(object);
    }

    public static <T> T fromJsonString(String json, Class<T> clazz) {
        return sGson.fromJson(json, clazz);
    }
}
