/*
 * Drives the city-life and services screens end to end under Robolectric. Each test builds
 * MainActivity, switches its pager to a tab, finds views by their exact text, taps them and checks
 * the intent queued next, often building that intent's activity to go on. The helpers share one
 * pattern: laid forces a tall layout so list rows exist, text walks the view tree, waitText
 * repeats both through TestServer.waitFor, and next pops the shadow's queue of started activities,
 * so intents must be read in the order they were started. Web pages are driven by calling the web
 * view client and the JavaScript bridges directly.
 */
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

/** City life and services: one test per job, from MainActivity through the user's taps. */
@RunWith(RobolectricTestRunner.class)
public class CityJobsTest {

    @BeforeClass
    public static void server() {
        // Started once for the whole class; every test below reads from this server, and the
        // wxjm.api property it is paired with supplies the base URL.
        TestServer.start();
    }

    @org.junit.Before
    public void loggedOut() throws Exception {
        // Runs before every test so each one starts with a fresh bus and no session. The login
        // gates checked in job3, job7 and job9 only appear because the user is logged out here.
        TestServer.freshBus();
        com.telleza.wxjm.manager.LoginManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).logout();
    }

    /** The first view under root showing exactly this text, or null. */
    static View text(View root, String s) {
        // Matches the whole text exactly, so searching for "老街火锅" does not hit a view showing
        // "老街火锅一条街". A TextView is checked before its children, giving a depth-first, pre-order
        // search in which the first match wins.
        if (root instanceof TextView && s.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = text(((ViewGroup) root).getChildAt(i), s);
                if (v != null) return v;
            }
        }
        // Also reached for a leaf view that is not a matching TextView, and for a group whose
        // subtree holds no match.
        return null;
    }

    /** Lays the screen out until a view shows this text. */
    static View waitText(Activity a, String s) throws Exception {
        // The screen is laid out again on every poll because list views add rows only during
        // layout. Without it, rows bound from data that arrives later would never appear as
        // children to search.
        TestServer.waitFor(() -> text(laid(a), s) != null);
        // Searches once more to return the view, since the polled condition keeps only a boolean.
        return text(laid(a), s);
    }

    /** The screen, measured and laid out on a tall phone. */
    static View laid(Activity a) {
        View root = a.getWindow().getDecorView();
        // Both sizes are EXACTLY, 720 wide and 4000 tall, so a list shows far more rows than a
        // normal screen and rows low in a feed can still be found.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 4000);
        return root;
    }

    /** Logs the seeded user in on the login screen that a gate opened. */
    static void login(Intent gate) throws Exception {
        // The gate intent must name a component; an implicit intent would make getComponent return
        // null and fail here.
        assertEquals(LoginActivity.class.getName(), gate.getComponent().getClassName());
        // The seeded phone number and code; job9 later expects this same number back from the page
        // bridge.
        LoginActivity login = AccountJobsTest.login(gate, "13800000001", "123456");
        // Login finishes asynchronously, so the helper returns only once LoginManager reports a
        // session.
        TestServer.waitFor(() -> com.telleza.wxjm.manager.LoginManager.getInstance(login).isLoggedIn());
    }

    static Intent next(Activity a) {
        // Robolectric removes the intent it returns, so each call yields the next started activity
        // once, or null when none is queued.
        return shadowOf(a).getNextStartedActivity();
    }

    static Fragment tab(MainActivity main, int i) {
        ((android.support.v4.view.ViewPager) main.findViewById(R.id.pager)).setCurrentItem(i, false);
        // Index 0 is used as the home tab and index 2 as the services tab in the tests below;
        // passing false switches the page without smooth scrolling.
        return main.fragments.get(i);
    }

    /** MainActivity's home tab on its "城市生活" page. */
    static MainActivity cityLife() {
        // setup() takes the activity through create, start and resume, so the pager and its
        // fragments exist before tab is called.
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
        // Strategy pages receive their id as a long under key_news_cid, and channel lists receive
        // an int under chan_id.
        assertEquals(602L, page.getExtras().getLong("key_news_cid"));
        ((View) waitText(main, "美食").getParent()).performClick();
        Intent list = next(main);
        assertEquals(StrategyListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(11, list.getIntExtra("chan_id", 0));
        assertTrue(text(laid(main), "没有更多数据了") != null); // 2 of 4: the last page
    }

    @Test
    public void job2ChannelListsItsStrategiesAndShops() throws Exception {
        MainActivity main = cityLife();
        ((View) waitText(main, "美食").getParent()).performClick();
        // The intent queued by the channel tap is replayed to build the list screen, so this test
        // starts from the same extras job1 checked.
        StrategyListActivity list = Robolectric.buildActivity(StrategyListActivity.class, next(main)).setup().get();
        assertEquals("美食", list.titleTv.getText().toString());
        assertEquals(2, list.viewPager.getAdapter().getCount());
        assertEquals("推荐店铺", list.tabLayout.getTabAt(1).getText().toString());
        View row = waitText(list, "老街火锅一条街");
        // The row's text sits in an item layout whose parent is the ListView.
        android.widget.ListView lv = (android.widget.ListView) row.getParent().getParent();
        // Position and id are passed as 0, which fits the hotpot strategy being the first row.
        lv.performItemClick(row, 0, 0);
        assertEquals(602L, next(list).getExtras().getLong("key_news_cid"));
        // Checks that the second strategy title shown elsewhere in the feed is absent from this
        // channel's list.
        assertTrue(text(list.getWindow().getDecorView(), "江边骑行半日游") == null);
        list.tabLayout.getTabAt(1).select();
        // The shop list is found by type among the attached fragments, because only its view
        // should be searched.
        View shops = list.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.telleza.wxjm.ui.fragment.ShopListFragment).findFirst().get().getView();
        // laid(list) is never null; it stands first only to force a layout on each poll before the
        // search.
        TestServer.waitFor(() -> laid(list) != null && text(shops, "老街火锅") != null);
        View shop = text(shops, "老街火锅");
        while (!(shop.getParent() instanceof android.widget.ListView)) shop = (View) shop.getParent();
        ((android.widget.ListView) shop.getParent()).performItemClick(shop, 0, 0);
        // Shops receive their id as the String "701" under cid, unlike the long strategy id.
        assertEquals("701", next(list).getExtras().getString("cid"));
    }

    /** The hotpot strategy's page, opened from the city-life feed, its detail loaded. */
    static StrategyPageActivity strategyPage() throws Exception {
        MainActivity main = cityLife();
        ((View) waitText(main, "老街火锅一条街").getParent()).performClick();
        StrategyPageActivity page = Robolectric.buildActivity(StrategyPageActivity.class, next(main)).setup().get();
        // The page has loaded its detail once newsDetail is set, and job3 to job5 rely on that
        // before driving the web view.
        TestServer.waitFor(() -> page.newsDetail != null);
        return page;
    }

    @Test
    public void job3StrategyPagePicksCoinsRewardsCommentsSharesAndOpensItsShop() throws Exception {
        StrategyPageActivity page = strategyPage();
        assertEquals("小明", page.nicknameText.getText().toString());
        assertEquals(View.VISIBLE, page.rewardLayout.getVisibility());
        android.webkit.WebViewClient web = shadowOf(page.webView).getWebViewClient();
        // While logged out the addScore link is handled by queueing the login gate, which the next
        // line reads and completes.
        assertTrue(web.shouldOverrideUrlLoading(page.webView, "xmnews://addScore"));
        login(next(page));
        // The same link is sent again after login; this time the success dialog is what the test
        // waits for.
        web.shouldOverrideUrlLoading(page.webView, "xmnews://addScore");
        TestServer.waitFor(() -> page.getSuccessDialog != null && page.getSuccessDialog.isShowing());
        web.shouldOverrideUrlLoading(page.webView, "xmnews://score");
        assertTrue(page.awardDialog.isShowing());
        // The award dialog is dismissed before the following links are sent.
        page.awardDialog.dismiss();
        web.shouldOverrideUrlLoading(page.webView, "xmnews://comments/602");
        assertEquals(CommentListActivity.class.getName(), next(page).getComponent().getClassName());
        // Only the return value is checked for the share link.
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
        // Shows the per-person price exactly as formatted: amount, then "/人".
        assertEquals("68/人", shop.moneyTv.getText().toString());
        assertEquals(2, shop.imagesGridView.getAdapter().getCount());
        assertEquals(2, shop.tagflowgLayout.getChildCount());
        assertEquals(1, shop.strategyListView.getAdapter().getCount());
        // A comment row is built straight from the adapter with no recycled view, so the check
        // does not depend on the ListView having laid rows out.
        assertTrue(text(shop.commentListView.getAdapter().getView(0, null, shop.commentListView), "锅底很香，服务热情") != null);
        shop.findViewById(R.id.phoneLayout).performClick();
        // Tapping the phone row queues an intent whose data is the tel: URI with the digits run
        // together.
        assertEquals("tel:02312345678", next(shop).getDataString());
        // Time is moved on 100 ms between the phone tap and the address tap.
        TestServer.advance(100);
        shop.findViewById(R.id.detailAddressLayout).performClick();
        assertEquals(MainMapEnterActivity.class.getName(), next(shop).getComponent().getClassName());
    }

    @Test
    public void job5MapShowsOnePlaceWithNavigationOrSeveralPlaces() throws Exception {
        StrategyPageActivity page = strategyPage();
        // This map link has three segments after map; the test checks only that the latest toast
        // reads "定位失败".
        shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "xmnews://map/29.7032/107.3895/%E8%80%81%E8%A1%97");
        assertEquals("定位失败", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // With four segments after map the link opens MainMapEnterActivity, and the page shows the
        // address "老街18号".
        shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView,
                "xmnews://map/29.7032/107.3895/%E8%80%81%E8%A1%97%E7%81%AB%E9%94%85/%E8%80%81%E8%A1%9718%E5%8F%B7");
        MainMapEnterActivity map = Robolectric.buildActivity(MainMapEnterActivity.class, next(page)).setup().get();
        waitText(map, "老街18号");
        com.telleza.wxjm.ui.fragment.PoiMapFragment poi = (com.telleza.wxjm.ui.fragment.PoiMapFragment)
                map.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        com.amap.api.maps.model.LatLng at = ((com.amap.api.maps.MapView) poi.getView().findViewById(R.id.map)).getMap().getCameraPosition().target;
        // The camera is centred on the latitude from the link, checked to within 1e-6.
        assertEquals(29.7032, at.latitude, 1e-6);
        map.getSupportFragmentManager().beginTransaction().detach(poi).commitNow(); // the view is made anew, as back from the back stack
        map.getSupportFragmentManager().beginTransaction().attach(poi).commitNow();
        TestServer.advance(100);
        // After the view is rebuilt, the camera must be centred on the same place again.
        at = ((com.amap.api.maps.MapView) poi.getView().findViewById(R.id.map)).getMap().getCameraPosition().target;
        assertEquals(29.7032, at.latitude, 1e-6);
        waitText(map, "导航到这里").performClick();
        Intent nav = next(map);
        assertEquals(Intent.ACTION_VIEW, nav.getAction());
        // Passing the data string as the message shows the whole navigation URI if the check
        // fails.
        assertTrue(nav.getDataString(), nav.getDataString().contains("lat=29.70"));

        // key_type 1 with a JSON array of two places selects the several-places map instead of the
        // single-place one.
        Intent several = new Intent(map, MainMapEnterActivity.class).putExtra("key_type", 1).putExtra("key_data",
                "[{\"lat\":29.70,\"lon\":107.38,\"name\":\"老街火锅\"},{\"lat\":29.71,\"lon\":107.39,\"name\":\"江边\"}]");
        MainMapEnterActivity multi = Robolectric.buildActivity(MainMapEnterActivity.class, several).setup().get();
        android.support.v4.app.Fragment f = multi.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(f instanceof com.telleza.wxjm.ui.fragment.MultiPoiMapFragment);
        TestServer.advance(100);
        // The camera's longitude is 107.38, the first place's longitude in the array.
        assertEquals(107.38, ((com.amap.api.maps.MapView) f.getView().findViewById(R.id.map)).getMap().getCameraPosition().target.longitude, 1e-6);
    }

    /** A grid cell's tap, as AdapterView delivers it. */
    static void tapCell(View cell) {
        android.widget.AdapterView<?> grid = (android.widget.AdapterView<?>) cell.getParent();
        // Unlike the performItemClick(row, 0, 0) calls above, the real position and id are looked
        // up, so the click listener sees which cell was tapped.
        int at = grid.getPositionForView(cell);
        grid.performItemClick(cell, at, grid.getItemIdAtPosition(at));
    }

    @Test
    public void job6ServicesTabShowsWeatherAndHotAppsAndOpensAnApp() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(main, 2);
        // Waiting on the temperature text means the weather data has loaded before the wind and
        // air-quality texts are checked without waiting.
        waitText(main, "18°");
        assertTrue(text(main.getWindow().getDecorView(), "东南风2级") != null);
        assertTrue(text(main.getWindow().getDecorView(), "优") != null);
        tapCell((View) waitText(main, "水费查询").getParent());
        Intent app = next(main);
        assertEquals(CusWebViewActivity.class.getName(), app.getComponent().getClassName());
        // The extras are searched as a whole, so the check holds whatever key carries the page
        // URL.
        assertTrue(app.getExtras().toString().contains("service.html"));
    }

    /** The view with this id in the nearest row around v. */
    static View inRow(View v, int id) {
        while (v.findViewById(id) == null) v = (View) v.getParent();
        // If no ancestor holds the id, the climb ends in an exception instead of returning null.
        return v.findViewById(id);
    }

    @Test
    public void job7AddAndRemoveMyAppShowsOnTheServicesTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment services = tab(main, 2);
        ((View) waitText(main, "＋ 添加应用").getParent()).performClick();
        // Adding an app while logged out opens the login gate first; after login the next queued
        // intent is the app collection screen.
        login(next(main));
        CollectUtilActivity apps = Robolectric.buildActivity(CollectUtilActivity.class, next(main)).setup().get();
        inRow(waitText(apps, "水费查询"), R.id.extra_text).performClick();
        // The row is looked up again after the tap, so the mark checked is the one currently
        // shown.
        TextView mark = (TextView) inRow(waitText(apps, "水费查询"), R.id.extra_text);
        TestServer.waitFor(() -> "已收藏".equals(mark.getText().toString()));
        // The favourites heading's grandparent is taken as the section holding the collected apps,
        // and the app must appear inside it.
        TestServer.waitFor(() -> laid(main) != null && text(services.getView(), "我的收藏") != null
                && text((View) text(services.getView(), "我的收藏").getParent().getParent(), "水费查询") != null);
        // A second tap on the same mark removes the app, and the whole favourites section leaves
        // the services tab.
        inRow(waitText(apps, "水费查询"), R.id.extra_text).performClick();
        TestServer.waitFor(() -> laid(main) != null && text(services.getView(), "我的收藏") == null);
    }

    /** A QR code of this text, as the camera stand-in's next frame. */
    static void cameraSees(String text) throws Exception {
        // Encodes the text as a 240 by 240 QR matrix, then copies it pixel by pixel into a bitmap:
        // set cells black, others white.
        com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter()
                .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(240, 240, android.graphics.Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) for (int y = 0; y < 240; y++) b.setPixel(x, y, m.get(x, y) ? 0xff000000 : 0xffffffff);
        java.io.File f = java.io.File.createTempFile("qrframe", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The capture screen reads its frame from the file named by this property, so the property
        // must be set before CaptureActivity is built.
        System.setProperty(qrcamera.CameraFrames.FRAME_PROPERTY, f.getPath());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void job8ScanOpensAWebAddressAndShowsOtherText() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        tab(main, 2);
        tapCell((View) waitText(main, "扫一扫").getParent());
        Intent scan = next(main);
        String url = System.getProperty("wxjm.api") + "/files/service.html";
        cameraSees(url);
        // The same scan intent is reused for all three captures, each with a different frame or
        // none.
        Activity capture = Robolectric.buildActivity(com.telleza.wxjm.qr.CaptureActivity.class, scan).setup().get();
        Intent web = next(capture);
        assertEquals(CusWebViewActivity.class.getName(), web.getComponent().getClassName());
        // A scanned address is opened in the in-app web view.
        assertTrue(web.getExtras().toString().contains(url));
        cameraSees("WXJM TICKET 0401");
        capture = Robolectric.buildActivity(com.telleza.wxjm.qr.CaptureActivity.class, scan).setup().get();
        // Text that is not an address is shown on the capture screen instead.
        assertTrue(text(capture.getWindow().getDecorView(), "WXJM TICKET 0401") != null);
        System.clearProperty(qrcamera.CameraFrames.FRAME_PROPERTY);
        capture = Robolectric.buildActivity(com.telleza.wxjm.qr.CaptureActivity.class, scan).setup().get();
        // With the property cleared there is no frame, and the screen reports that no QR code was
        // found.
        assertTrue(text(capture.getWindow().getDecorView(), "未识别到二维码") != null);
    }

    @Test
    public void scanWithoutCameraPermissionAsksAndARefusalIsToasted() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main.getApplication()).denyPermissions(android.Manifest.permission.CAMERA);
        Fragment services = tab(main, 2);
        tapCell((View) waitText(main, "扫一扫").getParent());
        // Robolectric records a permission request as a started activity with this action, so it
        // is read from the queue like any other intent.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next(main).getAction());
        // Request code 2 with an empty grant array is treated as a refusal, which the toast
        // confirms.
        services.onRequestPermissionsResult(2, new String[]{android.Manifest.permission.CAMERA}, new int[0]);
        assertEquals("你拒绝了权限", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job9WebAppLinksLoginBridgeAndPayBridge() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(main, 2);
        tapCell((View) waitText(main, "水费查询").getParent());
        CusWebViewActivity web = Robolectric.buildActivity(CusWebViewActivity.class, next(main)).setup().get();
        android.webkit.WebView view = web.webView;
        android.webkit.WebViewClient client = shadowOf(view).getWebViewClient();
        // The get/user link is handled while logged out by queueing the login gate.
        assertTrue(client.shouldOverrideUrlLoading(view, "xmnews://get/user"));
        login(next(web));
        // After login the page is reloaded with a uid header, "1" for the seeded user.
        TestServer.waitFor(() -> shadowOf(view).getLastAdditionalHttpHeaders() != null
                && "1".equals(shadowOf(view).getLastAdditionalHttpHeaders().get("uid")));
        // The user's id and phone number are then pushed into the page as a JavaScript call.
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith("javascript:revelationid(\"1\",\"13800000001\""));
        // The browser link carries its target URL-encoded in a query parameter; the intent queued
        // next holds the decoded address.
        client.shouldOverrideUrlLoading(view, "xmnews://browser?url=https%3A%2F%2Fshop.example%2Fweb%2Fshop");
        assertTrue(next(web).getExtras().toString().contains("https://shop.example/web/shop"));
        view.loadUrl("https://shop.example/web/shop"); // a page of another site gets no user details
        // On a page from another site the link is still reported handled, yet no script is loaded,
        // so the last loaded URL stays the shop page.
        assertTrue(client.shouldOverrideUrlLoading(view, "xmnews://get/user"));
        assertEquals("https://shop.example/web/shop", shadowOf(view).getLastLoadedUrl());

        // The bridge the page sees under the name "app" is fetched and called directly.
        PayJsBridge pay = (PayJsBridge) shadowOf(view).getJavascriptInterface("app");
        pay.wxpay("{\"responseData\":{\"app_response\":{\"appid\":\"wx1\",\"partnerid\":\"p\",\"prepayid\":\"pp\","
                + "\"noncestr\":\"n\",\"timestamp\":\"1\",\"package\":\"Sign=WXPay\",\"sign\":\"s\"}}}");
        // The order string keeps its "&amp;" as the page would send it.
        pay.alipay("partner=2088&amp;out_trade_no=701");
        // The test waits until the latest toast reads "支付取消" after the two payment calls.
        TestServer.waitFor(() -> "支付取消".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        Thread bridge = new Thread(pay::delete_order); // pages call the bridge on a thread of their own
        bridge.start();
        bridge.join();
        assertEquals("https://shop.example/web/shop", shadowOf(view).getLastLoadedUrl()); // web view calls wait for the UI thread
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("https://shop.example/web/shop/myOrders", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void translucentPageOpensBrowserLinksAndAnUnpaidAlipayLoadsNothing() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        String url = System.getProperty("wxjm.api") + "/files/service.html";
        TranslucentWebViewActivity.start(app, url, "便民服务");
        TranslucentWebViewActivity web = Robolectric.buildActivity(TranslucentWebViewActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TestServer.advance(100);
        // The translucent page loads the URL passed to start, once 100 ms have passed.
        assertEquals(url, shadowOf(web.webView).getLastLoadedUrl());
        shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, "xmnews://browser?url=https%3A%2F%2Fshop.example%2Fa");
        assertTrue(next(web).getExtras().toString().contains("https://shop.example/a"));
        ((PayJsInterface) shadowOf(web.webView).getJavascriptInterface("app")).alipay("https://mclient.alipay.com/h5Continue.htm?o=1");
        // Real time is allowed to pass as well as Robolectric time, so any background work on that
        // call could finish.
        Thread.sleep(300);
        TestServer.advance(100);
        // The web view has still loaded nothing beyond the first page.
        assertEquals(url, shadowOf(web.webView).getLastLoadedUrl());
    }
}
