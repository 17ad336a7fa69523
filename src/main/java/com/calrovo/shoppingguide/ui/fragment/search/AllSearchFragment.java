/*
 * A search screen that shows a keyword box and passes loading and searching to
 * AllSearchPresenterImpl, which reaches the widgets through the AllSearchView getters. The base
 * fragment's onCreateView is called first and ButterKnife then fills the @Bind fields. initViews
 * wires the back button and marks the fragment prepared, and lazyLoad starts the presenter only
 * when the fragment is both visible and prepared. Each time the fragment starts, and on resumes
 * while the resumed flag holds, it compares the clipboard text with the last keyword it saved. New
 * text brings up a confirm dialog, and confirming searches for that text.
 */
package com.calrovo.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app679515.R;
import com.calrovo.shoppingguide.cache.prefs.SearchKeywordStore;
import com.calrovo.shoppingguide.model.db.Goods_Search_Hot_New;
import com.calrovo.shoppingguide.presenter.fpresenter.AllSearchPresenterImpl;
import com.calrovo.shoppingguide.presenter.fpresenter.contract.AllSearchPresenter;
import com.calrovo.shoppingguide.ui.fragment.base.BaseFragment;
import com.calrovo.shoppingguide.ui.fragment.contract.AllSearchView;
import com.calrovo.shoppingguide.ui.widget.CleanableEditText;
import com.calrovo.shoppingguide.ui.widget.dialog.ConfirmDialog.ConfirmDialogBuilder;
import com.calrovo.shoppingguide.util.common.ClipboardUtil;
import com.calrovo.shoppingguide.util.common.KeyboardUtil;
import com.xckj.stat.sdk.b.g;

/**
 * 描述：全网搜索页
 */
public class AllSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, AllSearchView {
    /**
     * Simple class name, passed to g.b when the fragment starts.
     */
    private static String TAG = AllSearchFragment.class.getSimpleName();
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;
    /**
     * Set in initPresenter. lazyLoad and setKeyword call it without a null check, so initPresenter
     * has to run before either of them.
     */
    private AllSearchPresenter presenter;
    /**
     * Set true at the end of onStart and false in onInvisible. onResume repeats the clipboard
     * check only while it is true.
     */
    private boolean resumed = false;

    /**
     * The category is kept in the arguments under "category_tag" and read back through
     * getArguments.
     */
    public static AllSearchFragment newInstance(String category) {
        Bundle bundle = new Bundle();
        bundle.putString("category_tag", category);
        AllSearchFragment fragment = new AllSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void inflateRootView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false, so the caller adds the inflated view to its parent. The result
        // goes into BaseFragment's rootView field.
        rootView = layoutInflater.inflate(R.layout.fragment_search_all, viewGroup, false);
    }

    @Override
    protected void initViews() {
        //返回
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is null after unbind, so the keyboard is hidden only while the edit
                // box is still bound. The activity is finished after that.
                if (edtSearchKeyword != null) {
                    KeyboardUtil.hideSoftInput(edtSearchKeyword, 0);
                }
                activity.finish();
            }
        });
        // The flag has to be set before lazyLoad is called, or the isPrepared guard returns early.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new AllSearchPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        // Unlike DtkSearchFragment, there is no loaded flag here, so each call that passes this
        // guard asks the presenter for its initial data again.
        if (!isVisible || !isPrepared) {
            return;
        }
        presenter.initSearchData();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view_root = super.onCreateView(layoutInflater, viewGroup, bundle);
        // Binds the @Bind fields against the root returned by the base class. They stay set until
        // onDestroyView unbinds them.
        ButterKnife.bind(this, view_root);
        return view_root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checking before resumed is set leaves the onResume that follows with nothing new to
        // show, because this check has already saved the clipboard text.
        checkClipboardKeyword();
        resumed = true;
        g.b(TAG);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisible) {
            g.d();
        }
        // After this, onResume skips the clipboard check until onStart runs again.
        resumed = false;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumed) {
            checkClipboardKeyword();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Base teardown runs first, then every bound view field is set back to null.
        ButterKnife.unbind(this);
    }

    /**
     * The refresh listener has no action on this screen.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * Banner item clicks have no action on this screen.
     */
    @Override
    public void onItemClick(int currentItem) {

    }

    /**
     * The text is trimmed before it is returned, so "  bag " gives "bag". Once the views are
     * unbound, the result is "".
     */
    public String getKeyword() {
        if (edtSearchKeyword != null) {
            return ("" + edtSearchKeyword.getText().toString()).trim();
        }
        return "";
    }

    public void setKeyword(String keyword) {
        // A null or empty keyword returns without touching the views or the presenter. A keyword
        // of spaces only passes this check.
        if (keyword == null || keyword.equals("") || keyword.length() <= 0) {
            return;
        }
        // Wraps the keyword the same way the clipboard confirm path does: act 1, with name and
        // describe both set to the keyword.
        Goods_Search_Hot_New hot_search = new Goods_Search_Hot_New();
        hot_search.setAct(1);
        hot_search.setName(keyword);
        hot_search.setDescribe(keyword);
        edtSearchKeyword.setText(keyword);
        tvSearchKeyword.setText(keyword);
        // Puts the caret at the end of the text, so "bag" gives selection 3.
        edtSearchKeyword.setSelection(keyword.length());
        // The search runs after both the edit box and the text view show the keyword.
        presenter.search(hot_search);

    }

    @Override
    public LinearLayout getRightSearchIconLayout() {
        return linearRightIconSearchAll;
    }

    @Override
    public CleanableEditText getSearchEditText() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getSearchTextLayout() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getSearchKeywordTextView() {
        return tvSearchKeyword;
    }

    @Override
    public Activity getCurrentActivity() {
        return activity;
    }

    /**
     * 检查剪切板是否有关键词
     */
    private void checkClipboardKeyword() {
        // The dialog appears only when the clipboard text is non-empty and differs from the saved
        // keyword. For example, saved "shoe" and clipboard "bag" bring up the dialog and save
        // "bag", so the next check finds them equal and shows nothing.
        String savedKeyword = SearchKeywordStore.getSavedKeyword(activity.getApplicationContext()); //app已保存的关键词
        String clipKeyword = ClipboardUtil.getClipboardText(activity); //剪切板中的关键词
        if (!savedKeyword.equals(clipKeyword)) {
            if (clipKeyword != null && !clipKeyword.equals("")) {
                // The text is saved right after the dialog is shown, before the user answers, so
                // cancelling also stops the same clipboard text from prompting again.
                showClipboardDialog("" + clipKeyword);
                //剪切板保存关键词到本地
                SearchKeywordStore.saveKeyword(activity.getApplicationContext(), clipKeyword);
            }
        }
    }

    /**
     * 是否搜索剪切板中的关键词
     */
    private void showClipboardDialog(final String keyword) {
        // Without an attached activity no dialog is built. The keyword is still saved by the
        // caller.
        if (activity != null) {
            // The content is just the keyword, so indexOf returns 0 and the colour span covers the
            // whole text, for example 0 to 3 for "bag".
            String content = "" + keyword + "";
            final SpannableString spannableString = new SpannableString(content);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_search_keyword)), content.indexOf(keyword), content.indexOf(keyword) + keyword.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ConfirmDialogBuilder dialog = new ConfirmDialogBuilder(activity);
            dialog.setMessage(spannableString);
            // Confirm closes the dialog and builds the same search item as setKeyword. It then
            // calls searchClipboardKeyword, which is skipped if the presenter is missing.
            dialog.setPositiveButton(getString(R.string.dialog_confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss(); //关闭对话框
                    Goods_Search_Hot_New hot_search = new Goods_Search_Hot_New();
                    hot_search.setAct(1);
                    hot_search.setName(keyword);
                    hot_search.setDescribe(keyword);
                    if (presenter != null) {
                        presenter.searchClipboardKeyword(hot_search);
                    }
                }
            });
            // Cancel only closes the dialog. The keyword has already been saved.
            dialog.setNegativeButton(getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss(); //关闭对话框
                }
            });
            // The builder creates a new dialog each time, and this shows it.
            dialog.create().show();
        }
    }
}
