/*
 * Click handler for one card: it opens CusWebViewActivity with the card's url and title, using the
 * adapter's context. The adapter attaches it only to cards whose url is non-empty.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.data.model.card.BaseCard;
import com.telleza.wxjm.ui.CusWebViewActivity;

class CardClickListener implements View.OnClickListener {
    final CardListAdapter adapter;
    final BaseCard card;

    CardClickListener(CardListAdapter cardListAdapter, BaseCard baseCard) {
        adapter = cardListAdapter;
        card = baseCard;
    }

    @Override
    public void onClick(View view) {
        CusWebViewActivity.launch(adapter.context,((BaseCard)card).url,card.getTitle());
    }
}
