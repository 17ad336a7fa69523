/*
 * Presenter for one rush-buy round page. reset builds a single GoodsListHelper with loading,
 * error, reload and empty views, and sends the indicator's name as the "round" parameter. loadPage
 * and requestData forward to that helper, and requestData needs reset to have run first.
 */
package com.calrovo.shoppingguide.presenter.fpresenter;

import com.calrovo.shoppingguide.presenter.GoodsListHelper;
import com.calrovo.shoppingguide.presenter.fpresenter.contract.RushBuyListPresenter;
import com.calrovo.shoppingguide.ui.fragment.contract.RushBuyListView;

/**
 * 抢购标签商品列表
 */
public class RushBuyListPresenterImpl implements RushBuyListPresenter {
    private final RushBuyListView view;
    private GoodsListHelper helper;

    public RushBuyListPresenterImpl(RushBuyListView view) {
        this.view = view;
    }

    @Override
    public void loadPage(int position) {
        // A position given before reset is dropped.
        if (helper != null) {
            helper.setCurrentPosition(position);
        }
    }

    @Override
    public void reset() {
        // Only the first reset builds the helper; later calls do nothing.
        if (helper != null) {
            return;
        }
        helper = new GoodsListHelper(view.getHostActivity(), view.getRecyclerView(), view.getLayoutManager(),
                view.getSwipeToLoadLayout());
        helper.setStateViews(view.getLoadingLayout(), view.getErrorLayout(), view.getReloadButton(),
                view.getEmptyLayout());
        // 标签只带场次名称, 服务器的 round 参数也接受场次名称
        helper.setParam("round", view.getIndicator().getName());
    }

    // 70004 首次加载, 70001 下拉刷新
    @Override
    public void requestData(int requestCode) {
        // The request code is not read; each code refreshes.
        helper.refresh();
    }
}
