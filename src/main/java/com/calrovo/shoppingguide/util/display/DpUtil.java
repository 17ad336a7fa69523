/*
 * Converts dp to pixels by screen density, rounding half up: 3dp at density 1.5 is 4.5, plus 0.5
 * truncates to 5.
 */
package com.calrovo.shoppingguide.util.display;

import android.content.Context;

public class DpUtil {
    public static int dip2px(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
