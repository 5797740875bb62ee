package com.telleza.wxjm.disclosure.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

/**
 * Runs getData() off the UI thread, with an optional progress dialog. getData() returns null on
 * success, which runs the success runnable; any other string (or an exception) is an error: it goes
 * to onStateError and the failure runnable runs.
 */
public abstract class BaseTask {
	private final Context context;
	/** The screen that runs the task, for subclasses (e.g. toasts in onStateError). */
	protected final Context mContext;
	private final String preDialogMessage;

	public BaseTask(Context context) {
		this(null, context);
	}

	public BaseTask(String preDialogMessage, Context context) {
		this.preDialogMessage = preDialogMessage;
		this.context = context;
		this.mContext = context;
	}

	public abstract String getData() throws Exception;

	public abstract void onStateError(String resString);

	public void execute(Runnable onSuccess) {
		execute(onSuccess, null);
	}

	public void execute(final Runnable onSuccess, final Runnable onError) {
		new AsyncTask<Void, Void, String>() {
			private ProgressDialog dialog;

			@Override
			protected void onPreExecute() {
				if (preDialogMessage != null && !isFinishing()) {
					dialog = ProgressDialog.show(context, "", preDialogMessage, true, false);
				}
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					return getData();
				} catch (Exception e) {
					e.printStackTrace();
					return "网络连接错误，请重试";
				}
			}

			@Override
			protected void onPostExecute(String result) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				if (isFinishing()) {
					return;
				}
				if (result == null) {
					if (onSuccess != null) {
						onSuccess.run();
					}
				} else {
					onStateError(result);
					if (onError != null) {
						onError.run();
					}
				}
			}
		}.execute();
	}

	private boolean isFinishing() {
		return context instanceof Activity && ((Activity) context).isFinishing();
	}
}
