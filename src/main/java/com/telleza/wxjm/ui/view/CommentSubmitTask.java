/*
 * Runnable that submits a reply comment. It first saves the text in SettingsStore under the key
 * "comment", then passes the dialog's activity, topic id, text, reply id and reply type to
 * CommentManager.sendComment.
 */
package com.telleza.wxjm.ui.view;

import com.telleza.wxjm.manager.CommentManager;
import com.telleza.wxjm.log.SettingsStore;

final class CommentSubmitTask implements Runnable {

    final String content;
    final ShareReplyDialog dialog;

    CommentSubmitTask(ShareReplyDialog dialog, String content) {
        this.dialog = dialog;
        this.content = content;
    }

    @Override
    public void run() {
        SettingsStore.getInstance().putString("comment", content);
        CommentManager.getInstance().sendComment(
                dialog.activity, dialog.topicId, content, dialog.replyId, 1, dialog.replyType
        );
    }

}
