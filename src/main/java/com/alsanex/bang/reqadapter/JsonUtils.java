/*
 * Parses a JSON string into an instance of the given class with fastjson, returning null on any
 * parse exception.
 */
package com.alsanex.bang.reqadapter;

import com.alibaba.fastjson.JSON;

public class JsonUtils {

    /**
     * A null result means the JSON could not be parsed, though parseObject may also return null on
     * its own.
     */
    public static <T> T decode(String json , Class<T> valueType) {
        T t = null;
        try {
            t = JSON.parseObject(json, valueType);
        } catch (Exception e) {
            return null;
        }
        return t;
    }
}
