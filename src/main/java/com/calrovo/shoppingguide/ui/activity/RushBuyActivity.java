/*
 * Shows the rush-buy screen with one tab per round. It requests "rounds" and lets
 * RushBuyRoundBean.parse turn the response into rounds. For each round it builds a TabItem titled
 * with round_show, uses the item's name as the tab title and hands the item to a
 * RushBuyGoodsListFragment. BaseChildFragmentAdapter binds the tabs and pages to the pager, and a
 * failed request shows the error layout, whose reload button repeats the request.
 */
package com.calrovo.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.calrovo.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.calrovo.shoppingguide.model.RushBuyRoundBean;
import com.calrovo.shoppingguide.network.ApiClient;
import com.calrovo.shoppingguide.ui.fragment.RushBuyGoodsListFragment;
import com.calrovo.shoppingguide.ui.widget.HackyViewPager;
import com.calrovo.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.calrovo.shoppingguide.ui.widget.tablayout.TabItem;
import com.dataoke.shoppingguide.app679515.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 抢购标签页: 每个场次一个标签
 */
public class RushBuyActivity extends FragmentActivity {
    /**
     * Looked up once in onCreate, so both callbacks can toggle it.
     */
    private View errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_tab_pager);
        errorView = findViewById(R.id.linear_error_reload);
        findViewById(R.id.btn_error_reload).setOnClickListener(v -> loadRounds());
        loadRounds();
    }

    // 取场次; 失败时显示错误布局, 可重新加载
    private void loadRounds() {
        // The tab and pager views are looked up on each load; this works only after setContentView
        // in onCreate.
        final CustomTabLayout tabLayout = (CustomTabLayout) findViewById(R.id.custom_smart_text_tab);
        final HackyViewPager viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        ApiClient.get(this, "rounds", null, new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                // Responses that arrive after the activity has begun finishing are ignored.
                if (isFinishing()) {
                    return;
                }
                errorView.setVisibility(View.GONE);
                List<String> titles = new ArrayList<String>();
                List<RushBuyGoodsListFragment> pages = new ArrayList<RushBuyGoodsListFragment>();
                for (RushBuyRoundBean round : RushBuyRoundBean.parse(json)) {
                    TabItem tab = new TabItem();
                    tab.setTitle(round.getRound_show());
                    // The title list and page list grow together, so tab i shows round i's page.
                    titles.add(tab.getName());
                    pages.add(RushBuyGoodsListFragment.newInstance(tab));
                }
                BaseChildFragmentAdapter.bind(getSupportFragmentManager(), viewPager, tabLayout, titles, pages);
            }

            @Override
            public void onFailure(String message) {
                // A failure does not clear tabs bound by an earlier success.
                errorView.setVisibility(View.VISIBLE);
            }
        });
    }
}
