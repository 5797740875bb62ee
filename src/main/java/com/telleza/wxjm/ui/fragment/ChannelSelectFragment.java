/*
 * Lets the user arrange channels in two grids: a draggable grid of shown channels and a plain grid
 * of hidden ones, both loaded from ChannelManager's CateChannels. Small listener classes hold this
 * fragment and act on its package-visible adapters. Tapping a hidden channel moves it to the shown
 * grid, the shown adapter's callback moves one back, and a long press or the left text toggles
 * edit mode. Tapping a channel, the confirm area or the close icon posts a HideChannelSelectEvent,
 * and saveChannels writes both grids' current contents back to ChannelManager and slides the panel
 * out.
 */
package com.telleza.wxjm.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.CateChannels;
import com.telleza.wxjm.data.model.Channel;
import com.telleza.wxjm.manager.ChannelManager;
import com.telleza.wxjm.ui.adapter.ChannelGridAdapter;

import java.util.ArrayList;
import java.util.List;

import org.askerov.dynamicgrid.DynamicGridView;

public class ChannelSelectFragment extends  Fragment {

	View rootView;
	DynamicGridView shownGrid;
	GridView hiddenGrid;
	View editHint;
	TextView leftText;
	TextView rightText;

	/**
	 * Package-visible so the listener classes can read and change them; bindShownChannels and
	 * bindHiddenChannels replace them with new adapters on every bind.
	 */
	ChannelGridAdapter shownAdapter;
	ChannelGridAdapter hiddenAdapter;

	/**
	 * The arguments are read in onCreateView, onViewCreated, refresh and saveChannels, so the
	 * fragment must be built through this factory.
	 */
	public static ChannelSelectFragment newInstance( int cur_channel_id, boolean showAnimation) {
		Bundle bundle = new Bundle();
		bundle.putInt("cur_channel_id", cur_channel_id);
		bundle.putBoolean("show_animation", showAnimation);
		ChannelSelectFragment fragment = new ChannelSelectFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_channel_select, container, false);
		shownGrid = (DynamicGridView)rootView.findViewById(R.id.grid_channel);
		hiddenGrid = (GridView)rootView.findViewById(R.id.grid_more_channel);
		editHint = rootView.findViewById(R.id.tv_edit_hint);
		leftText = (TextView)rootView.findViewById(R.id.tv_left);
		rightText = (TextView)rootView.findViewById(R.id.tv_right);

		rootView.findViewById(R.id.fl_confirm).setOnClickListener(new ConfirmClickListener(this));
		rootView.findViewById(R.id.iv_close_channel).setOnClickListener(new SaveClickListener(this));
		rootView.findViewById(R.id.tv_left).setOnClickListener(new EditToggleClickListener(this));

		// Turns off the library's tile wobble while the grid is in edit mode.
		shownGrid.setWobbleInEditMode(false);

		CateChannels allChannels =  ChannelManager.getInstance().getCateChannels();
		// Falls back to 0 when no current channel id was passed.
		int cur_channel_id=getArguments().getInt("cur_channel_id",0);
		bindShownChannels(allChannels.getShow(), cur_channel_id);
		bindHiddenChannels(allChannels.getHide());

		// A clickable root consumes touches, so taps on empty space don't fall through to views
		// behind the panel.
		rootView.setClickable(true);

		return rootView;
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// show_animation defaults to true. When it is false, the root keeps whatever visibility it
		// already has.
		if (getArguments().getBoolean("show_animation", true)) {
			Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.channel_select_in );
			rootView.startAnimation(anim);
			rootView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Returns false until onCreateView has assigned shownGrid.
	 */
	public boolean isEditMode() {
		return shownGrid == null ? false : shownGrid.b();
	}

	/**
	 * Visibility changes only on the animated paths. refresh and onViewCreated make the root
	 * VISIBLE and saveChannels makes it GONE, and each does so only when show_animation is true.
	 */
	public boolean isShowing() {
		return rootView != null && rootView.getVisibility() == View.VISIBLE;
	}

	/**
	 * Rebuilds both adapters from the current ChannelManager data and marks cur_channel_id as
	 * selected, which discards unsaved moves. It needs the view to exist, since it uses the grids
	 * and rootView.
	 */
	public void refresh(int cur_channel_id) {
		CateChannels allChannels = ChannelManager.getInstance().getCateChannels();
		bindShownChannels(allChannels.getShow(), cur_channel_id);
		bindHiddenChannels(allChannels.getHide());

		if (getArguments().getBoolean("show_animation", true)) {
			Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.channel_select_in );
			rootView.startAnimation(anim);
			rootView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Copies each adapter's current items, in adapter order, into typed lists and hands both lists
	 * to ChannelManager.
	 */
	public void saveChannels() {
		List<Channel> shown = new ArrayList<Channel>();
		List<Channel> hidden = new ArrayList<Channel>();

		for (Object o : shownAdapter.getItems()) {
			Channel channel = (Channel)o;
			shown.add(channel);
		}

		for (Object o : hiddenAdapter.getItems()) {
			Channel channel = (Channel)o;
			hidden.add(channel);
		}
		
		ChannelManager.getInstance().saveChannels(shown, hidden);
		// Leaves edit mode before the panel is hidden.
		if (isEditMode()) {
			exitEditMode();
		}
		if (getArguments().getBoolean("show_animation", true)) {
			Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.channel_select_out );
			rootView.startAnimation(anim);
			rootView.setVisibility(View.GONE);
		}
		
	}

	/**
	 * Restores the normal hint and labels. The grid call is guarded by the same shownGrid.b()
	 * check that isEditMode uses.
	 */
	public void exitEditMode() {
		if (shownGrid.b()) {
			shownGrid.a();
		}

		editHint.setVisibility(View.VISIBLE);
		leftText.setText(R.string.channel_edit);
		rightText.setText(R.string.channel_switch_hint);
	}

	/**
	 * Passes position on to the grid and switches the hint and labels to their editing texts. A
	 * long press passes the pressed item's position, and the edit toggle passes -1.
	 */
	final void enterEditMode(int position) {
		shownGrid.a(position);

		editHint.setVisibility(View.GONE);
		leftText.setText(R.string.channel_edit_done);
		rightText.setText(R.string.channel_drag_hint);
	}

	/**
	 * The listeners read fragment.shownAdapter when they fire, so after refresh they act on the
	 * new adapter.
	 */
	private void bindShownChannels(List<Channel> shownChannels, int cur_channel_id) {
		shownAdapter = new ChannelGridAdapter(getActivity(), shownChannels, 4);
		shownAdapter.setSelectedId(cur_channel_id);
		shownGrid.setAdapter(shownAdapter);

		shownGrid.setOnEditModeChangeListener(new EditModeChangeListener(this));
		shownGrid.setOnItemClickListener(new ChannelItemClickListener(this));
		shownGrid.setOnItemLongClickListener(new ChannelItemLongClickListener(this));
		shownAdapter.setListener(new ChannelMoveListener(this));
	}

	/**
	 * The hidden grid has no selection and no edit mode; tapping a channel moves it to the shown
	 * grid.
	 */
	private void bindHiddenChannels(List<Channel> hiddenChannels) {
		hiddenAdapter = new ChannelGridAdapter(getActivity(), hiddenChannels, 4);
		hiddenGrid.setAdapter(hiddenAdapter);
		hiddenGrid.setOnItemClickListener(new HiddenChannelClickListener(this));
	}

}
