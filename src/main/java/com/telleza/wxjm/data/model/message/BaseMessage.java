/*
 * Fields shared by the message subclasses; read state and deletion are both held as ints.
 */
package com.telleza.wxjm.data.model.message;

public class BaseMessage {
    public int is_read;
    public String msg;
    public String create_time;
    public int del;
}
