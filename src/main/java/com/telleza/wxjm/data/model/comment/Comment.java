/*
 * A serializable comment with ids, like count, time, content, device id, read flag, author and a
 * list of nested comments. getText builds display text shaped like "author 回复 target: content".
 * The author and the target name are coloured, and the target name comes from the first nested
 * comment's user.
 */
package com.telleza.wxjm.data.model.comment;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.telleza.wxjm.log.TextSpanUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 评论
 */
public class Comment implements Serializable {

    public int id;              //评论ID
    public int type;
    public long loves;              //点赞人数
    public int cid;
    public int pid;
    public int p_uid;
    public int create_uid;
    public String create_time;   //评论时间
    public List<Comment> comment = new ArrayList<>();    //评论
    public String content;       //内容
    public String create_devid;  //设备id
    public boolean read;
    public CommentUser user;

    /**
     * Builds the plain text while recording span offsets, then colours those ranges. Example: user
     * name "Ann", name "Bob", content "hi" gives "Ann 回复 Bob: hi". Ann spans 0–3; startReplay is 3
     * + 4 = 7, since " 回复 " is four characters, so Bob spans 7–10.
     */
    private SpannableString getCommentText(Comment item, String name) {

        String text = "";

        int startReplay = -1;
        int startUser = -1;
        int endUser = -1;


        // Without an author name no prefix is written at all, so the target name is dropped and
        // only the content remains.
        if (item.user != null && !TextUtils.isEmpty(item.user.name)) {
            text += item.user.name;
            startUser = 0;
            endUser = text.length();
            if (!TextUtils.isEmpty(name)) {
                text += " 回复 ";
                startReplay = text.length();
                text += name;
            }
            text += ": ";
        }
        if (!TextUtils.isEmpty(item.content)) {
            text += item.content;
        }

        SpannableString ss;

        // The same test is repeated so spans are set only when the offsets above were filled;
        // otherwise they stay -1 and the text is left plain.
        if (item.user != null && !TextUtils.isEmpty(item.user.name)) {
            ss = TextSpanUtil.coloredText(text, startUser, endUser, 0xFF4CC5EF);
            if (!TextUtils.isEmpty(name)) {
                ss.setSpan(new ForegroundColorSpan(0xFF4CC5EF), startReplay, startReplay + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            ss = new SpannableString(text);
        }

        return ss;
    }


    /**
     * Passes the first nested comment's user name as the target. When the list is null or empty,
     * or its first entry has no user, it passes an empty string, which adds no reply segment.
     */
    public CharSequence getText() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(getCommentText(this, comment != null && comment.size() > 0 && comment.get(0).user != null ? comment.get(0).user.name : ""));
        return ssb;
    }
}
