/*
 * Sends GET requests to the shopping-guide server and returns the result to the UI thread. get
 * builds the address with url, reads it on a pooled background thread, and treats a JSON body with
 * code 0 as success. It then posts exactly one callback to the main looper. baseUrl, when set,
 * replaces the string resource for every later call.
 */
package com.calrovo.shoppingguide.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dataoke.shoppingguide.app679515.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 导购服务器客户端：请求在后台线程执行，结果回到主线程
 */
public class ApiClient {

    /**
     * Exactly one of the two methods runs per request, always on the main thread.
     */
    public interface ApiCallback {
        void onSuccess(JSONObject json);

        void onFailure(String message);
    }

    /**
     * A cached pool starts threads as requests arrive and reuses idle ones, so concurrent requests
     * never wait on each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static String baseUrl;

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    /**
     * Any trailing slash on the base is dropped, and exactly one slash is inserted. Example: base
     * "api/" with "goods" or "/goods" both give "api/goods".
     */
    public static String url(Context ctx, String pathAndQuery) {
        String base = baseUrl != null ? baseUrl : ctx.getString(R.string.api_base_url);
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + (pathAndQuery.startsWith("/") ? "" : "/") + pathAndQuery;
    }

    /**
     * Entries with null values are skipped. The first parameter is joined with '?' unless the path
     * already contains one; otherwise '&' is used. HashMap input gives no fixed parameter order.
     */
    public static void get(Context ctx, String path, Map<String, String> params, final ApiCallback cb) {
        StringBuilder sb = new StringBuilder(path);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() != null) {
                    sb.append(sb.indexOf("?") < 0 ? '?' : '&')
                            .append(encode(e.getKey())).append('=').append(encode(e.getValue()));
                }
            }
        }
        final String address = url(ctx, sb.toString());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject json = null;
                String error;
                try {
                    json = new JSONObject(read(address));
                    // Success needs "code" equal to 0. A missing code defaults to -1 and counts as
                    // failure. Example: {"code":2,"msg":"x"} calls onFailure("x"), and without msg
                    // the message is "error".
                    error = json.optInt("code", -1) == 0 ? null : json.optString("msg", "error");
                } catch (IOException | JSONException e) {
                    // A network or parse error fails with the exception text, for example
                    // "java.io.IOException: HTTP 404".
                    error = e.toString();
                }
                final JSONObject result = json;
                final String message = error;
                // Callbacks are posted to the main looper so they can update views directly.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (message == null) {
                            cb.onSuccess(result);
                        } else {
                            cb.onFailure(message);
                        }
                    }
                });
            }
        });
    }

    private static String read(String address) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
        try {
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            int status = conn.getResponseCode();
            // Any status outside 200–299 becomes an IOException, so the error body is never
            // parsed.
            if (status < 200 || status >= 300) {
                throw new IOException("HTTP " + status);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            in.close();
            // The body is always decoded as UTF-8, whatever the response headers say.
            return out.toString("UTF-8");
        } finally {
            // The connection is released whether reading succeeds or throws.
            conn.disconnect();
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required on every Java platform, so this branch only turns a
            // checked exception into an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
