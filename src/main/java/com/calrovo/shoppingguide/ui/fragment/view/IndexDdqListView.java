/*
 * Contract for one rush-buy round's goods list: it exposes the host activity, a linear goods list
 * with its manager, the RushBuyRoundBean the page was built for, the swipe layout, an empty
 * layout, floating counter and back-to-top views, and the loading, error and reload views.
 */
package com.calrovo.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.calrovo.shoppingguide.model.RushBuyRoundBean;
import com.calrovo.shoppingguide.ui.widget.BetterRecyclerView;

/**
 * 抢购场次商品列表
 */
public interface IndexDdqListView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerGoodsList();

    RushBuyRoundBean getRushBuyRound();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyBaseLayout();

    RelativeLayout getFloatRootLayout();

    LinearLayout getFloatNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getFloatToTopLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
