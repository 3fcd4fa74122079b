/*
 * A cinema entry that can move between components as a Parcel. writeToParcel and the protected
 * Parcel constructor handle the six fields in the same order (cinemaId, name, address, distance,
 * restNum, webSource), and CREATOR lets the framework rebuild instances. The empty constructor and
 * the setters support building one field at a time.
 */
package com.velrarel.mpapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CinemaBean implements Parcelable {

    private int cinemaId;
    private String name;
    private String address;
    /**
     * distance is kept as a String, so no numeric sorting or arithmetic happens without converting
     * it first.
     */
    private String distance;
    private int restNum;
    private String webSource;

    public CinemaBean() {
    }

    public String getAddress() {
        return address;
    }

    public int getCinemaId() {
        return cinemaId;
    }

    public String getDistance() {
        return distance;
    }

    public String getName() {
        return name;
    }

    public int getRestNum() {
        return restNum;
    }

    public String getWebSource() {
        return webSource;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCinemaId(int cinemaId) {
        this.cinemaId = cinemaId;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRestNum(int restNum) {
        this.restNum = restNum;
    }

    public void setWebSource(String webSource) {
        this.webSource = webSource;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are inside.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.cinemaId);
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeString(this.distance);
        dest.writeInt(this.restNum);
        dest.writeString(this.webSource);
    }

    /**
     * Reads mirror the writes one to one; an int read where a string was written would misalign
     * everything after it.
     */
    protected CinemaBean(Parcel in) {
        this.cinemaId = in.readInt();
        this.name = in.readString();
        this.address = in.readString();
        this.distance = in.readString();
        this.restNum = in.readInt();
        this.webSource = in.readString();
    }

    /**
     * Needed by the framework to recreate instances from a Parcel; newArray supports typed arrays.
     */
    public static final Creator<CinemaBean> CREATOR = new Creator<CinemaBean>() {
        @Override
        public CinemaBean createFromParcel(Parcel source) {
            return new CinemaBean(source);
        }

        @Override
        public CinemaBean[] newArray(int size) {
            return new CinemaBean[size];
        }
    };
}
