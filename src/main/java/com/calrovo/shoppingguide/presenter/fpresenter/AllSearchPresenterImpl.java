package com.calrovo.shoppingguide.presenter.fpresenter;

import com.calrovo.shoppingguide.model.db.Goods_Search_Hot_New;
import com.calrovo.shoppingguide.presenter.fpresenter.contract.AllSearchPresenter;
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
    }

    @Override
    public void search(Goods_Search_Hot_New hotSearch) {
    }

    @Override
    public void searchClipboardKeyword(Goods_Search_Hot_New hotSearch) {
    }
}
