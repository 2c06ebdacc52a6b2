package cn.lanvabex.lib.collect.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * JSON for the collect SDK, on Gson: event bodies stored in Room and read back for upload.
 */
public class JsonUtils {
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * Null for null or empty text.
     */
    public static Map<String, Object> parseJsonToMap(String json) {
        return gson.fromJson(json, new TypeToken<Map<String, Object>>() {
        }.getType());
    }

    public static <T> T fromJsonToBean(String json, Class<T> beanClass) {
        return gson.fromJson(json, beanClass);
    }
}
