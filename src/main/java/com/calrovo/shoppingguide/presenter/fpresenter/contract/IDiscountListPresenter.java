/*
 * Contract for a discount list presenter: visibility, current position, setup and loading by
 * request code.
 */
package com.calrovo.shoppingguide.presenter.fpresenter.contract;

/**
 * 折上折商品列表
 */
public interface IDiscountListPresenter {
    void setUserVisible(boolean visible);

    void setCurrentPosition(int position);

    void init();

    void loadData(int requestCode);
}
