package com.calrovo.shoppingguide.presenter.fpresenter;

import com.calrovo.shoppingguide.presenter.fpresenter.contract.IDiscountListPresenter;
import com.calrovo.shoppingguide.ui.fragment.view.DiscountListView;

/**
 * 折上折商品列表
 */
public class DiscountListPresenter implements IDiscountListPresenter {
    private final DiscountListView view;

    public DiscountListPresenter(DiscountListView view) {
        this.view = view;
    }

    @Override
    public void setUserVisible(boolean visible) {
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
