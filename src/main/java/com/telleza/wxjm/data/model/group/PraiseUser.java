/*
 * Records one user's praise with name, image, level and creation time.
 */
package com.telleza.wxjm.data.model.group;

import java.io.Serializable;

public class PraiseUser implements Serializable{
    public int uid;
    public String username;
    public String image;
    public String level;
    public String create_time;

    public PraiseUser(){}
    /**
     * Leaves level and create_time null; the no-argument constructor leaves every field at its
     * default.
     */
    public PraiseUser(int uid, String username, String image){
        this.uid = uid;
        this.username = username;
        this.image = image;
    }
}
