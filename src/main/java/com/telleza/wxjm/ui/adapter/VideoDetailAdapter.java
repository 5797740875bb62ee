/*
 * RecyclerView adapter for a video detail screen. It shows a header built from the VideosDetail,
 * then one row per related video, then a load-more footer. setDetail stores the detail and copies
 * its video list into the adapter's own list. The follow state in the detail decides which click
 * listener the header's follow button gets. onFollowSuccess flips that state and rebinds.
 * setLoadState picks the footer text but leaves any redraw to the caller.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.detail.VideosDetail;
import com.telleza.wxjm.manager.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailAdapter extends RecyclerView.Adapter {

    Context context;
    private LayoutInflater inflater;
    /**
     * 1 shows the loading footer and 2 hides its container; other values leave the footer as it
     * was last bound.
     */
    private int loadState = 1;
    /**
     * Stays null until setDetail is called, which keeps the count at zero so no header is bound
     * before a detail exists.
     */
    private List<VideosDetail.Video> videos = null;
    VideosDetail detail;

    OnVideoItemActionListener listener;

    public VideoDetailAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setItemListener(OnVideoItemActionListener listener) {
        this.listener = listener;
    }

    public void setDetail(VideosDetail detail) {
        this.detail = detail;
        setVideos(detail.video);
    }

    /**
     * The internal list is created before the null check. So a detail with no videos still leaves
     * an empty list, which makes the count 2, but no change is notified in that case.
     */
    private void setVideos(List<VideosDetail.Video> videos) {
        if (this.videos != videos) {
            if (this.videos == null) {
                this.videos = new ArrayList<>();
            }
            if (videos != null) {
                if (this.videos.size() > 0) {
                    this.videos.clear();
                }
                this.videos.addAll(videos);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Only a non-null status has an effect; the detail is marked followed, so the next header bind
     * installs the already-followed listener.
     */
    public void onFollowSuccess(String status){
        if(status!=null){
            if(detail!=null){
                try{
                    detail.is_follow = 1;
                    Toast.makeText(context, "关注成功",
                            Toast.LENGTH_SHORT).show();
                }catch(Exception e){

                }

            }
            notifyDataSetChanged();
        }
    }

    public List<VideosDetail.Video> getVideos() {
        return videos;
    }

    // 1 = header, 2 = load-more footer, 3 = video item
    @Override
    public int getItemViewType(int position) {
        // The footer test runs first. With 3 videos the count is 5: position 0 is the header,
        // positions 1 to 3 are videos and position 4 is the footer.
        if (position + 1 == getItemCount()) {
            return 2;
        }
        return position==0 ? 1 :
                3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 3) {
            View view = inflater.inflate(R.layout.partial_video_item, parent, false);
            viewHolder = new VideoItemViewHolder(this, view);
        }else if (viewType == 1){
            View view = inflater.inflate(R.layout.partial_video_detail_header, parent, false);
            viewHolder = new VideoHeaderViewHolder(this, view);
        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.loadmore_layout, parent, false);
            // The footer gets a dark background here, on top of the shared load-more layout.
            view.setBackgroundColor(Color.parseColor("#1C1C1C"));
            viewHolder = new LoadMoreViewHolder(view);
        }
        // Any view type other than 1, 2 or 3 returns null.
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VideoItemViewHolder) {
            VideoItemViewHolder itemViewHolder = (VideoItemViewHolder) holder;
            // The row position is shifted back by one for the header, so position 1 reads video
            // index 0.
            VideosDetail.Video video = videos.get(position - 1);
            ImageLoader.display(context, video.image, itemViewHolder.coverView);
            itemViewHolder.titleView.setText(video.title);
            itemViewHolder.viewsView.setText(video.views + "人观看");

            if(!TextUtils.isEmpty(video.tag)){
                itemViewHolder.tagView.setVisibility(View.VISIBLE);
                itemViewHolder.tagView.setText(video.tag);
            }else{
                itemViewHolder.tagView.setVisibility(View.GONE);
            }
        } else if (holder instanceof VideoHeaderViewHolder) {
            VideoHeaderViewHolder headerViewHolder = (VideoHeaderViewHolder) holder;
            // The header reads detail.user without a check, so setDetail must supply a detail with
            // a user.
            headerViewHolder.titleView.setText(detail.title);

            ImageLoader.displayWithPlaceholder(context, detail.user.image,
                    headerViewHolder.avatarView, R.drawable.icon_default_avatar);
            headerViewHolder.nicknameView.setText(detail.user.nickname);
            headerViewHolder.timeView.setText(detail.create_time);

            headerViewHolder.levelView.setText(detail.user.level);
            // Each branch sets text, color, background and listener together, so a recycled header
            // never mixes the two states.
            if(detail.is_follow==1) {
                headerViewHolder.followButton.setText("已关注");
                headerViewHolder.followButton.setTextColor(Color.parseColor("#999999"));
                headerViewHolder.followButton.setOnClickListener(new AlreadyFollowedClickListener(this));
                headerViewHolder.followButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.hollow_round_button_light));
            }else{
                headerViewHolder.followButton.setText("+关注");
                headerViewHolder.followButton.setTextColor(Color.WHITE);
                headerViewHolder.followButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rect_round_button_green));
                headerViewHolder.followButton.setOnClickListener(new VideoFollowClickListener(this));
            }

            // The description block is hidden when there is no description text and shown with
            // that text otherwise.
            if(detail.desc == null || TextUtils.isEmpty(detail.desc)){
                headerViewHolder.descContainer.setVisibility(View.GONE);
            }else{
                headerViewHolder.descContainer.setVisibility(View.VISIBLE);
                headerViewHolder.descView.setText(detail.desc);
            }

        } else if (holder instanceof LoadMoreViewHolder) {
            LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
            // Only states 1 and 2 change the footer; since setLoadState does not notify, the new
            // text appears on the next bind.
            switch (loadState) {
                case 1:
                    loadMoreViewHolder.loadingContainer.setVisibility(View.VISIBLE);
                    loadMoreViewHolder.loadingText.setText("正在加载更多数据");
                    break;

                case 2:
                    loadMoreViewHolder.loadingContainer.setVisibility(View.GONE);
                    loadMoreViewHolder.loadingText.setText("没有更多数据了");
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // For example, 4 videos give 6 rows and an empty list gives 2, which are the header and
        // the footer.
        return videos != null ? (!videos.isEmpty() ? videos.size() + 2 : 2) : 0;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }
}
