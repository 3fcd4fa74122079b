/*
 * A data holder that can cross Android component boundaries as a Parcel. writeToParcel writes each
 * field in a fixed sequence, the protected Parcel constructor reads them back in exactly that
 * sequence, and CREATOR exposes that constructor to the framework. The no-argument constructor is
 * for code that fills the fields through setters.
 */
package com.velrarel.mpapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AddWatchGroupBean implements Parcelable {

    private int groupOrderId;
    private String orderNo;
    private int groupId;
    private int userId;
    private String userName;
    private String userMobile;
    private double orderMoney;
    private int orderStatus;
    private String paymentMethod;
    private int goodsNum;

    /**
     * Leaves the ints at 0, orderMoney at 0.0 and the strings null.
     */
    public AddWatchGroupBean() {
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getGroupOrderId() {
        return groupOrderId;
    }

    public double getOrderMoney() {
        return orderMoney;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserName() {
        return userName;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGroupOrderId(int groupOrderId) {
        this.groupOrderId = groupOrderId;
    }

    public void setOrderMoney(double orderMoney) {
        this.orderMoney = orderMoney;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.groupOrderId);
        dest.writeString(this.orderNo);
        dest.writeInt(this.groupId);
        dest.writeInt(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.userMobile);
        dest.writeInt(this.orderStatus);
        dest.writeString(this.paymentMethod);
        dest.writeInt(this.goodsNum);
        dest.writeDouble(this.orderMoney);
    }

    /**
     * A Parcel holds no field names, so a read order that differs from the writes would silently
     * misalign every later value; for example, reading orderMoney before goodsNum would decode the
     * wrong bytes into both.
     */
    protected AddWatchGroupBean(Parcel in) {
        this.groupOrderId = in.readInt();
        this.orderNo = in.readString();
        this.groupId = in.readInt();
        this.userId = in.readInt();
        this.userName = in.readString();
        this.userMobile = in.readString();
        this.orderStatus = in.readInt();
        this.paymentMethod = in.readString();
        this.goodsNum = in.readInt();
        this.orderMoney = in.readDouble();
    }

    /**
     * The framework looks up this static field by name to rebuild instances, and newArray backs
     * arrays of this type.
     */
    public static final Creator<AddWatchGroupBean> CREATOR = new Creator<AddWatchGroupBean>() {
        @Override
        public AddWatchGroupBean createFromParcel(Parcel source) {
            return new AddWatchGroupBean(source);
        }

        @Override
        public AddWatchGroupBean[] newArray(int size) {
            return new AddWatchGroupBean[size];
        }
    };
}
