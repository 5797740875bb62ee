/*
 * Caches the child views of one item_notice_money row, so NoticeMoneyAdapter can rebind a recycled
 * row without looking the views up again.
 */
package com.telleza.wxjm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telleza.wxjm.R;

class MoneyViewHolder 
{
    
    final NoticeMoneyAdapter adapter;

	public MoneyViewHolder(NoticeMoneyAdapter adapter, View contentView) {
		super();
		this.adapter = adapter;
		
		// Each cast relies on the layout's view types: layout_badge must be a RelativeLayout,
		// avatar an ImageView, and the rest TextViews, or construction throws ClassCastException.
		badgeLayout = ((RelativeLayout)contentView.findViewById(R.id.layout_badge));
		avatar = ((ImageView)contentView.findViewById(R.id.avatar));
		nickname = ((TextView)contentView.findViewById(R.id.nickname));
		avatarTag = ((TextView)contentView.findViewById(R.id.avatar_tag));
		date = ((TextView)contentView.findViewById(R.id.date));
		content = ((TextView)contentView.findViewById(R.id.content));
		score = ((TextView)contentView.findViewById(R.id.score));
	}
    
    RelativeLayout badgeLayout;
    ImageView avatar;
    TextView nickname;
    TextView avatarTag;
    TextView date;
    TextView content;
    TextView score;
}
