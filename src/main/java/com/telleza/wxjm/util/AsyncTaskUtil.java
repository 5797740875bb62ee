package com.telleza.wxjm.util;

import android.os.AsyncTask;

/**
 * State checks of an AsyncTask that may not have been made yet.
 */
public class AsyncTaskUtil {

	/** True for no task or a finished one, so a new task may start. */
	public static boolean isAsyncTaskFinished(AsyncTask<?, ?, ?> task) {
		return task == null || task.getStatus() == AsyncTask.Status.FINISHED;
	}

	public static boolean isAsyncTaskRunning(AsyncTask<?, ?, ?> task) {
		return task != null && task.getStatus() == AsyncTask.Status.RUNNING;
	}
}
