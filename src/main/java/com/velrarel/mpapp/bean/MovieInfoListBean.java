/*
 * Carries one movie of the movie lists between screens as a Parcelable. writeToParcel writes the
 * long id, then six strings (name, posters, actor, type, country, publishTime), then the int
 * playTime. The Parcel constructor reads them back in that same order, and CREATOR rebuilds
 * instances for the Parcel machinery. Only getters exist, so the bean is never changed after
 * parsing or unparcelling.
 */
package com.velrarel.mpapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Movie of the movie lists. playTime is the running time in minutes.
 */
public class MovieInfoListBean implements Parcelable {

    private long id;
    private String name;
    private String posters;
    private String actor;
    private String type;
    private String country;
    private String publishTime;
    /**
     * For example, a playTime of 135 is two hours and fifteen minutes.
     */
    private int playTime;

    /**
     * Read order must match writeToParcel.
     */
    protected MovieInfoListBean(Parcel in) {
        this.id = in.readLong();
        // The six strings share one type, so a read out of step with writeToParcel would not fail.
        // It would mix fields instead, for example putting actor into type.
        this.name = in.readString();
        this.posters = in.readString();
        this.actor = in.readString();
        this.type = in.readString();
        this.country = in.readString();
        this.publishTime = in.readString();
        this.playTime = in.readInt();
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPosters() {
        return posters;
    }

    public String getActor() {
        return actor;
    }

    public String getType() {
        return type;
    }

    public String getCountry() {
        return country;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getPlayTime() {
        return playTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.posters);
        dest.writeString(this.actor);
        dest.writeString(this.type);
        dest.writeString(this.country);
        dest.writeString(this.publishTime);
        dest.writeInt(this.playTime);
    }

    public static final Creator<MovieInfoListBean> CREATOR = new Creator<MovieInfoListBean>() {
        @Override
        public MovieInfoListBean createFromParcel(Parcel source) {
            return new MovieInfoListBean(source);
        }

        @Override
        public MovieInfoListBean[] newArray(int size) {
            return new MovieInfoListBean[size];
        }
    };
}
