/*
 * Reacts to scroll changes on the strategy page by toggling title and footer visibility and by
 * fading in the header and top bar. Only the second argument, j, is read.
 */
package com.telleza.wxjm.ui;

import android.view.View;

import com.telleza.wxjm.R;
import com.telleza.wxjm.log.DensityUtil;
import com.telleza.wxjm.ui.view.SelectionPairListener;

class StrategyPageScrollListener
    implements SelectionPairListener
{
    final StrategyPageActivity activity;

    StrategyPageScrollListener(StrategyPageActivity strategypageactivity)
    {
        activity = strategypageactivity;
    }

    @Override
    public void onPairSelected(int i, int j)
    {
        float f;
        // From 150dp onward the title hides and the footer shows. Both checks use the same
        // threshold, so the two always switch together.
        if(j >= DensityUtil.dp2px(150F))
            activity.titleText.setVisibility(View.GONE);
        else
            activity.titleText.setVisibility(View.VISIBLE);
        if(j >= DensityUtil.dp2px(150F))
            activity.footerLayout.setVisibility(View.VISIBLE);
        else
            activity.footerLayout.setVisibility(View.GONE);
        // Header fades in over the first 500px of scrolling
        f = (float)(j >= 0 ? j : 0) / 500F;
        // For example, j = 250 gives 0.5 and alpha 127, j = 800 is clamped to 1 and alpha 255, and
        // a negative j gives 0.
        if(f > 1.0F)
            f = 1.0F;
        // The dark back icon and the status bar appear only when the fade is complete.
        if(f == 1.0F)
        {
            activity.backButton.setImageResource(R.drawable.back_dark);
            activity.statusBar.setVisibility(View.VISIBLE);
        } else
        {
            activity.backButton.setImageResource(R.drawable.back_light);
            activity.statusBar.setVisibility(View.GONE);
        }
        activity.headerView.getBackground().setAlpha((int)(255F * f));
        activity.topBar.getBackground().setAlpha((int)(255F * f));
        // Redrawing both views makes the new background alpha appear.
        activity.headerView.invalidate();
        activity.topBar.invalidate();
    }
}
