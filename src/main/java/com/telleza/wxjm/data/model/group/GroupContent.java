/*
 * Gathers focus images, plates, topics, recommendations and posts in one Serializable object, each
 * list starting empty, plus one flag. Java serialization only succeeds if every element object,
 * FocusImage included, is serializable at runtime.
 */
package com.telleza.wxjm.data.model.group;

import com.telleza.wxjm.data.model.FocusImage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupContent implements Serializable{
    public List<FocusImage> focus = new ArrayList<>();
    public List<Plate> plate = new ArrayList<>();
    public List<CityTopic> topic = new ArrayList<>();
    public List<PosterRecommend> push = new ArrayList<>();
    public List<PostDetail> posts = new ArrayList<>();
    public boolean fanleg;
}
