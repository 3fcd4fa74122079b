/*
 * One fund-history entry that can be passed between components as a Parcel. writeToParcel writes
 * the seven fields in declaration order, the protected Parcel constructor reads them back in that
 * same order, and CREATOR hands that constructor to the framework. The empty constructor and the
 * setters are for filling the entry field by field.
 */
package com.velrarel.mpapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 资金明细
 */
public class CashHistoryDetialBean implements Parcelable {

    private int id;
    /**
     * money is a double while restMoney is a String, so they are parcelled with different calls,
     * and a caller comparing the two must convert one of them.
     */
    private double money;
    private String createTime;
    private String restMoney;
    private String title;
    private int type;
    private String orderId;

    public CashHistoryDetialBean() {
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public double getMoney() {
        return money;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getRestMoney() {
        return restMoney;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRestMoney(String restMoney) {
        this.restMoney = restMoney;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeDouble(this.money);
        dest.writeString(this.createTime);
        dest.writeString(this.restMoney);
        dest.writeString(this.title);
        dest.writeInt(this.type);
        dest.writeString(this.orderId);
    }

    /**
     * Each read pulls the next value in sequence, so inserting a field on only one side shifts
     * every later field.
     */
    protected CashHistoryDetialBean(Parcel in) {
        this.id = in.readInt();
        this.money = in.readDouble();
        this.createTime = in.readString();
        this.restMoney = in.readString();
        this.title = in.readString();
        this.type = in.readInt();
        this.orderId = in.readString();
    }

    /**
     * The framework finds this static field by name when unparcelling; newArray backs arrays of
     * this type.
     */
    public static final Creator<CashHistoryDetialBean> CREATOR = new Creator<CashHistoryDetialBean>() {
        @Override
        public CashHistoryDetialBean createFromParcel(Parcel source) {
            return new CashHistoryDetialBean(source);
        }

        @Override
        public CashHistoryDetialBean[] newArray(int size) {
            return new CashHistoryDetialBean[size];
        }
    };
}
