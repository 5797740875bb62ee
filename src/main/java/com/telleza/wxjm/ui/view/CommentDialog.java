/*
 * Shows a bottom-anchored, full-width comment box that either restores a cached draft or pre-fills
 * an "@name " reply prefix, then sends the typed text. A bind method sets the ids and prefix for
 * the current target before showing. submitComment strips the prefix, rejects empty text, posts
 * the send task and closes the dialog. The keyboard is raised in show and lowered in dismiss, so
 * it follows the dialog's visibility.
 */
package com.telleza.wxjm.ui.view;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.log.AppConfig;
import com.telleza.wxjm.log.SettingsStore;
import com.telleza.wxjm.log.TextSpanUtil;
import com.telleza.wxjm.ui.BaseActivity;

public class CommentDialog extends CommonDialog {
    EditText commentInput;
    TextView cancelButton;
    TextView sendButton;
    long targetId;
    // id of the reply thread.
    long replyId = -1L;
    int replyType = 0;
    private String replyPrefix;

    int replyPosition;

    BaseActivity activity;

    private CommentDialog(BaseActivity act, int themeId) {
        super(act, themeId);
        activity = act;

        View dialogView = getLayoutInflater().inflate(R.layout.dialog_comment, null);
        cancelButton = (TextView) dialogView.findViewById(R.id.comment_cancel);
        commentInput = (EditText) dialogView.findViewById(R.id.comment_box);
        sendButton = (TextView) dialogView.findViewById(R.id.comment_send);
        commentInput.addTextChangedListener(new CommentTextWatcher(this));
        commentInput.setOnEditorActionListener(new CommentEditorActionListener(this));
        setContent(dialogView, 0);
        bindClickListeners();
    }

    public static CommentDialog create(BaseActivity activity) {
        return new CommentDialog(activity, R.style.CommentDialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Anchors the window to the bottom edge and stretches it to the full screen width;
        // touching outside cancels it, unlike the base dialog's default.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.width = AppConfig.getScreenSize(getContext()).x;
        getWindow().setAttributes(attr);

        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        AppConfig.showKeyboard(commentInput);
        super.show();
    }

    @Override
    public void dismiss() {
        AppConfig.hideKeyboard(commentInput);
        super.dismiss();
    }

    /**
     * Stores noteId as targetId, the second argument as replyId, the third as replyType and the
     * fourth as replyPosition, clears any reply prefix, and refills the box with the text cached
     * under "comment_page".
     */
    public void bindTarget(long noteId, long targetId, int commentCount, int notePage) {
        this.targetId = noteId;
        this.replyId = targetId;
        replyPrefix = null;
        this.replyType = commentCount;
        replyPosition = notePage;
        SettingsStore settingsStore = SettingsStore.getInstance();
        String cachedComment = settingsStore.getString("comment_page");
        commentInput.setText(cachedComment);
    }

    public void bindReplyTo(long noteId, long replyId, String name, int position) {
        bindReply(noteId, replyId, name, 0, position);
    }

    public void bindReply(long noteId, long replyId, String name, int commentId, int replyType) {
        this.targetId = noteId;
        this.replyId = replyId;
        replyPrefix = null;
        this.replyType = commentId;
        replyPosition = replyType;
        if (!TextUtils.isEmpty(name)) {
            replyPrefix = "@" + name + " ";
        }
        fillReplyPrefix();
    }

    private void fillReplyPrefix() {
        if (!TextUtils.isEmpty(replyPrefix)) {
            // Colors the prefix with the range 0 to length - 1 (0 to 4 for "@Ann ") and puts the
            // cursor at length, after the space, so typing continues past the prefix.
            commentInput.setText( //
                    TextSpanUtil.coloredText(replyPrefix, //
                            0, //
                            replyPrefix.length() - 1, //
                            activity.getResources().getColor(R.color.comment_reply_prefix)));
            commentInput.setSelection(replyPrefix.length());
        }
    }

    private void clearInput() {
        if (commentInput != null) {
            commentInput.setText("");
        }
    }

    private void bindClickListeners() {
        cancelButton.setOnClickListener(new CommentCancelListener(this));
        sendButton.setOnClickListener(new CommentSubmitClickListener(this));
    }

    final void submitComment() {
        Editable editableContent = commentInput.getText();
        if (editableContent != null) {
            String content = editableContent.toString().trim();
            // Content is trimmed, so an untouched "@Ann " arrives as "@Ann", matches the trimmed
            // prefix and counts as empty.
            if (!TextUtils.isEmpty(replyPrefix) && content.equals(replyPrefix.trim())) {
                content = "";
            }
            // Text such as "@Ann hello" starts with the untrimmed prefix and is sent as "hello".
            if (!TextUtils.isEmpty(content) //
                    && !TextUtils.isEmpty(replyPrefix) //
                    && content.startsWith(replyPrefix)) {
                content = content.substring(replyPrefix.length());
            }

            if (!TextUtils.isEmpty(content)) {
                // The send task runs 100 ms later on this thread's looper, after the input is
                // cleared and the dialog dismissed; empty text instead shows a toast and leaves
                // the dialog open.
                new Handler().postDelayed(new CommentDialogSubmitTask(this, content), 100);
                clearInput();
                dismiss();
            } else {
                activity.showToast(R.string.comment_empty_tip);
            }
        }
    }

}
