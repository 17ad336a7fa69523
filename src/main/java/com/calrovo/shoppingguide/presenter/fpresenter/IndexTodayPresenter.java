/*
 * Drives the home "today" tab by fetching the floating ad, the classify list, the hot search words
 * and an effects web page through ApiClient. It pushes each result into the widgets that
 * IndexFragmentView hands out. loadClassify builds the tab titles and child pages, stores the
 * classify list in a static field that other classes can read, and keeps the titles so that
 * updateClassifyGrid can later show them in the classify grid. Each network result is applied only
 * inside its callback, so the UI stays as it was until a response arrives.
 */
package com.calrovo.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ArrayAdapter;

import com.calrovo.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.calrovo.shoppingguide.model.db.Today_Classify;
import com.calrovo.shoppingguide.network.ApiClient;
import com.calrovo.shoppingguide.ui.activity.DiscountActivity;
import com.calrovo.shoppingguide.ui.activity.IndexActivity;
import com.calrovo.shoppingguide.ui.activity.RushBuyActivity;
import com.calrovo.shoppingguide.ui.activity.SearchActivity;
import com.calrovo.shoppingguide.ui.activity.WebViewActivity;
import com.calrovo.shoppingguide.ui.fragment.IndexTodayCategoryFragment;
import com.calrovo.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;
import com.calrovo.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.calrovo.shoppingguide.ui.fragment.view.IndexFragmentView;
import com.calrovo.shoppingguide.ui.widget.XWebView;
import com.dataoke.shoppingguide.app679515.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页今日热推
 */
public class IndexTodayPresenter {
    // 首页分类,页码 i+1 对应第 i 个分类
    public static List<Today_Classify> todayClassifyList = new ArrayList<Today_Classify>();

    /**
     * Source of the host activity, fragment and widgets used here; it is never replaced after
     * construction.
     */
    private final IndexFragmentView view;
    // 每个页面的标题,分类弹层的格子与之一一对应
    private List<String> titles = new ArrayList<String>();

    public IndexTodayPresenter(IndexFragmentView view) {
        this.view = view;
    }

    // 浮层广告: 按类型打开网页、折上折或抢购
    public void loadBanners() {
        // On failure nothing happens, so the float view keeps the visibility it already had. The
        // close layout only hides the float and leaves its click handler in place.
        ApiClient.get(view.getHostActivity(), "float_ad", null, new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                final JSONObject ad = json.optJSONObject("data");
                view.getDragFloatView().setVisibility(View.VISIBLE);
                view.getFloatCloseLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view.getDragFloatView().setVisibility(View.GONE);
                    }
                });
                view.getDragFloatView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Activity ctx = view.getHostActivity();
                        String type = ad.optString("type");
                        // The type picks the target: "discount" opens DiscountActivity and
                        // "rushbuy" opens RushBuyActivity. Any other value, including a missing
                        // type that optString turns into an empty string, falls back to
                        // WebViewActivity. Each target gets the ad's "url" as its "url" extra.
                        Intent intent = new Intent(ctx, "discount".equals(type) ? DiscountActivity.class
                                : "rushbuy".equals(type) ? RushBuyActivity.class : WebViewActivity.class);
                        ctx.startActivity(intent.putExtra("url", ad.optString("url")));
                    }
                });
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    public void loadClassify() {
        ApiClient.get(view.getHostActivity(), "classify", null, new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONArray data = json.optJSONArray("data");
                List<Today_Classify> list = new ArrayList<Today_Classify>();
                List<String> names = new ArrayList<String>();
                List<Fragment> pages = new ArrayList<Fragment>();
                // The fixed first tab comes before the server categories and shifts each of them
                // one page to the right. With three entries in data the pager gets four pages and
                // data[0] lands on page 1. titles also gets one more entry than todayClassifyList,
                // so grid cell k (k ≥ 1) matches todayClassifyList.get(k-1).
                names.add("今日上新");
                pages.add(IndexTodayNewsArrivalFragment.newInstance("shangxin", view.getFragment()));
                // A missing or non-array "data" leaves only the fixed first tab.
                for (int i = 0; data != null && i < data.length(); i++) {
                    Today_Classify classify = new Today_Classify();
                    classify.setCid(data.optJSONObject(i).optInt("cid"));
                    classify.setName(data.optJSONObject(i).optString("name"));
                    list.add(classify);
                    names.add(classify.getName());
                    pages.add(IndexTodayCategoryFragment.newInstance(classify.getName(), classify.getCid()));
                }
                // Both lists are swapped in whole only after the loop; a failed request keeps the
                // previous ones.
                todayClassifyList = list;
                titles = names;
                view.getErrorReloadLayout().setVisibility(View.GONE);
                BaseChildFragmentAdapter.bind(view.getFragment().getChildFragmentManager(), view.getViewPager(),
                        view.getTabLayout(), names, pages);
                // The scroll runs after bind, so the pager already holds the pages it can scroll
                // to.
                if (IndexActivity.fromPush) {
                    IndexTodayNewsFragment.scrollToCurrentClassify();
                }
            }

            @Override
            public void onFailure(String message) {
                // Each failure sets the reload listener again on the button found inside the error
                // layout, replacing the one set before.
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                view.getErrorReloadLayout().findViewById(R.id.btn_error_reload)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                IndexTodayNewsFragment.reloadAll();
                            }
                        });
            }
        });
    }

    // 热搜词
    public void loadRank() {
        ApiClient.get(view.getHostActivity(), "hot", null, new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONArray data = json.optJSONArray("data");
                StringBuilder sb = new StringBuilder();
                // Words are joined with two spaces and no trailing separator, so ["a","b","c"]
                // becomes "a  b  c". A missing array sets an empty text.
                for (int i = 0; data != null && i < data.length(); i++) {
                    sb.append(i > 0 ? "  " : "").append(data.optString(i));
                }
                view.getHotSearchDescText().setText(sb);
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    // 特效网页: 点一下关闭
    public void loadEffectDialog() {
        // The fragment's view must already exist, since both widgets are looked up in it.
        View root = view.getFragment().getView();
        final View holder = root.findViewById(R.id.relative_web_effects_bac);
        XWebView web = (XWebView) root.findViewById(R.id.web_wg_index_effects);
        web.loadUrl(ApiClient.url(view.getHostActivity(), "effects"));
        holder.setVisibility(View.VISIBLE);
        // Returning true consumes each touch, so the page can't be scrolled or clicked. The first
        // touch hides the holder, while the web view keeps its loaded page.
        web.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, android.view.MotionEvent event) {
                holder.setVisibility(View.GONE);
                return true;
            }
        });
    }

    public void updateClassifyGrid() {
        // Shows the titles from the last successful loadClassify, including the fixed first tab;
        // before any success the grid is empty.
        view.getDeployGrid().setAdapter(new ArrayAdapter<String>(view.getHostActivity(),
                R.layout.item_classify_grid, titles));
    }

    public void toSearch() {
        Activity ctx = view.getHostActivity();
        ctx.startActivity(new Intent(ctx, SearchActivity.class));
    }
}
