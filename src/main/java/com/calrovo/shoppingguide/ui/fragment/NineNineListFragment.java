/*
 * Shows one category's goods in a two-column grid with swipe-to-refresh, acting as the view that a
 * NineNineListPresenter drives for loading. The category tag is read from the arguments Bundle in
 * inflateRootView. The presenter reads it through getCategoryTag, and it also names the pages
 * reported to the stats services. initViews sets up the grid, sets isPrepared and calls lazyLoad,
 * which loads only when the fragment is both visible and prepared. A pull on the list calls
 * onRefresh, which asks the presenter for a new request. The floating controls belong to
 * IndexNineNineFragment, and onVisible and onInvisible bracket page-start and page-end stats.
 */
package com.calrovo.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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
import com.baidu.mobstat.StatService;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app679515.R;
import com.calrovo.shoppingguide.presenter.fpresenter.NineNineListPresenterImpl;
import com.calrovo.shoppingguide.presenter.fpresenter.contract.NineNineListPresenter;
import com.calrovo.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.calrovo.shoppingguide.ui.fragment.contract.NineNineListView;
import com.calrovo.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.calrovo.shoppingguide.ui.widget.BetterRecyclerView;
import com.calrovo.shoppingguide.ui.widget.GoodsListOrderByView;
import com.calrovo.shoppingguide.util.PageNameUtil;
import com.calrovo.shoppingguide.util.SpaceItemDecoration;
import com.calrovo.shoppingguide.util.log.Logger;
import com.xckj.stat.sdk.tracker.PageTracker;

/**
 * 99 List Fragment
 */
public class NineNineListFragment extends BaseChildFragment implements
        OnRefreshListener, OnItemClickListener, NineNineListView {

    /**
     * Used as the prefix of every log line here and of the PageTracker page name built in
     * onVisible.
     */
    private static String TAG = NineNineListFragment.class.getSimpleName();
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.order_view_nine_nine_list)
    GoodsListOrderByView orderView;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    /**
     * Created in initViews. lazyLoad reads it only on the branch where the list already has an
     * adapter.
     */
    private GridLayoutManager layoutManager;
    // 目录标识
    private String categoryTag = "";
    /**
     * Created by initPresenter. lazyLoad and onRefresh call it without a null check, so it must be
     * set before either runs.
     */
    private NineNineListPresenter presenter;

    public static void reserved() {
    }

    /**
     * The tag is stored in the arguments Bundle under "category_tag", and inflateRootView reads it
     * back with the same key. Create instances here so that key is always present.
     */
    public static NineNineListFragment newInstance(String categoryTag) {
        Bundle args = new Bundle();
        args.putString("category_tag", categoryTag);
        NineNineListFragment fragment = new NineNineListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Page-end stats are sent only while isVisible is set. onVisible sends the matching
        // starts without this check.
        if (isVisible) {
            Logger.debug(TAG + "_onInvisible--isVisible-->" + IndexNineNineFragment.tabVisible);
            Logger.debug(TAG + "_onInvisible--category_tag-->" + categoryTag);
            PageTracker.onPageEnd();
            // The StatService page name is built from "f_nine" and the category tag, the same pair
            // onVisible passes to onPageStart, so start and end are recorded under one name.
            StatService.onPageEnd(activity.getApplicationContext(), PageNameUtil.getPageName("f_nine", categoryTag));
        }
    }

    @Override
    public void onFirstLoad() {

    }

    @Override
    protected void lazyLoad() {
        // Both flags are needed because visibility can arrive before initViews has created
        // layoutManager. initViews sets isPrepared and then calls lazyLoad itself, so a
        // visibility change that came early is still handled.
        if (isVisible && isPrepared) {

            Logger.debug(TAG + "_lazyLoad--category_tag-->" + categoryTag);

            // loadPage(1) runs on every accepted pass. After that, a list with no adapter yet is
            // reset and sent a fresh request, while a filled list reports its last visible
            // position instead.
            presenter.loadPage(1);
            if (recyclerGoodsList.getAdapter() == null) {
                // Without a host activity the request is skipped, and nothing loads until lazyLoad
                // runs again.
                if (activity != null) {
                    presenter.reset();
                    presenter.requestData(70002);
                }
            } else {
                // For example, a grid showing items up to position 9 calls loadPage(9). When
                // nothing is laid out, findLastVisibleItemPosition gives -1, and that value is
                // passed on unchanged.
                presenter.loadPage(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryTag() {
        return categoryTag;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getFloatRootLayout() {
        // The floating controls are fetched through IndexNineNineFragment's static getters, so
        // every instance of this fragment hands the presenter the same views.
        return IndexNineNineFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return IndexNineNineFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getCurrentNumText() {
        return IndexNineNineFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getTotalNumText() {
        return IndexNineNineFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the view the base class returned. They stay null until this
        // call.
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
    public LinearLayout getFloatToTopLayout() {
        return IndexNineNineFragment.getLinearFloatBtnToTop();
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        // Two spans per row, so positions 0 and 1 share the first row, and 2 and 3 the second.
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(
                getContext().getApplicationContext(),
                10004,
                5));

        // isPrepared must be set before calling lazyLoad, or its guard would reject this call even
        // when the fragment is already visible.
        isPrepared = true;
        lazyLoad();
        // Pull-to-refresh reaches onRefresh only once this listener is set, which happens after
        // the first lazyLoad.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new NineNineListPresenterImpl(this);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        Logger.debug(TAG + "_onVisible--isVisible-->" + IndexNineNineFragment.tabVisible);
        Logger.debug(TAG + "_onVisible--category_tag-->" + categoryTag);
        // For tag "3" the page name is "NineNineListFragment_categoryTag=3".
        PageTracker.onPageStart(TAG + "_categoryTag=" + categoryTag);
        // The PageTracker start above is recorded even without a host activity. Only the
        // StatService start, which needs the application context, is skipped.
        if (activity != null) {
            StatService.onPageStart(activity.getApplicationContext(), PageNameUtil.getPageName("f_nine", categoryTag));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);

        // args is used without a null check, so the fragment needs an arguments Bundle such as the
        // one newInstance provides.
        Bundle args = getArguments();
        String category_tag = args.getString("category_tag");
        // A null or empty tag leaves categoryTag at its initial value.
        if (!TextUtils.isEmpty(category_tag)) {
            categoryTag = category_tag;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh sends its own request code, not the 70002 that lazyLoad uses for the
        // first load.
        presenter.requestData(70001);
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.debug(TAG + "_onStart--category_tag-->" + categoryTag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field, so the view getters return null until a later onCreateView
        // binds again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(TAG + "_onResume--category_tag-->" + categoryTag);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug(TAG + "_onPause--category_tag-->" + categoryTag);
    }
}
