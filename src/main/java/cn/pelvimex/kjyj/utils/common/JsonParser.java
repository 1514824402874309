/*
 * Converts between JSON text and Java objects with Gson. Both deserialize overloads use the shared
 * static Gson and return null when StringUtils.isSpace flags the input. Both serialize methods
 * turn null data into an empty string. One of them writes only fields marked @Expose.
 */
package cn.pelvimex.kjyj.utils.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class JsonParser {

    /**
     * This instance is public and mutable, so replacing it changes parsing and plain serialization
     * for every caller.
     */
    public static Gson gson = new Gson();

    //解析json
    public static <T> T deserializeByJson(String jsonData, Type type) {
        // Input that isSpace flags gives null instead of reaching Gson, so callers must handle a
        // null result.
        if (!StringUtils.isSpace(jsonData)) {
            T result = gson.fromJson(jsonData, type);
            return result;
        }
        return null;
    }

    /**
     * 解析json
     *
     * @param jsonData
     * @param type     目标对象的Class
     */
    public static <T> T deserializeByJson(String jsonData, Class<T> type) {
        if (!StringUtils.isSpace(jsonData)){
            T result = gson.fromJson(jsonData, type);
            return result;
        }
        return null;
    }


    //序列化json数据
    public static <T> String serializeToJson(T data) {
        String jsonString;
        if (data != null) {
            jsonString = gson.toJson(data);
        } else {
            // Null data gives an empty string rather than the JSON literal null that Gson would
            // write.
            jsonString = "";
        }
        return jsonString;
    }

    //序列化json 使用注解
    public static <T> String serializeToJsonForGsonBuilder(T data) {
        String jsonString;
        if (data != null) {
            //只序列化带有@Expose注解的字段
            Gson exposeGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            jsonString = exposeGson.toJson(data);
        } else {
            jsonString = "";
        }
        return jsonString;
    }


}
