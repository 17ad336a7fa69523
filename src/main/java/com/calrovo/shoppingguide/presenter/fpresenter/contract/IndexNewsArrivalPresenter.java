/*
 * Contract for the new-arrivals presenter: page number, setup and goods loading.
 */
package com.calrovo.shoppingguide.presenter.fpresenter.contract;

/**
 * 今日上新
 */
public interface IndexNewsArrivalPresenter {
    void setPageNum(int position);

    void initData();

    void loadGoods();
}
