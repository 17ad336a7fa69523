/*
 * Contract for the personal page: it exposes the host activity, the top logo, the cache-size text,
 * the share entry and two parallel sets of update views, old and pro, each with version-name,
 * reminder and notification texts, plus download-status views.
 */
package com.calrovo.shoppingguide.ui.fragment.iview;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 个人页
 */
public interface IndexPersonalView {
    Activity getHostActivity();

    ImageView getTopLogoView();

    TextView getCacheSizeView();

    LinearLayout getUpdateOldView();

    LinearLayout getUpdateProView();

    LinearLayout getShareView();

    TextView getVersionNameRemindOldView();

    TextView getVersionNameOldView();

    TextView getNotificationOldView();

    TextView getVersionNameRemindProView();

    TextView getVersionNameProView();

    TextView getNotificationProView();

    LinearLayout getDownloadStatusLayout();

    TextView getUpdateDownloadStatusView();

    LinearLayout getVersionNameLayoutProView();
}
