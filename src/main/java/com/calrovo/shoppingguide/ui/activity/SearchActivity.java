/*
 * Builds a two-tab search screen from R.array.search_tab_name. The first name goes to a
 * DtkSearchFragment and the second to an AllSearchFragment, and BaseChildFragmentAdapter binds
 * both to the pager and tab layout.
 */
package com.calrovo.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.calrovo.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.calrovo.shoppingguide.ui.fragment.search.AllSearchFragment;
import com.calrovo.shoppingguide.ui.fragment.search.DtkSearchFragment;
import com.calrovo.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dataoke.shoppingguide.app679515.R;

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
        // The array needs at least two entries, since names[0] and names[1] are read; the whole
        // array is also passed as the tab titles.
        String[] names = getResources().getStringArray(R.array.search_tab_name);
        List<Fragment> pages = Arrays.<Fragment>asList(DtkSearchFragment.newInstance(names[0]),
                AllSearchFragment.newInstance(names[1]));
        ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
        BaseChildFragmentAdapter.bind(getSupportFragmentManager(), pager,
                (CustomTabLayout) findViewById(R.id.custom_smart_text_tab), Arrays.asList(names), pages);
    }
}
