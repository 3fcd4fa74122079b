/*
 * Holds one user operation record that wraps a nested MovieVideoBean in its object field, and
 * sends it between Android components as a Parcelable. writeToParcel writes seven plain fields and
 * then the nested bean, and the protected constructor, reached through CREATOR, reads them back in
 * the same order. The accessors only get and set single fields.
 */
package com.velrarel.mpapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MovieVideoCollectionBean implements Parcelable {

    private long id;
    private int operateType;
    private int serviceType;
    private long serviceId;
    private long userId;
    private String ip;
    private String createTime;
    /**
     * Nested Parcelable that is written last, so its bytes follow createTime in the parcel.
     */
    private MovieVideoBean object;

    /**
     * This is the only declared constructor, so an instance is rebuilt from a Parcel through
     * CREATOR.
     */
    protected MovieVideoCollectionBean(Parcel in) {
        id = in.readLong();
        operateType = in.readInt();
        serviceType = in.readInt();
        serviceId = in.readLong();
        userId = in.readLong();
        ip = in.readString();
        createTime = in.readString();
        // The class loader lets Parcel resolve the class name that writeParcelable stored ahead of
        // the nested bean; if null was written, object reads back as null.
        object = in.readParcelable(MovieVideoBean.class.getClassLoader());
    }

    public static final Creator<MovieVideoCollectionBean> CREATOR = new Creator<MovieVideoCollectionBean>() {
        @Override
        public MovieVideoCollectionBean createFromParcel(Parcel in) {
            return new MovieVideoCollectionBean(in);
        }

        @Override
        public MovieVideoCollectionBean[] newArray(int size) {
            return new MovieVideoCollectionBean[size];
        }
    };

    public String getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public String getIp() {
        return ip;
    }

    public MovieVideoBean getObject() {
        return object;
    }

    public int getOperateType() {
        return operateType;
    }

    public long getServiceId() {
        return serviceId;
    }

    public int getServiceType() {
        return serviceType;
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

    public void setObject(MovieVideoBean object) {
        this.object = object;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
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
        dest.writeLong(id);
        dest.writeInt(operateType);
        dest.writeInt(serviceType);
        dest.writeLong(serviceId);
        dest.writeLong(userId);
        dest.writeString(ip);
        dest.writeString(createTime);
        // Passes flags on to the nested bean. writeParcelable records the object's class name
        // before its fields, which is why the read side needs a class loader.
        dest.writeParcelable(object, flags);
    }
}
