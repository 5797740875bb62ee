/*
 * Profile of a user with long fan and score counts and a distance kept as text.
 */
package com.telleza.wxjm.data.model.group;

public class NearbyUser {
    public int id;
    public String nickname;
    public String gender;
    public String level;
    public String image;
    public long fans;
    public long score;
    public String distance;
}
