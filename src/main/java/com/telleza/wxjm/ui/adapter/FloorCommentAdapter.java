/*
 * Binds comments into item_comment rows like CommentAdapter, but extends BaseListAdapter and
 * overrides getView directly. The floor base is given in the constructor, and no avatar click
 * handler is attached. Each row shows author, time, floor number, text, avatar and a preview of
 * the first nested reply. A FloorCommentViewHolder kept in the row's tag saves repeated lookups.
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

import java.util.ArrayList;
import java.util.List;

public class FloorCommentAdapter extends BaseListAdapter<Comment> {

    /**
     * Floor base number, set by the constructor and replaceable through setCount; rows count down
     * from it.
     */
    private int count;

    public FloorCommentAdapter(Context context, int count) {
        super(context);
        this.count = count;
    }

    public void setCount(int count){
        this.count = count;
    }

    @Override
    protected List<Comment> createItemList() {
        return new ArrayList<>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FloorCommentViewHolder holder = null;

        // A recycled view without a FloorCommentViewHolder tag is replaced by a freshly inflated
        // row.
        if (convertView == null || !(convertView.getTag() instanceof FloorCommentViewHolder)) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
            holder = new FloorCommentViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (FloorCommentViewHolder) convertView.getTag();
        }

        // Reset on every bind so recycled rows never keep another background.
        convertView.setBackgroundColor(context.getResources().getColor(R.color.white));

        Comment comment = items.get(position);

        holder.nickname.setText(comment.user != null ? comment.user.name : "");
        holder.time.setText(comment.create_time);

        // With count 5, positions 0, 1 and 2 show floors 5, 4 and 3.
        holder.floorText.setText((count - position) + "楼");

        if (TextUtils.isEmpty(comment.content)) {
            holder.content.setVisibility(View.GONE);
        } else {
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(comment.content);
        }

        // A missing user or an empty image URL shows the default icon directly, without calling
        // the loader.
        if (comment.user == null || TextUtils.isEmpty(comment.user.image)) {
            holder.avatar.setImageResource(R.mipmap.user_icon_default);
        } else {
            ImageLoader.loadImageWithDefault(context, comment.user.image, holder.avatar, R.mipmap.user_icon_default);
        }

        final List<Comment> replys = comment.comment;

        // Only the first nested comment is previewed; a null or empty list hides the reply area.
        if (replys != null && replys.size() > 0) {
            Comment more = replys.get(0);
            holder.replyLayout.setVisibility(View.VISIBLE);
            // An id of 0 or below shows a fixed notice after a bare "@：" prefix. Otherwise
            // "@name：" prefixes the reply text and only the prefix is colored: "@Bo：" has length
            // 4, so characters 0 to 3 are colored.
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
