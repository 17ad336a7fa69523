/*
 * A WebView that enables JavaScript and sets a default WebViewClient in both constructors, so
 * followed links load inside this view.
 */
package com.calrovo.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 开启 JavaScript, 链接在本 WebView 内打开
 */
public class XWebView extends WebView {
    public XWebView(Context context) {
        super(context);
        init();
    }

    public XWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
    }
}
