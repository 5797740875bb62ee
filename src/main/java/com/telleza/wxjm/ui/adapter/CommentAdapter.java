/*
 * Binds comments into item_comment rows showing author name, time, a floor number, the text, the
 * avatar and a preview of the first nested reply. Each inflated row keeps a CommentViewHolder in
 * its tag, so child lookups happen once per row. A new CommentAvatarClickListener is attached on
 * every bind. Floor labels come from the count field, so setCount should be called with the total
 * before the list is drawn.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.comment.Comment;
import com.telleza.wxjm.manager.image.ImageLoader;
import com.telleza.wxjm.log.TextSpanUtil;

import java.util.List;

public class CommentAdapter extends BaseLoadMoreAdapter<Comment> {

    /**
     * Total used to number floors; rows count down from it.
     */
    private long count;

    public CommentAdapter(Context context) {
        super(context);
    }

    public void setCount(long count) {
        this.count = count;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder = null;

        // A recycled view whose tag is not a CommentViewHolder is not reused, so a fresh row is
        // inflated instead.
        if (convertView == null || !(convertView.getTag() instanceof CommentViewHolder)) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
            holder = new CommentViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }

        // The background is reset on every bind so a recycled row never keeps another color.
        convertView.setBackgroundColor(context.getResources().getColor(R.color.white));

        Comment comment = items.get(position);

        holder.nickname.setText(comment.user != null ? comment.user.name : "");
        holder.time.setText(comment.create_time);

        // Floors count down from count: with count 10, position 0 shows 10 and position 3 shows 7.
        holder.floorText.setText((count - position) + "楼");

        if (TextUtils.isEmpty(comment.content)) {
            holder.content.setVisibility(View.GONE);
        } else {
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(comment.content);
        }

        if (comment.user == null || TextUtils.isEmpty(comment.user.image)) {
            holder.avatar.setImageResource(R.mipmap.user_icon_default);
        } else {
            ImageLoader.loadImageWithDefault(context, comment.user.image, holder.avatar, R.mipmap.user_icon_default);
        }
        // The listener is cleared when there is no user, so a recycled row never keeps a previous
        // comment's handler; the listener also dereferences user without a check.
        holder.avatar.setOnClickListener(comment.user != null ? new CommentAvatarClickListener(this, comment) : null);

        final List<Comment> replys = comment.comment;

        // Only the first nested comment is previewed; a null or empty list hides the whole reply
        // area.
        if (replys != null && replys.size() > 0) {
            Comment more = replys.get(0);
            holder.replyLayout.setVisibility(View.VISIBLE);
            // A first reply with id 0 or below is shown with a bare "@：" prefix and a fixed
            // notice. Otherwise the prefix "@name：" is colored over its own length: for name "Ann"
            // the prefix "@Ann：" has length 5, so characters 0 to 4 are colored.
            if (more.id > 0) {
                String text = "";
                if (more.user != null) {
                    text = "@" + more.user.name + "：";
                } else {
                    text = "@" + "：";
                }

                String content = text + more.content;

                holder.replyText.setText(TextSpanUtil.coloredText(content, 0, text.length(),
                        context.getResources().getColor(R.color.dark_gray2)));
            } else {
                String text = "@" + "：";
                String content = text + "该条评论已经被删除";
                holder.replyText.setText(TextSpanUtil.coloredText(content,
                        0, text.length(),
                        context.getResources().getColor(R.color.dark_gray2)));
            }
        } else {
            holder.replyLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

}
