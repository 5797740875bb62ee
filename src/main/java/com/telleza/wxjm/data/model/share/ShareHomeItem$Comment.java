/*
 * Models a comment with its author and replies, and turns it into styled display text. getText
 * takes the first reply's author name as the target, and getCommentText builds "author 回复 target:
 * content". It colors both names with the same fixed color.
 */
package com.telleza.wxjm.data.model.share;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.telleza.wxjm.log.TextSpanUtil;

import java.util.List;

/**
 * 评论列表
 */
public class ShareHomeItem$Comment {
    //消息id
    public String id;
    //正文
    public String content;
    //点赞数
    public String loves;
    //创建者
    public ShareHomeItem$User user;
    //回复列表
    public List<ShareHomeItem$Comment> comment;

    /**
     * The parameter shadows the reply-list field; it is the comment being rendered, which getText
     * passes as this. If the author name is empty, the target and colon are dropped too, leaving
     * only the content, or an empty string if that is empty as well.
     */
    private SpannableString getCommentText(ShareHomeItem$Comment comment, String userName) {
        String commentTxt = "";
        int start = -1, end = -1;
        if (comment.user != null && !TextUtils.isEmpty(comment.user.name)) {
            commentTxt += comment.user.name;
            if (!TextUtils.isEmpty(userName)) {
                commentTxt += " 回复 ";
                // For author SB1, target SB2 and content hi, the text is "SB1 回复 SB2: hi", so
                // start is 7 and end is 10.
                start = commentTxt.length();
                commentTxt += userName;
                end = start + userName.length();
            }
            commentTxt += ": ";
        }
        if (!TextUtils.isEmpty(comment.content)) {
            commentTxt += comment.content;
        }


        SpannableString content;
        if (comment.user != null && !TextUtils.isEmpty(comment.user.name)) {
            // Colors the author name from index 0; with the example above, that is the range 0 to
            // 3.
            content = TextSpanUtil.coloredText(commentTxt, 0, comment.user.name.length(), 0xff4aaee1);
            if (!TextUtils.isEmpty(userName)) {
                ForegroundColorSpan tSpan = new ForegroundColorSpan(0xff4aaee1);
                content.setSpan(tSpan,
                        start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            // Without an author name there is nothing to color, so the text stays plain, even when
            // a target was supplied.
            content = new SpannableString(commentTxt);
        }

        return content;
    }

    public CharSequence getText() {
        SpannableStringBuilder result = new SpannableStringBuilder();
        // An empty or null reply list, or a first reply without a user, gives an empty target
        // name, so only "author: content" is shown.
        result.append(getCommentText(this,
                comment != null && comment.size() > 0 && comment.get(0).user != null ? comment.get(0).user.name : ""));
        return result;
    }
}
