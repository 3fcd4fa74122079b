/*
 * Holds a user's profile and location data together with session values (a session id, a key, an
 * open id and a login flag), and moves it across Android component boundaries as a Parcelable. The
 * Parcel constructor and writeToParcel mirror each other field by field in one fixed order, and
 * CREATOR hands incoming parcels to that constructor. The only constructor takes a Parcel and is
 * protected, so code outside this package and its subclasses obtains instances through CREATOR.
 * The setters then change fields with no validation.
 */
package com.velrarel.mpapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserNormalInfoBean implements Parcelable {

    private long id;
    private String mobile;
    private String nickName;
    private String headimg;
    private int sex;
    private String birthday;
    private long provinceId;
    private String provinceName;
    private long cityId;
    private String cityName;
    /**
     * The province and city ids are longs, but districtId is an int. In the parcel, each must be
     * written and read with the matching long or int call.
     */
    private int districtId;
    private String districtName;
    private int education;
    private int industry;
    private String sessionId;
    private String key;
    /**
     * This primitive flag is parcelled as a single byte.
     */
    private boolean appLoginState;
    private String openId;
    private String inviteCode;
    private long positionCityId;
    private int userRole;
    private String createTime;


    /**
     * Reads each field in the sequence writeToParcel uses. The types must line up as well: a long
     * read where an int was written would consume the wrong bytes for every field after it.
     */
    protected UserNormalInfoBean(Parcel in) {
        this.id = in.readLong();
        this.mobile = in.readString();
        this.nickName = in.readString();
        this.headimg = in.readString();
        this.sex = in.readInt();
        this.birthday = in.readString();
        this.provinceId = in.readLong();
        this.provinceName = in.readString();
        this.cityId = in.readLong();
        this.cityName = in.readString();
        this.districtId = in.readInt();
        this.districtName = in.readString();
        this.education = in.readInt();
        this.industry = in.readInt();
        this.sessionId = in.readString();
        this.key = in.readString();
        // Any nonzero byte gives true, and the writer emits 1 or 0.
        this.appLoginState = in.readByte() != 0;
        this.openId = in.readString();
        this.inviteCode = in.readString();
        this.positionCityId = in.readLong();
        this.userRole = in.readInt();
        // This is the last value in the record, so a new field is appended in the same position
        // here and in writeToParcel.
        this.createTime = in.readString();
    }

    public String getBirthday() {
        return birthday;
    }

    public long getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDistrictId() {
        return districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public int getEducation() {
        return education;
    }

    public String getHeadimg() {
        return headimg;
    }

    public long getId() {
        return id;
    }

    public int getIndustry() {
        return industry;
    }

    public String getInviteCode() {
        return inviteCode;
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

    public String getOpenId() {
        return openId;
    }

    public long getPositionCityId() {
        return positionCityId;
    }

    public long getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getSex() {
        return sex;
    }

    public int getUserRole() {
        return userRole;
    }

    public boolean isAppLoginState() {
        return appLoginState;
    }

    public void setAppLoginState(boolean appLoginState) {
        this.appLoginState = appLoginState;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIndustry(int industry) {
        this.industry = industry;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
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

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPositionCityId(long positionCityId) {
        this.positionCityId = positionCityId;
    }

    public void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    @Override
    public int describeContents() {
        // No file descriptors are parcelled, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order and types here must match the Parcel constructor exactly. Strings may be null,
        // which writeString encodes so that readString returns null again.
        dest.writeLong(this.id);
        dest.writeString(this.mobile);
        dest.writeString(this.nickName);
        dest.writeString(this.headimg);
        dest.writeInt(this.sex);
        dest.writeString(this.birthday);
        dest.writeLong(this.provinceId);
        dest.writeString(this.provinceName);
        dest.writeLong(this.cityId);
        dest.writeString(this.cityName);
        dest.writeInt(this.districtId);
        dest.writeString(this.districtName);
        dest.writeInt(this.education);
        dest.writeInt(this.industry);
        dest.writeString(this.sessionId);
        dest.writeString(this.key);
        // true is written as 1 and false as 0. For example, a login state of true reaches the
        // reader as byte 1 and becomes true again.
        dest.writeByte(this.appLoginState ? (byte) 1 : (byte) 0);
        dest.writeString(this.openId);
        dest.writeString(this.inviteCode);
        dest.writeLong(this.positionCityId);
        dest.writeInt(this.userRole);
        dest.writeString(this.createTime);
    }

    /**
     * It is public, static, final and named CREATOR so the framework can find it when rebuilding
     * the bean from a parcel.
     */
    public static final Creator<UserNormalInfoBean> CREATOR = new Creator<UserNormalInfoBean>() {
        @Override
        public UserNormalInfoBean createFromParcel(Parcel source) {
            return new UserNormalInfoBean(source);
        }

        @Override
        public UserNormalInfoBean[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new UserNormalInfoBean[size];
        }
    };
}
