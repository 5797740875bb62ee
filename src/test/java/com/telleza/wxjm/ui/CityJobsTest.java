package com.telleza.wxjm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.TestServer;
import com.telleza.wxjm.ui.fragment.HomeFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** City life and services (issue 6): one test per job, from MainActivity through the user's taps. */
@RunWith(RobolectricTestRunner.class)
public class CityJobsTest {

    @BeforeClass
    public static void server() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        TestServer.start();
    }

    @org.junit.Before
    public void loggedOut() {
        com.telleza.wxjm.manager.LoginManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).logout();
    }

    /** The first view under root showing exactly this text, or null. */
    static View text(View root, String s) {
        if (root instanceof TextView && s.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = text(((ViewGroup) root).getChildAt(i), s);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Lays the screen out until a view shows this text. */
    static View waitText(Activity a, String s) throws Exception {
        View root = a.getWindow().getDecorView();
        TestServer.waitFor(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 4000);
            return text(root, s) != null;
        });
        return text(root, s);
    }

    static void dump(View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility() + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }

    /** Logs the seeded user in on the login screen that a gate opened. */
    static void login(Intent gate) throws Exception {
        assertEquals(LoginActivity.class.getName(), gate.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, gate).setup().get();
        login.mPhoneNumTxt.setText("13800000001");
        login.mPasswordTxt.setText("123456");
        login.mLoginTxt.performClick();
        TestServer.waitFor(() -> com.telleza.wxjm.manager.LoginManager.getInstance(login).isLoggedIn());
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static Fragment tab(MainActivity main, int i) {
        ((android.support.v4.view.ViewPager) main.findViewById(R.id.pager)).setCurrentItem(i, false);
        return main.fragments.get(i);
    }

    /** MainActivity's home tab on its "城市生活" page. */
    static MainActivity cityLife() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) tab(main, 0);
        ((android.support.design.widget.TabLayout) home.getView().findViewById(R.id.primary_tabs)).getTabAt(1).select();
        return main;
    }

    @Test
    public void job1CityLifeFeedOpensChannelsAndStrategies() throws Exception {
        MainActivity main = cityLife();
        ((View) waitText(main, "老街火锅一条街").getParent()).performClick();
        Intent page = next(main);
        assertEquals(StrategyPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(602L, page.getExtras().getLong("key_news_cid"));
        ((View) waitText(main, "美食").getParent()).performClick();
        Intent list = next(main);
        assertEquals(StrategyListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(11, list.getIntExtra("chan_id", 0));
    }

    @Test
    public void job2ChannelListsItsStrategiesAndShops() throws Exception {
        MainActivity main = cityLife();
        ((View) waitText(main, "美食").getParent()).performClick();
        StrategyListActivity list = Robolectric.buildActivity(StrategyListActivity.class, next(main)).setup().get();
        assertEquals("美食", list.titleTv.getText().toString());
        assertEquals(2, list.viewPager.getAdapter().getCount());
        assertEquals("推荐店铺", list.tabLayout.getTabAt(1).getText().toString());
        View row = waitText(list, "老街火锅一条街");
        android.widget.ListView lv = (android.widget.ListView) row.getParent().getParent();
        lv.performItemClick(row, 0, 0);
        assertEquals(602L, next(list).getExtras().getLong("key_news_cid"));
        assertTrue(text(list.getWindow().getDecorView(), "江边骑行半日游") == null);
    }

    @Test
    public void job3StrategyPagePicksCoinsRewardsCommentsSharesAndOpensItsShop() throws Exception {
        MainActivity main = cityLife();
        ((View) waitText(main, "老街火锅一条街").getParent()).performClick();
        StrategyPageActivity page = Robolectric.buildActivity(StrategyPageActivity.class, next(main)).setup().get();
        TestServer.waitFor(() -> page.newsDetail != null);
        assertEquals("小明", page.nicknameText.getText().toString());
        assertEquals(View.VISIBLE, page.rewardLayout.getVisibility());
        android.webkit.WebViewClient web = shadowOf(page.webView).getWebViewClient();
        assertTrue(web.shouldOverrideUrlLoading(page.webView, "xmnews://addScore"));
        login(next(page));
        web.shouldOverrideUrlLoading(page.webView, "xmnews://addScore");
        TestServer.waitFor(() -> "拾取成功，获得5金币".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        web.shouldOverrideUrlLoading(page.webView, "xmnews://score");
        assertTrue(page.awardDialog.isShowing());
        page.awardDialog.dismiss();
        web.shouldOverrideUrlLoading(page.webView, "xmnews://comments/602");
        assertEquals(CommentListActivity.class.getName(), next(page).getComponent().getClassName());
        assertTrue(web.shouldOverrideUrlLoading(page.webView, "xmnews://share/weixin"));
        web.shouldOverrideUrlLoading(page.webView, "xmnews://merchant/701");
        Intent shop = next(page);
        assertEquals(StoreDetailActivity.class.getName(), shop.getComponent().getClassName());
    }
}
