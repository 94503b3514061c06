package com.ixvetor.common.helper;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * JSON 转换公共函数
 */
public class JsonUtil {
    /**
     * @param obj
     * @return
     */
    public static String toJson(Object obj) {
        // Serializes with fastjson's default settings.
        return JSONObject.toJSONString(obj);
    }

    /**
     * @param jsonString
     * @param obj
     * @return
     */
    public static <T> List<T> parseList(String jsonString, Class<T> obj) {
        return JSONObject.parseArray(jsonString, obj);
    }
}
