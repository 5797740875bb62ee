/*
 * Builds score list rows for BaseLoadMoreAdapter and reuses recycled views through a holder kept
 * in each view's tag. Each row shows the user's avatar, name, level, date and score, and tapping
 * the avatar is handled by a ScoreClickListener for that user.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.group.ScoreUser;
import com.telleza.wxjm.manager.image.ImageLoader;

public class ScoreListAdapter extends BaseLoadMoreAdapter<ScoreUser> {

    LayoutInflater inflater;

    public ScoreListAdapter(Context context) {
        super(context);

        this.inflater = LayoutInflater.from(context);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ScoreViewHolder holder = null;
        // A new view gets its holder stored as the tag; a recycled view hands that holder back,
        // which skips the view lookups.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.score_list_item, parent, false);
            holder = new ScoreViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ScoreViewHolder) convertView.getTag();
        }

        final ScoreUser user = this.items.get(position);
        // A null user or an empty image falls back to the default avatar drawable; otherwise the
        // default is passed along to loadAvatar.
        if (user != null && !TextUtils.isEmpty(user.image)) {
            ImageLoader.loadAvatar(context, user.image, holder.avatar, R.drawable.avatar_default);
        } else {
            holder.avatar.setImageResource(R.drawable.avatar_default);
        }

        holder.nameView.setText(user.nickname);
        holder.levelView.setText(user.level);
        holder.dateView.setText(user.date);
        // The score is shown with a leading plus sign, so 5 becomes "+5".
        holder.scoreView.setText("+" + user.score);

        holder.avatar.setOnClickListener(new ScoreClickListener(this, user));

        return convertView;
    }
}
