/*
 * Contract for the whole-web search page, exposing its search box, keyword text, the layouts
 * around them and the host activity.
 */
package com.calrovo.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrovo.shoppingguide.ui.widget.CleanableEditText;

/**
 * 全网搜索页
 */
public interface AllSearchView {
    LinearLayout getRightSearchIconLayout();

    CleanableEditText getSearchEditText();

    LinearLayout getSearchTextLayout();

    TextView getSearchKeywordTextView();

    Activity getCurrentActivity();
}
