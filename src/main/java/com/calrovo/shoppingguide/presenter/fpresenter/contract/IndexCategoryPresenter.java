/*
 * Contract for a category goods presenter: page number, setup, goods loading and coded requests.
 */
package com.calrovo.shoppingguide.presenter.fpresenter.contract;

/**
 * 今日精选类目
 */
public interface IndexCategoryPresenter {
    void setPageNum(int position);

    void initData();

    void loadGoods();

    void requestData(int requestCode);
}
