/*
 * Implemented by RushBuyListPresenterImpl, where reset creates the helper that loadPage and
 * requestData rely on.
 */
package com.calrovo.shoppingguide.presenter.fpresenter.contract;

/**
 * 抢购标签商品列表
 */
public interface RushBuyListPresenter {
    void loadPage(int position);

    void reset();

    void requestData(int requestCode);
}
