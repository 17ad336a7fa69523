/*
 * Connects the views of an IndexTodayNewsFragment layout to its annotated fields and later
 * detaches them. bind looks up each view by resource id in the given source, casts it to the
 * field's type and stores it on the target. unbind sets every one of those fields back to null.
 * Both methods cover the same seventeen fields, so a field added to one must be added to the
 * other. bind must run before the fragment reads any of these fields.
 */
package com.calrovo.shoppingguide.ui.fragment.index;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app679515.R;
import com.calrovo.shoppingguide.ui.widget.DragFloatView;
import com.calrovo.shoppingguide.ui.widget.XWebView;

/**
 * ViewBinder
 * IndexTodayNewsFragment
 */

public class IndexTodayNewsFragment$$ViewBinder<T extends IndexTodayNewsFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field is filled in two steps. findRequiredView fetches the view for the id from source
     * and treats a missing view as an error, passing the field description so the message names
     * the field. castView then casts the view to the declared type and again reports the id and
     * field if the cast fails.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.imageTitleTodayLogo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_title_today_logo, "field 'imageTitleTodayLogo'"), R.id.image_title_today_logo, "field 'imageTitleTodayLogo'");
        // The field name says Today but the id is linear_title_search_rec. This matches the @Bind
        // id on the field, so the two must change together.
        target.linearTitleTodayRec = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_title_search_rec, "field 'linearTitleTodayRec'"), R.id.linear_title_search_rec, "field 'linearTitleTodayRec'");
        target.linearIndexTitleLogo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_index_title_logo, "field 'linearIndexTitleLogo'"), R.id.linear_index_title_logo, "field 'linearIndexTitleLogo'");
        target.tvTitleTodayHotSearchDesc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title_today_hot_search_desc, "field 'tvTitleTodayHotSearchDesc'"), R.id.tv_title_today_hot_search_desc, "field 'tvTitleTodayHotSearchDesc'");
        target.linearTodayDeploy = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_today_deploy, "field 'linearTodayDeploy'"), R.id.linear_today_deploy, "field 'linearTodayDeploy'");
        target.linearTab = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_tab, "field 'linearTab'"), R.id.linear_tab, "field 'linearTab'");
        target.tab = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab, "field 'tab'"), R.id.tab, "field 'tab'");
        target.imageErrorReminder = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'"), R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.tvErrorReminder = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'"), R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.btnErrorReload = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'"), R.id.btn_error_reload, "field 'btnErrorReload'");
        target.linearErrorReload = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'"), R.id.linear_error_reload, "field 'linearErrorReload'");
        // Here too the id differs from the field name. The floating view and its image two lines
        // down both use the index_ad ids.
        target.dragFloatViewBase = (DragFloatView) finder.castView((View) finder.findRequiredView(source, R.id.drag_float_view_index_ad, "field 'dragFloatViewBase'"), R.id.drag_float_view_index_ad, "field 'dragFloatViewBase'");
        target.linearFloatClose = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_float_close, "field 'linearFloatClose'"), R.id.linear_float_close, "field 'linearFloatClose'");
        target.imageFloatContent = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_float_index_ad, "field 'imageFloatContent'"), R.id.image_float_index_ad, "field 'imageFloatContent'");
        // There is no castView here because the field is a plain View, so any view type found
        // under this id is accepted.
        target.viewCutLineIndicator = (View) finder.findRequiredView(source, R.id.view_cut_line_indicator, "field 'viewCutLineIndicator'");

        // These two fields sit at the end of the fragment class but are bound the same way as the
        // others.
        target.web_wg_index_effects = (XWebView) finder.castView((View) finder.findRequiredView(source, R.id.web_wg_index_effects, "field 'web_wg_index_effects'"), R.id.web_wg_index_effects, "field 'web_wg_index_effects'");
        target.relative_web_effects_bac = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.relative_web_effects_bac, "field 'relative_web_effects_bac'"), R.id.relative_web_effects_bac, "field 'relative_web_effects_bac'");
    }

    /**
     * Nulls exactly the fields that bind set, so the fragment drops those view references. The
     * static views the fragment keeps in its own fields are not touched here.
     */
    @Override
    public void unbind(T target) {
        target.imageTitleTodayLogo = null;
        target.linearTitleTodayRec = null;
        target.linearIndexTitleLogo = null;
        target.tvTitleTodayHotSearchDesc = null;
        target.linearTodayDeploy = null;
        target.linearTab = null;
        target.tab = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.dragFloatViewBase = null;
        target.linearFloatClose = null;
        target.imageFloatContent = null;
        target.viewCutLineIndicator = null;

        target.web_wg_index_effects = null;
        target.relative_web_effects_bac = null;
    }
}
