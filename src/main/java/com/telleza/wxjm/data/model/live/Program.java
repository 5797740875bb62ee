/*
 * One schedule entry: a title, a show time as text and a playing flag.
 */
package com.telleza.wxjm.data.model.live;

public class Program {
    public String title;
    public String show_time;
    public boolean playing;
}
