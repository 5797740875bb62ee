/*
 * ViewPager adapter for ImagePageActivity: one zoomable photo page per extend image, plus a final
 * recommendation page when the detail's recom list is non-empty. setData copies the extend list
 * and redraws. getCount decides on the extra page and records that choice in activity.dialogShown.
 * createPage inflates either page type and adds it to the container, returning the page view
 * itself as the key.
 */
package com.telleza.wxjm.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.detail.ImagesDetail;
import com.telleza.wxjm.log.DisplayUtils;
import com.telleza.wxjm.ui.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

class ImagePagerAdapter extends PagerAdapter {
	final ImagePageActivity activity;
	/**
	 * Last non-null detail passed to setData; the recommendation page reads its recom, reward and
	 * score fields.
	 */
	ImagesDetail detail;

	/**
	 * Private copy of detail.extend, one entry per photo page, in order.
	 */
	private List<ImagesDetail.ImageExtend> extendList = new ArrayList<>();

	ImagePagerAdapter(ImagePageActivity activity) {
		this.activity = activity;
	}

	public void setData(ImagesDetail detail) {
		// A null detail only empties the list; the detail field keeps its earlier value, so
		// getCount can still add the recommendation page.
		extendList.clear();
		if (detail != null) {
			this.detail = detail;
			extendList.addAll(detail.extend);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// With 3 extend images and a non-empty recom list there are 4 pages: positions 0 to 2 are
		// photos and 3 is the recommendation page. With recom null or empty the count is 3. Each
		// call also overwrites activity.dialogShown with whether the extra page exists.
		int count;
		if (detail != null) {
			if (detail.recom != null && detail.recom.size() != 0) {
				activity.dialogShown = true;
				count = extendList.size() + 1;
			} else {
				activity.dialogShown = false;
				count = extendList.size();
			}
		} else {
			activity.dialogShown = false;
			count = extendList.size();
		}
		return count;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return createPage(container, position);
	}

	public View createPage(ViewGroup container, int position) {
		View imageLayout;
		// Any position outside the photo range, in practice the one after the last photo, builds
		// the recommendation page; detail must be non-null here.
		if (position < 0 || position >= extendList.size()) {
			imageLayout = LayoutInflater.from(container.getContext()).inflate(R.layout.item_page_recom, container, false);
			View actionBar = imageLayout.findViewById(R.id.action_bar);
			// The action bar height is set to the screen width, making that area as tall as the
			// screen is wide.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.getScreenWidth(activity));
			actionBar.setLayoutParams(layoutParams);
			NoScrollGridView gridView = (NoScrollGridView) imageLayout.findViewById(R.id.grid_view);
			RecomAdapter recomAdapter = new RecomAdapter(activity, activity);
			gridView.setAdapter(recomAdapter);
			recomAdapter.setItems(detail.recom);
			gridView.setOnItemClickListener(new ImageItemClickListener(this));

			View rewardBtn = imageLayout.findViewById(R.id.reward);
			View rewardBtnDisabled = imageLayout.findViewById(R.id.reward_disabled);
			// An is_reward of 1 shows only the disabled reward view, and any other value shows the
			// active one. The reward_layout click listener is attached in both cases.
			if (detail.is_reward == 1) {
				rewardBtn.setVisibility(View.GONE);
				rewardBtnDisabled.setVisibility(View.VISIBLE);
			} else {
				rewardBtn.setVisibility(View.VISIBLE);
				rewardBtnDisabled.setVisibility(View.GONE);
			}
			imageLayout.findViewById(R.id.reward_layout).setOnClickListener(new RewardClickListener(this));
			// 打赏列表
			View rewardScoreTitle = imageLayout.findViewById(R.id.reward_score_title);
			// The rewarder header, list and arrow appear only when reward_socre has entries, and
			// the count in the title comes from its size.
			if (detail.reward_socre == null || detail.reward_socre.size() == 0) {
				rewardScoreTitle.setVisibility(View.GONE);
			} else {
				rewardScoreTitle.setVisibility(View.VISIBLE);
				TextView rewardScoreTitleText = (TextView) imageLayout.findViewById(R.id.reward_score_title_text);
				rewardScoreTitleText.setText("打赏者 （" + detail.reward_socre.size() + "） ：");
				RewardScoreAdapter rewardScoreAdapter = new RewardScoreAdapter(activity);
				RecyclerView rewardScoreList = (RecyclerView) imageLayout.findViewById(R.id.reward_score_list);
				LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
				layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
				rewardScoreList.setLayoutManager(layoutManager);
				rewardScoreList.setAdapter(rewardScoreAdapter);
				rewardScoreAdapter.setRewardScores(detail.reward_socre);
				// 打赏列表右边的箭头
				View rewardArrow = imageLayout.findViewById(R.id.reward_score_arrow);
				rewardArrow.setOnClickListener(new RewarderListClickListener(this));
			}
			// 积分拾取区域
			View userScoreTitle = imageLayout.findViewById(R.id.user_score_title);
			// A null score hides the pick-up section. Otherwise the text embeds score.score and
			// score.give_score, and pick_up gets a LoginCheckClickListener.
			if (detail.score == null) {
				userScoreTitle.setVisibility(View.GONE);
			} else {
				userScoreTitle.setVisibility(View.VISIBLE);
				// 拾起按钮
				View pickUp = imageLayout.findViewById(R.id.pick_up);
				pickUp.setOnClickListener(new LoginCheckClickListener(this));
				TextView pickUpText = (TextView) imageLayout.findViewById(R.id.pick_up_text);
				pickUpText.setText("系统遗落了" + detail.score.score + "个积分在此，已被别人捡走" + detail.score.give_score + "个啦，快抢！");
			}

			View userScoreTitleList = imageLayout.findViewById(R.id.user_score_title_list);
			// Same pattern as the rewarder list, driven by user_socre with its own horizontal list
			// and arrow listener.
			if (detail.user_socre == null || detail.user_socre.size() == 0) {
				userScoreTitleList.setVisibility(View.GONE);
			} else {
				userScoreTitleList.setVisibility(View.VISIBLE);
				TextView userScoreTitleText = (TextView) imageLayout.findViewById(R.id.user_score_title_text);
				userScoreTitleText.setText("已拾取 （" + detail.user_socre.size() + "） ：");
				UserScoreAdapter userScoreAdapter = new UserScoreAdapter(activity);
				RecyclerView userScoreList = (RecyclerView) imageLayout.findViewById(R.id.user_score_list);
				LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
				layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
				userScoreList.setLayoutManager(layoutManager);
				userScoreList.setAdapter(userScoreAdapter);
				userScoreAdapter.setUserScores(detail.user_socre);
				// 拾取列表右边的箭头
				View userListArrow = imageLayout.findViewById(R.id.user_score_list_arrow);
				userListArrow.setOnClickListener(new PickedListClickListener(this));
			}
			// Width and height -1 are MATCH_PARENT, so the page fills the pager.
			container.addView(imageLayout, -1, -1);
		} else {
			imageLayout = LayoutInflater.from(container.getContext()).inflate(R.layout.item_page_image, container, false);
			ImageView image = (ImageView) imageLayout.findViewById(R.id.image_view);
			PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.photo_view);
			final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);
			spinner.setVisibility(View.VISIBLE);
			imageView.setOnViewTapListener(new PhotoTapListener(this));
			if (position < extendList.size()) {
				// Glide loads the extend image into a PhotoLoadTarget that receives the spinner
				// and both image views.
				Glide.with(activity).load(extendList.get(position).image).into(new PhotoLoadTarget(this, spinner, image, imageView));
			} else {
				imageView.setImageResource(R.drawable.default_image);
			}
			container.addView(imageLayout, -1, -1);
		}
		return imageLayout;
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE while the activity's current page is the last one makes the
		// ViewPager destroy and recreate pages on notifyDataSetChanged; on other pages the default
		// keeps existing pages.
		if (activity.currentPage == getCount() - 1) {
			return POSITION_NONE;
		} else {
			return super.getItemPosition(object);
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
