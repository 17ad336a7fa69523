/*
 * Runs the home screen once under Robolectric, laid out at 360x640dp with native graphics so
 * drawing produces real pixels. It builds IndexActivity with an optional cid extra, clicks the
 * chosen bottom tab and waits 3000 ms. It then prints every text under the decor view and draws
 * that view into a PNG.
 */
package com.calrovo.shoppingguide;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.calrovo.shoppingguide.ui.activity.IndexActivity;
import com.dataoke.shoppingguide.app679515.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs IndexActivity in its host (Robolectric) against the server stand-in, prints the screen's
 * texts and writes target/start.png. -Dtab=0..3 picks the bottom-bar page; -Dcid=N starts it as a push for
 * category N.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp extends AppTestSupport {
    private static final int[] TABS = {R.id.tv_tab_home, R.id.tv_tab_nine, R.id.tv_tab_ddq, R.id.tv_tab_personal};

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class);
        // Without -Dcid, getProperty returns null, so the extra is put with a null string value.
        intent.putExtra("cid", System.getProperty("cid"));
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        // Integer.getInteger gives the default 0, the home tab, when tab is unset or not a number.
        activity.findViewById(TABS[Integer.getInteger("tab", 0)]).performClick();
        settle(3000);
        View root = activity.getWindow().getDecorView();
        for (String text : texts(root)) {
            System.out.println(text);
        }
        // createBitmap throws if the decor view has not been laid out to a non-zero size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and its target folder must already exist
        // or FileOutputStream throws.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so Android ignores the quality argument here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
    }
}
