package com.calrovo.shoppingguide;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrovo.shoppingguide.network.ApiClient;

import guideserver.GuideServer;

import java.io.File;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;

/** Shared by the screen tests and the start runner: the server stand-in, looper waits and screen texts. */
public abstract class AppTestSupport {
    protected static GuideServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = new GuideServer(new File("stubs/guideserver/data.json"));
            server.start(0);
        }
        serverUp(true);
    }

    /** Points the app at the running server, or at a closed port as if the server were down. */
    protected static void serverUp(boolean up) throws Exception {
        int port = server.getPort();
        if (!up) {
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
        }
        ApiClient.setBaseUrl("http://127.0.0.1:" + port + "/");
    }

    /** Runs the main looper until the condition holds; answers arrive from background threads. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                if (condition.call()) {
                    return;
                }
            } catch (RuntimeException notYet) {
                // views not there yet
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            Thread.sleep(20);
        }
    }

    /** Lets queued work and answers settle for the given real time. */
    protected static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Texts of the TextViews shown under root, in screen order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
