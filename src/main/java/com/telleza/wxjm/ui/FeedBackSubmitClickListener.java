/*
 * Checks the feedback form in order: content first, then whether a phone is present, then the
 * phone format. Each accepted value is stored in the activity, and submit is called only when all
 * three checks pass. The first failing check shows its own fixed toast and stops.
 */
package com.telleza.wxjm.ui;

import android.text.Editable;
import android.view.View;

import com.telleza.wxjm.log.AppConfig;

class FeedBackSubmitClickListener implements View.OnClickListener {

    final FeedBackActivity activity;

    FeedBackSubmitClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Editable advise = activity.adviseEdit.getText();
        if (advise != null && !advise.toString().isEmpty()) {
            activity.advise = advise.toString();
            Editable phone = activity.phoneEdit.getText();
            if (phone != null && !phone.toString().isEmpty()) {
                activity.phone = phone.toString();
                // The phone string is stored on the activity before this check, so an invalid
                // number stays in activity.phone.
                if (AppConfig.isValidPhone(activity.phone)) {
                    // commit advise
                    activity.submit();
                } else {
                    activity.showToast("手机号码不合法");
                }
            } else {
                activity.showToast("请留下您的联系方式");
            }
        } else {
            activity.showToast("请输入您反馈的内容");
        }
    }
}
