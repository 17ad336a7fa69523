// Stand-in for the xckj stat SDK's shrunk class g: logs events and page start/end as "Stat" lines.
package com.xckj.stat.sdk.b;

import android.content.Context;
import android.util.Log;

public class g {
    /** 事件 */
    public static void a(Context context, String event, String label) {
        Log.i("Stat", "g event " + event + " " + label);
    }

    /** 页面开始 */
    public static void b(String page) {
        Log.i("Stat", "g start " + page);
    }

    /** 页面结束 */
    public static void d() {
        Log.i("Stat", "g end");
    }
}
