/*
 * Runs the launch screen: an instance that merely brings an existing task forward closes at once;
 * otherwise views are bound with ButterKnife and the handler gets a message delayed by two
 * seconds. When the stored "first" flag is false, a five-page guide pager is shown; otherwise an
 * ad is requested, and showAd displays it with a countdown and click handlers once splashAd is
 * set. goToMain starts MainActivity, cancels the countdown and finishes.
 */
package com.telleza.wxjm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.common.util.handler.DelayedTaskQueue;
import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.data.model.SplashAD;
import com.telleza.wxjm.manager.image.ImageLoader;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.log.NetworkUtils;
import com.telleza.wxjm.log.SettingsStore;

import java.util.HashMap;
import java.util.Map;

public class SplanActivity extends AppCompatActivity {
    private Handler handler = new SplashHandler(this);
    private final int adDuration = 3000;
    private final int maxCount = 3;
    @Bind(R.id.iv)
    ImageView mImageView;
    @Bind(R.id.jumpbtn)
    TextView mJumpADtxt;
    @Bind(R.id.content)
    RelativeLayout mContent;

    @Bind(R.id.pager)
    ViewPager mPager;
    Runnable countdownTask;
    Runnable timeoutRunnable;
    SplashAD splashAd;
    Integer[] guideImages;

    /**
     * While true, Back is ignored; onBackPressed finishes only once this is cleared.
     */
    boolean backBlocked = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Not the task root and started with FLAG_ACTIVITY_BROUGHT_TO_FRONT means an existing task
        // is being resumed, so this instance finishes without showing the splash.
        if (!isTaskRoot() && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        handler.sendEmptyMessageDelayed(1, 2000);
        Logger.logError("=============>" + SettingsStore.getInstance().getBoolean("first", false));
        if (SettingsStore.getInstance().getBoolean("first", false) == false) {
            guideImages = new Integer[]{R.drawable.ic_welcome_intro1, R.drawable.ic_welcome_intro2, R.drawable.ic_welcome_intro3, R.drawable.ic_welcome_intro4, R.drawable.ic_welcome_intro5};
            GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(this);
            mPager.setAdapter(pagerAdapter);
        } else {

            timeoutRunnable = new SplashSkipRunnable(this);
            loadAd();
        }
    }

    private void loadAd() {
        // Offline, no ad request is sent.
        if (!NetworkUtils.isNetworkAvailable(this)) {

            return;
        }
        Map<String, String> params = new HashMap<>();

        SplashAdRequest request = new SplashAdRequest(this, 1, ApiUrls.startupGet, "data", params);
        request.execute();
    }


    DelayedTaskQueue taskRunner = new DelayedTaskQueue();

    /**
     * Does nothing until splashAd is set.
     */
    final void showAd() {
        if (splashAd != null) {
            startCountdown();
            ImageLoader.load(this, splashAd.image, mImageView);
            mImageView.setOnClickListener(new SplashAdClickListener(this));

        }
    }

    private void startCountdown() {
        countdownTask = new SplashCountdownTask(this);
        taskRunner.post(countdownTask);
        mJumpADtxt.setOnClickListener(new SplashSkipListener(this));
    }

    final void goToMain() {
        Intent intent=new Intent(this, MainActivity.class);

        startActivity(intent);
        if (countdownTask != null) {
            taskRunner.cancel(countdownTask);
            countdownTask = null;
        }
        finish();

    }


    @Override
    public void finish() {
        super.finish();
        if (timeoutRunnable != null) {
            taskRunner.cancel(timeoutRunnable);
            taskRunner.cancel(countdownTask);

            timeoutRunnable = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (!backBlocked)
            finish();
    }
}
