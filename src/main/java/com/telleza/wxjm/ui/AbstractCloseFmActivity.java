/*
 * Base for screens that stop the background audio service as soon as they are created and keep the
 * screen on while they are in front. onResume acquires a new bright wake lock each time and
 * onPause releases it, so the lock is held only while the screen is resumed.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;

import com.telleza.wxjm.service.FmPlayerService;

public abstract class AbstractCloseFmActivity extends BaseActivity {
	
	private PowerManager.WakeLock wakeLock;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startService(FmPlayerService.newStopIntent(this));
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if (wakeLock != null) {
			wakeLock.release();
		}
	}
    
    @Override
    protected void onResume() {
    	super.onResume();
    	PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, getClass().getSimpleName());
        wakeLock.acquire();
    }
}
