/*
 * Robolectric tests of the personal page, reached through the bottom bar. They cover cache size
 * display and clearing, and the share chooser. They also cover the update check with a successful
 * download, the up-to-date case and a failed download, plus the rows that each open
 * WebViewActivity. The tests that change the shared server's version data put it back in a finally
 * block, because the same server object serves all later tests.
 */
package com.calrovo.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calrovo.shoppingguide.ui.activity.IndexActivity;
import com.calrovo.shoppingguide.ui.activity.WebViewActivity;
import com.dataoke.shoppingguide.app679515.R;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonalPageTest extends AppTestSupport {

    private IndexActivity openPersonal() throws Exception {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tv_tab_personal).performClick();
        // settle lets the page switch and its first requests run before callers look up views.
        settle(300);
        return activity;
    }

    private static String text(IndexActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsAndClearsTheCacheSize() throws Exception {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // A 2048-byte file in the cache directory must show as 2.0KB, and clearing the cache must
        // bring the size back to 0B.
        Files.write(new File(activity.getCacheDir(), "img.tmp").toPath(), new byte[2048]);
        activity.findViewById(R.id.tv_tab_personal).performClick();
        settle(300);
        assertEquals("2.0KB", text(activity, R.id.tv_personal_cache_size));
        activity.findViewById(R.id.linear_personal_clear_cache).performClick();
        assertEquals("0B", text(activity, R.id.tv_personal_cache_size));
    }

    @Test
    public void shareOpensTheChooserWithTheShareText() throws Exception {
        IndexActivity activity = openPersonal();
        activity.findViewById(R.id.linear_personal_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The share text must contain the app name and end with the server's download path, so the
        // link follows the server's port.
        assertTrue(text, text.contains("省钱导购") && text.endsWith(":" + server.getPort() + "/download/app.apk"));
    }

    @Test
    public void updateDownloadsANewerVersionOrSaysUpToDate() throws Exception {
        IndexActivity activity = openPersonal();
        waitFor(() -> activity.findViewById(R.id.linear_personal_update_pro).isShown());
        // With the installed version name 1.0.0 and the server offering version_code 2, only the
        // update row may show.
        assertEquals(View.GONE, activity.findViewById(R.id.linear_personal_update_old).getVisibility());
        assertEquals("1.0.0", text(activity, R.id.tv_personal_version_name_pro));
        // The download goes to update.apk in the files directory. Once the status reads download
        // complete, the file must hold the server's 2048 bytes.
        File apk = new File(activity.getFilesDir(), "update.apk");
        activity.findViewById(R.id.linear_personal_update_pro).performClick();
        waitFor(() -> text(activity, R.id.tv_personal_app_update_download_status).equals("下载完成"));
        assertEquals(2048, apk.length());

        JSONObject version = server.getData().getJSONObject("version");
        // Lowering version_code to 1 means the server offers nothing newer, so a freshly opened
        // page must show the up-to-date row and its toast.
        version.put("version_code", 1);
        try {
            IndexActivity upToDate = openPersonal();
            waitFor(() -> upToDate.findViewById(R.id.linear_personal_update_old).isShown());
            upToDate.findViewById(R.id.linear_personal_update_old).performClick();
            waitFor(() -> "已是最新版本".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        } finally {
            version.put("version_code", 2);
        }
    }

    @Test
    public void updateSaysWhenTheDownloadFails() throws Exception {
        JSONObject version = server.getData().getJSONObject("version");
        // A path the server does not serve makes the download fail, and the status must then read
        // download failed.
        version.put("url", "/download/missing.apk");
        try {
            IndexActivity activity = openPersonal();
            waitFor(() -> activity.findViewById(R.id.linear_personal_update_pro).isShown());
            activity.findViewById(R.id.linear_personal_update_pro).performClick();
            waitFor(() -> text(activity, R.id.tv_personal_app_update_download_status).equals("下载失败"));
        } finally {
            version.put("url", "/download/app.apk");
        }
    }

    @Test
    public void eachRowOpensItsOwnPage() throws Exception {
        IndexActivity activity = openPersonal();
        int[] rows = {R.id.linear_personal_foot, R.id.linear_personal_suggestion, R.id.linear_personal_service,
                R.id.linear_personal_about_us, R.id.linear_to_mycar, R.id.linear_to_myorder,
                R.id.linear_to_logistics, R.id.linear_to_after_sale};
        // rows[i] pairs with codes[i]: each row must open WebViewActivity with a url ending in
        // /page/ followed by that code.
        int[] codes = {20005, 20006, 20007, 20008, 30001, 30002, 30003, 30004};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each loop turn sees only
            // the intent from its own row.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
            assertTrue(intent.getStringExtra("url").endsWith("/page/" + codes[i]));
        }
    }
}
