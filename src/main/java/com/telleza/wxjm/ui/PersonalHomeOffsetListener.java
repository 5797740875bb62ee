package com.telleza.wxjm.ui;

import android.support.design.widget.AppBarLayout;

/**
 * Fades the collapsed header in as the app bar scrolls up through headerHeight.
 */
class PersonalHomeOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final PersonalHomePageActivity activity;

    PersonalHomeOffsetListener(PersonalHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        float alpha = activity.headerHeight > 0 ? Math.abs(verticalOffset) / (float) activity.headerHeight : 1f;
        activity.setHeaderAlpha(Math.min(1f, alpha));
    }
}
