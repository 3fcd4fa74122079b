/*
 * Pairs a list of checked coupons with an amount to pay and parcels both, the list first and the
 * amount second.
 */
package com.velrarel.mpapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VoucherCheckBean implements Parcelable {

    private List<VoucherCheckInfo> coupons;
    private double moneyToPay;

    public VoucherCheckBean() {
    }


    /**
     * Rebuilds the coupon list with VoucherCheckInfo.CREATOR from the count written by
     * writeTypedList, where -1 gives null and 0 an empty list. It then reads the amount.
     */
    protected VoucherCheckBean(Parcel in) {
        this.coupons = in.createTypedArrayList(VoucherCheckInfo.CREATOR);
        this.moneyToPay = in.readDouble();
    }

    public List<VoucherCheckInfo> getCoupons() {
        return coupons;
    }

    public double getMoneyToPay() {
        return moneyToPay;
    }

    public void setCoupons(List<VoucherCheckInfo> coupons) {
        this.coupons = coupons;
    }

    public void setMoneyToPay(double moneyToPay) {
        this.moneyToPay = moneyToPay;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(this.coupons);
        parcel.writeDouble(this.moneyToPay);
    }

    public static final Creator<VoucherCheckBean> CREATOR = new Creator<VoucherCheckBean>() {
        @Override
        public VoucherCheckBean createFromParcel(Parcel parcel) {
            return new VoucherCheckBean(parcel);
        }

        @Override
        public VoucherCheckBean[] newArray(int i) {
            return new VoucherCheckBean[i];
        }
    };
}
