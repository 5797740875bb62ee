/*
 * Binder handed to bound clients so they can call the FmPlayerService instance directly in the
 * same process.
 */
package com.telleza.wxjm.service;

import android.os.Binder;

public class LocalBinder extends Binder {

	final FmPlayerService service;

	public LocalBinder(FmPlayerService service) {
		this.service = service;
	}

	public FmPlayerService getService() {
		return service;
	}

}
