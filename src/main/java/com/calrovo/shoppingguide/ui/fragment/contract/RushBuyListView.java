/*
 * Contract for one rush-buy tag's goods list: it hands a presenter the host activity, a linear
 * BetterRecyclerView with its manager, the tab indicator, the swipe layout, an empty-state layout,
 * the floating counter and back-to-top views, and the loading, error and reload views.
 */
package com.calrovo.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.calrovo.shoppingguide.ui.widget.BetterRecyclerView;
import com.calrovo.shoppingguide.ui.widget.tablayout.TabItem;

/**
 * 抢购标签商品列表
 */
public interface RushBuyListView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    TabItem getIndicator();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyLayout();

    RelativeLayout getFloatRootLayout();

    LinearLayout getFloatNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getFloatToTopLayout();

    LinearLayout getErrorLayout();

    LinearLayout getLoadingLayout();

    Button getReloadButton();
}
