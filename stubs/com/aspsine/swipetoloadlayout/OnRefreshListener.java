// Stand-in for com.aspsine:swipetoloadlayout: the refresh callback.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
