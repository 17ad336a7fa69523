/*
 * Contract for a rush-buy round list presenter: current position, setup and loading by request
 * code.
 */
package com.calrovo.shoppingguide.presenter.fpresenter.contract;

/**
 * 抢购场次商品列表
 */
public interface IIndexDdqListPresenter {
    void setCurrentPosition(int position);

    void init();

    void loadData(int requestCode);
}
