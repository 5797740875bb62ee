/*
 * Robolectric tests that walk through the live TV, radio, album and live-event screens reached
 * from the third page of the home tab. The helpers lay the decor view out at a fixed 720-pixel
 * width, look for shown text, and tap the adapter row or card holding it. Robolectric only records
 * the intents a screen starts, so each test builds the next activity from that recorded intent
 * itself. Radio tests build their own FmPlayerService instance and register its binder for
 * binding, then hand it the PLAY, STOP or PAUSERESUME intents the screens queue, so the test
 * controls the same player the screen uses.
 */
package com.telleza.wxjm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.TestServer;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.service.FmPlayerService;
import com.telleza.wxjm.ui.fragment.HomeFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Live TV and radio: one test per job, from MainActivity's "广播电视" page on. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {

    /**
     * Runs once before any test in the class; every screen here loads its lists and streams from
     * this server.
     */
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** The first shown view under root whose text contains s, or null. */
    static View find(View root, String s) {
        // Only TextViews that are shown count, so rows on hidden pages or collapsed views are
        // skipped; the match is by substring, and children are searched depth-first from the first
        // child, so the earliest match in tree order wins.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(s)) return root;
        // The loop condition checks for ViewGroup on each pass, so a leaf view falls straight
        // through to null without a bad cast.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), s);
            if (v != null) return v;
        }
        return null;
    }

    /** Lays the screen out until a view with text s shows, and returns it. */
    static View await(Activity a, String s) throws Exception {
        // Each check measures and lays out the whole window again, because list views only create
        // rows for newly arrived data during a layout pass; the 5000-pixel height lets many rows
        // be created at once.
        View root = a.getWindow().getDecorView();
        TestServer.waitFor(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 5000);
            return find(root, s) != null;
        });
        // The wait's condition yields only a boolean, so the view is looked up once more to return
        // it.
        return find(root, s);
    }

    /** MainActivity with the home tab's "广播电视" page chosen. */
    static MainActivity livePage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 0 of the activity's fragment list is taken to be the home fragment, and tab 2 of
        // its primary tab row is the live page.
        HomeFragment home = (HomeFragment) main.fragments.get(0);
        ((TabLayout) home.getView().findViewById(R.id.primary_tabs)).getTabAt(2).select();
        return main;
    }

    /** Taps the row of a list or grid that shows text s. */
    static void tapItem(Activity a, String s) throws Exception {
        // Climbs from the text view to the direct child of the nearest AdapterView, which is the
        // row that performItemClick expects; if no AdapterView is above it, the climb ends in a
        // failed cast.
        View v = await(a, s);
        while (!(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        AdapterView<?> grid = (AdapterView<?>) v.getParent();
        // The row's position is passed as both position and id.
        int p = grid.getPositionForView(v);
        grid.performItemClick(v, p, p);
    }

    @Test
    public void job1LivePageListsTvFmAndAlbums() throws Exception {
        MainActivity main = livePage();
        // Waiting for the first TV channel means the page's data has loaded, so the radio station
        // can be checked right away without waiting.
        await(main, "江门综合频道");
        assertNotNull(find(main.getWindow().getDecorView(), "江门交通电台"));
        Fragment page = ((HomeFragment) main.fragments.get(0)).getPagerAdapter().getItem(2);
        ((RecyclerView) page.getView().findViewById(R.id.recycler_view)).scrollToPosition(5);
        await(main, "侨乡故事");
        ((RecyclerView) page.getView().findViewById(R.id.recycler_view)).scrollToPosition(0);
        tapItem(main, "江门公共频道");
        Intent tv = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveDetailActivity.class.getName(), tv.getComponent().getClassName());
        // The tapped channel's intent carries its id as a string, "2" for 江门公共频道.
        assertEquals("2", tv.getStringExtra("chan_id"));
    }

    @Test
    public void job2TvChannelPlaysWithItsSchedule() throws Exception {
        MainActivity main = livePage();
        tapItem(main, "江门综合频道");
        // The intent MainActivity recorded is how the detail screen gets its extras here; setup
        // runs it through create, start and resume.
        ActivityController<LiveDetailActivity> c =
                Robolectric.buildActivity(LiveDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        LiveDetailActivity tv = c.get();
        await(tv, "江门新闻联播");
        // "明天" is the schedule's next-day entry, so the schedule has more than the current day.
        assertNotNull(find(tv.getWindow().getDecorView(), "明天"));
        TestServer.waitFor(() -> tv.videoView.isPlaying());
        assertTrue(tv.videoView.getVideoPath().endsWith("/files/tv1.m3u8"));
        // After 5000 ms of advanced time the playback position must be at least 5000, which shows
        // the stream actually runs.
        TestServer.advance(5000);
        assertTrue(tv.videoView.getCurrentPosition() >= 5000);
        assertEquals(View.GONE, tv.coverView.getVisibility());
        // Pausing the screen must stop playback and bring the cover back; resuming must restart
        // playback.
        c.pause();
        assertTrue(!tv.videoView.isPlaying());
        assertEquals(View.VISIBLE, tv.coverView.getVisibility());
        c.resume();
        assertTrue(tv.videoView.isPlaying());
    }

    /** The radio screen of 江门交通电台, bound to a player service that the test drives. */
    static ActivityController<FmDetailActivity> openRadio(FmPlayerService fm) throws Exception {
        MainActivity main = livePage();
        tapItem(main, "江门交通电台");
        Intent open = shadowOf(main).getNextStartedActivity();
        // The system's part: the service runs and is bound, and its start commands are delivered.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(main, fm.getClass()), fm.onBind(open));
        return Robolectric.buildActivity(FmDetailActivity.class, open).setup();
    }

    @Test
    public void job3RadioPlaysInTheBackgroundUntilClosed() throws Exception {
        // The service is only created, not started; its start commands reach it only when the test
        // calls onStartCommand.
        FmPlayerService fm = Robolectric.buildService(FmPlayerService.class).create().get();
        ActivityController<FmDetailActivity> c = openRadio(fm);
        FmDetailActivity radio = c.get();
        await(radio, "路况直播");
        Intent play = shadowOf(radio).getNextStartedService();
        while (!"com.jiangmen.action.PLAY".equals(play.getAction())) play = shadowOf(radio).getNextStartedService();
        assertTrue(play.getDataString().endsWith("/files/fm962.m3u8"));
        fm.onStartCommand(play, 0, 1);
        TestServer.waitFor(fm::isPlaying);
        // Leaving the screen through pause and stop must keep the radio playing, shown by the
        // position growing past 3000 ms of advanced time.
        c.pause().stop();
        TestServer.advance(3000);
        assertTrue(fm.isPlaying() && fm.getCurrentPosition() >= 3000);
        c.restart().resume();
        // Playback stops only once the screen is finished and destroyed, not when it merely goes
        // to the background.
        radio.finish();
        c.pause().stop().destroy();
        assertTrue(!fm.isPlaying());
    }

    @Test
    public void job4AlbumEpisodesPlayAndOpenTheirComments() throws Exception {
        MainActivity main = livePage();
        Fragment page = ((HomeFragment) main.fragments.get(0)).getPagerAdapter().getItem(2);
        await(main, "江门综合频道");
        ((RecyclerView) page.getView().findViewById(R.id.recycler_view)).scrollToPosition(5);
        ((View) await(main, "侨乡故事").getParent().getParent()).performClick();
        DemandDetailActivity vod = Robolectric.buildActivity(DemandDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        await(vod, "第2集 归乡");
        // The first episode plays on its own when the screen opens; tapping episode 2 switches the
        // path from ep4101 to ep4102.
        TestServer.waitFor(() -> vod.videoView.isPlaying());
        assertTrue(vod.videoView.getVideoPath().endsWith("/files/ep4101.mp4"));
        tapItem(vod, "第2集 归乡");
        TestServer.waitFor(() -> vod.videoView.isPlaying());
        assertTrue(vod.videoView.getVideoPath().endsWith("/files/ep4102.mp4"));
        vod.bottomBar.commentIcon.performClick();
        Intent comments = shadowOf(vod).getNextStartedActivity();
        assertEquals(CommentListActivity.class.getName(), comments.getComponent().getClassName());
        // The comments opened from an episode belong to the album, id 4001, not to the episode.
        assertEquals(4001L, comments.getLongExtra("ext_cate_id", 0)); // the album's comments
    }

    @Test
    public void detailScreensStartedAgainInTheTaskShowTheNewContent() throws Exception {
        ActivityController<FmDetailActivity> radio = openRadio(Robolectric.buildService(FmPlayerService.class).create().get());
        await(radio.get(), "路况直播");
        // FmDetailActivity.start only records an intent here; newIntent delivers it to the screen
        // that is already open, as a screen reused in its task would receive it.
        FmDetailActivity.start(radio.get(), "12", 2);
        radio.newIntent(shadowOf(radio.get()).getNextStartedActivity());
        // Each check takes the next queued service intent, so older PLAY intents for the first
        // station are drained until one for fm1018 appears.
        TestServer.waitFor(() -> {
            Intent play = shadowOf(radio.get()).getNextStartedService();
            return play != null && play.getDataString() != null && play.getDataString().endsWith("/files/fm1018.m3u8");
        });

        ActivityController<DemandDetailActivity> vod = Robolectric.buildActivity(DemandDetailActivity.class,
                new Intent(radio.get(), DemandDetailActivity.class).putExtra("cid", "4101").putExtra("album_id", "4001")).setup();
        await(vod.get(), "第2集 归乡");
        // Launching album 4002 into the open episode screen must replace both its episode list and
        // the playing file.
        DemandDetailActivity.launch(vod.get(), "4201", "4002");
        vod.newIntent(shadowOf(vod.get()).getNextStartedActivity());
        await(vod.get(), "第1集 陈皮");
        TestServer.waitFor(() -> vod.get().videoView.getVideoPath().endsWith("/files/ep4201.mp4"));
    }

    @Test
    public void job5LiveEventShowsHostPostsImagesAndTakesComments() throws Exception {
        // Starting logged out makes the comment button open the login screen instead of the
        // comment box.
        logout();
        MainActivity main = livePage();
        // The title's parent is the banner, and the first child of its auto-scrolling pager is the
        // page for event 5001.
        View banner = (View) await(main, "侨乡文化节现场直播").getParent();
        ((ViewGroup) banner.findViewById(R.id.auto_scroll_view_pager)).getChildAt(0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(5001L, open.getLongExtra("ext_zhibo_id", 0));
        ZhiboActivity z = Robolectric.buildActivity(ZhiboActivity.class, open).setup().get();
        await(z, "舞狮表演登场");
        TestServer.waitFor(() -> z.videoView.isPlaying());
        assertTrue(z.videoView.getVideoPath().endsWith("/files/zhibo1.m3u8"));
        View post = await(z, "文化节即将开幕");
        while (!(post.getParent() instanceof android.widget.ListView)) post = (View) post.getParent();
        post.findViewById(R.id.image_2).performClick();
        Intent big = shadowOf(z).getNextStartedActivity();
        assertEquals(BigImageViewActivity.class.getName(), big.getComponent().getClassName());
        assertEquals(1, big.getIntExtra("imageArrayIndex", -1));
        assertEquals(2, big.getCharSequenceArrayListExtra("imageArray").size());

        z.findViewById(R.id.commentButton).performClick(); // the login gate
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(z).getNextStartedActivity()).setup().get();
        login.mPhoneNumTxt.setText("13800000001");
        login.mPasswordTxt.setText("123456");
        login.mLoginTxt.performClick();
        // The comment box dialog appears only after the login succeeds, so the wait covers the
        // login request as well.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog box = ShadowDialog.getLatestDialog();
        ((TextView) box.findViewById(R.id.comment_box)).setText("舞狮太精彩了");
        box.findViewById(R.id.comment_send).performClick();
        TestServer.advance(1000);
        ((ViewPager) z.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        TestServer.advance(1000); // the tab reloads its comments when it shows
        assertTrue(await(z, "舞狮太精彩了").isShown());
        // Logging out again puts the app back in the logged-out state this test began from.
        logout();
    }

    static void logout() {
        LoginManager.getInstance(RuntimeEnvironment.getApplication()).logout();
    }

    static Intent started() {
        // Reads from the application's shadow, for screens started with the application as context
        // rather than an activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void radioStopsWhenAVideoScreenOpensOrItsStreamFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FmPlayerService fm =
                Robolectric.buildService(FmPlayerService.class).create().get();
        // A PLAY intent built by the service's own factory starts the radio directly, without any
        // radio screen.
        fm.onStartCommand(FmPlayerService.newPlayIntent(app, "http://127.0.0.1/fm"), 0, 1);
        TestServer.waitFor(fm::isPlaying);
        ZhiboActivity.start(app, 5003);
        Robolectric.buildActivity(ZhiboActivity.class, started()).setup();
        // Opening a live-event video screen must queue a STOP intent for the radio; other service
        // intents before it are skipped.
        Intent stop = shadowOf(app).getNextStartedService();
        while (!"com.jiangmen.action.STOP".equals(stop.getAction())) stop = shadowOf(app).getNextStartedService();
        fm.onStartCommand(stop, 0, 2);
        // After STOP the service is neither playing nor playable, and a PLAY with an empty URL
        // fails within 100 ms, leaving it unplayable and showing the error toast.
        assertTrue(!fm.isPlaying() && !fm.isPlayable());
        fm.onStartCommand(FmPlayerService.newPlayIntent(app, ""), 0, 3);
        TestServer.advance(100);
        assertTrue(!fm.isPlayable());
        assertEquals(app.getString(R.string.video_view_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void radioPausedWhileItsStreamPreparesResumesLater() throws Exception {
        FmPlayerService fm = Robolectric.buildService(FmPlayerService.class).create().get();
        FmDetailActivity radio = openRadio(fm).get();
        await(radio, "路况直播");
        Intent play = shadowOf(radio).getNextStartedService();
        while (!"com.jiangmen.action.PLAY".equals(play.getAction())) play = shadowOf(radio).getNextStartedService();
        fm.onStartCommand(play, 0, 1);
        // Pausing before the stream has prepared must hold: 500 ms later it still does not play,
        // and only a PAUSERESUME intent starts it.
        fm.pause(); // before the stream has prepared
        TestServer.advance(500);
        assertTrue(!fm.isPlaying());
        fm.onStartCommand(new Intent("com.jiangmen.action.PAUSERESUME", null, radio, FmPlayerService.class), 0, 2);
        TestServer.advance(100);
        assertTrue(fm.isPlaying());
    }

    @Test
    public void fullScreenVideoGoesBackToTheScreenThatOpenedIt() throws Exception {
        // No screen of this version opens it; the extras are the ones it reads.
        Intent tv = new Intent(RuntimeEnvironment.getApplication(), VideoPageFullScreenActivity.class)
                .putExtra("ext_url", "http://127.0.0.1/tv1.m3u8").putExtra("ext_launch_from", 2)
                .putExtra("chan_id", "2").putExtra("category", 1);
        VideoPageFullScreenActivity full = Robolectric.buildActivity(VideoPageFullScreenActivity.class, tv).setup().get();
        TestServer.waitFor(() -> full.videoView.isPlaying());
        full.onBackPressed();
        // With ext_launch_from 2 and chan_id "2", pressing back from full screen reopens the live
        // channel screen carrying the same chan_id.
        Intent back = started();
        assertEquals(LiveDetailActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("2", back.getStringExtra("chan_id"));
    }

    @Test
    public void liveEventPlaysItsReplayOnceEndedAndNoVideoBeforeItStarts() throws Exception {
        ZhiboActivity.start(RuntimeEnvironment.getApplication(), 5002);
        // Event 5002 has ended, so its screen plays the recorded mp4 replay instead of a live
        // stream.
        ZhiboActivity ended = Robolectric.buildActivity(ZhiboActivity.class, started()).setup().get();
        TestServer.waitFor(() -> ended.videoView.isPlaying());
        assertTrue(ended.videoView.getVideoPath().endsWith("/files/zhibo2.mp4"));
        ZhiboActivity.start(RuntimeEnvironment.getApplication(), 5003);
        ZhiboActivity early = Robolectric.buildActivity(ZhiboActivity.class, started()).setup().get();
        // Event 5003 has not started; once its detail has loaded, the video view stays hidden.
        TestServer.waitFor(() -> early.detail != null);
        assertEquals(View.GONE, early.videoView.getVisibility());
    }
}
