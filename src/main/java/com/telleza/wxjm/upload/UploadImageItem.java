/*
 * Holds one picked image's local file data and upload results as public fields, and can be passed
 * in a Parcel. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them. Adding a field means adding it to both methods at the same place.
 */
package com.telleza.wxjm.upload;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picked image: the compressed local file (path, size) and, once uploaded, its server
 * address (url, imageUrl) or forum image id.
 */
public class UploadImageItem implements Parcelable {
    public String path;
    public int width;
    public int height;
    public boolean uploading;
    public String url;
    public int imageId;
    public String imageUrl;

    public static final Parcelable.Creator CREATOR = new UploadImageItemCreator();

    public UploadImageItem() {
    }

    UploadImageItem(Parcel in) {
        path = in.readString();
        width = in.readInt();
        height = in.readInt();
        // The flag travels as one byte: 1 for true, 0 for false.
        uploading = in.readByte() != 0;
        url = in.readString();
        imageId = in.readInt();
        imageUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeByte((byte) (uploading ? 1 : 0));
        dest.writeString(url);
        dest.writeInt(imageId);
        dest.writeString(imageUrl);
    }
}
