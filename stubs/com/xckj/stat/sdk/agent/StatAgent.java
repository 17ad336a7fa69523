// Stand-in for the xckj stat SDK agent: logs each page start/end as one "Stat" line.
package com.xckj.stat.sdk.agent;

import android.util.Log;

public class StatAgent {
    public static void onPageStart(String name) {
        Log.i("Stat", "StatAgent start " + name);
    }

    public static void onPageEnd() {
        Log.i("Stat", "StatAgent end");
    }
}
