/*
 * Holds what an image upload returns: its URL, real name, width and height.
 */
package com.telleza.wxjm.data.model.share;

public class ShareUploadResult {
    //图片url
    public String url;
    //图片实际名
    public String realName;
    //Width
    public int width;
    //Height
    public int height;
}
