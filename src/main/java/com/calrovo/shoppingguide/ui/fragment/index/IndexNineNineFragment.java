/*
 * Hosts the nine-nine page: a ViewPager with two NineNineListFragment children, headed by a
 * CustomTabLayout strip. It also exposes the page's floating-button views through static getters.
 * onCreateView binds the layout fields with ButterKnife, and inflateRootView fills rootView and
 * the static floating views. initViews uses the bound tab and viewpager, so it depends on that
 * binding having run. onVisible and onInvisible switch the static tabVisible flag that other code
 * can read.
 */
package com.calrovo.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app679515.R;
import com.calrovo.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.calrovo.shoppingguide.ui.fragment.NineNineListFragment;
import com.calrovo.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.calrovo.shoppingguide.ui.fragment.base.BaseFragment;
import com.calrovo.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.calrovo.shoppingguide.ui.widget.tablayout.TabItem;
import com.calrovo.shoppingguide.util.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @功能描述 9块9Fragment（主）
 */

public class IndexNineNineFragment extends BaseFragment implements View.OnClickListener {

    /*fragment*/
    private BaseChildFragmentAdapter adapter;

    /*子类型(9块9)*/
    private String[] tabNames;
    /**
     * Children are added in tab order, so fragments.get(i) is the page for tabNames[i].
     */
    private List<BaseChildFragment> fragments = new ArrayList<>();

    /*智能tab*/
    private CustomTabLayout tabLayout;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.view_cut_line)
    View viewCutLine;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    /**
     * initViews appends to this list and to fragments without clearing either one, so each call
     * adds a further set of entries.
     */
    private List<TabItem> tabItems = new ArrayList<>();

    /* 标记当前fragment为可视状态*/
    public static boolean tabVisible = false;

    /*数量悬浮窗*/
    private static RelativeLayout relativeFloatBtn;
    private static TextView tvFloatBtnNumCurrent, tvFloatBtnNumTotal;
    private static LinearLayout linearFloatBtnNum, linearFloatBtnToTop;


    /**
     * These static views hold whatever the most recent inflateRootView found, so a second instance
     * overwrites the first one's views. Each getter returns null until inflateRootView has run.
     */
    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    /*是否不是back键*/
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Returns true for every key except KEYCODE_BACK, for example false for 4 (KEYCODE_BACK).
        // The event argument is not read.
        if (!(keyCode == KeyEvent.KEYCODE_BACK)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 构造方法
     *
     * @param tag 标签
     * @return IndexNineNineFragment
     */
    public static IndexNineNineFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        // Stored in the fragment arguments under key "tag". Android keeps arguments when it
        // recreates the fragment.
        bundle.putString("tag", tag);
        IndexNineNineFragment fragment = new IndexNineNineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the base teardown, so tab, viewCutLine, linearTab and
        // viewpager are null until the next bind.
        ButterKnife.unbind(this);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // tabVisible is a static flag shared by all instances. It is only cleared once isViewCreated
        // is set.
        if (isViewCreated) {
            Logger.log("IndexNineNineFragment_onInvisible---END->tab_nine");


            tabVisible = false;
        }
    }

    @Override
    protected void initViews() {
        // Passing tab as parent with attachToRoot false resolves the layout params against the
        // FrameLayout. The view is then attached by addView on the next line.
        View tabContainer = LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine, tab, false);
        tab.addView(tabContainer);
        // Searched under tab, so custom_smart_text_tab must come from the layout just added.
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);

        /*List*/
        fragments.add(NineNineListFragment.newInstance(tabNames[0]));
        fragments.add(NineNineListFragment.newInstance(tabNames[1]));

        /*Adapter*/
        adapter = new BaseChildFragmentAdapter(getChildFragmentManager(), context);
        // Arrays.asList gives a fixed-size list backed by tabNames, used both for the adapter
        // titles and for the tab items.
        List<String> tabs = Arrays.asList(tabNames);
        adapter.setItems(tabs, fragments);
        viewpager.setAdapter(adapter);

        /*Tab*/
        for (String str : tabs) {
            TabItem tabItem = new TabItem();
            tabItem.setTitle(str);
            tabItems.add(tabItem);
        }

        tabLayout.setViewPager(viewpager, tabItems);
        // Keeps pages within two of the current page alive, so with two pages both children stay
        // created.
        viewpager.setOffscreenPageLimit(2);
    }

    @Override
    public void onFirstLoad() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View childContentView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds to the view returned by the base class, so that view must contain the tab,
        // view_cut_line, linear_tab and viewpager ids.
        ButterKnife.bind(this, childContentView);
        return childContentView;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        tabVisible = true;
        Logger.log("IndexNineNineFragment_onVisible--START-->tab_nine");
        //统计处理
        Logger.log("STAT_LOG_TAG-->");
        // Calls the list fragment's static reserved hook every time this fragment becomes visible.
        NineNineListFragment.reserved();
    }

    @Override
    protected void inflateRootView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        // container supplies layout params only; attachToRoot is false, so the base class is left
        // to attach rootView.
        rootView = inflater.inflate(R.layout.fragment_index_nine_nine, container, false);

        /*悬浮窗*/
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
    }


    @Override
    public void onStart() {
        super.onStart();
        Logger.log("IndexNineNineFragment_onStart---->tab_nine");
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("IndexNineNineFragment_onResume---->tab_nine");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.log("IndexNineNineFragment_onPause---->tab_nine");
    }

}
