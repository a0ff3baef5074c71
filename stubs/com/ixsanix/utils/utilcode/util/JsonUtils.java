// Stand-in for AndroidUtilCode (renamed package com.ixsanix.utils.utilcode): only the members this app calls.
package com.ixsanix.utils.utilcode.util;

import java.lang.reflect.Type;

/**
 * The app's second name for GsonUtils, with the same shared Gson.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    public static String toJson(Object object) {
        return GsonUtils.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GsonUtils.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return GsonUtils.fromJson(json, type);
    }

    /** Same as fromJson(String, Type). */
    public static <T> T fromJsonByType(String json, Type type) {
        return GsonUtils.fromJson(json, type);
    }

    /** Same as fromJson(String, Type). */
    public static <T> T fromJsonWithType(String json, Type type) {
        return GsonUtils.fromJson(json, type);
    }

    /** The array as a JSON array, e.g. ["a","b"]; "null" for null. */
    public static String arrayToString(String[] array) {
        return GsonUtils.toJson(array);
    }
}
