/*
 * Backs the personal page: cache size and app version, cache clearing, sharing a download link,
 * server pages in WebViewActivity, and update checks. A check asks the "version" API and stores
 * the latest code and name. refreshState then compares them with the installed versionCode to
 * choose which of two update rows to show and what notice to print. When a download is requested
 * and the server is newer, the APK is fetched on a plain thread into update.apk in the files
 * directory, and the handler posts progress text back to the main thread.
 */
package com.calrovo.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calrovo.shoppingguide.network.ApiClient;
import com.calrovo.shoppingguide.presenter.fpresenter.ipresenter.IndexPersonalPresenter;
import com.calrovo.shoppingguide.ui.activity.WebViewActivity;
import com.calrovo.shoppingguide.ui.fragment.iview.IndexPersonalView;
import com.dataoke.shoppingguide.app679515.R;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * 个人页
 */
public class PersonalPresenterImpl implements IndexPersonalPresenter {
    private final IndexPersonalView view;
    /**
     * Bound to the main looper, so status text coming from the download thread is applied on the
     * UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stays 0 until a version check succeeds, so until then no update notice appears and the
     * check-update row is shown.
     */
    private int latestCode;
    private String latestName = "";

    public PersonalPresenterImpl(IndexPersonalView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        checkVersion(false);
    }

    @Override
    public void refreshState() {
        // A null cache view means the page's widgets are not available yet, so nothing is updated.
        if (view.getCacheSizeView() == null) {
            return;
        }
        view.getCacheSizeView().setText(formatSize(cacheSize(cacheDirs())));
        PackageInfo info = packageInfo();
        view.getVersionNameOldView().setText(info.versionName);
        view.getVersionNameProView().setText(info.versionName);
        // Example: with installed versionCode 12, a latestCode of 13 gives the notice formatted
        // with latestName and the upgrade row. A latestCode of 12 or 0 gives an empty notice and
        // the check-update row.
        boolean newer = latestCode > info.versionCode;
        String notice = newer ? view.getHostActivity().getString(R.string.personal_version_new, latestName) : "";
        view.getNotificationOldView().setText(notice);
        view.getNotificationProView().setText(notice);
        view.getUpdateProView().setVisibility(useProRow() ? View.VISIBLE : View.GONE);
        view.getUpdateOldView().setVisibility(useProRow() ? View.GONE : View.VISIBLE);
    }

    // 两行是同一个更新: 服务器有新版本时显示"版本升级"(含下载状态), 否则显示"检查更新"
    private boolean useProRow() {
        return latestCode > packageInfo().versionCode;
    }

    @Override
    public void openPersonalPage(int code) {
        openPage(code);
    }

    @Override
    public void openTradePage(int code) {
        openPage(code);
    }

    /**
     * Both page kinds resolve the same way; for example, code 5 opens ApiClient.url(activity,
     * "page/5").
     */
    private void openPage(int code) {
        Activity activity = view.getHostActivity();
        activity.startActivity(new Intent(activity, WebViewActivity.class)
                .putExtra("url", ApiClient.url(activity, "page/" + code)));
    }

    @Override
    public void clearCache() {
        // Only the contents are deleted and the cache directories themselves stay; refreshState
        // then shows the new size.
        for (File dir : cacheDirs()) {
            delete(dir.listFiles());
        }
        refreshState();
    }

    @Override
    public void share() {
        Activity activity = view.getHostActivity();
        String text = activity.getString(R.string.share_text, activity.getString(R.string.app_name),
                ApiClient.url(activity, activity.getString(R.string.download_url)));
        // The chooser lets the user pick the sharing app; the text combines the app name and the
        // download URL resolved through ApiClient.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.personal_share)));
    }

    @Override
    public void updateOld() {
        checkVersion(true);
    }

    @Override
    public void updatePro() {
        checkVersion(true);
    }

    // 取服务器最新版本; download 为 true 时有新版本就下载, 否则提示已是最新
    private void checkVersion(final boolean download) {
        final Activity activity = view.getHostActivity();
        ApiClient.get(activity, "version", null, new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                // The fields are written before refreshState and useProRow run, so both see the
                // new server version.
                latestCode = data.optInt("version_code");
                latestName = data.optString("version_name");
                refreshState();
                // The silent check from loadData stops here, and it shows no toast on failure
                // either.
                if (!download) {
                    return;
                }
                if (useProRow()) {
                    download(ApiClient.url(activity, data.optString("url")), new File(activity.getFilesDir(), "update.apk"));
                } else {
                    Toast.makeText(activity, R.string.personal_up_to_date, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String message) {
                // Only checks started by updateOld or updatePro report a failure.
                if (download) {
                    Toast.makeText(activity, R.string.error_reminder, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void download(final String address, final File target) {
        // The status layout is shown before the thread starts; progress and the final result go
        // through status.
        view.getDownloadStatusLayout().setVisibility(View.VISIBLE);
        final Activity activity = view.getHostActivity();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
                    // getContentLength returns -1 when the length is unknown, and progress then
                    // shows 0 percent.
                    int total = conn.getContentLength();
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(target);
                    byte[] buf = new byte[8192];
                    int done = 0;
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        done += n;
                        // Integer percent: 50,000 of 200,000 bytes gives 25.
                        status(activity.getString(R.string.personal_downloading, total > 0 ? done * 100 / total : 0));
                    }
                    out.close();
                    in.close();
                    conn.disconnect();
                    status(activity.getString(R.string.personal_downloaded));
                } catch (Exception e) {
                    status(activity.getString(R.string.personal_download_failed));
                }
            }
        }).start();
    }

    private void status(final String text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                TextView status = view.getUpdateDownloadStatusView();
                // A null status view at the time the post runs is skipped.
                if (status != null) {
                    status.setText(text);
                }
            }
        });
    }

    private PackageInfo packageInfo() {
        Activity activity = view.getHostActivity();
        try {
            // Looks up the running app's own package; the checked not-found exception is rethrown
            // unchecked.
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private File[] cacheDirs() {
        Activity activity = view.getHostActivity();
        // getExternalCacheDir returns null when shared storage is unavailable; then only the
        // internal cache is counted and cleared.
        File external = activity.getExternalCacheDir();
        return external == null ? new File[]{activity.getCacheDir()} : new File[]{activity.getCacheDir(), external};
    }

    private static long cacheSize(File[] files) {
        long size = 0;
        // listFiles returns null for unreadable paths, and those count as zero.
        for (File f : files == null ? new File[0] : files) {
            size += f.isDirectory() ? cacheSize(f.listFiles()) : f.length();
        }
        return size;
    }

    private static void delete(File[] files) {
        for (File f : files == null ? new File[0] : files) {
            // Children go first because File.delete fails on a non-empty directory; failed deletes
            // are not reported.
            if (f.isDirectory()) {
                delete(f.listFiles());
            }
            f.delete();
        }
    }

    private static String formatSize(long size) {
        // Examples: 1023 gives "1023B", 1536 gives "1.5KB" and 3,145,728 gives "3.0MB". Locale.US
        // keeps a dot as the decimal separator.
        if (size < 1024) {
            return size + "B";
        }
        return size < 1024 * 1024 ? String.format(Locale.US, "%.1fKB", size / 1024.0)
                : String.format(Locale.US, "%.1fMB", size / 1024.0 / 1024.0);
    }
}
