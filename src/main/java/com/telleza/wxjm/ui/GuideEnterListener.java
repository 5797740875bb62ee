/*
 * Click handler for the final guide page that opens MainActivity, records the boolean setting
 * "first" as true, and then finishes the guide activity.
 */
package com.telleza.wxjm.ui;

import android.content.Intent;
import android.view.View;

import com.telleza.wxjm.log.SettingsStore;

class GuideEnterListener
    implements android.view.View.OnClickListener
{
    final GuidePagerAdapter adapter;

    GuideEnterListener(GuidePagerAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }

    public void onClick(View view)
    {
        adapter.activity.startActivity(new Intent(adapter.activity, com.telleza.wxjm.ui.MainActivity.class));
        // Stored through SettingsStore's shared instance, so the value outlives this activity.
        SettingsStore.getInstance().putBoolean("first", true);
        adapter.activity.finish();
    }
}
