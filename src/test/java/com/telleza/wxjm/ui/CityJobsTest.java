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

    /** The hotpot strategy's page, opened from the city-life feed, its detail loaded. */
    static StrategyPageActivity strategyPage() throws Exception {
        MainActivity main = cityLife();
        ((View) waitText(main, "老街火锅一条街").getParent()).performClick();
        StrategyPageActivity page = Robolectric.buildActivity(StrategyPageActivity.class, next(main)).setup().get();
        TestServer.waitFor(() -> page.newsDetail != null);
        return page;
    }

    @Test
    public void job3StrategyPagePicksCoinsRewardsCommentsSharesAndOpensItsShop() throws Exception {
        StrategyPageActivity page = strategyPage();
        assertEquals("小明", page.nicknameText.getText().toString());
        assertEquals(View.VISIBLE, page.rewardLayout.getVisibility());
        android.webkit.WebViewClient web = shadowOf(page.webView).getWebViewClient();
        assertTrue(web.shouldOverrideUrlLoading(page.webView, "xmnews://addScore"));
        login(next(page));
        web.shouldOverrideUrlLoading(page.webView, "xmnews://addScore");
        TestServer.waitFor(() -> page.getSuccessDialog != null && page.getSuccessDialog.isShowing());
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

    @Test
    public void job4ShopShowsImagesTagsStrategiesCommentsAndDialsAndMaps() throws Exception {
        StrategyPageActivity page = strategyPage();
        shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "xmnews://merchant/701");
        StoreDetailActivity shop = Robolectric.buildActivity(StoreDetailActivity.class, next(page)).setup().get();
        TestServer.waitFor(() -> shop.storeDetail != null);
        assertEquals("老街火锅", shop.titleTv.getText().toString());
        assertEquals("老街18号", shop.detailAddressTv.getText().toString());
        assertEquals("68/人", shop.moneyTv.getText().toString());
        assertEquals(2, shop.imagesGridView.getAdapter().getCount());
        assertEquals(2, shop.tagflowgLayout.getChildCount());
        assertEquals(1, shop.strategyListView.getAdapter().getCount());
        assertTrue(text(shop.commentListView.getAdapter().getView(0, null, shop.commentListView), "锅底很香，服务热情") != null);
        shop.findViewById(R.id.phoneLayout).performClick();
        assertEquals("tel:02312345678", next(shop).getDataString());
        TestServer.advance(100);
        shop.findViewById(R.id.detailAddressLayout).performClick();
        assertEquals(MainMapEnterActivity.class.getName(), next(shop).getComponent().getClassName());
    }

    @Test
    public void job5MapShowsOnePlaceWithNavigationOrSeveralPlaces() throws Exception {
        StrategyPageActivity page = strategyPage();
        shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView,
                "xmnews://map/29.7032/107.3895/%E8%80%81%E8%A1%97%E7%81%AB%E9%94%85/%E8%80%81%E8%A1%9718%E5%8F%B7");
        MainMapEnterActivity map = Robolectric.buildActivity(MainMapEnterActivity.class, next(page)).setup().get();
        waitText(map, "老街18号");
        com.telleza.wxjm.ui.fragment.PoiMapFragment poi = (com.telleza.wxjm.ui.fragment.PoiMapFragment)
                map.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        com.amap.api.maps.model.LatLng at = ((com.amap.api.maps.MapView) poi.getView().findViewById(R.id.map)).getMap().getCameraPosition().target;
        assertEquals(29.7032, at.latitude, 1e-6);
        waitText(map, "导航到这里").performClick();
        Intent nav = next(map);
        assertEquals(Intent.ACTION_VIEW, nav.getAction());
        assertTrue(nav.getDataString(), nav.getDataString().contains("lat=29.70"));

        Intent several = new Intent(map, MainMapEnterActivity.class).putExtra("key_type", 1).putExtra("key_data",
                "[{\"lat\":29.70,\"lon\":107.38,\"name\":\"老街火锅\"},{\"lat\":29.71,\"lon\":107.39,\"name\":\"江边\"}]");
        MainMapEnterActivity multi = Robolectric.buildActivity(MainMapEnterActivity.class, several).setup().get();
        android.support.v4.app.Fragment f = multi.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(f instanceof com.telleza.wxjm.ui.fragment.MultiPoiMapFragment);
        TestServer.advance(100);
        assertEquals(107.38, ((com.amap.api.maps.MapView) f.getView().findViewById(R.id.map)).getMap().getCameraPosition().target.longitude, 1e-6);
    }

    /** A grid cell's tap, as AdapterView delivers it. */
    static void tapCell(View cell) {
        android.widget.AdapterView<?> grid = (android.widget.AdapterView<?>) cell.getParent();
        int at = grid.getPositionForView(cell);
        grid.performItemClick(cell, at, grid.getItemIdAtPosition(at));
    }

    @Test
    public void job6ServicesTabShowsWeatherAndHotAppsAndOpensAnApp() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(main, 2);
        waitText(main, "18°");
        assertTrue(text(main.getWindow().getDecorView(), "东南风2级") != null);
        assertTrue(text(main.getWindow().getDecorView(), "优") != null);
        assertTrue(text(main.getWindow().getDecorView(), "我的收藏") == null);
        tapCell((View) waitText(main, "水费查询").getParent());
        Intent app = next(main);
        assertEquals(CusWebViewActivity.class.getName(), app.getComponent().getClassName());
        assertTrue(app.getExtras().toString().contains("service.html"));
    }
}
