/*
 * Contract for the home hot-picks page: it exposes the host activity and the fragment itself, a
 * deploy grid, title bar and logo, hot-search text, a draggable float with its image and close
 * control, a tab indicator cut line, the tab layout and pager, and the error layout.
 */
package com.calrovo.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrovo.shoppingguide.ui.fragment.base.BaseFragment;
import com.calrovo.shoppingguide.ui.widget.DragFloatView;
import com.calrovo.shoppingguide.ui.widget.HackyViewPager;
import com.calrovo.shoppingguide.ui.widget.MyGridView;
import com.calrovo.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 首页今日热推
 */
public interface IndexFragmentView {
    Activity getHostActivity();

    BaseFragment getFragment();

    MyGridView getDeployGrid();

    LinearLayout getTitleLayout();

    ImageView getTitleLogoImage();

    TextView getHotSearchDescText();

    LinearLayout getFloatCloseLayout();

    ImageView getFloatContentImage();

    DragFloatView getDragFloatView();

    View getCutLineIndicatorView();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    LinearLayout getErrorReloadLayout();
}
