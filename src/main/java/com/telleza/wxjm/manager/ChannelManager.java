/*
 * Process-wide holder of the user's category channels. fetchCateChannels loads them through
 * CateChannelsRequest, which stores the result in cateChannels, and saveChannels edits those
 * cached show and hide lists and sends the chosen ids to the server. saveChannels dereferences the
 * cache, so a fetch must have succeeded before it is called.
 */
package com.telleza.wxjm.manager;

import android.util.Log;

import com.android.volley.Request;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.data.model.CateChannels;
import com.telleza.wxjm.data.model.Channel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelManager {
    private static ChannelManager instance;
    private ChannelManager() {
    }
    /**
     * Created lazily on first call, with no locking.
     */
    public static ChannelManager getInstance() {
        if (instance == null) {
            instance = new ChannelManager();
        }
        return instance;
    }


    CateChannels cateChannels;

    public CateChannels getCateChannels() {
        return cateChannels;
    }

    public void fetchCateChannels(int cate, CateChannelsCallback callback) {
        Map params = new HashMap();
        params.put("cate", String.valueOf(cate));
        CateChannelsRequest request = new CateChannelsRequest(this, Request.Method.POST, ApiUrls.channelList, null, params,callback);
        request.execute();
    }

    public void saveChannels(List<Channel> show, List<Channel> hide) {
        Map params = new HashMap();
        // A null hide list leaves the cached hidden channels and the hide_chan_ids field
        // untouched; an empty one clears the cached list and sends the field with no ids.
        if (hide != null) {
            if (hide.isEmpty()) {
                params.put("hide_chan_ids", "");
                cateChannels.getHide().clear();
            } else {
                cateChannels.getHide().clear();
                cateChannels.getHide().addAll(hide);
                // Ids are joined with a trailing comma that is then removed: ids 3, 5, 9 give
                // "3,5,9". The list is non-empty here, so deleteCharAt always has a character to
                // remove.
                StringBuilder sb = new StringBuilder();
                for (Channel channel : cateChannels.getHide()) {
                    sb.append(channel.getId());
                    sb.append(",");
                }
                sb.deleteCharAt(sb.length() - 1);
                params.put("hide_chan_ids", sb.toString());
            }
        }

        // the update is only sent when there are channels to show
        if (show != null) {
            // Hide changes are therefore cached locally but reach the server only together with a
            // non-empty show list.
            if (!show.isEmpty()) {
                cateChannels.getShow().clear();
                cateChannels.getShow().addAll(show);
                StringBuilder sb = new StringBuilder();
                for (Channel channel : cateChannels.getShow()) {
                    sb.append(channel.getId());
                    sb.append(",");
                }
                sb.deleteCharAt(sb.length() - 1);
                String chanIds = sb.toString();
                params.put("chan_ids", chanIds);
                Log.i("ChannelDataManager1", chanIds);
                // The reply is only logged, so the cached lists are already changed whether or not
                // the server accepts the update.
                ChannelSyncRequest req = new ChannelSyncRequest(this, Request.Method.POST, ApiUrls.channelUpdateCustom, "", params);
                req.execute();
            }
        }
    }
}
