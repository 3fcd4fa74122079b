/*
 * Holds eleven string fields, from filmName and cinemaName through address, longtidue, latuidue,
 * date, distance, starttime, endtime, language_version and screening_hall, and passes them through
 * a Parcel. Every field is a String, so writeToParcel and the Parcel constructor differ only in
 * field order. That order is the only thing linking each read to its write. TicktsInfoBean parcels
 * an instance of this class as its qrCodesObj.
 */
package com.velrarel.mpapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TicktsCinameInfoBean implements Parcelable {

    private String filmName;
    private String cinemaName;
    private String address;
    /**
     * longtidue and latuidue are kept as strings. Nothing here converts them to numbers, so any
     * parsing is left to callers, where null or non-numeric values would need handling.
     */
    private String longtidue;
    private String latuidue;
    private String date;
    /**
     * distance is a String too, stored and parcelled as given with no unit or format applied here.
     */
    private String distance;
    private String starttime;
    private String endtime;
    private String language_version;
    private String screening_hall;

    /**
     * Used by callers that fill the bean through setters; every field starts null.
     */
    public TicktsCinameInfoBean() {
    }

    public String getAddress() {
        return address;
    }

    public String getCinemaName() {
        return cinemaName;
    }

    public String getDate() {
        return date;
    }

    public String getDistance() {
        return distance;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getFilmName() {
        return filmName;
    }

    public String getLanguage_version() {
        return language_version;
    }

    public String getLatuidue() {
        return latuidue;
    }

    public String getLongtidue() {
        return longtidue;
    }

    public String getScreening_hall() {
        return screening_hall;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCinemaName(String cinemaName) {
        this.cinemaName = cinemaName;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setFilmName(String filmName) {
        this.filmName = filmName;
    }

    public void setLanguage_version(String language_version) {
        this.language_version = language_version;
    }

    public void setLatuidue(String latuidue) {
        this.latuidue = latuidue;
    }

    public void setLongtidue(String longtidue) {
        this.longtidue = longtidue;
    }

    public void setScreening_hall(String screening_hall) {
        this.screening_hall = screening_hall;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    @Override
    public int describeContents() {
        // Returns 0: no file descriptors among the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eleven writeString calls in a row. Swapping two of them without swapping the matching
        // reads would silently exchange those values, since every slot is a String and no type
        // mismatch would show.
        dest.writeString(this.filmName);
        dest.writeString(this.cinemaName);
        dest.writeString(this.address);
        dest.writeString(this.longtidue);
        dest.writeString(this.latuidue);
        dest.writeString(this.date);
        dest.writeString(this.distance);
        dest.writeString(this.starttime);
        dest.writeString(this.endtime);
        dest.writeString(this.language_version);
        dest.writeString(this.screening_hall);
    }

    /**
     * Called through CREATOR, including when TicktsInfoBean reads its qrCodesObj. A null written
     * for any field reads back as null.
     */
    protected TicktsCinameInfoBean(Parcel in) {
        this.filmName = in.readString();
        this.cinemaName = in.readString();
        this.address = in.readString();
        this.longtidue = in.readString();
        this.latuidue = in.readString();
        this.date = in.readString();
        this.distance = in.readString();
        this.starttime = in.readString();
        this.endtime = in.readString();
        this.language_version = in.readString();
        this.screening_hall = in.readString();
    }

    /**
     * This public static CREATOR is what the framework and readParcelable look up to rebuild the
     * class.
     */
    public static final Parcelable.Creator<TicktsCinameInfoBean> CREATOR = new Parcelable.Creator<TicktsCinameInfoBean>() {
        @Override
        public TicktsCinameInfoBean createFromParcel(Parcel source) {
            return new TicktsCinameInfoBean(source);
        }

        @Override
        public TicktsCinameInfoBean[] newArray(int size) {
            return new TicktsCinameInfoBean[size];
        }
    };
}
