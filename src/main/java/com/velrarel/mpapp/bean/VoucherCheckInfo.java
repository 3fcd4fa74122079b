/*
 * Holds a coupon number with a numeric value and parcels the two as a string followed by a double.
 */
package com.velrarel.mpapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VoucherCheckInfo implements Parcelable {

    private String couponNo;
    private double value;

    public VoucherCheckInfo() {
    }


    /**
     * Must read the string before the double to match writeToParcel. A null coupon number
     * round-trips as null.
     */
    protected VoucherCheckInfo(Parcel in) {
        this.couponNo = in.readString();
        this.value = in.readDouble();
    }

    public String getCouponNo() {
        return couponNo;
    }

    public double getValue() {
        return value;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public void setValue(double value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.couponNo);
        dest.writeDouble(this.value);
    }

    /**
     * The framework uses this entry point to rebuild these items, including inside typed lists
     * such as the one VoucherCheckBean reads.
     */
    public static final Creator<VoucherCheckInfo> CREATOR = new Creator<VoucherCheckInfo>() {
        @Override
        public VoucherCheckInfo createFromParcel(Parcel source) {
            return new VoucherCheckInfo(source);
        }

        @Override
        public VoucherCheckInfo[] newArray(int size) {
            return new VoucherCheckInfo[size];
        }
    };
}
