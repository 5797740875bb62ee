/*
 * Holds the views of one score row, looked up once per inflated layout and kept as that view's tag
 * by ScoreListAdapter. The score icon gets its color filter here at creation, so every later bind
 * of a reused row keeps the same tint.
 */
package com.telleza.wxjm.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.wxjm.R;

class ScoreViewHolder {
    ImageView avatar;
    TextView nameView;
    TextView levelView;
    TextView dateView;
    TextView scoreView;
    ImageView scoreIcon;
    final ScoreListAdapter adapter;

    public ScoreViewHolder(ScoreListAdapter adapter, View view) {
        this.adapter = adapter;

        avatar = (ImageView) view.findViewById(R.id.iconView);
        nameView = (TextView) view.findViewById(R.id.scoreUserNameView);
        levelView = (TextView) view.findViewById(R.id.levelView);
        dateView = (TextView) view.findViewById(R.id.dateView);
        scoreView = (TextView) view.findViewById(R.id.scoreValueView);
        scoreIcon = (ImageView) view.findViewById(R.id.scoreIcon);

        scoreIcon.setColorFilter(Color.parseColor("#BBA175"));
    }

}
