/*
 * Implemented by PersonalPresenterImpl, where updateOld and updatePro both run the same version
 * check and download.
 */
package com.calrovo.shoppingguide.presenter.fpresenter.ipresenter;

/**
 * 个人页
 */
public interface IndexPersonalPresenter {
    void loadData();

    void refreshState();

    void openPersonalPage(int code);

    void openTradePage(int code);

    void clearCache();

    void share();

    void updateOld();

    void updatePro();
}
