/*
 * Holds one watch-film group's details and carries them between Android components as a
 * Parcelable. Getters and setters only store and return fields, with no checks, so nulls and any
 * numbers pass through unchanged. writeToParcel flattens every field into a Parcel in one fixed
 * sequence, and the protected Parcel constructor, reached through CREATOR, reads them back in that
 * same sequence, so the two must change together. Three nested beans, city, watchFilmGroupTopic
 * and createUser, travel inside the same parcel through writeParcelable and readParcelable.
 */
package com.velrarel.mpapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WatchFilmGroupBean implements Parcelable
{
    /**
     * groupId and cityId are the only long fields and go first in the parcel, written with
     * writeLong and read with readLong.
     */
    private long groupId;
    private long cityId;
    private String groupName;
    private String groupDesc;
    private String groupListPicture;
    private String groupDescPicture;
    private String filmName;
    private String cinemaName;
    private String watchFilmTime;
    /**
     * applyDeposit is the lone double and is parcelled with writeDouble between watchFilmTime and
     * groupLeader, so moving it or either neighbour shifts every later read.
     */
    private double applyDeposit;
    private String groupLeader;
    private String groupLeaderMobile;
    private String watchFilmAddress;
    private String watchFilmAddressPicture;
    /**
     * Longitude and latitude are kept and parcelled as strings, so any parsing into numbers
     * happens outside this class; the parcel writes longitude, then watchFilmPoster, then
     * latitude, not the two coordinates side by side.
     */
    private String addressLongitude;
    private String watchFilmPoster;
    private String addressLatitude;
    private int orderMaxApplyNum;
    private int currentApplyNum;
    private int maxApplyNum;
    private int groupStatus;
    private String createTime;
    private String updateTime;
    /**
     * currentUserJoinStatus, lastRefundChance and userJoinStatus are booleans and each travels
     * through the parcel as a single byte, 1 for true and 0 for false.
     */
    private boolean currentUserJoinStatus;
    private int limitTime;
    private boolean lastRefundChance;
    private int refundTimes;
    private String shareLogo;
    private String shareTitle;
    private String shareContent;
    private boolean userJoinStatus;
    private int userOrderStatus;
    /**
     * These three nested beans must implement Parcelable because writeParcelable only accepts that
     * type; a null value is written as a null marker and read back as null.
     */
    private GroupCityBean city;
    private GroupTopicBean watchFilmGroupTopic;
    private UserNormalInfoBean createUser;






    public String getAddressLatitude()
    {
        return addressLatitude;
    }

    public String getAddressLongitude()
    {
        return addressLongitude;
    }

    public double getApplyDeposit()
    {
        return applyDeposit;
    }

    public String getCinemaName()
    {
        return cinemaName;
    }

    public GroupCityBean getCity()
    {
        return city;
    }

    public long getCityId()
    {
        return cityId;
    }

    public String getCreateTime()
    {
        return createTime;
    }

    public UserNormalInfoBean getCreateUser()
    {
        return createUser;
    }

    public int getCurrentApplyNum()
    {
        return currentApplyNum;
    }

    public String getFilmName()
    {
        return filmName;
    }

    public String getGroupDesc()
    {
        return groupDesc;
    }

    public String getGroupDescPicture()
    {
        return groupDescPicture;
    }

    public long getGroupId()
    {
        return groupId;
    }

    public String getGroupLeader()
    {
        return groupLeader;
    }

    public String getGroupLeaderMobile()
    {
        return groupLeaderMobile;
    }

    public String getGroupListPicture()
    {
        return groupListPicture;
    }

    public String getGroupName()
    {
        return groupName;
    }

    public int getGroupStatus()
    {
        return groupStatus;
    }

    public int getLimitTime()
    {
        return limitTime;
    }

    public int getMaxApplyNum()
    {
        return maxApplyNum;
    }

    public int getOrderMaxApplyNum()
    {
        return orderMaxApplyNum;
    }

    public int getRefundTimes()
    {
        return refundTimes;
    }

    public String getShareContent()
    {
        return shareContent;
    }

    public String getShareLogo()
    {
        return shareLogo;
    }

    public String getShareTitle()
    {
        return shareTitle;
    }

    public String getUpdateTime()
    {
        return updateTime;
    }

    public int getUserOrderStatus()
    {
        return userOrderStatus;
    }

    public String getWatchFilmAddress()
    {
        return watchFilmAddress;
    }

    public String getWatchFilmAddressPicture()
    {
        return watchFilmAddressPicture;
    }

    public GroupTopicBean getWatchFilmGroupTopic()
    {
        return watchFilmGroupTopic;
    }

    public String getWatchFilmPoster()
    {
        return watchFilmPoster;
    }

    public String getWatchFilmTime()
    {
        return watchFilmTime;
    }

    public boolean isCurrentUserJoinStatus()
    {
        return currentUserJoinStatus;
    }

    public boolean isLastRefundChance()
    {
        return lastRefundChance;
    }

    public boolean isUserJoinStatus()
    {
        return userJoinStatus;
    }

    public void setAddressLatitude(String addressLatitude)
    {
        this.addressLatitude = addressLatitude;
    }

    public void setAddressLongitude(String addressLongitude)
    {
        this.addressLongitude = addressLongitude;
    }

    public void setApplyDeposit(double applyDeposit)
    {
        this.applyDeposit = applyDeposit;
    }

    public void setCinemaName(String cinemaName)
    {
        this.cinemaName = cinemaName;
    }

    public void setCity(GroupCityBean city)
    {
        this.city = city;
    }

    public void setCityId(long cityId)
    {
        this.cityId = cityId;
    }

    public void setCreateTime(String createTime)
    {
        this.createTime = createTime;
    }

    public void setCreateUser(UserNormalInfoBean createUser)
    {
        this.createUser = createUser;
    }

    public void setCurrentApplyNum(int currentApplyNum)
    {
        this.currentApplyNum = currentApplyNum;
    }

    public void setCurrentUserJoinStatus(boolean currentUserJoinStatus)
    {
        this.currentUserJoinStatus = currentUserJoinStatus;
    }

    public void setFilmName(String filmName)
    {
        this.filmName = filmName;
    }

    public void setGroupDesc(String groupDesc)
    {
        this.groupDesc = groupDesc;
    }

    public void setGroupDescPicture(String groupDescPicture)
    {
        this.groupDescPicture = groupDescPicture;
    }

    public void setGroupId(long groupId)
    {
        this.groupId = groupId;
    }

    public void setGroupLeader(String groupLeader)
    {
        this.groupLeader = groupLeader;
    }

    public void setGroupLeaderMobile(String groupLeaderMobile)
    {
        this.groupLeaderMobile = groupLeaderMobile;
    }

    public void setGroupListPicture(String groupListPicture)
    {
        this.groupListPicture = groupListPicture;
    }

    public void setGroupName(String groupName)
    {
        this.groupName = groupName;
    }

    public void setGroupStatus(int groupStatus)
    {
        this.groupStatus = groupStatus;
    }

    public void setLastRefundChance(boolean lastRefundChance)
    {
        this.lastRefundChance = lastRefundChance;
    }

    public void setLimitTime(int limitTime)
    {
        this.limitTime = limitTime;
    }

    public void setMaxApplyNum(int maxApplyNum)
    {
        this.maxApplyNum = maxApplyNum;
    }

    public void setOrderMaxApplyNum(int orderMaxApplyNum)
    {
        this.orderMaxApplyNum = orderMaxApplyNum;
    }

    public void setRefundTimes(int refundTimes)
    {
        this.refundTimes = refundTimes;
    }

    public void setShareContent(String shareContent)
    {
        this.shareContent = shareContent;
    }

    public void setShareLogo(String shareLogo)
    {
        this.shareLogo = shareLogo;
    }

    public void setShareTitle(String shareTitle)
    {
        this.shareTitle = shareTitle;
    }

    public void setUpdateTime(String updateTime)
    {
        this.updateTime = updateTime;
    }

    public void setUserJoinStatus(boolean userJoinStatus)
    {
        this.userJoinStatus = userJoinStatus;
    }

    public void setUserOrderStatus(int userOrderStatus)
    {
        this.userOrderStatus = userOrderStatus;
    }

    public void setWatchFilmAddress(String watchFilmAddress)
    {
        this.watchFilmAddress = watchFilmAddress;
    }

    public void setWatchFilmAddressPicture(String watchFilmAddressPicture)
    {
        this.watchFilmAddressPicture = watchFilmAddressPicture;
    }

    public void setWatchFilmGroupTopic(GroupTopicBean watchFilmGroupTopic)
    {
        this.watchFilmGroupTopic = watchFilmGroupTopic;
    }

    public void setWatchFilmPoster(String watchFilmPoster)
    {
        this.watchFilmPoster = watchFilmPoster;
    }

    public void setWatchFilmTime(String watchFilmTime)
    {
        this.watchFilmTime = watchFilmTime;
    }

    /**
     * Returns 0 because the flattened form holds no file descriptors, which is what the
     * CONTENTS_FILE_DESCRIPTOR bit would signal.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor mirrors line for line; a Parcel
     * stores no field names, so the reader depends only on position and type. Swapping two
     * writeString calls, for example groupName and groupDesc, would silently swap those two values
     * on the receiving side, while swapping a writeInt with a writeString would misalign every
     * read after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeLong(this.groupId);
        dest.writeLong(this.cityId);
        dest.writeString(this.groupName);
        dest.writeString(this.groupDesc);
        dest.writeString(this.groupListPicture);
        dest.writeString(this.groupDescPicture);
        dest.writeString(this.filmName);
        dest.writeString(this.cinemaName);
        dest.writeString(this.watchFilmTime);
        dest.writeDouble(this.applyDeposit);
        dest.writeString(this.groupLeader);
        dest.writeString(this.groupLeaderMobile);
        dest.writeString(this.watchFilmAddress);
        dest.writeString(this.watchFilmAddressPicture);
        dest.writeString(this.addressLongitude);
        dest.writeString(this.watchFilmPoster);
        dest.writeString(this.addressLatitude);
        dest.writeInt(this.orderMaxApplyNum);
        dest.writeInt(this.currentApplyNum);
        dest.writeInt(this.maxApplyNum);
        dest.writeInt(this.groupStatus);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        // Booleans become a byte: true is written as 1 and false as 0, and the constructor turns
        // any nonzero byte back into true.
        dest.writeByte((byte) (this.currentUserJoinStatus ? 1 : 0));
        dest.writeInt(this.limitTime);
        dest.writeByte((byte) (this.lastRefundChance ? 1 : 0));
        dest.writeInt(this.refundTimes);
        dest.writeString(this.shareLogo);
        dest.writeString(this.shareTitle);
        dest.writeString(this.shareContent);
        dest.writeByte((byte) (this.userJoinStatus ? 1 : 0));
        dest.writeInt(this.userOrderStatus);
        // The nested beans come last; flags is passed on so each nested bean is written with the
        // same flags as this one.
        dest.writeParcelable(this.city, flags);
        dest.writeParcelable(this.watchFilmGroupTopic, flags);
        dest.writeParcelable(this.createUser, flags);
    }

    /**
     * The no-arg constructor leaves every reference field null, numbers at 0 and booleans false
     * until setters fill them.
     */
    public WatchFilmGroupBean()
    {
    }

    /**
     * Rebuilds a bean from a Parcel by reading values in the exact order writeToParcel wrote them;
     * being protected, it is reached from other packages through CREATOR.createFromParcel.
     */
    protected WatchFilmGroupBean(Parcel in)
    {
        this.groupId = in.readLong();
        this.cityId = in.readLong();
        this.groupName = in.readString();
        this.groupDesc = in.readString();
        this.groupListPicture = in.readString();
        this.groupDescPicture = in.readString();
        this.filmName = in.readString();
        this.cinemaName = in.readString();
        this.watchFilmTime = in.readString();
        this.applyDeposit = in.readDouble();
        this.groupLeader = in.readString();
        this.groupLeaderMobile = in.readString();
        this.watchFilmAddress = in.readString();
        this.watchFilmAddressPicture = in.readString();
        this.addressLongitude = in.readString();
        this.watchFilmPoster = in.readString();
        this.addressLatitude = in.readString();
        this.orderMaxApplyNum = in.readInt();
        this.currentApplyNum = in.readInt();
        this.maxApplyNum = in.readInt();
        this.groupStatus = in.readInt();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        // Comparing the byte with 0 reverses the 1-or-0 encoding: a stored 1 gives true and a
        // stored 0 gives false.
        this.currentUserJoinStatus = in.readByte() != 0;
        this.limitTime = in.readInt();
        this.lastRefundChance = in.readByte() != 0;
        this.refundTimes = in.readInt();
        this.shareLogo = in.readString();
        this.shareTitle = in.readString();
        this.shareContent = in.readString();
        this.userJoinStatus = in.readByte() != 0;
        this.userOrderStatus = in.readInt();
        // Each nested read passes that bean's own class loader so the Parcel can locate and
        // instantiate the class recorded in the stream; the call returns the nested bean, or null
        // if null was written.
        this.city = in.readParcelable(GroupCityBean.class.getClassLoader());
        this.watchFilmGroupTopic = in.readParcelable(GroupTopicBean.class.getClassLoader());
        this.createUser = in.readParcelable(UserNormalInfoBean.class.getClassLoader());
    }

    /**
     * Android looks up this public static final field named CREATOR when unparcelling, for example
     * when the bean is read back from an Intent extra or a Bundle; createFromParcel delegates to
     * the Parcel constructor.
     */
    public static final Creator<WatchFilmGroupBean> CREATOR = new Creator<WatchFilmGroupBean>()
    {
        @Override
        public WatchFilmGroupBean createFromParcel(Parcel source)
        {
            return new WatchFilmGroupBean(source);
        }

        // newArray gives a correctly typed, null-filled array of the requested size, which Parcel
        // uses when reading arrays of this bean.
        @Override
        public WatchFilmGroupBean[] newArray(int size)
        {
            return new WatchFilmGroupBean[size];
        }
    };
}
