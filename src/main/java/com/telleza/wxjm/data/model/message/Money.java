/*
 * Score change record with user, goods name, content, comment and int amounts.
 */
package com.telleza.wxjm.data.model.message;

public class Money {

    public User user;
    public String date;
    public String goods_name;
    public CommentMsg comment;
    public Content content;
    public int score;
    public int add;
    public int id;
    public int type;

    /**
     * This nested User shadows the package User inside this file, so the user field takes this
     * type, with its long id.
     */
    public static class User {
        public long id;
        public String name;
        public String image;
        public String level;
        public int tips;
    }
}
