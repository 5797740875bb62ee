/*
 * Splits entries into live_data and fm_data, both starting empty; focus starts null.
 */
package com.telleza.wxjm.data.model.live;

import com.telleza.wxjm.data.model.FocusImage;

import java.util.ArrayList;
import java.util.List;

public class TvLiveContent {
    public List<FocusImage> focus;
    public List<Live> live_data = new ArrayList<>();
    public List<Live> fm_data = new ArrayList<>();
}
