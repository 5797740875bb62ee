/*
 * A city circle topic, passed between screens as Serializable or as Parcelable. The server sends
 * id, title, image and the two counts. isChoose is set on the client when the topic is picked for
 * a new post, and it travels in the parcel too, so the choice survives being handed to another
 * screen.
 */
package com.telleza.wxjm.data.model.group;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A topic of the city circle. isChoose is client-only: the topic picked while writing a post.
 */
public class CityTopic implements Serializable, Parcelable {
    public int id;
    public String title;
    public String image;
    /**
     * The join and post counts are strings here, while Plate holds the same counts as ints.
     */
    public String join_num;
    public String post_num;
    public boolean isChoose;

    public CityTopic() {
    }

    /**
     * Reads the six fields in writeToParcel's order. isChoose is read back from one byte, where
     * non-zero means true.
     */
    protected CityTopic(Parcel in) {
        id = in.readInt();
        title = in.readString();
        image = in.readString();
        join_num = in.readString();
        post_num = in.readString();
        isChoose = in.readByte() != 0;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getJoin_num() {
        return join_num;
    }

    public String getPost_num() {
        return post_num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(image);
        dest.writeString(join_num);
        dest.writeString(post_num);
        // Writing isChoose last, as a byte, keeps the pick when the topic is parcelled. The
        // constructor reads it last as well.
        dest.writeByte((byte) (isChoose ? 1 : 0));
    }

    public static final Creator<CityTopic> CREATOR = new Creator<CityTopic>() {
        @Override
        public CityTopic createFromParcel(Parcel in) {
            return new CityTopic(in);
        }

        @Override
        public CityTopic[] newArray(int size) {
            return new CityTopic[size];
        }
    };
}
