/*
 * Groups one titled section of the life page with its list of utility entries.
 */
package com.telleza.wxjm.data.model.util;

import java.util.List;

/**
 * 生活页面item
 */
public class FindUtil {
    public String id;
    public String title;
    public List<FindUtil$Util> data;

}
