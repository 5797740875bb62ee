/*
 * Content item used by the messages: long id, texts, int del and type, and a share link.
 */
package com.telleza.wxjm.data.model.message;

public class Content {
    public long id;
    public String title;
    public String content;
    public String cate;
    public int del;
    public String msg;
    public int type;
    public String share_url;
}
