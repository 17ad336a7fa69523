/*
 * Presents the discount goods list for one category through a GoodsListHelper. init builds the
 * helper once, and loadData reloads page 1.
 */
package com.calrovo.shoppingguide.presenter.fpresenter;

import com.calrovo.shoppingguide.presenter.GoodsListHelper;
import com.calrovo.shoppingguide.presenter.fpresenter.contract.IDiscountListPresenter;
import com.calrovo.shoppingguide.ui.fragment.view.DiscountListView;

/**
 * 折上折商品列表
 */
public class DiscountListPresenter implements IDiscountListPresenter {
    private final DiscountListView view;
    /**
     * Null until init; loadData relies on init having run.
     */
    private GoodsListHelper helper;

    public DiscountListPresenter(DiscountListView view) {
        this.view = view;
    }

    // 列表没有在后台持续运行的任务, 不可见时无需停止
    @Override
    public void setUserVisible(boolean visible) {
    }

    @Override
    public void setCurrentPosition(int position) {
        // Positions reported before init are ignored.
        if (helper != null) {
            helper.setCurrentPosition(position);
        }
    }

    // 头部、空布局和底部由 DiscountActivity 自己管理, 这里不用 getActivity*Layout()
    @Override
    public void init() {
        // Repeated init calls keep the first helper, with its listeners and loaded pages.
        if (helper != null) {
            return;
        }
        helper = new GoodsListHelper(view.getHostActivity(), view.getRecyclerGoodsList(), view.getLayoutManager(),
                view.getSwipeToLoadLayout());
        helper.setStateViews(view.getLoadingLayout(), view.getErrorReloadLayout(), view.getErrorReloadButton(),
                view.getEmptyBaseLayout());
        // The category id is sent as the "discount" filter on every page.
        helper.setParam("discount", String.valueOf(view.getCategoryId()));
    }

    // 70004 首次加载, 70001 下拉刷新
    @Override
    public void loadData(int requestCode) {
        // Every request code is handled the same way: reload from page 1.
        helper.refresh();
    }
}
