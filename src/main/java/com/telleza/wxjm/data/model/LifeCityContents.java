/*
 * Collects local-life page content: focus images, channel and area lists, and shop entries. Only
 * focus starts as an empty list. chan_list, area_list and data stay null until their add method
 * gets a non-empty list; each is then created once and appended to on later calls.
 */
package com.telleza.wxjm.data.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LifeCityContents implements Serializable {

    public List<FocusImage> focus = new ArrayList<>();
    public List<LifeChannel> chan_list;
    public List<LifeChannel> area_list;
    public List<CityLifeShop> data;

    /**
     * A null or empty argument changes nothing, so this field can still be null afterwards and
     * readers must allow for that.
     */
    public void addChanList(ArrayList<LifeChannel> moreChanList) {
        if (moreChanList != null && !moreChanList.isEmpty()) {
            if (chan_list == null) {
                chan_list = new ArrayList<>();
            }
            chan_list.addAll(moreChanList);
        }
    }

    public void addAreaList(ArrayList<LifeChannel> moreAreaList) {
        if (moreAreaList != null && !moreAreaList.isEmpty()) {
            if (area_list == null) {
                area_list = new ArrayList<>();
            }
            area_list.addAll(moreAreaList);
        }
    }

    public void addData(ArrayList<CityLifeShop> moreData) {
        if (moreData != null && !moreData.isEmpty()) {
            if (data == null) {
                data = new ArrayList<>();
            }
            data.addAll(moreData);
        }
    }


    public void addFocus(ArrayList<FocusImage> focuses) {
        if (focuses != null && !focuses.isEmpty()) {
            focus.addAll(focuses);
        }
    }

}
