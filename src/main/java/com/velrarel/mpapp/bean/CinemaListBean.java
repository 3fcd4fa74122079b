/*
 * Carries one cinema from the cinema lists between screens as a Parcelable. The protected
 * constructor and writeToParcel move the seven fields in one fixed order: id, name, address, tel,
 * latitude, longitude, minPrice. CREATOR is the hook the Android Parcel machinery uses to rebuild
 * instances. There are only getters, so an instance is never changed after it is built or
 * unparcelled.
 */
package com.velrarel.mpapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Cinema of the cinema lists. latitude and longitude come as text and are parsed by the callers.
 */
public class CinemaListBean implements Parcelable {

    private long id;
    private String name;
    private String address;
    private String tel;
    private String latitude;
    private String longitude;
    private double minPrice;

    /**
     * Read order must match writeToParcel.
     */
    protected CinemaListBean(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.address = in.readString();
        this.tel = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.minPrice = in.readDouble();
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getTel() {
        return tel;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public double getMinPrice() {
        return minPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go through writeString, so a null name, address or coordinate comes back as null
        // after the round trip.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeString(this.tel);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeDouble(this.minPrice);
    }

    /**
     * Android finds this field by the name CREATOR through reflection when it unparcels. It must
     * stay public, static and named this way, or Intent and Bundle transfer of this class fails.
     */
    public static final Creator<CinemaListBean> CREATOR = new Creator<CinemaListBean>() {
        @Override
        public CinemaListBean createFromParcel(Parcel source) {
            return new CinemaListBean(source);
        }

        @Override
        public CinemaListBean[] newArray(int size) {
            return new CinemaListBean[size];
        }
    };
}
