/*
 * Holds one group order record and parcels it. The record carries ids, the buyer's name and
 * mobile, a status code, payment and refund details, and a text field for the group content. The
 * Parcel constructor near the top reads the fields in declaration order, and writeToParcel near
 * the bottom writes them in that same order. Because the two sit far apart in the file, any field
 * change must be mirrored in both by hand. The protected Parcel constructor is the only one
 * declared, so Java supplies no no-argument constructor.
 */
package com.velrarel.mpapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OtherOrderBean implements Parcelable {
    private long groupOrderId;
    private String orderNo;
    private long groupId;
    private long userId;
    private String userName;
    private String userMobile;
    /**
     * orderStatus is a bare int; this class defines no values for it and performs no checks.
     */
    private int orderStatus;
    private String paymentMethod;
    private int goodsNum;
    /**
     * orderMoney is a double but refundMoney is a String, so they are parceled with different
     * writers. This class never parses the refund amount or compares it with the order total.
     */
    private double orderMoney;
    /**
     * Both times are plain strings that are stored and parceled unparsed.
     */
    private String paymentTime;
    private String refundMoney;
    private String refundTime;
    private String createTime;
    private String watchFilmGroup;//拼场内容

    /**
     * Reads in exactly the order writeToParcel writes, which is field declaration order. Skipping
     * or swapping one read would shift every later field onto the wrong bytes.
     */
    protected OtherOrderBean(Parcel in) {
        groupOrderId = in.readLong();
        orderNo = in.readString();
        groupId = in.readLong();
        userId = in.readLong();
        userName = in.readString();
        userMobile = in.readString();
        orderStatus = in.readInt();
        paymentMethod = in.readString();
        goodsNum = in.readInt();
        orderMoney = in.readDouble();
        paymentTime = in.readString();
        refundMoney = in.readString();
        refundTime = in.readString();
        createTime = in.readString();
        watchFilmGroup = in.readString();
    }

    /**
     * Found by the framework under the exact name CREATOR; createFromParcel delegates to the
     * protected constructor and newArray supplies typed arrays.
     */
    public static final Creator<OtherOrderBean> CREATOR = new Creator<OtherOrderBean>() {
        @Override
        public OtherOrderBean createFromParcel(Parcel in) {
            return new OtherOrderBean(in);
        }

        @Override
        public OtherOrderBean[] newArray(int size) {
            return new OtherOrderBean[size];
        }
    };

    public String getCreateTime() {
        return createTime;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public long getGroupId() {
        return groupId;
    }

    public long getGroupOrderId() {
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

    public String getPaymentTime() {
        return paymentTime;
    }

    public String getRefundMoney() {
        return refundMoney;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserName() {
        return userName;
    }

    public String getWatchFilmGroup() {
        return watchFilmGroup;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setGroupOrderId(long groupOrderId) {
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

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public void setRefundMoney(String refundMoney) {
        this.refundMoney = refundMoney;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWatchFilmGroup(String watchFilmGroup) {
        this.watchFilmGroup = watchFilmGroup;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this sequence identical to the constructor above; both run from groupOrderId to
        // watchFilmGroup.
        dest.writeLong(groupOrderId);
        dest.writeString(orderNo);
        dest.writeLong(groupId);
        dest.writeLong(userId);
        dest.writeString(userName);
        dest.writeString(userMobile);
        dest.writeInt(orderStatus);
        dest.writeString(paymentMethod);
        dest.writeInt(goodsNum);
        dest.writeDouble(orderMoney);
        dest.writeString(paymentTime);
        dest.writeString(refundMoney);
        dest.writeString(refundTime);
        dest.writeString(createTime);
        // watchFilmGroup is written last, so a field appended after it must also be read last in
        // the constructor.
        dest.writeString(watchFilmGroup);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
