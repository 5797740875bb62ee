/*
 * A topic with its owner, image and follow flag; the join count is kept as text.
 */
package com.telleza.wxjm.data.model.group;

import java.io.Serializable;

public class Topic implements Serializable{
    public int id;
    public String title;
    public UserInfo owner;
    public String join_num;
    public String image;
    public boolean follow;
}
