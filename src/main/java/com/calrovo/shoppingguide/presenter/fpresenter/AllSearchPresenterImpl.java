/*
 * Searches the whole web by opening a server-hosted results page in a WebView, using the same
 * empty-keyword check as the goods search. Unlike that search, it keeps no history.
 */
package com.calrovo.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.calrovo.shoppingguide.model.db.Goods_Search_Hot_New;
import com.calrovo.shoppingguide.network.ApiClient;
import com.calrovo.shoppingguide.presenter.fpresenter.contract.AllSearchPresenter;
import com.calrovo.shoppingguide.ui.activity.WebViewActivity;
import com.calrovo.shoppingguide.ui.fragment.contract.AllSearchView;

/**
 * 全网搜索
 */
public class AllSearchPresenterImpl implements AllSearchPresenter {
    private final AllSearchView view;

    public AllSearchPresenterImpl(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void initSearchData() {
        // A tap on the search icon wraps the current text in a keyword holder and runs the same
        // path as every other search.
        view.getRightSearchIconLayout().setOnClickListener(v -> {
            Goods_Search_Hot_New hotSearch = new Goods_Search_Hot_New();
            hotSearch.setName(view.getSearchEditText().getText().toString());
            search(hotSearch);
        });
    }

    // 全网结果页在服务器上
    @Override
    public void search(Goods_Search_Hot_New hotSearch) {
        Activity activity = view.getCurrentActivity();
        // Null means the keyword was blank and a toast has already been shown.
        String keyword = DtkSearchPresenterImpl.keyword(activity, hotSearch);
        if (keyword == null) {
            return;
        }
        // The keyword is percent-encoded and the address is built from ApiClient's base. Example:
        // "a b" gives "page/search?keyword=a%20b".
        String url = ApiClient.url(activity, "page/search?keyword=" + Uri.encode(keyword));
        activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", url));
    }

    @Override
    public void searchClipboardKeyword(Goods_Search_Hot_New hotSearch) {
        // A clipboard keyword goes through the same blank check and page launch.
        search(hotSearch);
    }
}
