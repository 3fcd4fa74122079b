/*
 * Holds an order number with a list of seat strings and parcels them as a string followed by a
 * string list; the Parcel constructor reads them back in that order.
 */
package com.velrarel.mpapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Description:<座位信息事体类><br>
 */
public class SeatInfoBean implements Parcelable {
    private String orderNo;
    private List<String> seats;

    public String getOrderNo() {
        return orderNo;
    }

    public List<String> getSeats() {
        return seats;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setSeats(List<String> seats) {
        this.seats = seats;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderNo);
        dest.writeStringList(this.seats);
    }

    protected SeatInfoBean(Parcel in) {
        this.orderNo = in.readString();
        // Always builds a new ArrayList, whatever List type was written, and yields null when a
        // null list was written.
        this.seats = in.createStringArrayList();
    }

    public static final Creator<SeatInfoBean> CREATOR = new Creator<SeatInfoBean>() {
        @Override
        public SeatInfoBean createFromParcel(Parcel source) {
            return new SeatInfoBean(source);
        }

        @Override
        public SeatInfoBean[] newArray(int size) {
            return new SeatInfoBean[size];
        }
    };


}
