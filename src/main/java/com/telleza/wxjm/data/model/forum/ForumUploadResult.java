package com.telleza.wxjm.data.model.forum;

/**
 * Answer of a forum image upload: imgid is -1 when the upload failed.
 */
public class ForumUploadResult {
    public int imgid = -1;
    public String member_avatar;
    public String avatar;
}
