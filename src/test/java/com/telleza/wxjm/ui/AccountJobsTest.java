package com.telleza.wxjm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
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
        LoginManager.getInstance(RuntimeEnvironment.getApplication()).logout();
    }

    static LoginManager account() {
        return LoginManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Fills the login form of the screen the gate opened and taps login. */
    static LoginActivity login(Intent gate, String phone, String pwd) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, gate).setup().get();
        login.mPhoneNumTxt.setText(phone);
        login.mPasswordTxt.setText(pwd);
        login.mLoginTxt.performClick();
        TestServer.waitFor(() -> login.mLoginTxt.isEnabled());
        return login;
    }

    /** Logs in from the Me tab's gate and returns the main screen on the Me tab. */
    static MainActivity meTab(String phone, String pwd) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.start.getTabAt(4).select();
        LoginActivity login = login(shadowOf(main).getNextStartedActivity(), phone, pwd);
        assertTrue(login.isFinishing());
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
        Intent gate = shadowOf(main).getNextStartedActivity();
        login(gate, "13800000001", "654321");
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
        TestServer.waitFor(login::isFinishing);
        assertTrue(account().getUser().isThird);
        assertEquals(4, main.viewPager.getCurrentItem());
        me(main).getView().findViewById(R.id.set_up).performClick();
        SettingActivity set = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        set.mLogoutTxt.performClick();
        ((com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        assertFalse(account().isLoggedIn());
        assertTrue(set.isFinishing());
    }

    /** Taps "send code" and reads the code the server wrote to its log. */
    static String smsCode(android.view.View send) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        Pattern p = Pattern.compile("code (\\d{6})");
        try {
            send.performClick();
            TestServer.waitFor(() -> p.matcher(log.toString()).find());
        } finally {
            System.setOut(out);
        }
        Matcher m = p.matcher(log.toString());
        m.find();
        return m.group(1);
    }

    @Test
    public void job2_registerWithTheSmsCodeThenLogIn() throws Exception {
        LoginActivity gate = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtras(new android.os.Bundle())).setup().get();
        gate.mRegisterTxt.performClick();
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, shadowOf(gate).getNextStartedActivity()).setup().get();
        String phone = "139" + (System.nanoTime() % 100000000L + 100000000L) % 100000000L;
        reg.mNameExt.setText("小明");
        TestServer.waitFor(() -> "该昵称已被使用".equals(ShadowToast.getTextOfLatestToast()));
        reg.mNameExt.setText("新人" + phone.substring(7));
        reg.mPhoneNumTxt.setText(phone);
        reg.mConfirmCodeExt.setText(smsCode(reg.mSendConfirmTxt));
        reg.mPasswordTxt.setText("abcdef");
        reg.mConfirmPasswordTxt.setText("abcdef");
        reg.mRadio.check(R.id.female);
        reg.mRigisterTxt.performClick();
        TestServer.waitFor(reg::isFinishing);
        login(new Intent().putExtras(new android.os.Bundle()), phone, "abcdef");
        assertEquals("新人" + phone.substring(7), account().getUser().nickname);
        assertEquals("f", account().getUser().gender);
    }

    @Test
    public void job3_resetPasswordThenOnlyTheNewOneLogsIn() throws Exception {
        LoginActivity gate = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtras(new android.os.Bundle())).setup().get();
        gate.mForgetTxt.performClick();
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, shadowOf(gate).getNextStartedActivity()).setup().get();
        reset.mPhoneNumTxt.setText("13800000701");
        reset.mConfirmCodeExt.setText(smsCode(reset.mSendConfirmTxt));
        reset.mPasswordTxt.setText("newpass");
        reset.mConfirmPasswordTxt.setText("newpass");
        reset.mRegisterTxt.performClick();
        TestServer.waitFor(reset::isFinishing);
        login(new Intent().putExtras(new android.os.Bundle()), "13800000701", "123456");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        login(new Intent().putExtras(new android.os.Bundle()), "13800000701", "newpass");
        assertEquals("13800000701", account().getUser().phone);
    }

    @Test
    public void job4_meTabShowsTheProfileAndSignsInOncePerDay() throws Exception {
        MainActivity main = meTab("13800000702", "123456");
        android.view.View root = me(main).getView();
        TextView name = root.findViewById(R.id.user_name_tv);
        TestServer.waitFor(() -> "小刚".equals(name.getText().toString()));
        TextView coins = root.findViewById(R.id.user_coin_tv);
        assertEquals("0", coins.getText().toString());
        root.findViewById(R.id.user_sing).performClick();
        TestServer.waitFor(() -> "5".equals(coins.getText().toString()));
        assertFalse(root.findViewById(R.id.user_sing).isClickable());
        assertEquals("签到成功，积分+5", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job5_anotherUsersHomePageShowsArticlesPostsPhotosAndFollows() throws Exception {
        MainActivity main = meTab("13800000702", "123456");
        PersonalHomePageActivity.start(main, 2, "701");
        PersonalHomePageActivity page = Robolectric.buildActivity(PersonalHomePageActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestServer.waitFor(() -> page.pageUser != null);
        assertEquals("小刚的朋友", page.mUserName.getText().toString());
        assertEquals(3, page.mTab.getTabCount());
        for (int i = 0; i < 3; i++) {
            page.mViewPager.setCurrentItem(i, false);
            android.support.v7.widget.RecyclerView list = ((android.support.v4.app.FragmentPagerAdapter) page.mViewPager
                    .getAdapter()).getItem(i).getView().findViewById(R.id.view_recycler);
            TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        }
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
        TestServer.waitFor(() -> "该昵称已被使用".equals(ShadowToast.getTextOfLatestToast()));
        edit.nicknameInput.setText("刚子");
        edit.genderGroup.check(R.id.rb_gender_female);
        edit.saveButton.performClick();
        TestServer.waitFor(edit::isFinishing);
        assertEquals("刚子", page.mUserName.getText().toString());
        page.finish();
        main.start.getTabAt(0).select();
        main.start.getTabAt(4).select();
        TestServer.waitFor(() -> "刚子".equals(((TextView) root.findViewById(R.id.user_name_tv)).getText().toString()));
        edit.nicknameInput.setText("小刚");
        edit.genderGroup.check(R.id.rb_gender_male);
        edit.saveButton.performClick();
        TestServer.waitFor(() -> "小刚".equals(page.mUserName.getText().toString()));
    }
}
