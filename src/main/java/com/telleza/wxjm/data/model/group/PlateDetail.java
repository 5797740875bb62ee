/*
 * Bundles one Plate with its users, topics and posts. The three lists start empty, while plate
 * stays null until it is set.
 */
package com.telleza.wxjm.data.model.group;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlateDetail implements Serializable{
    public Plate plate;

    public List<UserInfo> user = new ArrayList<>();

    public List<CityTopic> topic = new ArrayList<>();

    public List<PostDetail> posts = new ArrayList<>();

}
