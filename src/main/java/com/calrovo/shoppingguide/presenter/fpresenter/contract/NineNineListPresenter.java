/*
 * Implemented by NineNineListPresenterImpl, where reset must come before requestData and loadPage
 * before reset is ignored.
 */
package com.calrovo.shoppingguide.presenter.fpresenter.contract;

/**
 * 9块9商品列表
 */
public interface NineNineListPresenter {
    void loadPage(int position);

    void reset();

    void requestData(int requestCode);
}
