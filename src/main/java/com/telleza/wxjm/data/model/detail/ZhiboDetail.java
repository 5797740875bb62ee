package com.telleza.wxjm.data.model.detail;

import java.io.Serializable;
import java.util.List;

/**
 * A live event: status 1 not started, 2 live (stream in live), 3 ended (replay in review);
 * host holds the host's posts.
 */
public class ZhiboDetail extends BaseDetail {
    public int status;
    public String live;
    public String review;
    public List<Host> host;

    /**
     * One post of the host; quote 0 is a plain post.
     */
    public static class Host implements Serializable {
        public String content;
        public List<String> imgs;
        public long like;
        public int quote;
        public String time;
        public User user;
    }
}
