/*
 * Caches the check icon, title and snippet views of one address row. PoiAddressAdapter stores it
 * as the row's tag, so it can rebind a recycled row without looking the views up again.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.wxjm.R;

class PoiAddressViewHolder {

    final PoiAddressAdapter adapter;
    ImageView checkIcon;
    TextView titleText;
    TextView snippetText;
    public PoiAddressViewHolder(PoiAddressAdapter adapter, View itemView) {
        this.adapter = adapter;
        checkIcon = (ImageView) itemView.findViewById(R.id.check_icon);
        titleText = (TextView) itemView.findViewById(R.id.title_text);
        snippetText = (TextView) itemView.findViewById(R.id.snippet_text);
    }
}
