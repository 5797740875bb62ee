/*
 * Shows search results in a RecyclerView as image rows or text rows, followed by a load-state
 * footer. A result with a non-empty image becomes an image row and any other result a text row,
 * and the last position is always the footer. setResults replaces and addResults appends to the
 * adapter's own copy, and both notify. setKeyword and setLoadState only store values, which take
 * effect on the next bind.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.SearchDetail;
import com.telleza.wxjm.log.TextSpanUtil;
import com.telleza.wxjm.manager.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter {
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_IMAGE_ITEM = 3;
    private static final int TYPE_TEXT_ITEM = 4;

    private static final int LOAD_STATE_LOADING = 1;
    private static final int LOAD_STATE_NO_MORE_DATA = 2;

    private LayoutInflater inflater;
    private int loadState = LOAD_STATE_LOADING;
    private List<SearchDetail> results = null;
    private Context context;
    /**
     * When null or empty, titles are shown without highlighting.
     */
    private String keyword;
    /**
     * Package-visible and set through setListener, so other classes in this package can read it.
     */
    OnSearchItemClickListener listener;

    public SearchResultAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setListener(OnSearchItemClickListener listener) {
        this.listener = listener;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setResults(List<SearchDetail> results) {
        // Matches only when the caller passes back this adapter's own list, which would otherwise
        // be cleared before being copied into itself.
        if (this.results == results) return;

        if (this.results == null) {
            this.results = new ArrayList<SearchDetail>();
        }

        // A null argument keeps the current contents and skips the notify.
        if (results == null) return;
        if (this.results.size() > 0) this.results.clear();

        this.results.addAll(results);

        notifyDataSetChanged();
    }


    public void addResults(List<SearchDetail> results) {
        if (results == null) return;

        if (this.results == null) {
            this.results = new ArrayList<SearchDetail>();
        }

        this.results.addAll(results);

        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, not a copy; passing it back to setResults is a no-op because
     * of the identity check.
     */
    public List<SearchDetail> getResults() {
        return results;
    }

    @Override
    public int getItemViewType(int position) {
        int itemViewType = TYPE_FOOTER;
        // The footer check comes first, so results.get is only reached for positions below
        // results.size().
        if ((position + 1) == getItemCount()) {
            itemViewType = TYPE_FOOTER;
        } else if (results.get(position).image != null
                && !TextUtils.isEmpty(results.get(position).image)) {
            itemViewType = TYPE_IMAGE_ITEM;
        } else {
            itemViewType = TYPE_TEXT_ITEM;
        }
        return itemViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View itemView;
        if (viewType == TYPE_IMAGE_ITEM) {
            itemView = inflater.inflate(R.layout.news_image_item, parent, false);
            holder = new NewsImageHolder(this, itemView);
        } else if (viewType == TYPE_TEXT_ITEM) {
            itemView = inflater.inflate(R.layout.news_text_item, parent, false);
            holder = new NewsTextHolder(this, itemView);
        } else if (viewType == TYPE_FOOTER) {
            itemView = inflater.inflate(R.layout.footer_layout, parent, false);
            holder = new SearchFooterViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewsImageHolder) {
            bindArticleItem((NewsImageHolder) holder, results.get(position));
        } else if (holder instanceof NewsTextHolder) {
            bindVideoItem((NewsTextHolder) holder, results.get(position));
        } else if (holder instanceof SearchFooterViewHolder) {
            SearchFooterViewHolder footerViewHolder = (SearchFooterViewHolder) holder;
            switch (loadState) {
                case LOAD_STATE_LOADING:
                    footerViewHolder.progressView.setVisibility(View.VISIBLE);
                    footerViewHolder.messageView.setText("正在加载更多数据");
                    break;
                case LOAD_STATE_NO_MORE_DATA:
                    footerViewHolder.progressView.setVisibility(View.GONE);
                    footerViewHolder.messageView.setText("没有更多数据了");
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty or missing list yields no rows at all, not even the footer; otherwise 10
        // results give 11 rows with the footer at 10.
        return (results == null || results.isEmpty()) ? 0 : (results.size() + 1);
    }

    private void bindArticleItem(NewsImageHolder holder, SearchDetail item) {

        if (!TextUtils.isEmpty(keyword)) {
            // highlightMatches receives the title, the keyword and a fixed color value.
            holder.title.setText(TextSpanUtil.highlightMatches(item.getTitle(), keyword, -45229));
        } else {
            holder.title.setText(item.getTitle());
        }

        holder.source.setText(item.getCreate_time());

        // A null or empty image still goes through the loader, with an empty path, rather than
        // skipping the call.
        if (item.getImage() == null || item.getImage().isEmpty()) {
            ImageLoader.loadImage(context, "", holder.image);
        } else {
            ImageLoader.loadImage(context, item.getImage(), holder.image);
        }
        // The type is parsed as an integer and type 4 shows the icon; a null or non-numeric type
        // makes parseInt throw.
        if (Integer.parseInt(item.getType()) == 4) {
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
        // Tags and view count are hidden for every search result.
        holder.firstTag.setVisibility(View.GONE);
        holder.secondTag.setVisibility(View.GONE);
        holder.views.setVisibility(View.GONE);

    }

    private void bindVideoItem(NewsTextHolder holder, SearchDetail item) {

        if (!TextUtils.isEmpty(keyword)) {
            holder.title.setText(TextSpanUtil.highlightMatches(item.getTitle(), keyword, -45229));
        } else {
            holder.title.setText(item.getTitle());
        }
        // The description also shows the title, highlighted the same way.
        if (!TextUtils.isEmpty(keyword)) {
            holder.desc.setText(TextSpanUtil.highlightMatches(item.getTitle(), keyword, -45229));
        } else {
            holder.desc.setText(item.getTitle());
        }
        holder.source.setText(item.getCreate_time());
        holder.firstTag.setVisibility(View.GONE);
        holder.secondTag.setVisibility(View.GONE);
        holder.views.setVisibility(View.GONE);
    }

    /**
     * Stores the state only; the footer text changes once the caller notifies and the footer is
     * bound again.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    public int getLoadState() {
        return this.loadState;
    }
}
