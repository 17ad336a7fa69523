/*
 * Hosts the four bottom tabs of the main screen and swaps their fragments in one container. A
 * "cid" extra is saved through TodayCidStore and sets the static fromPush flag, which
 * IndexTodayPresenter reads after its categories load. showPage creates each tab's fragment on
 * first use, then hides the previous one and shows or adds the new one in a single transaction, so
 * hidden tabs keep their state. Back presses are first offered to the current page through static
 * checks on the fragment classes.
 */
package com.calrovo.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.calrovo.shoppingguide.data.prefs.TodayCidStore;
import com.calrovo.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.calrovo.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.calrovo.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.calrovo.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.dataoke.shoppingguide.app679515.R;

/**
 * 首页: 底部栏切换首页、9块9、抢购和我的
 */
public class IndexActivity extends FragmentActivity implements View.OnClickListener {
    // 推送跳转到某个分类时为true,首页滚动到该分类后清除
    public static boolean fromPush = false;

    /**
     * This order gives the index that showPage, createPage and onKeyDown use: 0
     * IndexTodayNewsFragment, 1 IndexNineNineFragment, 2 IndexDdqFragment, 3
     * IndexPersonalFragment.
     */
    private static final int[] TAB_IDS = {R.id.tv_tab_home, R.id.tv_tab_nine, R.id.tv_tab_ddq, R.id.tv_tab_personal};
    private final Fragment[] pages = new Fragment[TAB_IDS.length];
    /**
     * -1 means no page is shown yet, so the first showPage has nothing to hide.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        // 推送带来的分类id
        String cid = getIntent().getStringExtra("cid");
        // An absent or empty cid leaves fromPush as it was.
        if (!TextUtils.isEmpty(cid)) {
            TodayCidStore.saveCid(getApplicationContext(), cid);
            fromPush = true;
        }
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        showPage(0);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                showPage(i);
            }
        }
    }

    private void showPage(int index) {
        // Tapping the selected tab does nothing.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(pages[current]);
            findViewById(TAB_IDS[current]).setSelected(false);
        }
        // Pages are created once and kept: opening tab 3 and then tab 0 again only hides 3 and
        // shows the existing 0.
        if (pages[index] == null) {
            pages[index] = createPage(index);
            transaction.add(R.id.frame_index_content, pages[index]);
        } else {
            transaction.show(pages[index]);
        }
        transaction.commit();
        findViewById(TAB_IDS[index]).setSelected(true);
        current = index;
    }

    private Fragment createPage(int index) {
        switch (index) {
            case 0:
                return IndexTodayNewsFragment.newInstance("tab_today");
            case 1:
                return IndexNineNineFragment.newInstance("tab_nine");
            case 2:
                return new IndexDdqFragment();
            // Any index other than 0 to 2 yields the personal page.
            default:
                return IndexPersonalFragment.newInstance("tab_personal");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键先交给当前页面处理，其他键走默认处理
        if (keyCode == KeyEvent.KEYCODE_BACK && ((current == 0 && IndexTodayNewsFragment.onBackKey(keyCode, event))
                || (current == 1 && IndexNineNineFragment.isNotBackKey(keyCode, event))
                || (current == 3 && !IndexPersonalFragment.isBackKey(keyCode, event)))) {
            // Tab 0 consumes back when onBackKey returns true, tab 1 when isNotBackKey returns
            // true, and tab 3 when isBackKey returns false; tab 2 never consumes it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
