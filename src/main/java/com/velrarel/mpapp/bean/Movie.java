/*
 * Parcelable pair of a movie name and its poster string. Both the Parcel constructor and
 * writeToParcel move them in the order name, then posters. CREATOR is the entry point the Parcel
 * machinery uses to rebuild an instance.
 */
package com.velrarel.mpapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Movie attached to an order or a topic.
 */
public class Movie implements Parcelable {

    private String name;
    private String posters;

    /**
     * Read order must match writeToParcel.
     */
    protected Movie(Parcel in) {
        // Both fields are strings, so swapping these two reads would raise no error and would
        // silently exchange name and poster.
        this.name = in.readString();
        this.posters = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getPosters() {
        return posters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.posters);
    }

    public static final Creator<Movie> CREATOR = new Creator<Movie>() {
        @Override
        public Movie createFromParcel(Parcel source) {
            return new Movie(source);
        }

        @Override
        public Movie[] newArray(int size) {
            return new Movie[size];
        }
    };
}
