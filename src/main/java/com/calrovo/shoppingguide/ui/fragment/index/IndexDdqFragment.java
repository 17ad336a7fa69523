package com.calrovo.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrovo.shoppingguide.ui.fragment.base.BaseFragment;
import com.calrovo.shoppingguide.ui.widget.HackyViewPager;
import com.calrovo.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dataoke.shoppingguide.app679515.R;

/**
 * 抢购: 每个场次一个标签页
 */
public class IndexDdqFragment extends BaseFragment {
    private CustomTabLayout tabLayout;
    private HackyViewPager viewPager;

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_tab_pager, container, false);
        tabLayout = (CustomTabLayout) rootView.findViewById(R.id.custom_smart_text_tab);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
    }
}
