package com.calrovo.shoppingguide.presenter.fpresenter;

import com.calrovo.shoppingguide.model.db.Goods_Search_Hot_New;
import com.calrovo.shoppingguide.presenter.fpresenter.contract.DtkSearchPresenter;
import com.calrovo.shoppingguide.ui.fragment.contract.DtkSearchView;

/**
 * 商品搜索
 */
public class DtkSearchPresenterImpl implements DtkSearchPresenter {
    private final DtkSearchView view;

    public DtkSearchPresenterImpl(DtkSearchView view) {
        this.view = view;
    }

    @Override
    public void initSearchData() {
    }

    @Override
    public void initTagData() {
    }

    @Override
    public void refreshData() {
    }

    @Override
    public void search(Goods_Search_Hot_New hotSearch) {
    }
}
