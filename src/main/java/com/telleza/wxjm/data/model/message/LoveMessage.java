/*
 * Praise notice built on BaseMessage, with status as text and one Content.
 */
package com.telleza.wxjm.data.model.message;

public class LoveMessage extends BaseMessage{
    public String status;
    public Content content;
    public String name;
}
