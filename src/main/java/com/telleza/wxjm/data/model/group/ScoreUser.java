/*
 * Profile of a user with an int score and a date, usable with Java serialization.
 */
package com.telleza.wxjm.data.model.group;

import java.io.Serializable;

public class ScoreUser implements Serializable{
    public int id;
    public String date;
    public String nickname;
    public String gender;
    public int score;
    public String image;
    public String level;
}
