/*
 * Looks up the views of one nearby-user row once, when the row is created, so that
 * NearbyUserAdapter.bindUserItem can fill them on every bind without searching the layout again.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.wxjm.R;

class NearbyUserViewHolder extends RecyclerView.ViewHolder {

    final NearbyUserAdapter owner;

    // ---------------------------1.1 头像区 -----------------------------------

    // 用户昵称
    TextView nicknameView;

    // 用户头像
    ImageView avatarView;

    // 用户等级
    TextView levelView;

    // 距离
    TextView distanceView;

    // ---------------------------1.2 个人资料区 ------------------------------

    // 粉丝
    TextView fansView;

    // 金币
    TextView scoreView;

    // 性别
    ImageView genderView;

    /**
     * Each id has to exist in the inflated user item layout. The casts fix avatar and gender as
     * ImageViews and the rest as TextViews, and the binding code calls setters on all of them.
     */
    public NearbyUserViewHolder(NearbyUserAdapter owner, View itemView) {
        super(itemView);

        this.owner = owner;

        avatarView = (ImageView) itemView.findViewById(R.id.avatar);
        nicknameView = (TextView) itemView.findViewById(R.id.nickname);
        levelView = (TextView) itemView.findViewById(R.id.level);
        distanceView = (TextView) itemView.findViewById(R.id.distance);

        fansView = (TextView) itemView.findViewById(R.id.fans);
        scoreView = (TextView) itemView.findViewById(R.id.score);
        genderView = (ImageView) itemView.findViewById(R.id.gender);
    }

}
