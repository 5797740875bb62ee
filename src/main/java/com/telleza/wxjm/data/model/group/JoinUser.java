/*
 * Links a user, given as a nested serializable UserBean, to a post count and a creator id. Every
 * id here is a String, not an int.
 */
package com.telleza.wxjm.data.model.group;

import java.io.Serializable;

public class JoinUser implements Serializable{
    public String postsum;
    public String create_uid;
    public UserBean user;

    public static class UserBean implements Serializable {
        public String id;
        public String nickname;
        public String image;
        public String level;
    }
}
