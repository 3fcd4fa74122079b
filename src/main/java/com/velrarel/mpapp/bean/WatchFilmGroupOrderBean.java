/*
 * Holds a watch-film group as it appears in an order record and passes it between Android
 * components as a Parcelable. Getters and setters just store and return values. writeToParcel and
 * the protected Parcel constructor share one field sequence, and CREATOR rebuilds instances by
 * calling that constructor. Unlike the group bean it carries planId and delStatus and no cityId or
 * nested city, topic or creator beans, and its parcel layout differs from that bean's from the
 * second value on, so a parcel written by one cannot be read by the other's CREATOR.
 */
package com.velrarel.mpapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WatchFilmGroupOrderBean implements Parcelable
{

    private long groupId;
    private String groupName;
    private String groupDesc;
    private String groupListPicture;
    private String groupDescPicture;
    private String filmName;
    private String cinemaName;
    private String watchFilmTime;
    private double applyDeposit;
    private String groupLeader;
    private String groupLeaderMobile;
    private String watchFilmAddress;
    private String watchFilmAddressPicture;
    private String addressLongitude;
    private String watchFilmPoster;
    private String addressLatitude;
    /**
     * The counters and status are ints, written in the order currentApplyNum, maxApplyNum,
     * groupStatus right after the two coordinate strings.
     */
    private int currentApplyNum;
    private int maxApplyNum;
    private int groupStatus;
    /**
     * delStatus is parcelled as one byte, 1 for true and 0 for false, between groupStatus and
     * createTime.
     */
    private boolean delStatus;
    private String createTime;
    private String updateTime;
    /**
     * planId is declared last among the fields but is written right after watchFilmAddressPicture
     * and before watchFilmPoster, and is read back at that same position.
     */
    private String planId;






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

    public String getCreateTime()
    {
        return createTime;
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

    public int getMaxApplyNum()
    {
        return maxApplyNum;
    }

    public String getPlanId()
    {
        return planId;
    }

    public String getUpdateTime()
    {
        return updateTime;
    }

    public String getWatchFilmAddress()
    {
        return watchFilmAddress;
    }

    public String getWatchFilmAddressPicture()
    {
        return watchFilmAddressPicture;
    }

    public String getWatchFilmPoster()
    {
        return watchFilmPoster;
    }

    public String getWatchFilmTime()
    {
        return watchFilmTime;
    }

    public boolean isDelStatus()
    {
        return delStatus;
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

    public void setCreateTime(String createTime)
    {
        this.createTime = createTime;
    }

    public void setCurrentApplyNum(int currentApplyNum)
    {
        this.currentApplyNum = currentApplyNum;
    }

    public void setDelStatus(boolean delStatus)
    {
        this.delStatus = delStatus;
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

    public void setMaxApplyNum(int maxApplyNum)
    {
        this.maxApplyNum = maxApplyNum;
    }

    public void setPlanId(String planId)
    {
        this.planId = planId;
    }

    public void setUpdateTime(String updateTime)
    {
        this.updateTime = updateTime;
    }

    public void setWatchFilmAddress(String watchFilmAddress)
    {
        this.watchFilmAddress = watchFilmAddress;
    }

    public void setWatchFilmAddressPicture(String watchFilmAddressPicture)
    {
        this.watchFilmAddressPicture = watchFilmAddressPicture;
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
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }



    /**
     * The write order is the contract with the Parcel constructor, since positions, not names,
     * identify values. Here the order departs from declaration order at planId and at the
     * coordinates, where watchFilmPoster comes before addressLongitude; a new field must be
     * written and read at the same position in both methods or every value after it shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeLong(this.groupId);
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
        dest.writeString(this.planId);
        dest.writeString(this.watchFilmPoster);
        dest.writeString(this.addressLongitude);
        dest.writeString(this.addressLatitude);
        dest.writeInt(this.currentApplyNum);
        dest.writeInt(this.maxApplyNum);
        dest.writeInt(this.groupStatus);
        // true becomes byte 1 and false byte 0.
        dest.writeByte((byte) (this.delStatus ? 1 : 0));
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
    }

    /**
     * The only constructor reads from a Parcel; since a constructor is declared, Java adds no
     * implicit no-arg one, so the shown code creates instances only through CREATOR. Each read
     * mirrors the matching write above.
     */
    protected WatchFilmGroupOrderBean(Parcel in)
    {
        this.groupId = in.readLong();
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
        // Reading planId here, before watchFilmPoster, matches its write position; moving this
        // read to the end without moving the write would give planId the poster string and shift
        // every value after it.
        this.planId = in.readString();
        this.watchFilmPoster = in.readString();
        this.addressLongitude = in.readString();
        this.addressLatitude = in.readString();
        this.currentApplyNum = in.readInt();
        this.maxApplyNum = in.readInt();
        this.groupStatus = in.readInt();
        // Any nonzero byte reads back as true.
        this.delStatus = in.readByte() != 0;
        this.createTime = in.readString();
        this.updateTime = in.readString();
    }

    /**
     * Android finds this public static final CREATOR field when unparcelling; createFromParcel
     * hands the Parcel to the protected constructor and newArray returns a null-filled typed
     * array.
     */
    public static final Creator<WatchFilmGroupOrderBean> CREATOR = new Creator<WatchFilmGroupOrderBean>()
    {
        @Override
        public WatchFilmGroupOrderBean createFromParcel(Parcel source)
        {
            return new WatchFilmGroupOrderBean(source);
        }

        @Override
        public WatchFilmGroupOrderBean[] newArray(int size)
        {
            return new WatchFilmGroupOrderBean[size];
        }
    };
}
