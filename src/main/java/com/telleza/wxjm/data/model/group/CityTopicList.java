/*
 * Wraps a list of CityTopic entries, which starts empty rather than null.
 */
package com.telleza.wxjm.data.model.group;

import java.util.ArrayList;
import java.util.List;

public class CityTopicList {
    public List<CityTopic> data = new ArrayList<>();
}
