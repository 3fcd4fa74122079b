/*
 * Holds one user operation record on a service item (operation type, service type and id, user id,
 * ip, creation time) together with the MovieNewsBean it points at, and makes it Parcelable.
 * Scalars are written first and the nested article last, and the Parcel constructor, reached via
 * CREATOR, reads them back in that order.
 */
package com.velrarel.mpapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MovieNewsCollectionBean implements Parcelable {
    private long id;
    private int operateType;//操作`类型
    private int serviceType;//服务`类型
    private long serviceId;//服务`id
    private long userId;//用户`id
    private String ip;//ip地址`
    private String createTime;//创建`时间
    /**
     * The article the record refers to; it is parceled as a whole nested object, so its own format
     * is embedded in this one.
     */
    private MovieNewsBean object;

    /**
     * Read order is a long, two ints, two longs, two strings, then the nested bean.
     */
    protected MovieNewsCollectionBean(Parcel in) {
        id = in.readLong();
        operateType = in.readInt();
        serviceType = in.readInt();
        serviceId = in.readLong();
        userId = in.readLong();
        ip = in.readString();
        createTime = in.readString();
        // MovieNewsBean's class loader lets its CREATOR be located; if null was written, null is
        // read back.
        object = in.readParcelable(MovieNewsBean.class.getClassLoader());
    }

    public static final Creator<MovieNewsCollectionBean> CREATOR = new Creator<MovieNewsCollectionBean>() {
        @Override
        public MovieNewsCollectionBean createFromParcel(Parcel in) {
            return new MovieNewsCollectionBean(in);
        }

        @Override
        public MovieNewsCollectionBean[] newArray(int size) {
            return new MovieNewsCollectionBean[size];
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

    public MovieNewsBean getObject() {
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

    public void setObject(MovieNewsBean object) {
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

    /**
     * Returns 0 since neither this record nor its nested bean holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeInt(operateType);
        parcel.writeInt(serviceType);
        parcel.writeLong(serviceId);
        parcel.writeLong(userId);
        parcel.writeString(ip);
        parcel.writeString(createTime);
        // writeParcelable accepts null and records it, so a record without an article still
        // round-trips.
        parcel.writeParcelable(object,i);
    }
}
