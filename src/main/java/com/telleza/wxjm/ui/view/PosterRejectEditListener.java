/*
 * Opens the poster editor prefilled from the rejected poster's id, address, coordinates and
 * content, then closes the reject dialog.
 */
package com.telleza.wxjm.ui.view;

import android.text.TextUtils;
import android.view.View;

import com.telleza.wxjm.ui.SendPosterActivity;

class PosterRejectEditListener implements View.OnClickListener {

    final PosterRejectDialog dialog;

    PosterRejectEditListener(PosterRejectDialog posterRejectDialog) {
        dialog = posterRejectDialog;
    }

    @Override
    public void onClick(View v) {
        // A null or empty coordinate is written back as "0" on the poster, so Double.valueOf below
        // receives a number.
        if (TextUtils.isEmpty(dialog.poster.lat)) {
            dialog.poster.lat = "0";
        }
        if (TextUtils.isEmpty(dialog.poster.lon)) {
            dialog.poster.lon = "0";
        }
        SendPosterActivity.startWithPost(dialog.activity, dialog.poster.id, 3, -1, dialog.poster.address,
                Double.valueOf(dialog.poster.lat), Double.valueOf(dialog.poster.lon), dialog.poster.content);
        dialog.dismiss();
    }
}
