/*
 * Shows the goods list for a search keyword passed in the starting intent under "keyword".
 * onCreate puts the keyword in the title, wires a vertical RecyclerView and the swipe layout into
 * a GoodsListHelper along with its loading, error, empty and floating counter views, then starts
 * the first refresh and routes later pull-to-refresh gestures to the same refresh method.
 */
package com.calrovo.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.calrovo.shoppingguide.presenter.GoodsListHelper;
import com.dataoke.shoppingguide.app679515.R;

/**
 * 搜索结果: 关键词对应的商品列表
 */
public class SearchResultActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        // If the intent lacks the extra this is null, and it goes to both the title and the
        // request parameter unchanged.
        String keyword = getIntent().getStringExtra("keyword");
        ((TextView) findViewById(R.id.tv_list_title)).setText(keyword);
        RecyclerView list = (RecyclerView) findViewById(R.id.swipe_target);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        list.setLayoutManager(manager);
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        GoodsListHelper helper = new GoodsListHelper(this, list, manager, swipe)
                .setStateViews(findViewById(R.id.linear_loading), findViewById(R.id.linear_error_reload),
                        findViewById(R.id.btn_error_reload), findViewById(R.id.relative_empty_base))
                .setCounterViews(findViewById(R.id.relative_float_btn), findViewById(R.id.linear_float_btn_num),
                        (TextView) findViewById(R.id.tv_float_btn_num_current),
                        (TextView) findViewById(R.id.tv_float_btn_num_total),
                        findViewById(R.id.linear_float_btn_to_top));
        // Registered before refresh is called below, so the keyword is in place when the first
        // load starts.
        helper.setParam("keyword", keyword);
        swipe.setOnRefreshListener(helper::refresh);
        helper.refresh();
    }
}
