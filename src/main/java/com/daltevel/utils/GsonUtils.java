/*
 * Creates Gson instances that write null fields and use custom adapters for int, boolean, double
 * and long. Each adapter is registered for both the boxed and primitive class, because Gson looks
 * up int.class and Integer.class as separate types. toJson and fromJson build a new Gson on every
 * call, so the adapters always apply.
 */
package com.daltevel.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.daltevel.utils.adapters.BooleanTypeAdapter;
import com.daltevel.utils.adapters.DoubleTypeAdapter;
import com.daltevel.utils.adapters.IntegerTypeAdapter;
import com.daltevel.utils.adapters.LongTypeAdapter;

public class GsonUtils {

    public static Gson createGson() {
        return new GsonBuilder()
                .serializeNulls()
                .registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
                .registerTypeAdapter(int.class, new IntegerTypeAdapter())
                .registerTypeAdapter(Boolean.class, new BooleanTypeAdapter())
                .registerTypeAdapter(boolean.class, new BooleanTypeAdapter())
                .registerTypeAdapter(Double.class, new DoubleTypeAdapter())
                .registerTypeAdapter(double.class, new DoubleTypeAdapter())
                .registerTypeAdapter(Long.class, new LongTypeAdapter())
                .registerTypeAdapter(long.class, new LongTypeAdapter())
                .create();
    }

    public static String toJson(Object object) {
        return createGson().toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return createGson().fromJson(json, cls);
    }
}
