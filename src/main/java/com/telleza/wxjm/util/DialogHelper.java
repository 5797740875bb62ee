package com.telleza.wxjm.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast helper of the older screens.
 */
public class DialogHelper {
	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
