/*
 * User profile with score, level, name, tips and a filter flag, plus a readable toString.
 */
package com.telleza.wxjm.data.model.group;

public class UserLevel implements java.io.Serializable {
    public int id;
    public String nickname;
    public String gender;
    public String image;
    public long score;
    public String name;
    public String level;
    /**
     * Starts true unless something assigns false.
     */
    public boolean filter = true;
    public int tips;

    /**
     * Every value is quoted, numbers included, and gender, filter and tips are left out; id 7
     * prints as id='7', and a null nickname prints as nickname='null'.
     */
    @Override
    public String toString() {
        return "UserLevel{" +
                "id='" + id + '\'' +
                ", nickname='" + nickname + '\'' +
                ", image='" + image + '\'' +
                ", score='" + score + '\'' +
                ", name='" + name + '\'' +
                ", level='" + level + '\'' +
                '}';
    }
}
