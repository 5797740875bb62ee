/*
 * Shows praising users as praise_item rows, built on the items list and context from
 * BaseLoadMoreAdapter. Each bind fills the avatar, name, optional level and time. It also attaches
 * a fresh avatar click listener bound to that row's user.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.group.PraiseUser;
import com.telleza.wxjm.manager.image.ImageLoader;

public class PraiseUserListAdapter extends BaseLoadMoreAdapter<PraiseUser> {

    LayoutInflater inflater;

    public PraiseUserListAdapter(Context context) {
        super(context);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    protected java.util.List<PraiseUser> createItemList() {
        // Supplies the list that the base class uses for items.
        return new java.util.ArrayList<>();
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        PraiseUserItemHolder holder = null;
        // A null convertView means a new row, so it is inflated and its holder is stored as the
        // tag. Otherwise the tag is reused, which assumes every recycled row was created here.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.praise_item, parent, false);
            holder = new PraiseUserItemHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (PraiseUserItemHolder) convertView.getTag();
        }
        PraiseUser praiseUser = items.get(position);
        // When there is no user or no image, the default avatar is set. This also replaces an
        // image left over from a recycled row.
        if (null != praiseUser && !TextUtils.isEmpty(praiseUser.image)) {
            ImageLoader.loadAvatar(context, praiseUser.image, holder.avatar, R.drawable.default_avatar_img);
        } else {
            holder.avatar.setImageResource(R.drawable.default_avatar_img);
        }
        // A new listener is set on every bind so a recycled row's avatar opens the current user's
        // page, not the previous one's.
        holder.avatar.setOnClickListener(new PraiseUserItemClickListener(this, praiseUser));
        holder.username.setText(praiseUser.username);
        // An empty or null level hides the label with GONE so it takes no space. VISIBLE is set
        // again because a recycled row may have been hidden.
        if (!TextUtils.isEmpty(praiseUser.level)) {
            holder.level.setVisibility(View.VISIBLE);
            holder.level.setText(praiseUser.level);
        } else {
            holder.level.setVisibility(View.GONE);
        }
        holder.createTime.setText(praiseUser.create_time);
        return convertView;
    }
}
