/*
 * A horizontal bar of four equal-width text tabs for choosing a goods sort order, whose codes are
 * the NAMES indexes 0 to 3. Each tab's click listener stores its code in sort, recolors the tabs
 * through mark and notifies the listener; the constructor calls mark once so the first tab starts
 * highlighted.
 */
package com.calrovo.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrovo.shoppingguide.util.display.DpUtil;

/**
 * 商品排序栏: 0 默认, 1 销量, 2 价格, 3 最新
 */
public class GoodsListOrderByView extends LinearLayout {
    private static final String[] NAMES = {"默认", "销量", "价格", "最新"};
    private final TextView[] items = new TextView[NAMES.length];
    private int sort = 0;
    private OnOrderChangeListener listener;

    public GoodsListOrderByView(Context context) {
        this(context, null);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int pad = DpUtil.dip2px(context, 8);
        for (int i = 0; i < NAMES.length; i++) {
            // The loop index is copied into a final local so each click listener keeps its own
            // code.
            final int code = i;
            TextView item = new TextView(context);
            item.setText(NAMES[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, pad, 0, pad);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the already selected tab does nothing, so the listener sees only
                    // real changes; sort has no setter, so it changes only through clicks.
                    if (code != sort) {
                        sort = code;
                        mark();
                        if (listener != null) {
                            listener.onOrderChange(code);
                        }
                    }
                }
            });
            items[i] = item;
            // Width 0 with weight 1 gives each of the four tabs a quarter of the bar.
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        mark();
    }

    private void mark() {
        for (int i = 0; i < items.length; i++) {
            items[i].setSelected(i == sort);
            items[i].setTextColor(i == sort ? 0xFFE64A19 : 0xFF333333);
        }
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    public interface OnOrderChangeListener {
        void onOrderChange(int sort);
    }
}
