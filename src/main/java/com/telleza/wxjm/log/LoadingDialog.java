/*
 * Made only through create, which sets the message and turns off back-button cancel. Each show
 * posts a delayed dismiss on the dialog's window, so the dialog closes itself timeoutMillis after
 * its latest show.
 */
package com.telleza.wxjm.log;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A spinning progress dialog with a message that closes itself after a time-out.
 */
public class LoadingDialog extends ProgressDialog {
    private final long timeoutMillis;
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    private LoadingDialog(Context context, long timeoutMillis) {
        super(context);
        this.timeoutMillis = timeoutMillis;
    }

    public static LoadingDialog create(Context context, String message, long timeoutMillis) {
        LoadingDialog dialog = new LoadingDialog(context, timeoutMillis);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void show() {
        super.show();
        // Dropping the earlier post first makes a second show restart the time-out, instead of
        // leaving an older dismiss pending.
        getWindow().getDecorView().removeCallbacks(timeout);
        getWindow().getDecorView().postDelayed(timeout, timeoutMillis);
    }
}
