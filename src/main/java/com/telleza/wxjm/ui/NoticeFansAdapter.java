/*
 * Adapter for the fans list of NoticeMyFansActivity, built on BaseLoadMoreAdapter's items and
 * context. Each row reuses the item_notice_setting layout through NoticeSettingHolder. The row's
 * time view acts as a follow button, and its text, colours and click listener depend on the fan's
 * both flag. markFollowed sets that flag for one fan and redraws, so a follow done elsewhere
 * switches the row to the followed style.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.message.MyFans;
import com.telleza.wxjm.manager.image.ImageLoader;
import com.telleza.wxjm.ui.adapter.BaseLoadMoreAdapter;

class NoticeFansAdapter extends BaseLoadMoreAdapter<MyFans>
{
	LayoutInflater inflater;
	final NoticeMyFansActivity activity;

	public NoticeFansAdapter(NoticeMyFansActivity activity, Context context)
	{
		super(context);
		this.inflater = LayoutInflater.from(context);
		this.activity = activity;
	}

	/**
	 * Compares uid with each fan's numeric id turned into a string; for example, uid "42" matches
	 * id 42. Only the first match is marked and toasted. A null uid does nothing at all, but any
	 * non-null uid triggers a redraw, even when no fan matches.
	 */
	public void markFollowed(String uid) {
		if(uid != null) {
			if(items != null) {
				for(MyFans myFans : items) {
				    if(uid.equals("" + myFans.id)) {
				        try { 
				        	myFans.both = 1;
				        	Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();
				        } catch(Exception e) {
				        }
				        break;
				    }
				}
			}
			notifyDataSetChanged();
		}
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent)
	{
		NoticeSettingHolder holder;
		// A recycled view without a tag is inflated anew, so the cast below only ever sees views
		// this adapter has tagged.
		if (convertView == null || convertView.getTag() == null)
		{
			convertView = inflater.inflate(R.layout.item_notice_setting, parent, false);
			holder = new NoticeSettingHolder(this, convertView);
			convertView.setTag(holder);
		}
		else
		{
			holder = (NoticeSettingHolder) convertView.getTag();
		}
		
		MyFans fans = items.get(position);
		
		ImageLoader.displayImageWithDefault(context, fans.image, holder.icon, R.drawable.default_thumb_image);
		holder.title.setText(fans.name);
		holder.subtitle.setText(fans.level);
		holder.content.setText(fans.date + "关注了你");
		
		holder.extra.setVisibility(View.GONE);
		holder.divider.setVisibility(View.GONE);
		
		// Both branches set the text, colour, background and listener, so a recycled row never
		// keeps the other state's button look or click action.
		if(fans.both == 1) {
			holder.time.setText("已关注");
			holder.time.setTextColor(Color.parseColor("#999999"));
			holder.time.setOnClickListener(new AlreadyFollowedClickListener(this));
			holder.time.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.my_fans_bg));
		} else {
			holder.time.setText("+关注");
			holder.time.setTextColor(Color.parseColor("#FFFFFF"));
			holder.time.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.unfollow_bg));
			holder.time.setOnClickListener(new FollowClickListener(this, fans));
		}

		return convertView;
	}
}
