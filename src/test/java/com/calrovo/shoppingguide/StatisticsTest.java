/*
 * Checks that each page-statistics start logged under the "Stat" tag is matched by an end. The
 * test clicks through the bottom tabs and, after each click, waits for that tab's expected start
 * line. It then pauses the activity so the open page logs its end. Finally it counts starts minus
 * ends per key, and every count must come to zero.
 */
package com.calrovo.shoppingguide;

import static org.junit.Assert.assertEquals;

import com.calrovo.shoppingguide.ui.activity.IndexActivity;
import com.dataoke.shoppingguide.app679515.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest extends AppTestSupport {

    @Test
    public void everyPageStartIsPairedWithAnEnd() throws Exception {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity activity = controller.get();
        // Home is already open after setup, so it is visited last. starts[i] is the line expected
        // after clicking tabs[i].
        int[] tabs = {R.id.tv_tab_nine, R.id.tv_tab_ddq, R.id.tv_tab_personal, R.id.tv_tab_home};
        String[] starts = {"PageTracker start NineNineListFragment", "StatAgent start", "StatService start 我的页面",
                "StatService start 首页"};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            // Copied into a local so the lambda below can capture it.
            String start = starts[i];
            waitFor(() -> ShadowLog.getLogsForTag("Stat").stream().anyMatch(item -> item.msg.startsWith(start)));
        }
        // Pausing should end the page still open, or its start would stay unmatched.
        controller.pause();
        // per service and page name: starts minus ends
        Map<String, Integer> open = new HashMap<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Stat")) {
            // The limit of 3 keeps a page name with spaces whole: service, then start or end, then
            // name.
            String[] words = item.msg.split(" ", 3);
            // PageTracker and StatAgent log their end without a name, so they are keyed by service
            // alone. Other services add the name. For example, "StatService start 首页" adds 1 to
            // "StatService 首页", and "StatService end 首页" takes it back to 0.
            String key = words[0] + (words.length > 2 && !words[0].equals("PageTracker")
                    && !words[0].equals("StatAgent") ? " " + words[2] : "");
            // Lines whose second word is neither start nor end, such as events, are not counted.
            if (words[1].equals("start")) {
                open.merge(key, 1, Integer::sum);
            } else if (words[1].equals("end")) {
                open.merge(key, -1, Integer::sum);
            }
        }
        for (Map.Entry<String, Integer> entry : open.entrySet()) {
            // The key is the failure message, so a failure names the unbalanced page.
            assertEquals(entry.getKey(), 0, (int) entry.getValue());
        }
    }
}
