/*
 * Carries one voucher type between screens as a Parcelable, and is also nested in coupon orders.
 * writeToParcel and the Parcel constructor move the price double first, then the four strings
 * unit, title, name and intro, in the same order. CREATOR rebuilds the object.
 */
package com.velrarel.mpapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Voucher type: face value with its unit, title, name and intro.
 */
public class VoucherInfoBean implements Parcelable {

    private double price;
    private String unit;
    private String title;
    private String name;
    private String intro;

    /**
     * Read order must match writeToParcel.
     */
    protected VoucherInfoBean(Parcel in) {
        // Reading a string before this double would misread the eight price bytes as string data
        // and corrupt every later field.
        this.price = in.readDouble();
        this.unit = in.readString();
        this.title = in.readString();
        this.name = in.readString();
        this.intro = in.readString();
    }

    public double getPrice() {
        return price;
    }

    public String getUnit() {
        return unit;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.price);
        dest.writeString(this.unit);
        dest.writeString(this.title);
        dest.writeString(this.name);
        dest.writeString(this.intro);
    }

    public static final Creator<VoucherInfoBean> CREATOR = new Creator<VoucherInfoBean>() {
        @Override
        public VoucherInfoBean createFromParcel(Parcel source) {
            return new VoucherInfoBean(source);
        }

        @Override
        public VoucherInfoBean[] newArray(int size) {
            return new VoucherInfoBean[size];
        }
    };
}
