/*
 * Click handler whose click does nothing; it only keeps the adapter that created it.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
    final PlateDetailAdapter adapter;

    EmptyClickListener(final PlateDetailAdapter owner) {
        adapter = owner;
    }

    @Override
    public void onClick(View v) {
    }
}
