/*
 * Extends BaseDetail with playback data and a list of further DemandDetail items, so entries can
 * nest; that list starts empty.
 */
package com.telleza.wxjm.data.model.live;

import com.telleza.wxjm.data.model.detail.BaseDetail;

import java.util.ArrayList;
import java.util.List;

public class DemandDetail extends BaseDetail {
    public String cid;
    public String url;
    public String duration;
    public boolean playing;
    public String ablum_id;

    public List<DemandDetail> list = new ArrayList<>();
}
