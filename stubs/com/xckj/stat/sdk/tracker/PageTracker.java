// Stand-in for the xckj stat SDK page tracker: logs each page start/end as one "Stat" line.
package com.xckj.stat.sdk.tracker;

import android.util.Log;

public class PageTracker {
    public static void onPageStart(String name) {
        Log.i("Stat", "PageTracker start " + name);
    }

    public static void onPageEnd() {
        Log.i("Stat", "PageTracker end");
    }
}
