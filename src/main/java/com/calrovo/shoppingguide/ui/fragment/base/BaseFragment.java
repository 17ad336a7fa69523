/*
 * Base for the app's page fragments that turns several Android signals into one visibility state.
 * onCreateView builds the presenter, then lets the subclass inflate rootView, and onViewCreated
 * runs initViews. Resume, pause, view creation, the ViewPager user-visible hint and hide/show all
 * feed updateVisibility, which fires onVisible, a one-time onFirstLoad and lazyLoad on becoming
 * visible, or onInvisible on leaving, then re-evaluates child fragments so nested pages follow
 * their parent.
 */
package com.calrovo.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 所有页面Fragment的基类: 视图钩子、初始化钩子和可见性回调
 */
public abstract class BaseFragment extends Fragment {
    // 宿主Activity,在onAttach中设置;IndexTodayNewsFragment的静态方法也读它
    protected static Activity activity;
    protected Activity mActivity;
    protected Context context;
    protected boolean logEnabled;

    protected View rootView;

    // 视图状态: 视图已创建, 子类初始化完可以加载, 数据已加载
    protected boolean isViewCreated, isPrepared, isDataLoaded;

    // 页面已显示且已发送开始统计
    protected boolean isVisible;

    private boolean resumed;
    /**
     * Latches true the first time the page becomes visible, so onFirstLoad runs once per instance;
     * unlike isViewCreated it is not reset in onDestroyView.
     */
    private boolean firstShown;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof Activity) {
            activity = mActivity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initPresenter runs before inflation so inflateRootView can use it; the returned rootView
        // stays null unless the subclass assigns it.
        initPresenter();
        inflateRootView(inflater, container, savedInstanceState);
        return rootView;
    }

    // 子类在super.onCreateView返回后才绑定视图,所以初始化放在这里
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        initViews();
        updateVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        updateVisibility();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = isPrepared = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    /**
     * 页面对用户可见: 已恢复、未隐藏、在ViewPager中被选中,且父页面可见
     */
    private boolean shownToUser() {
        Fragment parent = getParentFragment();
        return resumed && isViewCreated && getUserVisibleHint() && !isHidden()
                && (!(parent instanceof BaseFragment) || ((BaseFragment) parent).isVisible);
    }

    private void updateVisibility() {
        boolean shown = shownToUser();
        // Only transitions act: repeated calls with an unchanged result return here, so onVisible
        // and lazyLoad are not re-sent on every lifecycle callback.
        if (shown == isVisible) {
            return;
        }
        if (shown) {
            // isVisible turns true before onVisible and stays true during onInvisible, and it
            // changes before children are re-evaluated below, because each child's shownToUser
            // reads the parent's isVisible.
            isVisible = true;
            onVisible();
            if (!firstShown) {
                firstShown = true;
                onFirstLoad();
            }
            // Runs on every transition to visible, not just the first, so subclasses guard against
            // repeated loading themselves.
            lazyLoad();
        } else {
            onInvisible();
            isVisible = false;
        }
        // 子页面跟随父页面的可见性
        List<Fragment> children = isAdded() ? getChildFragmentManager().getFragments() : null;
        if (children != null) {
            for (Fragment child : children) {
                if (child instanceof BaseFragment) {
                    ((BaseFragment) child).updateVisibility();
                }
            }
        }
    }

    public void initPresenter() {
    }

    protected void inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initViews() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    protected void lazyLoad() {
    }

    public void onFirstLoad() {
    }
}
