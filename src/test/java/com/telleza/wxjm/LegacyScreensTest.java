/*
 * Drives the older screens through Robolectric against the replacement server. Each screen is
 * built from an intent, or from the intent the previous screen queued. Before every test the
 * server address is set and the seeded user logs in through today's login screen. The helpers read
 * screen text by walking the view tree and the adapter rows, click a view by its text, and take
 * the next started activity off the shadow queue. Waits go through TestServer.waitFor, which idles
 * the main looper until the expected text is shown.
 */
package com.telleza.wxjm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.live.FocusDetailActivity;
import com.telleza.wxjm.live.LiveIntroductionActivity;
import com.telleza.wxjm.news.ChangeChannelActivity;
import com.telleza.wxjm.news.NewNewsListAcitvity;
import com.telleza.wxjm.news.video.VideoNewsModel;
import com.telleza.wxjm.news.video.VideoNewsDetailsActivity;
import com.telleza.wxjm.personInfo.PersonInfoEmailActivity;
import com.telleza.wxjm.personal.activity.PersonalMyBillActivity;
import com.telleza.wxjm.ui.BaseActivity;
import com.telleza.wxjm.ui.AccountJobsTest;
import com.telleza.wxjm.util.Constant;
import com.telleza.wxjm.util.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screens of the other versions (live, news, personInfo, personal), opened by their intents. */
@RunWith(RobolectricTestRunner.class)
public class LegacyScreensTest {

    @Before
    public void server() throws Exception {
        // Must run before the login, which talks to whatever server the property points at.
        TestServer.start();
        // The old screens read the user that today's login keeps in Constant: the seeded user 1.
        AccountJobsTest.login(AccountJobsTest.bare(), "13800000001", "123456");
        // Set to false before every test, so each one starts from the same value of this shared
        // static flag.
        Constant.needNPersonalBillTip = false;
    }

    /** Every text on screen, list rows included. */
    static String shown(View v) {
        // Rows come from the adapter rather than from the children: getView with a null convert
        // view builds each row fresh, so rows off screen or not yet laid out still count, and the
        // else keeps an AdapterView's own children from being read a second time.
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof AdapterView) {
            Adapter a = ((AdapterView<?>) v).getAdapter();
            for (int i = 0; a != null && i < a.getCount(); i++) b.append(shown(a.getView(i, null, (ViewGroup) v)));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(shown(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    static String shown(Activity a) {
        return shown(a.getWindow().getDecorView());
    }

    /** Clicks the first view showing that text. */
    static boolean tap(View v, String text) {
        // A matching TextView returns what performClick returns; when it has no click listener
        // that is false, and the search goes on with the parent's next child.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v.performClick();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (tap(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** Starts what the activity asked to start, as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so each started screen can be
        // taken only once; if nothing was started the lookup fails.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    @Test
    public void newsChannelsListContentAndComments() throws Exception {
        ChangeChannelActivity channels = Robolectric.buildActivity(ChangeChannelActivity.class).setup().get();
        // Waits for the channel names from the server before finishing the screen.
        TestServer.waitFor(() -> shown(channels).contains("体育"));
        channels.finish(); // keeps the ticked channels: the tabs of the list
        NewNewsListAcitvity list = Robolectric.buildActivity(NewNewsListAcitvity.class).setup().get();
        TestServer.waitFor(() -> shown(list).contains("江门大道夜间施工") && shown(list).contains("侨乡美食节"));
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.news_list_news_list)).getRefreshableView();
        rows.performItemClick(null, 2, 0); // under the ad: newest first, so the flower show
        // Held as a BaseActivity for its onRightClick, which here starts the comment screen.
        BaseActivity content = next(list, com.telleza.wxjm.news.NewsContentActivity.class);
        TestServer.waitFor(() -> shown(content).contains("1评论"));
        content.onRightClick();
        Activity comments = next(content, com.telleza.wxjm.news.NewsCommentActivity.class);
        TestServer.waitFor(() -> shown(comments).contains("花很好看"));
    }

    @Test
    public void videoNewsShowsItsCommentCountAndComments() throws Exception {
        // The model is built by hand with id 7, whose comment count and comments the test then
        // expects; the image URL points at a file on the replacement server.
        VideoNewsModel model = new VideoNewsModel();
        model.setId("7");
        model.setTitle("新会葵艺展");
        model.setContent("");
        model.setDetail_imgurl(ApiUrls.HOST + "/files/splash.png");
        BaseActivity video = Robolectric.buildActivity(VideoNewsDetailsActivity.class,
                new Intent().putExtra("model", model)).setup().get();
        TestServer.waitFor(() -> shown(video).contains("1评论"));
        video.onRightClick();
        Activity comments = next(video, com.telleza.wxjm.news.NewsCommentActivity.class);
        TestServer.waitFor(() -> shown(comments).contains("拍得清楚"));
    }

    @Test
    public void focusProgrammeItsCommentsAndColumnIntroduction() throws Exception {
        Activity focus = Robolectric.buildActivity(FocusDetailActivity.class, new Intent()
                .putExtra("link", ApiUrls.HOST + "/video/activity/detail?id=1")).setup().get();
        TestServer.waitFor(() -> shown(focus).contains("每晚七点半，报道本市要闻。"));
        assertTrue(shown(focus).contains("3月6日 江门新闻联播"));
        // Clicks the first view whose text contains the comment count, searching the decor view
        // depth first.
        tap(focus.getWindow().getDecorView(), "1条评论");
        Activity comments = next(focus, com.telleza.wxjm.live.LiveFocusCommentActivity.class);
        TestServer.waitFor(() -> shown(comments).contains("每天都看"));
        Activity intro = Robolectric.buildActivity(LiveIntroductionActivity.class, new Intent()
                .putExtra("programId", "1").putExtra("programName", "江门新闻联播")).setup().get();
        // The shadow WebView only records the URL it was given, so the test fetches that URL
        // itself and checks the introduction text in the body.
        String url = shadowOf((android.webkit.WebView) intro.findViewById(R.id.live_introd_webview)).getLastLoadedUrl();
        assertTrue(com.telleza.wxjm.util.HttpConnUtil.getHttpContent(url).contains("每晚七点半播出"));
    }

    @Test
    public void mailboxListsTheNoticesAndOpensOne() throws Exception {
        PersonInfoEmailActivity mail = Robolectric.buildActivity(PersonInfoEmailActivity.class).setup().get();
        TestServer.waitFor(() -> shown(mail).contains("订单已支付") && shown(mail).contains("未读/共"));
        ListView rows = mail.findViewById(R.id.person_info_email_list_view);
        // Passes the adapter's own id for row 0, as a real tap on the row would.
        rows.performItemClick(null, 0, rows.getAdapter().getItemId(0));
        Activity detail = next(mail, com.telleza.wxjm.personInfo.PersonInfoEmailDetailActivity.class);
        TestServer.waitFor(() -> shown(detail).contains("您的有线电视缴费已到账。"));
    }

    @Test
    public void billListsTheOrdersTheMonthsAndAnOrder() throws Exception {
        PersonalMyBillActivity bill = Robolectric.buildActivity(PersonalMyBillActivity.class).setup().get();
        TestServer.waitFor(() -> shown(bill).contains("江门-广州 客车票"));
        ListView rows = bill.findViewById(R.id.personal_headlist);
        // The row view is built and clicked directly, so this reaches only a click listener the
        // adapter sets on the row, not the list's item click.
        rows.getAdapter().getView(2, null, rows).performClick(); // the February cable TV payment
        // Lets 100 ms of app time pass so that delayed work runs before the next screen is taken.
        TestServer.advance(100);
        Activity order = next(bill, com.telleza.wxjm.personInfo.OrderDetailYx.class);
        TestServer.waitFor(() -> shown(order).contains("26.50元") && shown(order).contains("JM0012345"));
        rows.getAdapter().getView(0, null, rows).performClick(); // the March coach ticket
        // peek leaves the intent queued for next; the ticket screen starts only after a request
        // answers, so the test waits until an intent is there.
        TestServer.waitFor(() -> shadowOf(bill).peekNextStartedActivity() != null);
        String ticket = shown(next(bill, com.telleza.wxjm.busticket.BusTickets_Home_Activity.class));
        // The ticket text serves as the failure message; no field may be shown as null.
        assertTrue(ticket, ticket.contains("JG01") && ticket.contains("2017030500012") && !ticket.contains("null"));
        bill.findViewById(R.id.personal_bill_head).performClick();
        Activity months = next(bill, com.telleza.wxjm.personal.activity.PersonalMyBillDetailActivity.class);
        TestServer.waitFor(() -> shown(months).contains("2017-03"));
    }
}
