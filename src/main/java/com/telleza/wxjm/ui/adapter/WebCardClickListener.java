package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.data.model.card.BaseCard;
import com.telleza.wxjm.ui.CusWebViewActivity;

/**
 * Opens a card's url in CusWebViewActivity on click, using the adapter's context and the card's
 * title.
 */
class WebCardClickListener implements View.OnClickListener
{
    final CardListAdapter adapter;
    final BaseCard card;
    
    WebCardClickListener(CardListAdapter adapter, BaseCard card)
    {
        this.adapter = adapter;
        this.card = card;
    }
    
    @Override
    public void onClick(View v)
    {
        final BaseCard baseCard = (BaseCard)card;
        // The url and title are read when clicked, so later changes to the card are picked up.
        CusWebViewActivity.launch(adapter.context, baseCard.url, card.getTitle());
    }
}
