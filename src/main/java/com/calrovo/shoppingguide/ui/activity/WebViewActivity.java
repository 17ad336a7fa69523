package com.calrovo.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.calrovo.shoppingguide.ui.widget.XWebView;
import com.dataoke.shoppingguide.app679515.R;

/**
 * 网页: 打开 intent 中 "url" 的地址
 */
public class WebViewActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ((XWebView) findViewById(R.id.web_view)).loadUrl(getIntent().getStringExtra("url"));
    }
}
