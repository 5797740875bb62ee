/*
 * Robolectric tests for the Messages tab, each logging in as user 1 through the login screen,
 * because opening tab 3 while logged out starts it. The helpers lay the message centre's list out
 * at a fixed size to find rows by title, tap a row's content to get the screen it starts, and draw
 * notice rows straight from a list's adapter. Tests run in name order because they change user 1's
 * notices and notice settings on the shared test server, and later visits read those changes back.
 */
package com.telleza.wxjm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.TestServer;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.ui.fragment.MessageFragment;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Messages tab: message centre, notice lists, notice settings (user 1's seeded notices). */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MessageJobsTest {

    @BeforeClass
    public static void server() {
        // Runs once before the tests; every list and setting here comes from this server.
        TestServer.start();
    }

    /** MainActivity, tab 3 behind the login gate: logs in as user 1 through LoginActivity. */
    static MainActivity openMessages() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Logging out first makes selecting tab 3 always hit the login gate, even if an earlier
        // test left the user logged in.
        LoginManager.getInstance(main).logout();
        ((TabLayout) main.findViewById(R.id.start)).getTabAt(3).select();
        Intent login = shadowOf(main).getNextStartedActivity();
        LoginActivity la = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) la.findViewById(R.id.mobilephone_number)).setText("13800000001");
        ((EditText) la.findViewById(R.id.mobilephone_password)).setText("123456");
        la.findViewById(R.id.did_login).performClick();
        // The login screen finishing is the sign that the login succeeded; after that, the message
        // centre must load at least one row.
        TestServer.waitFor(la::isFinishing);
        RecyclerView list = list(main);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return main;
    }

    /** The message centre's row with that title, laid out, or null. */
    static RecyclerView list(MainActivity main) {
        // Index 3 of the fragment list is taken as the message centre.
        return main.fragments.get(3).getView().findViewById(R.id.recycler_view);
    }

    /**
     * Lays the list out at 1080 by 4000 pixels so the RecyclerView binds its rows, then matches
     * item_title exactly; a row that falls outside that area is not a child and gives null.
     */
    static View row(MainActivity main, String title) {
        RecyclerView list = list(main);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            if (title.equals(((TextView) v.findViewById(R.id.item_title)).getText().toString())) return v;
        }
        return null;
    }

    /** Taps the row with that title and starts the screen it asks for. */
    static <T extends Activity> T open(MainActivity main, String title, Class<T> type) {
        // The click goes to item_content, the part of the row that opens the notice list; a
        // missing row throws before any click.
        row(main, title).findViewById(R.id.item_content).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Row i of a notice list, drawn by the list's own adapter. */
    static View item(ListView list, int i) {
        // Passing no recycled view makes the adapter inflate a fresh row on each call, so the row
        // reflects current data whether or not the list was laid out.
        return list.getAdapter().getView(i, null, list);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String next(Activity a) {
        // Throws if the activity started nothing since the last read.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void job1MessageCentreShowsUnreadRowsDeletesAndOpensPeopleAndSettings() throws Exception {
        MainActivity main = openMessages();
        // The red dot in the tab's custom view shows that user 1 has unread notices.
        View dot = ((TabLayout) main.findViewById(R.id.start)).getTabAt(3).getCustomView().findViewById(R.id.tab_redtips);
        assertEquals(View.VISIBLE, dot.getVisibility());
        View love = row(main, "点赞通知");
        assertEquals(View.VISIBLE, love.findViewById(R.id.item_unread_dot).getVisibility());
        assertEquals("阿杰点赞了你的帖子[城南新开的书店]", text(love, R.id.item_mention));
        // Deleting removes the row from the list, but the server keeps the notice as read, so it
        // comes back without its unread dot.
        love.findViewById(R.id.item_delete_btn).performClick();
        TestServer.waitFor(() -> row(main, "点赞通知") == null);
        // the server keeps it: the next visit shows the row read
        MessageFragment f = (MessageFragment) main.fragments.get(3);
        // Marking the fragment visible again makes it reload the message centre from the server.
        f.setUserVisibleHint(true);
        TestServer.waitFor(() -> row(main, "点赞通知") != null);
        assertEquals(View.GONE, row(main, "点赞通知").findViewById(R.id.item_unread_dot).getVisibility());

        View bar = f.getView();
        ((ViewGroup) bar.findViewById(R.id.actionbar_left_container)).getChildAt(0).performClick();
        assertEquals(PeopleListActivity.class.getName(), next(main));
        ((ViewGroup) bar.findViewById(R.id.actionbar_right_container)).getChildAt(0).performClick();
        assertEquals(NoticeSettingActivity.class.getName(), next(main));
    }

    @Test
    public void job1ReadButtonMarksTheRowReadOnTheServer() throws Exception {
        MainActivity main = openMessages();
        View comment = row(main, "评论通知");
        assertEquals(View.VISIBLE, comment.findViewById(R.id.item_read_btn).getVisibility());
        comment.findViewById(R.id.item_read_btn).performClick();
        TestServer.waitFor(() -> row(main, "评论通知").findViewById(R.id.item_unread_dot).getVisibility() == View.GONE);
        // A second MainActivity with a new login still shows the comment notice read, so the read
        // state came from the server.
        MainActivity again = openMessages(); // the server kept it
        assertEquals(View.GONE, row(again, "评论通知").findViewById(R.id.item_unread_dot).getVisibility());
    }

    @Test
    public void job2EachRowOpensItsNoticeListWhichPagesAndOpensItsItems() throws Exception {
        MainActivity main = openMessages();
        NoticeCityHeadActivity city = open(main, "城市头条", NoticeCityHeadActivity.class);
        // The first page holds 20 headlines, with 城市头条22 as its first row.
        TestServer.waitFor(() -> city.adapter.getItemCount() == 20);
        assertEquals("城市头条22：本地新闻速递", text(item(city.listView, 0), R.id.news_title));
        // Selecting the last row and reporting an idle scroll state is what asks for the next
        // page, so the count grows past 20.
        city.listView.setSelection(city.adapter.getCount() - 1);
        TestServer.advance(100);
        city.onScrollStateChanged(city.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        TestServer.waitFor(() -> city.adapter.getItemCount() > 20);
        item(city.listView, 0).findViewById(R.id.cityhead_item).performClick();
        assertEquals(NewsPageActivity.class.getName(), next(city));

        NoticeMyFansActivity fans = open(main, "我的粉丝", NoticeMyFansActivity.class);
        TestServer.waitFor(() -> fans.adapter.getItemCount() > 0);
        View fan = item(fans.listView, fans.adapter.getItemCount() - 1);
        assertEquals("阿杰", text(fan, R.id.notice_title));
        // The follow button is the notice_time view of the fan's row; after the tap that row's
        // text reads 已关注.
        fan.findViewById(R.id.notice_time).performClick();
        TestServer.waitFor(() -> "已关注".equals(text(item(fans.listView, fans.adapter.getItemCount() - 1), R.id.notice_time)));

        NoticeMoneyActivity money = open(main, "钱包通知", NoticeMoneyActivity.class);
        TestServer.waitFor(() -> money.adapter.getItemCount() > 0);
        assertEquals("+10", text(item(money.listView, 0), R.id.score));

        NoticeLoveActivity love = open(main, "点赞通知", NoticeLoveActivity.class);
        TestServer.waitFor(() -> love.adapter.getItemCount() > 0);
        assertEquals("阿杰", text(item(love.listView, 0), R.id.name));

        NoticeCommentActivity comment = open(main, "评论通知", NoticeCommentActivity.class);
        TestServer.waitFor(() -> comment.adapter.getItemCount() > 0);
        View c = item(comment.listView, 0);
        assertEquals("文章写得很详细", text(c, R.id.tag));
        c.findViewById(R.id.action).performClick();
        assertEquals(NewsPageActivity.class.getName(), next(comment));

        NoticeUserActivity user = open(main, "我关注的小编", NoticeUserActivity.class);
        TestServer.waitFor(() -> user.adapter.getItemCount() > 0);
        assertEquals("周末亲子活动汇总", text(item(user.listView, 0), R.id.notice_subtitle));

        NoticeSystemActivity sys = open(main, "系统通知", NoticeSystemActivity.class);
        TestServer.waitFor(() -> sys.adapter.getItemCount() == 20);
        // Opening the first system notice shows its full text in a detail screen, which starts
        // with 系统通知22.
        sys.listView.performItemClick(item(sys.listView, 0), 0, 0);
        NoticeSysSecondActivity detail = Robolectric.buildActivity(NoticeSysSecondActivity.class,
                shadowOf(sys).getNextStartedActivity()).setup().get();
        TestServer.waitFor(() -> detail.contentView2.getText().toString().startsWith("系统通知22"));
    }

    @Test
    public void job3NoticeSettingTurnsATypeOffOrOnAndTheNextVisitShowsIt() throws Exception {
        MainActivity main = openMessages();
        ((ViewGroup) main.fragments.get(3).getView().findViewById(R.id.actionbar_right_container)).getChildAt(0).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        NoticeSettingActivity set = Robolectric.buildActivity(NoticeSettingActivity.class, settings).setup().get();
        // The six notice types are split between the enabled grid and the disabled grid, so
        // together they always count six.
        TestServer.waitFor(() -> set.startAdapter.getCount() + set.endAdapter.getCount() == 6);
        // Type 1 counts as enabled only when it heads the enabled grid; the tap then goes to
        // position 0 of whichever grid holds it.
        boolean wasOn = set.startAdapter.getCount() > 0 && set.startAdapter.getItem(0).id == 1;
        android.widget.GridView grid = wasOn ? set.startGrid : set.endGrid;
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        NoticeSettingDetailActivity detail = Robolectric.buildActivity(NoticeSettingDetailActivity.class,
                shadowOf(set).getNextStartedActivity()).setup().get();
        assertEquals(wasOn ? "已启用" : "未启用", detail.statusView.getText().toString());
        detail.toggleButton.performClick();
        // Toggling flips the status text, for example from 已启用 to 未启用.
        TestServer.waitFor(() -> detail.statusView.getText().toString().equals(wasOn ? "未启用" : "已启用"));

        // A new settings screen built from the same intent reloads from the server, and type 1,
        // titled 城市头条, now heads the other grid.
        NoticeSettingActivity again = Robolectric.buildActivity(NoticeSettingActivity.class, settings).setup().get();
        TestServer.waitFor(() -> again.startAdapter.getCount() + again.endAdapter.getCount() == 6);
        NoticeSettingAdapter now = wasOn ? again.endAdapter : again.startAdapter;
        assertEquals("城市头条", now.getItem(0).title);
    }
}
