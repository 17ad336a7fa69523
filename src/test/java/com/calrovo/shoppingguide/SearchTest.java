/*
 * Robolectric tests of the search screen, driven through the app's own views. The screen is
 * entered from the home bar or with a keyword extra. The tests cover hot-word and category tags,
 * keyword suggestions, the results screen, search history, the whole-network tab and the clipboard
 * prompt. Every check that a screen was opened goes through started, which takes the next queued
 * intent and checks its target class. That intent is then fed to Robolectric.buildActivity, so the
 * next screen runs with exactly the extras the previous one sent.
 */
package com.calrovo.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calrovo.shoppingguide.ui.activity.IndexActivity;
import com.calrovo.shoppingguide.ui.activity.SearchActivity;
import com.calrovo.shoppingguide.ui.activity.SearchResultActivity;
import com.calrovo.shoppingguide.ui.activity.WebViewActivity;
import com.calrovo.shoppingguide.ui.fragment.search.AllSearchFragment;
import com.calrovo.shoppingguide.ui.fragment.search.DtkSearchFragment;
import com.dataoke.shoppingguide.app679515.R;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTestSupport {

    /**
     * setup() drives the activity through create, start and resume, so its views and fragments
     * exist on return.
     */
    private static SearchActivity openSearch() {
        return Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    /** The two pages share view ids, so views are looked up within one page. */
    private static View page(SearchActivity search, Class<?> type) {
        // Returns the root view of the first attached fragment of the given type, or null when
        // none is attached.
        for (Fragment page : search.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return page.getView();
            }
        }
        return null;
    }

    private static Intent started(android.app.Activity from, Class<?> to) {
        // Each call removes one intent from the shadow's queue, so repeated calls see successive
        // starts. When nothing was started, intent is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The web page screen loads the server's whole-network page for the keyword, which lists the goods. */
    private static void searchAllFor(String keyword, String expectedTitle, Intent intent) throws Exception {
        String url = intent.getStringExtra("url");
        // The path and query must match exactly, with the keyword percent-encoded by Uri.encode.
        // The URL is passed as the failure message.
        assertTrue(url, url.endsWith("/page/search?keyword=" + android.net.Uri.encode(keyword)));
        WebView web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get().findViewById(R.id.web_view);
        // The shadow WebView records the URL it was asked to load without fetching it, so this
        // proves the screen loaded the url extra unchanged.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The page itself is fetched over HTTP and read as UTF-8, and the expected goods title
        // must appear in it.
        assertTrue(new String(new URL(url).openStream().readAllBytes(), "UTF-8").contains(expectedTitle));
    }

    @Test
    public void homeSearchBarOpensSearchWhoseResultsListOnlyMatchingGoods() throws Exception {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        index.findViewById(R.id.linear_title_search_rec).performClick();
        // The intent started by the home search bar's click is what builds the search screen.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started(index, SearchActivity.class))
                .setup().get();
        // The tags arrive asynchronously, so the test waits until one known entry is present in
        // both the hot-word and category layouts.
        waitFor(() -> texts(search.findViewById(R.id.flowlayout_search_hot)).contains("连衣裙")
                && texts(search.findViewById(R.id.flowlayout_search_category)).contains("女装"));

        ((EditText) page(search, DtkSearchFragment.class).findViewById(R.id.edt_search_keyword)).setText("t恤");
        ListView words = search.findViewById(R.id.list_relative_search_word);
        waitFor(() -> search.findViewById(R.id.layout_search_word_relative).getVisibility() == View.VISIBLE);
        assertEquals("T恤", words.getItemAtPosition(0));
        // Passing a null view and id 0 still fires the list's item click listener for position 0,
        // which is the suggestion "T恤".
        words.performItemClick(null, 0, 0);

        Intent results = started(search, SearchResultActivity.class);
        assertEquals("T恤", results.getStringExtra("keyword"));
        // Only the two matching goods are shown, in this order.
        assertEquals(List.of("纯棉短袖T恤女", "冰丝速干T恤男"), titles(results(results)));

        // a category tag lists that category's goods
        ViewGroup categories = search.findViewById(R.id.flowlayout_search_category);
        // Every child of the category layout is cast to TextView, so each tag must be a bare
        // TextView. Only the tag reading 美妆 is clicked.
        for (int i = 0; i < categories.getChildCount(); i++) {
            if ("美妆".equals(((TextView) categories.getChildAt(i)).getText().toString())) {
                categories.getChildAt(i).performClick();
            }
        }
        RecyclerView list = results(started(search, SearchResultActivity.class));
        // The adapter count covers all six goods. titles only reads rows that are laid out, and
        // containsAll ignores order, so this checks that every shown row belongs to the category.
        assertEquals(6, list.getAdapter().getItemCount());
        assertTrue(List.of("丝绒哑光口红", "清爽防晒霜SPF50", "补水保湿面膜10片", "卸妆湿巾便携装", "控油定妆散粉", "氨基酸洗面奶")
                .containsAll(titles(list)));
    }

    private static RecyclerView results(Intent results) throws Exception {
        RecyclerView list = Robolectric.buildActivity(SearchResultActivity.class, results).setup().get()
                .findViewById(R.id.swipe_target);
        // Results load asynchronously, so the list is returned only once at least one row is
        // attached.
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Reads attached child views only, so rows not laid out are left out of the list.
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_goods_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void aKeywordHandedToTheSearchScreenIsSearched() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("keyword", "口红");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // setup alone starts the results screen for the handed-in keyword, and the keyword is also
        // shown in the edit box.
        assertEquals("口红", started(search, SearchResultActivity.class).getStringExtra("keyword"));
        assertEquals("口红", ((EditText) page(search, DtkSearchFragment.class).findViewById(R.id.edt_search_keyword))
                .getText().toString());
    }

    @Test
    public void historyIsNewestFirstWithoutRepeatsAndClears() throws Exception {
        SearchActivity search = openSearch();
        EditText edit = page(search, DtkSearchFragment.class).findViewById(R.id.edt_search_keyword);
        View searchIcon = search.findViewById(R.id.linear_right_icon_search);
        // Searching "a", "b", "a" must list "a" then "b". The repeated "a" moves to the front
        // instead of appearing twice, newest first.
        for (String word : new String[]{"a", "b", "a"}) {
            edit.setText(word);
            searchIcon.performClick();
        }
        assertEquals(List.of("a", "b"), texts(search.findViewById(R.id.flowlayout_search_history)));
        search.findViewById(R.id.linear_clear_history).performClick();
        // After clearing, the history container holds no text at all.
        assertEquals(List.of(), texts(search.findViewById(R.id.linear_history_list)));

        // A keyword of only whitespace counts as empty.
        edit.setText(" ");
        // Earlier searches queued intents, and clearing them makes the null check below see only
        // what this click starts.
        shadowOf(search).clearNextStartedActivities();
        searchIcon.performClick();
        // The empty-keyword toast is shown and no screen is started.
        assertEquals(search.getString(R.string.search_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void wholeNetworkSearchOpensTheServersResultsPage() throws Exception {
        SearchActivity search = openSearch();
        // The tab views sit inside the strip's first child, and index 1 is the second tab, which
        // shows the whole-network page.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) search.findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        // Gives the page switch time to finish before the fragment's view is looked up.
        settle(100);
        View page = page(search, AllSearchFragment.class);
        ((EditText) page.findViewById(R.id.edt_search_keyword)).setText("口红");
        // The whole-network page has its own search button id.
        page.findViewById(R.id.linear_right_icon_search_all).performClick();
        searchAllFor("口红", "丝绒哑光口红", started(search, WebViewActivity.class));
    }

    @Test
    public void clipboardKeywordIsOfferedOnceAndSearchedWhenAccepted() throws Exception {
        // The clip is set before the search screen opens, so it is there when the screen first
        // checks it.
        Context app = RuntimeEnvironment.getApplication();
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("keyword", "保温杯"));
        SearchActivity search = openSearch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("保温杯", shadowOf(dialog).getMessage().toString());
        // Accepting the prompt searches the clipboard text on the whole network.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(50);
        searchAllFor("保温杯", "加厚保温杯500ml", started(search, WebViewActivity.class));

        openSearch();
        // Opening search again creates no new dialog, so the same clip is not offered a second
        // time.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }
}
