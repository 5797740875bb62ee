package com.telleza.wxjm.network.task;

import android.os.AsyncTask;

/**
 * A background task: runInBackground runs off the main thread when executeTask is called.
 */
public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    protected abstract Result runInBackground(Params... params);

    @Override
    protected Result doInBackground(Params... params) {
        return runInBackground(params);
    }

    @SafeVarargs
    public final void executeTask(Params... params) {
        executeOnExecutor(THREAD_POOL_EXECUTOR, params);
    }
}
