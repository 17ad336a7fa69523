package com.calrovo.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        for (int tab : new int[] {R.id.tv_tab_nine, R.id.tv_tab_ddq, R.id.tv_tab_personal, R.id.tv_tab_home}) {
            settle(500);
            activity.findViewById(tab).performClick();
        }
        settle(500);
        controller.pause();
        // per service and page name: starts minus ends
        Map<String, Integer> open = new HashMap<>();
        int starts = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Stat")) {
            String[] words = item.msg.split(" ", 3);
            String key = words[0] + (words.length > 2 && !words[0].equals("PageTracker")
                    && !words[0].equals("StatAgent") ? " " + words[2] : "");
            if (words[1].equals("start")) {
                starts++;
                open.merge(key, 1, Integer::sum);
            } else if (words[1].equals("end")) {
                open.merge(key, -1, Integer::sum);
            }
        }
        assertTrue(open.toString(), open.containsKey("StatService 首页") && open.containsKey("StatService 我的页面")
                && open.containsKey("StatAgent") && open.containsKey("PageTracker"));
        assertTrue(starts >= 6);
        for (Map.Entry<String, Integer> entry : open.entrySet()) {
            assertEquals(entry.getKey(), 0, (int) entry.getValue());
        }
    }
}
