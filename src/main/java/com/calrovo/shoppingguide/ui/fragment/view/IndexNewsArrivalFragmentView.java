/*
 * Contract for the new-arrivals page: it exposes the host activity, a grid RecyclerView with its
 * manager, the swipe layout, floating counter, cut line and back-to-top views and the error
 * layout, and offers reloadAll as its one action.
 */
package com.calrovo.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 今日上新
 */
public interface IndexNewsArrivalFragmentView {
    Activity getHostActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getFloatRootLayout();

    LinearLayout getFloatNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    View getCutLineView();

    LinearLayout getFloatToTopLayout();

    LinearLayout getErrorReloadLayout();

    void reloadAll();
}
