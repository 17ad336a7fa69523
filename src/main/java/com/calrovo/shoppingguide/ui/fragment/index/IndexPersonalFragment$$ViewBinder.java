/*
 * Connects the personal-page fragment's view fields to the views in its inflated layout, and
 * releases them again. bind looks up each view by resource ID in the given source, casts it to the
 * field's declared type and stores it on the target. unbind sets the same 25 fields back to null.
 * The fields are usable only between the two calls, and the two methods must always list the same
 * fields.
 */
package com.calrovo.shoppingguide.ui.fragment.index;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app679515.R;
import com.calrovo.shoppingguide.ui.widget.pullzoomview.PullToZoomScrollViewEx;

/**
 * The bound T extends IndexPersonalFragment, so this binder can write the fragment's
 * package-private fields directly; the fields must stay non-private and in this package.
 */
public class IndexPersonalFragment$$ViewBinder<T extends IndexPersonalFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The cast is to the custom PullToZoomScrollViewEx, so the layout must declare that class
        // for this ID and not a plain ScrollView.
        target.zoomScrollViewPersonal = (PullToZoomScrollViewEx) finder.castView(finder.
                findRequiredView(source, R.id.zoom_scroll_view_personal, "field 'zoomScrollViewPersonal'"), R.id.zoom_scroll_view_personal, "field 'zoomScrollViewPersonal'");
        target.imagePersonalTopLogo = (ImageView) finder.castView(finder.findRequiredView(source,
                R.id.image_personal_top_logo, "field 'imagePersonalTopLogo'"),
                R.id.image_personal_top_logo, "field 'imagePersonalTopLogo'");
        // These are the four trade rows. The fragment's onClick routes each of them to
        // openTradePage with its own code.
        target.linearToMyOrder = (LinearLayout) finder.castView(finder.findRequiredView(source,
                R.id.linear_to_myorder, "field 'linearToMyOrder'"), R.id.linear_to_myorder, "field 'linearToMyOrder'");
        target.linearToMycar = (LinearLayout) finder.castView(finder.findRequiredView(source,
                R.id.linear_to_mycar, "field 'linearToMycar'"), R.id.linear_to_mycar, "field 'linearToMycar'");
        target.linearToLogistics = (LinearLayout) finder.castView(finder.findRequiredView(source,
                R.id.linear_to_logistics, "field 'linearToLogistics'"), R.id.linear_to_logistics, "field 'linearToLogistics'");
        target.linearToAfterSale = (LinearLayout) finder.castView(finder.findRequiredView(source,
                R.id.linear_to_after_sale, "field 'linearToAfterSale'"), R.id.linear_to_after_sale, "field 'linearToAfterSale'");

        // These are rows that open personal pages. They are grouped here in the same order as in
        // unbind.
        target.linearPersonalFoot = (LinearLayout) finder.castView(finder.findRequiredView(source,
                R.id.linear_personal_foot, "field 'linearPersonalFoot'"), R.id.linear_personal_foot, "field 'linearPersonalFoot'");
        target.linearPersonalSuggestion = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.linear_personal_suggestion, "field 'linearPersonalSuggestion'"), R.id.linear_personal_suggestion, "field 'linearPersonalSuggestion'");
        target.linearPersonalService = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.linear_personal_service, "field 'linearPersonalService'"), R.id.linear_personal_service, "field 'linearPersonalService'");
        target.linearPersonalAboutUs = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.linear_personal_about_us, "field 'linearPersonalAboutUs'"), R.id.linear_personal_about_us, "field 'linearPersonalAboutUs'");

        // The cache row and the TextView that shows the cache size are bound together. The
        // presenter reaches the TextView through getCacheSizeView.
        target.linearPersonalClearCache = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.linear_personal_clear_cache, "field 'linearPersonalClearCache'"), R.id.linear_personal_clear_cache, "field 'linearPersonalClearCache'");
        target.tvPersonalCacheSize = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_personal_cache_size, "field 'tvPersonalCacheSize'"), R.id.tv_personal_cache_size, "field 'tvPersonalCacheSize'");
        target.linearPersonalShare = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.linear_personal_share, "field 'linearPersonalShare'"), R.id.linear_personal_share, "field 'linearPersonalShare'");
        target.linearPersonalUpdateOld = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.linear_personal_update_old, "field 'linearPersonalUpdateOld'"), R.id.linear_personal_update_old, "field 'linearPersonalUpdateOld'");
        // Only linearVersionNameOld in this "old" group gets no click listener in the fragment; it
        // is bound so it can be reached through this field.
        target.linearVersionNameOld = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.linear_version_name_old, "field 'linearVersionNameOld'"), R.id.linear_version_name_old, "field 'linearVersionNameOld'");

        target.tvPersonalVersionNameRemindOld = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_personal_version_name_remind_old, "field 'tvPersonalVersionNameRemindOld'"), R.id.tv_personal_version_name_remind_old, "field 'tvPersonalVersionNameRemindOld'");
        target.tvPersonalVersionNameOld = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_personal_version_name_old, "field 'tvPersonalVersionNameOld'"), R.id.tv_personal_version_name_old, "field 'tvPersonalVersionNameOld'");
        target.tvPersonalVersionNameNotificationOld = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_personal_version_name_notification_old, "field 'tvPersonalVersionNameNotificationOld'"), R.id.tv_personal_version_name_notification_old, "field 'tvPersonalVersionNameNotificationOld'");

        // The "pro" group mirrors the "old" group and adds a download-status layout.
        target.linearPersonalUpdatePro = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.linear_personal_update_pro, "field 'linearPersonalUpdatePro'"), R.id.linear_personal_update_pro, "field 'linearPersonalUpdatePro'");
        target.linearVersionNamePro = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.linear_version_name_pro, "field 'linearVersionNamePro'"), R.id.linear_version_name_pro, "field 'linearVersionNamePro'");
        target.tvPersonalVersionNameRemindPro = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_personal_version_name_remind_pro, "field 'tvPersonalVersionNameRemindPro'"), R.id.tv_personal_version_name_remind_pro, "field 'tvPersonalVersionNameRemindPro'");
        target.tvPersonalVersionNamePro = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_personal_version_name_pro, "field 'tvPersonalVersionNamePro'"), R.id.tv_personal_version_name_pro, "field 'tvPersonalVersionNamePro'");
        target.tvPersonalVersionNameNotificationPro = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_personal_version_name_notification_pro, "field 'tvPersonalVersionNameNotificationPro'"), R.id.tv_personal_version_name_notification_pro, "field 'tvPersonalVersionNameNotificationPro'");
        // The field name ends in Pro, but the ID it is bound from is linear_download_status, which
        // has no _pro suffix. Renaming either one means changing both this line and the fragment's
        // @Bind.
        target.linearDownloadStatusPro = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.linear_download_status, "field 'linearDownloadStatusPro'"), R.id.linear_download_status, "field 'linearDownloadStatusPro'");

        // The field keeps its underscore name exactly. Both the assignment and the error string
        // must match the fragment's declaration.
        target.tv_personal_app_update_download_status = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_personal_app_update_download_status, "field 'tv_personal_app_update_download_status'"), R.id.tv_personal_app_update_download_status, "field 'tv_personal_app_update_download_status'");

    }

    /**
     * Clears every field that bind set, so the fragment holds no views after its view is
     * destroyed. Any code that reads these fields later sees null, so every field added to bind
     * needs a matching null line here.
     */
    @Override
    public void unbind(T target) {
        target.zoomScrollViewPersonal = null;
        target.imagePersonalTopLogo = null;
        target.linearToMyOrder = null;
        target.linearToMycar = null;
        target.linearToLogistics = null;
        target.linearToAfterSale = null;

        target.linearPersonalFoot = null;
        target.linearPersonalSuggestion = null;
        target.linearPersonalService = null;
        target.linearPersonalAboutUs = null;

        target.linearPersonalClearCache = null;
        target.tvPersonalCacheSize = null;
        target.linearPersonalShare = null;
        target.linearPersonalUpdateOld = null;
        target.linearVersionNameOld = null;
        target.tvPersonalVersionNameRemindOld = null;
        target.tvPersonalVersionNameOld = null;
        target.tvPersonalVersionNameNotificationOld = null;

        // The pro update fields are cleared in the same grouping and order as they were bound.
        target.linearPersonalUpdatePro = null;
        target.linearVersionNamePro = null;
        target.tvPersonalVersionNameRemindPro = null;
        target.tvPersonalVersionNamePro = null;
        target.tvPersonalVersionNameNotificationPro = null;
        target.linearDownloadStatusPro = null;

        // This is the last field cleared; it matches the last assignment in bind.
        target.tv_personal_app_update_download_status = null;
    }
}
