/*
 * Shows the newest goods through a GoodsListHelper with a fixed sort and a floating counter.
 * Unlike the category list, loadGoods performs the load.
 */
package com.calrovo.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.calrovo.shoppingguide.presenter.GoodsListHelper;
import com.calrovo.shoppingguide.presenter.fpresenter.contract.IndexNewsArrivalPresenter;
import com.calrovo.shoppingguide.ui.fragment.view.IndexNewsArrivalFragmentView;
import com.dataoke.shoppingguide.app679515.R;

/**
 * 今日上新: 最新商品, 数量悬浮窗用首页的
 */
public class IndexNewsArrivalPresenterImpl implements IndexNewsArrivalPresenter {
    private final IndexNewsArrivalFragmentView view;
    private GoodsListHelper helper;

    public IndexNewsArrivalPresenterImpl(IndexNewsArrivalFragmentView view) {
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
        if (helper != null) {
            // Keeps the first helper if initData runs again.
            return;
        }
        helper = new GoodsListHelper(view.getHostActivity(), view.getRecyclerView(), view.getLayoutManager(),
                view.getSwipeToLoadLayout());
        View error = view.getErrorReloadLayout();
        // No loading or empty view is used. The reload button is looked up inside the error
        // layout, so that layout must be non-null.
        helper.setStateViews(null, error, error.findViewById(R.id.btn_error_reload), null);
        helper.setCounterViews(view.getFloatRootLayout(), view.getFloatNumLayout(), view.getCurrentNumText(),
                view.getTotalNumText(), view.getFloatToTopLayout());
        // The sort is fixed to 3 and no order view is attached, so it cannot change.
        helper.setParam("sort", "3");
    }

    @Override
    public void loadGoods() {
        // Requires initData first; this reloads page 1.
        helper.refresh();
    }
}
