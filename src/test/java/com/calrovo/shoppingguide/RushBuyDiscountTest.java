/*
 * Robolectric tests of the rush-buy rounds under the bottom bar, the standalone RushBuyActivity
 * and DiscountActivity, each checked against the GuideServer's goods. These screens hold their
 * lists in pager fragments. The helpers therefore find the fragment with the user-visible hint and
 * read titles from the list rows actually laid out. The tall screen qualifier lets all of a page's
 * goods be laid out at once. goods selects expected titles by an integer field such as round or
 * discount.
 */
package com.calrovo.shoppingguide;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrovo.shoppingguide.ui.activity.DiscountActivity;
import com.calrovo.shoppingguide.ui.activity.IndexActivity;
import com.calrovo.shoppingguide.ui.activity.RushBuyActivity;
import com.calrovo.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.dataoke.shoppingguide.app679515.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Rush-buy rounds (bottom bar), the rush-buy tabs page and the discount page against the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class RushBuyDiscountTest extends AppTestSupport {
    /**
     * The tab labels that every rush-buy screen must show, in this order.
     */
    private static final List<String> ROUNDS = List.of("08:00", "12:00", "20:00", "22:00");

    /** Titles of the server's goods whose field has the value, in the server's order. */
    private static List<String> goods(String field, int value) throws Exception {
        JSONArray all = server.getData().getJSONArray("goods");
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            // getInt throws when an entry lacks the field, so every goods entry is expected to
            // carry it.
            if (all.getJSONObject(i).getInt(field) == value) {
                titles.add(all.getJSONObject(i).getString("title"));
            }
        }
        return titles;
    }

    /** The pager page in front (FragmentPagerAdapter marks it user-visible). */
    private static View shownPage(FragmentManager fm) {
        for (Fragment page : fm.getFragments()) {
            // The first fragment that is user-visible and has a view wins. With none it returns
            // null, so callers throw and waitFor retries.
            if (page != null && page.getUserVisibleHint() && page.getView() != null) {
                return page.getView();
            }
        }
        return null;
    }

    private static List<String> shownTitles(FragmentManager fm) {
        RecyclerView list = shownPage(fm).findViewById(R.id.swipe_target);
        List<String> titles = new ArrayList<>();
        // Only the rows laid out now are read, so the result depends on the screen height set by
        // the qualifier.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_goods_title)).getText().toString());
        }
        return titles;
    }

    private static View tab(View root, int index) {
        // Goes from the tab layout to its strip, then to the tab at index.
        return ((ViewGroup) ((ViewGroup) root.findViewById(R.id.custom_smart_text_tab)).getChildAt(0)).getChildAt(index);
    }

    private static IndexDdqFragment openRushBuyTab() throws Exception {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tv_tab_ddq).performClick();
        settle(200);
        IndexDdqFragment ddq = (IndexDdqFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof IndexDdqFragment).findFirst().get();
        // Returns once the round page in front shows at least one title.
        waitFor(() -> !shownTitles(ddq.getChildFragmentManager()).isEmpty());
        return ddq;
    }

    @Test
    public void rushBuyTabShowsATabPerRoundWithThatRoundsGoods() throws Exception {
        IndexDdqFragment ddq = openRushBuyTab();
        assertEquals(ROUNDS, texts(ddq.getView().findViewById(R.id.custom_smart_text_tab)));
        // The first round's page must list the goods whose round is 1, in server order.
        assertEquals(goods("round", 1), shownTitles(ddq.getChildFragmentManager()));
    }

    @Test
    public void roundWithoutGoodsShowsTheEmptyView() throws Exception {
        IndexDdqFragment ddq = openRushBuyTab();
        // The fourth round has no goods, so its page must show the empty view.
        tab(ddq.getView(), 3).performClick();
        waitFor(() -> shownPage(ddq.getChildFragmentManager()).findViewById(R.id.relative_empty_base)
                .getVisibility() == View.VISIBLE);
    }

    @Test
    public void rushBuyTabsPageShowsRoundsAndTheFirstRoundsGoods() throws Exception {
        RushBuyActivity activity = Robolectric.buildActivity(RushBuyActivity.class).setup().get();
        waitFor(() -> !shownTitles(activity.getSupportFragmentManager()).isEmpty());
        assertEquals(ROUNDS, texts(activity.findViewById(R.id.custom_smart_text_tab)));
        assertEquals(goods("round", 1), shownTitles(activity.getSupportFragmentManager()));
    }

    @Test
    public void roundsFailureShowsTheErrorViewAndReloadFillsTheTabs() throws Exception {
        // Started against a closed port, the rounds request fails and must show the error view.
        // Reload after the server is back must fill the tabs and hide the error view.
        serverUp(false);
        RushBuyActivity activity = Robolectric.buildActivity(RushBuyActivity.class).setup().get();
        View error = activity.findViewById(R.id.linear_error_reload);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        serverUp(true);
        activity.findViewById(R.id.btn_error_reload).performClick();
        waitFor(() -> !shownTitles(activity.getSupportFragmentManager()).isEmpty());
        assertEquals(ROUNDS, texts(activity.findViewById(R.id.custom_smart_text_tab)));
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void discountPageShowsCategoriesTheCurrentBannerAndGoods() throws Exception {
        DiscountActivity activity = Robolectric.buildActivity(DiscountActivity.class).setup().get();
        waitFor(() -> !shownTitles(activity.getSupportFragmentManager()).isEmpty());
        TextView banner = activity.findViewById(R.id.tv_discount_banner);
        // The category tabs and banner come from the server data, and the goods shown first are
        // those with discount 1.
        assertEquals(List.of("品牌特卖", "满减专区", "清仓特价"), texts(activity.findViewById(R.id.custom_smart_text_tab)));
        assertEquals("大牌好货 限时低至3折", banner.getText().toString());
        assertEquals(goods("discount", 1), shownTitles(activity.getSupportFragmentManager()));
        // The banner must change as soon as the second tab is clicked, with no waiting in between.
        tab(activity.getWindow().getDecorView(), 1).performClick();
        assertEquals("满99减20 上不封顶", banner.getText().toString());
    }
}
