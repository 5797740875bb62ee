/*
 * Holds a utility page's focus images plus hot and collected entry lists, all Serializable.
 */
package com.telleza.wxjm.data.model.util;

import com.telleza.wxjm.data.model.FocusImage;

import java.io.Serializable;
import java.util.List;

public class UtilContent implements Serializable {
    public List<FocusImage> focus;
    public List<UtilItem> hot;
    public List<UtilItem> collect;
}
