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
    protected Activity hostActivity;
    protected Context context;
    protected boolean logEnabled;

    protected View rootView;
    protected View contentView;

    // 视图状态
    protected boolean isViewCreated, isPrepared, viewInitialized, isViewsInitialized, isDataReady, isDataLoaded;

    // 页面已显示且已发送开始统计
    protected boolean isVisibleToUser, visibleToUser, isVisible, isPageVisible, isUserVisible, isPageStarted,
            statStarted, statEnabled;

    private boolean resumed;
    private boolean firstShown;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof Activity) {
            activity = mActivity = hostActivity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initPresenter();
        createViews(inflater, container, savedInstanceState);
        createView(inflater, container, savedInstanceState);
        inflateLayout(inflater, container, savedInstanceState);
        inflateContent(inflater, container, savedInstanceState);
        inflateView(inflater, container, savedInstanceState);
        inflateRootView(inflater, container, savedInstanceState);
        return contentView != null ? contentView : rootView;
    }

    // 子类在super.onCreateView返回后才绑定视图,所以初始化放在这里
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        isPrepared = true;
        initViews();
        initView();
        setupViews();
        initRecyclerView();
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
        isViewCreated = isPrepared = viewInitialized = isViewsInitialized = isDataReady = false;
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
        if (shown == isVisible) {
            return;
        }
        if (shown) {
            isVisibleToUser = visibleToUser = isVisible = isPageVisible = isUserVisible = isPageStarted
                    = statStarted = statEnabled = true;
            onVisible();
            onUserVisible();
            if (!firstShown) {
                firstShown = true;
                onFirstLoad();
            }
            lazyLoad();
            onLazyInit();
        } else {
            onInvisible();
            onUserInvisible();
            isVisibleToUser = visibleToUser = isVisible = isPageVisible = isUserVisible = isPageStarted
                    = statStarted = statEnabled = false;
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

    protected void createViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initViews() {
    }

    protected void initView() {
    }

    protected void setupViews() {
    }

    protected void initRecyclerView() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    protected void onUserVisible() {
    }

    protected void onUserInvisible() {
    }

    protected void lazyLoad() {
    }

    protected void onLazyInit() {
    }

    public void onFirstLoad() {
    }
}
