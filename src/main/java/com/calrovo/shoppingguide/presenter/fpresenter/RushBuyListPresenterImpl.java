package com.calrovo.shoppingguide.presenter.fpresenter;

import com.calrovo.shoppingguide.presenter.fpresenter.contract.RushBuyListPresenter;
import com.calrovo.shoppingguide.ui.fragment.contract.RushBuyListView;

/**
 * 抢购标签商品列表
 */
public class RushBuyListPresenterImpl implements RushBuyListPresenter {
    private final RushBuyListView view;

    public RushBuyListPresenterImpl(RushBuyListView view) {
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
