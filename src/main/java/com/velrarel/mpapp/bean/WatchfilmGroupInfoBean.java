/*
 * A mutable data holder for one group entry, carrying the group's setup (times, deposit, form
 * requirements, location, share text), its live counters, three nested beans, and the current
 * user's own application details. Getters and setters only read or assign fields; they do no
 * checks, so a value such as currentApplyNum above maxApplyNum is accepted as given. To cross
 * process or component boundaries the object is flattened by writeToParcel and rebuilt by CREATOR,
 * which calls the protected Parcel constructor. That constructor must read every field in exactly
 * the sequence writeToParcel wrote it, because a Parcel carries no field names.
 */
package com.velrarel.mpapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Package: com.velrarel.mpapp.bean
 * Description: 组局列表Item类
 *
 */

public class WatchfilmGroupInfoBean implements Parcelable {
    /**
     * Primary key of the entry, written first to the parcel and read first back, so it anchors the
     * start of the field sequence.
     */
    private long id;
    private String picture;//封面图
    private long topicId;//主题
    private String groupName;//名称
    private String groupDesc;//描述
    private String activityStartTime;//活动开始时间
    private String activityEndTime;//活动结束时间
    private int maxApplyNum;//申请人数
    /**
     * When false, applyDeposit is still stored and parceled unchanged; nothing in this class ties
     * the flag to the amount.
     */
    private boolean depositStatus;//是否收取押金
    /**
     * Kept as a double and moved through the parcel with writeDouble/readDouble, so the value
     * round-trips bit for bit.
     */
    private double applyDeposit;//报名押金
    /**
     * Nothing here makes applyStartTime and applyEndTime depend on this flag; they are stored and
     * parceled whether it is true or false.
     */
    private boolean applyTimeStatus;//是否设置报名时间
    private String applyStartTime;//报名开始时间
    private String applyEndTime;//报名结束时间
    private int cityId;//城市id
    private String cinemaName;//影院
    private String address;//地址
    /**
     * Longitude and latitude are held as strings and never parsed in this class; any numeric use
     * must convert them and handle null.
     */
    private String addressLongitude;//地址经度
    private String addressLatitude;//地址纬度
    /**
     * The flags from here through refundCheckStatus are parceled as eight consecutive bytes, in
     * this same order.
     */
    private boolean sexStatus;//是否需要填写性别
    private boolean wechatStatus;//是否需要填写微信号
    private boolean idCardStatus;//是否需要填写身份证号
    private boolean emailStatus;//是否需要填写电子邮箱
    private boolean ageStatus;//是否需要填写年龄
    private boolean maritalStatus;//是否需要填写婚姻状况
    private boolean applyCheckStatus;//是否开启申请审核
    private boolean refundCheckStatus;//是否开启退款审核
    private int checkPictureNum;//上传图片比例
    private int orderApplyNum;//购票报名的人数
    private String groupLeader;//带队团长
    private String serviceMobile;//客服信息
    private int lockNum;//锁座数目
    private String shareLogo;//分享内容中的logo
    private String shareTitle;//分享内容中的标题
    private String shareContent;//分享内容中的内容
    private long creator;//创建人的UserId
    private String createTime;//创建日期
    private int currentApplyNum;//已报名人数
    private int groupStatus;//组局状态
    private boolean userJoinStatus;//当前用户是否参与这个组局
    private int userOrderStatus;//用户购票状态
    /**
     * The three nested beans may be null; a fresh instance leaves them null until a setter fills
     * them.
     */
    private GroupCityBean city;//城市
    private GroupTopicBean watchFilmGroupTopic;//话题
    private UserNormalInfoBean createUser;//创建人信息
    /**
     * Declared after the nested beans and parceled in that same position, right after createUser.
     */
    private int checkSuccessNum;//查票成功数量
    /**
     * The fields from here to applyNum describe the current user's own application, not the group,
     * and travel at the tail of the parcel.
     */
    private String userName;//本人报名参加姓名
    private String mobile;//本人报名参加手机号
    private int sex;//本人报名参加性别
    private String wechatNum;//本人报名参加微信号
    private String idCard;//本人报名参加身份证号
    private String email;//本人报名参加邮箱
    private int age;//本人报名参加年龄
    private int applyNum;//本人报名参加人数
    /**
     * This flag, refundTimes and the three picture fields are the last values in the parcel
     * sequence, so a new field added after them keeps older reads aligned only if it is appended
     * at both ends.
     */
    private boolean refundTip;//是否显示帮助
    private int refundTimes;//可退款次数
    private boolean pictureCheckStatus;//是否需要审核上传图片
    private int uploadPictureNum;//已上传图片数目
    private int uploadPictureCheckSuccessNum;//上传图片并且审核通过的数目

    /**
     * Like every accessor in this class, it returns or assigns the field with no validation or
     * copying.
     */
    public int getCheckSuccessNum() {
        return checkSuccessNum;
    }

    public void setCheckSuccessNum(int checkSuccessNum) {
        this.checkSuccessNum = checkSuccessNum;
    }

    /**
     * Leaves every field at its Java default: null strings and beans, 0 for numbers and false for
     * flags; callers fill the object through the setters.
     */
    public WatchfilmGroupInfoBean() {
    }

    public boolean isPictureCheckStatus() {
        return pictureCheckStatus;
    }

    public void setPictureCheckStatus(boolean pictureCheckStatus) {
        this.pictureCheckStatus = pictureCheckStatus;
    }

    public int getUploadPictureNum() {
        return uploadPictureNum;
    }

    public void setUploadPictureNum(int uploadPictureNum) {
        this.uploadPictureNum = uploadPictureNum;
    }

    public int getUploadPictureCheckSuccessNum() {
        return uploadPictureCheckSuccessNum;
    }

    public void setUploadPictureCheckSuccessNum(int uploadPictureCheckSuccessNum) {
        this.uploadPictureCheckSuccessNum = uploadPictureCheckSuccessNum;
    }


    public boolean isRefundTip() {
        return refundTip;
    }

    public void setRefundTip(boolean refundTip) {
        this.refundTip = refundTip;
    }

    public int getRefundTimes() {
        return refundTimes;
    }

    public void setRefundTimes(int refundTimes) {
        this.refundTimes = refundTimes;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getWechatNum() {
        return wechatNum;
    }

    public void setWechatNum(String wechatNum) {
        this.wechatNum = wechatNum;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(int applyNum) {
        this.applyNum = applyNum;
    }

    public int getUserOrderStatus() {
        return userOrderStatus;
    }

    public void setUserOrderStatus(int userOrderStatus) {
        this.userOrderStatus = userOrderStatus;
    }

    /**
     * Returns the stored bean reference itself, so changes made through it affect this object.
     */
    public UserNormalInfoBean getCreateUser() {
        return createUser;
    }

    public void setCreateUser(UserNormalInfoBean createUser) {
        this.createUser = createUser;
    }

    public int getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        this.groupStatus = groupStatus;
    }

    public boolean isUserJoinStatus() {
        return userJoinStatus;
    }

    public void setUserJoinStatus(boolean userJoinStatus) {
        this.userJoinStatus = userJoinStatus;
    }

    public GroupTopicBean getWatchFilmGroupTopic() {
        return watchFilmGroupTopic;
    }

    /**
     * The parameter name differs from the field, but the setter simply stores the reference, with
     * null allowed.
     */
    public void setWatchFilmGroupTopic(GroupTopicBean groupTopicBean) {
        watchFilmGroupTopic = groupTopicBean;
    }

    public GroupCityBean getCity() {
        return city;
    }

    /**
     * Same pattern as the topic setter: the reference is stored as passed, and cityId is not
     * updated to match it.
     */
    public void setCity(GroupCityBean groupCityBean) {
        city = groupCityBean;
    }

    public int getCurrentApplyNum() {
        return currentApplyNum;
    }

    public void setCurrentApplyNum(int currentApplyNum) {
        this.currentApplyNum = currentApplyNum;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    public String getActivityStartTime() {
        return activityStartTime;
    }

    public void setActivityStartTime(String activityStartTime) {
        this.activityStartTime = activityStartTime;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public void setActivityEndTime(String activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public int getMaxApplyNum() {
        return maxApplyNum;
    }

    public void setMaxApplyNum(int maxApplyNum) {
        this.maxApplyNum = maxApplyNum;
    }

    public boolean isDepositStatus() {
        return depositStatus;
    }

    public void setDepositStatus(boolean depositStatus) {
        this.depositStatus = depositStatus;
    }

    public double getApplyDeposit() {
        return applyDeposit;
    }

    public void setApplyDeposit(double applyDeposit) {
        this.applyDeposit = applyDeposit;
    }

    public boolean isApplyTimeStatus() {
        return applyTimeStatus;
    }

    public void setApplyTimeStatus(boolean applyTimeStatus) {
        this.applyTimeStatus = applyTimeStatus;
    }

    public String getApplyStartTime() {
        return applyStartTime;
    }

    public void setApplyStartTime(String applyStartTime) {
        this.applyStartTime = applyStartTime;
    }

    public String getApplyEndTime() {
        return applyEndTime;
    }

    public void setApplyEndTime(String applyEndTime) {
        this.applyEndTime = applyEndTime;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCinemaName() {
        return cinemaName;
    }

    public void setCinemaName(String cinemaName) {
        this.cinemaName = cinemaName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressLongitude() {
        return addressLongitude;
    }

    public void setAddressLongitude(String addressLongitude) {
        this.addressLongitude = addressLongitude;
    }

    public String getAddressLatitude() {
        return addressLatitude;
    }

    public void setAddressLatitude(String addressLatitude) {
        this.addressLatitude = addressLatitude;
    }

    public boolean isSexStatus() {
        return sexStatus;
    }

    public void setSexStatus(boolean sexStatus) {
        this.sexStatus = sexStatus;
    }

    public boolean isWechatStatus() {
        return wechatStatus;
    }

    public void setWechatStatus(boolean wechatStatus) {
        this.wechatStatus = wechatStatus;
    }

    public boolean isIdCardStatus() {
        return idCardStatus;
    }

    public void setIdCardStatus(boolean idCardStatus) {
        this.idCardStatus = idCardStatus;
    }

    public boolean isEmailStatus() {
        return emailStatus;
    }

    public void setEmailStatus(boolean emailStatus) {
        this.emailStatus = emailStatus;
    }

    public boolean isAgeStatus() {
        return ageStatus;
    }

    public void setAgeStatus(boolean ageStatus) {
        this.ageStatus = ageStatus;
    }

    public boolean isMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(boolean maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public boolean isApplyCheckStatus() {
        return applyCheckStatus;
    }

    public void setApplyCheckStatus(boolean applyCheckStatus) {
        this.applyCheckStatus = applyCheckStatus;
    }

    public boolean isRefundCheckStatus() {
        return refundCheckStatus;
    }

    public void setRefundCheckStatus(boolean refundCheckStatus) {
        this.refundCheckStatus = refundCheckStatus;
    }

    public int getCheckPictureNum() {
        return checkPictureNum;
    }

    public void setCheckPictureNum(int checkPictureNum) {
        this.checkPictureNum = checkPictureNum;
    }

    public int getOrderApplyNum() {
        return orderApplyNum;
    }

    public void setOrderApplyNum(int orderApplyNum) {
        this.orderApplyNum = orderApplyNum;
    }

    public String getGroupLeader() {
        return groupLeader;
    }

    public void setGroupLeader(String groupLeader) {
        this.groupLeader = groupLeader;
    }

    public String getServiceMobile() {
        return serviceMobile;
    }

    public void setServiceMobile(String serviceMobile) {
        this.serviceMobile = serviceMobile;
    }

    public int getLockNum() {
        return lockNum;
    }

    public void setLockNum(int lockNum) {
        this.lockNum = lockNum;
    }

    public String getShareLogo() {
        return shareLogo;
    }

    public void setShareLogo(String shareLogo) {
        this.shareLogo = shareLogo;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public long getCreator() {
        return creator;
    }

    public void setCreator(long creator) {
        this.creator = creator;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }


    /**
     * Writes all fields in a fixed order that the Parcel constructor reads back one for one. To
     * add a field, write it here and read it at the same position there; if only one side changes,
     * every later read is shifted and, for example, an int would be read from bytes that belong to
     * a string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        // writeString accepts null and readString returns null for it, so absent text fields
        // survive the round trip as null rather than as an empty string.
        dest.writeString(this.picture);
        dest.writeLong(this.topicId);
        dest.writeString(this.groupName);
        dest.writeString(this.groupDesc);
        dest.writeString(this.activityStartTime);
        dest.writeString(this.activityEndTime);
        dest.writeInt(this.maxApplyNum);
        // A boolean is encoded as one byte, 1 for true and 0 for false; for example, depositStatus
        // true writes 1, and the constructor turns the 1 back into true.
        dest.writeByte(this.depositStatus ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.applyDeposit);
        dest.writeByte(this.applyTimeStatus ? (byte) 1 : (byte) 0);
        dest.writeString(this.applyStartTime);
        dest.writeString(this.applyEndTime);
        dest.writeInt(this.cityId);
        dest.writeString(this.cinemaName);
        dest.writeString(this.address);
        dest.writeString(this.addressLongitude);
        dest.writeString(this.addressLatitude);
        dest.writeByte(this.sexStatus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.wechatStatus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.idCardStatus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.emailStatus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.ageStatus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.maritalStatus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.applyCheckStatus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.refundCheckStatus ? (byte) 1 : (byte) 0);
        dest.writeInt(this.checkPictureNum);
        dest.writeInt(this.orderApplyNum);
        dest.writeString(this.groupLeader);
        dest.writeString(this.serviceMobile);
        dest.writeInt(this.lockNum);
        dest.writeString(this.shareLogo);
        dest.writeString(this.shareTitle);
        dest.writeString(this.shareContent);
        dest.writeLong(this.creator);
        dest.writeString(this.createTime);
        dest.writeInt(this.currentApplyNum);
        dest.writeInt(this.groupStatus);
        dest.writeByte(this.userJoinStatus ? (byte) 1 : (byte) 0);
        dest.writeInt(this.userOrderStatus);
        // writeParcelable records the nested object's class name before its contents, or a null
        // marker when the field is null, and passes the caller's flags through to it.
        dest.writeParcelable(this.city, flags);
        dest.writeParcelable(this.watchFilmGroupTopic, flags);
        dest.writeParcelable(this.createUser, flags);
        // Written after the nested beans; this position must stay in line with the read placed
        // right after createUser in the constructor.
        dest.writeInt(this.checkSuccessNum);
        // The user's own application fields follow in declaration order, with no length or format
        // checks on values such as idCard or email.
        dest.writeString(this.userName);
        dest.writeString(this.mobile);
        dest.writeInt(this.sex);
        dest.writeString(this.wechatNum);
        dest.writeString(this.idCard);
        dest.writeString(this.email);
        dest.writeInt(this.age);
        dest.writeInt(this.applyNum);
        // Flags near the tail use the same 1/0 byte encoding as the flags earlier in the sequence.
        dest.writeByte(this.refundTip ? (byte) 1 : (byte) 0);
        dest.writeInt(this.refundTimes);
        dest.writeByte(this.pictureCheckStatus ? (byte) 1 : (byte) 0);
        dest.writeInt(this.uploadPictureNum);
        // Last value written; the constructor must end with the matching readInt or the parcel's
        // later contents would be misread.
        dest.writeInt(this.uploadPictureCheckSuccessNum);
    }

    /**
     * Used only through CREATOR; rebuilds the object by consuming values in exactly the order
     * writeToParcel produced them.
     */
    protected WatchfilmGroupInfoBean(Parcel in) {
        this.id = in.readLong();
        this.picture = in.readString();
        this.topicId = in.readLong();
        this.groupName = in.readString();
        this.groupDesc = in.readString();
        this.activityStartTime = in.readString();
        this.activityEndTime = in.readString();
        this.maxApplyNum = in.readInt();
        // Any non-zero byte is read as true, so 1 becomes true and 0 becomes false, mirroring the
        // write side.
        this.depositStatus = in.readByte() != 0;
        // Must come right after the depositStatus byte and before the applyTimeStatus byte,
        // matching the write sequence.
        this.applyDeposit = in.readDouble();
        this.applyTimeStatus = in.readByte() != 0;
        this.applyStartTime = in.readString();
        this.applyEndTime = in.readString();
        this.cityId = in.readInt();
        this.cinemaName = in.readString();
        this.address = in.readString();
        this.addressLongitude = in.readString();
        this.addressLatitude = in.readString();
        this.sexStatus = in.readByte() != 0;
        this.wechatStatus = in.readByte() != 0;
        this.idCardStatus = in.readByte() != 0;
        this.emailStatus = in.readByte() != 0;
        this.ageStatus = in.readByte() != 0;
        this.maritalStatus = in.readByte() != 0;
        this.applyCheckStatus = in.readByte() != 0;
        this.refundCheckStatus = in.readByte() != 0;
        this.checkPictureNum = in.readInt();
        this.orderApplyNum = in.readInt();
        this.groupLeader = in.readString();
        this.serviceMobile = in.readString();
        this.lockNum = in.readInt();
        this.shareLogo = in.readString();
        this.shareTitle = in.readString();
        this.shareContent = in.readString();
        this.creator = in.readLong();
        this.createTime = in.readString();
        this.currentApplyNum = in.readInt();
        this.groupStatus = in.readInt();
        this.userJoinStatus = in.readByte() != 0;
        this.userOrderStatus = in.readInt();
        // Each nested read uses its own class's loader so the recorded class name can be resolved.
        // A null written by writeParcelable comes back as null.
        this.city = in.readParcelable(GroupCityBean.class.getClassLoader());
        this.watchFilmGroupTopic = in.readParcelable(GroupTopicBean.class.getClassLoader());
        this.createUser = in.readParcelable(UserNormalInfoBean.class.getClassLoader());
        // Read right after createUser, matching its write position in writeToParcel.
        this.checkSuccessNum = in.readInt();
        // The application details are read in the same sequence they were written: the strings and
        // ints alternate exactly as on the write side.
        this.userName=in.readString();
        this.mobile=in.readString();
        this.sex=in.readInt();
        this.wechatNum=in.readString();
        this.idCard=in.readString();
        this.email=in.readString();
        this.age=in.readInt();
        this.applyNum=in.readInt();
        // The tail flags use the same rule as earlier ones: a non-zero byte becomes true.
        this.refundTip=in.readByte() != 0;
        this.refundTimes=in.readInt();
        this.pictureCheckStatus=in.readByte() != 0;
        this.uploadPictureNum=in.readInt();
        // Final read; after it the parcel position sits just past this object's data, where any
        // following data begins.
        this.uploadPictureCheckSuccessNum=in.readInt();
    }

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this by its public static final name CREATOR when unparceling, so the field
     * must keep that name and modifiers.
     */
    public static final Creator<WatchfilmGroupInfoBean> CREATOR = new Creator<WatchfilmGroupInfoBean>() {
        @Override
        public WatchfilmGroupInfoBean createFromParcel(Parcel source) {
            // Delegates all decoding to the protected constructor, which reads from the parcel's
            // current position.
            return new WatchfilmGroupInfoBean(source);
        }

        @Override
        public WatchfilmGroupInfoBean[] newArray(int size) {
            // Allocates an array of the requested size whose elements are all null; the framework
            // fills it.
            return new WatchfilmGroupInfoBean[size];
        }
    };
}
