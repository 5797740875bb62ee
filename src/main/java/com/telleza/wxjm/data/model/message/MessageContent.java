/*
 * Groups one entry per message category (comment, notice, love, user, city, fans and money), each
 * a nested static class. Every nested class carries create_time and an int is_read, so read state
 * can be checked the same way in each category.
 */
package com.telleza.wxjm.data.model.message;

public class MessageContent {
    /**
     * The nested Love, Money and MyFans shadow the package classes of the same name, so these
     * fields take the nested types, not the top-level ones.
     */
    public Comment comment;
    public Notice notice;
    public Love love;
    public Users user;
    public City city;
    public MyFans my_fans;
    public Money money;

    public static class City {
        public String id;
        public String title;
        public String desc;
        public String create_time;
        public int is_read;
    }

    /**
     * User, CommentMsg and Content here resolve to the package classes, since no nested class
     * shares their names.
     */
    public static class Comment {
        public String create_time;
        public String msg;
        public int del;
        public User user;
        public CommentMsg comment;
        public Content content;
        public String status;
        public int is_read;
    }

    public static class Love {
        public String create_time;
        public String msg;
        public int del;
        public String name;
        public String status;
        public Content content;
        public int is_read;
    }

    /**
     * Keeps add and score as strings, unlike the top-level Money, which uses ints.
     */
    public static class Money {
        /*
        add (string)(是	增／扣积分
    score (string)(是	现有积分
    type  (string)(是	类型字符串
    create_time (string)(是	创建的时间
    */

        public String add;
        public String score;
        public String type;
        public String create_time;
        public int is_read;
    }

    public static class MyFans {
        public String create_time;
        public int is_read;
        public String name;
    }

    public static class Notice {
        public String create_time;
        public int is_read;
        public String mag;
    }

    /**
     * Unlike the other nested classes, this one holds both date and create_time, and carries its
     * ids as strings.
     */
    public static class Users {

        public String date;
        public String desc;
        public String id;
        public String uid;
        public String title;
        public String name;
        public String create_time;
        public int is_read;
        public String create_uid;
    }
}
