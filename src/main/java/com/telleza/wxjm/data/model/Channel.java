/*
 * A news channel tab that travels between screens either as Serializable or as Parcelable.
 * Identity is by id alone, which lets collections find or remove a channel even when its name or
 * flags differ.
 */
package com.telleza.wxjm.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A news channel tab. Fixed channels cannot be removed, top channels cannot be dragged.
 * Two channels are equal when their ids are.
 */
public class Channel implements Serializable, Parcelable {
    private int id;
    private String name;
    private boolean fixed;
    private boolean top;

    public Channel() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. The two booleans come back
     * from single bytes, where any non-zero byte means true.
     */
    protected Channel(Parcel in) {
        id = in.readInt();
        name = in.readString();
        fixed = in.readByte() != 0;
        top = in.readByte() != 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isFixed() {
        return fixed;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    /**
     * Builds a separate Channel carrying the same four values, so changing the copy's flags or
     * name leaves this one untouched.
     */
    public Channel cloneChannel() {
        Channel channel = new Channel();
        channel.id = id;
        channel.name = name;
        channel.fixed = fixed;
        channel.top = top;
        return channel;
    }

    @Override
    public boolean equals(Object o) {
        // Only id is compared. For example, two channels with id 5 and different names are equal,
        // so contains or remove in a list matches either one.
        return this == o || (o instanceof Channel && ((Channel) o).id == id);
    }

    @Override
    public int hashCode() {
        // Returning id keeps hashCode consistent with equals, so equal channels land in the same
        // hash bucket.
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must stay id, name, fixed, top, because the Parcel constructor reads in
        // that order. Booleans are stored as bytes, 1 or 0.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeByte((byte) (fixed ? 1 : 0));
        dest.writeByte((byte) (top ? 1 : 0));
    }

    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel in) {
            return new Channel(in);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };

    @Override
    public String toString() {
        return "Channel{id=" + id + ", name='" + name + "'}";
    }
}
