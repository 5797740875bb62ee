/*
 * User notice built on BaseMessage; its ids, titles and names are strings, while cid is an int.
 */
package com.telleza.wxjm.data.model.message;

public class UserMessage extends BaseMessage{
    public String id;
    public String date;
    public String title;
    public String desc;
    public String name;
    public String uid;
    /*1:同城 2:话题 3:帖子 4:粉丝*/
    public int cid;
    public String image;
    public String create_uid;
}
