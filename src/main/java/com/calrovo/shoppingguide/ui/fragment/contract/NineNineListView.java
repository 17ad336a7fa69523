/*
 * Contract for the 9.9 goods list page: it hands a presenter the host activity, a grid-laid
 * BetterRecyclerView with its manager, a category tag, the sort bar, the swipe layout, the
 * floating counter and back-to-top views, and the loading, error and reload views, so list logic
 * can drive the page without the fragment.
 */
package com.calrovo.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.calrovo.shoppingguide.ui.widget.BetterRecyclerView;
import com.calrovo.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * 9块9商品列表
 */
public interface NineNineListView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getCategoryTag();

    GoodsListOrderByView getOrderView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getFloatRootLayout();

    LinearLayout getFloatNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getFloatToTopLayout();

    LinearLayout getErrorLayout();

    LinearLayout getLoadingLayout();

    Button getReloadButton();
}
