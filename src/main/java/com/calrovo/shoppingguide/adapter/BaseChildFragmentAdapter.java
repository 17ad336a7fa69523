package com.calrovo.shoppingguide.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标题的子页面适配器
 */
public class BaseChildFragmentAdapter extends FragmentPagerAdapter {
    private List<String> titles = new ArrayList<String>();
    private List<? extends Fragment> fragments = new ArrayList<Fragment>();

    public BaseChildFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    public void setItems(List<String> titles, List<? extends Fragment> fragments) {
        this.titles = titles;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
