/*
 * Holds a user's id, mobile, nickName, headimg, sex, sessionId and key and parcels them. Only the
 * protected Parcel constructor is declared, so outside this package and its subclasses new
 * instances come from CREATOR. writeToParcel writes one long, three strings, an int and two
 * strings, in the order that constructor reads them.
 */
package com.velrarel.mpapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserBo  implements Parcelable {

    private long id;
    private String mobile;
    private String nickName;
    private String headimg;
    /**
     * sex is a plain int; this class does not check its range.
     */
    private int sex;
    private String sessionId;
    private String key;

    protected UserBo(Parcel in) {
        id = in.readLong();
        mobile = in.readString();
        nickName = in.readString();
        headimg = in.readString();
        sex = in.readInt();
        sessionId = in.readString();
        // key is read last, matching its final place in writeToParcel. A null written for it reads
        // back as null.
        key = in.readString();
    }

    public String getHeadimg() {
        return headimg;
    }

    public long getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getSex() {
        return sex;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    @Override
    public int describeContents() {
        // Returns 0: no file descriptors among the fields.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(mobile);
        dest.writeString(nickName);
        dest.writeString(headimg);
        dest.writeInt(sex);
        dest.writeString(sessionId);
        dest.writeString(key);
    }


    /**
     * Creator is the member type inherited from Parcelable; the framework finds this field by the
     * name CREATOR.
     */
    public static final Creator<UserBo> CREATOR = new Creator<UserBo>() {
        @Override
        public UserBo createFromParcel(Parcel in) {
            return new UserBo(in);
        }

        @Override
        public UserBo[] newArray(int size) {
            return new UserBo[size];
        }
    };
}
