/*
 * A BaseCard subtype for a vote card that can be passed in an Android Parcel. writeToParcel
 * flattens its own fields plus the inherited cardType, id, title, desc and type. The Parcel
 * constructor, reached through CREATOR, reads them back in the same sequence. views lives in a
 * local field behind overriding accessors.
 */
package com.telleza.wxjm.data.model.card;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 投票
 */

public class VoteCard extends BaseCard  implements Parcelable {

    private long views;
    public String thumb;
    private String pubTime;
    private String contentUrl;

    @Override
    public long getViews() {
        return views;
    }

    @Override
    public void setViews(long views) {
        this.views = views;
    }

    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    /**
     * Leaves out thumb and appends BaseCard's own toString.
     */
    @Override
    public String toString() {
        return "TextCard{" +
                "views=" + views +
                ", pubTime='" + pubTime + '\'' +
                ", contentUrl='" + contentUrl + '\'' +
                '}' +
                " " + super.toString();
    }

    /**
     * Nothing special such as a file descriptor is written, so the content mask is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor field for field: views, pubTime, contentUrl,
     * cardType, id, title, desc, type, thumb. A mismatch makes every later read pick up the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(views);
        dest.writeString(pubTime);
        dest.writeString(contentUrl);
        dest.writeInt(cardType);
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeInt(type);
        dest.writeString(thumb);
    }
    /**
     * The Parcelable mechanism looks up this static field to rebuild cards; createFromParcel
     * delegates to the package-private Parcel constructor, and newArray only allocates an empty
     * array.
     */
    public static final Creator<VoteCard> CREATOR = new Creator<VoteCard>() {
        @Override
        public VoteCard createFromParcel(Parcel in) {
            return new VoteCard(in);
        }

        @Override
        public VoteCard[] newArray(int size) {
            return new VoteCard[size];
        }
    };
    /**
     * Leaves every field at its default, for cards built in code rather than read from a parcel.
     */
    public VoteCard()  {

    }

    VoteCard(Parcel in) {
        views = in.readLong();
        pubTime = in.readString();
        contentUrl = in.readString();
        cardType = in.readInt();
        id = in.readLong();
        title = in.readString();
        desc = in.readString();
        type = in.readInt();
        thumb = in.readString();
    }
}
