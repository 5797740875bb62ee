/*
 * Raw-typed Parcelable.Creator for UploadImageItem. Its two interface methods return Object and
 * delegate to typed helpers, which call the Parcel constructor or allocate the array.
 */
package com.telleza.wxjm.upload;

import android.os.Parcel;
import android.os.Parcelable;

final class UploadImageItemCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createItem(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newItemArray(size);
    }

    public UploadImageItem createItem(Parcel source) {
        return new UploadImageItem(source);
    }

    public UploadImageItem[] newItemArray(int size) {
        return new UploadImageItem[size];
    }
}
