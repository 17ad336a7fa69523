/*
 * Contract for the search page: it exposes the search bar, the related-word list, the hot,
 * category and history tag flows with their container layouts and a clear-history control, plus
 * the host activity and its intent, and accepts a keyword through setKeyword, so a presenter can
 * drive the page only through these views.
 */
package com.calrovo.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrovo.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 搜索页
 */
public interface DtkSearchView {
    LinearLayout getSearchTextLayout();

    TextView getSearchKeywordTextView();

    LinearLayout getRightSearchIconLayout();

    CleanableEditText getSearchEditText();

    RelativeLayout getRelativeWordLayout();

    ListView getRelativeWordListView();

    LinearLayout getHotListLayout();

    TagFlowLayout getHotFlowLayout();

    LinearLayout getCategoryListLayout();

    TagFlowLayout getCategoryFlowLayout();

    LinearLayout getHistoryListLayout();

    TagFlowLayout getHistoryFlowLayout();

    LinearLayout getClearHistoryLayout();

    Activity getCurrentActivity();

    Intent getActivityIntent();

    void setKeyword(String keyword);
}
