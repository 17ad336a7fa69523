package com.calrovo.shoppingguide.ui.activity;

import android.support.v4.app.FragmentActivity;

/**
 * 搜索 (占位, 由搜索页的开发补全)
 */
public class SearchActivity extends FragmentActivity {
}
