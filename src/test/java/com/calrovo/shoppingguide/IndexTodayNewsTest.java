/*
 * Robolectric tests of the home screen against the GuideServer data. They cover the tab strip, the
 * hot-search words, the floating ad, the category pop-up grid and the back key. They also cover a
 * category opened from an intent extra and the error view with reload. The page count is the
 * number of server categories plus one for the home list, and tests wait for the tab strip to
 * reach that count before relying on loaded data.
 */
package com.calrovo.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.calrovo.shoppingguide.ui.activity.DiscountActivity;
import com.calrovo.shoppingguide.ui.activity.IndexActivity;
import com.calrovo.shoppingguide.ui.widget.HackyViewPager;
import com.dataoke.shoppingguide.app679515.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexTodayNewsTest extends AppTestSupport {

    private static IndexActivity start(Intent intent) throws Exception {
        return Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
    }

    private static int pages() throws Exception {
        // One page for the home list plus one per category, so 5 categories give 6 tabs.
        return server.getData().getJSONArray("categories").length() + 1;
    }

    private static void waitForTabs(IndexActivity activity) throws Exception {
        // The CustomTabLayout holds a single LinearLayout strip, so the children of its first
        // child are the tabs.
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
        waitFor(() -> strip.getChildCount() == pages());
    }

    @Test
    public void homeShowsTabsHotWordsAdAndThePop() throws Exception {
        IndexActivity activity = start(new Intent());
        waitForTabs(activity);
        JSONArray hot = server.getData().getJSONArray("hot");
        TextView hotText = activity.findViewById(R.id.tv_title_today_hot_search_desc);
        // Passes once the hot text contains the last hot word from the server data.
        waitFor(() -> hotText.getText().toString().contains(hot.getString(hot.length() - 1)));
        View ad = activity.findViewById(R.id.drag_float_view_index_ad);
        waitFor(() -> ad.getVisibility() == View.VISIBLE);
        ad.performClick();
        // Clicking the ad must start DiscountActivity; Robolectric records the intent rather than
        // launching the activity.
        assertEquals(DiscountActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.linear_float_close).performClick();
        // The close button must remove the ad with GONE, not merely make it invisible.
        assertEquals(View.GONE, ad.getVisibility());

        View pop = activity.findViewById(R.id.layout_today_pop);
        GridView grid = activity.findViewById(R.id.grid_today_deploy_pop);
        activity.findViewById(R.id.linear_today_deploy).performClick();
        waitFor(() -> grid.getChildCount() == pages());
        // Choosing the third grid entry must move the pager to page 2 and close the pop-up.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        HackyViewPager pager = activity.findViewById(R.id.viewpager);
        waitFor(() -> pager.getCurrentItem() == 2 && pop.getVisibility() == View.GONE);

        activity.findViewById(R.id.linear_today_deploy).performClick();
        assertEquals(View.VISIBLE, pop.getVisibility());
        // While the pop-up is open, volume up must not be consumed, while back must be consumed
        // and close the pop-up.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        waitFor(() -> pop.getVisibility() == View.GONE);
    }

    @Test
    public void pushJumpOpensTheSavedCategory() throws Exception {
        // The extra carries categories[1]'s cid as a string, and page 2 must open because page 0
        // is the home list.
        String cid = server.getData().getJSONArray("categories").getJSONObject(1).get("cid").toString();
        IndexActivity activity = start(new Intent().putExtra("cid", cid));
        HackyViewPager pager = activity.findViewById(R.id.viewpager);
        waitFor(() -> pager.getCurrentItem() == 2);
    }

    @Test
    public void errorViewReloadsOnceTheServerIsBack() throws Exception {
        // The app starts pointed at a closed port, so the first load fails. After the server is
        // back, the tabs appearing shows that reload ran the load again.
        serverUp(false);
        IndexActivity activity = start(new Intent());
        View error = activity.findViewById(R.id.linear_error_reload);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        serverUp(true);
        activity.findViewById(R.id.btn_error_reload).performClick();
        waitForTabs(activity);
        assertEquals(View.GONE, error.getVisibility());
    }
}
