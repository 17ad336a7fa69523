/*
 * Drives one paged goods list through ApiClient. refresh loads page 1, and scrolling near the end
 * loads the next page until the server's total is reached. Each answer is appended to the list
 * backing GoodsListAdapter, and the optional loading, error, empty and counter views are switched
 * to match. The single pending query both suppresses duplicate requests and lets answers from
 * replaced requests be dropped. Configure with the set* methods before the first refresh.
 */
package com.calrovo.shoppingguide.presenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.calrovo.shoppingguide.adapter.GoodsListAdapter;
import com.calrovo.shoppingguide.model.GoodsBean;
import com.calrovo.shoppingguide.network.ApiClient;
import com.calrovo.shoppingguide.ui.widget.GoodsListOrderByView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品列表共用逻辑: 首页与翻页、下拉刷新、加载中/失败/空布局、数量悬浮窗与回顶部。
 * 任何布局都可以为null,为null时跳过。
 */
public class GoodsListHelper {
    /**
     * Also sets the counter threshold: the floating counter appears once the last visible index
     * reaches 10.
     */
    static final int PAGE_SIZE = 20;

    private final Context context;
    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final SwipeToLoadLayout swipeLayout;
    /**
     * Filters shared by every page; each request works from its own copy.
     */
    private final Map<String, String> params = new HashMap<String, String>();
    /**
     * The same list object is handed to GoodsListAdapter. Page 1 clears it, and later pages append
     * to it.
     */
    private final List<GoodsBean> goods = new ArrayList<GoodsBean>();
    private View loadingView, errorView, emptyView;
    private View floatRoot, numLayout, toTopLayout;
    private TextView currentText, totalText;
    /**
     * page is the last page loaded, total is the item count reported by the server, and position
     * is the last visible index.
     */
    private int page, total, position;
    /**
     * Holds the query of the request in flight, or null when idle. Replacing it makes the older
     * answer be ignored when it arrives.
     */
    private Map<String, String> pending; // 正在进行的请求

    public GoodsListHelper(Context context, RecyclerView recyclerView, LinearLayoutManager layoutManager,
                           SwipeToLoadLayout swipeLayout) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        this.swipeLayout = swipeLayout;
        // Every scroll updates the counter and may trigger the next page. State changes show the
        // number layout while moving and the back-to-top layout when idle.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                setCurrentPosition(GoodsListHelper.this.layoutManager.findLastVisibleItemPosition());
            }

            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
                show(numLayout, !idle);
                show(toTopLayout, idle);
            }
        });
    }

    // 加载中、失败(及其重新加载按钮)、空布局
    public GoodsListHelper setStateViews(View loadingView, View errorView, View reloadButton, View emptyView) {
        this.loadingView = loadingView;
        this.errorView = errorView;
        this.emptyView = emptyView;
        if (reloadButton != null) {
            reloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refresh();
                }
            });
        }
        // Returns this so the set* calls can be chained.
        return this;
    }

    // 数量悬浮窗: 当前位置/总数,以及回顶部
    public GoodsListHelper setCounterViews(View floatRoot, View numLayout, TextView currentText, TextView totalText,
                                           View toTopLayout) {
        this.floatRoot = floatRoot;
        this.numLayout = numLayout;
        this.currentText = currentText;
        this.totalText = totalText;
        this.toTopLayout = toTopLayout;
        return this;
    }

    // 排序栏: 选中另一种排序时按它重新加载第一页
    public GoodsListHelper setOrderView(GoodsListOrderByView orderView) {
        orderView.setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChange(int sort) {
                // The new sort replaces the old one in params, and refresh then restarts from page
                // 1.
                setParam("sort", String.valueOf(sort));
                refresh();
            }
        });
        return this;
    }

    // 筛选和排序参数,如 cid、tag、sort
    public void setParam(String key, String value) {
        // The value takes effect only on the next load; nothing is reloaded here.
        params.put(key, value);
    }

    // 重新加载第一页
    public void refresh() {
        loadPage(1);
    }

    public void setCurrentPosition(int position) {
        // findLastVisibleItemPosition gives -1 on an empty list, so negatives are clamped to 0.
        this.position = Math.max(position, 0);
        if (currentText != null) {
            // The display is 1-based: position 9 shows "10" beside "/" followed by the total.
            currentText.setText(String.valueOf(this.position + 1));
        }
        if (totalText != null) {
            totalText.setText("/" + total);
        }
        show(floatRoot, this.position >= PAGE_SIZE / 2);
        if (toTopLayout != null) {
            // 多个列表共用同一个悬浮窗时,由最近滚动的列表接管
            toTopLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerView.scrollToPosition(0);
                    setCurrentPosition(0);
                }
            });
        }
        // Fetches ahead when idle, more items exist and fewer than 4 unseen rows remain. Example:
        // 20 loaded, total 55, position 16 loads page 2.
        if (pending == null && goods.size() < total && this.position >= goods.size() - 4) {
            loadPage(page + 1);
        }
    }

    private void loadPage(final int pageNum) {
        // A copy, so later setParam calls cannot change a query already sent, and equals can
        // compare whole requests.
        final Map<String, String> query = new HashMap<String, String>(params);
        query.put("page", String.valueOf(pageNum));
        query.put("size", String.valueOf(PAGE_SIZE));
        // The same filters and page already in flight are not requested twice. A different query
        // replaces pending instead.
        if (query.equals(pending)) {
            return; // 同样的请求已在进行
        }
        pending = query;
        // The loading view covers only an empty list, so fetching a later page keeps the items on
        // screen.
        show(loadingView, goods.isEmpty());
        ApiClient.get(context, "goods", query, new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                // Compared by identity: any newer loadPage call stored a different map, so an
                // answer from a replaced request is discarded.
                if (pending != query) {
                    return; // 已被更新的请求取代
                }
                // Page 1 replaces the list instead of appending to it, which is how refresh and a
                // new sort discard old rows.
                if (pageNum == 1) {
                    goods.clear();
                }
                JSONArray data = json.optJSONArray("data");
                for (int i = 0; data != null && i < data.length(); i++) {
                    goods.add(new GoodsBean(data.optJSONObject(i)));
                }
                page = pageNum;
                // A missing total reads as 0, which stops further paging.
                total = json.optInt("total");
                // The adapter is created on the first successful answer and bound to the shared
                // list; later answers only notify it.
                if (recyclerView.getAdapter() == null) {
                    recyclerView.setAdapter(new GoodsListAdapter(goods));
                } else {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
                if (pageNum == 1) {
                    recyclerView.scrollToPosition(0);
                }
                finish(false);
            }

            @Override
            public void onFailure(String message) {
                // A failure of the current request clears pending, so scrolling or the reload
                // button can try again. Failures of replaced requests change nothing.
                if (pending == query) {
                    finish(true);
                }
            }
        });
    }

    private void finish(boolean failed) {
        // Clearing pending first lets the next scroll start a new page.
        pending = null;
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        show(loadingView, false);
        // The error view appears only when nothing is shown. A failed page 2 keeps the loaded
        // items and shows no error.
        show(errorView, failed && goods.isEmpty());
        // The empty view appears only after a successful answer left the list with no items.
        show(emptyView, !failed && goods.isEmpty());
    }

    /**
     * Null views are skipped, so any of them may be left unset.
     */
    private static void show(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }
}
