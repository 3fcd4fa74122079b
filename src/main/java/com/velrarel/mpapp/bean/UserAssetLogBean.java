/*
 * Records one asset log entry for a user (operateType, score, money, ticketRights, remark, ip,
 * createTime) and parcels it. writeToParcel and the protected Parcel constructor share a fixed
 * sequence: two longs, two ints, a double, an int and three strings. CREATOR connects the
 * framework to that constructor.
 */
package com.velrarel.mpapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserAssetLogBean implements Parcelable {

    private long id;
    private long userId;
    /**
     * operateType is stored and parcelled as a plain int; no values are checked here.
     */
    private int operateType;
    private int score;
    /**
     * money is a double, parcelled with writeDouble and read back with readDouble in the fifth
     * slot.
     */
    private double money;
    private int ticketRights;
    private String remark;
    private String ip;
    private String createTime;

    /**
     * No-argument constructor for setter-based filling; fields start at 0 or null.
     */
    public UserAssetLogBean() {
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public String getIp() {
        return ip;
    }

    public double getMoney() {
        return money;
    }

    public int getOperateType() {
        return operateType;
    }

    public String getRemark() {
        return remark;
    }

    public int getScore() {
        return score;
    }

    public int getTicketRights() {
        return ticketRights;
    }

    public long getUserId() {
        return userId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTicketRights(int ticketRights) {
        this.ticketRights = ticketRights;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        // Returns 0: no file descriptors in the parcelled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id and userId are longs of eight bytes each; reading them as ints would shift every
        // later field.
        dest.writeLong(this.id);
        dest.writeLong(this.userId);
        dest.writeInt(this.operateType);
        dest.writeInt(this.score);
        dest.writeDouble(this.money);
        dest.writeInt(this.ticketRights);
        dest.writeString(this.remark);
        dest.writeString(this.ip);
        dest.writeString(this.createTime);
    }

    protected UserAssetLogBean(Parcel in) {
        this.id = in.readLong();
        this.userId = in.readLong();
        this.operateType = in.readInt();
        this.score = in.readInt();
        this.money = in.readDouble();
        this.ticketRights = in.readInt();
        this.remark = in.readString();
        // remark and ip are read as plain strings; a null written by writeString reads back as
        // null.
        this.ip = in.readString();
        this.createTime = in.readString();
    }

    public static final Parcelable.Creator<UserAssetLogBean> CREATOR = new Parcelable.Creator<UserAssetLogBean>() {
        @Override
        public UserAssetLogBean createFromParcel(Parcel source) {
            return new UserAssetLogBean(source);
        }

        @Override
        public UserAssetLogBean[] newArray(int size) {
            return new UserAssetLogBean[size];
        }
    };
}
