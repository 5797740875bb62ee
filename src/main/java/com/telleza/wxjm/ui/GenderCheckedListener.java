/*
 * Records the gender chosen on the edit-info radio group as "m" or "f" in the activity, where the
 * save request later reads it. Any other checked id leaves the value unchanged.
 */
package com.telleza.wxjm.ui;

import android.widget.RadioGroup;

import com.telleza.wxjm.R;

class GenderCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final EditInfoActivity activity;

    GenderCheckedListener(EditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_gender_male:
                activity.gender = "m";
                break;
            case R.id.rb_gender_female:
                activity.gender = "f";
                break;
        }
    }
}
