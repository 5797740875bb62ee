/*
 * Binds follower entries into reusable list rows and tracks whether each follower is followed
 * back. getItemView reuses a row's FansViewHolder from its tag, fills avatar, name, level and
 * gender badge from the MyFans item, and attaches fresh click listeners bound to that item.
 * markFollowed sets a follower's both flag to 1 after a follow and redraws, which switches that
 * row's button from the follow action to the followed style.
 */
package com.telleza.wxjm.ui.fragment;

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

// 粉丝列表适配器
class FansAdapter extends BaseLoadMoreAdapter<MyFans>
{
	final PagedListFragment owner;
	LayoutInflater inflater;

	public FansAdapter(PagedListFragment owner, Context context)
	{
		super(context);
		this.owner = owner;
		inflater = LayoutInflater.from(this.context);
	}

	public void markFollowed(String userId)
	{
		if (userId != null) {
			if (items != null) {
				// Ids are matched as strings, so "" + fans.id must equal userId exactly. Only the
				// first match is changed, and the list is redrawn even when nothing matched.
				for (MyFans fans : items) {
					if (userId.equals("" + fans.id)) {
						try {
							fans.both = 1;
							Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();
						}catch (Exception e){}
						break;
					}
				}
			}

			notifyDataSetChanged();
		}
	}

	@Override
	protected View getItemView(int position, View contentView, ViewGroup viewGroup)
	{

		FansViewHolder holder;
		// A row view without a holder tag is inflated fresh. Otherwise the cached holder is reused
		// and every field below is overwritten, since it may still show another follower.
		if(contentView == null || contentView.getTag() == null)
		{
			contentView=inflater.inflate(R.layout.item_list_fans, viewGroup, false);
			holder = new FansViewHolder(this, contentView);
			contentView.setTag(holder);
		}else{
			holder = (FansViewHolder) contentView.getTag();
		}
		MyFans item = items.get(position);
		ImageLoader.displayImageWithDefault(context,
				item.image, holder.avatar, R.drawable.default_avatar);
		holder.nameText.setText(item.name);

		holder.countText.setText(item.level);

		// Only the exact value "f" selects the female badge; any other value, null included, gets
		// the male one.
		if("f".equals(item.gender)){
			holder.badge.setImageResource(R.drawable.female_icon1);
		}else{
			holder.badge.setImageResource(R.drawable.male_icon1);
		}
		// Listeners are created on each bind so that a reused row acts on its current item, not
		// the one it was first made for.
		holder.avatar.setOnClickListener(new FansClickListener(this, item));
		holder.nameText.setOnClickListener(new FansItemClickListener(this, item));
		holder.countText.setOnClickListener(new FansProfileClickListener(this, item));

		// 查看是否双方为彼此关注
		if (item.both == 1) {
			// 已经为好友
			holder.timeText.setText("已关注");
			holder.timeText.setTextColor(Color.parseColor("#999999"));
			holder.timeText.setOnClickListener(new FollowToastListener(this));
			holder.timeText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_round2));
		} else {
			// 没有互相关注
			holder.timeText.setText("+关注");
			holder.timeText.setTextColor(Color.parseColor("#FFFFFF"));
			holder.timeText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_round3));
			holder.timeText.setOnClickListener(new FollowClickListener(this,item));
		}

		return contentView;
	}

}
