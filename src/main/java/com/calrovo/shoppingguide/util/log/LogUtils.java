package com.calrovo.shoppingguide.util.log;

public class LogUtils {
    public static void print(String msg) {
        Logger.debug(msg);
    }
}
