/*
 * Runs the goods search screen. It wires the search icon, history clearing, tag taps and
 * suggestion taps into search. search trims and checks the keyword, records it in a
 * newline-separated history kept in SharedPreferences, then opens the results screen. Typing
 * fetches suggestions, and only the answer for the text still in the box is shown. Hot and
 * category tags come from the server, and a failed or empty answer hides their section.
 */
package com.calrovo.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calrovo.shoppingguide.model.db.Goods_Search_Hot_New;
import com.calrovo.shoppingguide.network.ApiClient;
import com.calrovo.shoppingguide.presenter.fpresenter.contract.DtkSearchPresenter;
import com.calrovo.shoppingguide.ui.activity.SearchResultActivity;
import com.calrovo.shoppingguide.ui.fragment.contract.DtkSearchView;
import com.calrovo.shoppingguide.util.display.DpUtil;
import com.dataoke.shoppingguide.app679515.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 商品搜索
 */
public class DtkSearchPresenterImpl implements DtkSearchPresenter {
    /**
     * Serves as both the preferences file name and the key inside it.
     */
    private static final String HISTORY = "search_history";
    /**
     * Older entries beyond the 10 most recent are dropped on each search.
     */
    private static final int HISTORY_MAX = 10;
    private final DtkSearchView view;

    public DtkSearchPresenterImpl(DtkSearchView view) {
        this.view = view;
    }

    @Override
    public void initSearchData() {
        final TextView edit = view.getSearchEditText();
        view.getRightSearchIconLayout().setOnClickListener(v -> search(hot(edit.getText().toString())));
        // Removes the stored list and redraws, which hides the history section.
        view.getClearHistoryLayout().setOnClickListener(v -> {
            prefs().edit().remove(HISTORY).apply();
            showHistory();
        });
        view.getRelativeWordListView().setOnItemClickListener(
                (parent, v, position, id) -> search(hot((String) parent.getItemAtPosition(position))));
        // 输入时显示联想词
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so typing only spaces hides the suggestions instead of sending a
                // request.
                suggest(edit, s.toString().trim());
            }
        });
        // Prefills a keyword passed by the launching screen; the extra may be absent.
        view.setKeyword(view.getActivityIntent().getStringExtra("keyword"));
    }

    @Override
    public void initTagData() {
        // The hot answer is an array of strings, while the classify answer is an array of objects
        // read through their name field.
        loadTags("hot", null, view.getHotListLayout(), view.getHotFlowLayout());
        loadTags("classify", "name", view.getCategoryListLayout(), view.getCategoryFlowLayout());
    }

    @Override
    public void refreshData() {
        // Hides suggestions and redraws the history from storage.
        view.getRelativeWordLayout().setVisibility(View.GONE);
        showHistory();
    }

    @Override
    public void search(Goods_Search_Hot_New hotSearch) {
        Activity activity = view.getCurrentActivity();
        String keyword = keyword(activity, hotSearch);
        if (keyword == null) {
            return;
        }
        // 最新的在前, 不重复
        List<String> history = history();
        // Example: history [b, a, c] and keyword "a" become [a, b, c]. A new keyword is placed
        // first and the 11th entry falls off.
        history.remove(keyword);
        history.add(0, keyword);
        history = history.subList(0, Math.min(history.size(), HISTORY_MAX));
        // Joined with newlines; history splits on the same separator.
        prefs().edit().putString(HISTORY, TextUtils.join("\n", history)).apply();
        // History is redrawn before the results screen opens, so it is current on return.
        refreshData();
        activity.startActivity(new Intent(activity, SearchResultActivity.class).putExtra("keyword", keyword));
    }

    // 搜索的关键词; 为空时提示输入并返回null, 两个搜索页共用
    static String keyword(Activity activity, Goods_Search_Hot_New hotSearch) {
        // A null name counts as blank. A keyword of only spaces shows the empty-keyword toast.
        String keyword = hotSearch.getName() == null ? "" : hotSearch.getName().trim();
        if (keyword.length() == 0) {
            Toast.makeText(activity, R.string.search_empty, Toast.LENGTH_SHORT).show();
            return null;
        }
        return keyword;
    }

    private void suggest(final TextView edit, final String q) {
        final View layout = view.getRelativeWordLayout();
        final ListView list = view.getRelativeWordListView();
        if (q.length() == 0) {
            layout.setVisibility(View.GONE);
            return;
        }
        ApiClient.get(edit.getContext(), "suggest", Collections.singletonMap("q", q), new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                List<String> words = words(json, null);
                // Answers can arrive out of order, so one is shown only if its query still matches
                // the box.
                if (q.equals(edit.getText().toString().trim())) {
                    list.setAdapter(new ArrayAdapter<String>(edit.getContext(),
                            android.R.layout.simple_list_item_1, words));
                    // An empty answer hides the list rather than showing it blank.
                    layout.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    private void loadTags(String path, final String field, final LinearLayout layout, final TagFlowLayout flow) {
        ApiClient.get(view.getCurrentActivity(), path, null, new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                showTags(layout, flow, words(json, field));
            }

            @Override
            public void onFailure(String message) {
                // Failure is drawn as an empty list, which hides that section.
                showTags(layout, flow, new ArrayList<String>());
            }
        });
    }

    private void showHistory() {
        showTags(view.getHistoryListLayout(), view.getHistoryFlowLayout(), history());
    }

    private void showTags(LinearLayout layout, TagFlowLayout flow, final List<String> words) {
        layout.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
        flow.setAdapter(new TagAdapter<String>(words) {
            @Override
            public View getView(FlowLayout parent, int position, String word) {
                TextView tag = new TextView(parent.getContext());
                // 10 dp left and right, 5 dp top and bottom.
                int pad = DpUtil.dip2px(parent.getContext(), 10);
                tag.setPadding(pad, pad / 2, pad, pad / 2);
                tag.setBackgroundResource(R.drawable.bg_tag);
                tag.setTextColor(parent.getResources().getColor(R.color.text));
                tag.setText(word);
                return tag;
            }
        });
        // Every tag list, whether history, hot or category, searches the tapped word. Returning
        // true marks the tap as consumed.
        flow.setOnTagClickListener((tag, position, parent) -> {
            search(hot(words.get(position)));
            return true;
        });
    }

    // data 为字符串数组, 或取对象数组中每项的 field
    private static List<String> words(JSONObject json, String field) {
        JSONArray data = json.optJSONArray("data");
        List<String> words = new ArrayList<String>();
        for (int i = 0; data != null && i < data.length(); i++) {
            // With a field, each element must be a JSON object, because optJSONObject returns null
            // otherwise and the call throws.
            words.add(field == null ? data.optString(i) : data.optJSONObject(i).optString(field));
        }
        return words;
    }

    private List<String> history() {
        // An empty stored value gives an empty list. Copying into an ArrayList lets search remove
        // and insert, which the fixed-size Arrays.asList view would reject.
        return new ArrayList<String>(Arrays.asList(TextUtils.split(prefs().getString(HISTORY, ""), "\n")));
    }

    private SharedPreferences prefs() {
        return view.getCurrentActivity().getSharedPreferences(HISTORY, Context.MODE_PRIVATE);
    }

    /**
     * Wraps a typed or tapped word, with act set to 1 and the word as both name and describe.
     */
    private static Goods_Search_Hot_New hot(String keyword) {
        Goods_Search_Hot_New hotSearch = new Goods_Search_Hot_New();
        hotSearch.setAct(1);
        hotSearch.setName(keyword);
        hotSearch.setDescribe(keyword);
        return hotSearch;
    }
}
