/*
 * Parcelable holder of a single city name used by film groups. The Parcel constructor and
 * writeToParcel each move just that one string, and CREATOR rebuilds the object on the receiving
 * side.
 */
package com.velrarel.mpapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * City of a film group.
 */
public class GroupCityBean implements Parcelable {

    private String name;

    /**
     * Read order must match writeToParcel.
     */
    protected GroupCityBean(Parcel in) {
        // A null name stays null after the round trip, because writeString and readString both
        // keep null.
        this.name = in.readString();
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
    }

    public static final Creator<GroupCityBean> CREATOR = new Creator<GroupCityBean>() {
        @Override
        public GroupCityBean createFromParcel(Parcel source) {
            return new GroupCityBean(source);
        }

        @Override
        public GroupCityBean[] newArray(int size) {
            return new GroupCityBean[size];
        }
    };
}
