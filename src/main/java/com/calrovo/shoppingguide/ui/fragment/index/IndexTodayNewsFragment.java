/*
 * Drives a tab screen made of a title bar with search, a tab strip over a view pager of classify
 * pages, a collapsible popup grid for picking a classify, an error and reload panel, a draggable
 * floating ad and a transparent web view. Loading is handed to an IndexTodayPresenter created in
 * initPresenter, which reaches the views back through the IndexFragmentView getters. Views used by
 * static methods are kept in static fields filled in inflateRootView. The rest are @Bind fields
 * that ButterKnife fills in onCreateView and clears in onDestroyView. The popup's open or closed
 * state lives in popState, which togglePop changes and initViews resets.
 */
package com.calrovo.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app679515.R;
import com.calrovo.shoppingguide.data.prefs.TodayCidStore;
import com.calrovo.shoppingguide.model.db.Today_Classify;
import com.calrovo.shoppingguide.presenter.fpresenter.IndexTodayPresenter;
import com.calrovo.shoppingguide.ui.activity.IndexActivity;
import com.calrovo.shoppingguide.ui.fragment.view.IndexFragmentView;
import com.calrovo.shoppingguide.ui.fragment.base.BaseFragment;
import com.calrovo.shoppingguide.ui.widget.DragFloatView;
import com.calrovo.shoppingguide.ui.widget.HackyViewPager;
import com.calrovo.shoppingguide.ui.widget.MyGridView;
import com.calrovo.shoppingguide.ui.widget.XWebView;
import com.calrovo.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.calrovo.shoppingguide.util.log.Logger;

import java.util.List;

/**
 * 主页今日热推
 */
public class IndexTodayNewsFragment extends BaseFragment implements View.OnClickListener, IndexFragmentView {
    /**
     * Found inside the layout that initViews inflates into tab, so it stays null until initViews
     * has run.
     */
    private CustomTabLayout tabLayout;
    /**
     * Public and static so that outside code and the static methods here can switch pages. It
     * holds the pager from the most recently inflated view.
     */
    public static HackyViewPager viewPager;
    /**
     * 标题图片
     */
    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;
    /**
     * 搜索和热搜
     */
    @Bind(R.id.linear_title_search_rec)
    LinearLayout linearTitleTodayRec;
    /**
     * 首页顶部的布局
     */
    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;
    /**
     * 热搜描述
     */
    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;
    /**
     * 展开和收缩
     */
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    /**
     * 类型标签的布局
     */
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    /**
     * TabLayout装载布局
     */
    @Bind(R.id.tab)
    FrameLayout tab;
    /**
     * 网络异常提示图片
     */
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    /**
     * 网络异常提示文字
     */
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    /**
     * 重新加载按钮
     */
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    /**
     * 网络异常提示
     */
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    /**
     * 广告浮层
     */
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;
    /**
     * 广告浮层关闭按钮
     */
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    /**
     * 广告浮层内容图片
     */
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;
    /**
     * CustomTab指示器下的分割线
     */
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;

    /**
     * These static views are set in inflateRootView and read by the static methods. Those methods
     * therefore work only after a view has been inflated, and they act on the latest instance's
     * views.
     */
    private static LinearLayout popLayout;
    private static ImageView deployImage;
    private static Animation deployRotateAnim;
    private static Animation popAnim;
    private static Animation popDismissAnim;
    private static TextView choseTypeText;
    private static View popCloseView;
    private static int popState;//0是收起,1是展开

    /**
     * Static so that refreshData, reloadAll and the other static calls can reach it. It is
     * replaced each time initPresenter runs.
     */
    private static IndexTodayPresenter presenter;

    private static View cutLineView;
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatNumLayout;
    private static TextView currentNumText;
    private static TextView totalNumText;
    private static LinearLayout floatToTopLayout;
    private static MyGridView deployGrid;

    /**
     * Set by scrollToCurrentClassify and cleared in onDestroyView.
     */
    public static boolean pushJumpPending = false;

    private TodayVisibilityListener visibilityListener;

    /**
     * These static getters hand the floating-button and cut-line views to outside code. Each
     * returns null until inflateRootView has run.
     */
    public static View getCutLineView() {
        return cutLineView;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    @Override
    public MyGridView getDeployGrid() {
        return deployGrid;
    }

    private static LinearLayout titleNewLayout;

    //刷新
    public static void refreshData() {
        // Reloads only the classify list, whereas reloadAll also fetches banners and rank.
        presenter.loadClassify();
    }

    //重新加载所有
    public static void reloadAll() {
        // Issues the same loads that initViews starts, apart from loadEffectDialog.
        presenter.loadBanners();
        presenter.loadClassify();
        presenter.loadClassify();
        presenter.loadRank();
    }

    //滚动到当前分类
    public static void scrollToCurrentClassify() {
        // A jump happens only when the popup view exists and IndexActivity.fromPush is set.
        // Otherwise the method changes nothing but this flag.
        pushJumpPending = (popLayout != null && IndexActivity.fromPush);
        int currentPage;//页面
        if (pushJumpPending) {

            // Collapses the classify popup first, if it is showing, so that the new page is not
            // left under it.
            togglePop(false);
            //滑动到当前页面
            List<Today_Classify> todayClassifyList = IndexTodayPresenter.todayClassifyList;

            Logger.debug("push-todayClassifyList-->" + todayClassifyList.size());


            // Pages are offset by one from the list: the entry at index i maps to page i + 1, and
            // page 0 is used when nothing matches. For example, with cids 5, 8 and 12 and a stored
            // cid of "8", the loop compares "5", "8" and "12" as strings and picks page 2. The
            // loop does not stop early, so if two entries matched, the later one would win.
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                //得到cid
                String todayCid = TodayCidStore.getCid(activity.getApplicationContext());
                currentPage = 0;

                for (int i = 0; i < todayClassifyList.size(); i++)
                    if (("" + todayClassifyList.get(i).getCid()).equals(todayCid))
                        currentPage = i + 1;
            } else
                currentPage = 0;
            Logger.debug("push-currentPage-->" + currentPage);
            // Cleared before switching pages so that one push causes only one jump.
            IndexActivity.fromPush = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    //显示对应分类
    private void showPage(int index) {
        // Closes the popup before moving so the chosen page comes into view. The index is used as
        // the pager position without change.
        togglePop(false);
        viewPager.setCurrentItem(index, true);
    }

    //返回键
    public static boolean onBackKey(int keyCode, KeyEvent event) {
        // Returns true when the key is handled here. Back with the popup open closes it and
        // returns true, back with it closed returns false so the caller can act, and any other key
        // returns true. popLayout must already be set.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popLayout.isShown()) {
                togglePop(false);
                return true;
            }
            return false;
        }
        return true;
    }

    //设置类型框点击事件
    private void setupGridClick() {
        //更新列表信息
        presenter.updateClassifyGrid();

        // Runs each time the popup is opened, after the presenter refreshes the grid, and replaces
        // the previous listener. A tapped position becomes the pager index, and the floating
        // buttons are hidden.
        deployGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showPage(position);
                floatBtnLayout.setVisibility(View.GONE);
            }
        });
    }

    //搜索点击
    private void onSearchClick() {
        //首页进入搜索
        com.xckj.stat.sdk.b.g.a(activity, "linear_click_index_to_search", "index_to_search");

        // The popup is collapsed before the presenter opens search.
        togglePop(false);
        presenter.toSearch();
    }

    /**
     * The tag is stored under the key "tag" in the arguments bundle, which Android keeps when the
     * fragment is recreated.
     */
    public static IndexTodayNewsFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexTodayNewsFragment fragment = new IndexTodayNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opening runs whenever show is true, but closing runs only while popLayout is showing, so
     * closing a hidden popup does nothing. popState changes at once. When closing, though, the
     * layout stays visible until the dismiss animation ends; the listener then hides it and makes
     * popCloseView clickable again.
     */
    private static void togglePop(boolean show) {
        if (show) {
            // The old rotate animation is reset before a new one is loaded and started on the
            // arrow image: 0 to 180 degrees when opening, 180 to 360 when closing.
            deployRotateAnim.reset();
            deployRotateAnim = AnimationUtils.loadAnimation(activity,
                    R.anim.anim_rorate_deploy_0_180);
            deployImage.startAnimation(deployRotateAnim);

            popLayout.setVisibility(LinearLayout.VISIBLE);
            popAnim = AnimationUtils.loadAnimation(activity,
                    R.anim.anim_pop_rdgp_show);
            popLayout.startAnimation(popAnim);
            choseTypeText.setVisibility(View.VISIBLE);
            popState = 1;

            // The floating buttons are hidden while the popup is open.
            floatBtnLayout.setVisibility(View.GONE);

        } else if (popLayout.isShown()) {
            deployRotateAnim.reset();
            deployRotateAnim = AnimationUtils.loadAnimation(activity,
                    R.anim.anim_rorate_deploy_180_360);
            deployImage.startAnimation(deployRotateAnim);

            popAnim = AnimationUtils.loadAnimation(activity,
                    R.anim.anim_pop_rdgp_dismiss);
            popLayout.startAnimation(popAnim);
            popDismissAnim = AnimationUtils.loadAnimation(activity,
                    R.anim.anim_pop_layout_dismiss);
            popAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The chosen-type label disappears as soon as the dismiss animation starts,
                    // while the popup itself waits for onAnimationEnd.
                    choseTypeText.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    popCloseView.setClickable(true);
                    popLayout.setVisibility(LinearLayout.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            popState = 0;
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Notifies the listener only if one has been set, and logs only when logEnabled is true.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        if (logEnabled)
            Logger.debug("IndexTodayNewsFragment_onInvisible--END-->tab_today");
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initViews() {

        // The tab layout is inflated with tab as its parent for layout params but not attached,
        // then added explicitly. This lets the CustomTabLayout be looked up inside tab straight
        // afterwards.
        tab.addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_indicator_custom_tab_new, tab, false));//代码设置tablayout的位置
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        //先优先初始化
        presenter.loadBanners();
        // Together with loadBanners above, these start every initial load. presenter must already
        // have been created by initPresenter.
        presenter.loadClassify();
        presenter.loadRank();
        presenter.loadEffectDialog();

        linearTitleTodayRec.setOnClickListener(this);
        // Resets the popup state for the fresh view, because popState is static and may still hold
        // 1 from an earlier view.
        popState = 0;
        // Tapping either the close area or the popup itself collapses the popup.
        popCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePop(false);
            }
        });
        popLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                togglePop(false);
            }
        });

        // The arrow image is given the 0 to 180 rotation before the state check. Opening also
        // rebinds the grid, and closing makes the pager non-focusable.
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                deployRotateAnim = AnimationUtils.loadAnimation(activity,
                        R.anim.anim_rorate_deploy_0_180);
                deployImage.setAnimation(deployRotateAnim);
                if (popState == 0) {
                    setupGridClick();
                    togglePop(true);
                } else if (popState == 1) {
                    togglePop(false);

                    viewPager.setFocusable(false);
                }
            }
        });

        //设置web背景透明
        web_wg_index_effects.setBackgroundColor(Color.TRANSPARENT);
        // The web view gets a chrome client that holds this fragment. Its background is set
        // transparent so the layout underneath shows through.
        web_wg_index_effects.setWebChromeClient(new IndexTodayWebChromeClient(this));
    }

    @Override
    public void initPresenter() {
        // Creates a new presenter tied to this view and stores it in the static field, replacing
        // any earlier one.
        presenter = new IndexTodayPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields from the root that super.onCreateView returns. The static fields
        // are set separately by inflateRootView.
        ButterKnife.bind(this, rootView);
        Logger.debug("IndexTodayNewsFragment_onCreateView---->");
        return rootView;
    }

    @Override
    public LinearLayout getTitleLayout() {
        return linearIndexTitleLogo;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        Logger.debug("IndexTodayNewsFragment_onVisible--START-->tab_today");

        // Mirrors onInvisible: notifies the listener, if one is set, with true.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }

    }

    @Override
    public TextView getHotSearchDescText() {
        return tvTitleTodayHotSearchDesc;
    }

    @Override
    protected void inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout without attaching it and stores it in rootView. The lookups below
        // fill the static fields that the static methods depend on.
        rootView = inflater.inflate(R.layout.fragment_index_today, container, false);

        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        popLayout = (LinearLayout) rootView
                .findViewById(R.id.layout_today_pop);
        deployImage = (ImageView) rootView
                .findViewById(R.id.img_today_deploy);
        deployGrid = (MyGridView) rootView
                .findViewById(R.id.grid_today_deploy_pop);
        choseTypeText = (TextView) rootView
                .findViewById(R.id.tv_today_chose_type);
        popCloseView = rootView.findViewById(R.id.view_pop_close);
        currentNumText = (TextView) rootView
                .findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView
                .findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = (LinearLayout) rootView
                .findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView
                .findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) rootView
                .findViewById(R.id.relative_float_btn);
        titleNewLayout = (LinearLayout) rootView
                .findViewById(R.id.linear_title_today_new);
        cutLineView = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public ImageView getTitleLogoImage() {
        return imageTitleTodayLogo;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls only the @Bind fields. The static views keep pointing at this view
        // hierarchy until the next inflateRootView.
        ButterKnife.unbind(this);

        // Overwrites the stored cid, which scrollToCurrentClassify compares against, with "-1" and
        // clears the pending-jump flag.
        TodayCidStore.saveCid(activity.getApplicationContext(), "-1");

        pushJumpPending = false;

        Logger.debug("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    @Override
    public ImageView getFloatContentImage() {
        return imageFloatContent;
    }

    @Override
    public View getCutLineIndicatorView() {
        return viewCutLineIndicator;
    }

    @Override
    public void onClick(View v) {
        // initViews registers only the search area with this listener. Any other id falls through
        // and does nothing.
        switch (v.getId()) {
            case R.id.linear_title_search_rec://搜索
                onSearchClick();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Logger.debug("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    /**
     * 是否处于可见状态
     */
    public interface TodayVisibilityListener {
        /**
         * Called with true from onVisible and with false from onInvisible.
         */
        void onVisibilityChanged(boolean isVisible);
    }

    /**
     * Bound by the ViewBinder like the fields above, even though they are declared at the end of
     * the class.
     */
    @Bind(R.id.web_wg_index_effects)
    XWebView web_wg_index_effects;
    @Bind(R.id.relative_web_effects_bac)
    RelativeLayout relative_web_effects_bac;


}
