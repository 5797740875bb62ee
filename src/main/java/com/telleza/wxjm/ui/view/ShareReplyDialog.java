/*
 * A bottom input dialog for writing a reply to a topic or to another reply. Callers obtain it from
 * create and set the target ids and type with loadDraft or setReplyTarget. submitReply reads the
 * input and strips the "@name " prefix that setReplyTarget inserted. It then schedules a
 * CommentSubmitTask with the remaining text 100 ms later and dismisses the dialog, or shows a
 * toast when nothing is left. show and dismiss open and close the soft keyboard for the input
 * field.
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

public class ShareReplyDialog extends CommonDialog {

    BaseActivity activity;
    long topicId;
    /**
     * Holds -1 until loadDraft or setReplyTarget stores a real id.
     */
    long replyId = -1L;
    private String replyPrefix;
    int replyType;

    TextView sendView;
    EditText inputField;

    public static ShareReplyDialog create(BaseActivity activity) {

        return new ShareReplyDialog(activity, R.style.CommentDialogTheme);

    }

    private ShareReplyDialog(BaseActivity activity, int themeId) {
        super(activity, themeId);
        this.activity = activity;
        View contentView = getLayoutInflater().inflate(R.layout.jm_edit_comment, null);
        sendView = (TextView) contentView.findViewById(R.id.send);
        inputField = (EditText) contentView.findViewById(R.id.reply);
        contentView.findViewById(R.id.share_reply_close).setOnClickListener(new ShareReplyDismissListener(this));
        inputField.addTextChangedListener(new ReplyTextLimitWatcher(this));
        inputField.setOnEditorActionListener(new ReplyEditorActionListener(this));
        setContent(contentView, 0);
        bindSendListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = AppConfig.getScreenSize(getContext()).x;

        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);

    }

    @Override
    public void show() {
        // The keyboard is requested before the dialog itself is shown.
        AppConfig.showSoftInput(inputField);
        super.show();
    }

    @Override
    public void dismiss() {
        AppConfig.hideSoftInput(inputField);
        super.dismiss();
    }

    /**
     * Clears any reply prefix and fills the input with the text stored under the "ceomment" key.
     * The cursor is moved to the end only when that text is non-empty.
     */
    public void loadDraft(long topicId, long replyId, int replyType) {
        this.topicId = topicId;
        this.replyId = replyId;
        this.replyPrefix = null;
        this.replyType = replyType;
        String ceomments = SettingsStore.getInstance().getString("ceomment");
        inputField.setText(ceomments);
        if (!TextUtils.isEmpty(ceomments)) {
            inputField.setSelection(ceomments.length());
        }
    }

    public void setReplyTarget(long topicId, long replyId, String replyName, int replyType) {
        this.topicId = topicId;
        this.replyId = replyId;
        this.replyPrefix = null;
        this.replyType = replyType;
        if (!TextUtils.isEmpty(replyName)) {
            replyPrefix = "@" + replyName + " ";
        }
        applyReplyPrefix();
    }

    private void applyReplyPrefix() {
        if (!TextUtils.isEmpty(replyPrefix)) {
            final String replyText = replyPrefix;
            // The end index passed is length - 1, which is the position of the trailing space; for
            // "@abc " that is 4.
            CharSequence ss = TextSpanUtil.coloredText(replyText, 0, replyText
                    .length() - 1, activity.getResources().getColor(
                    R.color.jm_theme_color));
            inputField.setText(ss);
            // Puts the cursor after the prefix, so typing continues after the name.
            inputField.setSelection(replyText.length());
        }
    }

    private void bindSendListener() {
        sendView.setOnClickListener(new ReplySendClickListener(this));
    }

    final void submitReply() {
        Editable editable = inputField.getText();
        if (editable == null) {
            return;
        }
        final String replyText = editable.toString();
        // Trimming also removes the prefix's own trailing space, which is why the check below adds
        // a space back.
        String text = replyText.trim();
        if (!TextUtils.isEmpty(text)) {
            // Example: the input "@abc hi" with prefix "@abc " matches and becomes "hi". The input
            // "@abc " trims to "@abc", still matches after the space is added back, and becomes
            // empty.
            if (!TextUtils.isEmpty(replyPrefix) && (text + " ").startsWith(replyPrefix)) {
                // Math.min covers the case where trimming left the text shorter than the prefix,
                // as with "@abc" (4 characters) against "@abc " (5).
                text = text.substring(Math.min(text.length(), replyPrefix.length()));
            }
        }
        if (!TextUtils.isEmpty(text)) {
            // A Handler built without arguments posts to the current thread's looper. The task
            // runs 100 ms later, after dismiss below has already closed the dialog and the
            // keyboard.
            Handler handler = new Handler();
            handler.postDelayed(new CommentSubmitTask(this, text), 100);
            dismiss();
        } else {
            // Reached when the text is empty after trimming and prefix removal; the dialog stays
            // open.
            activity.showToast(R.string.input_empty_content);
        }
    }
}
