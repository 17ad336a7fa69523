/*
 * Checks that IndexActivity opens with only the home fragment shown, and that each bottom-bar tab
 * shows exactly its own page and becomes selected. shownPages lists the classes of fragments that
 * are added and not hidden, so switching must hide the previous page rather than leave two
 * visible.
 */
package com.calrovo.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.calrovo.shoppingguide.ui.activity.IndexActivity;
import com.calrovo.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.calrovo.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.calrovo.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.calrovo.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.dataoke.shoppingguide.app679515.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest extends AppTestSupport {

    private static List<Class<?>> shownPages(IndexActivity activity) {
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            // Null entries and fragments that are hidden or not added are left out, so only the
            // page on screen counts.
            if (page != null && page.isAdded() && !page.isHidden()) {
                shown.add(page.getClass());
            }
        }
        return shown;
    }

    @Test
    public void opensOnHomeAndTheBottomBarSwitchesPages() throws Exception {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        settle(300);
        assertEquals(List.of(IndexTodayNewsFragment.class), shownPages(activity));
        // tabs[i] pairs with pages[i]. Ending on home checks that switching back to the start page
        // works too.
        int[] tabs = {R.id.tv_tab_nine, R.id.tv_tab_ddq, R.id.tv_tab_personal, R.id.tv_tab_home};
        Class<?>[] pages = {IndexNineNineFragment.class, IndexDdqFragment.class, IndexPersonalFragment.class,
                IndexTodayNewsFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            settle(200);
            assertEquals(List.of(pages[i]), shownPages(activity));
            assertTrue(activity.findViewById(tabs[i]).isSelected());
        }
    }
}
