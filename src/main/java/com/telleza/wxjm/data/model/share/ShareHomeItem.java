/*
 * Holds one item of the share home feed: text, creator, counters kept as strings, image list and
 * top-level comments, which ShareHomeItem$Comment renders.
 */
package com.telleza.wxjm.data.model.share;

import com.telleza.wxjm.data.model.forum.ShareDetail$UserImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享首页列表项目
 */
public class ShareHomeItem {
    //正文
    public String content;
    //正文
    public String desc;
    //创建用户
    public String createUser;
    //创建用户映射
    public ShareDetail$UserImage userImage;
    //id
    public String id;
    //创建时间
    public String createTime;
    //创建设备id
    public String createDevid;
    //创建UID
    public String createUid;
    //创建IP
    public String createIp;
    //评论数
    public String comments;
    //赞的数
    public String loves;
    //分享数
    public String share;
    //操作评论（可常识讨论
    public String ops;
    //评论回复（可常识回复评论
    public String replyOps;
    //状态
    public String stat;
    //推荐[null:未推荐
    public String reco;
    //敏感词的数量
    public String sens;
    //图片列表
    public List<ShareImage> images;
    //评论列表
    public List<ShareHomeItem$Comment> comment;

    /**
     * Replaces the comment list with one fixed sample comment, discarding any comments already
     * set.
     */
    public void test(){
        comment = new ArrayList<>();
        ShareHomeItem$Comment tComment = new ShareHomeItem$Comment();
        tComment.content = "哈哈哈，我在测试1";
        tComment.user = new ShareHomeItem$User();
        tComment.user.name = "SB1";

        // Nests one reply so the sample's getText has a first reply to name. It renders as "SB1 回复
        // SB2: " followed by the sample content.
        tComment.comment = new ArrayList<>();
        ShareHomeItem$Comment replyComment = new ShareHomeItem$Comment();
        replyComment.content = "哈哈哈，我在测试1回复";
        replyComment.user = new ShareHomeItem$User();
        replyComment.user.name = "SB2";
        tComment.comment.add(replyComment);

        comment.add(tComment);
    }
}
