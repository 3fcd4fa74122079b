/*
 * Holds one picture linked to a watch-film group order, with its own id, the order's id, the
 * picture string and a check status, and carries it between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor share one order: two longs, a string, then an int.
 */
package com.velrarel.mpapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WatchFilmGroupOrderPictureBean implements Parcelable
{
    private long id;
    private long watchFilmGroupOrderId;
    private String picture;
    private int checkStatus;






    public int getCheckStatus()
    {
        return checkStatus;
    }

    public long getId()
    {
        return id;
    }

    public String getPicture()
    {
        return picture;
    }

    public long getWatchFilmGroupOrderId()
    {
        return watchFilmGroupOrderId;
    }

    public void setCheckStatus(int checkStatus)
    {
        this.checkStatus = checkStatus;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public void setPicture(String picture)
    {
        this.picture = picture;
    }

    public void setWatchFilmGroupOrderId(long watchFilmGroupOrderId)
    {
        this.watchFilmGroupOrderId = watchFilmGroupOrderId;
    }

    public WatchFilmGroupOrderPictureBean()
    {
    }

    @Override
    public int describeContents()
    {
        return 0;
    }



    /**
     * The write order id, watchFilmGroupOrderId, picture, checkStatus must match the reads below;
     * swapping the two longs would still read without error but exchange the two ids.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeLong(this.id);
        dest.writeLong(this.watchFilmGroupOrderId);
        dest.writeString(this.picture);
        dest.writeInt(this.checkStatus);
    }

    protected WatchFilmGroupOrderPictureBean(Parcel in)
    {
        this.id = in.readLong();
        this.watchFilmGroupOrderId = in.readLong();
        this.picture = in.readString();
        this.checkStatus = in.readInt();
    }

    /**
     * CREATOR is the public static final field Android uses to rebuild this bean; it delegates to
     * the protected Parcel constructor.
     */
    public static final Creator<WatchFilmGroupOrderPictureBean> CREATOR = new Creator<WatchFilmGroupOrderPictureBean>()
    {
        @Override
        public WatchFilmGroupOrderPictureBean createFromParcel(Parcel source)
        {
            return new WatchFilmGroupOrderPictureBean(source);
        }

        @Override
        public WatchFilmGroupOrderPictureBean[] newArray(int size)
        {
            return new WatchFilmGroupOrderPictureBean[size];
        }
    };
}
