/*
 * Holds a user's score, balance and ticketRights, the alipayAccount and realName strings, sign-in
 * state and two timestamps, and passes them through a Parcel. Only the protected Parcel
 * constructor is declared, so the compiler adds no no-argument constructor. Outside this package
 * and its subclasses, instances therefore come from CREATOR rather than new. writeToParcel, at the
 * end of the class, must keep the order and types that constructor reads.
 */
package com.velrarel.mpapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserAssetInfoBean implements Parcelable {

    private long id;
    private long userId;
    private int score;
    /**
     * balance is a double, parcelled as eight bytes via writeDouble and readDouble.
     */
    private double balance;
    /**
     * ticketRights is a long here, parcelled with writeLong and readLong. Reading an int in its
     * slot would consume only four of its eight bytes and misalign the strings after it.
     */
    private long ticketRights;
    private String alipayAccount;
    private String realName;
    private boolean signInStatus;
    private int signInDays;
    private String createTime;
    private String updateTime;

    protected UserAssetInfoBean(Parcel in) {
        id = in.readLong();
        userId = in.readLong();
        score = in.readInt();
        balance = in.readDouble();
        ticketRights = in.readLong();
        alipayAccount = in.readString();
        realName = in.readString();
        // The sign-in flag arrives as a byte; any non-zero value is read as true.
        signInStatus = in.readByte() != 0;
        signInDays = in.readInt();
        createTime = in.readString();
        updateTime = in.readString();
    }

    /**
     * Creator is a member type inherited from Parcelable, so it needs no qualification; the
     * framework locates this field by the name CREATOR.
     */
    public static final Creator<UserAssetInfoBean> CREATOR = new Creator<UserAssetInfoBean>() {
        @Override
        public UserAssetInfoBean createFromParcel(Parcel in) {
            return new UserAssetInfoBean(in);
        }

        @Override
        public UserAssetInfoBean[] newArray(int size) {
            return new UserAssetInfoBean[size];
        }
    };

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public double getBalance() {
        return balance;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public String getRealName() {
        return realName;
    }

    public int getScore() {
        return score;
    }

    public int getSignInDays() {
        return signInDays;
    }

    public long getTicketRights() {
        return ticketRights;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isSignInStatus() {
        return signInStatus;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSignInDays(int signInDays) {
        this.signInDays = signInDays;
    }

    public void setSignInStatus(boolean signInStatus) {
        this.signInStatus = signInStatus;
    }

    public void setTicketRights(long ticketRights) {
        this.ticketRights = ticketRights;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        // Returns 0: nothing special such as a file descriptor is parcelled.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The sequence is long, long, int, double, long, string, string, byte, int, string,
        // string, matching the constructor above field for field.
        parcel.writeLong(id);
        parcel.writeLong(userId);
        parcel.writeInt(score);
        parcel.writeDouble(balance);
        parcel.writeLong(ticketRights);
        parcel.writeString(alipayAccount);
        parcel.writeString(realName);
        parcel.writeByte((byte) (signInStatus ? 1 : 0));
        parcel.writeInt(signInDays);
        parcel.writeString(createTime);
        parcel.writeString(updateTime);
    }
}
