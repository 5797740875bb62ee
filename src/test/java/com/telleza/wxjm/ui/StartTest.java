package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;
import com.telleza.wxjm.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void firstStartShowsTheGuideThenLaterStartsShowTheSplashAd() throws Exception {
        SplanActivity splash = Robolectric.buildActivity(SplanActivity.class).setup().get();
        TestServer.advance(2000);
        ViewPager guide = splash.findViewById(R.id.pager);
        assertEquals(View.VISIBLE, guide.getVisibility());
        assertEquals(5, guide.getAdapter().getCount());
        guide.setCurrentItem(4, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (int i = 0; i < guide.getChildCount(); i++) {
            guide.getChildAt(i).findViewById(R.id.guide_image).performClick();
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        final SplanActivity second = Robolectric.buildActivity(SplanActivity.class).setup().get();
        TestServer.waitFor(() -> second.splashAd != null);
        TestServer.advance(2000);
        assertEquals(View.VISIBLE, second.findViewById(R.id.content).getVisibility());
        TextView skip = second.findViewById(R.id.jumpbtn);
        assertTrue(skip.getText().toString(), skip.getText().toString().contains("跳过"));
        TestServer.advance((Math.max(second.splashAd.keep, 3) + 2) * 1000L);
        assertEquals(MainActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainActivityShowsItsFiveTabs() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        android.support.design.widget.TabLayout tabs = main.findViewById(R.id.start);
        assertEquals(5, tabs.getTabCount());
        ViewPager pager = main.findViewById(R.id.pager);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("首页", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tab_title)).getText());
    }
}
