package com.telleza.wxjm.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Plain holder for JoinUserAdapter rows, stored in the row's tag so each view is looked up once.
 */
class JoinUserViewHolder {
    final JoinUserAdapter owner;
    ImageView avatarImage;
    TextView nicknameText;
    TextView levelText;
    TextView postCountText;

    public JoinUserViewHolder(JoinUserAdapter owner, View view) {
        this.owner = owner;
        this.avatarImage = (ImageView) view.findViewById(2131493152);
        this.nicknameText = (TextView) view.findViewById(2131493036);
        this.levelText = (TextView) view.findViewById(2131493165);
        this.postCountText = (TextView) view.findViewById(2131493092);
    }
}
