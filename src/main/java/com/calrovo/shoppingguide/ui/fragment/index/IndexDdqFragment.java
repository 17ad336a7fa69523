/*
 * Rush-buy page that fetches the list of rounds once it becomes visible and builds one tab per
 * round. lazyLoad, called by the base class on each transition to visible and by the reload
 * button, requests "rounds" through ApiClient. On success each parsed round yields a tab title and
 * an IndexDdqListFragment page, bound to the pager through the child fragment manager; on failure
 * the error view shows and the request flag is cleared so a later attempt can run.
 */
package com.calrovo.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrovo.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.calrovo.shoppingguide.model.RushBuyRoundBean;
import com.calrovo.shoppingguide.network.ApiClient;
import com.calrovo.shoppingguide.ui.fragment.IndexDdqListFragment;
import com.calrovo.shoppingguide.ui.fragment.base.BaseFragment;
import com.calrovo.shoppingguide.ui.widget.HackyViewPager;
import com.calrovo.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dataoke.shoppingguide.app679515.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 抢购: 每个场次一个标签页
 */
public class IndexDdqFragment extends BaseFragment {
    private CustomTabLayout tabLayout;
    private HackyViewPager viewPager;
    private View errorView;
    // 场次已取到或正在取
    private boolean roundsRequested;

    @Override
    protected void inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_tab_pager, container, false);
        tabLayout = (CustomTabLayout) rootView.findViewById(R.id.custom_smart_text_tab);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        errorView = rootView.findViewById(R.id.linear_error_reload);
        rootView.findViewById(R.id.btn_error_reload).setOnClickListener(v -> lazyLoad());
    }

    // 页面可见时取场次; 失败则显示错误布局, 重新加载或下次可见时再取
    @Override
    protected void lazyLoad() {
        // The flag blocks a second request while one is in flight or after success, so returning
        // to the page does not rebuild the tabs.
        if (roundsRequested) {
            return;
        }
        roundsRequested = true;
        ApiClient.get(getContext(), "rounds", null, new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                // The callback can arrive after the fragment is detached; touching views or the
                // child fragment manager is then skipped.
                if (!isAdded()) {
                    return;
                }
                errorView.setVisibility(View.GONE);
                List<String> titles = new ArrayList<String>();
                List<IndexDdqListFragment> pages = new ArrayList<IndexDdqListFragment>();
                for (RushBuyRoundBean round : RushBuyRoundBean.parse(json)) {
                    titles.add(round.getRound_show());
                    pages.add(IndexDdqListFragment.newInstance(round));
                }
                BaseChildFragmentAdapter.bind(getChildFragmentManager(), viewPager, tabLayout, titles, pages);
            }

            @Override
            public void onFailure(String message) {
                // Cleared only on failure, which lets the reload button or the next visibility
                // retry the request.
                roundsRequested = false;
                errorView.setVisibility(View.VISIBLE);
            }
        });
    }
}
