/*
 * A comment's text with a del marker held as an int.
 */
package com.telleza.wxjm.data.model.message;

public class CommentMsg {
    public String msg;
    public int del;
}
