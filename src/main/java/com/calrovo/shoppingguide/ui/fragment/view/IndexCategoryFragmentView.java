/*
 * Contract for a daily-picks category page: it exposes the host activity, a grid goods list with
 * its manager, the category id as a string, the swipe layout, floating counter and back-to-top
 * views, a cut line, the sort bar, and the loading, error and reload views.
 */
package com.calrovo.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.calrovo.shoppingguide.ui.widget.BetterRecyclerView;
import com.calrovo.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * 今日精选类目
 */
public interface IndexCategoryFragmentView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getCategoryId();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getFloatRootLayout();

    LinearLayout getFloatNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    View getCutLineView();

    LinearLayout getFloatToTopLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    GoodsListOrderByView getOrderView();

    Button getErrorReloadButton();
}
