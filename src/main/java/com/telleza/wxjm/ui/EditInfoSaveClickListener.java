/*
 * Checks the nickname typed on the edit-info screen. If it is non-empty and fits the byte limit,
 * it is stored in the activity and the activity is asked to save the profile; otherwise an error
 * toast is shown.
 */
package com.telleza.wxjm.ui;

import android.text.Editable;
import android.view.View;

import com.telleza.wxjm.R;

import java.io.UnsupportedEncodingException;

class EditInfoSaveClickListener implements View.OnClickListener {

    final EditInfoActivity activity;

    EditInfoSaveClickListener(EditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Editable nickname = activity.nicknameInput.getText();
        if (nickname != null && !nickname.toString().isEmpty()) {
            // The field is set before the length check, so a rejected nickname still remains in
            // newNickname.
            activity.newNickname = nickname.toString();

            // check length: the GBK-encoded nickname may take at most 16 bytes
            byte[] encoded;
            try {
                // In GBK, ASCII characters take one byte and common Chinese characters take two.
                // So 16 letters or 8 Chinese characters pass, while 9 Chinese characters (18
                // bytes) fail.
                encoded = activity.newNickname.getBytes("GBK");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                activity.showToast(R.string.label_profile_nickname_format_error);
                return;
            }
            if (encoded.length > 16) {
                activity.showToast(R.string.label_profile_nickname_format_error);
                return;
            }

            // everything ok, save user profile
            activity.saveProfile();
        } else {
            activity.showToast(R.string.label_profile_nickname_empty);
        }
    }
}
