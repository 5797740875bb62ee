/*
 * Stores the chosen gender on RegisterActivity, as "m" or "f", when the male or female radio
 * button becomes checked.
 */
package com.telleza.wxjm.ui;

import android.widget.RadioGroup;

import com.telleza.wxjm.R;

class RegisterGenderCheckListener implements RadioGroup.OnCheckedChangeListener {

    final RegisterActivity activity;

    RegisterGenderCheckListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.male:
                activity.gender = "m";
                break;
            case R.id.female:
                activity.gender = "f";
                break;
            // Any other id, including -1 when the group's check is cleared, leaves the earlier
            // gender value as it was.
            default:
                break;
        }
    }
}
