/*
 * Names one bottom group and holds that group's utility entries.
 */
package com.telleza.wxjm.data.model.util;

import java.io.Serializable;
import java.util.List;

public class UtilBottomItem implements Serializable {
    public String name;
    public List<UtilItem> data;
}
