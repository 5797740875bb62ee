/*
 * Drives the Discover tab and the screens it opens under Robolectric, against a TestServer started
 * once for the whole class, and checks what those screens show and which activity each tap starts.
 * Most tests get the tab from discover() or loggedIn(), tap a view, and open the started intent
 * with open() or next(). They then poll with TestServer.waitFor until lists loaded from the server
 * fill. RecyclerViews create row views only after measure and layout, so the helpers lay lists out
 * by hand at a width of 1080 pixels before touching rows. Server data written by one test stays
 * visible to later tests, so some tests pick posts or accept counts with that in mind.
 */
package com.telleza.wxjm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.TestServer;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.ui.fragment.DiscoverFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Discover tab's circle: overview, feeds, posts, writing, topics, follows, rankings, nearby, reports. */
@RunWith(RobolectricTestRunner.class)
public class CircleJobsTest {

    /**
     * Runs once before any test in the class, so every test talks to the same server and sees data
     * that earlier tests wrote.
     */
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** The Discover tab of MainActivity, once circleList has filled it. */
    static DiscoverFragment discover() throws Exception {
        // setup() drives the activity through create, start and resume, so its views and tabs
        // exist before a tab is selected.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.start)).getTabAt(1).select();
        // The fragment is attached some time after the tab is selected, so this polls the fragment
        // manager rather than reading it once.
        TestServer.waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DiscoverFragment));
        DiscoverFragment d = (DiscoverFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DiscoverFragment).findFirst().get();
        // A non-empty expert_recycler is taken as the sign that the circle data has arrived.
        // Callers rely on the fragment's lists already being filled when this returns.
        TestServer.waitFor(() -> d.getView() != null && ((RecyclerView) d.getView().findViewById(R.id.expert_recycler)).getAdapter().getItemCount() > 0);
        return d;
    }

    /** Lays a list out, taps the view `tap` (0: the row) in its first row and returns the intent it started. */
    static Intent tapFirst(Activity a, View in, int list, int tap) {
        // Row index 0 is the first laid-out child.
        return tapRow(a, in, list, 0, tap);
    }

    /** The same for row i. */
    static Intent tapRow(Activity a, View in, int list, int i, int tap) {
        // Rows exist only after a layout pass, which is why the list is measured and laid out here
        // before any child is read.
        RecyclerView r = in.findViewById(list);
        // Exactly 1080 wide and at most 2000 tall, so only rows that fit in that height are
        // created.
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        r.layout(0, 0, 1080, 2000);
        // getChildAt counts laid-out children, not adapter positions, so a row beyond the
        // 2000-pixel height gives null and the click below then throws.
        View row = r.getChildAt(i);
        (tap == 0 ? row : row.findViewById(tap)).performClick();
        // Takes the next intent from the activity shadow's queue of started activities, so each
        // tap's intent has to be read before the next tap.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void job1OverviewShowsBannerPlatesTopicsAndPostsEachOpeningItsScreen() throws Exception {
        // discover() returns only after the expert list has items, so the taps below find rows.
        DiscoverFragment d = discover();
        View v = d.getView();
        // The banner title must match the seeded text exactly.
        assertEquals("春季摄影大赛", ((TextView) v.findViewById(R.id.banner_title)).getText().toString());
        // tap 0 clicks the whole row, the way the plate rows are opened.
        assertEquals(".ui.PlateActivity", tapFirst(d.getActivity(), v, R.id.expert_recycler, 0).getComponent().getShortClassName());
        assertEquals(".ui.TopicDetailActivity", tapFirst(d.getActivity(), v, R.id.topic_recycler, R.id.cityTopic_root).getComponent().getShortClassName());
        assertEquals(".ui.PosterDetailActivity", tapFirst(d.getActivity(), v, R.id.poster_recycler, R.id.container).getComponent().getShortClassName());
    }

    /** Lays a list out at phone size and scrolls it to its end, as a finger would. */
    static void scrollToEnd(RecyclerView r) {
        // A fixed 1800-pixel height leaves the rows of a longer list outside the viewport, so the
        // fling has somewhere to scroll.
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 1080, 1800);
        // A vertical velocity of 20000 flings far enough to reach the end of one page of rows.
        r.fling(0, 20000);
        // Gives the fling and the request for the next page time to run before callers check the
        // count.
        TestServer.advance(5000);
    }

    /** Logs user 503 (seed-circle.json) in through LoginActivity, started by the screen's login gate. */
    static void logIn(Activity from) throws Exception {
        // The gate already started LoginActivity from `from`, so its intent is the next one in
        // that activity's queue. Calling this without a pending gate intent gives null.
        LoginActivity la = Robolectric.buildActivity(LoginActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // These are the seeded phone number and password for user 503.
        la.mPhoneNumTxt.setText("13800000503");
        la.mPasswordTxt.setText("123456");
        la.findViewById(R.id.did_login).performClick();
        // LoginActivity finishes once login succeeds, so isFinishing serves as the signal that it
        // has completed.
        TestServer.waitFor(la::isFinishing);
    }

    /** The view with that id under root, once a layout pass has made it. */
    static <T extends View> T find(View root, int id) throws Exception {
        // Measuring and laying out again on every poll lets views that appear late, such as those
        // in fragments or pager pages filled by a request, be created and found.
        TestServer.waitFor(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1800);
            return root.findViewById(id) != null;
        });
        // waitFor has already proved the view exists, so this lookup does not give null.
        return root.findViewById(id);
    }

    /** Starts the activity the intent names, as the app would. */
    static <T extends Activity> T open(Class<T> c, Intent i) {
        // The intent is normally one taken from another activity's started-activity queue.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** Waits until the list of the screen shows n rows or more. */
    static void rows(Activity a, int list, int n) throws Exception {
        RecyclerView r = a.findViewById(list);
        // The adapter can still be null before the first response, so it is checked before its
        // count.
        TestServer.waitFor(() -> r.getAdapter() != null && r.getAdapter().getItemCount() >= n);
    }

    @Test
    public void job2FeedsShowNewFriendsTopicHotPlateAndTopicPostsAndPageOnScroll() throws Exception {
        // Later steps reuse this one MainActivity, so every started intent is read from main's
        // queue.
        DiscoverFragment d = discover();
        Activity main = d.getActivity();
        View v = d.getView();
        RecyclerView fresh = find(v, R.id.post_list);
        // Waiting for more than 10 rows and then asserting exactly 11 means the first page holds
        // 11 posts.
        TestServer.waitFor(() -> fresh.getAdapter().getItemCount() > 10);
        assertEquals(11, fresh.getAdapter().getItemCount());
        // Reaching the end of the list must load another page, so the count rises above 11.
        scrollToEnd(fresh);
        TestServer.waitFor(() -> fresh.getAdapter().getItemCount() > 11);

        // Logging out first makes selecting the friends tab show the login gate, which logIn then
        // consumes.
        LoginManager.getInstance(main).logout();
        ((TabLayout) v.findViewById(R.id.tabs)).getTabAt(1).select();
        logIn(main);
        RecyclerView friends = find(v, R.id.recycler_view);
        // Once user 503 is logged in, the friends tab lists exactly 11 rows.
        TestServer.waitFor(() -> friends.getAdapter().getItemCount() == 11);
        ((TabLayout) v.findViewById(R.id.tabs)).getTabAt(2).select();
        RecyclerView topics = find(v, R.id.recycler);
        TestServer.waitFor(() -> topics.getAdapter().getItemCount() == 11);

        // The intent this tap starts is read right away on the next line, before any other tap.
        v.findViewById(R.id.cityTopic_layout).performClick();
        // The hot-posts screen must reach at least 15 rows.
        rows(open(HotPosterActivity.class, shadowOf(main).getNextStartedActivity()), 2131493127, 15);
        rows(open(PlateActivity.class, tapFirst(main, v, R.id.expert_recycler, 0)), R.id.recycler, 15);
        // A topic detail needs only 2 rows here.
        rows(open(TopicDetailActivity.class, tapFirst(main, v, R.id.topic_recycler, R.id.cityTopic_root)), R.id.recycler_view, 2);
    }

    /** Row i of a screen's list, laid out. */
    static View row(Activity a, int list, int i) {
        RecyclerView r = a.findViewById(list);
        // AT_MOST 4000 lets more rows be laid out than tapRow's 2000, so later rows of a detail
        // screen can be reached.
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        r.layout(0, 0, 1080, 4000);
        // As in tapRow, i indexes laid-out children and gives null past the laid-out height.
        return r.getChildAt(i);
    }

    @Test
    public void job3PostShowsCommentsTakesReplyAndLikeAndListsLikersAndPlateParticipants() throws Exception {
        DiscoverFragment d = discover();
        Activity main = d.getActivity();
        // With no user logged in, tapping the comment box brings up the login gate before the
        // reply dialog.
        LoginManager.getInstance(main).logout();
        PosterDetailActivity p = open(PosterDetailActivity.class, tapFirst(main, d.getView(), R.id.poster_recycler, R.id.container));
        TestServer.waitFor(() -> p.adapter.getPosterContent() != null);
        p.findViewById(R.id.comment_text).performClick();
        // After login the detail screen shows the reply dialog, so the latest dialog below is the
        // reply box.
        logIn(p);
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.reply)).setText("拍得真好");
        reply.findViewById(R.id.send).performClick();
        // Advancing 200 ms lets the send request start before polling begins.
        TestServer.advance(200);
        // The post now counts one comment, and the adapter holds more than 2 items once that
        // comment is shown.
        TestServer.waitFor(() -> p.adapter.getPosterContent().comment_num == 1 && p.adapter.getItemCount() > 2);
        // The new comment is expected as the second laid-out row, after row 0.
        assertEquals("拍得真好", ((TextView) row(p, R.id.base_recycler_view, 1).findViewById(R.id.text_comment_content)).getText().toString());

        p.findViewById(R.id.praise_icon).performClick();
        // The exact toast text marks a successful like. A like already present would give a
        // different toast and this wait would not end.
        TestServer.waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // Row 0 holds the likers area, and tapping it starts PraiseListActivity.
        row(p, R.id.base_recycler_view, 0).findViewById(R.id.id_pratise_layout).performClick();
        PraiseListActivity likers = open(PraiseListActivity.class, shadowOf(p).getNextStartedActivity());
        ListView likes = likers.findViewById(R.id.praise_list_view);
        // Exactly 2 likers are expected once this user's like is added.
        TestServer.waitFor(() -> likes.getAdapter() != null && likes.getAdapter().getCount() == 2);

        PlateActivity plate = open(PlateActivity.class, tapFirst(main, d.getView(), R.id.expert_recycler, 0));
        rows(plate, R.id.recycler, 3);
        // The first plate row's participants area opens JoinListActivity.
        row(plate, R.id.recycler, 0).findViewById(R.id.join_list_layout).performClick();
        JoinListActivity joined = open(JoinListActivity.class, shadowOf(plate).getNextStartedActivity());
        ListView people = joined.findViewById(R.id.lv_join_list);
        TestServer.waitFor(() -> people.getAdapter() != null && people.getAdapter().getCount() >= 1);
    }

    /** Binds every row of a list, as scrolling would, and returns the texts of the rows' views `link`. */
    static java.util.List<String> bindAll(RecyclerView r, int link) {
        // Collects only the rows that contain the view `link`, so the list may be shorter than the
        // item count.
        java.util.List<String> texts = new java.util.ArrayList<>();
        RecyclerView.Adapter a = r.getAdapter();
        for (int i = 0; i < a.getItemCount(); i++) {
            // A fresh holder is created and bound for every position, with no layout pass, so each
            // item is bound whatever the screen height.
            RecyclerView.ViewHolder h = a.createViewHolder(r, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            TextView t = h.itemView.findViewById(link);
            if (t != null) texts.add(t.getText().toString());
        }
        return texts;
    }

    @Test
    public void job11PostWithMoreCommentsThanSentShowsShowAllInPlateListAndFeed() throws Exception {
        DiscoverFragment d = loggedIn();
        Activity main = d.getActivity();
        PlateActivity before = open(PlateActivity.class, tapFirst(main, d.getView(), R.id.expert_recycler, 0));
        rows(before, R.id.recycler, 3);
        // Row 1 is used so the comments added here do not change job 3's comment count.
        row(before, R.id.recycler, 1).findViewById(R.id.clickableLayout).performClick(); // not job 3's post, whose count it checks
        PosterDetailActivity p = next(before, PosterDetailActivity.class);
        TestServer.waitFor(() -> p.adapter.getPosterContent() != null);
        // Five comments are sent one at a time. Each waits for comment_num to reach i before the
        // next one, so the sends never overlap.
        for (int i = 1; i <= 5; i++) {
            p.findViewById(R.id.comment_text).performClick();
            Dialog reply = ShadowDialog.getLatestDialog();
            ((EditText) reply.findViewById(R.id.reply)).setText("第" + i + "条评论");
            reply.findViewById(R.id.send).performClick();
            TestServer.advance(200);
            // The lambda needs an effectively final copy of the loop counter.
            int n = i;
            TestServer.waitFor(() -> p.adapter.getPosterContent().comment_num == n);
        }

        // Opening the plate again makes it reload posts carrying the new count of 5.
        PlateActivity plate = open(PlateActivity.class, tapFirst(main, d.getView(), R.id.expert_recycler, 0));
        rows(plate, R.id.recycler, 3);
        // The label text "查看全部 (5)" is expected on the post's row in the plate list.
        assertTrue(bindAll(plate.findViewById(R.id.recycler), R.id.lbl_load_all).contains("查看全部 (5)"));
        // A fresh discover() builds a new MainActivity, so the new-posts feed reloads from the
        // server.
        RecyclerView feed = find(discover().getView(), R.id.post_list);
        TestServer.waitFor(() -> feed.getAdapter().getItemCount() > 10);
        // The same label is expected in the feed, found there under a different view id.
        assertTrue(bindAll(feed, R.id.textView1).contains("查看全部 (5)"));
    }

    @Test
    public void aLikeLeftAtTheLoginScreenAsksForLoginAgainOnTheNextTap() throws Exception {
        DiscoverFragment d = discover();
        Activity main = d.getActivity();
        // Logged out, so every like tap has to go to the login gate.
        LoginManager.getInstance(main).logout();
        PlateActivity plate = open(PlateActivity.class, tapFirst(main, d.getView(), R.id.expert_recycler, 0));
        rows(plate, R.id.recycler, 3);
        d.getView().findViewById(R.id.cityTopic_layout).performClick();
        HotPosterActivity hot = open(HotPosterActivity.class, shadowOf(main).getNextStartedActivity());
        rows(hot, R.id.hot_poster_list, 2);
        // Index i of likes matches index i of screens: the plate row's view first, then the
        // hot-post row's view.
        View[] likes = {row(plate, R.id.recycler, 1).findViewById(R.id.tipDivider),
                row(hot, R.id.hot_poster_list, 0).findViewById(R.id.post_comment_divider)};
        Activity[] screens = {plate, hot};
        for (int i = 0; i < 2; i++) {
            for (int tap = 0; tap < 2; tap++) { // the login screen is closed without logging in
                likes[i].performClick();
                // Each tap must start LoginActivity again, even though the one before it left a
                // login screen unanswered.
                assertEquals(LoginActivity.class.getName(), shadowOf(screens[i]).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }

    @Test
    public void job8RankingsListExpertsByLikesTodayAndRichesByCoins() throws Exception {
        // Needs user 503 logged in, since the like below is made as that user.
        DiscoverFragment d = loggedIn();
        PosterDetailActivity p = open(PosterDetailActivity.class, tapFirst(d.getActivity(), d.getView(), R.id.poster_recycler, R.id.container));
        TestServer.waitFor(() -> p.adapter.getPosterContent() != null);
        p.findViewById(R.id.praise_icon).performClick(); // liked today, by this test or by job 3
        // String.valueOf turns a missing toast into text, so contains never hits null. Matching a
        // substring accepts either like outcome.
        TestServer.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("赞"));
        d.getView().findViewById(R.id.ranking_layout).performClick();
        // The ranking entry on the Discover tab starts ExpertRankingActivity.
        ExpertRankingActivity rank = open(ExpertRankingActivity.class, shadowOf(d.getActivity()).getNextStartedActivity());
        View page = rank.findViewById(R.id.pager);
        RecyclerView experts = find(page, R.id.recycler_view);
        TestServer.waitFor(() -> experts.getAdapter().getItemCount() >= 2);
        // getChildCount checks that rows were actually laid out, not only counted by the adapter.
        assertTrue(((RecyclerView) find(page, R.id.recycler_view)).getChildCount() >= 2);
        RecyclerView.Adapter a = experts.getAdapter();
        String[] likes = {"今日被赞了1次", "今日被赞了0次"}; // the post liked above leads; the last user got none
        for (int i = 0; i < 2; i++) {
            // Each row is bound standalone with view type 1, so off-screen positions can be
            // checked too.
            RecyclerView.ViewHolder row = a.createViewHolder(experts, 1);
            // Binds position 0 and then position itemCount minus 2. With 6 items, that means
            // positions 0 and 4.
            a.bindViewHolder(row, i == 0 ? 0 : a.getItemCount() - 2);
            assertEquals(likes[i], ((TextView) row.itemView.findViewById(R.id.likeCountText)).getText().toString());
        }
        ((android.support.v4.view.ViewPager) page).setCurrentItem(1);
        // Page 1 of the pager holds the coins list, under its own id.
        RecyclerView riches = find(page, R.id.recyclerView);
        // At least 5 entries are expected in the coins ranking.
        TestServer.waitFor(() -> riches.getAdapter().getItemCount() >= 5);
        assertTrue(((RecyclerView) find(page, R.id.recyclerView)).getChildCount() >= 5);
    }

    /** The Discover tab with user 503 logged in through the friends tab's login gate. */
    static DiscoverFragment loggedIn() throws Exception {
        // Logging out first makes sure the friends tab shows its gate even if a session is still
        // stored from an earlier test.
        DiscoverFragment d = discover();
        LoginManager.getInstance(d.getActivity()).logout();
        ((TabLayout) d.getView().findViewById(R.id.tabs)).getTabAt(1).select();
        // Consumes the LoginActivity intent that the tab selection started.
        logIn(d.getActivity());
        return d;
    }

    /** The screen the last tap in `from` started. */
    static <T extends Activity> T next(Activity from, Class<T> c) {
        // Reads from `from`'s started-activity queue, so it must follow the tap that started `c`.
        return open(c, shadowOf(from).getNextStartedActivity());
    }

    /** A screen's ListView once it shows n rows or more. */
    static ListView list(Activity a, int id, int n) throws Exception {
        ListView l = a.findViewById(id);
        // The adapter may be null until data arrives, so it is checked before its count.
        TestServer.waitFor(() -> l.getAdapter() != null && l.getAdapter().getCount() >= n);
        return l;
    }

    /** Taps the title bar's right-hand entry. */
    static void tapTitleRight(Activity a) {
        ((android.view.ViewGroup) a.findViewById(R.id.actionbar_right_container)).getChildAt(0).performClick();
    }

    @Test
    public void job6TopicsAreListedChosenFollowedAndUnfollowedInMyTopics() throws Exception {
        DiscoverFragment d = loggedIn();
        Activity main = d.getActivity();
        d.getView().findViewById(R.id.choose_layout).performClick();
        // The topic list screen must show at least 3 topics.
        list(next(main, CityTopicListActivity.class), R.id.list_view, 3);

        d.getView().findViewById(R.id.choose_topic).performClick();
        ChooseActivity choose = next(main, ChooseActivity.class);
        ListView topics = list(choose, R.id.lv_topic_list, 2);
        // getView with a null convertView builds a new row from the adapter, so the badge checked
        // below belongs to that row and not to one on screen.
        TextView badge = topics.getAdapter().getView(0, null, topics).findViewById(R.id.badge);
        assertEquals("关注", badge.getText().toString());
        // Following the first topic changes its badge text once the request succeeds.
        badge.performClick();
        TestServer.waitFor(() -> "已关注".equals(badge.getText().toString()));

        // The title bar entry on ChooseActivity opens the user's followed topics.
        tapTitleRight(choose);
        MyAttentionActivity mine = next(choose, MyAttentionActivity.class);
        ListView followed = list(mine, R.id.attention_list, 2);
        assertTrue(followed.isShown());
        // Deletes the second followed topic, which leaves exactly one.
        followed.getAdapter().getView(1, null, followed).findViewById(R.id.item_delete).performClick();
        TestServer.waitFor(() -> followed.getAdapter().getCount() == 1);
    }

    @Test
    public void job9NearbyListsPeopleByGenderAndPostsThenClearsMyPosition() throws Exception {
        DiscoverFragment d = loggedIn();
        Activity main = d.getActivity();
        // The permission is granted before NearbyActivity opens, so the screen can read a
        // location.
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        d.getView().findViewById(R.id.nearby_layout).performClick();
        NearbyActivity near = next(main, NearbyActivity.class);
        View pager = near.findViewById(R.id.content);
        RecyclerView people = find(pager, R.id.view_recycler);
        TestServer.waitFor(() -> people.getAdapter().getItemCount() >= 2);
        // The unfiltered count is kept as the baseline for the filter check.
        int all = people.getAdapter().getItemCount();
        tapTitleRight(near);
        // Choosing the first option in the title-bar dialog must leave fewer people than before.
        ShadowDialog.getLatestDialog().findViewById(R.id.firstOption).performClick();
        TestServer.waitFor(() -> people.getAdapter().getItemCount() < all);

        ((android.support.v4.view.ViewPager) pager).setCurrentItem(1);
        // Page 1 of the pager holds the nearby posts list.
        RecyclerView posts = find(pager, R.id.post_list);
        TestServer.waitFor(() -> posts.getAdapter().getItemCount() >= 2);

        ((android.support.v4.view.ViewPager) pager).setCurrentItem(0);
        tapTitleRight(near);
        // The fourth option of the same dialog finishes the screen, which the wait below checks.
        ShadowDialog.getLatestDialog().findViewById(R.id.fourthOption).performClick();
        TestServer.waitFor(near::isFinishing);
    }

    @Test
    public void job10ReportOpensTheComplaintPageAndShieldHidesTheUsersPosts() throws Exception {
        DiscoverFragment d = loggedIn();
        Activity main = d.getActivity();
        d.getView().findViewById(R.id.cityTopic_layout).performClick();
        // The intent is kept so the hot-posts screen can be opened again afterwards and compared
        // with this first load.
        Intent hot = shadowOf(main).getNextStartedActivity();
        RecyclerView before = open(HotPosterActivity.class, hot).findViewById(2131493127);
        TestServer.waitFor(() -> before.getAdapter().getItemCount() > 1);
        // Taps the second plate (row 1, tap 0 for the whole row).
        Intent plate2 = tapRow(main, d.getView(), R.id.expert_recycler, 1, 0);
        PlateActivity plate = open(PlateActivity.class, plate2);
        rows(plate, R.id.recycler, 3);
        // Row 1 of the plate opens a post whose author is then reported and shielded.
        row(plate, R.id.recycler, 1).findViewById(R.id.clickableLayout).performClick();
        PosterDetailActivity post = next(plate, PosterDetailActivity.class);
        TestServer.waitFor(() -> post.adapter.getPosterContent() != null);
        tapTitleRight(post);
        // The first option opens the complaint page in CusWebViewActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.firstOption).performClick();
        assertEquals(".ui.CusWebViewActivity", shadowOf(post).getNextStartedActivity().getComponent().getShortClassName());
        tapTitleRight(post);
        // The second option shields the author, which shows the toast waited for below.
        ShadowDialog.getLatestDialog().findViewById(R.id.secondOption).performClick();
        TestServer.waitFor(() -> "屏蔽成功".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView after = open(HotPosterActivity.class, hot).findViewById(2131493127);
        // Reopening with the same intent must show exactly one post fewer than before.
        TestServer.waitFor(() -> after.getAdapter().getItemCount() == before.getAdapter().getItemCount() - 1);
    }

    /** Taps the post with that text in the Discover tab's new-posts feed and returns its detail screen. */
    static PosterDetailActivity openPost(DiscoverFragment d, String content) throws Exception {
        RecyclerView r = find(d.getView(), R.id.post_list);
        com.telleza.wxjm.ui.adapter.PostAdapter a = (com.telleza.wxjm.ui.adapter.PostAdapter) r.getAdapter();
        // Waits until the adapter's data holds a post whose content equals `content`, so the
        // search below always ends within the list.
        TestServer.waitFor(() -> a.getDetails().stream().anyMatch(p -> content.equals(((com.telleza.wxjm.data.model.group.PostDetail) p).content)));
        int i = 0;
        while (!content.equals(((com.telleza.wxjm.data.model.group.PostDetail) a.getDetails().get(i)).content)) i++;
        // Scrolling puts the row in range, and the find() call below runs a layout pass so its
        // view holder exists.
        r.scrollToPosition(i);
        find(d.getView(), R.id.post_list);
        // findViewHolderForAdapterPosition works with adapter positions, unlike getChildAt in
        // tapRow and row.
        r.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.mTotal).performClick();
        PosterDetailActivity post = next(d.getActivity(), PosterDetailActivity.class);
        TestServer.waitFor(() -> post.adapter.getPosterContent() != null);
        return post;
    }

    @Test
    public void job5MyPostIsDeletedAndMyRejectedPostOffersEditAndDelete() throws Exception {
        DiscoverFragment d = loggedIn();
        PosterDetailActivity mine = openPost(d, "我的第一篇帖子");
        tapTitleRight(mine);
        ((com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        TestServer.waitFor(mine::isFinishing);

        PosterDetailActivity rejected = openPost(d, "我的未通过审核的帖子");
        // A rejected post shows a dialog with the rejection reason as soon as it opens.
        Dialog reject = ShadowDialog.getLatestDialog();
        assertEquals("含有广告", ((TextView) reject.findViewById(R.id.tv_reason)).getText().toString());
        // Confirming starts SendPosterActivity so the post can be edited.
        reject.findViewById(R.id.tv_confirm).performClick();
        assertEquals(".ui.SendPosterActivity", shadowOf(rejected).getNextStartedActivity().getComponent().getShortClassName());
        // The screen is opened again so the dialog's cancel option can be tested separately.
        rejected = openPost(d, "我的未通过审核的帖子");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // Cancel finishes the detail screen.
        TestServer.waitFor(rejected::isFinishing);
    }

    @Test
    public void job7PostAuthorIsUnfollowedAndFollowedAgain() throws Exception {
        PosterDetailActivity post = openPost(loggedIn(), "老街随拍第12张");
        // The author starts out followed, so the first tap unfollows and the second follows again.
        row(post, R.id.base_recycler_view, 0).findViewById(R.id.text_follow).performClick();
        TestServer.waitFor(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()));
        row(post, R.id.base_recycler_view, 0).findViewById(R.id.text_follow).performClick();
        TestServer.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void job4PostWithImagePlateTopicAndPlaceIsPublishedAndShowsInTheFeed() throws Exception {
        DiscoverFragment d = loggedIn();
        d.getView().findViewById(R.id.send_poster).performClick();
        SendPosterActivity send = next(d.getActivity(), SendPosterActivity.class);
        java.util.ArrayList<String> files = new java.util.ArrayList<>();
        // Writes two 40 by 30 PNG files into the cache directory to serve as picked images.
        for (String n : new String[]{"drop.png", "pick.png"}) {
            java.io.File png = new java.io.File(send.getCacheDir(), n);
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(png));
            files.add(png.getPath());
        }
        // Hands the picker result straight to the screen, using request code 1003 and the extra
        // "select_result".
        send.onActivityResult(1003, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", files));
        // Waits for two topics and for both images to finish uploading, which is when each upload
        // item has a url.
        TestServer.waitFor(() -> send.topicList.size() == 2 && send.uploadManager.getItems().size() == 2
                && send.uploadManager.getItems().stream().allMatch(i -> i.url != null));
        // Tapping the first image opens the viewer screen, where it can be deleted.
        send.imageGrid.performItemClick(null, 0, 0);
        BigImageViewDeletActivity big = next(send, BigImageViewDeletActivity.class);
        big.deleteButton.performClick();
        // Back sets the viewer's result, which back() then delivers to the send screen.
        big.onBackPressed();
        back(send, big);
        // One image is left after the deletion.
        assertEquals(1, send.uploadManager.getItems().size());

        send.plateLayout.performClick();
        PlateChooseActivity plates = next(send, PlateChooseActivity.class);
        TestServer.waitFor(() -> plates.adapter.getCount() >= 2);
        // Picks the plate at grid position 1.
        plates.gridView.performItemClick(null, 1, 1);
        back(send, plates);
        // After a plate is chosen, one topic is listed and shown as one tag.
        TestServer.waitFor(() -> send.topicList.size() == 1 && send.tagLayout.getChildCount() == 1);
        send.tagLayout.getChildAt(0).performClick();
        // The topic container starts PoiAroundSearchActivity, kept as a controller so it can be
        // recreated.
        send.topicContainer.performClick();
        org.robolectric.android.controller.ActivityController<PoiAroundSearchActivity> picker =
                Robolectric.buildActivity(PoiAroundSearchActivity.class, shadowOf(send).getNextStartedActivity()).setup();
        View map = picker.get().findViewById(R.id.poisearch_map); // its own marker, tapped first, carries no place
        map.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        map.layout(0, 0, 1080, 900);
        // A down and an up at the center of the 1080 by 900 map make one tap.
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP})
            map.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, 540, 450, 0));
        PoiAroundSearchActivity poi = picker.recreate().get(); // the screen is turned
        // Picks the second of at least 3 nearby places.
        list(poi, R.id.list_addr, 3).performItemClick(null, 1, 1);
        back(send, poi);
        // The chosen place's name must appear as the address on the send screen.
        assertEquals("市民公园", send.addressTxt.getText().toString());
        send.contentEdit.setText("新开的咖啡馆不错");
        // The title bar entry publishes the post, and the screen finishes once that succeeds.
        tapTitleRight(send);
        TestServer.waitFor(send::isFinishing);
        com.telleza.wxjm.data.model.group.PosterContent p = openPost(d, "新开的咖啡馆不错").adapter.getPosterContent();
        // The published post carries one image, whose address contains "/files/".
        assertTrue(p.image.size() == 1 && p.image.get(0).image.contains("/files/"));
        // Checks plate id, first topic title and address in a single joined string.
        assertEquals("2 周末去哪儿 市民公园", p.plate_id + " " + p.topic.get(0).title + " " + p.address);
    }

    /** Hands the result of `shown`, started by `from` for a result, back to `from`. */
    static void back(Activity from, Activity shown) {
        // Delivers the result by matching the intent `shown` was started with, so `from` must have
        // started it for a result and that intent must still be pending.
        shadowOf(from).receiveResult(shown.getIntent(), shadowOf(shown).getResultCode(), shadowOf(shown).getResultIntent());
    }
}
