package com.telleza.wxjm.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

/**
 * Toasts, progress dialog and preferences of the older screens.
 */
public class StaticMethod {
	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	public static void showToastShort(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/** Shows a non-cancelable spinner with the message and returns it. */
	public static ProgressDialog createProgressDialog(Context context, String message) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(message);
		dialog.setIndeterminate(true);
		dialog.setCancelable(false);
		dialog.show();
		return dialog;
	}

	public static SharedPreferences getSharedPreferences(Context context) {
		return context.getSharedPreferences("wxjm_settings", Context.MODE_PRIVATE);
	}
}
