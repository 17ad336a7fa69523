/*
 * Actions the all-web search page asks of its presenter: prepare data, and search a hot word or a
 * clipboard keyword.
 */
package com.calrovo.shoppingguide.presenter.fpresenter.contract;

import com.calrovo.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * 全网搜索
 */
public interface AllSearchPresenter {
    void initSearchData();

    void search(Goods_Search_Hot_New hotSearch);

    void searchClipboardKeyword(Goods_Search_Hot_New hotSearch);
}
