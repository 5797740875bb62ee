/*
 * Robolectric tests for the news page of the home tab: channels, articles, specials, galleries,
 * videos, search, comments, favourites, coins, sharing and push clicks. Before each test the event
 * bus is refreshed and the user logged out, so every login gate a test hits opens the login
 * screen, and the login helper signs in as user 1. The helpers lay the window out and search its
 * text, tap the RecyclerView row holding a text, and return the intent that row started, from
 * which the test builds the next screen. Links inside articles are driven by handing custom-scheme
 * URLs to the web view's client.
 */
package com.telleza.wxjm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.TestServer;
import com.telleza.wxjm.manager.LoginManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home tab, news: one test per job, from MainActivity's "新闻资讯" page on. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

    @BeforeClass
    public static void server() {
        // Robolectric's log output is sent to standard output.
        org.robolectric.shadows.ShadowLog.stream = System.out;
        TestServer.start();
    }

    @org.junit.Before
    public void loggedOut() throws Exception {
        // Runs before every test, so no login or bus state carries over from the previous test.
        TestServer.freshBus();
        LoginManager.getInstance(RuntimeEnvironment.getApplication()).logout();
    }

    /** The last view under root whose text contains s, or null. */
    static View find(View root, String s) {
        // Unlike a shown-only search, hidden views also match here; children are searched last to
        // first, so a matching subtree lower on the screen is found before one above it.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(s)) return root;
        // For a view that is not a group the index starts at -1, so the loop does not run.
        for (int i = root instanceof ViewGroup ? ((ViewGroup) root).getChildCount() - 1 : -1; i >= 0; i--) {
            View v = find(((ViewGroup) root).getChildAt(i), s);
            if (v != null) return v;
        }
        return null;
    }

    /** Lays the screen out until a view with text s shows, and returns it. */
    static View await(Activity a, String s) throws Exception {
        View root = a.getWindow().getDecorView();
        // Each check measures and lays out the window again, so rows for data that arrived since
        // the last check exist before the search.
        TestServer.waitFor(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 5000);
            return find(root, s) != null;
        });
        return find(root, s);
    }

    /** Taps the list row holding text s and returns the screen it starts. */
    static Intent tapRow(Activity a, String s) throws Exception {
        View v = await(a, s);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void job1NewsPageShowsChannelsFocusAndCardsThatOpenTheirScreens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(main, "本地");
        Intent news = tapRow(main, "市民公园春季花展开幕");
        assertEquals(NewsPageActivity.class.getName(), news.getComponent().getClassName());
        // The article row carries its content id, 101, as a long extra.
        assertEquals(101, news.getLongExtra("key_news_cid", 0));
        assertEquals(SpecialActivity.class.getName(), tapRow(main, "城市地铁建设专题").getComponent().getClassName());
        assertEquals(ImagePageActivity.class.getName(), tapRow(main, "花展图集").getComponent().getClassName());
    }

    /** The i-th channel tab, or null. */
    static View tab(MainActivity main, int i) {
        // The channel strip's first child holds one tab view per channel; getChildAt past the last
        // tab gives null, which ends the loop in tabs.
        return ((ViewGroup) ((ViewGroup) main.findViewById(R.id.pi_channels)).getChildAt(0)).getChildAt(i);
    }

    /** The channel names the tab row shows. */
    static String tabs(MainActivity main) throws Exception {
        await(main, "本地");
        StringBuilder b = new StringBuilder();
        // Tab names are joined with spaces and the trailing space is trimmed, giving for example
        // "头条 本地 视频".
        for (int i = 0; tab(main, i) != null; i++) b.append(((TextView) tab(main, i)).getText()).append(' ');
        return b.toString().trim();
    }

    @Test
    public void job2AddedChannelIsSavedAndShownAfterARestart() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("头条 本地 视频", tabs(main));
        // This click is what brings up the grid of channels not yet added.
        main.findViewById(R.id.ll_net_error).performClick();
        TestServer.advance(500);
        android.widget.GridView hidden = main.findViewById(R.id.grid_more_channel);
        View more = await(main, "图集");
        // Position 0 of the grid of channels not yet added is 图集; adding it makes it the fourth
        // tab.
        hidden.performItemClick(more, 0, 0);
        main.findViewById(2131493262).performClick();
        assertEquals("头条 本地 视频 图集", tabs(main));
        // ChannelManager logs the ids it sends, then the server's answer.
        TestServer.waitFor(() -> org.robolectric.shadows.ShadowLog.getLogsForTag("ChannelDataManager1").size() >= 2);
        // A fresh MainActivity must show the four channels, so the change was saved and not only
        // held in the first screen.
        assertEquals("头条 本地 视频 图集", tabs(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    static String name(Intent i) {
        return i.getComponent().getClassName();
    }

    /** Logs in as user 1 through the login screen the gate opened. */
    static void login(Intent gate) throws Exception {
        assertEquals(LoginActivity.class.getName(), name(gate));
        // The login helper of AccountJobsTest fills and submits the form; the wait then covers the
        // login request.
        LoginActivity login = AccountJobsTest.login(gate, "13800000001", "123456");
        TestServer.waitFor(() -> com.telleza.wxjm.manager.LoginManager.getInstance(login).isLoggedIn());
    }

    @Test
    public void job3ArticleShowsItsAuthorLinksAndFontSetting() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsPageActivity page = Robolectric.buildActivity(NewsPageActivity.class, tapRow(main, "市民公园春季花展开幕")).setup().get();
        await(page, "小红");
        // The article page is loaded with the font size as a query parameter, font=2.
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().contains("news101.html?font=2"));
        // A comments link with the article's id opens the comment list.
        shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "xmnews://comments/101");
        assertEquals(CommentListActivity.class.getName(), name(shadowOf(page).getNextStartedActivity()));
        // A page setting event of 2 is passed to the page as font('3').
        com.telleza.wxjm.manager.BusHelper.postEvent(new com.telleza.wxjm.event.PageSettingEvent(2));
        assertEquals("javascript:font('3')", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void job4SpecialItemsOpenAndItsAuthorCanBeFollowed() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SpecialActivity special = Robolectric.buildActivity(SpecialActivity.class, tapRow(main, "城市地铁建设专题")).setup().get();
        assertEquals(VideoPageActivity.class.getName(), name(tapRow(special, "花展航拍视频")));
        // The first tap on +关注 as a guest opens the login gate; after logging in, a second tap
        // follows the author and the button reads 已关注.
        await(special, "+关注").performClick();
        login(shadowOf(special).getNextStartedActivity());
        await(special, "+关注").performClick();
        await(special, "已关注");
    }

    @Test
    public void job5GalleryPagesSavesAnImageAndEndsOnTheRecommendations() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImagePageActivity gallery = Robolectric.buildActivity(ImagePageActivity.class, tapRow(main, "花展图集")).setup().get();
        await(gallery, "郁金香");
        gallery.viewPager.setCurrentItem(1);
        await(gallery, "樱花");
        // With the storage permission granted, saving goes through Dexter, whose activity must be
        // built for the permission result to arrive; then the toast reads 保存成功.
        shadowOf(gallery.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        gallery.saveButton.performClick();
        TestServer.advance(100);
        Robolectric.buildActivity(com.karumi.dexter.DexterActivity.class, shadowOf(gallery).getNextStartedActivity()).setup();
        TestServer.waitFor(() -> "保存成功".equals(toast()));
        // The last page of the gallery is the recommendations page, which lists 城市夜景图集.
        gallery.viewPager.setCurrentItem(gallery.viewPager.getAdapter().getCount() - 1);
        await(gallery, "城市夜景图集");
    }

    @Test
    public void job6VideoFromTheVideoChannelPlaysBesideTheOtherVideos() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 2 is the 视频 channel; a video opened from it plays at once with its cover hidden and
        // lists other videos beside it.
        tab(main, 2).performClick();
        VideoPageActivity video = Robolectric.buildActivity(VideoPageActivity.class, tapRow(main, "街头美食探店")).setup().get();
        await(video, "花展航拍视频");
        assertTrue(video.videoView.isPlaying());
        assertEquals(View.GONE, video.coverView.getVisibility());
    }

    @Test
    public void job7SearchFromTheHomeBarOpensEachResult() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.search_bar).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        search.keywordInput.setText("花展");
        // Sending the search action from the keyboard runs the search; each result opens the
        // screen for its kind: video, gallery or article.
        search.keywordInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(VideoPageActivity.class.getName(), name(tapRow(search, "花展航拍视频")));
        assertEquals(ImagePageActivity.class.getName(), name(tapRow(search, "花展图集")));
        assertEquals(NewsPageActivity.class.getName(), name(tapRow(search, "春季花展开幕")));
    }

    @Test
    public void job8CommentSentBehindTheLoginGateShowsInTheList() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsPageActivity page = Robolectric.buildActivity(NewsPageActivity.class, tapRow(main, "市民公园春季花展开幕")).setup().get();
        await(page, "小红");
        page.findViewById(R.id.commentIcon).performClick();
        CommentListActivity list = Robolectric.buildActivity(CommentListActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        await(list, "花真好看");
        list.sendBar.performClick();
        // Sending a comment as a guest opens the login gate; once logged in, the comment dialog is
        // the latest dialog.
        login(shadowOf(list).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.comment_box)).setText("地铁早点通车");
        dialog.findViewById(R.id.comment_send).performClick();
        // 200 ms of advanced time lets the comment post and the list reload so the new comment
        // shows.
        TestServer.advance(200);
        await(list, "地铁早点通车");
    }

    /** The drawable resource an image view shows. */
    static int icon(android.widget.ImageView v) {
        // Compares the resource a drawable was created from, since the drawable objects themselves
        // differ.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void job9CollectFromTheBottomBarAndTheSpecialIsKeptAndUndone() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The article intent is kept so the same article can be opened again later.
        Intent article = tapRow(main, "市民公园春季花展开幕");
        NewsPageActivity page = Robolectric.buildActivity(NewsPageActivity.class, article).setup().get();
        await(page, "小红");
        page.bottomBar.favoriteButton.performClick();
        login(shadowOf(page).getNextStartedActivity());
        TestServer.waitFor(() -> icon(page.bottomBar.favoriteButton) == R.drawable.bt_favorite_on);
        SpecialActivity special = Robolectric.buildActivity(SpecialActivity.class, tapRow(main, "城市地铁建设专题")).setup().get();
        await(special, "小红");
        special.favButton.performClick();
        TestServer.waitFor(() -> icon(special.favButton) == R.drawable.ic_special_detail_fav_checked);
        special.favButton.performClick();
        TestServer.waitFor(() -> icon(special.favButton) == R.drawable.ic_special_detail_fav);
        // Opening the article again shows the favourite already set, which it can only learn from
        // the server, and a tap clears it.
        NewsPageActivity again = Robolectric.buildActivity(NewsPageActivity.class, article).setup().get();
        await(again, "小红");
        assertEquals(R.drawable.bt_favorite_on, icon(again.bottomBar.favoriteButton));
        again.bottomBar.favoriteButton.performClick();
        TestServer.waitFor(() -> icon(again.bottomBar.favoriteButton) == R.drawable.bt_favorite_off);
    }

    @Test
    public void job10CoinsArePickedAndGivenAndTheirUsersListed() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsPageActivity page = Robolectric.buildActivity(NewsPageActivity.class, tapRow(main, "市民公园春季花展开幕")).setup().get();
        await(page, "小红");
        WebViewClient links = shadowOf(page.webView).getWebViewClient();
        // Picking coins as a guest opens the login gate; after logging in, the same link shows the
        // dialog saying 5 coins were gained.
        links.shouldOverrideUrlLoading(page.webView, "xmnews://addScore");
        login(shadowOf(page).getNextStartedActivity());
        links.shouldOverrideUrlLoading(page.webView, "xmnews://addScore");
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "获得5金币"));
        links.shouldOverrideUrlLoading(page.webView, "xmnews://score");
        Dialog award = ShadowDialog.getLatestDialog();
        // Choosing the 10-coin option and confirming gives the 打赏了10金币 toast.
        award.findViewById(R.id.award_tab_10).performClick();
        award.findViewById(R.id.award_confirm).performClick();
        TestServer.waitFor(() -> "打赏了10金币".equals(toast()));
        // Both the scoreList and addScoreList links open a ScoreListActivity, and each list shows
        // 小明.
        links.shouldOverrideUrlLoading(page.webView, "xmnews://scoreList");
        await(Robolectric.buildActivity(ScoreListActivity.class, shadowOf(page).getNextStartedActivity()).setup().get(), "小明");
        links.shouldOverrideUrlLoading(page.webView, "xmnews://addScoreList");
        await(Robolectric.buildActivity(ScoreListActivity.class, shadowOf(page).getNextStartedActivity()).setup().get(), "小明");
    }

    @Test
    public void job11ShareOfASpecialReachesThePlatformAppOnceInstalled() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SpecialActivity special = Robolectric.buildActivity(SpecialActivity.class, tapRow(main, "城市地铁建设专题")).setup().get();
        await(special, "小红");
        special.shareButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.action_weibo).performClick();
        // Before the platform app is installed, sharing only shows a toast saying it is not
        // installed.
        assertEquals(special.getString(R.string.tips_weibo_not_installed), toast());
        android.content.pm.PackageInfo weibo = new android.content.pm.PackageInfo();
        weibo.packageName = "com.sina.weibo";
        shadowOf(special.getPackageManager()).installPackage(weibo);
        special.shareButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.action_weibo).performClick();
        // A one-slot array holds the intent because the lambda cannot assign to a local variable.
        Intent[] sent = new Intent[1];
        TestServer.waitFor(() -> (sent[0] = shadowOf(special).getNextStartedActivity()) != null);
        // Once the package is installed, the share intent is sent to that package with text
        // containing the special's title.
        assertEquals("com.sina.weibo", sent[0].getPackage());
        assertTrue(sent[0].getStringExtra(Intent.EXTRA_TEXT).contains("城市地铁建设专题"));
    }

    static Intent push(String id, String type) {
        com.umeng.message.entity.UMessage push = new com.umeng.message.entity.UMessage();
        // The extras carry the content id and type, as a push message would.
        push.extra.put("id", id);
        push.extra.put("type", type);
        push.extra.put("title", "推送");
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The push agent's click handler is read from its private clickHandler field and called as
        // a notification click would be; advance(0) runs the work it posted.
        com.umeng.message.UmengNotificationClickHandler click = org.robolectric.util.ReflectionHelpers.getField(
                com.umeng.message.PushAgent.getInstance(app), "clickHandler");
        click.dealWithCustomAction(app, push);
        TestServer.advance(0);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void job12PushOpensItsContentThroughTheMainScreenOrDirectly() throws Exception {
        // A push of type 4 for content 104 opens MainActivity, which then starts the video screen;
        // type 1 for content 102 opens the special directly.
        Intent start = push("104", "4");
        assertEquals(MainActivity.class.getName(), name(start));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPageActivity.class.getName(), name(video));
        await(Robolectric.buildActivity(VideoPageActivity.class, video).setup().get(), "花展航拍视频");
        assertEquals(SpecialActivity.class.getName(), name(push("102", "1")));
    }

    @Test
    public void guestsCommentWithoutLoginWhereTheContentAllowsIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(main, 2).performClick();
        // Content from the video channel lets guests comment, so sending opens the comment dialog
        // with no login gate, and the comment shows under 匿名网友.
        VideoPageActivity video = Robolectric.buildActivity(VideoPageActivity.class, tapRow(main, "街头美食探店")).setup().get();
        await(video, "花展航拍视频");
        video.bottomBar.commentIcon.performClick();
        CommentListActivity list = Robolectric.buildActivity(CommentListActivity.class, shadowOf(video).getNextStartedActivity()).setup().get();
        list.sendBar.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.comment_box)).setText("游客路过");
        dialog.findViewById(R.id.comment_send).performClick();
        TestServer.advance(200);
        await(list, "游客路过");
        await(list, "匿名网友");
    }

    @Test
    public void commentsPastTheFirstPageLoadAtTheEndOfTheList() throws Exception {
        for (int i = 1; i <= 25; i++) // guests may comment on this special
            new java.net.URL(System.getProperty("wxjm.api") + "/api/commentAdd?cid=102&content=c" + i).openStream().close();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommentListActivity.start(main, 102, 0, "2", 1);
        CommentListActivity list = Robolectric.buildActivity(CommentListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestServer.waitFor(() -> list.adapter.getCount() == 21); // a page of 20 and the footer
        View root = list.getWindow().getDecorView();
        // Layout and selection are repeated twice, because the selection of row 20 only takes
        // effect on the list's next layout.
        for (int pass = 0; pass < 2; pass++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            list.listView.setSelection(20);
        }
        // Reporting an idle scroll state at the footer is what asks for the next page, so the
        // count must grow past 21.
        list.onScrollStateChanged(list.listView, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        TestServer.waitFor(() -> list.adapter.getCount() > 21);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void coinsArePickedOnceAndARewardMustBeOneToFifty() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 1 is the 本地 channel, where this article is listed.
        tab(main, 1).performClick();
        NewsPageActivity page = Robolectric.buildActivity(NewsPageActivity.class, tapRow(main, "社区便民服务站启用")).setup().get();
        await(page, "小红");
        WebViewClient links = shadowOf(page.webView).getWebViewClient();
        links.shouldOverrideUrlLoading(page.webView, "xmnews://score");
        login(shadowOf(page).getNextStartedActivity());
        links.shouldOverrideUrlLoading(page.webView, "xmnews://addScore");
        // The first pickup sets the success dialog; a second pickup on the same article gives the
        // toast saying the coins were already picked.
        TestServer.waitFor(() -> page.successDialog != null);
        links.shouldOverrideUrlLoading(page.webView, "xmnews://addScore");
        TestServer.waitFor(() -> "您已经拾取过了".equals(toast()));
        links.shouldOverrideUrlLoading(page.webView, "xmnews://score");
        Dialog award = ShadowDialog.getLatestDialog();
        TextView amount = award.findViewById(R.id.award_amount_input);
        // 51 is rejected at once with a toast, checked without any wait, while 0 gets its message
        // only after a wait.
        amount.setText("51");
        award.findViewById(R.id.award_confirm).performClick();
        assertEquals("请输入一个小于50的整数", toast());
        amount.setText("0");
        award.findViewById(R.id.award_confirm).performClick();
        TestServer.waitFor(() -> "打赏金币需在1到50之间".equals(toast()));
    }

    @Test
    public void searchAsksForAKeywordAndSaysWhenNothingIsFound() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // An empty keyword gives the input hint toast; a keyword with no results gives 搜索内容为空 and
        // hides the result list.
        search.keywordInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(search.getString(R.string.search_input_keyword_hint), toast());
        search.keywordInput.setText("火星移民");
        search.keywordInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestServer.waitFor(() -> "搜索内容为空".equals(toast()));
        assertEquals(View.INVISIBLE, search.resultList.getVisibility());
    }

    @Test
    public void aReplyAfterTheLoginGateQuotesTheCommentItAnswers() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsPageActivity page = Robolectric.buildActivity(NewsPageActivity.class, tapRow(main, "市民公园春季花展开幕")).setup().get();
        await(page, "小红");
        shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "xmnews://comments/101");
        CommentListActivity list = Robolectric.buildActivity(CommentListActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        View row = await(list, "花真好看");
        while (row.getParent() != list.listView) row = (View) row.getParent();
        list.listView.performItemClick(row, list.listView.getPositionForView(row), 0);
        login(shadowOf(list).getNextStartedActivity());
        TextView box = ShadowDialog.getLatestDialog().findViewById(R.id.comment_box);
        // Replying fills the box with "@小红 "; after "同感" is appended, the posted reply shows as
        // "同感//@小红:花真好看", quoting the answered comment.
        assertEquals("@小红 ", box.getText().toString());
        box.append("同感");
        ShadowDialog.getLatestDialog().findViewById(R.id.comment_send).performClick();
        TestServer.advance(200);
        await(list, "同感//@小红:花真好看");
    }
}
