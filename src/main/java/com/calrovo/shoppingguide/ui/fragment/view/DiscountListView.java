/*
 * Contract for the discount-on-discount goods list: it exposes the host activity, a linear goods
 * list, a banner text and numeric category id, the swipe layout, two empty-state layouts, header
 * and footer layouts, and the loading, error and reload views.
 */
package com.calrovo.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.calrovo.shoppingguide.ui.widget.BetterRecyclerView;

/**
 * 折上折商品列表
 */
public interface DiscountListView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerGoodsList();

    String getBannerText();

    int getCategoryId();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyBaseLayout();

    RelativeLayout getActivityEmptyLayout();

    LinearLayout getActivityHeaderLayout();

    LinearLayout getActivityFooterLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
