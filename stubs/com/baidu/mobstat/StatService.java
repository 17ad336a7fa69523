// Stand-in for Baidu Mobile Stat: logs each page start/end as one "Stat" line.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {
    public static void onPageStart(Context context, String name) {
        Log.i("Stat", "StatService start " + name);
    }

    public static void onPageEnd(Context context, String name) {
        Log.i("Stat", "StatService end " + name);
    }
}
