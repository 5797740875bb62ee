/*
 * Holds every view of the feed card in the detail list: author header, content and quote text,
 * images, tip and award areas, the praise and award avatar strips, the action bar, topics, link
 * button and comment header. The constructor looks up each view once by id. It then builds two
 * nested horizontal lists whose adapters share this holder's PostDetailAdapter for context and
 * inflater. Those nested adapters stay with the holder, so rebinding refills them rather than
 * replacing them.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.ui.view.ShareContentImagesView;
import com.telleza.wxjm.ui.view.TrimmedTextView;

class FeedViewHolder extends RecyclerView.ViewHolder {

    /**
     * Parent adapter. Its context builds both nested layout managers, and it is passed as owner to
     * both nested adapters.
     */
    final PostDetailAdapter adapter;

    LinearLayout tipContainer;
    View tipLayout;
    ImageView avatarImage;
    TextView nameText;
    TextView timeText;
    TextView levelText;
    TextView dateText;
    TextView replyText;
    TextView shareText;
    TextView praiseCount;
    TextView originText;
    TextView contentText;
    /**
     * contentTrimmed and quoteText are project TrimmedTextViews that sit beside the plain
     * contentText; all three are looked up from separate ids.
     */
    TrimmedTextView contentTrimmed;
    TrimmedTextView quoteText;
    LinearLayout imageContainer;
    ShareContentImagesView imagesView;

    /**
     * awardLayout and rewardLayout are distinct containers taken from different ids.
     */
    RelativeLayout awardLayout;
    RelativeLayout rewardLayout;

    RecyclerView praiseList;
    RecyclerView awardList;
    /**
     * Created once per holder in the constructor. Rebinding a post can refill it through
     * setPraiseUsers without building a new adapter.
     */
    PraiseAvatarAdapter praiseAdapter;
    AwardAdapter awardAdapter;

    LinearLayout actionBar;
    RelativeLayout praiseLayout;
    RelativeLayout shareLayout;
    RelativeLayout replyLayout;
    TextView tipText;
    TextView tipClose;

    TextView followButton;
    TextView addressText;
    TextView extraText;
    View topicLayout;
    TextView firstTopicText;
    TextView secondTopicText;
    ImageView tippedIcon;
    TextView tippedLabel;
    View awardButton;
    TextView tipCountText;
    View commentHeader;
    View emptyCommentView;
    TextView linkButton;

    public FeedViewHolder(PostDetailAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        // Each lookup below assumes the inflated layout contains that id. A missing id leaves the
        // field null, and any later use of it throws.
        tipText = (TextView) itemView.findViewById(R.id.text_tip);
        tipLayout = itemView.findViewById(R.id.id_tip_layout);
        avatarImage = (ImageView) itemView.findViewById(R.id.image_avatar);
        nameText = (TextView) itemView.findViewById(R.id.text_name);
        tipClose = (TextView) itemView.findViewById(R.id.id_tip_close);
        timeText = (TextView) itemView.findViewById(R.id.text_time);
        levelText = (TextView) itemView.findViewById(R.id.text_level);
        dateText = (TextView) itemView.findViewById(R.id.text_date);
        praiseCount = (TextView) itemView.findViewById(R.id.text_pratise_count);
        shareText = (TextView) itemView.findViewById(R.id.text_share);
        replyText = (TextView) itemView.findViewById(R.id.text_reply);
        originText = (TextView) itemView.findViewById(R.id.text_origin);
        contentText = (TextView) itemView.findViewById(R.id.text_content);
        contentTrimmed = (TrimmedTextView) itemView.findViewById(R.id.text_content2);
        quoteText = (TrimmedTextView) itemView.findViewById(R.id.text_quote);
        imagesView = (ShareContentImagesView) itemView.findViewById(R.id.layout_share_images);
        shareLayout = (RelativeLayout) itemView.findViewById(R.id.id_share_layout);
        replyLayout = (RelativeLayout) itemView.findViewById(R.id.id_reply_layout);
        praiseLayout = (RelativeLayout) itemView.findViewById(R.id.id_pratise_layout);
        awardLayout = (RelativeLayout) itemView.findViewById(R.id.id_award_layout);
        rewardLayout = (RelativeLayout) itemView.findViewById(R.id.id_reward_layout);
        actionBar = (LinearLayout) itemView.findViewById(R.id.id_action_bar);
        tipContainer = (LinearLayout) itemView.findViewById(R.id.id_tip_container);
        imageContainer = (LinearLayout) itemView.findViewById(R.id.layout_images);
        awardList = (RecyclerView) itemView.findViewById(R.id.id_award_list);
        praiseList = (RecyclerView) itemView.findViewById(R.id.id_praise_list);
        followButton = (TextView) itemView.findViewById(R.id.text_follow);
        addressText = (TextView) itemView.findViewById(R.id.text_address);
        extraText = (TextView) itemView.findViewById(R.id.text_extra);
        topicLayout = itemView.findViewById(R.id.layout_topic);
        firstTopicText = (TextView) itemView.findViewById(R.id.text_first_topic);
        secondTopicText = (TextView) itemView.findViewById(R.id.text_second_topic);
        tippedIcon = (ImageView) itemView.findViewById(R.id.image_tipped);
        tippedLabel = (TextView) itemView.findViewById(R.id.text_tipped);
        awardButton = itemView.findViewById(R.id.btn_award);
        tipCountText = (TextView) itemView.findViewById(R.id.text_tip_count);
        commentHeader = itemView.findViewById(R.id.layout_comment_header);
        emptyCommentView = itemView.findViewById(R.id.view_empty_comment);
        linkButton = (TextView) itemView.findViewById(R.id.btn_link);

        // Two separate managers are built because a RecyclerView LayoutManager cannot be attached
        // to two lists at once.
        LinearLayoutManager praiseLinearLayoutManager = new LinearLayoutManager(adapter.context);
        // Horizontal orientation lays the avatars out in one scrolling row.
        praiseLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        praiseList.setLayoutManager(praiseLinearLayoutManager);
        // The praise adapter starts with no data, so this strip shows zero items until
        // setPraiseUsers is called.
        praiseAdapter = new PraiseAvatarAdapter(adapter);
        praiseList.setAdapter(praiseAdapter);

        LinearLayoutManager awardLinearLayoutManager = new LinearLayoutManager(adapter.context);
        awardLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        awardList.setLayoutManager(awardLinearLayoutManager);
        // Same arrangement for awards. AwardAdapter keeps the same PostDetailAdapter as owner so
        // its rows can reach the post id when tapped.
        awardAdapter = new AwardAdapter(adapter);
        awardList.setAdapter(awardAdapter);
    }
}
