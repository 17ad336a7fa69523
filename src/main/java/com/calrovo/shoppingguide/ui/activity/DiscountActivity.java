/*
 * Shows the discount screen. On create it fetches "discount_categories" and turns each category
 * into a tab title, a banner text and a DiscountListFragment, which BaseChildFragmentAdapter binds
 * to the pager and tab layout. The banner view at the top follows the selected page. A failed
 * request shows the error layout, whose reload button repeats the same request. The empty, header
 * and footer layouts are looked up once and exposed through getters.
 */
package com.calrovo.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrovo.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.calrovo.shoppingguide.network.ApiClient;
import com.calrovo.shoppingguide.ui.fragment.DiscountListFragment;
import com.calrovo.shoppingguide.ui.widget.HackyViewPager;
import com.calrovo.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dataoke.shoppingguide.app679515.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 折上折: 每个分类一个标签页
 */
public class DiscountActivity extends FragmentActivity {
    /**
     * Set in onCreate; the getters return null before that.
     */
    private RelativeLayout emptyLayout;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount);
        emptyLayout = (RelativeLayout) findViewById(R.id.relative_discount_empty);
        headerLayout = (LinearLayout) findViewById(R.id.linear_discount_header);
        footerLayout = (LinearLayout) findViewById(R.id.linear_discount_footer);
        // The reload button is wired once here, while the views the load needs are looked up again
        // on each call.
        findViewById(R.id.btn_error_reload).setOnClickListener(v -> loadCategories());
        loadCategories();
    }

    // 取分类; 失败时显示错误布局, 可重新加载
    private void loadCategories() {
        final View errorView = findViewById(R.id.linear_error_reload);
        final TextView bannerView = (TextView) findViewById(R.id.tv_discount_banner);
        final CustomTabLayout tabLayout = (CustomTabLayout) findViewById(R.id.custom_smart_text_tab);
        final HackyViewPager viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        ApiClient.get(this, "discount_categories", null, new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                // A response that arrives after the activity has started finishing is dropped, so
                // nothing is bound to a closing screen.
                if (isFinishing()) {
                    return;
                }
                errorView.setVisibility(View.GONE);
                JSONArray data = json.optJSONArray("data");
                List<String> titles = new ArrayList<String>();
                final List<String> banners = new ArrayList<String>();
                List<DiscountListFragment> pages = new ArrayList<DiscountListFragment>();
                // The three lists are filled in the same step, so index i in titles, banners and
                // pages always refers to the same category; onPageSelected relies on this.
                for (int i = 0; data != null && i < data.length(); i++) {
                    JSONObject category = data.optJSONObject(i);
                    titles.add(category.optString("name"));
                    banners.add(category.optString("banner"));
                    pages.add(DiscountListFragment.newInstance(category.optInt("id"), category.optString("banner")));
                }
                // With no categories, the empty layout is shown and the banner text is empty.
                emptyLayout.setVisibility(pages.isEmpty() ? View.VISIBLE : View.GONE);
                bannerView.setText(banners.isEmpty() ? "" : banners.get(0));
                // 头部显示当前分类的横幅文字
                viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        bannerView.setText(banners.get(position));
                    }
                });
                BaseChildFragmentAdapter.bind(getSupportFragmentManager(), viewPager, tabLayout, titles, pages);
            }

            @Override
            public void onFailure(String message) {
                // A failure leaves any tabs bound by an earlier success in place.
                errorView.setVisibility(View.VISIBLE);
            }
        });
    }

    public RelativeLayout getEmptyLayout() {
        return emptyLayout;
    }

    public LinearLayout getHeaderLayout() {
        return headerLayout;
    }

    public LinearLayout getFooterLayout() {
        return footerLayout;
    }
}
