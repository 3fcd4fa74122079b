/*
 * Holds one record with an order number, user and contact details, application counts, payment and
 * refund amounts and times, a nested group object and a list of picture beans, and carries it
 * between Android components as a Parcelable. writeToParcel flattens every field in a fixed
 * sequence, and the Parcel constructor reads them back in that same sequence, so the two must
 * always be changed together. CREATOR is the entry point the framework calls to rebuild instances.
 * The getters and setters only copy values in and out with no checks, so null strings, a null
 * group and a null list all pass through unchanged.
 */
package com.velrarel.mpapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UserDataTableBean implements Parcelable {

    private long id;
    private String orderNo;
    private long groupId;
    private long userId;
    private String userName;
    private String mobile;
    private int sex;
    private String wechatNum;
    private String idCard;
    private String email;
    private int age;
    /**
     * This is a primitive boolean, so it defaults to false when never set, and it is parcelled as
     * a single byte.
     */
    private boolean maritalStatus;
    private int applyNum;
    private int orderStatus;
    private String applyCheckTip;
    private int paymentMethod;
    private String requestIp;
    /**
     * Money amounts are held as double and parcelled with writeDouble, so the exact binary value
     * round-trips and nothing is rounded here.
     */
    private double orderMoney;
    private String paymentTime;
    private double refundMoney;
    private String refundTime;
    private String createTime;
    /**
     * This nested Parcelable is written with writeParcelable, which records its class name ahead
     * of its contents so the reader can rebuild it with the right creator.
     */
    private WatchfilmGroupInfoBean watchFilmGroup;
    /**
     * This may be null, and the parcel encoding keeps a null list distinct from an empty one.
     */
    private List<WatchFilmGroupOrderPictureBean> pictureList;

    public int getAge() {
        return age;
    }

    public String getApplyCheckTip() {
        return applyCheckTip;
    }

    public int getApplyNum() {
        return applyNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEmail() {
        return email;
    }

    public long getGroupId() {
        return groupId;
    }

    public long getId() {
        return id;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getMobile() {
        return mobile;
    }

    public double getOrderMoney() {
        return orderMoney;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public List<WatchFilmGroupOrderPictureBean> getPictureList() {
        return pictureList;
    }

    public double getRefundMoney() {
        return refundMoney;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public String getRequestIp() {
        return requestIp;
    }

    public int getSex() {
        return sex;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public WatchfilmGroupInfoBean getWatchFilmGroup() {
        return watchFilmGroup;
    }

    public String getWechatNum() {
        return wechatNum;
    }

    public boolean isMaritalStatus() {
        return maritalStatus;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setApplyCheckTip(String applyCheckTip) {
        this.applyCheckTip = applyCheckTip;
    }

    public void setApplyNum(int applyNum) {
        this.applyNum = applyNum;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setMaritalStatus(boolean maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrderMoney(double orderMoney) {
        this.orderMoney = orderMoney;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public void setPictureList(List<WatchFilmGroupOrderPictureBean> pictureList) {
        this.pictureList = pictureList;
    }

    public void setRefundMoney(double refundMoney) {
        this.refundMoney = refundMoney;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public void setRequestIp(String requestIp) {
        this.requestIp = requestIp;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWatchFilmGroup(WatchfilmGroupInfoBean watchFilmGroup) {
        this.watchFilmGroup = watchFilmGroup;
    }

    public void setWechatNum(String wechatNum) {
        this.wechatNum = wechatNum;
    }

    /**
     * Leaves every field at its Java default (0, false or null), so callers can fill it through
     * the setters.
     */
    public UserDataTableBean() {
    }

    @Override
    public int describeContents() {
        // writeToParcel writes no file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format. Each read in the Parcel constructor consumes
        // the next value of the same type, so inserting, removing or reordering a line without
        // mirroring it there makes every later read pick up the wrong bytes.
        dest.writeLong(this.id);
        dest.writeString(this.orderNo);
        dest.writeLong(this.groupId);
        dest.writeLong(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.mobile);
        dest.writeInt(this.sex);
        dest.writeString(this.wechatNum);
        dest.writeString(this.idCard);
        dest.writeString(this.email);
        dest.writeInt(this.age);
        // The flag goes out as one byte: true becomes 1 and false becomes 0.
        dest.writeByte(this.maritalStatus ? (byte) 1 : (byte) 0);
        dest.writeInt(this.applyNum);
        dest.writeInt(this.orderStatus);
        dest.writeString(this.applyCheckTip);
        dest.writeInt(this.paymentMethod);
        dest.writeString(this.requestIp);
        dest.writeDouble(this.orderMoney);
        dest.writeString(this.paymentTime);
        dest.writeDouble(this.refundMoney);
        dest.writeString(this.refundTime);
        dest.writeString(this.createTime);
        // Passing flags on lets the nested object see the same write flags. A null group is
        // written as a null marker and read back as null.
        dest.writeParcelable(this.watchFilmGroup, flags);
        // Writes the element count, then each picture through its own writeToParcel. A null list
        // is written as count -1, so the reader can restore null rather than an empty list.
        dest.writeTypedList(this.pictureList);
    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them.
     * Because it is protected, code outside this package and its subclasses goes through CREATOR.
     */
    protected UserDataTableBean(Parcel in) {
        this.id = in.readLong();
        this.orderNo = in.readString();
        this.groupId = in.readLong();
        this.userId = in.readLong();
        this.userName = in.readString();
        this.mobile = in.readString();
        this.sex = in.readInt();
        this.wechatNum = in.readString();
        this.idCard = in.readString();
        this.email = in.readString();
        this.age = in.readInt();
        // Any nonzero byte counts as true, so the 1 or 0 written by writeToParcel maps back to
        // true or false.
        this.maritalStatus = in.readByte() != 0;
        this.applyNum = in.readInt();
        this.orderStatus = in.readInt();
        this.applyCheckTip = in.readString();
        this.paymentMethod = in.readInt();
        this.requestIp = in.readString();
        this.orderMoney = in.readDouble();
        this.paymentTime = in.readString();
        this.refundMoney = in.readDouble();
        this.refundTime = in.readString();
        this.createTime = in.readString();
        // Uses the nested class's own class loader, so the class name stored by writeParcelable
        // can be resolved to that type's creator.
        this.watchFilmGroup = in.readParcelable(WatchfilmGroupInfoBean.class.getClassLoader());
        // Reads the count written by writeTypedList and builds each element with the picture
        // bean's CREATOR. For example, a count of 2 yields a two-element ArrayList, 0 yields an
        // empty list and -1 yields null.
        this.pictureList = in.createTypedArrayList(WatchFilmGroupOrderPictureBean.CREATOR);
    }

    /**
     * The framework looks up this public static field by name when unmarshalling, so it must keep
     * the name CREATOR.
     */
    public static final Creator<UserDataTableBean> CREATOR = new Creator<UserDataTableBean>() {
        @Override 
        public UserDataTableBean createFromParcel(Parcel source) {
            return new UserDataTableBean(source);
        }

        @Override 
        public UserDataTableBean[] newArray(int size) {
            // Used when an array of these beans is unmarshalled. The slots start as null for the
            // caller to fill.
            return new UserDataTableBean[size];
        }
    };
}
