/*
 * The bottom action bar of a detail page: a comment entry, a comment icon with a count badge, a
 * share button and a favorite toggle. The constructor inflates the layout, binds the click
 * listeners and registers with BusHelper; onDetachedFromWindow unregisters. setDetail supplies the
 * BaseDetail that the actions read and change. share returns early when detail is null, but the
 * comment openers and toggleFavorite read detail directly, so setDetail must come first. Results
 * come back as bus events (SendCommentEvent, AddCollectEvent, DelCollectEvent). Their handlers
 * dismiss the activity's loading indicator, show toasts, and for favorites, update is_faved, set
 * the icon and re-enable the button that toggleFavorite disabled.
 */
package com.telleza.wxjm.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.CommentResult;
import com.telleza.wxjm.data.model.detail.BaseDetail;
import com.telleza.wxjm.data.model.detail.StoreDetail;
import com.telleza.wxjm.data.model.live.DemandDetail;
import com.telleza.wxjm.event.AddCollectEvent;
import com.telleza.wxjm.event.DelCollectEvent;
import com.telleza.wxjm.event.SendCommentEvent;
import com.telleza.wxjm.manager.BusHelper;
import com.telleza.wxjm.manager.CollectManager;
import com.telleza.wxjm.ui.BaseActivity;

public class PageBottomBar extends LinearLayout {

	public LinearLayout container;

	public ImageView shareButton;

	TextView commentButton;

	public ImageView commentIcon;

	TextView commentCountView;

	public ImageView favoriteButton;

	/**
	 * Created on the first share and reused after that.
	 */
	ShareDialog shareDialog;

	/**
	 * Shared with the handlers and changed by them: share blanks null text fields, and the collect
	 * events rewrite is_faved.
	 */
	BaseDetail detail;

	Context context;

	/**
	 * Created once by whichever open method runs first. The target bound at that moment stays for
	 * every later open, even if setDetail gives a new detail.
	 */
	private CommentDialog commentDialog;

	/**
	 * This is read only when the comment dialog is first created, so it must be set before the
	 * first comment is opened.
	 */
	int commentType = 0;

	private CollectManager favoriteManager;

	public PageBottomBar(Context context) {
		this(context, null);
	}

	public PageBottomBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PageBottomBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

		// Inflating into this view attaches the layout's children here, which is why findViewById
		// on this finds them.
		inflate(this.context, R.layout.page_bottom_bar, this);
		setOrientation(LinearLayout.VERTICAL);

		container = (LinearLayout) findViewById(R.id.bottomContainer);
		commentButton = (TextView) findViewById(R.id.commentButton);
		shareButton = (ImageView) findViewById(R.id.sharePageButton);
		commentIcon = (ImageView) findViewById(R.id.commentIcon);
		commentCountView = (TextView) findViewById(R.id.transCommentCount);
		favoriteButton = (ImageView) findViewById(R.id.favoriteButton);

		// The badge stays hidden until setCommentCount receives a positive count.
		commentCountView.setVisibility(View.INVISIBLE);

		bindClicks();

		// Paired with the unregister in onDetachedFromWindow.
		BusHelper.register(this);

	}

	private void bindClicks() {
		commentButton.setOnClickListener(new PageBottomBarClickListener(this));
		shareButton.setOnClickListener(new StoragePermissionClickListener(this));
		commentIcon.setOnClickListener(new CommentClickListener(this));
		favoriteButton
		        .setOnClickListener(new LoginRequiredClickListener(this));

	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		BusHelper.unregister(this);
	}

	public void setDetail(BaseDetail detail) {
		this.detail = detail;

		// DemandDetail pages get no favorite button. Every other detail shows it with an icon that
		// matches is_faved.
		if (this.detail instanceof DemandDetail) {
			favoriteButton.setVisibility(View.GONE);
		} else {
			favoriteButton.setVisibility(View.VISIBLE);
			updateFavoriteIcon();
		}
		shareButton.setVisibility(View.VISIBLE);
		commentIcon.setVisibility(View.VISIBLE);
		// The count is refreshed from each new detail.
		setCommentCount(this.detail.comments);
	}

	public void setCommentType(int commentType) {

		this.commentType = commentType;
	}

	public void setBackgroudColor(int resId) {
		container.setBackgroundResource(resId);
	}

	final void share() {
		// A bar without a detail ignores share requests.
		if (detail == null) {
			return;
		}
		// Null description and title are replaced with empty strings in the shared detail object
		// itself, so later readers see "" and not null.
		if (detail.desc == null) {
			detail.desc = "";
		}
		if (detail.title == null) {
			detail.title = "";
		}

		if (shareDialog == null) {

			shareDialog = ShareDialog.create(context);
		}

		// A new platform listener replaces the old one on every share.
		shareDialog.setPlatformListener(new SharePlatformClickListener(this));
		shareDialog.show();

	}

	public void setCommentCount(long commentCount) {
		// A count of 0 or less hides the badge. INVISIBLE keeps its space in the layout, so the
		// bar does not shift. For example, 12 shows "12".
		if (commentCount > 0l) {
			commentCountView.setVisibility(View.VISIBLE);
			commentCountView.setText(commentCount + "");
		} else {
			commentCountView.setVisibility(View.INVISIBLE);
		}
	}

	final void openCommentForUser() {
		if (commentDialog == null) {
			commentDialog = CommentDialog.create((BaseActivity) context);

			// The receiver is the detail's user id, passed through Integer.valueOf.
			commentDialog.bindTarget(detail.id, -1, commentType,
			        Integer.valueOf(detail.user.id));
		}

		commentDialog.show();
	}

	final void openCommentForCreator() {
		if (commentDialog == null) {
			commentDialog = CommentDialog.create((BaseActivity) context);

			// The receiver is the detail's create_uid.
			commentDialog.bindTarget(detail.id, -1, commentType,
			        detail.create_uid);
		}

		commentDialog.show();
	}

	final void openCommentForDemand() {
		if (commentDialog == null) {
			commentDialog = CommentDialog.create((BaseActivity) context);

			// The target is the DemandDetail's ablum_id converted with Long.valueOf, not
			// detail.id, and the receiver comes from user.front_uid. The cast means detail must be
			// a DemandDetail.
			commentDialog.bindTarget(Long
			        .valueOf(((DemandDetail) detail).ablum_id), -1,
			        commentType, Integer.valueOf(detail.user.front_uid));
		}

		commentDialog.show();
	}

	final void openCommentForStore() {
		if (commentDialog == null) {
			commentDialog = CommentDialog.create((BaseActivity) context);

			// The receiver is the StoreDetail uid, narrowed to int by the cast. Detail must be a
			// StoreDetail.
			commentDialog.bindTarget(detail.id, -1, commentType,
			        (int) ((StoreDetail) detail).uid);
		}

		commentDialog.show();
	}

	public void onEvent(SendCommentEvent event) {
		((BaseActivity) context).dismissLoading();
		// Code 0 means the request completed. The server's own result code then decides between
		// success and failure.
		if (event.code == 0) {
			if (ResultCode.fromCode(context, event.result.code) == ResultCode.SUCCESS) {
				String transMsg = ((CommentResult) event.result.data).msg;
				// An empty or null server message falls back to the stock comment_ok string.
				if (TextUtils.isEmpty(transMsg)) {
					transMsg = context.getString(R.string.comment_ok);
				}
				Toast.makeText(context, transMsg, Toast.LENGTH_SHORT).show();
			} else if (!TextUtils.isEmpty(event.result.message)) {
				Toast.makeText(context, event.result.message, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(context, R.string.toast_comment_failed,
				        Toast.LENGTH_SHORT).show();
			}

		} else {
			Toast.makeText(context, R.string.toast_comment_failed,
			        Toast.LENGTH_SHORT).show();
		}
	}

	private void updateFavoriteIcon() {
		// A null detail or any is_faved other than 1 shows the off icon.
		if ((this.detail != null) && (this.detail.is_faved == 1)) {
			favoriteButton.setImageDrawable(context.getResources().getDrawable(R.drawable.bt_favorite_on));
		} else {
			favoriteButton.setImageDrawable(context.getResources().getDrawable(R.drawable.bt_favorite_off));
		}
	}

	public void onEvent(AddCollectEvent event) {

		// The button is re-enabled on every result, including failures, which undoes the disable
		// in toggleFavorite.
		favoriteButton.setEnabled(true);
		((BaseActivity) context).dismissLoading();
		if (event.code == 0) {
			if (ResultCode.fromCode(context, event.result.code) == ResultCode.SUCCESS) {
				// Only a confirmed success changes is_faved, so the next toggleFavorite deletes
				// instead of adds. A completed request with a non-success code changes nothing and
				// shows no toast.
				detail.is_faved = 1;
				favoriteButton.setImageDrawable(context.getResources()
				        .getDrawable(R.drawable.bt_favorite_on));
				Toast.makeText(context, R.string.toast_add_collect_ok,
				        Toast.LENGTH_SHORT).show();

			}
		} else {
			Toast.makeText(context, R.string.toast_add_collect_failed,
			        Toast.LENGTH_SHORT).show();

		}
	}

	public void onEvent(DelCollectEvent event) {

		// The button is re-enabled on every result, including failures.
		favoriteButton.setEnabled(true);
		((BaseActivity) context).dismissLoading();
		if (event.code == 0) {
			if (ResultCode.fromCode(context, event.result.code) == ResultCode.SUCCESS) {
				// On a confirmed success, is_faved goes back to 0, so the next toggle adds again.
				detail.is_faved = 0;
				favoriteButton.setImageDrawable(context.getResources()
				        .getDrawable(R.drawable.bt_favorite_off));
				Toast.makeText(context, R.string.toast_del_collect_ok,
				        Toast.LENGTH_SHORT).show();
			}

		} else {
			Toast.makeText(context, R.string.toast_del_collect_failed,
			        Toast.LENGTH_SHORT).show();

		}
	}

	final void toggleFavorite() {

		// Disabled until an AddCollectEvent or DelCollectEvent arrives, so repeated taps cannot
		// start a second request.
		favoriteButton.setEnabled(false);

		if (favoriteManager == null) {

			favoriteManager = CollectManager.getInstance();
		}

		// Only is_faved == 1 counts as already favorited. Any other value sends an add.
		if (detail.is_faved == 1) {
			favoriteManager.delCollect(context, detail.id);
		} else {
			favoriteManager.addCollect(context, detail.id);
		}
	}
}
