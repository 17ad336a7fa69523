// Stand-in for com.bigkoo:convenientbanner: the banner item click callback.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
