package com.calrovo.shoppingguide.presenter.fpresenter;

import com.calrovo.shoppingguide.presenter.fpresenter.contract.NineNineListPresenter;
import com.calrovo.shoppingguide.ui.fragment.contract.NineNineListView;

/**
 * 9块9商品列表
 */
public class NineNineListPresenterImpl implements NineNineListPresenter {
    private final NineNineListView view;

    public NineNineListPresenterImpl(NineNineListView view) {
        this.view = view;
    }

    @Override
    public void loadPage(int position) {
    }

    @Override
    public void reset() {
    }

    @Override
    public void requestData(int requestCode) {
    }
}
