/*
 * Builds rows for NoticeCommentActivity's comment notice list. Each CommentDetail row shows the
 * user's avatar, name, level, the date and a gender badge. It also shows an action line: a fixed
 * prefix chosen by the status code, followed by text from the comment or its parent content, with
 * the prefix highlighted in 0xFF333333 through TextSpanUtil. Tapping the action line runs
 * CommentClickListener, and the level view gets a CommentReplyClickListener.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.message.CommentDetail;
import com.telleza.wxjm.log.TextSpanUtil;
import com.telleza.wxjm.manager.image.ImageLoader;
import com.telleza.wxjm.ui.adapter.BaseLoadMoreAdapter;

/**
 * 评论通知界面adapter
 */
class CommentAdapter extends BaseLoadMoreAdapter<CommentDetail> {

	final NoticeCommentActivity activity;
	private LayoutInflater inflater;
	/**
	 * The status picks the prefix: 3 uses the reply prefix, 2 the post prefix and 1 the article
	 * prefix.
	 */
	private final String replyPrefix = "回复了你的评论："; // 回复
	private final String postPrefix = "评论了你的帖子："; // 帖子
	private final String articlePrefix = "评论了你的文章："; // 文章

	public CommentAdapter(NoticeCommentActivity activity, Context context) {
		super(context);
		this.activity = activity;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		final CommentViewHolder holder;
		// An untagged recycled view is re-inflated, so the tag is only cast to CommentViewHolder
		// on views this adapter tagged.
		if (convertView == null || convertView.getTag() == null) {
			convertView = inflater.inflate(R.layout.comment_list_item, parent,
					false);
			holder = new CommentViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		CommentDetail cd = items.get(position);
		ImageLoader.loadWithPlaceholder(context, cd.user.image,
				holder.avatar, R.drawable.default_avatar);
		holder.name.setText(cd.user.name);
		holder.content.setText(cd.user.level);
		holder.time.setText(cd.date);
		// Gender "f" or "m" shows the badge with the matching image and background. Any other
		// value, null included, hides the badge, so a reused row never keeps an earlier badge.
		if ("f".equals(cd.user.gender)) {
			holder.badge.setVisibility(View.VISIBLE);
			holder.badge.setImageResource(R.drawable.girl);
			holder.badge.setBackgroundResource(R.drawable.cricle_girl);
		} else if ("m".equals(cd.user.gender)) {
			holder.badge.setVisibility(View.VISIBLE);
			holder.badge.setImageResource(R.drawable.boy);
			holder.badge.setBackgroundResource(R.drawable.cricle_boy);
		} else {
			holder.badge.setVisibility(View.GONE);
		}
		// When the linked comment is marked deleted (del == 1), every prefix is followed by the
		// comment's msg. Otherwise a post uses the content body and an article uses the content
		// title. A status other than 1, 2 or 3 sets no action text.
		if (cd.comment!=null&&cd.comment.del == 1) {// 内容被删除
			if (cd.status == 3) {
				holder.action
						.setText(TextSpanUtil.highlightMatches(replyPrefix+ cd.comment.msg,
								replyPrefix, 0xFF333333));
			} else if (cd.status == 2) {
				holder.action
						.setText(TextSpanUtil.highlightMatches(postPrefix+ cd.comment.msg,
								postPrefix, 0xFF333333));
			} else if (cd.status == 1) {
				holder.action
						.setText(TextSpanUtil.highlightMatches(articlePrefix+ cd.comment.msg,
								articlePrefix, 0xFF333333));
			}
		} else {
			if (cd.status == 3) {
				holder.action
				.setText(TextSpanUtil.highlightMatches(replyPrefix+ cd.comment.msg,
						replyPrefix, 0xFF333333));
			} else if (cd.status == 2) {
				holder.action
						.setText(TextSpanUtil.highlightMatches(postPrefix+ cd.content.content,
								postPrefix, 0xFF333333));
			} else if (cd.status == 1) {
				holder.action
						.setText(TextSpanUtil.highlightMatches(articlePrefix+ cd.content.title,
						articlePrefix, 0xFF333333));
			}
		}
		// 跳转
		holder.action.setOnClickListener(new CommentClickListener(this, cd));
		// Listeners are recreated on every bind so that they capture the current cd.
		holder.tag.setText(cd.msg);
		holder.level.setOnClickListener(new CommentReplyClickListener(this, cd));
		return convertView;
	}
}
