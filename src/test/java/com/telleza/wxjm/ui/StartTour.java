package com.telleza.wxjm.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.telleza.wxjm.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: starts the replacement server, then runs the app from its launcher
 * as a phone would (first start with the guide, a later start with the splash ad, then the main
 * screen), saving a picture of each screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTour {

    @Test
    public void run() throws Exception {
        TestServer.start();
        SplanActivity first = Robolectric.buildActivity(SplanActivity.class).setup().get();
        TestServer.advance(2000);
        save(first, "1-guide");
        first.mPager.setCurrentItem(4, false);
        TestServer.advance(100);
        for (int i = 0; i < first.mPager.getChildCount(); i++) {
            first.mPager.getChildAt(i).findViewById(com.telleza.wxjm.R.id.guide_image).performClick();
        }

        final SplanActivity second = Robolectric.buildActivity(SplanActivity.class).setup().get();
        TestServer.waitFor(() -> second.splashAd != null);
        TestServer.advance(2000);
        TestServer.waitFor(() -> true);
        Thread.sleep(500);
        TestServer.advance(100);
        save(second, "2-splash-ad");
        TestServer.advance(6000);
        Intent main = shadowOf(second).getNextStartedActivity();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Thread.sleep(1000);
        TestServer.advance(500);
        save(home, "3-main");
    }

    static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getResources().getDisplayMetrics().heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
