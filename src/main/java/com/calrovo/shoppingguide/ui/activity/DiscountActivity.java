package com.calrovo.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dataoke.shoppingguide.app679515.R;

/**
 * 折上折: 每个分类一个标签页
 */
public class DiscountActivity extends FragmentActivity {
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
