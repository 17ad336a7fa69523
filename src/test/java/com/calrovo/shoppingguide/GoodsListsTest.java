/*
 * Robolectric tests that open the home screen against the running GuideServer and compare what the
 * goods lists bind with the server's own JSON. The helpers reach the home pager's page fragments
 * and read every title that a RecyclerView's adapter can bind. They then rebuild the expected
 * titles from the server data with the same filter and order, ties broken by id. The paging test
 * installs a process-wide ResponseCache only to record which pages of one query are requested, and
 * noCache removes it after every test. Each test starts with the app pointed at the running server
 * by the inherited setup.
 */
package com.calrovo.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrovo.shoppingguide.ui.activity.IndexActivity;
import com.calrovo.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.calrovo.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.dataoke.shoppingguide.app679515.R;

import java.net.CacheRequest;
import java.net.CacheResponse;
import java.net.ResponseCache;
import java.net.URI;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The goods lists: new arrivals, a category page, the 9.9 tabs, and the list helper's paging and error branch. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class GoodsListsTest extends AppTestSupport {

    /**
     * Waits on the static viewPager of IndexTodayNewsFragment, so it returns only once the home
     * fragment has given the pager an adapter.
     */
    private static ViewPager openHome() throws Exception {
        Robolectric.buildActivity(IndexActivity.class).setup();
        waitFor(() -> IndexTodayNewsFragment.viewPager.getAdapter() != null);
        return IndexTodayNewsFragment.viewPager;
    }

    private static View page(ViewPager pager, int i) {
        // getView is null until the page fragment for i has a view, so callers wrap this in
        // waitFor, which retries on the resulting RuntimeException.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    private static RecyclerView list(View page) {
        return (RecyclerView) page.findViewById(R.id.swipe_target);
    }

    /** Titles of all goods the list holds, bound through its adapter. */
    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // A fresh holder per position binds every item, not only the rows laid out on screen,
            // so the result covers the whole adapter; view type 0 is passed for all rows.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            out.add(((TextView) holder.itemView.findViewById(R.id.tv_goods_title)).getText().toString());
        }
        return out;
    }

    /** The server data's goods passing the filter, in the given order (then by id), as titles. */
    private static List<String> expected(Predicate<JSONObject> filter, Comparator<JSONObject> order) {
        JSONArray all = server.getData().optJSONArray("goods");
        // The id tie-break fixes the expected order, so a comparator that always returns 0 leaves
        // plain id order.
        return IntStream.range(0, all.length()).mapToObj(all::optJSONObject).filter(filter)
                .sorted(order.thenComparingInt(g -> g.optInt("id"))).map(g -> g.optString("title"))
                .collect(Collectors.toList());
    }

    @After
    public void noCache() {
        // ResponseCache.setDefault is process-wide, so without this the recorder from the paging
        // test would keep seeing later tests' requests.
        ResponseCache.setDefault(null);
    }

    @Test
    public void homeFirstPageShowsTheNewestGoodsInTwoColumns() throws Exception {
        ViewPager pager = openHome();
        waitFor(() -> list(page(pager, 0)).getAdapter() != null);
        RecyclerView list = list(page(pager, 0));
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // Newest first means descending by the time string. Before any paging the list holds only
        // the first 20 of those.
        List<String> newest = expected(g -> true, Comparator.comparing((JSONObject g) -> g.optString("time")).reversed());
        assertEquals(newest.subList(0, 20), titles(list));
    }

    @Test
    public void categoryPageShowsOnlyItsGoodsInTheChosenOrder() throws Exception {
        ViewPager pager = openHome();
        // Page 0 is the home list and the categories follow from page 1, so categories[1] belongs
        // to page 2.
        pager.setCurrentItem(2);
        int cid = server.getData().optJSONArray("categories").optJSONObject(1).optInt("cid");
        // The first wait checks the category filter alone, before any sort option is clicked.
        waitFor(() -> titles(list(page(pager, 2))).equals(expected(g -> g.optInt("cid") == cid, (a, b) -> 0)));
        ((ViewGroup) page(pager, 2).findViewById(R.id.order_view_today_category)).getChildAt(2).performClick();
        // After the third sort option is clicked, the same goods must be reordered by ascending
        // price, with ties by id.
        waitFor(() -> titles(list(page(pager, 2))).equals(
                expected(g -> g.optInt("cid") == cid, Comparator.comparingDouble(g -> g.optDouble("price")))));
    }

    @Test
    public void nineNineTabsShowTheirTagsGoods() throws Exception {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tv_tab_nine).performClick();
        settle(200);
        Fragment nine = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof IndexNineNineFragment).findFirst().get();
        ViewPager pager = (ViewPager) nine.getView().findViewById(R.id.viewpager);
        // The CustomTabLayout's first child is its strip of tab views, so getChildAt(i) is the
        // i-th tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) nine.getView().findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
        String[] tags = activity.getResources().getStringArray(R.array.nine_nine_tab_name);
        // There is one tab per entry of nine_nine_tab_name. Clicking tab i must show page i, whose
        // list holds exactly the goods whose tag equals that entry.
        for (int i = 0; i < tags.length; i++) {
            String tag = tags[i];
            tabs.getChildAt(i).performClick();
            int tab = i;
            waitFor(() -> titles(list(page(pager, tab))).equals(expected(g -> tag.equals(g.optString("tag")), (a, b) -> 0)));
        }
    }

    @Test
    public void pagingStopsAtTheTotalAndReloadFillsAListAfterAnError() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        ResponseCache.setDefault(new ResponseCache() {
            @Override
            public CacheResponse get(URI uri, String method, Map<String, List<String>> headers) {
                // Records only /goods requests with sort=3, keeping just the page number from the
                // query. Returning null lets every request go to the network as usual.
                if (uri.getPath().equals("/goods") && uri.getQuery().contains("sort=3")) {
                    asked.add(uri.getQuery().replaceAll(".*page=(\\d+).*", "$1"));
                }
                return null;
            }

            @Override
            public CacheRequest put(URI uri, URLConnection conn) {
                return null;
            }
        });
        ViewPager pager = openHome();
        waitFor(() -> list(page(pager, 0)).getAdapter() != null);
        RecyclerView list = list(page(pager, 0));
        // Scrolling to the last of the first 20 items must trigger page 2, after which the
        // server's 36 goods fill the list.
        list.scrollToPosition(19);
        waitFor(() -> list.getAdapter().getItemCount() == 36);
        // Scrolling to the very end must not request page 3, because 36 already equals the total,
        // so the recorded pages stay 1 and 2.
        list.scrollToPosition(35);
        settle(500);
        assertEquals(List.of("1", "2"), asked);
        assertEquals("36", IndexTodayNewsFragment.getCurrentNumText().getText().toString());
        assertEquals("/36", IndexTodayNewsFragment.getTotalNumText().getText().toString());
        // The float-to-top button must bring the list back to item 0.
        IndexTodayNewsFragment.getFloatToTopLayout().performClick();
        settle(200);
        assertEquals(0, ((GridLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());

        // With the server unreachable, opening page 4 must show the error view. Once the server is
        // back, the reload button must fill that list with six goods and hide the error view.
        serverUp(false);
        pager.setCurrentItem(4);
        waitFor(() -> page(pager, 4).findViewById(R.id.linear_error_reload).getVisibility() == View.VISIBLE);
        serverUp(true);
        page(pager, 4).findViewById(R.id.btn_error_reload).performClick();
        waitFor(() -> titles(list(page(pager, 4))).size() == 6);
        assertFalse(page(pager, 4).findViewById(R.id.linear_error_reload).isShown());
    }
}
