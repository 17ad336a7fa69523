package com.calrovo.shoppingguide.util;

/**
 * 统计用的页面 key
 */
public class StatKeyUtil {
    public static String buildKey(String prefix, String id) {
        return prefix + "_" + id;
    }
}
