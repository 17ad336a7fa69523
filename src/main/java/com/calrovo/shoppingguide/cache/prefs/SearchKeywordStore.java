/*
 * Stores one search keyword in a private SharedPreferences file, so a keyword that has already
 * been offered can be recognised later.
 */
package com.calrovo.shoppingguide.cache.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 剪切板中已提示过的搜索关键词
 */
public class SearchKeywordStore {
    private static final String PREFS = "search_keyword";
    private static final String KEY = "keyword";

    public static String getSavedKeyword(Context context) {
        // Returns an empty string when nothing has been saved.
        return prefs(context).getString(KEY, "");
    }

    public static void saveKeyword(Context context, String keyword) {
        // apply writes to disk in the background, but reads in this process see the new value at
        // once.
        prefs(context).edit().putString(KEY, keyword).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
