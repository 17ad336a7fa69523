/*
 * A search page with hot words, categories and search history. The fragment binds the layout,
 * hands the widgets to DtkSearchPresenterImpl through the DtkSearchView getters, and leaves
 * loading, tag filling and searching to the presenter. lazyLoad loads the search data and the tag
 * data once, the first time the fragment is both visible and prepared. onResume asks the presenter
 * to refresh each time. The back button hides the keyboard and finishes the activity. Unlike
 * AllSearchFragment, nothing here reads the clipboard.
 */
package com.calrovo.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app679515.R;
import com.calrovo.shoppingguide.model.db.Goods_Search_Hot_New;
import com.calrovo.shoppingguide.presenter.fpresenter.DtkSearchPresenterImpl;
import com.calrovo.shoppingguide.presenter.fpresenter.contract.DtkSearchPresenter;
import com.calrovo.shoppingguide.ui.fragment.base.BaseFragment;
import com.calrovo.shoppingguide.ui.fragment.contract.DtkSearchView;
import com.calrovo.shoppingguide.ui.widget.CleanableEditText;
import com.calrovo.shoppingguide.util.common.KeyboardUtil;
import com.xckj.stat.sdk.b.g;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 描述：搜索页 （包括搜索历史 和 分类）
 */
public class DtkSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, DtkSearchView {
    /**
     * Simple class name, passed to g.b when the fragment starts.
     */
    private static String TAG = DtkSearchFragment.class.getSimpleName();
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;


    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;

    //数据是否已加载
    private boolean hasLoaded = false;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;

    /**
     * Set in initPresenter. lazyLoad, onResume and setKeyword call it without a null check.
     */
    private DtkSearchPresenter presenter;

    /**
     * The category is kept in the arguments under "category_tag".
     */
    public static DtkSearchFragment newInstance(String category) {
        Bundle bundle = new Bundle();
        bundle.putString("category_tag", category);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void inflateRootView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false. The inflated layout is kept in BaseFragment's rootView.
        rootView = layoutInflater.inflate(R.layout.fragment_search_dtk, viewGroup, false);
    }

    @Override
    protected void initViews() {
        //返回
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard only while the edit box is still bound, then finishes the
                // whole activity.
                if (edtSearchKeyword != null) {
                    KeyboardUtil.hideSoftInput(edtSearchKeyword, 0);
                }
                activity.finish();
            }
        });
        // The flag has to be set before lazyLoad, or the prepared guard returns early.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new DtkSearchPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        if (!isVisible || !isPrepared) {
            return;
        }
        // hasLoaded starts false and is set to true only below. Nothing resets it, so it keeps its
        // value through onDestroyView, and later calls return here.
        if (hasLoaded) {
            return;
        }
        // Search data is loaded before tag data. The flag is set only after both calls return, so
        // if either throws, the next visible call tries again.
        presenter.initSearchData();
        presenter.initTagData();
        hasLoaded = true;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view_root = super.onCreateView(layoutInflater, viewGroup, bundle);
        // Binds the fields against the root from the base class. They are cleared in
        // onDestroyView.
        ButterKnife.bind(this, view_root);
        return view_root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onStart() {
        super.onStart();
        g.b(TAG);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisible) {
            g.d();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after the fragment starts.
        presenter.refreshData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Base teardown runs first, then all nineteen bound fields are set to null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onItemClick(int currentItem) {

    }

    /**
     * Trims the edit box text, so "  bag " gives "bag". Once unbound, the result is "".
     */
    public String getKeyword() {
        if (edtSearchKeyword != null) {
            return ("" + edtSearchKeyword.getText().toString()).trim();
        }
        return "";
    }

    public void setKeyword(String keyword) {
        // A null or empty keyword returns without changing anything. Text made only of spaces
        // still passes.
        if (keyword == null || keyword.equals("") || keyword.length() <= 0) {
            return;
        }
        // Builds a search item with act 1 and the keyword as both name and describe, then shows
        // the keyword in both views before searching.
        Goods_Search_Hot_New hot_search = new Goods_Search_Hot_New();
        hot_search.setAct(1);
        hot_search.setName(keyword);
        hot_search.setDescribe(keyword);
        edtSearchKeyword.setText(keyword);
        tvSearchKeyword.setText(keyword);
        // Puts the caret after the last character, for example at 3 for "bag".
        edtSearchKeyword.setSelection(keyword.length());
        presenter.search(hot_search);

    }

    /**
     * These getters let the presenter reach each bound view. They return null between
     * onDestroyView and the next bind.
     */
    @Override
    public LinearLayout getSearchTextLayout() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getSearchKeywordTextView() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getRightSearchIconLayout() {
        return linearRightIconSearch;
    }

    @Override
    public CleanableEditText getSearchEditText() {
        return edtSearchKeyword;
    }

    @Override
    public RelativeLayout getRelativeWordLayout() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getRelativeWordListView() {
        return list_relative_search_word;
    }

    @Override
    public LinearLayout getHotListLayout() {
        return linearHotList;
    }

    @Override
    public TagFlowLayout getHotFlowLayout() {
        return flowlayoutSearchHot;
    }

    @Override
    public LinearLayout getCategoryListLayout() {
        return linearCategoryList;
    }

    @Override
    public TagFlowLayout getCategoryFlowLayout() {
        return flowlayoutSearchCategory;
    }

    @Override
    public LinearLayout getHistoryListLayout() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getHistoryFlowLayout() {
        return flowlayoutSearchHistory;
    }

    @Override
    public LinearLayout getClearHistoryLayout() {
        return linearClearHistory;
    }

    @Override
    public Activity getCurrentActivity() {
        return activity;
    }

    /**
     * Reads the intent from the host activity on each call, so it needs an attached activity.
     */
    @Override
    public Intent getActivityIntent() {
        return activity.getIntent();
    }
}
