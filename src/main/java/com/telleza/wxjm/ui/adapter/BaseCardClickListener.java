/*
 * Opens a card's detail screen on click by passing the adapter's context and the card's android
 * field to AppConfig.openCardDetail.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.data.model.card.BaseCard;
import com.telleza.wxjm.log.AppConfig;

class BaseCardClickListener implements View.OnClickListener
{
    final BaseCard card;
    final CardListAdapter adapter;
    
    BaseCardClickListener(CardListAdapter adapter, BaseCard card)
    {
        this.adapter = adapter;
        this.card = card;
    }
    
    @Override
    public void onClick(View v)
    {
        AppConfig.openCardDetail(adapter.context, card.android);
    }
}
