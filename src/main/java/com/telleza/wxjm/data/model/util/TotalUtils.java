/*
 * Splits utility entries into a flat top list and named bottom groups.
 */
package com.telleza.wxjm.data.model.util;

import java.io.Serializable;
import java.util.List;

public class TotalUtils implements Serializable {
    public List<UtilItem> top;
    public List<UtilBottomItem> bottom;
}
