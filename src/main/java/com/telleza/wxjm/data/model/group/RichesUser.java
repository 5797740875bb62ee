package com.telleza.wxjm.data.model.group;

import java.io.Serializable;

/**
 * A user on the riches (coins) ranking; follow says whether the viewer follows them.
 */
public class RichesUser implements Serializable {
    public int id;
    public String nickname;
    public String gender;
    public String image;
    public String level;
    public long score;
    public long cost;
    public boolean follow;
}
