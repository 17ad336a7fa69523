package com.calrovo.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;

import com.calrovo.shoppingguide.model.db.Today_Classify;
import com.calrovo.shoppingguide.ui.activity.SearchActivity;
import com.calrovo.shoppingguide.ui.fragment.view.IndexFragmentView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页今日热推
 */
public class IndexTodayPresenter {
    // 首页分类,页码 i+1 对应第 i 个分类
    public static List<Today_Classify> todayClassifyList = new ArrayList<Today_Classify>();

    private final IndexFragmentView view;

    public IndexTodayPresenter(IndexFragmentView view) {
        this.view = view;
    }

    public void loadBanners() {
    }

    public void loadClassify() {
    }

    public void loadRank() {
    }

    public void loadEffectDialog() {
    }

    public void updateClassifyGrid() {
    }

    public void toSearch() {
        Activity activity = view.getHostActivity();
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }
}
