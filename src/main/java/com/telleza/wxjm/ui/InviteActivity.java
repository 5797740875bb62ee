/*
 * Shows the user's invitation code, loaded from the server, and lets them submit one. onCreate
 * binds the views and attaches the listener classes, then loadInvite sends the fetch request.
 * showInvite and submitInviteCode are package-private, so the request and listener classes in this
 * package can call back into the activity.
 */
package com.telleza.wxjm.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.data.model.personal.InviteBean;
import com.telleza.wxjm.ui.view.ShareDialog;

import java.util.HashMap;

public class InviteActivity extends BaseActivity {

    EditText inviteCodeInput;
    TextView shareButton;
    TextView inviteCodeText;
    TextView submitButton;
    LinearLayout rewardLayout;

    String inviteCode;

    ShareDialog shareDialog;
    InviteBean invite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);

            rewardLayout = (LinearLayout) findViewById(R.id.ll_reward_layout);
            inviteCodeInput = (EditText) findViewById(R.id.mobilephone_number);
            shareButton = (TextView) findViewById(R.id.tv_invite_share);
            inviteCodeText = (TextView) findViewById(R.id.tv_invite_divider);
            submitButton = (TextView) findViewById(R.id.tv_invite_submit);

            // Each listener gets this activity so it can call back into it.
            submitButton.setOnClickListener(new InviteShareClickListener(this));

            inviteCodeInput.setOnEditorActionListener(new InviteEditorActionListener(this));

        initTitle();
        loadInvite();
    }

    private void initTitle() {
        setTitleMiddleText("邀请有奖");
        setTitleLeftIcon(R.drawable.back);
        setTitleDivider(R.color.skin_red);

        shareButton.setOnClickListener(new InviteSubmitClickListener(this));
    }

    private void loadInvite() {
        HashMap<String, String> params = new HashMap<>();
        // Sends an empty parameter map; the server's "data" field is what the request reads.
        InviteRequest request = new InviteRequest(this, 1, ApiUrls.userInvite, "data", params);
        request.execute();
    }

    /**
     * Keeps the response for later use and shows its code. The reward layout is made visible only
     * when is_pid is 0; any other value leaves the visibility set by the layout.
     */
    void showInvite(InviteBean invite) {
        this.invite = invite;
        inviteCodeText.setText(invite.invitation_code);
        if (this.invite.is_pid == 0) {
            rewardLayout.setVisibility(View.VISIBLE);
        }
    }

    final void submitInviteCode() {
        // shareButton is disabled before the request goes out, so a second tap cannot send the
        // code again while it is pending.
        shareButton.setEnabled(false);
        showLoading("正在提交", false);
        HashMap<String, String> params = new HashMap<>();
        // The code is sent under the key "invitation_code".
        params.put("invitation_code", inviteCode);
        InviteSubmitRequest request = new InviteSubmitRequest(this, 1, ApiUrls.userUpdateInvitation, "", params);
        request.execute();

    }

}
