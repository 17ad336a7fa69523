/*
 * Presenter for the NineNine goods list. reset builds a single GoodsListHelper wired to the view's
 * list, state, counter and order widgets, with the category tag as the "tag" parameter; the other
 * methods forward to that helper. reset must run before requestData, which uses the helper
 * directly.
 */
package com.calrovo.shoppingguide.presenter.fpresenter;

import com.calrovo.shoppingguide.presenter.GoodsListHelper;
import com.calrovo.shoppingguide.presenter.fpresenter.contract.NineNineListPresenter;
import com.calrovo.shoppingguide.ui.fragment.contract.NineNineListView;

/**
 * 9块9商品列表
 */
public class NineNineListPresenterImpl implements NineNineListPresenter {
    private final NineNineListView view;
    private GoodsListHelper helper;

    public NineNineListPresenterImpl(NineNineListView view) {
        this.view = view;
    }

    @Override
    public void loadPage(int position) {
        // A position given before reset is dropped, not stored.
        if (helper != null) {
            helper.setCurrentPosition(position);
        }
    }

    @Override
    public void reset() {
        // Later calls keep the first helper and its parameters, so a changed category tag is not
        // picked up.
        if (helper != null) {
            return;
        }
        helper = new GoodsListHelper(view.getHostActivity(), view.getRecyclerView(), view.getLayoutManager(),
                view.getSwipeToLoadLayout());
        helper.setStateViews(view.getLoadingLayout(), view.getErrorLayout(), view.getReloadButton(), null);
        // 数量悬浮窗和回顶部是 IndexNineNineFragment 的
        helper.setCounterViews(view.getFloatRootLayout(), view.getFloatNumLayout(), view.getCurrentNumText(),
                view.getTotalNumText(), view.getFloatToTopLayout());
        helper.setParam("tag", view.getCategoryTag());
        helper.setOrderView(view.getOrderView());
    }

    // 70002 首次加载, 70001 下拉刷新
    @Override
    public void requestData(int requestCode) {
        // Both request codes take the same path: a full refresh through the helper.
        helper.refresh();
    }
}
