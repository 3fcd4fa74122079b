/*
 * Wraps a CinemaListBean with a precomputed distance, so that a list of them can be put in natural
 * order, nearest first, through compareTo. The wrapped cinema is parcelled as a nested Parcelable
 * before the distance, and the Parcel constructor reads the two back in that order.
 */
package com.velrarel.mpapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A cinema paired with its distance from the user, so cinema lists can be sorted nearest first.
 */
public class CinemaListCompareBean implements Parcelable, Comparable<CinemaListCompareBean> {

    private CinemaListBean cinemaListBean;
    private double distance;

    public CinemaListCompareBean(CinemaListBean cinemaListBean, double distance) {
        this.cinemaListBean = cinemaListBean;
        this.distance = distance;
    }

    /**
     * Read order must match writeToParcel.
     */
    protected CinemaListCompareBean(Parcel in) {
        // The CinemaListBean class loader lets the Parcel find that class's CREATOR.
        // writeParcelable also records the class name, and a null cinema reads back as null.
        this.cinemaListBean = in.readParcelable(CinemaListBean.class.getClassLoader());
        this.distance = in.readDouble();
    }

    public CinemaListBean getCinemaListBean() {
        return cinemaListBean;
    }

    public double getDistance() {
        return distance;
    }

    /**
     * Ascending by distance: the nearer cinema comes first.
     */
    @Override
    public int compareTo(CinemaListCompareBean other) {
        // Double.compare gives a consistent total order: NaN sorts after every number, and -0.0
        // sorts before 0.0. For example, distances 1.2 against 0.8 give a positive result, so 0.8
        // sorts first.
        return Double.compare(distance, other.distance);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.cinemaListBean, flags);
        dest.writeDouble(this.distance);
    }

    public static final Creator<CinemaListCompareBean> CREATOR = new Creator<CinemaListCompareBean>() {
        @Override
        public CinemaListCompareBean createFromParcel(Parcel source) {
            return new CinemaListCompareBean(source);
        }

        @Override
        public CinemaListCompareBean[] newArray(int size) {
            return new CinemaListCompareBean[size];
        }
    };
}
