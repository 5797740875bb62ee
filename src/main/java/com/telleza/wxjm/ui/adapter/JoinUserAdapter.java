/*
 * Binds one row of a load-more list per joined user. It inflates a new row or reuses one, then
 * fills the avatar, nickname, level and post count from the JoinUser at that position. The holder
 * is stored as the row's tag, so recycled rows skip the view lookups.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.group.JoinUser;
import com.telleza.wxjm.manager.image.ImageLoader;

public class JoinUserAdapter extends BaseLoadMoreAdapter<JoinUser> {
    /**
     * Field initializers run after the superclass constructor, so this reads the context as that
     * constructor left it.
     */
    LayoutInflater inflater = LayoutInflater.from(this.context);

    public JoinUserAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        JoinUserViewHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_join_user, parent, false);
            holder = new JoinUserViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (JoinUserViewHolder) convertView.getTag();
        }
        JoinUser joinUser = this.items.get(position);
        // A missing or empty image shows the placeholder directly instead of asking the loader to
        // fetch anything.
        if (joinUser.user.image == null || TextUtils.isEmpty(joinUser.user.image)) {
            holder.avatarImage.setImageResource(R.drawable.avatar_placeholder);
        } else {
            ImageLoader.displayImageWithDefault(this.context, joinUser.user.image, holder.avatarImage, R.drawable.avatar_placeholder);
        }
        holder.nicknameText.setText(joinUser.user.nickname);
        holder.levelText.setText(joinUser.user.level);
        // The post count is shown with a fixed text suffix appended.
        holder.postCountText.setText(joinUser.postsum + "\u5e16");
        return convertView;
    }
}
