/*
 * Walks the account features end to end through the real screens against the replacement server.
 * It covers phone and QQ login, registration and password reset with SMS codes, and the Me tab's
 * profile and daily sign-in. It also covers home pages, follows, profile edits, avatar upload,
 * votes, shop orders, invites, the block list, settings and favourites. Every test starts logged
 * out, and most log in through meTab, which opens the login gate from the Me tab. The server keeps
 * its data for the whole JVM, so some tests put back what they change or check the current state
 * first, and registration uses a fresh number each run.
 */
package com.telleza.wxjm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.TestServer;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.ui.fragment.PersonalFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void server() {
        TestServer.start();
        // Logging out first makes the Me tab open the login gate and keeps one test's user from
        // carrying over into the next.
        LoginManager.getInstance(RuntimeEnvironment.getApplication()).logout();
    }

    static LoginManager account() {
        return LoginManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Fills the login form of the screen the gate opened and taps login. */
    public static LoginActivity login(Intent gate, String phone, String pwd) throws Exception {
        // The form fields are set directly on the screen, and the click sends the login request.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, gate).setup().get();
        login.mPhoneNumTxt.setText(phone);
        login.mPasswordTxt.setText(pwd);
        login.mLoginTxt.performClick();
        // The test treats the login button being enabled again as the end of the request, whether
        // it succeeded or failed; callers then read the toast or isFinishing.
        TestServer.waitFor(() -> login.mLoginTxt.isEnabled());
        return login;
    }

    /** LoginActivity opened without a callback (as LoginActivity.start(context) does). */
    public static Intent bare() {
        // A non-null but empty extras bundle, so the screen finds no callback to run after login.
        return new Intent().putExtras(new android.os.Bundle());
    }

    /** Logs in from the Me tab's gate and returns the main screen on the Me tab. */
    static MainActivity meTab(String phone, String pwd) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 4 is the Me tab; selecting it while logged out makes MainActivity start the login
        // gate, whose queued intent login then builds.
        main.start.getTabAt(4).select();
        LoginActivity login = login(shadowOf(main).getNextStartedActivity(), phone, pwd);
        // A finishing login screen is the sign of success here.
        assertTrue(login.isFinishing());
        // Lets posted work and the requests it starts finish, so the Me tab shows the logged-in
        // user before tests read it.
        TestServer.advance(100);
        return main;
    }

    static PersonalFragment me(MainActivity main) {
        return (PersonalFragment) main.fragments.get(4);
    }

    @Test
    public void job1_phoneLoginGoesOnToTheMeTabAndAWrongPasswordShowsTheServerMessage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.start.getTabAt(4).select();
        // The same gate intent builds both login screens, the failing one and the one that
        // succeeds.
        Intent gate = shadowOf(main).getNextStartedActivity();
        login(gate, "13800000001", "654321");
        // The toast shows the server's message for a wrong password, and no user is stored.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(account().isLoggedIn());
        LoginActivity ok = login(gate, "13800000001", "123456");
        assertTrue(ok.isFinishing());
        assertEquals("小明", account().getUser().nickname);
        assertEquals(4, main.viewPager.getCurrentItem());
    }

    @Test
    public void job1_qqLoginFromTheGateThenLogOutInSettings() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.start.getTabAt(4).select();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        login.mQQLoginTxt.performClick();
        // QQ login has no form to wait on, so the test waits for the screen to finish.
        TestServer.waitFor(login::isFinishing);
        assertTrue(account().getUser().isThird);
        assertEquals(4, main.viewPager.getCurrentItem());
        me(main).getView().findViewById(R.id.set_up).performClick();
        SettingActivity set = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Logout asks for confirmation; the test presses the positive button of the latest
        // MaterialDialog, which this click shows.
        set.mLogoutTxt.performClick();
        ((com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        assertFalse(account().isLoggedIn());
        assertTrue(set.isFinishing());
    }

    /** Taps "send code" and reads the code the server wrote to its log. */
    static String smsCode(android.view.View send) throws Exception {
        // The replacement server runs in this JVM and writes each code to System.out, so stdout is
        // swapped for a buffer while send is clicked.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        // Only six digits after "code " count, and output from before this call is not in the
        // buffer.
        Pattern p = Pattern.compile("code (\\d{6})");
        try {
            send.performClick();
            TestServer.waitFor(() -> p.matcher(log.toString()).find());
        } finally {
            System.setOut(out);
        }
        Matcher m = p.matcher(log.toString());
        // The first match in the buffer is taken; the wait above makes sure there is one.
        m.find();
        return m.group(1);
    }

    @Test
    public void job2_registerWithTheSmsCodeThenLogIn() throws Exception {
        LoginActivity gate = Robolectric.buildActivity(LoginActivity.class, bare()).setup().get();
        gate.mRegisterTxt.performClick();
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, shadowOf(gate).getNextStartedActivity()).setup().get();
        // Derives the number from nanoTime so each run registers a new phone. The double modulo
        // keeps a negative remainder in range: -5 becomes (-5 + 100000000) % 100000000 = 99999995.
        // %08d then pads 42 to 00000042, giving 13900000042.
        String phone = "139" + String.format("%08d", (System.nanoTime() % 100000000L + 100000000L) % 100000000L);
        reg.mNameExt.setText("小明");
        // A nickname already in use gets a toast from the screen's check, and the test waits for
        // it before choosing a free name.
        TestServer.waitFor(() -> "该昵称已被使用".equals(ShadowToast.getTextOfLatestToast()));
        // The last four digits of the phone make the nickname unique to this run.
        reg.mNameExt.setText("新人" + phone.substring(7));
        reg.mPhoneNumTxt.setText(phone);
        // The code must come from a real send, because register is checked against it.
        reg.mConfirmCodeExt.setText(smsCode(reg.mSendConfirmTxt));
        reg.mPasswordTxt.setText("abcdef");
        reg.mConfirmPasswordTxt.setText("abcdef");
        // The female button is stored as gender "f", which the last assertion checks.
        reg.mRadio.check(R.id.female);
        reg.mRigisterTxt.performClick();
        TestServer.waitFor(reg::isFinishing);
        // Logging in with the new account shows that the registration was stored.
        login(bare(), phone, "abcdef");
        assertEquals("新人" + phone.substring(7), account().getUser().nickname);
        assertEquals("f", account().getUser().gender);
    }

    @Test
    public void job3_resetPasswordThenOnlyTheNewOneLogsIn() throws Exception {
        LoginActivity gate = Robolectric.buildActivity(LoginActivity.class, bare()).setup().get();
        gate.mForgetTxt.performClick();
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, shadowOf(gate).getNextStartedActivity()).setup().get();
        // Uses a phone of its own, since the new password stays on the server for the rest of the
        // JVM.
        reset.mPhoneNumTxt.setText("13800000701");
        reset.mConfirmCodeExt.setText(smsCode(reset.mSendConfirmTxt));
        reset.mPasswordTxt.setText("newpass");
        reset.mConfirmPasswordTxt.setText("newpass");
        reset.mRegisterTxt.performClick();
        TestServer.waitFor(reset::isFinishing);
        // The old password must now fail with the server's wrong-password message.
        login(bare(), "13800000701", "123456");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        login(bare(), "13800000701", "newpass");
        assertEquals("13800000701", account().getUser().phone);
    }

    @Test
    public void job4_meTabShowsTheProfileAndSignsInOncePerDay() throws Exception {
        MainActivity main = meTab("13800000702", "123456");
        android.view.View root = me(main).getView();
        TextView name = root.findViewById(R.id.user_name_tv);
        TestServer.waitFor(() -> "小刚".equals(name.getText().toString()));
        TextView coins = root.findViewById(R.id.user_coin_tv);
        // The expected count is read before the click: a shown 120 makes "125".
        String after = "" + (Long.parseLong(coins.getText().toString()) + 5);
        root.findViewById(R.id.user_sing).performClick();
        TestServer.waitFor(() -> after.equals(coins.getText().toString()));
        // The sign-in button stops being clickable once the day's sign-in is done.
        assertFalse(root.findViewById(R.id.user_sing).isClickable());
        assertEquals("签到成功，积分+5", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job5_anotherUsersHomePageShowsArticlesPostsPhotosAndFollows() throws Exception {
        MainActivity main = meTab("13800000702", "123456");
        // Opens user 701's page by the app's own start call, then builds the intent it queued.
        PersonalHomePageActivity.start(main, 2, "701");
        PersonalHomePageActivity page = Robolectric.buildActivity(PersonalHomePageActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // pageUser is set once the profile has loaded.
        TestServer.waitFor(() -> page.pageUser != null);
        assertEquals("小刚的朋友", page.mUserName.getText().toString());
        assertEquals(3, page.mTab.getTabCount());
        for (int i = 0; i < 3; i++) {
            // The pager is switched to each tab first so its fragment has a view; each of the
            // three lists must then hold more than one item.
            page.mViewPager.setCurrentItem(i, false);
            android.support.v7.widget.RecyclerView list = ((android.support.v4.app.FragmentPagerAdapter) page.mViewPager
                    .getAdapter()).getItem(i).getView().findViewById(R.id.view_recycler);
            TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        }
        // Following and then unfollowing through mAttention1 must leave the fan count as it was.
        String fans = page.mFansNum.getText().toString();
        page.mAttention.performClick();
        TestServer.waitFor(() -> "已关注".equals(page.mAttention.getText().toString()));
        page.mAttention1.performClick();
        TestServer.waitFor(() -> "+关注".equals(page.mAttention.getText().toString()));
        assertEquals(fans, page.mFansNum.getText().toString());
    }

    @Test
    public void job6_editNicknameAndGenderFromMyHomePage() throws Exception {
        MainActivity main = meTab("13800000702", "123456");
        View root = me(main).getView();
        // The Me tab must show the current nickname before the home page is opened from it.
        TestServer.waitFor(() -> "小刚".equals(((TextView) root.findViewById(R.id.user_name_tv)).getText().toString()));
        root.findViewById(R.id.user_details).performClick();
        PersonalHomePageActivity page = Robolectric.buildActivity(PersonalHomePageActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestServer.waitFor(() -> page.pageUser != null);
        page.mEdit.performClick();
        EditInfoActivity edit = Robolectric.buildActivity(EditInfoActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals("小刚", edit.nicknameInput.getText().toString());
        edit.nicknameInput.setText("小明");
        edit.saveButton.performClick();
        // A taken nickname is refused with a toast.
        TestServer.waitFor(() -> "该昵称已被使用".equals(ShadowToast.getTextOfLatestToast()));
        edit.nicknameInput.setText("刚子");
        edit.genderGroup.check(R.id.rb_gender_female);
        edit.saveButton.performClick();
        // A free name and the female gender are saved, and the open page shows both without being
        // reopened.
        TestServer.waitFor(edit::isFinishing);
        assertEquals("刚子", page.mUserName.getText().toString());
        assertEquals("f", page.pageUser.gender);
        page.finish();
        // Switching away from the Me tab and back makes it reload, and it must then show the new
        // name.
        main.start.getTabAt(0).select();
        main.start.getTabAt(4).select();
        TestServer.waitFor(() -> "刚子".equals(((TextView) root.findViewById(R.id.user_name_tv)).getText().toString()));
        // Puts the earlier nickname and gender back through the same edit screen, so later tests
        // that wait for that name still pass.
        edit.nicknameInput.setText("小刚");
        edit.genderGroup.check(R.id.rb_gender_male);
        edit.saveButton.performClick();
        TestServer.waitFor(() -> "小刚".equals(page.mUserName.getText().toString()));
    }

    @Test
    public void job6_aTakenNicknameIsNotPutOnMyHomePage() throws Exception {
        MainActivity main = meTab("13800000702", "123456");
        PersonalHomePageActivity page = open(main, R.id.user_details, PersonalHomePageActivity.class);
        TestServer.waitFor(() -> page.pageUser != null);
        page.mEdit.performClick();
        EditInfoActivity edit = Robolectric.buildActivity(EditInfoActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        edit.nicknameInput.setText("小明");
        edit.saveButton.performClick();
        TestServer.waitFor(() -> "该昵称已被使用".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, both the page and the stored user keep the old name.
        assertEquals("小刚", page.mUserName.getText().toString());
        assertEquals("小刚", account().getUser().nickname);
    }

    /** Taps an entry of the Me tab and starts the screen it opens. */
    static <T extends Activity> T open(MainActivity main, int entry, Class<T> screen) {
        // The entry's click listener starts the screen; the assertion reports a wrong target
        // before the screen is built.
        me(main).getView().findViewById(entry).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    static View row(android.widget.ListView list, int i) {
        // getView with a null convert view builds a fresh row, so clicks on its children reach the
        // listeners the adapter sets, without any layout pass.
        return list.getAdapter().getView(i, null, list);
    }

    @Test
    public void job10_myVotesAndActivitiesListAndDelete() throws Exception {
        MainActivity main = meTab("13800000702", "123456");
        // The votes and activities entries open the same screen type. Each list holds one item
        // whose title prefix depends on the entry, and deleting it empties the list.
        for (int entry : new int[]{R.id.vote, R.id.activitys}) {
            VoteAndActivity va = open(main, entry, VoteAndActivity.class);
            TestServer.waitFor(() -> va.adapter.getCount() == 1);
            assertTrue(((TextView) row(va.listView, 0).findViewById(R.id.album_detial_title)).getText().toString().startsWith(entry == R.id.vote ? "最喜欢" : "周末"));
            row(va.listView, 0).findViewById(R.id.item_delete).performClick();
            TestServer.waitFor(() -> va.adapter.getCount() == 0);
        }
    }

    @Test
    public void job11_pointsShopCartPayUnpaidAndMyOrdersList() throws Exception {
        MainActivity main = meTab("13800000702", "123456");
        ShopWebViewActivity shop = open(main, R.id.shop, ShopWebViewActivity.class);
        assertTrue(shadowOf(shop.webView).getLastLoadedUrl().contains("/web/shop/index"));
        // The page's JavaScript interface is taken from the shadow WebView and called directly, as
        // the page script would call it.
        ShopJsBridge app = (ShopJsBridge) shadowOf(shop.webView).getJavascriptInterface("app");
        // A cart count of 2 must appear in the title's right view.
        app.updateShopCart(2);
        assertEquals("2", shop.titleRightView.getText().toString());
        ((View) shop.titleRightView.getParent()).performClick();
        // Tapping the parent of the count opens the cart page named by the key_url extra.
        assertTrue(shadowOf(shop).getNextStartedActivity().getStringExtra("key_url").endsWith("/web/shop/shoppingCart"));
        // Here the payment ends cancelled, and the screen reports that with a toast.
        app.alipay("https://mapi.alipay.com/gateway.do?out_trade_no=1&amp;total_fee=10");
        TestServer.waitFor(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        MyOrderActivity orders = open(main, R.id.order, MyOrderActivity.class);
        TestServer.waitFor(() -> orders.adapter.getCount() > 0);
        assertTrue(((TextView) row(orders.listView, 0).findViewById(R.id.order_title)).getText().toString().startsWith("积分兑换：保温杯"));
        assertTrue(orders.listView.isShown());
        orders.listView.performItemClick(row(orders.listView, 0), 0, 0);
        // Tapping an order opens the URL the server gave it, here its splash file.
        assertEquals(System.getProperty("wxjm.api") + "/files/splash.png", shadowOf(orders).getNextStartedActivity().getStringExtra("key_url"));
    }

    @Test
    public void job12_inviteShowsMyCodeAndTakesAFriendsCodeOnce() throws Exception {
        MainActivity main = meTab("13800000702", "123456");
        InviteActivity invite = open(main, R.id.invite, InviteActivity.class);
        // The user's own invite code is loaded from the server.
        TestServer.waitFor(() -> "YQ100702".equals(invite.inviteCodeText.getText().toString()));
        invite.inviteCodeInput.setText("YQ100702");
        // Entering one's own code is refused with a toast.
        invite.shareButton.performClick();
        TestServer.waitFor(() -> "不能填写自己的邀请码".equals(ShadowToast.getTextOfLatestToast()));
        invite.inviteCodeInput.setText("YQ100701");
        // A friend's code is accepted, after which the reward area is hidden.
        invite.shareButton.performClick();
        TestServer.waitFor(() -> invite.rewardLayout.getVisibility() == View.GONE);
        invite.submitButton.performClick();
        assertNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }

    @Test
    public void job13_blockListUnblockAndBlockAgain() throws Exception {
        MainActivity main = meTab("13800000702", "123456");
        FilterListActivity filter = open(main, R.id.user_filter_list, FilterListActivity.class);
        // The first row is a user who is already blocked, so its button offers to unblock.
        TestServer.waitFor(() -> filter.adapter.getCount() > 0);
        TextView button = row(filter.listView, 0).findViewById(R.id.filter_button);
        assertEquals("取消屏蔽", button.getText().toString());
        // Each tap flips the state and the label; the second tap puts back the blocked state for
        // later tests in the JVM.
        button.performClick();
        TestServer.waitFor(() -> "屏蔽用户".equals(((TextView) row(filter.listView, 0).findViewById(R.id.filter_button)).getText().toString()));
        row(filter.listView, 0).findViewById(R.id.filter_button).performClick();
        TestServer.waitFor(() -> "取消屏蔽".equals(((TextView) row(filter.listView, 0).findViewById(R.id.filter_button)).getText().toString()));
    }

    @Test
    public void job14_settingsClearCacheAboutAndFeedback() throws Exception {
        MainActivity main = meTab("13800000702", "123456");
        SettingActivity set = open(main, R.id.set_up, SettingActivity.class);
        set.mClearLayout.performClick();
        ((com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        // 1500 ms of app time lets the clearing and its delayed update run before the size is
        // read.
        TestServer.advance(1500);
        assertEquals(set.getString(R.string.text_0_m), set.mClearSizeTxt.getText().toString());
        set.mAboutLayout.performClick();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, shadowOf(set).getNextStartedActivity()).setup().get();
        assertTrue(((TextView) about.findViewById(R.id.aboutus_versionnumber)).getText().toString().startsWith("版本"));
        set.mFeedback.performClick();
        FeedBackActivity fb = Robolectric.buildActivity(FeedBackActivity.class, shadowOf(set).getNextStartedActivity()).setup().get();
        // The hint is filled in after the screen starts, so the test waits for it.
        TestServer.waitFor(() -> fb.adviseEdit.getHint() != null && fb.adviseEdit.getHint().toString().startsWith("请写下"));
        fb.adviseEdit.setText("希望增加夜间模式");
        fb.phoneEdit.setText("13800000702");
        fb.submitButton.performClick();
        // The submit button is enabled again once the answer is in.
        TestServer.waitFor(() -> fb.submitButton.isEnabled());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job7_changeAvatarPickCropAndUpload() throws Exception {
        MainActivity main = meTab("13800000702", "123456");
        PersonalHomePageActivity page = open(main, R.id.user_details, PersonalHomePageActivity.class);
        TestServer.waitFor(() -> page.pageUser != null);
        String before = page.pageUser.image;
        // Grants storage and camera access first, so the permission flow completes without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        page.mEditImage.performClick();
        // The permission check runs through Dexter, which starts its own activity from the
        // application; building that activity lets the check finish and the picker start for a
        // result.
        TestServer.advance(100);
        Intent dexter = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(com.karumi.dexter.DexterActivity.class, dexter).setup();
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        // A 300 x 200 PNG is written to the cache dir and returned as the picked file under
        // select_result.
        java.io.File png = new java.io.File(page.getCacheDir(), "pick.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(300, 200, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        java.util.ArrayList<String> picked = new java.util.ArrayList<>();
        picked.add(png.getPath());
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        // The result makes the page start the crop screen, whose save button uploads the image.
        Intent cropIntent = shadowOf(page).getNextStartedActivity();
        UpdataPhotoActivity crop = Robolectric.buildActivity(UpdataPhotoActivity.class, cropIntent).setup().get();
        crop.saveButton.performClick();
        TestServer.waitFor(crop::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        PersonalHomePageActivity again = open(main, R.id.user_details, PersonalHomePageActivity.class);
        TestServer.waitFor(() -> again.pageUser != null);
        // A freshly opened home page must show the uploaded image path, which differs from the one
        // before.
        assertTrue(again.pageUser.image, again.pageUser.image.contains("/files/avatar_702"));
        assertFalse(again.pageUser.image.equals(before));
    }

    @Test
    public void job8_myFollowingAndMyFans() throws Exception {
        MainActivity main = meTab("13800000702", "123456");
        PersonalHomePageActivity.start(main, 2, "1");
        PersonalHomePageActivity other = Robolectric.buildActivity(PersonalHomePageActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestServer.waitFor(() -> other.pageUser != null);
        // Follows user 1 only if not already followed, since that state can remain from an earlier
        // test in this JVM.
        if (!other.pageUser.follow) other.mAttention.performClick();
        TestServer.waitFor(() -> other.pageUser.follow);
        PersonalHomePageActivity mine = open(main, R.id.user_details, PersonalHomePageActivity.class);
        TestServer.waitFor(() -> mine.pageUser != null);
        // The following area opens the people list; its first page lists follows and its second
        // page lists fans.
        mine.attentionLayout.performClick();
        PeopleListActivity people = Robolectric.buildActivity(PeopleListActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        android.support.v7.widget.RecyclerView follows = people.findViewById(R.id.recycler_view);
        TestServer.waitFor(() -> follows.getAdapter().getItemCount() > 0);
        people.pager.setCurrentItem(1, false);
        // The second page's list view may not exist until the pager creates it, so the wait checks
        // for it first.
        TestServer.waitFor(() -> people.findViewById(R.id.listView) != null
                && ((android.widget.ListView) people.findViewById(R.id.listView)).getAdapter().getCount() > 0);
    }

    @Test
    public void job9_myFavouritesByTypeAndRemoveOne() throws Exception {
        MainActivity main = meTab("13800000702", "123456");
        // Favourites one article (601) and one store (701), each time waiting for the button to be
        // enabled again as the end of the request.
        StrategyPageActivity.launch(main, 601, com.telleza.wxjm.data.config.ApiUrls.HOST + "/files/strategy.html", "");
        StrategyPageActivity page = Robolectric.buildActivity(StrategyPageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestServer.waitFor(() -> page.newsDetail != null);
        page.bottomBar.favoriteButton.performClick();
        TestServer.waitFor(page.bottomBar.favoriteButton::isEnabled);
        StoreDetailActivity.start(main, "701");
        StoreDetailActivity shop = Robolectric.buildActivity(StoreDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestServer.waitFor(() -> shop.storeDetail != null);
        shop.mPageBottomBar.favoriteButton.performClick();
        TestServer.waitFor(shop.mPageBottomBar.favoriteButton::isEnabled);
        CollectsActivity collects = open(main, R.id.collect, CollectsActivity.class);
        android.widget.ListView articles = collects.findViewById(R.id.listview_channel);
        TestServer.waitFor(() -> articles.getAdapter().getCount() > 0);
        int n = articles.getAdapter().getCount();
        // The article is expected last in the list, and deleting it must shrink the count by one.
        assertEquals("我的第一篇文章", ((TextView) row(articles, n - 1).findViewById(R.id.album_detial_title)).getText().toString());
        row(articles, n - 1).findViewById(R.id.item_delete).performClick();
        TestServer.waitFor(() -> articles.getAdapter().getCount() == n - 1);
        // Holds the title and the delete-button id for pages 4 and 5; the ids are kept as strings
        // and parsed back when clicked.
        String[][] tabs = {{"江边骑行半日游", "" + R.id.delete_button}, {"老街火锅", "" + R.id.favorite_del}};
        for (int i = 0; i < 2; i++) {
            collects.viewPager.setCurrentItem(4 + i, false);
            android.widget.ListView list = ((android.support.v4.app.FragmentPagerAdapter) collects.viewPager.getAdapter())
                    .getItem(4 + i).getView().findViewById(R.id.list);
            TestServer.waitFor(() -> list.getAdapter().getCount() == 1);
            assertEquals(tabs[i][0], ((TextView) row(list, 0).findViewById(R.id.title)).getText().toString());
            // An address must not show a missing field as null.
            assertFalse(((TextView) row(list, 0).findViewById(R.id.address)).getText().toString().contains("null"));
            row(list, 0).findViewById(Integer.parseInt(tabs[i][1])).performClick();
            TestServer.waitFor(() -> list.getAdapter().getCount() == 0);
            assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void smsCodeRules_knownPhoneWrongCodeUnknownPhone() throws Exception {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        reg.mPhoneNumTxt.setText("13800000001");
        reg.mSendConfirmTxt.performClick();
        // A phone that is already registered gets no code.
        TestServer.waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        reg.mPhoneNumTxt.setText("13700000009");
        smsCode(reg.mSendConfirmTxt);
        reg.mNameExt.setText("错码用户");
        // A code other than the one sent must be refused on register.
        reg.mConfirmCodeExt.setText("000000x");
        reg.mPasswordTxt.setText("abcdef");
        reg.mConfirmPasswordTxt.setText("abcdef");
        reg.mRigisterTxt.performClick();
        TestServer.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, bare()).setup().get();
        // Password reset is refused for a phone that nobody has registered.
        reset.mPhoneNumTxt.setText("13700000008");
        reset.mSendConfirmTxt.performClick();
        TestServer.waitFor(() -> "该手机号尚未注册".equals(ShadowToast.getTextOfLatestToast()));
    }
}
