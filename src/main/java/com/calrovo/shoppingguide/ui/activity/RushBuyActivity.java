package com.calrovo.shoppingguide.ui.activity;

import android.support.v4.app.FragmentActivity;

/**
 * 抢购 (占位, 由抢购页的开发补全)
 */
public class RushBuyActivity extends FragmentActivity {
}
