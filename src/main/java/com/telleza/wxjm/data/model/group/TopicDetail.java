/*
 * Pairs one Topic with its posts; the post list starts empty and the topic null.
 */
package com.telleza.wxjm.data.model.group;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TopicDetail implements Serializable{
    public Topic topic;
    public List<PostDetail> posts = new ArrayList<>();

}
