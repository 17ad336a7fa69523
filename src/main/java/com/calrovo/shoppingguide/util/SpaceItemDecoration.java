/*
 * Spaces RecyclerView items with a bottom gap under every item; list codes 10001, 10004 and 10005
 * also get half a gap on each column's inner side.
 */
package com.calrovo.shoppingguide.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calrovo.shoppingguide.util.display.DpUtil;

/**
 * 列表间隔: 10001/10004/10005 两列网格, 10006/10015 单列
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int listCode;
    private final int space;

    public SpaceItemDecoration(Context context, int listCode, int spaceDp) {
        this.listCode = listCode;
        this.space = DpUtil.dip2px(context, spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (listCode == 10001 || listCode == 10004 || listCode == 10005) {
            // 两列: 列间各留一半
            boolean left = parent.getChildAdapterPosition(view) % 2 == 0;
            // Even adapter positions count as the left column. With space 15px each inner side
            // gets 15 / 2 = 7, so the middle gap is 14px and the outer edges get none.
            outRect.set(left ? 0 : space / 2, 0, left ? space / 2 : 0, space);
        } else {
            outRect.set(0, 0, 0, space);
        }
    }
}
