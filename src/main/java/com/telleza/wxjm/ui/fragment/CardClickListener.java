/*
 * Forwards a tap on a card in the channel fragment's list to CardNavigator, passing the card at
 * the tapped position together with the fragment.
 */
package com.telleza.wxjm.ui.fragment;

import android.view.View;

import com.telleza.wxjm.data.model.card.BaseCard;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.CardNavigator;
import com.telleza.wxjm.ui.adapter.OnItemClickListener;

class CardClickListener implements OnItemClickListener {

    final ChannelContentsFragment fragment;

    CardClickListener(final ChannelContentsFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(View view, int position) {
        Logger.logError("=======>"+fragment.adapter.getCards().toString());
        Logger.logError(position + "=======>" +fragment.adapter.getCards().get(position).toString());
        // The tapped position is used directly as an index into getCards(), and the item is cast
        // to BaseCard before it is opened.
        CardNavigator.openCard((BaseCard) fragment.adapter.getCards().get(position), fragment);
    }

}
