/*
 * Describes a user with profile fields, post and image counts, a follow flag, a tips string and a
 * list of post images.
 */
package com.telleza.wxjm.data.model.group;

import java.io.Serializable;
import java.util.List;

public class ExpertUser implements Serializable{
    public int id;
    public String nickname;
    public String gender;
    public String level;
    public String image;
    public int sum;
    public int imagesum;
    public boolean follow;
    public String tips;
    public List<PostimageBean> postimage;

    /**
     * The class is static and Serializable, so it can be created and serialized without an outer
     * ExpertUser instance.
     */
    public static class PostimageBean implements Serializable {
        public String image;
    }
}
