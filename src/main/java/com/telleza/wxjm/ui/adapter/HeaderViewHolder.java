/*
 * Holds the plate header's views, looked up once, and the two horizontal strips inside it: members
 * in userList through UserAdapter and topics in topicList through CityTopicStripAdapter. Both
 * strip adapters are created here, once per holder, so PlateDetailAdapter's header bind only hands
 * them data and resets visibility and listeners. Topic taps go to TopicClickListener, which reads
 * the tapped topic from this holder's topic adapter.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telleza.wxjm.R;

class HeaderViewHolder extends RecyclerView.ViewHolder {
    ImageView coverImage;
    ImageView ownerAvatar;
    TextView joinNumber;
    RecyclerView userList;
    RelativeLayout joinLayout;
    RecyclerView topicList;
    RelativeLayout moreTopicsLayout;
    RelativeLayout topicsLayout;
    View divider;

    /**
     * Created in the constructor and fed by bindHeader with the owner's users.
     */
    UserAdapter userAdapter;
    CityTopicStripAdapter topicAdapter;
    final PlateDetailAdapter adapter;

    public HeaderViewHolder(PlateDetailAdapter owner, View itemView) {
        super(itemView);
        adapter = owner;

        coverImage = (ImageView) itemView.findViewById(R.id.cover_image);
        ownerAvatar = (ImageView) itemView.findViewById(R.id.owner_avatar);
        joinNumber = (TextView) itemView.findViewById(R.id.join_number);
        userList = (RecyclerView) itemView.findViewById(R.id.user_list);
        topicList = (RecyclerView) itemView.findViewById(R.id.topic_list);
        joinLayout = (RelativeLayout) itemView.findViewById(R.id.join_list_layout);
        moreTopicsLayout = (RelativeLayout) itemView.findViewById(R.id.more_topics_layout);
        topicsLayout = (RelativeLayout) itemView.findViewById(R.id.topics_layout);
        divider = itemView.findViewById(R.id.divider);

        // Setup recycler views
        LinearLayoutManager userLayoutManager = new LinearLayoutManager(owner.context);
        // Both strips scroll sideways, and each needs its own layout manager because one cannot be
        // attached to two RecyclerViews.
        userLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        userList.setLayoutManager(userLayoutManager);

        LinearLayoutManager topicLayoutManager = new LinearLayoutManager(owner.context);
        topicLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topicList.setLayoutManager(topicLayoutManager);

        userAdapter = new UserAdapter(owner);
        userList.setAdapter(userAdapter);

        // Topics
        topicAdapter = new CityTopicStripAdapter(owner.context);
        // Passing this holder lets the listener reach topicAdapter at tap time.
        topicAdapter.setOnItemClickListener(new TopicClickListener(this, owner));
        topicList.setAdapter(topicAdapter);
    }

}
