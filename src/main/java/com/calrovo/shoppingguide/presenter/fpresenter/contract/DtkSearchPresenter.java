/*
 * Actions the goods search page asks of its presenter: prepare search and tag data, refresh, and
 * search.
 */
package com.calrovo.shoppingguide.presenter.fpresenter.contract;

import com.calrovo.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * 商品搜索
 */
public interface DtkSearchPresenter {
    void initSearchData();

    void initTagData();

    void refreshData();

    void search(Goods_Search_Hot_New hotSearch);
}
