/*
 * Pairs an order number with its payment details and parcels both: the string first, then the
 * nested PayInfoBean along with its class name. The protected Parcel constructor reads them back
 * in that same order, and it is the only constructor declared.
 */
package com.velrarel.mpapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description:<支付信息><br>
 */
public class PayBean implements Parcelable {
    private String orderNo;
    private PayInfoBean pay;

    public String getOrderNo() {
        return orderNo;
    }

    public PayInfoBean getPay() {
        return pay;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPay(PayInfoBean pay) {
        this.pay = pay;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderNo);
        dest.writeParcelable(this.pay, flags);
    }

    protected PayBean(Parcel in) {
        this.orderNo = in.readString();
        // A pay value that was written as null reads back as null; PayInfoBean's class loader
        // resolves the class name stored by writeParcelable.
        this.pay = in.readParcelable(PayInfoBean.class.getClassLoader());
    }

    public static final Creator<PayBean> CREATOR = new Creator<PayBean>() {
        @Override
        public PayBean createFromParcel(Parcel source) {
            return new PayBean(source);
        }

        @Override
        public PayBean[] newArray(int size) {
            return new PayBean[size];
        }
    };


}
