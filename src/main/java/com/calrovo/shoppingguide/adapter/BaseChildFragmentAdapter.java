/*
 * Serves a fixed set of child fragments to a ViewPager, each with a title. The static bind call
 * builds the adapter, fills it, attaches it to the pager and then gives the custom tab layout one
 * tab per title. The page count follows the fragments list, but page titles and tabs follow the
 * titles list, so both lists must be the same length.
 */
package com.calrovo.shoppingguide.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.calrovo.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.calrovo.shoppingguide.ui.widget.tablayout.TabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标题的子页面适配器
 */
public class BaseChildFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Replaced by reference in setItems. Indexed by the same position as fragments, so a shorter
     * titles list makes getPageTitle throw.
     */
    private List<String> titles = new ArrayList<String>();
    private List<? extends Fragment> fragments = new ArrayList<Fragment>();

    public BaseChildFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    // 给ViewPager装上页面,并让标签栏每页一个标签
    public static void bind(FragmentManager fm, ViewPager pager, CustomTabLayout tabLayout, List<String> titles,
                            List<? extends Fragment> fragments) {
        // The adapter must exist and be filled before the tab layout is linked, because the tabs
        // are built for the pager that already carries it.
        BaseChildFragmentAdapter adapter = new BaseChildFragmentAdapter(fm, pager.getContext());
        adapter.setItems(titles, fragments);
        pager.setAdapter(adapter);
        List<TabItem> tabs = new ArrayList<TabItem>();
        for (String title : titles) {
            TabItem tab = new TabItem();
            tab.setTitle(title);
            tabs.add(tab);
        }
        // Linked only after setAdapter, so the pager already has its pages when the tabs attach to
        // it.
        tabLayout.setViewPager(pager, tabs);
    }

    public void setItems(List<String> titles, List<? extends Fragment> fragments) {
        // Both lists are kept by reference, not copied. Later changes made by the caller reach the
        // pager only after another notifyDataSetChanged.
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
