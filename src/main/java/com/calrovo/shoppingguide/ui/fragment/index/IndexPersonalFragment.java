/*
 * Shows the personal tab of the home screen and passes its actions to a presenter. initPresenter,
 * inflateRootView, initViews and lazyLoad override BaseFragment hooks. onCreateView binds the
 * widget fields through ButterKnife. initViews then sizes the zoom header, makes this fragment the
 * click listener of each action row, and triggers the one-time data load. The presenter reads and
 * updates widgets through the IndexPersonalView getters. onClick maps each row's ID to a presenter
 * call, some of which pass an integer code.
 */
package com.calrovo.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app679515.R;
import com.calrovo.shoppingguide.presenter.fpresenter.PersonalPresenterImpl;
import com.calrovo.shoppingguide.presenter.fpresenter.ipresenter.IndexPersonalPresenter;
import com.calrovo.shoppingguide.ui.fragment.base.BaseFragment;
import com.calrovo.shoppingguide.ui.fragment.iview.IndexPersonalView;
import com.calrovo.shoppingguide.ui.widget.pullzoomview.PullToZoomScrollViewEx;
import com.calrovo.shoppingguide.util.display.DpUtil;

/**
 * 首页---个人Fragment
 */

public class IndexPersonalFragment extends BaseFragment implements View.OnClickListener, IndexPersonalView {
    @Bind(R.id.zoom_scroll_view_personal)
    PullToZoomScrollViewEx zoomScrollViewPersonal;
    @Bind(R.id.image_personal_top_logo)
    ImageView imagePersonalTopLogo;

    @Bind(R.id.linear_to_myorder)
    LinearLayout linearToMyOrder;//我的订单
    @Bind(R.id.linear_to_mycar)
    LinearLayout linearToMycar;//我的购物车
    @Bind(R.id.linear_to_logistics)
    LinearLayout linearToLogistics;//物流信息
    @Bind(R.id.linear_to_after_sale)
    LinearLayout linearToAfterSale;//售后服务

    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;//我的足迹
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;//意见反馈
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;//客服热线
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;//关于我们

    @Bind(R.id.linear_personal_clear_cache)
    LinearLayout linearPersonalClearCache;//清理缓存
    @Bind(R.id.tv_personal_cache_size)
    TextView tvPersonalCacheSize;//缓存大小
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;//分享
    @Bind(R.id.linear_personal_update_old)
    LinearLayout linearPersonalUpdateOld;//更新
    @Bind(R.id.linear_version_name_old)
    LinearLayout linearVersionNameOld;
    @Bind(R.id.tv_personal_version_name_remind_old)
    TextView tvPersonalVersionNameRemindOld;//版本号提示---老用户
    @Bind(R.id.tv_personal_version_name_old)
    TextView tvPersonalVersionNameOld;//版本号--老用户
    @Bind(R.id.tv_personal_version_name_notification_old)
    TextView tvPersonalVersionNameNotificationOld;

    @Bind(R.id.linear_personal_update_pro)
    LinearLayout linearPersonalUpdatePro;//更新
    @Bind(R.id.linear_version_name_pro)
    LinearLayout linearVersionNamePro;
    @Bind(R.id.tv_personal_version_name_remind_pro)
    TextView tvPersonalVersionNameRemindPro;//版本号提示---新用户
    @Bind(R.id.tv_personal_version_name_pro)
    TextView tvPersonalVersionNamePro;//版本号--新用户
    @Bind(R.id.tv_personal_version_name_notification_pro)
    TextView tvPersonalVersionNameNotificationPro;
    @Bind(R.id.linear_download_status)
    LinearLayout linearDownloadStatusPro;
    @Bind(R.id.tv_personal_app_update_download_status)
    TextView tv_personal_app_update_download_status;

    /**
     * Set only in initPresenter. lazyLoad, onVisible and onClick all dereference it, so
     * initPresenter must run before any of them.
     */
    private IndexPersonalPresenter presenter;

    /**
     * The argument is stored under the key "tag" in the arguments Bundle. Android keeps the
     * arguments across recreation of the fragment, unlike constructor parameters.
     */
    public static IndexPersonalFragment newInstance(String param) {
        Bundle args = new Bundle();
        args.putString("tag", param);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {
        presenter = new PersonalPresenterImpl(this);
    }

    @Override
    protected void inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself. Passing true would attach it twice.
        this.rootView = inflater.inflate(R.layout.fragment_index_personal, container, false);
    }

    @Override
    protected void initViews() {
        // The same LayoutParams object as the logo's is edited here. Width becomes match-parent,
        // and height becomes whatever DpUtil returns for 150 dp on this screen. The object is then
        // handed to the zoom view as its header size.
        ViewGroup.LayoutParams layoutParams = imagePersonalTopLogo.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;//屏幕宽度
        layoutParams.height = DpUtil.dip2px(getActivity(), 150.0);
        zoomScrollViewPersonal.setHeaderLayoutParams(layoutParams);
        // Only the action rows get this listener. The version-name layouts, the text views and the
        // download-status layout get none, so clicks on them never reach onClick.
        linearToMyOrder.setOnClickListener(this);
        linearToMycar.setOnClickListener(this);
        linearToLogistics.setOnClickListener(this);
        linearToAfterSale.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);

        linearPersonalAboutUs.setOnClickListener(this);
        linearPersonalClearCache.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdateOld.setOnClickListener(this);

        linearPersonalUpdatePro.setOnClickListener(this);

        // isPrepared must be true before lazyLoad is called, or its guard would skip the load. Any
        // lazyLoad call made before this line does nothing.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Loads only once the views exist and no load has yet been recorded. isDataLoaded is set
        // after loadData returns, so later calls skip it. If loadData throws, the flag stays false
        // and the next call tries again.
        if (!isDataLoaded && isPrepared) {
            //数据加载
            presenter.loadData();
            isDataLoaded = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view that super returns is bound here, so initViews reads the bound fields and needs
        // this step to have run first.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Reports a page start each time the tab becomes visible. It also calls refreshState every
        // time, while loadData runs only once through lazyLoad.
        StatService.onPageStart(getActivity().getApplicationContext(), "我的页面");
        presenter.refreshState();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The page end is reported only when isVisible, a field inherited from BaseFragment, is
        // true at this point.
        if (isVisible) {
            StatService.onPageEnd(getActivity().getApplicationContext(), "我的页面");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, and nulls every bound field. After this, the getters below return null
        // until the view is bound again.
        ButterKnife.unbind(this);
    }

    public static boolean isBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * These getters hand the presenter the live widget objects. Each one returns a bound field, so
     * results are null outside the span between bind and unbind.
     */
    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public ImageView getTopLogoView() {
        return imagePersonalTopLogo;
    }

    @Override
    public TextView getCacheSizeView() {
        return tvPersonalCacheSize;
    }

    @Override
    public LinearLayout getUpdateOldView() {
        return linearPersonalUpdateOld;
    }

    @Override
    public LinearLayout getUpdateProView() {
        return linearPersonalUpdatePro;
    }

    @Override
    public LinearLayout getShareView() {
        return linearPersonalShare;
    }

    @Override
    public TextView getVersionNameRemindOldView() {
        return tvPersonalVersionNameRemindOld;
    }

    @Override
    public TextView getVersionNameOldView() {
        return tvPersonalVersionNameOld;
    }

    @Override
    public TextView getNotificationOldView() {
        return tvPersonalVersionNameNotificationOld;
    }

    @Override
    public TextView getVersionNameRemindProView() {
        return tvPersonalVersionNameRemindPro;
    }

    @Override
    public TextView getVersionNameProView() {
        return tvPersonalVersionNamePro;
    }

    @Override
    public TextView getNotificationProView() {
        return tvPersonalVersionNameNotificationPro;
    }

    /**
     * Returns the layout bound from R.id.linear_download_status.
     */
    @Override
    public LinearLayout getDownloadStatusLayout() {
        return linearDownloadStatusPro;
    }

    @Override
    public TextView getUpdateDownloadStatusView() {
        return tv_personal_app_update_download_status;
    }

    @Override
    public LinearLayout getVersionNameLayoutProView() {
        return linearVersionNamePro;
    }

    @Override
    public void onClick(View view) {
        // Switches on the clicked view's ID; an ID not listed here does nothing. The integer codes
        // are passed through unchanged, and their meaning is handled inside the presenter.
        switch (view.getId()) {
            case R.id.linear_personal_foot:
                // The personal-page rows pass 20005 (footprint), 20006 (suggestion) and 20007
                // (service), and about-us below passes 20008. Clear-cache, share and the two
                // update rows call their own presenter methods instead.
                presenter.openPersonalPage(20005);
                break;
            case R.id.linear_personal_suggestion:
                presenter.openPersonalPage(20006);
                break;
            case R.id.linear_personal_service:
                presenter.openPersonalPage(20007);
                break;
            case R.id.linear_personal_clear_cache:
                presenter.clearCache();
                break;
            case R.id.linear_personal_share:
                presenter.share();
                break;
            case R.id.linear_personal_update_old:
                presenter.updateOld();
                break;
            case R.id.linear_personal_update_pro:
                presenter.updatePro();
                break;
            case R.id.linear_personal_about_us:
                presenter.openPersonalPage(20008);
                break;


            // The trade codes do not follow row order. My order passes 30002, the cart 30001,
            // logistics 30003 and after-sale 30004, so keep each code with its row when
            // reordering.
            case R.id.linear_to_myorder:
                //我的订单
                presenter.openTradePage(30002);
                break;
            case R.id.linear_to_mycar:
                //我的购物车
                presenter.openTradePage(30001);
                break;
            case R.id.linear_to_logistics:
                //物流信息
                presenter.openTradePage(30003);
                break;
            case R.id.linear_to_after_sale:
                //售后服务
                presenter.openTradePage(30004);
                break;

        }
    }

}
