/*
 * Shows the goods of one selected category, with a floating counter and a sort bar, through a
 * GoodsListHelper. initData builds it once, and requestData reloads from page 1.
 */
package com.calrovo.shoppingguide.presenter.fpresenter;

import com.calrovo.shoppingguide.presenter.GoodsListHelper;
import com.calrovo.shoppingguide.presenter.fpresenter.contract.IndexCategoryPresenter;
import com.calrovo.shoppingguide.ui.fragment.view.IndexCategoryFragmentView;

/**
 * 今日精选类目
 */
public class IndexCategoryPresenterImpl implements IndexCategoryPresenter {
    private final IndexCategoryFragmentView view;
    private GoodsListHelper helper;

    public IndexCategoryPresenterImpl(IndexCategoryFragmentView view) {
        this.view = view;
    }

    @Override
    public void setPageNum(int position) {
        if (helper != null) {
            helper.setCurrentPosition(position);
        }
    }

    @Override
    public void initData() {
        // Keeps the first helper if initData runs again.
        if (helper != null) {
            return;
        }
        helper = new GoodsListHelper(view.getHostActivity(), view.getRecyclerView(), view.getLayoutManager(),
                view.getSwipeToLoadLayout());
        // No empty view is passed, so an empty category shows nothing extra.
        helper.setStateViews(view.getLoadingLayout(), view.getErrorReloadLayout(), view.getErrorReloadButton(), null);
        helper.setCounterViews(view.getFloatRootLayout(), view.getFloatNumLayout(), view.getCurrentNumText(),
                view.getTotalNumText(), view.getFloatToTopLayout());
        // The category id is sent unchanged as the "cid" filter.
        helper.setParam("cid", view.getCategoryId());
        // Choosing another sort reloads page 1 with the new order.
        helper.setOrderView(view.getOrderView());
    }

    // 首次加载由 requestData(70002) 完成
    @Override
    public void loadGoods() {
    }

    // 70002 首次加载, 70001 下拉刷新: 都重新加载第一页
    @Override
    public void requestData(int requestCode) {
        // Requires initData first; every request code reloads page 1.
        helper.refresh();
    }
}
