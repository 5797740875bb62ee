/*
 * One photo-wall group: a creation time plus image links, which start as an empty list rather than
 * null.
 */
package com.telleza.wxjm.data.model.personal;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户 照片墙
 */
public class Photo {
    public String create_time;
    public List<String> image = new ArrayList<>();
}
