/*
 * Caches the four views of a joined-user row, found once by id in the constructor, so
 * JoinUserAdapter can refill a recycled row without searching its view tree again.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.telleza.wxjm.R;

class JoinUserViewHolder {
    final JoinUserAdapter owner;
    ImageView avatarImage;
    TextView nicknameText;
    TextView levelText;
    TextView postCountText;

    public JoinUserViewHolder(JoinUserAdapter owner, View view) {
        this.owner = owner;
        this.avatarImage = (ImageView) view.findViewById(R.id.join_user_avatar);
        this.nicknameText = (TextView) view.findViewById(R.id.register_confirm_name_ext);
        this.levelText = (TextView) view.findViewById(R.id.mLevel);
        this.postCountText = (TextView) view.findViewById(R.id.post_level_text);
    }
}
