/*
 * Smallest user record here: only an id, a nickname and an image.
 */
package com.telleza.wxjm.data.model.group;

import java.io.Serializable;

public class UserInfo implements Serializable{
    public int id;
    public String nickname;
    public String image;
}
