/*
 * Shows a single-column list of goods for one top-tab entry, with swipe-to-refresh, acting as the
 * view that a RushBuyListPresenter drives. The TabItem stored in the arguments is restored in
 * inflateRootView. getIndicator hands it to the presenter, and onVisible uses its name for the
 * page name. initViews builds a vertical list, sets isPrepared and calls lazyLoad, which loads
 * only when the fragment is both visible and prepared. A pull calls onRefresh, which asks the
 * presenter for a new request. All five float getters return null, and a static visibleState
 * records resume as 0 and pause as 1.
 */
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
import com.calrovo.shoppingguide.presenter.fpresenter.RushBuyListPresenterImpl;
import com.calrovo.shoppingguide.presenter.fpresenter.contract.RushBuyListPresenter;
import com.calrovo.shoppingguide.ui.fragment.base.BaseFragment;
import com.calrovo.shoppingguide.ui.fragment.contract.RushBuyListView;
import com.calrovo.shoppingguide.ui.widget.BetterRecyclerView;
import com.calrovo.shoppingguide.ui.widget.tablayout.TabItem;
import com.calrovo.shoppingguide.util.SpaceItemDecoration;
import com.calrovo.shoppingguide.util.log.Logger;
import com.xckj.stat.sdk.tracker.PageTracker;

/**
 * Rush Buy List Of Top Tab Item
 */
public class RushBuyGoodsListFragment extends BaseFragment implements
        OnRefreshListener, OnItemClickListener, RushBuyListView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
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


    /**
     * Created in initViews. lazyLoad reads it only when the list already has an adapter.
     */
    private LinearLayoutManager layoutManager;
    /**
     * A placeholder TabItem that inflateRootView replaces with the one stored in the arguments. If
     * that Bundle entry is absent, the field becomes null.
     */
    private TabItem indicator = new TabItem();
    /**
     * Set by initPresenter and used without a null check in lazyLoad and onRefresh.
     */
    private RushBuyListPresenter presenter;
    /**
     * Static, so one value is shared by every instance. onResume writes 0 and onPause writes 1,
     * and the latest of those calls from any instance decides the value.
     */
    public static int visibleState = 0;

    public static RushBuyGoodsListFragment newInstance(TabItem indicator) {
        Bundle args = new Bundle();
        // Stored as Serializable under "indicator", which is the key inflateRootView reads back.
        args.putSerializable("indicator", indicator);
        RushBuyGoodsListFragment fragment = new RushBuyGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

        // Page end is sent only when isVisible is set. onVisible starts the page without this
        // check.
        if (isVisible) {
            PageTracker.onPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {

        // Logged on every call, including calls the guard below rejects.
        Logger.debug("RushBuyGoodsListFragment_lazyLoad--isVisible-->" + isVisible);
        // Both flags are needed because visibility can arrive before initViews has created
        // layoutManager. That method calls lazyLoad itself once the views are ready.
        if (isVisible && isPrepared) {
            // loadPage(1) runs first. Then a list with no adapter is reset and sent a fresh
            // request, while a filled list reports its last visible position.
            presenter.loadPage(1);
            if (recyclerGoodsList.getAdapter() == null) {
                // Skipped without a host activity, so loading waits for a later lazyLoad.
                if (activity != null) {
                    presenter.reset();
                    presenter.requestData(70004);
                }
            } else {
                // With rows visible down to position 4, this calls loadPage(4). An empty layout
                // gives -1.
                presenter.loadPage(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        // Vertical and not reversed, so there is one item per row starting from the top.
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(
                getContext().getApplicationContext(),
                10006,
                0));
        // Set before lazyLoad so that its guard can pass on this call.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new RushBuyListPresenterImpl(this);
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
    public TabItem getIndicator() {
        return indicator;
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
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    /**
     * This list has no floating counter or back-to-top controls, so the five float getters return
     * null.
     */
    @Override
    public RelativeLayout getFloatRootLayout() {
        return null;
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return null;
    }

    @Override
    public TextView getCurrentNumText() {
        return null;
    }

    @Override
    public TextView getTotalNumText() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
    public LinearLayout getFloatToTopLayout() {
        return null;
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
    protected void onVisible() {
        super.onVisible();
        // The page name is the runtime class's simple name plus the tab name. For example, a tab
        // named A gives "RushBuyGoodsListFragment_A".
        PageTracker.onPageStart(getClass().getSimpleName() + "_" + indicator.getName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ddq_goods_list, container, false);
        // getArguments is dereferenced directly, so the fragment needs the Bundle that newInstance
        // sets.
        indicator = (TabItem) getArguments().getSerializable("indicator");
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh requests with 70001, not the 70004 that lazyLoad uses for the first
        // load.
        presenter.requestData(70001);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
