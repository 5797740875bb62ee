/*
 * RecyclerView adapter that shows recommended posters as cards, each with a post image, the
 * poster's avatar and nickname, and the content text. It keeps its own copy of the list passed to
 * setRecommends and binds one card per entry. The first card gets its own left and right margins.
 * The other cards get back the margins the layout declared, which are captured when a holder is
 * created; RecyclerView's create-then-bind order ensures the capture happens before any bind.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.group.PosterRecommend;
import com.telleza.wxjm.log.DensityUtil;
import com.telleza.wxjm.manager.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PosterRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    OnPosterItemClickListener listener;
    private Context context;
    private LayoutInflater inflater;
    private List<PosterRecommend> recommends = null;
    private int[] defaultMargins;

    public PosterRecommendAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setRecommends(List<PosterRecommend> recommends) {
        // The same instance again is ignored; null keeps the current cards and skips the redraw.
        if (this.recommends == recommends) {
            return;
        }

        if (this.recommends == null) {
            this.recommends = new ArrayList<>();
        }
        if (recommends != null) {
            if (this.recommends.size() > 0) {
                this.recommends.clear();
            }
            this.recommends.addAll(recommends);
            notifyDataSetChanged();
        }
    }

    public List<PosterRecommend> getRecommends() {
        return this.recommends;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_poster_recommend, parent, false);
        PosterViewHolder posterHolder = new PosterViewHolder(this, itemView);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) posterHolder.container.getLayoutParams();
        // Records the layout's margins before any bind changes them, so later binds can restore
        // them on recycled holders.
        defaultMargins = new int[]{lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin};
        return posterHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PosterViewHolder posterHolder = (PosterViewHolder) holder;
        PosterRecommend recommend = recommends.get(position);
        if (recommend != null) {
            ImageLoader.display(context, recommend.getImage(), posterHolder.image);
            // An empty avatar URL falls back to the small default avatar.
            if (!TextUtils.isEmpty(recommend.getUser().image)) {
                ImageLoader.displayCircle(context, recommend.getUser().image, posterHolder.avatar);
            } else {
                posterHolder.avatar.setImageResource(R.drawable.default_avatar_small);
            }
            posterHolder.contentText.setText(recommend.getContent());
            posterHolder.nicknameText.setText(recommend.getUser().nickname);
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) posterHolder.container.getLayoutParams();
        // Holders are recycled, so each bind sets margins: the first card gets 20dp left and 10dp
        // right, and every other card gets the recorded defaults.
        if (position == 0) {
            lp.setMargins(DensityUtil.dip2px(20.0F), 0, DensityUtil.dip2px(10.0F), 0);
        } else {
            lp.setMargins(defaultMargins[0], defaultMargins[1], defaultMargins[2], defaultMargins[3]);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Zero before any list is set.
        return recommends != null ? recommends.size() : 0;
    }

    public void setListener(OnPosterItemClickListener l) {
        this.listener = l;
    }
}
