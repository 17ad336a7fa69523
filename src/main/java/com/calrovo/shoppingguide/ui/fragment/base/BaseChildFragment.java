package com.calrovo.shoppingguide.ui.fragment.base;

/**
 * 嵌在父页面ViewPager中的子页面
 */
public abstract class BaseChildFragment extends BaseFragment {
}
