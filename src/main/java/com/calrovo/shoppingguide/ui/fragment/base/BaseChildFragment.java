package com.calrovo.shoppingguide.ui.fragment.base;

/**
 * 嵌在父页面ViewPager中的子页面
 */
public abstract class BaseChildFragment extends BaseFragment {

    @Override
    public void onFirstLoad() {
        onFirstVisible();
    }

    // 第一次对用户可见
    public void onFirstVisible() {
    }
}
