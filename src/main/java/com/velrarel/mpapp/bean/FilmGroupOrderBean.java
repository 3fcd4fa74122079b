/*
 * Holds one group-ticket order record (ids, buyer details, status, payment and refund data) with a
 * nested WatchFilmGroupOrderBean, and lets it travel between Android components as a Parcelable.
 * writeToParcel flattens the fields in a fixed sequence, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same sequence. The two lists must change together, or
 * every later field is read from the wrong position. Getters and setters only expose the fields
 * and apply no checks.
 */
package com.velrarel.mpapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FilmGroupOrderBean implements Parcelable {
    private long groupOrderId;//参团ID
    private String orderNo;//订单号
    private long groupId;//开团ID
    private long userId;//用户`id
    private String userName;//用户`名称
    private String userMobile;//用户`电话
    private int orderStatus;//订单`状态
    private String paymentMethod;//支付`方式
    private int goodsNum;//购买`票数
    private double orderMoney;//订单`金额
    private String paymentTime;//支付`时间
    /**
     * Refund amount and time are kept as text, unlike orderMoney, which is a double, so any
     * arithmetic on the refund needs the string parsed first.
     */
    private String refundMoney;//退款`金额
    private String refundTime;//退款`时间
    private String createTime;
    private WatchFilmGroupOrderBean watchFilmGroup;

    /**
     * Rebuilds the object by reading values in exactly the order writeToParcel wrote them: long,
     * string, two longs, two strings, int, string, int, double, four strings, then the nested
     * bean.
     */
    protected FilmGroupOrderBean(Parcel in) {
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
        // The nested bean is read with its own class loader so its CREATOR can be found; a null
        // written on the other side comes back as null here.
        watchFilmGroup = in.readParcelable(WatchFilmGroupOrderBean.class.getClassLoader());
    }

    /**
     * Entry point the platform uses to turn a Parcel back into this type and to allocate typed
     * arrays for lists of it.
     */
    public static final Creator<FilmGroupOrderBean> CREATOR = new Creator<FilmGroupOrderBean>() {
        @Override
        public FilmGroupOrderBean createFromParcel(Parcel in) {
            return new FilmGroupOrderBean(in);
        }

        @Override
        public FilmGroupOrderBean[] newArray(int size) {
            return new FilmGroupOrderBean[size];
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

    public WatchFilmGroupOrderBean getWatchFilmGroup() {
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

    public void setWatchFilmGroup(WatchFilmGroupOrderBean watchFilmGroup) {
        this.watchFilmGroup = watchFilmGroup;
    }

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the wire format; adding or moving a field here needs the same change in
     * the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(groupOrderId);
        parcel.writeString(orderNo);
        parcel.writeLong(groupId);
        parcel.writeLong(userId);
        parcel.writeString(userName);
        parcel.writeString(userMobile);
        parcel.writeInt(orderStatus);
        parcel.writeString(paymentMethod);
        parcel.writeInt(goodsNum);
        parcel.writeDouble(orderMoney);
        parcel.writeString(paymentTime);
        parcel.writeString(refundMoney);
        parcel.writeString(refundTime);
        parcel.writeString(createTime);
        // The flags received are passed on so the nested bean is written under the same conditions
        // as this one.
        parcel.writeParcelable(watchFilmGroup,i);
    }
}
