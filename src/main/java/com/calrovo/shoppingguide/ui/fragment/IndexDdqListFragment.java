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
import com.calrovo.shoppingguide.model.RushBuyRoundBean;
import com.calrovo.shoppingguide.presenter.fpresenter.IndexDdqListPresenter;
import com.calrovo.shoppingguide.presenter.fpresenter.contract.IIndexDdqListPresenter;
import com.calrovo.shoppingguide.ui.fragment.view.IndexDdqListView;
import com.calrovo.shoppingguide.ui.fragment.base.BaseFragment;
import com.calrovo.shoppingguide.ui.widget.BetterRecyclerView;
import com.calrovo.shoppingguide.util.SpaceItemDecoration;
import com.calrovo.shoppingguide.util.log.Logger;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 抢购场次商品列表 Fragment
 */

public class IndexDdqListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener,
        IndexDdqListView {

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
    private IIndexDdqListPresenter presenter;
    /**
     * Starts as an empty bean, so getRushBuyRound and onVisible have an object before
     * inflateRootView runs. inflateRootView replaces it with the argument, which is null when "rushBuyRound"
     * was not supplied.
     */
    private RushBuyRoundBean rushBuyRound = new RushBuyRoundBean();

    /**
     * The round is stored as a Serializable under "rushBuyRound", the key that inflateRootView casts
     * back.
     */
    public static IndexDdqListFragment newInstance(RushBuyRoundBean rushBuyRound) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("rushBuyRound", rushBuyRound);

        IndexDdqListFragment fragment = new IndexDdqListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The page end is reported only while isVisible holds. onVisible reports the start
        // without that check.
        if (isVisible) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {

        Logger.log("IndexDdqListFragment_lazyLoad--isVisible-->" + isVisible);

        // Loads only once the fragment is visible and initViews has set isViewCreated. Whichever of
        // the two comes last triggers the load.
        if (isVisible && isViewCreated) {

            presenter
                    .setCurrentPosition(1);


            // recyclerGoodsList is used without a null check, so the views must already be bound
            // when this runs.
            if (recyclerGoodsList.getAdapter() == null) { // 列表还没有 Adapter 时首次加载
                if (mActivity != null) {
                    presenter.init();
                    presenter.loadData(70004);
                }
            } else {

                // layoutManager is set in initViews before lazyLoad can reach this branch.
                presenter
                        .setCurrentPosition(layoutManager.findLastVisibleItemPosition());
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
                new SpaceItemDecoration(getActivity().getApplicationContext(), 10006, 0));

        // Must come before the lazyLoad call below, or lazyLoad returns without loading.
        isViewCreated = true; // 设置 isViewCreated 值为 true

        lazyLoad(); // 调用 lazyLoad 方法


        // 设置下拉刷新监听器
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {

        presenter = new IndexDdqListPresenter(this);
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
    public RushBuyRoundBean getRushBuyRound() {
        return rushBuyRound;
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
     * This fragment has none of these views. These getters always return null, so callers must
     * check for it.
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
     * Static, so every IndexDdqListFragment shares one value. onResume sets it to 0 and onPause sets it to 1,
     * and the most recent call wins.
     */
    public static int visibleState = 0; // 记录当前fragment是否可见，0不可见，1可见

    @Override
    protected void onVisible() {
        super.onVisible();

        // The page name is the class simple name, an underscore, then the round's show value.
        // rushBuyRound must be non-null at this point.
        StatAgent.onPageStart(getClass().getSimpleName() + "_" +  rushBuyRound.getRound_show());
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
        // Cast back from the Serializable argument. getArguments must be non-null, so create this
        // fragment through newInstance.
        rushBuyRound = (RushBuyRoundBean) getArguments().getSerializable("rushBuyRound"); // 获取传递的抢购场次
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
