/*
 * Shows the settings screen. onCreate sets the layout, binds the annotated views with ButterKnife,
 * sets the title, shows the cache folder's size and makes this activity the click listener for
 * four rows. onClick routes each row by view id to a clear-cache confirmation dialog, the about
 * screen, the feedback screen or a logout confirmation. The dialog callbacks are given this
 * activity.
 */
package com.telleza.wxjm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.log.StorageUtil;
import com.common.util.handler.DelayedTaskQueue;

import butterknife.Bind;
import butterknife.ButterKnife;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each field name matches the view looked up for it in SettingActivity$$ViewBinder.
     */
    @Bind(R.id.activity_setting_clear_layout)
    LinearLayout mClearLayout;
    @Bind(R.id.activity_setting_clear_size)
    TextView mClearSizeTxt;
    @Bind(R.id.activity_setting_login_out)
    TextView mLogoutTxt;
    @Bind(R.id.activity_setting_about_layout)
    LinearLayout mAboutLayout;
    @Bind(R.id.activity_setting_feedback)
    LinearLayout mFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must follow setContentView and come before the calls below, which all use the bound
        // fields.
        ButterKnife.bind(this);
        setupTitle();
        updateCacheSize();
        bindClickListeners();
    }

    private void setupTitle() {
        setTitleMiddleText("设置");
        setTitleLeftIcon(R.drawable.back_dark);
    }

    private void updateCacheSize() {
        try {
            // Measures getCacheDir(); any failure is printed and leaves the size text as the
            // layout had it.
            long cacheSize = StorageUtil.getFolderSize(getCacheDir());
            mClearSizeTxt.setText(StorageUtil.formatSize(cacheSize));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindClickListeners() {
        mClearLayout.setOnClickListener(this);
        mAboutLayout.setOnClickListener(this);
        mLogoutTxt.setOnClickListener(this);
        mFeedback.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The logout case has no return; as the last case it simply ends the switch.
        switch (v.getId()) {
            case R.id.activity_setting_clear_layout:
                new com.afollestad.materialdialogs.MaterialDialog.Builder(this).content(getString(R.string.setting_clear_cache_confirm)).cancelable(true).positiveText(R.string.ok)
                        .negativeText(R.string.cancel).callback(new SettingDialogCallback(this)).show();
                return;
            case R.id.activity_setting_about_layout:
                startActivity(new Intent(this, AboutUsActivity.class));
                return;
            case R.id.activity_setting_feedback:
                Intent feedBackIntent = new Intent(this, FeedBackActivity.class);
                startActivity(feedBackIntent);
                return;
            case R.id.activity_setting_login_out:
                showLogoutDialog();
        }
    }

    private void showLogoutDialog() {
        new com.afollestad.materialdialogs.MaterialDialog.Builder(this).title(R.string.setting_logout_title).content("确定要退出登录吗？").cancelable(true)
                .positiveText(R.string.ok).negativeText(R.string.cancel)
                .callback(new LogoutDialogCallback(this)).show();
    }

    /**
     * Posts a ClearCacheRunnable on a new DelayedTaskQueue with a delay of 1000 rather than
     * running it at once.
     */
    final void scheduleLogout() {
        final DelayedTaskQueue delayedTaskQueue = new DelayedTaskQueue();
        delayedTaskQueue.postDelayed(new ClearCacheRunnable(this), 1000);
    }
}
