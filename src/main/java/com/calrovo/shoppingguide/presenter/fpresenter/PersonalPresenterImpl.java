package com.calrovo.shoppingguide.presenter.fpresenter;

import com.calrovo.shoppingguide.presenter.fpresenter.ipresenter.IndexPersonalPresenter;
import com.calrovo.shoppingguide.ui.fragment.iview.IndexPersonalView;

/**
 * 个人页
 */
public class PersonalPresenterImpl implements IndexPersonalPresenter {
    private final IndexPersonalView view;

    public PersonalPresenterImpl(IndexPersonalView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void refreshState() {
    }

    @Override
    public void openPersonalPage(int code) {
    }

    @Override
    public void openTradePage(int code) {
    }

    @Override
    public void clearCache() {
    }

    @Override
    public void share() {
    }

    @Override
    public void updateOld() {
    }

    @Override
    public void updatePro() {
    }
}
