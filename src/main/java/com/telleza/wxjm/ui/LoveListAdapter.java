/*
 * Binds like notifications to rows on the like notice screen and reuses each inflated row through
 * a LoveViewHolder stored in its tag. Each row shows the liker's avatar, name, level and date,
 * plus text saying what was liked. The item list, context and load-more behaviour come from
 * BaseLoadMoreAdapter.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.message.Love;
import com.telleza.wxjm.manager.image.ImageLoader;
import com.telleza.wxjm.ui.adapter.BaseLoadMoreAdapter;

class LoveListAdapter extends BaseLoadMoreAdapter<Love> {
  final NoticeLoveActivity activity;
	LayoutInflater inflater;

  public LoveListAdapter(NoticeLoveActivity activity,Context context){
    super(context);
    this.activity=activity;
    inflater=LayoutInflater.from(this.context);
  }

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		LoveViewHolder holder = null;
		// A recycled view without a tag is inflated again rather than cast, so getTag() is never
		// read as a null holder.
		if (convertView == null || convertView.getTag() == null) {
			convertView = inflater.inflate(R.layout.item_love, parent, false);
			holder = new LoveViewHolder(this,convertView);
			convertView.setTag(holder);
		} else {
			holder = (LoveViewHolder) convertView.getTag();
		}
		final Love message = items.get(position);
		ImageLoader.loadImage(context, message.user.image, holder.avatar,R.drawable.avatar_placeholder);
		holder.name.setText(message.user.name);
		holder.level.setText(message.user.level);
		holder.date.setText(message.date);
		// A like on a comment whose del is 1 quotes the comment's msg, and any other like quotes
		// the content text. Status 2 picks the "post" wording and any other status the "article"
		// wording.
		if(message.comment!=null&&message.comment.del==1){
			if(message.status==2){
				holder.content.setText("赞了你的帖子："+message.comment.msg);
			}else{
				holder.content.setText("赞了你的文章："+message.comment.msg);
			}
		}else{
			if(message.status==2){
				holder.content.setText("赞了你的帖子："+message.content.content);
			}else{
				holder.content.setText("赞了你的文章："+message.content.content);
			}
		}
		// A new listener is set on every bind, so a recycled row always opens the user of the item
		// it now shows.
		holder.avatar.setOnClickListener(new LoveItemClickListener(this,message));
		return convertView;
	}
}
