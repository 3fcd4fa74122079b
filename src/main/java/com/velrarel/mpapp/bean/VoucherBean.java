/*
 * Represents a single voucher with its number, usage counts, validity window, a nested info
 * object, a value string and a type code, and parcels it so it can be passed between components.
 * writeToParcel and the Parcel constructor must handle the same nine fields in the same order and
 * with the same types.
 */
package com.velrarel.mpapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VoucherBean implements Parcelable {

    private long id;
    private String couponNo;
    private int count;
    private int remainCount;
    private String startTime;
    private String endTime;
    private VoucherInfoBean info;
    /**
     * The value is kept as text and parcelled with writeString, so null passes through unchanged.
     */
    private String value;
    private int type;


    /**
     * Leaves all fields at their defaults, so the bean can be filled through the setters.
     */
    public VoucherBean() {
    }


    protected VoucherBean(Parcel in) {
        this.id = in.readLong();
        this.couponNo = in.readString();
        this.count = in.readInt();
        this.remainCount = in.readInt();
        this.startTime = in.readString();
        this.endTime = in.readString();
        // Resolved with the info class's own class loader. A null written by writeParcelable comes
        // back as null.
        this.info = in.readParcelable(VoucherInfoBean.class.getClassLoader());
        this.value = in.readString();
        this.type = in.readInt();
    }

    public int getCount() {
        return count;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getId() {
        return id;
    }

    public VoucherInfoBean getInfo() {
        return info;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInfo(VoucherInfoBean info) {
        this.info = info;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.couponNo);
        dest.writeInt(this.count);
        dest.writeInt(this.remainCount);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        // Writes the nested info's class name and then its fields, or a null marker when info is
        // null.
        dest.writeParcelable(this.info, flags);
        dest.writeString(this.value);
        dest.writeInt(this.type);
    }

    /**
     * It is named CREATOR and static so the framework can find it when unmarshalling, including
     * when this bean is nested inside another parcel.
     */
    public static final Creator<VoucherBean> CREATOR = new Creator<VoucherBean>() {
        @Override
        public VoucherBean createFromParcel(Parcel source) {
            return new VoucherBean(source);
        }

        @Override
        public VoucherBean[] newArray(int size) {
            return new VoucherBean[size];
        }
    };
}
