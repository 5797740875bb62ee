/*
 * Maps a selection from NearbyActivity's dialog to a reload and then dismisses the dialog.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.ui.fragment.NearbyPeopleFragment;
import com.telleza.wxjm.ui.view.ValueChangeListener;

/**
 * 附近页弹窗的选项处理：前三项按性别筛选，第四项交给Activity处理。
 */
class NearbyGenderPickListener implements ValueChangeListener {
    final NearbyActivity owner;
    final NearbyPeopleFragment peopleFragment;

    NearbyGenderPickListener(NearbyActivity outer, NearbyPeopleFragment frag) {
        this.owner = outer;
        this.peopleFragment = frag;
    }

    @Override
    public void onValueChanged(int selected) {
        // Value 1 asks the people fragment for "f", 2 for "m" and 3 for an empty filter, each with
        // true as the first argument. Value 4 calls requestNearbyUsers on the activity instead.
        // Any other value does nothing and leaves the dialog open.
        switch (selected) {
            case 1:
                peopleFragment.requestPeople(true, "f");
                owner.dialog.dismiss();
                break;
            case 2:
                peopleFragment.requestPeople(true, "m");
                owner.dialog.dismiss();
                break;
            case 3:
                peopleFragment.requestPeople(true, "");
                owner.dialog.dismiss();
                break;
            case 4:
                owner.requestNearbyUsers();
                owner.dialog.dismiss();
                break;
        }
    }
}
