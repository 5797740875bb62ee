/*
 * Feeds a RecyclerView with articles plus one trailing footer row. getItemCount adds a slot after
 * the last article, and getItemViewType marks that slot as the footer; the other rows become image
 * or text rows depending on whether the first image URL is non-empty. onCreateViewHolder inflates
 * the matching layout and holder, and onBindViewHolder fills it through bindImageHolder,
 * bindTextHolder or the footer switch on footerState. The article list belongs to this adapter:
 * setArticles replaces its contents and addArticles appends to it, and both notify the view.
 * setFooterState only stores the state, so the footer changes only after a later notify.
 */
package com.telleza.wxjm.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.Tag;
import com.telleza.wxjm.data.model.personal.Article;
import com.telleza.wxjm.manager.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

// 文章数据适配器
class ArticleAdapter extends RecyclerView.Adapter
{
	/**
	 * Receives item clicks. The item click listeners read this field at click time, so it may be
	 * set or replaced after holders exist; null means clicks are ignored.
	 */
	ArticleClickListener listener; // 点击事件接口回调参数

	public static final int TYPE_FOOTER=2; // 尾部Item
	public static final int TYPE_IMAGE=3; // 文章有图片Item
	public static final int TYPE_TEXT=4; // 文章没有图片Item

	// 文章列表尾部状态
	public static final int FOOTER_STATE_LOADING=1; // 加载中，说明滑动到底部时是加载显示
	public static final int FOOTER_STATE_FINISHED=2; // 完成，说明加载完毕(停止显示)

	private int footerState =FOOTER_STATE_LOADING; //默认部尾部的状态是加载中
	/**
	 * Stays null until the first setArticles or addArticles call with a list. While it is null or
	 * empty, the adapter reports zero rows, footer included.
	 */
	private List<Article> articles=null;
	private Context context;
	private LayoutInflater inflater;

	public ArticleAdapter(Context context)
	{
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public void setOnItemClickListener(ArticleClickListener listener) {
		this.listener = listener;
	}

	public void setArticles(List<Article> articles)
	{
		// Passing the list this adapter already holds, such as the one returned by getArticles,
		// does nothing. Otherwise the clear below would empty the source before it is copied back.
		if (this.articles != articles) {
			if (this.articles == null) {
				this.articles = new ArrayList<Article>();
			}

			// A null argument keeps the current contents and sends no notify, so it cannot be used
			// to clear the list.
			if (articles != null) {
				if (this.articles.size() > 0)
					this.articles.clear(); // 清空原有数据
				this.articles.addAll(articles);
				notifyDataSetChanged();// 通知刷新
			}
		}
	}


	// 在现有文章列表基础上添加其他列表数据
	public void addArticles(List<Article> articles)
	{
		if (articles != null) {
			if (this.articles == null)
				this.articles = new ArrayList<Article>();

			this.articles.addAll(articles);
			notifyDataSetChanged();
		}
	}

	public List<Article> getArticles()
	{
		return articles;
	}

	@Override
	public int getItemViewType(int position){
		// Example: 5 articles give a count of 6, so position 5 is the footer. Positions 0 to 4
		// become text rows when the image list is null, empty or starts with an empty string, and
		// image rows otherwise.
		return position + 1 == getItemCount()
				? TYPE_FOOTER // 最后一项为尾部
				: articles.get(position).image == null ||
				articles.get(position).image.size()==0 ||
				TextUtils.isEmpty( articles.get(position).image.get(0))
				? TYPE_TEXT
				: TYPE_IMAGE;
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){

		RecyclerView.ViewHolder holder = null; //多态：期望子类持有。（其子类有ViewHolder ： ImageItem...文字，图片，尾部...）
		if(viewType == TYPE_IMAGE){
			View convertView = inflater.inflate(R.layout.list_item_article_image, parent, false);
			holder = new ImageItemViewHolder(this, convertView);
		} else if(viewType == TYPE_TEXT){
			View convertView = inflater.inflate(R.layout.list_item_article_text, parent, false);
			holder = new TextItemViewHolder(this, convertView);
		} else if (viewType == TYPE_FOOTER){
			View convertView = inflater.inflate(R.layout.list_item_footer, parent, false);
			holder = new FooterViewHolder(convertView);
		}
		// Any viewType other than the three above returns null; getItemViewType produces only
		// those three.
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
		// Articles are indexed by the raw position, which works because the footer is the only
		// extra row and it comes after them.
		if(holder instanceof ImageItemViewHolder){
			bindImageHolder((ImageItemViewHolder) holder, articles.get(position));
		} else if (holder instanceof TextItemViewHolder){
			bindTextHolder((TextItemViewHolder) holder, articles.get(position));
		} else if (holder instanceof FooterViewHolder) {
			final FooterViewHolder fholder = (FooterViewHolder) holder;
			// The loading state shows the footer container; the finished state hides it with GONE
			// so it takes no space.
			switch (footerState) {
				case FOOTER_STATE_LOADING:
					fholder.container.setVisibility(View.VISIBLE);
					fholder.label.setText("正在加载更多数据");
					break;

				case FOOTER_STATE_FINISHED:
					fholder.container.setVisibility(View.GONE);
					fholder.label.setText("没有更多数据了");
					break;
			}
		}
	}

	/**
	 * An empty list produces no footer either, so an empty list shows no loading row.
	 */
	@Override
	public int getItemCount(){
		//先判空，后判empty.
		return articles ==null || articles.isEmpty() ? 0 : 1 + articles.size(); // 这里的1,用于表示Item底部加载更多。
	}

	private void bindImageHolder(ImageItemViewHolder holder, Article article) {
		holder.title.setText(article.getTitle());
		holder.pubTime.setText(article.getPub_time());
		// The else branch still calls ImageLoader, with an empty URL, so the image view gets a new
		// request on every bind.
		if (article.getImage()!= null && !article.getImage().isEmpty()) { // 是否为空
			ImageLoader.displayImage(context,
					article.getImage().get(0), holder.image);
		} else {
			ImageLoader.displayImage(context,
					"", holder.image);
		}
		// The badge is set in both branches because holders are reused across articles; only type
		// 4 shows it.
		if ( article.getType() == 4  ) {
			holder.typeBadge.setVisibility(View.VISIBLE);
		}else{
			holder.typeBadge.setVisibility(View.GONE);
		}
		// With no tags, the view count is shown instead. With tags, both tag views start visible
		// and the count is hidden. Every visibility is set on each bind for the same reuse reason.
		if(article.getTags()== null||article.getTags().size()==0)
		{
			holder.tag1.setVisibility(View.GONE);
			holder.tag2.setVisibility(View.GONE);
			holder.views.setVisibility(View.VISIBLE);
			holder.views.setText(article.getViews()+"阅读");
		}else{
			holder.tag1.setVisibility(View.VISIBLE);
			holder.tag2.setVisibility(View.VISIBLE);
			holder.views.setVisibility(View.GONE);
			// Two or more tags fill tag1 and tag2 from the first two entries and ignore the rest;
			// a null entry hides its view.
			if(article.getTags().size()>1)
			{
				// The cast requires the tag background to be a GradientDrawable. Color.parseColor
				// throws IllegalArgumentException for a color string it cannot parse, so a bad
				// border or font color fails the whole bind.
				if(article.getTags().get(0)==null)
				{
					holder.tag1.setVisibility(View.GONE);
				}else{
					((GradientDrawable) holder.tag1.getBackground()).setStroke(1, Color.parseColor(article.getTags().get(0).getBorder_color()));
					holder.tag1.setText(article.getTags().get(0).name);
					holder.tag1.setTextColor(Color.parseColor(article.getTags().get(0).getFont_color()));
				}
				if(article.getTags().get(1)==null)
				{
					holder.tag2.setVisibility(View.GONE);
				}else{
					((GradientDrawable) holder.tag2.getBackground()).setStroke(1, Color.parseColor(article.getTags().get(1).getBorder_color()));
					holder.tag2.setText(article.getTags().get(1).name);
					holder.tag2.setTextColor(Color.parseColor(article.getTags().get(1).getFont_color()));
				}
			}else {
				holder.tag1.setVisibility(View.GONE);
				if(article.getTags().get(0)==null)
				{
					holder.tag2.setVisibility(View.GONE);
				}else{
					((GradientDrawable) holder.tag2.getBackground()).setStroke(1, Color.parseColor(article.getTags().get(0).getBorder_color()));
					holder.tag2.setText(article.getTags().get(0).name);
					holder.tag2.setTextColor(Color.parseColor(article.getTags().get(0).getFont_color()));
				}
			}
		}

	}

	/**
	 * Follows the same tag and view-count rules as bindImageHolder, plus a description line and no
	 * image or badge.
	 */
	private void bindTextHolder(TextItemViewHolder holder, Article article) {
		holder.title.setText(article.getTitle());
		holder.desc.setText(article.getDesc());
		holder.pubTime.setText(article.getPub_time());
		if(article.getTags()== null||article.getTags().size()==0){
			holder.tag1.setVisibility(View.GONE);
			holder.tag2.setVisibility(View.GONE);
			holder.views.setVisibility(View.VISIBLE);
			holder.views.setText(article.getViews()+"阅读");
		}else{
			holder.tag1.setVisibility(View.VISIBLE);
			holder.tag2.setVisibility(View.VISIBLE);
			holder.views.setVisibility(View.GONE);
			if(article.getTags().size()>1)
			{
				if(article.getTags().get(0)==null)
				{
					holder.tag1.setVisibility(View.GONE);
				}else{
					((GradientDrawable) holder.tag1.getBackground()).setStroke(1, Color.parseColor(article.getTags().get(0).getBorder_color()));
					holder.tag1.setText(article.getTags().get(0).name);
					holder.tag1.setTextColor(Color.parseColor(article.getTags().get(0).getFont_color()));
				}
				if(article.getTags().get(1)==null)
				{
					holder.tag2.setVisibility(View.GONE);
				}else{
					((GradientDrawable) holder.tag2.getBackground()).setStroke(1, Color.parseColor(article.getTags().get(1).getBorder_color()));
					holder.tag2.setText(article.getTags().get(1).name);
					holder.tag2.setTextColor(Color.parseColor(article.getTags().get(1).getFont_color()));
				}
			}else {
				holder.tag1.setVisibility(View.GONE);
				if(article.getTags().get(0)==null)
				{
					holder.tag2.setVisibility(View.GONE);
				}else{
					((GradientDrawable) holder.tag2.getBackground()).setStroke(1, Color.parseColor(article.getTags().get(0).getBorder_color()));
					holder.tag2.setText(article.getTags().get(0).name);
					holder.tag2.setTextColor(Color.parseColor(article.getTags().get(0).getFont_color()));
				}
			}
		}

	}

	/**
	 * Counts articles only, without the footer, and returns 0 while the list is null.
	 */
	public int getArticleCount()
	{
		return articles != null ? articles.size() : 0;
	}

	/**
	 * Stores the state only. Callers must follow with a notify (setArticles, addArticles or
	 * notifyDataSetChanged) for the footer to redraw.
	 */
	public void setFooterState(int state)
	{
		footerState = state;
	}

	public int getFooterState()
	{
		return footerState;
	}
}
