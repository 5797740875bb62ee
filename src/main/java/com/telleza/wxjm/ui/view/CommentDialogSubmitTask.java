/*
 * Runnable that stores the comment under the "comment_page" settings key, then sends it through
 * CommentManager with the dialog's target, reply id, reply type and position.
 */
package com.telleza.wxjm.ui.view;

import com.telleza.wxjm.log.SettingsStore;
import com.telleza.wxjm.manager.CommentManager;

class CommentDialogSubmitTask implements Runnable {
    final CommentDialog dialog;
    final String comment;

    CommentDialogSubmitTask(CommentDialog dialog, String comment) {
        this.dialog = dialog;
        this.comment = comment;
    }

    @Override
    public void run() {
        SettingsStore.getInstance().putString("comment_page", comment);

        CommentManager.getInstance().sendComment(dialog.activity,
                dialog.targetId, comment, dialog.replyId, dialog.replyType,
                dialog.replyPosition);
    }
}
