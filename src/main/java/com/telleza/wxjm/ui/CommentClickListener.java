/*
 * Handles a tap on a comment notice's action line. If the linked comment is marked deleted, its
 * msg is shown as a toast. Otherwise, when parent content with a non-zero id exists, the matching
 * detail screen opens. Anything else does nothing.
 */
package com.telleza.wxjm.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.telleza.wxjm.data.model.message.CommentDetail;

final class CommentClickListener implements View.OnClickListener {

	final CommentAdapter adapter;
	private final CommentDetail cd;

	CommentClickListener(CommentAdapter adapter, CommentDetail cd) {
		this.adapter = adapter;
		this.cd = cd;
	}

	@Override
	public void onClick(View v) {
		if (cd.comment != null&&cd.comment.del==1) {// 子评论存在，但被删除
			// 进入评论详细界面的评论被删除
			Toast.makeText(adapter.context, cd.comment.msg, Toast.LENGTH_SHORT).show();
		} else if (cd.content != null && cd.content.id != 0) {// 父内容存在
			// Content with non-empty body text is treated as a post and opens PosterDetailActivity
			// whatever its type value.
			if (cd.content != null&&!TextUtils.isEmpty(cd.content.content)) {// 帖子
				PosterDetailActivity.start(adapter.context, String.valueOf(cd.content.id), true);// 直接转帖子详细

			}else{
				// Otherwise content.type picks the screen. Types 2 and 8 make the same call, type
				// 7 adds a false flag, and unknown types do nothing. For example, type 5 opens the
				// strategy page with the fixed title shown.
				switch (cd.content.type) {
				case 1:
					SpecialActivity.start(adapter.context,
							cd.content.id, cd.content.title);
					break;
				case 2:
					NewsPageActivity.start(adapter.context,
							cd.content.id, cd.content.share_url,
							cd.content.title);
					break;
				case 3:
					ImagePageActivity.start(adapter.context,
							cd.content.id);
					break;
				case 4:
					VideoPageActivity.start(adapter.context, cd.content.id);
					break;
				case 5:
					StrategyPageActivity.launch(
							adapter.context, cd.content.id,
							cd.content.share_url, "攻略详情");
					break;
				case 6:
					StoreDetailActivity.start(adapter.context,
							String.valueOf(cd.content.id));
					break;
				case 7:
					NewsPageActivity.start(adapter.context,cd.content.id, cd.content.share_url, cd.content.title, false);
					break;
				case 8:
					NewsPageActivity.start(adapter.context,cd.content.id, cd.content.share_url, cd.content.title);
					break;
				case 9:
					ZhiboActivity.start(adapter.context, cd.content.id);
					break;
				default:
					break;
				}
			}
		}
	}
}
