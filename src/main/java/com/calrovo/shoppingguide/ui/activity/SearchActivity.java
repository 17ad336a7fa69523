package com.calrovo.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.calrovo.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.calrovo.shoppingguide.ui.fragment.search.AllSearchFragment;
import com.calrovo.shoppingguide.ui.fragment.search.DtkSearchFragment;
import com.calrovo.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.calrovo.shoppingguide.ui.widget.tablayout.TabItem;
import com.dataoke.shoppingguide.app679515.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索: 商品搜索和全网搜索两个标签页; 可带 "keyword" 由商品搜索页搜索
 */
public class SearchActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_tab_pager);
        String[] names = getResources().getStringArray(R.array.search_tab_name);
        List<Fragment> pages = Arrays.<Fragment>asList(DtkSearchFragment.newInstance(names[0]),
                AllSearchFragment.newInstance(names[1]));
        BaseChildFragmentAdapter adapter = new BaseChildFragmentAdapter(getSupportFragmentManager(), this);
        adapter.setItems(Arrays.asList(names), pages);
        ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
        pager.setAdapter(adapter);
        List<TabItem> tabs = new ArrayList<TabItem>();
        for (String name : names) {
            TabItem tab = new TabItem();
            tab.setTitle(name);
            tabs.add(tab);
        }
        ((CustomTabLayout) findViewById(R.id.custom_smart_text_tab)).setViewPager(pager, tabs);
    }
}
