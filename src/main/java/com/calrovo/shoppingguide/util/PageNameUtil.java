/*
 * Joins a prefix and a tag with an underscore, so "home" and "3" give "home_3".
 */
package com.calrovo.shoppingguide.util;

/**
 * 统计用的页面名
 */
public class PageNameUtil {
    public static String getPageName(String prefix, String tag) {
        return prefix + "_" + tag;
    }
}
