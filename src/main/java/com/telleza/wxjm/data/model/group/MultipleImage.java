/*
 * One image string with its own id, a pid, a creator id and a creation time.
 */
package com.telleza.wxjm.data.model.group;

import java.io.Serializable;

public class MultipleImage implements Serializable{
    public int id;
    public int pid;
    public int create_uid;
    public String image;
    public String create_time;
}
