/*
 * Used as the login callback: once the user is logged in, it opens SendPosterActivity with the
 * plate id, post type and plate name it was built with.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.content.Intent;

import com.telleza.wxjm.ui.view.LoginCallback;

final class SendPosterLauncher implements LoginCallback {

    final Context context;

    final int plateId;

    final int type;

    final String plateName;

    SendPosterLauncher(Context context, int plateId, int type, String plateName) {
        this.context = context;
        this.plateId = plateId;
        this.type = type;
        this.plateName = plateName;
    }

    @Override
    public void onLoggedIn(Context context) {
        // The context argument is not used; the intent is built and started from the context
        // captured at construction.
        Intent sendPosterIntent = new Intent(this.context, SendPosterActivity.class);
        // The extras use the keys plate_id, type and plate_name.
        sendPosterIntent.putExtra("plate_id", plateId);
        sendPosterIntent.putExtra("type", type);
        sendPosterIntent.putExtra("plate_name", plateName);
        this.context.startActivity(sendPosterIntent);
    }

    @Override
    public void onDismissed() {

    }
}
