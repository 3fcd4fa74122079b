/*
 * Holds one screening record as plain mutable fields and carries it across Android component
 * boundaries as a Parcelable. The getters and setters only read and replace single fields.
 * writeToParcel flattens all fifteen fields in a fixed sequence, and CREATOR hands a Parcel to the
 * protected constructor, which reads them back in that same sequence. A Parcel carries no field
 * names, so adding, removing or reordering a field means changing both methods together.
 */
package com.velrarel.mpapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MoviePlanBean implements Parcelable {

    /**
     * Written as a 64-bit long, while the four other ids in this class are ints, so each field's
     * write and read calls must keep the same width.
     */
    private long id;
    private int cityId;
    private int districtId;
    private int cinemaId;
    private int movieId;
    /**
     * standardPrice and price are separate doubles, and each sits in its own slot of the parcel:
     * standardPrice after the ids, price after the time strings.
     */
    private double standardPrice;
    private String screenType;
    private String language;
    private String hallId;
    private String hallName;
    private String planTime;
    private String endTime;
    private double price;
    private String movie;
    private String cinema;

    /**
     * Leaves every number at 0 and every String at null until setters run; writeString and
     * readString carry a null String through a Parcel and give back null.
     */
    public MoviePlanBean() {
    }

    public String getCinema() {
        return cinema;
    }

    public int getCinemaId() {
        return cinemaId;
    }

    public int getCityId() {
        return cityId;
    }

    public int getDistrictId() {
        return districtId;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getHallId() {
        return hallId;
    }

    public String getHallName() {
        return hallName;
    }

    public long getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public String getMovie() {
        return movie;
    }

    public int getMovieId() {
        return movieId;
    }

    public String getPlanTime() {
        return planTime;
    }

    public double getPrice() {
        return price;
    }

    public String getScreenType() {
        return screenType;
    }

    public double getStandardPrice() {
        return standardPrice;
    }

    public void setCinema(String cinema) {
        this.cinema = cinema;
    }

    public void setCinemaId(int cinemaId) {
        this.cinemaId = cinemaId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setHallId(String hallId) {
        this.hallId = hallId;
    }

    public void setHallName(String hallName) {
        this.hallName = hallName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMovie(String movie) {
        this.movie = movie;
    }

    public void setMovieId(int movieId) {
        this.movieId = movieId;
    }

    public void setPlanTime(String planTime) {
        this.planTime = planTime;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    public void setStandardPrice(double standardPrice) {
        this.standardPrice = standardPrice;
    }

    /**
     * Android looks up this public static field, which must be named CREATOR, to rebuild
     * instances; newArray only allocates an array of the requested size whose slots are all null.
     */
    public static final Creator<MoviePlanBean> CREATOR = new Creator<MoviePlanBean>() {
        @Override
        public MoviePlanBean createFromParcel(Parcel in) {
            return new MoviePlanBean(in);
        }

        @Override
        public MoviePlanBean[] newArray(int size) {
            return new MoviePlanBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are among the flattened contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format: id, four int ids, standardPrice, six Strings, price,
        // movie, cinema. For example, a bean with id 5 and cityId 2 writes long 5 and then int 2,
        // and the constructor must call readLong and then readInt to get them back. flags goes
        // unused because no nested Parcelable is written.
        dest.writeLong(this.id);
        dest.writeInt(this.cityId);
        dest.writeInt(this.districtId);
        dest.writeInt(this.cinemaId);
        dest.writeInt(this.movieId);
        dest.writeDouble(this.standardPrice);
        dest.writeString(this.screenType);
        dest.writeString(this.language);
        dest.writeString(this.hallId);
        dest.writeString(this.hallName);
        dest.writeString(this.planTime);
        dest.writeString(this.endTime);
        dest.writeDouble(this.price);
        dest.writeString(this.movie);
        dest.writeString(this.cinema);
    }

    /**
     * Reads in exactly the order writeToParcel writes; reading a String where an int was written,
     * or the other way round, would shift every later field onto the wrong bytes.
     */
    protected MoviePlanBean(Parcel in) {
        this.id = in.readLong();
        this.cityId = in.readInt();
        this.districtId = in.readInt();
        this.cinemaId = in.readInt();
        this.movieId = in.readInt();
        this.standardPrice = in.readDouble();
        this.screenType = in.readString();
        this.language = in.readString();
        this.hallId = in.readString();
        this.hallName = in.readString();
        this.planTime = in.readString();
        this.endTime = in.readString();
        this.price = in.readDouble();
        this.movie = in.readString();
        this.cinema = in.readString();
    }
}
