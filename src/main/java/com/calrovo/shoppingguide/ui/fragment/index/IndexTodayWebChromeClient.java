/*
 * Chrome client attached to the fragment's effects web view. It keeps a reference to the fragment,
 * passes title events on to the default handling and ignores progress changes.
 */
package com.calrovo.shoppingguide.ui.fragment.index;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class IndexTodayWebChromeClient extends WebChromeClient {
    final IndexTodayNewsFragment fragment;

    IndexTodayWebChromeClient(IndexTodayNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

}
