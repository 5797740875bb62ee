/*
 * A map place, made of latitude, longitude, name and address, that can be passed between
 * components as a Parcelable. Unset coordinates stay 0.0.
 */
package com.telleza.wxjm.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place to show on the map: coordinates, name and address.
 */
public class Position implements Parcelable {
    private double lat;
    private double lon;
    private String name;
    private String address;

    public Position() {
    }

    /**
     * The field order lat, lon, name, address must match writeToParcel exactly, or the values are
     * read into the wrong fields.
     */
    protected Position(Parcel in) {
        lat = in.readDouble();
        lon = in.readDouble();
        name = in.readString();
        address = in.readString();
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the two doubles first and the two strings after. Any change here must be mirrored
        // in the Parcel constructor.
        dest.writeDouble(lat);
        dest.writeDouble(lon);
        dest.writeString(name);
        dest.writeString(address);
    }

    public static final Creator<Position> CREATOR = new Creator<Position>() {
        @Override
        public Position createFromParcel(Parcel in) {
            return new Position(in);
        }

        @Override
        public Position[] newArray(int size) {
            return new Position[size];
        }
    };
}
