/*
 * Shows the goods of one flash-sale round through a GoodsListHelper filtered by the round id. init
 * builds it once, and loadData reloads page 1.
 */
package com.calrovo.shoppingguide.presenter.fpresenter;

import com.calrovo.shoppingguide.presenter.GoodsListHelper;
import com.calrovo.shoppingguide.presenter.fpresenter.contract.IIndexDdqListPresenter;
import com.calrovo.shoppingguide.ui.fragment.view.IndexDdqListView;

/**
 * 抢购场次商品列表
 */
public class IndexDdqListPresenter implements IIndexDdqListPresenter {
    private final IndexDdqListView view;
    private GoodsListHelper helper;

    public IndexDdqListPresenter(IndexDdqListView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
        if (helper != null) {
            helper.setCurrentPosition(position);
        }
    }

    @Override
    public void init() {
        // Repeated init calls keep the first helper.
        if (helper != null) {
            return;
        }
        helper = new GoodsListHelper(view.getHostActivity(), view.getRecyclerGoodsList(), view.getLayoutManager(),
                view.getSwipeToLoadLayout());
        helper.setStateViews(view.getLoadingLayout(), view.getErrorReloadLayout(), view.getErrorReloadButton(),
                view.getEmptyBaseLayout());
        // getRushBuyRound must return a round; its numeric id becomes the "round" filter.
        helper.setParam("round", String.valueOf(view.getRushBuyRound().getId()));
    }

    // 70004 首次加载, 70001 下拉刷新
    @Override
    public void loadData(int requestCode) {
        // The request code is not read: every code reloads page 1.
        helper.refresh();
    }
}
