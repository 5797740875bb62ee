/*
 * Lays out the TV-live screen as one RecyclerView: a banner, a TV channel grid, an FM channel
 * grid, a program section title, then one row per program and a loading footer. setContent fills
 * the live, FM and banner data, and setProgramList or appendProgramList fill the program rows. The
 * layout is positional: getItemViewType fixes positions 0 to 3 and the last row, and the holders
 * and click listeners subtract 4 to reach programList. The helper classes read context, inflater,
 * bannerAdapter and the three lists directly through package-private fields. Nothing is shown at
 * all until programList has at least one entry.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.FocusImage;
import com.telleza.wxjm.data.model.live.Live;
import com.telleza.wxjm.data.model.live.ProgramLive;
import com.telleza.wxjm.data.model.live.TvLiveContent;
import com.telleza.wxjm.manager.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TvLiveListAdapter extends RecyclerView.Adapter {
    /**
     * View type codes are compared only in onCreateViewHolder and getItemViewType, so they just
     * need to be distinct.
     */
    private static final int TYPE_BANNER = 1;
    private static final int TYPE_TV = 2;
    private static final int TYPE_FM = 3;
    private static final int TYPE_PROGRAM_SECTION = 4;
    private static final int TYPE_PROGRAM = 5;
    private static final int TYPE_FOOTER = 6;

    /**
     * Any other value passed to setFooterState matches no case in onBindViewHolder and leaves the
     * footer views as they were.
     */
    private static final int FOOTER_STATE_LOADING = 1;
    private static final int FOOTER_STATE_NO_MORE = 2;

    Context context;
    LayoutInflater inflater;
    private int footerState = FOOTER_STATE_LOADING;
    /**
     * Created once in the constructor and shared by every BannerHolder, its click listener and
     * TvLiveBannerPageListener.
     */
    final FocusImagePagerAdapter bannerAdapter;

    private TvLiveContent tvContent;
    private List<FocusImage> focusImages;

    /**
     * Each list is the adapter's own ArrayList and is refilled in place by the setters. Click
     * listeners index into these lists by grid or row position.
     */
    List<Live> liveList;
    List<Live> fmList;
    List<ProgramLive> programList;

    public TvLiveListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);//解析器用于解析布局文件
        this.bannerAdapter = new FocusImagePagerAdapter(context);//轮播器适配器
    }

    /***
     * 设置电视直播、广播和轮播图数据
     */
    public void setContent(TvLiveContent content) {
        // content must be non-null. setLiveList and setFmList do not notify; the refresh here
        // comes from setFocusImages, and that happens only when content.focus is non-null and a
        // different object from the one held.
        this.tvContent = content;
        this.setLiveList(content.live_data);
        this.setFmList(content.fm_data);
        this.setFocusImages(content.focus);
    }

    /**
     * 设置节目 适配器数据列表
     */
    public void setProgramList(List<ProgramLive> programList) {
        // Passing null leaves the current rows in place and sends no notification. Otherwise the
        // entries are copied into the adapter's own list, so later changes to the caller's list do
        // not show.
        if (this.programList != programList) {//判断给定的节目表是否有变化
            if (this.programList == null) {
                this.programList = new ArrayList<>(); // 原节目列表对象不存在，新建一个节目列表对象
            }

            if (programList != null) {  //新节目列表不为空时才替换
                if (this.programList.size() > 0) { //
                    this.programList.clear(); //移除原始节目列表
                }
                this.programList.addAll(programList);  //将新获取的节目列表加入原始节目列表
                notifyDataSetChanged();  //数据改变，通知列表更新
            }
        }
    }

    //追加节目列表
    public void appendProgramList(List<ProgramLive> programList) {
        // New programs go after the existing ones, and the whole list is refreshed. A null
        // argument is ignored.
        if (programList != null) {
            if (this.programList == null) {
                this.programList = new ArrayList<>();
            }
            this.programList.addAll(programList);
            notifyDataSetChanged();
        }
    }

    /**
     * A null argument keeps the previous channels. Because this setter does not notify, the TV
     * grid shows the new entries only on its next bind.
     */
    private void setLiveList(List<Live> liveList) {
        if (this.liveList != liveList) {
            if (this.liveList == null) {
                this.liveList = new ArrayList<>();
            }

            if (liveList != null) {
                if (this.liveList.size() > 0) {
                    this.liveList.clear();
                } //先判断是否有数据，如果有数据就先移除数据，保证新数据不会有老数据叠加
                this.liveList.addAll(liveList);
            }
        }
    }

    /**
     * Behaves like setLiveList: a null argument keeps the old FM entries, and there is no
     * notification here.
     */
    private void setFmList(List<Live> fmList) {
        if (this.fmList != fmList) {
            if (this.fmList == null) {
                this.fmList = new ArrayList<>();
            }

            if (fmList != null) {
                if (this.fmList.size() > 0) {
                    this.fmList.clear();
                }
                this.fmList.addAll(fmList);
            }
        }
    }

    public void setFocusImages(List<FocusImage> focusImages) {
        // A null or identical list is ignored, so a later update without banner data keeps the old
        // images.
        if (this.focusImages != focusImages && focusImages != null) {
            if (this.focusImages == null) {
                this.focusImages = new ArrayList<>();
            }

            if (this.focusImages.size() > 0) {
                this.focusImages.clear();
            }
            this.focusImages.addAll(focusImages);
            notifyDataSetChanged();
        }
    }

    /**
     * Counts program rows only, leaving out the four fixed rows and the footer.
     */
    public int getProgramCount() {
        return programList != null ? programList.size() : 0;
    }

    @Override
//给RecyclerView 中不同条目加载不同布局文件
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type returned by getItemViewType has a branch here; any other code would return
        // null.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_PROGRAM) {// 节目内容布局holder

            View root6 = inflater.inflate(R.layout.list_item_program_live, parent, false);//解析布局
            viewHolder = new ProgramHolder(this, root6);
        } else if (viewType == TYPE_BANNER) {// 轮播器布局holder
            View root2 = inflater.inflate(R.layout.list_item_tv_banner, parent, false);
            viewHolder = new BannerHolder(this, root2);

        } else if (viewType == TYPE_TV) {// 电视内容布局holder
            View root3 = inflater.inflate(R.layout.list_item_section_live, parent, false);
            viewHolder = new TvSectionHolder(this, root3);

        } else if (viewType == TYPE_FM) {
            View root4 = inflater.inflate(R.layout.list_item_section_live, parent, false);
            viewHolder = new FmSectionHolder(this, root4);

        } else if (viewType == TYPE_PROGRAM_SECTION) {
            View root5 = inflater.inflate(R.layout.list_item_section_live, parent, false);
            viewHolder = new ProgramSectionHolder(this, root5);

        } else if (viewType == TYPE_FOOTER) {
            View root1 = inflater.inflate(R.layout.item_footer, parent, false);
            viewHolder = new FooterHolder(root1);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        /*
          位置0到3依次为轮播器、电视直播、广播、节目点播标题，因此节目列表从位置4开始
         */
        if (viewHolder instanceof ProgramHolder) {// 节目Holder
            ProgramHolder holder = (ProgramHolder) viewHolder;
            // Program rows start at adapter position 4, so position 4 binds programList index 0.
            ProgramLive item = programList.get(position - 4);
            ImageLoader.load(context, item.getImage(), holder.coverImage);

            holder.titleText.setText(item.getVideo_title());

        } else if (viewHolder instanceof BannerHolder) {
            BannerHolder holder = (BannerHolder) viewHolder;

            // With no images the banner row stays in the list but its content is hidden.
            if (focusImages == null || focusImages.isEmpty()) {
                holder.bannerContainer.setVisibility(View.GONE);
            } else {
                holder.bannerContainer.setVisibility(View.VISIBLE);
                bannerAdapter.setImages(focusImages);
                // A single image turns scrolling off and starts at page 0, so the indicator and
                // title start on that image.
                if (focusImages != null && focusImages.size() == 1) {
                    holder.pager.setIsScroll(false);
                    holder.pager.bindAdapter(bannerAdapter, 0);
                } else {
                    // The start page is a multiple of the image count, so page % count in
                    // TvLiveBannerPageListener maps it to image 0. For example, 3 images start at page
                    // 30000.
                    holder.pager.bindAdapter(bannerAdapter, focusImages.size() * 10000);
                    holder.pager.setIsScroll(true);
                }

                // Order matters here. bindBanner resets the indicator and title to image 0, then
                // old page listeners are cleared before a new one is added, so rebinding a holder
                // never stacks listeners.
                holder.bindBanner(bannerAdapter);//viewpager adapter
                holder.pager.clearOnPageChangeListeners();
                holder.pager.addOnPageChangeListener(new TvLiveBannerPageListener(this, holder));
            }

        } else if (viewHolder instanceof TvSectionHolder) {
            TvSectionHolder holder = (TvSectionHolder) viewHolder;
            holder.titleText.setText("电视直播");

            // setCompoundDrawables draws with the bounds already set on the drawable, so the
            // bounds are set to the minimum size first.
            Drawable drawable = context.getResources().getDrawable(R.drawable.jm_icon);
            //获取绘制边界
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            //第一个参数是左，第二个是上，第三个是右，第四个是下
            holder.titleText.setCompoundDrawables(drawable, null, null, null);

            // The adapter and a new click listener are set on every bind. The grid keeps its own
            // copy of the data, so setLives recopies liveList each time unless both are still
            // null.
            holder.gridView.setAdapter(holder.gridAdapter);// 填充数据到gridview
            holder.gridView.setOnItemClickListener(new LiveItemClickListener(this));
            holder.gridAdapter.setLives(liveList);//填充gridView
        } else if (viewHolder instanceof FmSectionHolder) {
            FmSectionHolder holder = (FmSectionHolder) viewHolder;
            holder.titleText.setText("FM广播");

            Drawable drawableFm = context.getResources().getDrawable(R.drawable.ic_album_24dp);
            //获取绘制边界 第一个参数是左，第二个是上，第三个是右，第四个是下
            drawableFm.setBounds(0, 0, drawableFm.getMinimumWidth(), drawableFm.getMinimumHeight());
            holder.titleText.setCompoundDrawables(drawableFm, null, null, null);

            holder.gridView.setAdapter(holder.gridAdapter);
            holder.gridView.setOnItemClickListener(new FmItemClickListener(this));
            holder.gridAdapter.setLives(fmList);

        } else if (viewHolder instanceof ProgramSectionHolder) {
            ProgramSectionHolder holder = (ProgramSectionHolder) viewHolder;
            holder.titleText.setText("节目点播");
            // The program title reuses the shared section layout; the divider and the grid are
            // hidden so only the title shows.
            holder.divider.setVisibility(View.GONE);

            Drawable drawableProgram = context.getResources().getDrawable(R.drawable.ic_podcast_24dp);
            //获取绘制边界 第一个参数是左，第二个是上，第三个是右，第四个是下
            drawableProgram.setBounds(0, 0, drawableProgram.getMinimumWidth(), drawableProgram.getMinimumHeight());
            holder.titleText.setCompoundDrawables(drawableProgram, null, null, null);

            holder.gridView.setVisibility(View.GONE);
        } else if (viewHolder instanceof FooterHolder) {
            FooterHolder holder = (FooterHolder) viewHolder;

            // The footer is drawn from footerState at bind time: loading shows the progress view,
            // and no-more hides it.
            switch (footerState) {
                case FOOTER_STATE_LOADING:
                    //footer默认状态是正在加载中数据
                    holder.progressView.setVisibility(View.VISIBLE);
                    holder.messageText.setText("正在加载更多数据");
                    break;
                case FOOTER_STATE_NO_MORE:
                    //没有更多数据，隐藏进度条
                    holder.progressView.setVisibility(View.GONE);
                    holder.messageText.setText("没有更多数据了");
                    break;
            }
        }

    }

    @Override
    public int getItemCount() {
        if (programList != null && !programList.isEmpty()) {
            // Four fixed rows plus the programs plus the footer: 10 programs give 15 rows, with
            // programs at positions 4 to 13 and the footer at 14.
            return programList.size() + 5;
        }

        return 0;
    }

    @Override
    /*
    指定条目布局，每一个layoutType 有唯一的int值，作为ViewType
     */
    public int getItemViewType(int position) {
        //位置为0显示轮播器，为1显示电视直播列表，为2显示广播列表，为3显示节目点播标题，最后一项为footer
        if (position == 0) {
            return TYPE_BANNER;
        } else if (position == 1) {
            return TYPE_TV;
        } else if (position == 2) {
            return TYPE_FM;
        } else if (position == 3) {
            return TYPE_PROGRAM_SECTION;
        } else if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_PROGRAM;
        }
    }

    /**
     * No notification is sent, so the footer shows the new state the next time it is bound.
     */
    public void setFooterState(int state) {
        this.footerState = state;
    }

    public int getFooterState() {
        return footerState;
    }

}
