package com.calrovo.shoppingguide.presenter.fpresenter;

import com.calrovo.shoppingguide.presenter.fpresenter.contract.IndexCategoryPresenter;
import com.calrovo.shoppingguide.ui.fragment.view.IndexCategoryFragmentView;

/**
 * 今日精选类目
 */
public class IndexCategoryPresenterImpl implements IndexCategoryPresenter {
    private final IndexCategoryFragmentView view;

    public IndexCategoryPresenterImpl(IndexCategoryFragmentView view) {
        this.view = view;
    }

    @Override
    public void setPageNum(int position) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadGoods() {
    }

    @Override
    public void requestData(int requestCode) {
    }
}
