/*
 * Binds each CityTopic to a card with its cover, a #title# label, a join count and a tag
 * background that cycles through three shapes. The first card gets its own margins. The margins
 * read from the first card ever bound become the default for every other card. Clicks are wired in
 * CityTopicViewHolder, which reads itemClickListener from this adapter at tap time, so a listener
 * set later still takes effect.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.group.CityTopic;
import com.telleza.wxjm.log.DensityUtil;
import com.telleza.wxjm.manager.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal list of city topics. It keeps its own copy of the list and reports clicks through
 * CityTopicItemClickListener.
 */
public class CityTopicStripAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    CityTopicItemClickListener itemClickListener;
    /**
     * Stays null until setTopics first runs; getItemCount and getTopicCount treat null as zero
     * items.
     */
    private List<CityTopic> topics = null;
    /**
     * Left, top, right and bottom margins, read once from the first bound card's layout params
     * before any margins are changed.
     */
    private int[] defaultMargins;

    public CityTopicStripAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setTopics(List<CityTopic> topics) {
        // Passing the list already held does nothing; clearing this.topics would otherwise also
        // empty the source before addAll.
        if (this.topics != topics) {
            if (this.topics == null) {
                this.topics = new ArrayList();
            }
            // A null argument keeps the current items and skips the refresh, so it does not clear
            // the strip.
            if (topics != null) {
                if (this.topics.size() > 0) {
                    this.topics.clear();
                }
                // The elements are copied, so later changes to the caller's list show only after
                // setTopics is called again.
                this.topics.addAll(topics);
                notifyDataSetChanged();
            }
        }
    }

    public List<CityTopic> getTopics() {
        return this.topics;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = this.inflater.inflate(R.layout.layout_citytopic, parent, false);
        return new CityTopicViewHolder(this, convertView);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CityTopicViewHolder cityTopicViewHolder = (CityTopicViewHolder) holder;
        CityTopic topic = this.topics.get(position);
        ImageLoader.load(this.context, topic.getImage(), cityTopicViewHolder.coverImage);
        cityTopicViewHolder.titleText.setText("#" + topic.getTitle() + "#");
        cityTopicViewHolder.joinText.setText(topic.getJoin_num() + "人参与");
        // The tag colour repeats every three positions: 0 and 3 use tag1, 1 and 4 use tag2, 2 and
        // 5 use tag3.
        if (position % 3 == 0) {
            cityTopicViewHolder.tagView.setBackgroundResource(R.drawable.shape_citytopic_tag1);
        } else if (position % 3 == 1) {
            cityTopicViewHolder.tagView.setBackgroundResource(R.drawable.shape_citytopic_tag2);
        } else {
            cityTopicViewHolder.tagView.setBackgroundResource(R.drawable.shape_citytopic_tag3);
        }
        // The cast requires the card root to sit in a LinearLayout, whose children carry
        // LinearLayout.LayoutParams.
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) cityTopicViewHolder.root.getLayoutParams();
        if (this.defaultMargins == null) {
            this.defaultMargins = new int[]{ll.leftMargin, ll.topMargin, ll.rightMargin, ll.bottomMargin};
        }
        // Margins are set on every bind because holders are recycled; a holder that once showed
        // position 0 would otherwise keep the 20dp, 0, 10dp, 20dp margins.
        if (position == 0) {
            ll.setMargins(DensityUtil.dpToPx(20), 0, DensityUtil.dpToPx(10), DensityUtil.dpToPx(20));
        } else {
            ll.setMargins(this.defaultMargins[0], this.defaultMargins[1], this.defaultMargins[2], this.defaultMargins[3]);
        }
    }

    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public int getItemCount() {
        return this.topics != null ? this.topics.size() : 0;
    }

    /**
     * Gives the same count as getItemCount, with null counted as zero.
     */
    public int getTopicCount() {
        return this.topics != null ? this.topics.size() : 0;
    }

    public void setOnItemClickListener(CityTopicItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
