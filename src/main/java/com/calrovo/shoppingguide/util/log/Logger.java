/*
 * Writes messages to logcat under one shared tag: info level through log, debug level through
 * debug.
 */
package com.calrovo.shoppingguide.util.log;

import android.util.Log;

public class Logger {
    static final String TAG = "ShoppingGuide";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
}
