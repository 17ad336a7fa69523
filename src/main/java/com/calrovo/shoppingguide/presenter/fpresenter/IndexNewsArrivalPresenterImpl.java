package com.calrovo.shoppingguide.presenter.fpresenter;

import com.calrovo.shoppingguide.presenter.fpresenter.contract.IndexNewsArrivalPresenter;
import com.calrovo.shoppingguide.ui.fragment.view.IndexNewsArrivalFragmentView;

/**
 * 今日上新
 */
public class IndexNewsArrivalPresenterImpl implements IndexNewsArrivalPresenter {
    private final IndexNewsArrivalFragmentView view;

    public IndexNewsArrivalPresenterImpl(IndexNewsArrivalFragmentView view) {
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
}
