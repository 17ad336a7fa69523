package com.calrovo.shoppingguide.ui.fragment;

import android.app.Activity;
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
import com.calrovo.shoppingguide.presenter.fpresenter.contract.IndexCategoryPresenter;
import com.calrovo.shoppingguide.presenter.fpresenter.IndexCategoryPresenterImpl;
import com.calrovo.shoppingguide.ui.fragment.view.IndexCategoryFragmentView;
import com.calrovo.shoppingguide.ui.fragment.base.BaseFragment;
import com.calrovo.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.calrovo.shoppingguide.ui.widget.BetterRecyclerView;
import com.calrovo.shoppingguide.ui.widget.GoodsListOrderByView;
import com.calrovo.shoppingguide.util.PageNameUtil;
import com.calrovo.shoppingguide.util.SpaceItemDecoration;
import com.calrovo.shoppingguide.util.log.Logger;
import com.xckj.stat.sdk.tracker.PageTracker;

/**
 * Function:今日精选类目界面
 */
public class IndexTodayCategoryFragment extends BaseFragment
        implements OnRefreshListener, OnItemClickListener, IndexCategoryFragmentView {
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList; // 商品列表
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout; // 下拉刷新组件
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView; // 商品排序栏
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder; // 加载失败提示图
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder; // 加载失败提示文字
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload; // 失败界面重新加载按钮
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload; // 失败界面布局
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading; // 正在加载提示布局

    private IndexCategoryPresenter presenter;

    private GridLayoutManager layoutManager;
    /**
     * Keeps its initial value when the cid argument is missing or empty. Stat keys and
     * getCategoryId() use it.
     */
    private String categoryId = "";

    // 初始化对象
    public static IndexTodayCategoryFragment newInstance(String tag, int cid) {
        // Only cid goes into the arguments, stored as text under "cid" (for example 12 becomes
        // "12"); the tag argument is not stored. inflateRootView reads the value back.
        Bundle bundle = new Bundle();
        bundle.putString("cid", cid + "");
        IndexTodayCategoryFragment fragment = new IndexTodayCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // End events are sent only while isVisible is true. The stat key is built the same
        // way as in onVisible, so start and end carry the same category id.
        if (isVisible) {
            PageTracker.onPageEnd();
            StatService.onPageEnd(mActivity.getApplicationContext(), PageNameUtil.getPageName("f_index_category", categoryId));
        }
    }

    @Override
    protected void lazyLoad() {
        // Runs only after both flags are set. initViews sets isPrepared and then calls this, so
        // the first load happens once the views exist.
        if (isViewCreated && isPrepared) {
            // 初始化当前页
            presenter.setPageNum(1);
            // A null adapter means nothing has loaded yet, so a full load runs. Otherwise the
            // views were rebuilt with the adapter still attached, and the page number comes from
            // layoutManager.findLastVisibleItemPosition(), replacing the 1 set above.
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.initData(); // 初始化数据
                presenter.loadGoods(); // 调用“加载数据”方法加载商品数据
                // The first load uses 70002 and pull-to-refresh uses 70001. Keep the two codes
                // distinct.
                presenter.requestData(70002);
            } else {
                presenter.setPageNum(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        // Two columns per row.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10005, 5));
        mSwipeToLoadLayout.setOnRefreshListener(this); // 设置下拉监听器
        // Must be set before lazyLoad is called, or the first load is skipped.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexCategoryPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryId() {
        return categoryId;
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind fields are null until this call, and ButterKnife.unbind in onDestroyView() sets them back
        // to null.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Banner item clicks are accepted but do nothing here.
     */
    @Override
    public void onItemClick(int position) {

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
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // statistics fragment and current position
        PageTracker.onPageStart(this.getClass().getSimpleName() + "_cid=" + categoryId);
        StatService.onPageStart(mActivity.getApplicationContext(), PageNameUtil.getPageName("f_index_category", categoryId));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // 初始化fragment界面布局文件
    @Override
    protected void inflateRootView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflated without attaching to viewGroup. getArguments() must be non-null here; only
        // newInstance sets arguments, so an instance built another way throws on the next line.
        rootView = inflater.inflate(R.layout.fragment_toady_category, viewGroup, false);
        // 取得分类id
        String cid = getArguments().getString("cid");
        if (!TextUtils.isEmpty(cid)) {
            categoryId = cid;
        }
        Logger.debug("IndexTodayCategoryFragment_initRootView--cid-->" + categoryId);
    }


    @Override
    public void onRefresh() {
        presenter.requestData(70001);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass call. The bound view fields are null from here on.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
