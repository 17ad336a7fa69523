/*
 * Stores a single category cid as a string in a private SharedPreferences file.
 */
package com.calrovo.shoppingguide.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 推送跳转的分类 cid
 */
public class TodayCidStore {
    private static final String PREFS = "today_cid";
    private static final String KEY = "cid";

    public static String getCid(Context context) {
        // Returns "-1" when no cid has been saved.
        return prefs(context).getString(KEY, "-1");
    }

    public static void saveCid(Context context, String cid) {
        prefs(context).edit().putString(KEY, cid).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
