/*
 * Shows the new-arrival goods list on the index page as a two-column grid, and reports page
 * visibility to two stat services. The base fragment drives it: onCreateView binds the views,
 * initViews sets up the grid and calls lazyLoad, and onVisible and onInvisible send page start and
 * end events. Loading, paging and error display go to the presenter, which reads the views back
 * through the getters. Float buttons, reload and refresh come from static calls on
 * IndexTodayNewsFragment, which every instance shares.
 */
package com.calrovo.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.dataoke.shoppingguide.app679515.R;
import com.calrovo.shoppingguide.presenter.fpresenter.contract.IndexNewsArrivalPresenter;
import com.calrovo.shoppingguide.presenter.fpresenter.IndexNewsArrivalPresenterImpl;
import com.calrovo.shoppingguide.ui.fragment.view.IndexNewsArrivalFragmentView;
import com.calrovo.shoppingguide.ui.fragment.base.BaseFragment;
import com.calrovo.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.calrovo.shoppingguide.util.SpaceItemDecoration;
import com.calrovo.shoppingguide.util.log.Logger;
import com.xckj.stat.sdk.tracker.PageTracker;

/**
 * 今日精选上新fragment布局逻辑
 *
 */
public class IndexTodayNewsArrivalFragment extends BaseFragment
		implements ViewPager.OnPageChangeListener,
		AdapterView.OnItemClickListener, OnRefreshListener, IndexNewsArrivalFragmentView {

	@Bind(R.id.swipe_target)
	RecyclerView recyclerNewsArrival;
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

	private GridLayoutManager layoutManager;
	private IndexNewsArrivalPresenter presenter;

	/**
	 * All three are set to true by lazyLoad. pageVisible is also set by onVisible and cleared by
	 * onInvisible. loadStarted and pageVisible appear only in the debug log lines of this class.
	 */
	private boolean loadStarted = false; // fragment是否启动
	private boolean pageVisible = false; // 对用户fragment是否可见
	private boolean dataRequested = false;// 是否端口已请求过数据

	/**
	 * @param tag 存入参数的tag值
	 * @return 界面对象
	 */
	public static IndexTodayNewsArrivalFragment newInstance(String tag, BaseFragment baseFragment) {
		// Only tag goes into the arguments, under "tag". The baseFragment parameter is not stored,
		// and nothing in this class reads the tag back.
		Bundle bundle = new Bundle();
		bundle.putString("tag", tag);
		IndexTodayNewsArrivalFragment todayNewsArrivalFragment = new IndexTodayNewsArrivalFragment();
		todayNewsArrivalFragment.setArguments(bundle);
		return todayNewsArrivalFragment;
	}

	@Override
	protected void onInvisible() {
		Logger.debug("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + pageVisible + "_" + loadStarted);
		super.onInvisible();
		// pageVisible is cleared on every call, but end events are sent only while isVisible
		// is true.
		pageVisible = false;
		if (isVisible) {
			PageTracker.onPageEnd();
			StatService.onPageEnd(mActivity.getApplicationContext(), "首页");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view returned by the base class is the one that gets bound. The @Bind fields stay
		// null until this call and are cleared again by ButterKnife.unbind in onDestroyView.
		View view = super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onPageSelected(int position) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}


	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	protected void lazyLoad() {
		// Runs only when both base flags are true. initViews sets isPrepared just before calling
		// this, so the first pass happens once the views exist.
		if (isViewCreated && isPrepared){
			presenter.setPageNum(1);// 设置当前页
			loadStarted = true;
			dataRequested = true;
			pageVisible = true;
			// A null adapter means first load. Unlike the category fragment, there is no
			// requestData call. A rebuilt view resumes from layoutManager.findLastVisibleItemPosition() instead of page 1.
			if (recyclerNewsArrival.getAdapter() == null) {
				presenter.initData();
				presenter.loadGoods();
			}else {
				// When the adapter survives from an earlier view, the page number becomes the last
				// visible grid position. For example, position 17 sets page 17 in place of the 1
				// set above.
				presenter.setPageNum(layoutManager.findLastVisibleItemPosition());
			}
		}
	}

	@Override
	protected void initViews() {
		recyclerNewsArrival.setHasFixedSize(true);
		// The same layoutManager is later read by lazyLoad for the last visible position and
		// handed out through getLayoutManager.
		layoutManager = new GridLayoutManager(getActivity(), 2);
		recyclerNewsArrival.setLayoutManager(layoutManager);
		recyclerNewsArrival.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10001, 5));
		// isPrepared must be set before lazyLoad is called. The refresh listener is registered
		// only after the first load call.
		isPrepared = true;
		lazyLoad();
		mSwipeToLoadLayout.setOnRefreshListener(this);
	}

	@Override
	public void initPresenter() {
		presenter = new IndexNewsArrivalPresenterImpl(this);
	}

	@Override
	public Activity getHostActivity() {
		return mActivity;
	}

	@Override
	public RecyclerView getRecyclerView() {
		return recyclerNewsArrival;
	}

	@Override
	public SwipeToLoadLayout getSwipeToLoadLayout() {
		return mSwipeToLoadLayout;
	}

	@Override
	public RelativeLayout getFloatRootLayout() {
		// These float views come from static calls on IndexTodayNewsFragment, so every instance
		// shares them, as the category fragment does.
		return IndexTodayNewsFragment.getFloatBtnLayout();
	}

	@Override
	public LinearLayout getFloatNumLayout() {
		return IndexTodayNewsFragment.getFloatNumLayout();
	}

	@Override
	public TextView getCurrentNumText() {
		return IndexTodayNewsFragment.getCurrentNumText();
	}

	@Override
	public TextView getTotalNumText() {
		return IndexTodayNewsFragment.getTotalNumText();
	}

	@Override
	public View getCutLineView() {
		return IndexTodayNewsFragment.getCutLineView();
	}

	@Override
	public LinearLayout getFloatToTopLayout() {
		return IndexTodayNewsFragment.getFloatToTopLayout();
	}

	@Override
	public LinearLayout getErrorReloadLayout() {
		return linearErrorReload;
	}

	/**
	 * Delegates to the static IndexTodayNewsFragment.reloadAll rather than to this fragment's
	 * presenter.
	 */
	@Override
	public void reloadAll() {
		IndexTodayNewsFragment.reloadAll();
	}

	@Override
	public GridLayoutManager getLayoutManager() {
		return layoutManager;
	}

	@Override
	protected void onVisible() {
		// Start events are sent on every call, while onInvisible sends end events only when
		// isVisible is true. The stat name "首页" matches the one in onInvisible. The tracker key is
		// the class name plus "_cid=shangxin".
		super.onVisible();
		Logger.debug("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + pageVisible + "_" + loadStarted);
		pageVisible = true;
		// statistics fragment and current position
		PageTracker.onPageStart(this.getClass().getSimpleName() + "_cid=" + "shangxin");
		StatService.onPageStart(mActivity.getApplicationContext(), "首页");
	}

	@Override
	protected void inflateRootView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		// Only inflates the layout. Unlike the category fragment, no argument is read here.
		// attachToRoot is false, so adding the view is left to the caller.
		rootView = inflater.inflate(R.layout.fragment_today_news_arrival, viewGroup, false);
	}

	@Override
	public void onRefresh() {
		// A pull first calls the static IndexTodayNewsFragment.refreshData, then asks the
		// presenter to load goods again. This method does not reset the page number.
		IndexTodayNewsFragment.refreshData();
		presenter.loadGoods();
	}


	@Override
	public void onDestroyView() {
		// The base teardown runs before unbinding. After this, the getters that return bound views
		// give null until onCreateView binds again.
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}


	@Override
	public void onResume() {
		// onResume and onPause add nothing beyond debug logging of pageVisible and loadStarted.
		super.onResume();
		Logger.debug("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + pageVisible + "_" + loadStarted);
	}

	@Override
	public void onPause() {
		super.onPause();
		Logger.debug("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + pageVisible + "_" + loadStarted);
	}
}
