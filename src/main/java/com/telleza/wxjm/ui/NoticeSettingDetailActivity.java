/*
 * Shows and toggles one notification setting whose type, on/off state, title and description all
 * arrive as Intent extras from start. onCreate finishes the activity at once unless parseExtras
 * finds all four extras valid. bindViews then picks the header icon and colour by type and draws
 * the toggle through updateToggle. A tap goes through NoticeSettingDetailClickListener to
 * toggleEnabled, which disables the button and sends the flipped state; updateToggle makes the
 * button clickable again and redraws it from isOpen.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;

import java.util.HashMap;
import java.util.Map;

/**
 * 接收通知设置详情
 */
public class NoticeSettingDetailActivity extends BaseActivity {

    /**
     * Packs the four values that parseExtras requires; an empty title or desc here makes the new
     * activity finish immediately.
     */
    public static void start(Context context, int type, int isOpen, String title, String desc) {
        Bundle mBundle = new Bundle();
        mBundle.putInt("type", type);
        mBundle.putInt("isOpen", isOpen);
        mBundle.putString("title", title);
        mBundle.putString("desc", desc);

        Intent intent = new Intent(context, NoticeSettingDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(mBundle);
        context.startActivity(intent);
    }

    private int type;
    int isOpen;
    private String title;
    private String desc;

    RelativeLayout headerLayout;
    ImageView iconView;
    TextView titleView;
    RelativeLayout detailLayout;
    TextView statusView;
    TextView descView;
    TextView toggleButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_setting_detail);
        headerLayout = (RelativeLayout) findViewById(R.id.rl_top);
        iconView = (ImageView) findViewById(R.id.iv_symbol);
        titleView = (TextView) findViewById(R.id.tv_title);
        detailLayout = (RelativeLayout) findViewById(R.id.rl_detail);
        statusView = (TextView) findViewById(R.id.tv_value);
        descView = (TextView) findViewById(R.id.tv_desc);
        toggleButton = (TextView) findViewById(R.id.tv_toggle);

        if (parseExtras()) {
            bindViews();
        } else {
            finish();
        }
    }

    private boolean parseExtras() {
        boolean isCorrect = false;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // -1 is the missing-value sentinel for both ints, so a real type or isOpen of -1 is
            // rejected just like an absent extra; the checks stop at the first failure and
            // isCorrect stays false.
            type = bundle.getInt("type", -1);
            if (-1 != type) {
                isOpen = bundle.getInt("isOpen", -1);
                if (-1 != isOpen) {
                    title = bundle.getString("title", "");
                    if (!TextUtils.isEmpty(title)) {
                        desc = bundle.getString("desc", "");
                        if (!TextUtils.isEmpty(desc)) {
                            isCorrect = true;
                        }
                    }
                }
            }
        }
        return isCorrect;
    }

    private void bindViews() {
        setTitleMiddleText("详细资料");
        setTitleLeftIcon(R.drawable.ic_back);
        setTitleDivider(R.color.skin_red);
        // Types 1 to 7 each get their own icon and header colour; any other type keeps the
        // layout's default icon and background.
        if (type == 1) {
            iconView.setImageResource(R.drawable.ic_n_mine_comment);
            // The header background must be a GradientDrawable for this cast; a different drawable
            // in the layout would throw ClassCastException.
            GradientDrawable gd1 = (GradientDrawable) headerLayout.getBackground();
            gd1.setColor(Color.parseColor("#FF4F53"));
        } else if (type == 2) {
            iconView.setImageResource(R.drawable.ic_n_mine_mock);
            GradientDrawable gd1 = (GradientDrawable) headerLayout.getBackground();
            gd1.setColor(Color.parseColor("#FFAA1D"));
        } else if (type == 3) {
            iconView.setImageResource(R.drawable.ic_n_mine_praise);
            GradientDrawable gd1 = (GradientDrawable) headerLayout.getBackground();
            gd1.setColor(Color.parseColor("#13B576"));
        } else if (type == 4) {
            iconView.setImageResource(R.drawable.ic_n_mine_attention);
            GradientDrawable gd1 = (GradientDrawable) headerLayout.getBackground();
            gd1.setColor(Color.parseColor("#EB6183"));
        } else if (type == 5) {
            iconView.setImageResource(R.drawable.ic_n_list_time);
            GradientDrawable gd1 = (GradientDrawable) headerLayout.getBackground();
            gd1.setColor(Color.parseColor("#00AFEC"));
        } else if (type == 6) {
            iconView.setImageResource(R.drawable.ic_n_system_public);
            GradientDrawable gd1 = (GradientDrawable) headerLayout.getBackground();
            gd1.setColor(Color.parseColor("#AE9261"));
        } else if (type == 7) {
            iconView.setImageResource(R.drawable.ic_n_mine_respond);
            GradientDrawable gd1 = (GradientDrawable) headerLayout.getBackground();
            gd1.setColor(Color.parseColor("#9B6ACA"));
        }
        titleView.setText(title);
        descView.setText(desc);

        updateToggle();
        setupToggleListener();
    }

    private void setupToggleListener() {
        toggleButton.setOnClickListener(new NoticeSettingDetailClickListener(this));
    }

    /**
     * The request sends the opposite of the current state: isOpen 1 sends isEnabled "0", any other
     * value sends "1", e.g. type 4 while off posts id "4" and isEnabled "1". The button stays
     * unclickable until updateToggle runs again.
     */
    final void toggleEnabled() {
        toggleButton.setClickable(false);
        Map<String, String> params = new HashMap<>();
        params.put("id", type + "");
        if (isOpen == 1) {
            params.put("isEnabled", "0");
        } else {
            params.put("isEnabled", "1");
        }

        new NoticeSettingToggleRequest(this, 1, ApiUrls.noticeEnabled, "", params).execute();
    }

    /**
     * Only isOpen == 1 counts as enabled; any other value shows the disabled text, hides the
     * detail section and offers the enable button in the second colour.
     */
    final void updateToggle() {
        toggleButton.setClickable(true);
        if (isOpen == 1) {
            statusView.setText("已启用");
            detailLayout.setVisibility(View.VISIBLE);
            toggleButton.setText("停用");
            GradientDrawable gd = (GradientDrawable) toggleButton.getBackground();
            gd.setColor(Color.parseColor("#FF4F53"));
        } else {
            statusView.setText("未启用");
            detailLayout.setVisibility(View.GONE);
            toggleButton.setText("启用");
            GradientDrawable gd = (GradientDrawable) toggleButton.getBackground();
            gd.setColor(Color.parseColor("#13B576"));
        }
    }
}
