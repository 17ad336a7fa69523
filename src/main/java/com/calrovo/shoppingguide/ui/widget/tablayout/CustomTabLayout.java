/*
 * Builds a horizontally scrolling row of text tabs and keeps it in step with a ViewPager in both
 * directions. A tap on a tab sets the pager's current item, and the pager's page-selected callback
 * recolors the tabs and scrolls the chosen one toward the middle. All tabs live in one
 * LinearLayout strip, which is the scroll view's only child. The strip stays empty until
 * setViewPager runs; calling it again detaches the shared listener from the previous pager before
 * the strip is rebuilt.
 */
package com.calrovo.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrovo.shoppingguide.util.display.DpUtil;

import java.util.List;

/**
 * 横向可滚动的标签栏, 与 ViewPager 互相跟随
 */
public class CustomTabLayout extends HorizontalScrollView {
    private final LinearLayout strip;
    private ViewPager pager;
    /**
     * One listener instance is kept so that the same object can later be removed from an old pager
     * when a new pager is attached.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        // WRAP_CONTENT width lets the strip grow wider than the view, so the HorizontalScrollView
        // can scroll it.
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(final ViewPager viewPager, List<TabItem> items) {
        if (pager != null) {
            pager.removeOnPageChangeListener(pageListener);
        }
        pager = viewPager;
        strip.removeAllViews();
        // The 12dp side padding is converted once for all tabs; at density 2.0 it is 24px.
        int pad = DpUtil.dip2px(getContext(), 12);
        for (int i = 0; i < items.size(); i++) {
            // Final copy of the loop index for the click listener, which moves the pager to this
            // tab's page.
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(items.get(i).getName());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
            strip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        viewPager.addOnPageChangeListener(pageListener);
        // Highlights the pager's current page straight away, because the listener only reacts to
        // later page changes.
        select(viewPager.getCurrentItem());
    }

    /**
     * Marks only the tab at position as selected and gives it the accent color, and gives every
     * other tab the plain color. A position past the tab count leaves all tabs unselected and
     * skips the scroll, because getChildAt returns null.
     */
    private void select(int position) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? 0xFFE64A19 : 0xFF333333);
        }
        final View tab = strip.getChildAt(position);
        if (tab != null) {
            // Posted so the scroll runs after the pending layout, when getLeft and getWidth hold
            // measured values.
            post(new Runnable() {
                @Override
                public void run() {
                    // Centers the tab. For example, a 360px bar and a tab at left 500 with width
                    // 100 scroll to 500 - (360 - 100) / 2 = 370.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
    }
}
