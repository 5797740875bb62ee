/*
 * Stand-in for the cn.rentevik.platform share SDK (not served): the content of one share. The
 * image type is 1 for a local image file and 0 for a network image.
 */
package cn.rentevik.platform;

import android.graphics.Bitmap;

public class ShareModel {
    private String title;
    private String description;
    private String text;
    private String shareUrl;
    private String imageUri;
    private Bitmap thumbnail;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getImageType() {
        if (imageUri == null || imageUri.isEmpty()) {
            return 0;
        }
        return imageUri.startsWith("file://") || !imageUri.contains("://") ? 1 : 0;
    }

    String getText() {
        return text;
    }
}
