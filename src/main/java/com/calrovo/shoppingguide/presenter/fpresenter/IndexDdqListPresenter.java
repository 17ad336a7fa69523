package com.calrovo.shoppingguide.presenter.fpresenter;

import com.calrovo.shoppingguide.presenter.fpresenter.contract.IIndexDdqListPresenter;
import com.calrovo.shoppingguide.ui.fragment.view.IndexDdqListView;

/**
 * 抢购场次商品列表
 */
public class IndexDdqListPresenter implements IIndexDdqListPresenter {
    private final IndexDdqListView view;

    public IndexDdqListPresenter(IndexDdqListView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
    }

    @Override
    public void init() {
    }

    @Override
    public void loadData(int requestCode) {
    }
}
