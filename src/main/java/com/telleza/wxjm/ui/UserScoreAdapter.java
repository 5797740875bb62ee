/*
 * Horizontal RecyclerView adapter for the avatars in the user-score list: setUserScores copies a
 * list into its own storage, and binding loads each entry's image into the round image view.
 */
package com.telleza.wxjm.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.detail.ImagesDetail;
import com.telleza.wxjm.manager.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

class UserScoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	final ImagePageActivity activity;
	private List<ImagesDetail.UserSocre> items;

	UserScoreAdapter(ImagePageActivity activity) {
		this.activity = activity;
	}

	/**
	 * The same list instance again is ignored, and null only creates the empty backing list with
	 * no refresh. Any other list replaces the contents and notifies, so 5 entries give
	 * getItemCount 5.
	 */
	public void setUserScores(List<ImagesDetail.UserSocre> items) {
		if (this.items != items) {
			if (this.items == null) {
				this.items = new ArrayList<ImagesDetail.UserSocre>();
			}
			if (items != null) {
				if (this.items.size() > 0) {
					this.items.clear();
				}
				this.items.addAll(items);
				notifyDataSetChanged();
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(activity).inflate(R.layout.image_round, parent, false);
		UserScoreViewHolder holder = new UserScoreViewHolder(this, view);
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		UserScoreViewHolder viewHolder = (UserScoreViewHolder) holder;
		ImageLoader.loadImageInto(activity, items.get(position).image, viewHolder.image);
	}

	@Override
	public int getItemCount() {
		// A null backing list, before the first non-null set, counts as 0.
		return items != null ? items.size() : 0;
	}

	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}
}
