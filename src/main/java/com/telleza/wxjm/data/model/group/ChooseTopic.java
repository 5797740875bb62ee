/*
 * Groups topics under an id and title; the topic list starts empty, not null.
 */
package com.telleza.wxjm.data.model.group;

import java.util.ArrayList;
import java.util.List;

public class ChooseTopic {
    public int id;
    public String title;
    public List<Topic> topic = new ArrayList<>();
}
