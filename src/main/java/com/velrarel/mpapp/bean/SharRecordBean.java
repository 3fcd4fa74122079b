/*
 * Records one operation on a service item and parcels all eight of its fields. These are its
 * operate and service types, its ids, the ip and creation time, and an attached MovieNewsBean. The
 * protected Parcel constructor at the top and writeToParcel at the bottom use the same sequence,
 * with id first and the nested object last. That constructor is the only one declared, so Java
 * supplies no no-argument constructor.
 */
package com.velrarel.mpapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SharRecordBean implements Parcelable {
  private long id;
  /**
   * operateType and serviceType are bare ints; this class defines no values for them and never
   * checks them.
   */
  private int operateType;
  private int serviceType;
  private long serviceId;
  private long userId;
  private String ip;
  private String createTime;
  /**
   * The nested object is always typed as MovieNewsBean, whatever serviceType holds; it is parceled
   * with its class name and may be null.
   */
  private MovieNewsBean object;

  protected SharRecordBean(Parcel in) {
    id = in.readLong();
    operateType = in.readInt();
    serviceType = in.readInt();
    serviceId = in.readLong();
    userId = in.readLong();
    ip = in.readString();
    createTime = in.readString();
    // Uses MovieNewsBean's class loader to resolve the class name that writeParcelable stored;
    // this read must stay last to match writeToParcel.
    object = in.readParcelable(MovieNewsBean.class.getClassLoader());
  }

  public static final Creator<SharRecordBean> CREATOR = new Creator<SharRecordBean>() {
    @Override
    public SharRecordBean createFromParcel(Parcel in) {
      return new SharRecordBean(in);
    }

    @Override
    public SharRecordBean[] newArray(int size) {
      return new SharRecordBean[size];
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

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(id);
    dest.writeInt(operateType);
    dest.writeInt(serviceType);
    dest.writeLong(serviceId);
    dest.writeLong(userId);
    dest.writeString(ip);
    dest.writeString(createTime);
    dest.writeParcelable(object, flags);
  }

  /**
   * Returns 0 because no field holds a file descriptor.
   */
  @Override
  public int describeContents() {
    return 0;
  }
}
