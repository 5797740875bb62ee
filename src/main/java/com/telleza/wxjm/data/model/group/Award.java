/*
 * Records one coin award tied to a user, a pid and a creation time.
 */
package com.telleza.wxjm.data.model.group;

import java.io.Serializable;

public class Award implements Serializable{
    public int id;
    public int uid;
    public int pid;
    public UserLevel user;
    public int coin;
    public String create_time;
}
