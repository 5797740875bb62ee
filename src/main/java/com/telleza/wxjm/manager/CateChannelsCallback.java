/*
 * Receives the category channel data once a fetch has succeeded.
 */
package com.telleza.wxjm.manager;

import com.telleza.wxjm.data.model.CateChannels;

public interface CateChannelsCallback {
     void onCateChannels(CateChannels cateChannels);
}
