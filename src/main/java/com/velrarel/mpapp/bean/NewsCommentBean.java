/*
 * Holds one comment record, with counters, two status flags and two nested objects for the author
 * and the commented item, and moves it between Android components as a Parcelable. writeToParcel
 * writes fourteen fields in a fixed order; CREATOR passes the Parcel to the protected constructor,
 * which reads them back in that order. The nested user and serviceData go through writeParcelable
 * and readParcelable, so both types must themselves be Parcelable. The accessors only get and set
 * single fields.
 */
package com.velrarel.mpapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsCommentBean implements Parcelable {
    private long id;
    private int serviceType;
    private long serviceId;
    private long userId;
    private String content;
    private String ip;
    /**
     * likeNum and commentNum are longs here and travel with writeLong and readLong.
     */
    private long likeNum;
    private long commentNum;
    private boolean useStatus;
    private String createTime;
    private String updateTime;
    /**
     * user and serviceData are nested Parcelables written after updateTime, user first, and either
     * may be null.
     */
    private UserNormalInfoBean user;
    private MovieNewsBean serviceData;
    private boolean likeStatus;

    /**
     * Leaves the counters at 0, both flags false, and the Strings and nested objects null until
     * setters assign them.
     */
    public NewsCommentBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; likeStatus is the last byte, after both
     * nested objects.
     */
    protected NewsCommentBean(Parcel in) {
        id = in.readLong();
        serviceType = in.readInt();
        serviceId = in.readLong();
        userId = in.readLong();
        content = in.readString();
        ip = in.readString();
        likeNum = in.readLong();
        commentNum = in.readLong();
        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
        useStatus = in.readByte() != 0;
        createTime = in.readString();
        updateTime = in.readString();
        // Each class loader resolves the class name stored ahead of that nested object, and a null
        // written for user or serviceData reads back as null.
        user = in.readParcelable(UserNormalInfoBean.class.getClassLoader());
        serviceData = in.readParcelable(MovieNewsBean.class.getClassLoader());
        likeStatus = in.readByte() != 0;
    }

    /**
     * Android requires this public static field to be named CREATOR; newArray returns an array
     * whose slots are all null.
     */
    public static final Creator<NewsCommentBean> CREATOR = new Creator<NewsCommentBean>() {
        @Override
        public NewsCommentBean createFromParcel(Parcel in) {
            return new NewsCommentBean(in);
        }

        @Override
        public NewsCommentBean[] newArray(int size) {
            return new NewsCommentBean[size];
        }
    };

    public long getCommentNum() {
        return commentNum;
    }

    public String getContent() {
        return content;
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

    public long getLikeNum() {
        return likeNum;
    }

    public MovieNewsBean getServiceData() {
        return serviceData;
    }

    public long getServiceId() {
        return serviceId;
    }

    public int getServiceType() {
        return serviceType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public UserNormalInfoBean getUser() {
        return user;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isLikeStatus() {
        return likeStatus;
    }

    public boolean isUseStatus() {
        return useStatus;
    }

    public void setCommentNum(long commentNum) {
        this.commentNum = commentNum;
    }

    public void setContent(String content) {
        this.content = content;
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

    public void setLikeNum(long likeNum) {
        this.likeNum = likeNum;
    }

    public void setLikeStatus(boolean likeStatus) {
        this.likeStatus = likeStatus;
    }

    public void setServiceData(MovieNewsBean serviceData) {
        this.serviceData = serviceData;
    }

    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUseStatus(boolean useStatus) {
        this.useStatus = useStatus;
    }

    public void setUser(UserNormalInfoBean user) {
        this.user = user;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the flattened contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Wire order: id, serviceType, serviceId, userId, content, ip, likeNum, commentNum, the
        // useStatus byte, two time Strings, user, serviceData, then the likeStatus byte.
        dest.writeLong(id);
        dest.writeInt(serviceType);
        dest.writeLong(serviceId);
        dest.writeLong(userId);
        dest.writeString(content);
        dest.writeString(ip);
        dest.writeLong(likeNum);
        dest.writeLong(commentNum);
        dest.writeByte((byte) (useStatus ? 1 : 0));
        dest.writeString(createTime);
        dest.writeString(updateTime);
        // flags is passed on to both nested objects; swapping these two calls would also require
        // swapping the two readParcelable calls in the constructor.
        dest.writeParcelable(user, flags);
        dest.writeParcelable(serviceData, flags);
        dest.writeByte((byte) (likeStatus ? 1 : 0));
    }
}
