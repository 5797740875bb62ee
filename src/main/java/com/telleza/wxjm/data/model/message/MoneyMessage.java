/*
 * Score change notice built on BaseMessage, with score, add and type all kept as strings.
 */
package com.telleza.wxjm.data.model.message;

public class MoneyMessage extends BaseMessage{
    public String score;

    /*
     * 增／扣积分
     */
    public String add;

    /*
     * 类型字符串
     */
    public String type;

    /**
     * These constants are ints while type is a String, so matching them needs a conversion first:
     * a type of "4" parses to 4, which equals TYPE_COMMENT.
     */
    public static final int TYPE_SING = 1;          //点歌
    public static final int TYPE_TASK = 2;          //任务
    public static final int TYPE_SEND = 3;          //点播
    public static final int TYPE_COMMENT = 4;       //评论
    public static final int TYPE_PRAISE = 5;        //赞
    public static final int TYPE_INVITE = 6;        //邀请
    public static final int TYPE_EXCHANGE = 7;      //兑换
    public static final int TYPE_ADDWORDS = 8;      //任务微吟
    public static final int TYPE_ADDPOSTER = 9;     //微社区获赞获评

}
