/*
 * Holds one screening entry, with seat and ticket counters, as mutable fields, and passes it
 * between Android components as a Parcelable. The accessors only get and set single fields.
 * writeToParcel writes all twenty fields in a fixed order, and CREATOR builds a new instance
 * through the protected constructor, which reads the same twenty values in the same order. The two
 * methods form one format, so any change to a field's type, position or presence must be made in
 * both.
 */
package com.velrarel.mpapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MoviePlansBean implements Parcelable {

    /**
     * id and planId are separate longs, and both travel in the parcel, id first and planId second.
     */
    private long id;
    private long planId;
    private int cityId;
    private int districtId;
    /**
     * cinemaId and movieId are longs here and are written with writeLong; MoviePlanBean holds the
     * same-named ids as ints, so copying values from this class into that one needs a narrowing
     * cast.
     */
    private long cinemaId;
    private long movieId;
    private double standardPrice;
    private String screenType;
    private String language;
    private String hallId;
    private String hallName;
    private String planTime;
    private String endTime;
    private double price;
    /**
     * These six int counters and types come last in the parcel, after price, in the order they are
     * declared.
     */
    private int remainCount;
    private int consumeTicketRightsCount;
    private int consumeTicketRightsType;
    private int activityType;
    private int voucherCount;
    private int lockCount;

    /**
     * Leaves every numeric field at 0 and every String at null; the counters at the end therefore
     * read 0 until a setter assigns them.
     */
    public MoviePlansBean() {
    }

    public int getActivityType() {
        return activityType;
    }

    public long getCinemaId() {
        return cinemaId;
    }

    public int getCityId() {
        return cityId;
    }

    public int getConsumeTicketRightsCount() {
        return consumeTicketRightsCount;
    }

    public int getConsumeTicketRightsType() {
        return consumeTicketRightsType;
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

    public int getLockCount() {
        return lockCount;
    }

    public long getMovieId() {
        return movieId;
    }

    public long getPlanId() {
        return planId;
    }

    public String getPlanTime() {
        return planTime;
    }

    public double getPrice() {
        return price;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public String getScreenType() {
        return screenType;
    }

    public double getStandardPrice() {
        return standardPrice;
    }

    public int getVoucherCount() {
        return voucherCount;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setCinemaId(long cinemaId) {
        this.cinemaId = cinemaId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setConsumeTicketRightsCount(int consumeTicketRightsCount) {
        this.consumeTicketRightsCount = consumeTicketRightsCount;
    }

    public void setConsumeTicketRightsType(int consumeTicketRightsType) {
        this.consumeTicketRightsType = consumeTicketRightsType;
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

    public void setLockCount(int lockCount) {
        this.lockCount = lockCount;
    }

    public void setMovieId(long movieId) {
        this.movieId = movieId;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public void setPlanTime(String planTime) {
        this.planTime = planTime;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    public void setStandardPrice(double standardPrice) {
        this.standardPrice = standardPrice;
    }

    public void setVoucherCount(int voucherCount) {
        this.voucherCount = voucherCount;
    }

    /**
     * Android finds this public static field by the name CREATOR; createFromParcel delegates to
     * the protected constructor, and newArray returns an array whose slots are all null.
     */
    public static final Creator<MoviePlansBean> CREATOR = new Creator<MoviePlansBean>() {
        @Override
        public MoviePlansBean createFromParcel(Parcel in) {
            return new MoviePlansBean(in);
        }

        @Override
        public MoviePlansBean[] newArray(int size) {
            return new MoviePlansBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the flattened form contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: id, planId, cityId, districtId, cinemaId, movieId, standardPrice, six
        // Strings, price, then the six counters. For example, a plan with remainCount 12 and
        // lockCount 3 writes int 12 fifth from the end and int 3 last. flags is ignored because
        // nothing nested is written.
        dest.writeLong(this.id);
        dest.writeLong(this.planId);
        dest.writeInt(this.cityId);
        dest.writeInt(this.districtId);
        dest.writeLong(this.cinemaId);
        dest.writeLong(this.movieId);
        dest.writeDouble(this.standardPrice);
        dest.writeString(this.screenType);
        dest.writeString(this.language);
        dest.writeString(this.hallId);
        dest.writeString(this.hallName);
        dest.writeString(this.planTime);
        dest.writeString(this.endTime);
        dest.writeDouble(this.price);
        // Each counter is written as a full int, so a negative value survives the round trip
        // unchanged.
        dest.writeInt(this.remainCount);
        dest.writeInt(this.consumeTicketRightsCount);
        dest.writeInt(this.consumeTicketRightsType);
        dest.writeInt(this.activityType);
        dest.writeInt(this.voucherCount);
        dest.writeInt(this.lockCount);
    }

    /**
     * Mirrors writeToParcel call for call; swapping two reads of the same type, such as cityId and
     * districtId, would not fail but would exchange their values.
     */
    protected MoviePlansBean(Parcel in) {
        this.id = in.readLong();
        this.planId = in.readLong();
        this.cityId = in.readInt();
        this.districtId = in.readInt();
        this.cinemaId = in.readLong();
        this.movieId = in.readLong();
        this.standardPrice = in.readDouble();
        this.screenType = in.readString();
        this.language = in.readString();
        this.hallId = in.readString();
        this.hallName = in.readString();
        this.planTime = in.readString();
        this.endTime = in.readString();
        this.price = in.readDouble();
        // These reads must stay in the same sequence as the writes, since all six are ints and a
        // reorder would go unnoticed.
        this.remainCount = in.readInt();
        this.consumeTicketRightsCount = in.readInt();
        this.consumeTicketRightsType = in.readInt();
        this.activityType = in.readInt();
        this.voucherCount = in.readInt();
        this.lockCount = in.readInt();
    }
}
