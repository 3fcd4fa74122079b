/*
 * An ad entry that can travel between components as a Parcel. writeToParcel and the protected
 * Parcel constructor handle the eight fields in the same fixed sequence, and CREATOR lets the
 * framework rebuild instances. Setters and the empty constructor serve code that fills the object
 * field by field.
 */
package com.velrarel.mpapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * App广告类
 */
public class AppAdBean implements Parcelable {

    private String remark;
    private int position;
    private String linkUrl;
    private int id;
    private int linkType;
    private String photoUrl;
    /**
     * Defaults to false when the object comes from the empty constructor.
     */
    private boolean useStatus;
    private String createTime;

    public AppAdBean() {
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getPosition() {
        return position;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isUseStatus() {
        return useStatus;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUseStatus(boolean useStatus) {
        this.useStatus = useStatus;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are inside.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here matches the declaration order and must stay in step with the
        // constructor below.
        dest.writeString(this.remark);
        dest.writeInt(this.position);
        dest.writeString(this.linkUrl);
        dest.writeInt(this.id);
        dest.writeInt(this.linkType);
        dest.writeString(this.photoUrl);
        // The flag travels as a byte: true writes 1 and false writes 0.
        dest.writeByte(this.useStatus ? (byte) 1 : (byte) 0);
        dest.writeString(this.createTime);
    }

    protected AppAdBean(Parcel in) {
        this.remark = in.readString();
        this.position = in.readInt();
        this.linkUrl = in.readString();
        this.id = in.readInt();
        this.linkType = in.readInt();
        this.photoUrl = in.readString();
        // Any nonzero byte reads as true, which matches the 1 written above.
        this.useStatus = in.readByte() != 0;
        this.createTime = in.readString();
    }

    /**
     * Required by the framework to turn parcels back into objects; newArray supports typed arrays.
     */
    public static final Creator<AppAdBean> CREATOR = new Creator<AppAdBean>() {
        @Override
        public AppAdBean createFromParcel(Parcel source) {
            return new AppAdBean(source);
        }

        @Override
        public AppAdBean[] newArray(int size) {
            return new AppAdBean[size];
        }
    };
}
