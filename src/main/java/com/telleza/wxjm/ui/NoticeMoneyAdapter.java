/*
 * Turns each Money record into one row of a recycled item_notice_money view, with MoneyViewHolder
 * caching the row's views on its tag. getItemView finds or creates the holder, hands it and the
 * record to bindRow, and then attaches an avatar click listener. bindRow decides what the row
 * shows from three inputs: whether the linked comment is flagged deleted, the numeric type, and
 * the add flag, which sets the sign in front of the score. Tips received from another user show
 * that user's avatar and name; the other handled rows show a coloured badge with a fixed sender
 * name instead.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.message.Money;
import com.telleza.wxjm.manager.image.ImageLoader;
import com.telleza.wxjm.ui.adapter.BaseLoadMoreAdapter;

class NoticeMoneyAdapter extends BaseLoadMoreAdapter<Money>
{
	final NoticeMoneyActivity activity;
	/**
	 * Created once from the constructor's context and reused for every row inflation.
	 */
	LayoutInflater inflater;

	public NoticeMoneyAdapter(NoticeMoneyActivity activity, Context context)
	{
		super(context);
		this.inflater = LayoutInflater.from(context);
		this.activity = activity;
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent)
	{
		MoneyViewHolder holder;
		// A convertView with no tag is inflated anew rather than cast, so the MoneyViewHolder cast
		// only sees rows created here.
		if (convertView == null || convertView.getTag() == null)
		{
			convertView = inflater.inflate(R.layout.item_notice_money, parent, false);
			holder = new MoneyViewHolder(this, convertView);
			convertView.setTag(holder);
		}
		else
		{
			holder = (MoneyViewHolder) convertView.getTag();
		}
		
		// items is held by BaseLoadMoreAdapter, and position indexes straight into it.
		Money money = items.get(position);
		
		bindRow(holder, money);

		// A new listener is attached on every bind, so a recycled avatar opens the current row's
		// user rather than the user it last showed. Badge rows hide the avatar, so it cannot be
		// tapped on those rows.
		holder.avatar.setOnClickListener(new MoneyUserClickListener(this, money));
		return convertView;
	}

	/**
	 * The first block handles comment.del == 1, the case within it is chosen by type, and add
	 * chooses the score sign. For types 8 and 9, add also chooses between the avatar layout and
	 * the badge layout. Both blocks treat types 1 to 9 the same way, except for the text of tips
	 * received on types 8 and 9. Any other type sets no view at all, so the row keeps whatever the
	 * recycled view last held.
	 */
	private void bindRow(MoneyViewHolder holder, Money money)
	{
		// Rows whose comment was deleted leave out the article or post text
		if (money.comment != null && money.comment.del == 1)
		{
			// Type 8 covers tips on an article. add == 1 means a tip received from another user;
			// any other value means a tip the current user gave.
			if (money.type == 8)
			{
				holder.content.setEllipsize(TextUtils.TruncateAt.MIDDLE);
				if (money.add == 1)
				{
					// A received tip shows the sender's avatar and name in place of the badge. For
					// example, score 5 gives "+5" with the generic article text, with no title
					// appended.
					holder.badgeLayout.setVisibility(View.GONE);
					holder.avatar.setVisibility(View.VISIBLE);
					holder.avatarTag.setVisibility(View.VISIBLE);
					ImageLoader.displayImageWithDefault(context, money.user.image, holder.avatar,
							R.drawable.default_image);
					holder.date.setText(money.date);
					holder.nickname.setText(money.user.name);
					holder.score.setText("+" + money.score);
					holder.content.setText("打赏了你的文章");
				}
				else
				{
					// A sent tip shows the badge and the fixed sender name in place of the avatar,
					// and the score gets a minus sign.
					holder.badgeLayout.setVisibility(View.VISIBLE);
					holder.avatar.setVisibility(View.GONE);
					holder.avatarTag.setVisibility(View.GONE);
					// This cast requires the badge background to be a GradientDrawable. Its fill
					// is set to the same fixed colour on every badge row.
					GradientDrawable drawable = (GradientDrawable) holder.badgeLayout
							.getBackground();
					drawable.setColor(Color.parseColor("#13B576"));
					holder.date.setText(money.date);
					holder.nickname.setText("钱包管家");
					holder.score.setText("-" + money.score);
					// user.tips == 1 picks the editor wording, and any other value picks the
					// fellow-user wording. money.user is read here, so sent-tip rows need a
					// non-null user.
					if (money.user.tips == 1)
					{
						holder.content.setText("你打赏了小编");
					}
					else
					{
						holder.content.setText("你打赏了网友");
					}
				}
			}
			else if (money.type == 9)
			{
				// Type 9 mirrors type 8 for tips on posts and differs only in the content text.
				holder.content.setEllipsize(TextUtils.TruncateAt.MIDDLE);
				if (money.add == 1)
				{
					holder.badgeLayout.setVisibility(View.GONE);
					holder.avatar.setVisibility(View.VISIBLE);
					holder.avatarTag.setVisibility(View.VISIBLE);
					ImageLoader.displayImageWithDefault(context, money.user.image, holder.avatar,
							R.drawable.default_image);
					holder.date.setText(money.date);
					holder.nickname.setText(money.user.name);
					holder.score.setText("+" + money.score);
					holder.content.setText("打赏了你的帖子");
				}
				else
				{
					holder.badgeLayout.setVisibility(View.VISIBLE);
					holder.avatar.setVisibility(View.GONE);
					holder.avatarTag.setVisibility(View.GONE);
					GradientDrawable drawable = (GradientDrawable) holder.badgeLayout
							.getBackground();
					drawable.setColor(Color.parseColor("#13B576"));
					holder.date.setText(money.date);
					holder.nickname.setText("钱包管家");
					holder.score.setText("-" + money.score);
					if (money.user.tips == 1)
					{
						holder.content.setText("你打赏了小编");
					}
					else
					{
						holder.content.setText("你打赏了网友");
					}
				}
			}
			else if (money.type == 1)
			{
				// Types 1 to 7 all use the badge, the fixed sender name and the date. Only the
				// score sign and the content text vary between them.
				holder.badgeLayout.setVisibility(View.VISIBLE);
				holder.avatar.setVisibility(View.GONE);
				holder.avatarTag.setVisibility(View.GONE);
				GradientDrawable drawable = (GradientDrawable) holder.badgeLayout
						.getBackground();
				drawable.setColor(Color.parseColor("#13B576"));
				holder.date.setText(money.date);
				holder.nickname.setText("钱包管家");
				holder.content
						.setEllipsize(TextUtils.TruncateAt.MIDDLE);
				// add == 1 gives a plus prefix and any other value a minus, so score 10 shows as
				// "+10" or "-10". The score itself is printed as it is stored.
				if (money.add == 1)
				{
					holder.score.setText("+" + money.score);
				}
				else
				{
					holder.score.setText("-" + money.score);
				}
				holder.content.setText("你完成了日常签到任务");
			}
			else if (money.type == 2)
			{
				holder.badgeLayout.setVisibility(View.VISIBLE);
				holder.avatar.setVisibility(View.GONE);
				holder.avatarTag.setVisibility(View.GONE);
				GradientDrawable drawable = (GradientDrawable) holder.badgeLayout
						.getBackground();
				drawable.setColor(Color.parseColor("#13B576"));
				holder.date.setText(money.date);
				holder.nickname.setText("钱包管家");
				holder.content
						.setEllipsize(TextUtils.TruncateAt.MIDDLE);
				if (money.add == 1)
				{
					holder.score.setText("+" + money.score);
				}
				else
				{
					holder.score.setText("-" + money.score);
				}
				// Type 2 wraps the linked content's title in square brackets, so money.content
				// must be non-null for this type.
				holder.content.setText("你从[" + money.content.title
						+ "]获得了金币");
			}
			else if (money.type == 3)
			{
				// Type 3 does not set ellipsize, so its content keeps whatever truncation mode the
				// recycled view had last.
				holder.badgeLayout.setVisibility(View.VISIBLE);
				holder.avatar.setVisibility(View.GONE);
				holder.avatarTag.setVisibility(View.GONE);
				GradientDrawable drawable = (GradientDrawable) holder.badgeLayout
						.getBackground();
				drawable.setColor(Color.parseColor("#13B576"));
				holder.date.setText(money.date);
				holder.nickname.setText("钱包管家");
				if (money.add == 1)
				{
					holder.score.setText("+" + money.score);
				}
				else
				{
					holder.score.setText("-" + money.score);
				}
				holder.content.setText("你发布了一篇帖子");
			}
			else if (money.type == 4)
			{
				holder.badgeLayout.setVisibility(View.VISIBLE);
				holder.avatar.setVisibility(View.GONE);
				holder.avatarTag.setVisibility(View.GONE);
				GradientDrawable drawable = (GradientDrawable) holder.badgeLayout
						.getBackground();
				drawable.setColor(Color.parseColor("#13B576"));
				holder.date.setText(money.date);
				holder.nickname.setText("钱包管家");
				holder.content
						.setEllipsize(TextUtils.TruncateAt.MIDDLE);
				if (money.add == 1)
				{
					holder.score.setText("+" + money.score);
				}
				else
				{
					holder.score.setText("-" + money.score);
				}
				holder.content.setText("你发布了一条评论");
			}
			else if (money.type == 5)
			{
				// Type 5 follows the same pattern as types 1 and 4, with fixed content text.
				holder.badgeLayout.setVisibility(View.VISIBLE);
				holder.avatar.setVisibility(View.GONE);
				holder.avatarTag.setVisibility(View.GONE);
				GradientDrawable drawable = (GradientDrawable) holder.badgeLayout
						.getBackground();
				drawable.setColor(Color.parseColor("#13B576"));
				holder.date.setText(money.date);
				holder.nickname.setText("钱包管家");
				holder.content
						.setEllipsize(TextUtils.TruncateAt.MIDDLE);
				if (money.add == 1)
				{
					holder.score.setText("+" + money.score);
				}
				else
				{
					holder.score.setText("-" + money.score);
				}
				holder.content.setText("你点了一次赞");
			}
			else if (money.type == 6)
			{
				holder.badgeLayout.setVisibility(View.VISIBLE);
				holder.avatar.setVisibility(View.GONE);
				holder.avatarTag.setVisibility(View.GONE);
				GradientDrawable drawable = (GradientDrawable) holder.badgeLayout
						.getBackground();
				drawable.setColor(Color.parseColor("#13B576"));
				holder.date.setText(money.date);
				holder.nickname.setText("钱包管家");
				// Types 6 and 7 end in a variable name, so they truncate at the end: a long name
				// loses its tail while the fixed prefix stays whole.
				holder.content.setEllipsize(TextUtils.TruncateAt.END);
				if (money.add == 1)
				{
					holder.score.setText("+" + money.score);
				}
				else
				{
					holder.score.setText("-" + money.score);
				}
				// Type 6 takes the referred friend's name from money.user, so money.user must be
				// non-null for this type.
				holder.content.setText("成功推荐了好友：" + money.user.name);
			}
			else if (money.type == 7)
			{
				holder.badgeLayout.setVisibility(View.VISIBLE);
				holder.avatar.setVisibility(View.GONE);
				holder.avatarTag.setVisibility(View.GONE);
				GradientDrawable drawable = (GradientDrawable) holder.badgeLayout
						.getBackground();
				drawable.setColor(Color.parseColor("#13B576"));
				holder.date.setText(money.date);
				holder.nickname.setText("钱包管家");
				holder.content.setEllipsize(TextUtils.TruncateAt.END);
				if (money.add == 1)
				{
					holder.score.setText("+" + money.score);
				}
				else
				{
					holder.score.setText("-" + money.score);
				}
				// Type 7 shows goods_name after the fixed prefix and needs no user or content
				// object.
				holder.content.setText("成功兑换了：" + money.goods_name);
			}
		}
		else
		{
			// When the comment is not deleted, the cases are the same as above, except that
			// received tips on types 8 and 9 also show the linked article's title or the post's
			// body text.
			if (money.type == 8)
			{
				holder.content.setEllipsize(TextUtils.TruncateAt.MIDDLE);
				if (money.add == 1)
				{
					holder.badgeLayout.setVisibility(View.GONE);
					holder.avatar.setVisibility(View.VISIBLE);
					holder.avatarTag.setVisibility(View.VISIBLE);
					ImageLoader.displayImageWithDefault(context, money.user.image, holder.avatar,
							R.drawable.default_image);
					holder.date.setText(money.date);
					holder.nickname.setText(money.user.name);
					holder.score.setText("+" + money.score);
					// Article tips append content.title. For example, a title "Spring" becomes the
					// fixed prefix followed by "Spring".
					holder.content.setText("打赏了你的文章：" + money.content.title);
				}
				else
				{
					holder.badgeLayout.setVisibility(View.VISIBLE);
					holder.avatar.setVisibility(View.GONE);
					holder.avatarTag.setVisibility(View.GONE);
					GradientDrawable drawable = (GradientDrawable) holder.badgeLayout
							.getBackground();
					drawable.setColor(Color.parseColor("#13B576"));
					holder.date.setText(money.date);
					holder.nickname.setText("钱包管家");
					holder.score.setText("-" + money.score);
					if (money.user.tips == 1)
					{
						holder.content.setText("你打赏了小编");
					}
					else
					{
						holder.content.setText("你打赏了网友");
					}
				}
			}
			else if (money.type == 9)
			{
				holder.content.setEllipsize(TextUtils.TruncateAt.MIDDLE);
				if (money.add == 1)
				{
					holder.badgeLayout.setVisibility(View.GONE);
					holder.avatar.setVisibility(View.VISIBLE);
					holder.avatarTag.setVisibility(View.VISIBLE);
					ImageLoader.displayImageWithDefault(context, money.user.image, holder.avatar,
							R.drawable.default_image);
					holder.date.setText(money.date);
					holder.nickname.setText(money.user.name);
					holder.score.setText("+" + money.score);
					// Post tips append content.content instead of a title, so a post is shown by
					// its body text.
					holder.content.setText("打赏了你的帖子：" + money.content.content);
				}
				else
				{
					holder.badgeLayout.setVisibility(View.VISIBLE);
					holder.avatar.setVisibility(View.GONE);
					holder.avatarTag.setVisibility(View.GONE);
					GradientDrawable drawable = (GradientDrawable) holder.badgeLayout
							.getBackground();
					drawable.setColor(Color.parseColor("#13B576"));
					holder.date.setText(money.date);
					holder.nickname.setText("钱包管家");
					holder.score.setText("-" + money.score);
					if (money.user.tips == 1)
					{
						holder.content.setText("你打赏了小编");
					}
					else
					{
						holder.content.setText("你打赏了网友");
					}
				}
			}
			else if (money.type == 1)
			{
				// From here, types 1 to 7 repeat the deleted-comment block unchanged, including
				// type 3 leaving the truncation mode alone.
				holder.badgeLayout.setVisibility(View.VISIBLE);
				holder.avatar.setVisibility(View.GONE);
				holder.avatarTag.setVisibility(View.GONE);
				GradientDrawable drawable = (GradientDrawable) holder.badgeLayout
						.getBackground();
				drawable.setColor(Color.parseColor("#13B576"));
				holder.date.setText(money.date);
				holder.nickname.setText("钱包管家");
				holder.content
						.setEllipsize(TextUtils.TruncateAt.MIDDLE);
				if (money.add == 1)
				{
					holder.score.setText("+" + money.score);
				}
				else
				{
					holder.score.setText("-" + money.score);
				}
				holder.content.setText("你完成了日常签到任务");
			}
			else if (money.type == 2)
			{
				holder.badgeLayout.setVisibility(View.VISIBLE);
				holder.avatar.setVisibility(View.GONE);
				holder.avatarTag.setVisibility(View.GONE);
				GradientDrawable drawable = (GradientDrawable) holder.badgeLayout
						.getBackground();
				drawable.setColor(Color.parseColor("#13B576"));
				holder.date.setText(money.date);
				holder.nickname.setText("钱包管家");
				holder.content
						.setEllipsize(TextUtils.TruncateAt.MIDDLE);
				if (money.add == 1)
				{
					holder.score.setText("+" + money.score);
				}
				else
				{
					holder.score.setText("-" + money.score);
				}
				// money.content is read here as well, so type 2 needs linked content in both
				// blocks.
				holder.content.setText("你从[" + money.content.title
						+ "]获得了金币");
			}
			else if (money.type == 3)
			{
				holder.badgeLayout.setVisibility(View.VISIBLE);
				holder.avatar.setVisibility(View.GONE);
				holder.avatarTag.setVisibility(View.GONE);
				GradientDrawable drawable = (GradientDrawable) holder.badgeLayout
						.getBackground();
				drawable.setColor(Color.parseColor("#13B576"));
				holder.date.setText(money.date);
				holder.nickname.setText("钱包管家");
				if (money.add == 1)
				{
					holder.score.setText("+" + money.score);
				}
				else
				{
					holder.score.setText("-" + money.score);
				}
				holder.content.setText("你发布了一篇帖子");
			}
			else if (money.type == 4)
			{
				holder.badgeLayout.setVisibility(View.VISIBLE);
				holder.avatar.setVisibility(View.GONE);
				holder.avatarTag.setVisibility(View.GONE);
				GradientDrawable drawable = (GradientDrawable) holder.badgeLayout
						.getBackground();
				drawable.setColor(Color.parseColor("#13B576"));
				holder.date.setText(money.date);
				holder.nickname.setText("钱包管家");
				holder.content
						.setEllipsize(TextUtils.TruncateAt.MIDDLE);
				if (money.add == 1)
				{
					holder.score.setText("+" + money.score);
				}
				else
				{
					holder.score.setText("-" + money.score);
				}
				holder.content.setText("你发布了一条评论");
			}
			else if (money.type == 5)
			{
				holder.badgeLayout.setVisibility(View.VISIBLE);
				holder.avatar.setVisibility(View.GONE);
				holder.avatarTag.setVisibility(View.GONE);
				GradientDrawable drawable = (GradientDrawable) holder.badgeLayout
						.getBackground();
				drawable.setColor(Color.parseColor("#13B576"));
				holder.date.setText(money.date);
				holder.nickname.setText("钱包管家");
				holder.content
						.setEllipsize(TextUtils.TruncateAt.MIDDLE);
				if (money.add == 1)
				{
					holder.score.setText("+" + money.score);
				}
				else
				{
					holder.score.setText("-" + money.score);
				}
				holder.content.setText("你点了一次赞");
			}
			else if (money.type == 6)
			{
				holder.badgeLayout.setVisibility(View.VISIBLE);
				holder.avatar.setVisibility(View.GONE);
				holder.avatarTag.setVisibility(View.GONE);
				GradientDrawable drawable = (GradientDrawable) holder.badgeLayout
						.getBackground();
				drawable.setColor(Color.parseColor("#13B576"));
				holder.date.setText(money.date);
				holder.nickname.setText("钱包管家");
				// As in the first block, types 6 and 7 truncate at the end because their variable
				// part comes last.
				holder.content.setEllipsize(TextUtils.TruncateAt.END);
				if (money.add == 1)
				{
					holder.score.setText("+" + money.score);
				}
				else
				{
					holder.score.setText("-" + money.score);
				}
				holder.content.setText("成功推荐了好友：" + money.user.name);
			}
			else if (money.type == 7)
			{
				holder.badgeLayout.setVisibility(View.VISIBLE);
				holder.avatar.setVisibility(View.GONE);
				holder.avatarTag.setVisibility(View.GONE);
				GradientDrawable drawable = (GradientDrawable) holder.badgeLayout
						.getBackground();
				drawable.setColor(Color.parseColor("#13B576"));
				holder.date.setText(money.date);
				holder.nickname.setText("钱包管家");
				holder.content.setEllipsize(TextUtils.TruncateAt.END);
				if (money.add == 1)
				{
					holder.score.setText("+" + money.score);
				}
				else
				{
					holder.score.setText("-" + money.score);
				}
				// This is the final case. A type above 9 or below 1 falls through both blocks
				// without touching any view.
				holder.content.setText("成功兑换了：" + money.goods_name);
			}
		}
	}
}
