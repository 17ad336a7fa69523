package com.calrovo.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app679515.R;
import com.calrovo.shoppingguide.presenter.fpresenter.DiscountListPresenter;
import com.calrovo.shoppingguide.presenter.fpresenter.contract.IDiscountListPresenter;
import com.calrovo.shoppingguide.ui.activity.DiscountActivity;
import com.calrovo.shoppingguide.ui.fragment.view.DiscountListView;
import com.calrovo.shoppingguide.ui.fragment.base.BaseFragment;
import com.calrovo.shoppingguide.ui.widget.BetterRecyclerView;
import com.calrovo.shoppingguide.util.SpaceItemDecoration;
import com.calrovo.shoppingguide.util.log.Logger;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 折上折商品列表 Fragment
 */

public class DiscountListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener,
        DiscountListView {

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;

    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList; // 商品列表

    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    private LinearLayoutManager layoutManager; // 商品列表的 LayoutManager
    private IDiscountListPresenter presenter;
    /**
     * Stays -1 until inflateRootView reads the "cid" argument.
     */
    private int categoryId = -1; //分类id
    private String bannerText = "";

    DiscountActivity activity = new DiscountActivity();

    /**
     * Arguments go into a Bundle under "cid" and "cBanner", and inflateRootView reads the same keys
     * back, so rename both sides together. Arguments set here are kept when the system recreates
     * the fragment.
     */
    public static DiscountListFragment newInstance(int categoryId, String bannerText) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("cid", categoryId);
        bundle.putSerializable("cBanner", bannerText);

        DiscountListFragment fragment = new DiscountListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Super runs first. The page end is reported only while isVisible holds, matching the
     * start reported in onVisible.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisible) {
            if (presenter != null) {
                presenter.setUserVisible(false);
            }

            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {

        Logger.log("IndexDdqListFragment_lazyLoad--isVisible-->" + isVisible);

        // Loads only when the fragment is visible and initViews has finished. initViews calls this
        // method again after setting isViewCreated, so whichever comes last triggers the load.
        if (isVisible && isViewCreated) {

            // The position starts at 1 and is replaced below when the list already has an adapter.
            presenter
                    .setCurrentPosition(1);


            if (recyclerGoodsList != null) {
                if (recyclerGoodsList.getAdapter() == null) { // 列表还没有 Adapter 时首次加载
                    // Without a host activity nothing loads. The adapter stays null, so a later
                    // lazyLoad call tries again.
                    if (mActivity != null) {
                        presenter.init();
                        presenter.loadData(70004);
                    }
                } else {

                    // An existing adapter means data was loaded before, so only the position is
                    // passed on. layoutManager is set in initViews before this branch can run.
                    presenter
                            .setCurrentPosition(layoutManager.findLastVisibleItemPosition());
                }
            }
        }
    }

    @Override
    protected void initViews() {

        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(
                mActivity, LinearLayoutManager.VERTICAL, false
        );

        recyclerGoodsList.setLayoutManager(layoutManager); // recyclerGoodsList 添加 LayoutManager
        // 给每个itemView添加间隔样式
        recyclerGoodsList.addItemDecoration(
                new SpaceItemDecoration(getActivity().getApplicationContext(), 10015, 10));

        // Must be set before the lazyLoad call below, or lazyLoad returns without loading.
        isViewCreated = true; // 设置 isViewCreated 值为 true

        // The refresh listener is attached only after this first load attempt.
        lazyLoad(); // 调用 lazyLoad 方法


        // 设置下拉刷新监听器
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {

        presenter = new DiscountListPresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }


    @Override
    public String getBannerText() {
        return bannerText;
    }

    @Override
    public int getCategoryId() {
        return categoryId;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    /**
     * These three layouts come from the activity field, not from mActivity.
     */
    @Override
    public RelativeLayout getActivityEmptyLayout() {
        return activity.getEmptyLayout();
    }

    @Override
    public LinearLayout getActivityHeaderLayout() {
        return activity.getHeaderLayout();
    }

    @Override
    public LinearLayout getActivityFooterLayout() {
        return activity.getFooterLayout();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views exist only after super returns, so binding has to follow it. onDestroyView() unbinds them
        // again.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }


    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    /**
     * Static, so every DiscountListFragment shares one value. onResume sets it to 0 and onPause sets it to 1,
     * and the most recent call wins.
     */
    public static int visibleState = 0; // 记录当前fragment是否可见，0不可见，1可见

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isVisible) {

            StatAgent.onPageStart("折上折_" + categoryId);
            Logger.log("DiscountListFragment_onVisible---->" + categoryId);

            if (presenter != null) {
                presenter.setUserVisible(true);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Rewrite to load layout of the method
     *
     * @param inflater           Layout loader
     * @param container          Layout container
     * @param savedInstanceState Value storage
     */
    @Override
    protected void inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ddq_goods_list, container, false);
        // getArguments must be non-null, so create this fragment through newInstance. getString
        // gives null when "cBanner" is missing, replacing the empty default.
        categoryId = getArguments().getInt("cid"); // 获取传递的分类 id
        bannerText = getArguments().getString("cBanner");
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads with a different code than the first load in lazyLoad.
        presenter.loadData(70001);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls every bound view field, so later code must not use those
        // fields.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleState = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        visibleState = 1;
    }
}
